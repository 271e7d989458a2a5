/*
 * Public int code field, 0 until written, read back through getValue.
 */
package lansatec.live.define;

/**
 * 检测引擎错误码，0 为成功
 */
public class CwFaceErrcode {
    public int value;

    public CwFaceErrcode() {
    }

    public int getValue() {
        return value;
    }
}
