/*
 * Immutable int wrapper that gives CwImage's format field its own type.
 */
package lansatec.live.define;

public class CwImageFormat {
    public final int value;

    public CwImageFormat(int value) {
        this.value = value;
    }
}
