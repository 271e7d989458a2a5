/*
 * Mutable float holder, 0 until written, read via getValue.
 */
package lansatec.ocr.define;

/**
 * 引擎输出的浮点值
 */
public class CwCardFloat {
    public float value;

    public float getValue() {
        return value;
    }
}
