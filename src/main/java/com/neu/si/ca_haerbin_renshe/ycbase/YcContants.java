/*
 * Shared constants: a 640 by 480 preview size, a JPEG quality of 90, and two broadcast action
 * strings.
 */
package com.neu.si.ca_haerbin_renshe.ycbase;

public class YcContants {
    public static final int PREVIEW_W = 640;
    public static final int PREVIEW_H = 480;
    public static final int JPG_QUALITY = 90;
    public static final String ACTION_BROADCAST_SERVER_LIVE = "action.broadcast.server";
    public static final String ACTION_BROADCAST_LIVE = "action.broadcast.live";
}
