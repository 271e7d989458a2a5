/*
 * Card recognition contract: doWork turns one detected card into a CwRetBase result.
 */
package cn.lansatec.libproject.ocr.sdkuse.sdk;

import lansatec.ocr.struct.CwRetBase;

/**
 * 卡片识别
 */
public interface IRecogBase {

    void setRecogCallBack(IRecogInterface callBack);

    CwRetBase doWork(long handle, CardFrontData data, int flags);
}
