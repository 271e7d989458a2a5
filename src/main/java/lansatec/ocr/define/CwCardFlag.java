package lansatec.ocr.define;

/**
 * 卡片类型：0 身份证正面，1 身份证背面，2 银行卡
 */
public class CwCardFlag {
    /**
     * Mutable; only 0, 1 and 2 are named in the class comment.
     */
    public int value;

    public CwCardFlag(int value) {
        this.value = value;
    }
}
