/*
 * Mutable int holder whose value comes from the constructor and is read via getValue.
 */
package lansatec.live.struct;

public class CwInt {
    public int value;

    public CwInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
