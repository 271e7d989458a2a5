/*
 * Callback through which detection reports frame scores and cache fill counts.
 */
package cn.lansatec.libproject.ocr.sdkuse.sdk;

/**
 * 检测过程回调
 */
public interface IDetectInterface {

    void onDetectSocre(float score);

    void onCacheSize(int count, float score);
}
