// Stand-in for the PhotoPicker library's me.iwf.photopicker.PhotoPicker: start() opens
// PhotoPickerActivity, which answers with the newest pictures of the device's pictures folder.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_MAX_COUNT, count);
            return this;
        }

        /**
         * Ignored, whereas the library's grid offers a camera tile when this is true.
         */
        public PhotoPickerBuilder setShowCamera(boolean show) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            intent.putExtra(EXTRA_SHOW_GIF, show);
            return this;
        }

        /**
         * Ignored here, since no preview screen exists.
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
