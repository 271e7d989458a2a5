/*
 * Holds the relative update-check URL with a {pkgId} placeholder.
 */
package com.neusoft.si.function.updateUnit.global;

public class Constants

{
    public class Url {
        public static final String checkUpdate = "/passport/app/udp/chk/{pkgId}.action";
    }
}
