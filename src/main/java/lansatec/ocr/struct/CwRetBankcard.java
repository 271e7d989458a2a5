/*
 * Bank card fields as public strings, all null until filled, added on top of CwRetBase.
 */
package lansatec.ocr.struct;

/**
 * 银行卡识别结果
 */
public class CwRetBankcard extends CwRetBase {
    public String bankName;
    public String cardName;
    public String cardType;
    public String cardNum;
    public String validDate1;
    public String validDate2;
}
