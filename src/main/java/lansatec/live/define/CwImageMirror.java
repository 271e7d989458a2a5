/*
 * Immutable int wrapper that gives CwImage's mirror field its own type.
 */
package lansatec.live.define;

public class CwImageMirror {
    public final int value;

    public CwImageMirror(int value) {
        this.value = value;
    }
}
