/*
 * Keeps the card number from a native CwRetBankcard, so a null card throws NullPointerException.
 * setJpgData stores the bytes by reference and returns this for chaining.
 */
package cn.lansatec.sdk.entity.ocr;

import lansatec.ocr.struct.CwRetBankcard;

/**
 * 银行卡信息
 */
public class BankCardInfo {

    /**
     * 卡号（识别失败时为空）
     */
    private String cardNumber;

    /**
     * 银行卡JPG
     */
    private byte[] jpgData;

    public BankCardInfo(CwRetBankcard card, int result, byte[] cardImage) {
        this.cardNumber = card.cardNum;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public BankCardInfo setJpgData(byte[] jpgData) {
        this.jpgData = jpgData;
        return this;
    }
}
