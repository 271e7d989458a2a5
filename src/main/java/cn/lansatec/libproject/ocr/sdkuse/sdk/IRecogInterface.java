/*
 * Single-hook callback invoked while recognition is in progress.
 */
package cn.lansatec.libproject.ocr.sdkuse.sdk;

/**
 * 识别过程回调
 */
public interface IRecogInterface {

    void onRecoging();
}
