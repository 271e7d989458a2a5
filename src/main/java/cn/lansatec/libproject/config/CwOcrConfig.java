/*
 * Holds OCR capture settings in one chainable, serializable object. Its setters store values
 * without checks and return the same instance. The four callbacks are transient, so they live only
 * on the in-memory object and are null after Java deserialization. startActivty() starts no
 * capture: it reports error code -705 to the card capture callback and does nothing if that
 * callback is unset.
 */
package cn.lansatec.libproject.config;

import android.content.Context;

import cn.lansatec.libproject.callback.BankOcrResultCallback;
import cn.lansatec.libproject.callback.CardCaptureCallback;
import cn.lansatec.libproject.callback.IDCardOcrResultCallback;
import cn.lansatec.libproject.callback.MacaoIdCardOcrResultCallback;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class CwOcrConfig implements Serializable {

    private String licence = "";
    private int cardType = 0;
    /**
     * Defaults to 0.7 and is stored as given, so values outside any range pass through.
     */
    private float captureScorce = 0.7f;
    private String saveRecogImage = "";
    private String saveDebugImage = "";
    private boolean isOnlineRecog = false;
    private boolean isAutoRotate = false;

    /**
     * Transient, so Java serialization drops all four callbacks; they must be set again on a
     * deserialized copy.
     */
    private transient CardCaptureCallback cardCaptureCallback;
    private transient BankOcrResultCallback bankOcrResultCallback;
    private transient IDCardOcrResultCallback idCardOcrResultCallback;
    private transient MacaoIdCardOcrResultCallback macaoIdCardOcrResultCallback;

    public String getLicence() {
        return licence;
    }

    /**
     * 设置licence
     *
     * @param licence
     * @return
     */
    public CwOcrConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * 设置识别对象类型
     *
     * @param cardType
     * @return
     */

    public CwOcrConfig cardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public float getCaptureScorce() {
        return captureScorce;
    }

    /**
     * 设置拍照阀值
     *
     * @param captureScorce
     * @return
     */
    public CwOcrConfig captureScorce(float captureScorce) {
        this.captureScorce = captureScorce;
        return this;
    }

    public String getSaveRecogImage() {
        return saveRecogImage;
    }

    /**
     * 截图文件路径
     *
     * @param saveRecogImage
     * @return
     */
    public CwOcrConfig saveRecogImage(String saveRecogImage) {
        this.saveRecogImage = saveRecogImage;
        return this;
    }

    public String getSaveDebugImage() {
        return saveDebugImage;
    }

    /**
     * debug截图文件路径
     *
     * @param saveDebugImage
     * @return
     */
    public CwOcrConfig saveDebugImage(String saveDebugImage) {
        this.saveDebugImage = saveDebugImage;
        return this;
    }

    public boolean isOnlineRecog() {
        return isOnlineRecog;
    }

    /**
     * 设置是否调用在线OCR识别
     *
     * @param isOnlineRecog
     * @return
     */
    public CwOcrConfig onlineRecog(boolean isOnlineRecog) {
        this.isOnlineRecog = isOnlineRecog;
        return this;
    }

    public boolean isAutoRotate() {
        return isAutoRotate;
    }

    /**
     * 是否开启自动旋转图片到正向的角度上
     *
     * @param autoRotate
     * @return
     */
    public CwOcrConfig autoRotate(boolean autoRotate) {
        isAutoRotate = autoRotate;
        return this;
    }

    public CardCaptureCallback getCardCaptureCallback() {
        return cardCaptureCallback;
    }

    /**
     * 卡片拍照事件回调
     *
     * @param cardCaptureCallback
     * @return
     */
    public CwOcrConfig cardCaptureCallback(CardCaptureCallback cardCaptureCallback) {
        this.cardCaptureCallback = cardCaptureCallback;
        return this;
    }

    public BankOcrResultCallback getBankOcrResultCallback() {
        return bankOcrResultCallback;
    }

    /**
     * 银行卡识别结果回调
     *
     * @param bankOcrResultCallback
     * @return
     */
    public CwOcrConfig bankOcrResultCallback(BankOcrResultCallback bankOcrResultCallback) {
        this.bankOcrResultCallback = bankOcrResultCallback;
        return this;
    }

    public IDCardOcrResultCallback getIdCardOcrResultCallback() {
        return idCardOcrResultCallback;
    }

    /**
     * 身份证识别结果回调
     *
     * @param idCardOcrResultCallback
     * @return
     */
    public CwOcrConfig idCardOcrResultCallback(IDCardOcrResultCallback idCardOcrResultCallback) {
        this.idCardOcrResultCallback = idCardOcrResultCallback;
        return this;
    }

    public MacaoIdCardOcrResultCallback getMacaoIdCardOcrResultCallback() {
        return macaoIdCardOcrResultCallback;
    }

    /**
     * 澳门身份证识别结果回调
     *
     * @param macaoIdCardOcrResultCallback
     * @return
     */
    public CwOcrConfig macaoIdCardOcrResultCallback(MacaoIdCardOcrResultCallback macaoIdCardOcrResultCallback) {
        this.macaoIdCardOcrResultCallback = macaoIdCardOcrResultCallback;
        return this;
    }

    /**
     * 不启动识别，直接以错误码回调拍照失败
     *
     * @param context 上下文
     */
    public void startActivty(Context context) {
        // The context argument is never read; the only effect is the -705 error report below.
        doErrorCallback(-705);
    }

    /**
     * Only the card capture callback is notified, and only if it is set; the bank, ID card and
     * Macao result callbacks are not called here.
     */
    private void doErrorCallback(int errorCode) {
        if (cardCaptureCallback != null) {
            cardCaptureCallback.onCaptureFail(errorCode);
            return;
        }
    }

    @Override
    public String toString() {
        // Prints six stored settings; autoRotate and the callbacks are not included.
        return "CwOcrConfig{" +
                "licence='" + licence + '\'' +
                ", cardType=" + cardType +
                ", captureScorce=" + captureScorce +
                ", saveRecogImage='" + saveRecogImage + '\'' +
                ", saveDebugImage='" + saveDebugImage + '\'' +
                ", isOnlineRecog=" + isOnlineRecog +
                '}';
    }
}
