/*
 * Five integer constants, numbered 1 to 5, that tell apart the SDK kinds named by each constant.
 */
package cn.lansatec.sdk;

/**
 * sdk类型
 *
 */

public interface SdkType {

    int LIVE_ACTION_SDK = 1;
    int CARD_CAPTURE_SDK = 2;
    int ID_CARD_RECOG_SDK = 3;
    int BANK_CARD_RECOG_SDK = 4;
    int WATER_MARK_SDK = 5;

}
