/*
 * Card detection contract: register a callback, then call doWork per image with a handle, size,
 * format and rotation.
 */
package cn.lansatec.libproject.ocr.sdkuse.sdk;

/**
 * 卡片检测
 */
public interface IDetectBase {

    void setDetectCallBack(IDetectInterface callBack);

    Object doWork(long handle, byte[] img, int width, int height, int stride, int pixFormat,
                  int angle, int rotDegree, int sumType, int cardFlag);
}
