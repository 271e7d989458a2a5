// Stands in for the native face-beauty engine (BeautySdk, JNI). It creates no beauty handle, so
// CwBeautyCameraView stays a plain camera view.
package cn.lansatec.sdk.sdk.beauty;

import cn.lansatec.sdk.entity.beauty.BeautyInputImage;
import cn.lansatec.sdk.entity.beauty.BeautyOutputImage;

public class BeautySdk {

    /**
     * @return 0: not created
     */
    public long createFaceBeauty(String modelFile, String licence, String logDir, String reserved) {
        return 0;
    }

    public void setFaceBeautyParam(long handle, String key, float value) {
    }

    public BeautyOutputImage doFaceBeautyFrame(long handle, BeautyInputImage input, int ops) {
        return null;
    }

    public void destroyFaceBeauty(long handle) {
    }
}
