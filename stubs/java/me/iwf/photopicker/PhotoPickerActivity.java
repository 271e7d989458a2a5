// Stand-in for the PhotoPicker library's picker screen: picks, without showing anything, the newest
// images of the device's pictures folder, up to the count asked, and answers with their paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        String pattern = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)
                ? "(?i).*\\.(jpe?g|png|webp|gif)" : "(?i).*\\.(jpe?g|png|webp)";
        // Scans only the top level of the public Pictures folder, not the device's whole media
        // library.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        ArrayList<String> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File f : files) {
                if (photos.size() < max && f.isFile() && f.getName().matches(pattern)) {
                    photos.add(f.getAbsolutePath());
                }
            }
        }
        // With no matching image it cancels at once, whereas the library's screen waits for the
        // user.
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        }
        finish();
    }
}
