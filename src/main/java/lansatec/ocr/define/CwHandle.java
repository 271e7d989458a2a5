/*
 * Wraps a long in a private field reached only through setHanlde and getHanlde; the value starts
 * at 0.
 */
package lansatec.ocr.define;

/**
 * 引擎句柄（0 表示无效）
 */
public class CwHandle {
    private long handle;

    public void setHanlde(long handle) {
        this.handle = handle;
    }

    public long getHanlde() {
        return handle;
    }
}
