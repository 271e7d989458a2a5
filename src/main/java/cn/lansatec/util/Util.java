/*
 * Null check that throws NullPointerException or returns the reference unchanged.
 */
package cn.lansatec.util;

public class Util {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
