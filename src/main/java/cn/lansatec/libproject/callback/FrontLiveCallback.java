/*
 * Delivers the front liveness faces, their info strings and whether the check passed.
 */
package cn.lansatec.libproject.callback;

public interface FrontLiveCallback {

    void onFrontLivessFinished(byte[] bestFace, String bestInfo, byte[] nextFace, String nextInfo,
                               byte[] clipedBestFace, boolean isFrontLiveSuccess);
}
