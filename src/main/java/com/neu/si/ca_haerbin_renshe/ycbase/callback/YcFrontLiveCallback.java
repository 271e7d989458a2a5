/*
 * Receives the result of a finished front capture: three byte arrays, two with names, and a
 * success flag.
 */
package com.neu.si.ca_haerbin_renshe.ycbase.callback;

public interface YcFrontLiveCallback {
    void onFrontLivessFinished(byte[] frontBitData,String frontBitName,
                               byte[] frontPreViewBytes,String frontPreViewName,
                               byte[] frontThumbBytes, boolean isOpenLockSuccess);
}
