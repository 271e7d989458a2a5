// Stands in for the native watermark engine (WatermarkSdk, JNI); nothing creates one.
package cn.lansatec.sdk.sdk.watermark;

public class WatermarkSdk {

    public void cwRelease() {
    }
}
