package lansatec.ocr.api;

import android.os.Build;

import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetBankcard;

import java.util.HashMap;

/** 银行卡识别接口 */
public class CwApiBankcard {
    /**
     * Holds the one shared instance; both API classes load the same native library, and a repeated
     * System.loadLibrary from the same class loader is ignored.
     */
    static CwApiBankcard mInst;
    private CwApiBankcard() {
        // On API 17 and below each dependency is loaded one by one before lansatec_sdk. The order
        // matters because each library must already be loaded when a later one links against it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            System.loadLibrary("log");
            System.loadLibrary("z");
            System.loadLibrary("m");
            System.loadLibrary("stdc++");
            System.loadLibrary("dl");
            System.loadLibrary("c");
            System.loadLibrary("DeepNet");
            System.loadLibrary("DeepNetV2");
        }
        System.loadLibrary("lansatec_sdk");
    }

    /**
     * Lazily creates the singleton, so the native libraries load on the first call rather than
     * when the class loads.
     */
    public static CwApiBankcard instance() {
        if (mInst == null) {
            synchronized (CwApiBankcard.class) {
                if (mInst == null) {
                    mInst = new CwApiBankcard();
                }
            }
        }
        return mInst;
    }

    /**
     * 创建银行卡识别SDK句柄
     * @param ppHandle 识别实例句柄
     * @param licence 许可文件路径
     * @param typePath 检测模型路径
     * @return 0：创建成功； -1：句柄为空
     */
    public int createBankcardHandle(CwHandle ppHandle, String licence, String typePath) {
        // The native instance is created even when ppHandle is null.
        long ptr  = CwNativeBankCard.init(licence, typePath);
        // A return of 0 reports only that the pointer was stored into ppHandle; init's own outcome
        // is not examined here.
        if(ppHandle != null) {
            ppHandle.setHanlde(ptr);
            return 0;
        }

        return -1;
    }

    /**
     * 释放 创建的识别实例
     * @param pHandle 识别实例句柄
     */
    public int destroyBankcardHandle(CwHandle pHandle) {
        // pHandle must be non-null. It still holds the released pointer afterwards, so it must not
        // be passed to recogBankcard again.
        return CwNativeBankCard.unInit(pHandle.getHanlde());
    }

    /**
     * 获取版本号
     * @param ptrVersion 版本号
     * @return 最近一次的错误码
     */    
    public int getBankcardVersion(StringBuilder ptrVersion) {
        // Appends to ptrVersion rather than replacing its contents, so pass an empty builder to
        // get just the version.
        ptrVersion.append(CwNativeBankCard.getVersion());

        return CwNativeBankCard.getLastErrorCode();
    }

    /**
     * 识别银行卡 正面照
     * @param pHandle 识别实例句柄
     * @param cardImg BGR图像数据
     * @param imgW 图像宽度
     * @param imgH 图像高度
     * @param imgRotate 图像旋转角度
     * @param bankcardRet 银行卡识别返回结果
     * @return 0: 识别成功，其它值识别失败
     */
    public int recogBankcard(CwHandle pHandle, byte[] cardImg, int imgW, int imgH, int imgRotate, CwRetBankcard bankcardRet) {
        // Defaults to 1, so a null result map counts as a failure.
        int iRet = 1;

        HashMap<String,Object> outJson = CwNativeBankCard.recogBankCard(pHandle.getHanlde(), cardImg, imgW, imgH, imgRotate, false);
        if(outJson != null) {
            // A missing or non-numeric "card_recog_ret" also becomes 1.
            iRet = CwUtils.getIntVal(outJson.get("card_recog_ret"), 1);
            // bankcardRet is written only on success; on any other code it keeps whatever it held
            // before.
            if(iRet == 0) {
                bankcardRet.bankName = (String) outJson.get("bank_name");
                bankcardRet.cardName = (String) outJson.get("card_name");
                bankcardRet.cardType = (String) outJson.get("card_type");
                bankcardRet.cardNum = (String) outJson.get("card_num");
                bankcardRet.validDate1 = (String) outJson.get("valid_date_1");
                bankcardRet.validDate2= (String) outJson.get("valid_date_2");
            }
        }

        return iRet;
    }
}
