/*
 * Converts loosely typed native result values into numbers, using fallbacks, and turns packed BGR
 * bytes into an ARGB bitmap.
 */
package lansatec.ocr.api;

import android.graphics.Bitmap;

class CwUtils {
    /**
     * Returns defVal on null. On a parse failure it prints the stack trace and returns defVal, so
     * "12" gives 12 while "1.5" gives defVal.
     */
    public static int getIntVal(Object obj, int defVal) {
        int iRet = defVal;

        if(obj == null) {
            return iRet;
        }

        try {
            iRet = Integer.valueOf(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    public static long getLongVal(Object obj, long defVal) {
        long iRet = defVal;

        if(obj == null) {
            return iRet;
        }

        try {
            iRet = Long.valueOf(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    public static float getFloatVal(Object obj, float defVal) {
        float iRet = defVal;

        if(obj == null) {
            return iRet;
        }

        try {
            iRet = Float.valueOf(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    public static Bitmap BGRToBitmap(byte[] pixBGR, int imgW, int imgH) {
        Bitmap bmp = null;

        try {
            // Each pixel uses three bytes in the order B, G, R. An array shorter than imgW*imgH*3
            // throws, the exception is caught, and the method returns null.
            int rgb[] = new int[imgW * imgH];
            for(int i=0; i<imgW*imgH; i++) {
                int b = pixBGR[i*3+0] & 0xff;
                int g = pixBGR[i*3+1] & 0xff;
                int r = pixBGR[i*3+2] & 0xff;

                b = Math.max(0, Math.min(255, b));
                g = Math.max(0, Math.min(255, g));
                r = Math.max(0, Math.min(255, r));

                // Packs the pixel with full alpha, so bytes 10, 20, 30 become 0xFF1E140A.
                rgb[i] = 0xFF000000 + (r << 16) + (g << 8) + b;
            }

            bmp = Bitmap.createBitmap(rgb, imgW, imgH, Bitmap.Config.ARGB_8888);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }
}
