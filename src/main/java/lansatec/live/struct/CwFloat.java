/*
 * Mutable float holder, 0 unless given to the constructor or written, read via getValue.
 */
package lansatec.live.struct;

public class CwFloat {
    public float value;

    public CwFloat() {
    }

    public CwFloat(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
