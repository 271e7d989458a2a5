/*
 * Mutable int holder, 0 until written, read via getValue.
 */
package lansatec.ocr.define;

/**
 * 引擎输出的整数值
 */
public class CwCardInt {
    public int value;

    public int getValue() {
        return value;
    }
}
