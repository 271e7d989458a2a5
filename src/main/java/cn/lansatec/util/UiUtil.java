/*
 * Converts dp to pixels and reads the screen size in pixels.
 */
package cn.lansatec.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class UiUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
