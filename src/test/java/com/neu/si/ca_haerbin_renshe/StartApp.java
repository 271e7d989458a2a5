/*
 * Both tests here and the app-start test reach the first screen through launch(). launch()
 * resolves the launcher activity, starts it and idles the main looper so early answers can land.
 * texts() then walks the visible view tree. start() prints the texts and renders the root view to
 * a PNG file.
 */
package com.neu.si.ca_haerbin_renshe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's start (README): runs the manifest's MAIN/LAUNCHER activity under Robolectric against the
 * replacement server, prints the texts on the first screen and writes a PNG of it
 * (-Dstart.png=path, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the launcher activity named in the manifest, as the device's home screen would. */
    static Activity launch() throws Exception {
        // The stub server is obtained before the activity exists, so any requests made while the
        // activity starts have somewhere to go.
        StubServer.get();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match only; a manifest with no launcher activity in this package makes
        // get(0) throw.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // 20 rounds of idling with 50 ms pauses gives background answers about one second to reach
        // the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return activity;
    }

    static void texts(View v, List<String> out) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so texts inside
        // hidden containers are not collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass, such as a Button, counts too; empty texts are dropped, and order
        // is depth-first in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        List<String> shown = new java.util.ArrayList<>();
        texts(root, shown);
        System.out.println("Started " + activity.getClass().getName() + "; the screen shows:");
        for (String s : shown) System.out.println("  " + s);
        // The bitmap takes the laid-out size of the root view; createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing directories, so the directory of the chosen
        // path must exist.
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
