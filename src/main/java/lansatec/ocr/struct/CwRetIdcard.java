/*
 * Holds the fields of a recognized ID card, the optional face crop and the source image, as filled
 * in by recogIdcard.
 */
package lansatec.ocr.struct;

import android.graphics.Bitmap;

import cn.lansatec.util.ImgUtil;

public class CwRetIdcard extends CwRetBase {
    public String code;
    public String address;
    public String cardno;
    public String name;
    public String folk;
    public String province;
    public String city;
    public String authority;
    public String birthday;
    public String sex;
    public String validdate1;
    public String validdate2;

    /**
     * Stays null when the native result lacks numeric face sizes.
     */
    public Face face;
    public int type;
    public byte[] idCardImg;

    public static class Face {
        public byte[] image;
        public Integer width;
        public Integer height;
        public Integer left;
        public Integer top;

        public byte[] getJpgData() {
            // Encodes the raw BGR face bytes as a JPEG at quality 100.
            return ImgUtil.bgrToBinary(image, width, height, Bitmap.CompressFormat.JPEG, 100);
        }
    }
}
