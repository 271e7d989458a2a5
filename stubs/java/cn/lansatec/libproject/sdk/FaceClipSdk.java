// Stands in for the native face-clipping engine (FaceClipSdk, JNI). It refuses every licence
// and clips nothing.
package cn.lansatec.libproject.sdk;

import android.content.Context;
import android.graphics.Bitmap;

public class FaceClipSdk {

    public boolean cwInit(Context context, String licence) {
        return false;
    }

    /**
     * @return null: no face clipped
     */
    public Bitmap[] cwClipFace(Bitmap src, int maxFaces, float scaleW, float scaleH) {
        return null;
    }

    public void cwRelease() {
    }
}
