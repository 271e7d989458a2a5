/*
 * Immutable int wrapper that gives CwImage's angle field its own type.
 */
package lansatec.live.define;

public class CwImageAngle {
    public final int value;

    public CwImageAngle(int value) {
        this.value = value;
    }
}
