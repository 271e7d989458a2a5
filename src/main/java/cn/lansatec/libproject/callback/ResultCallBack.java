/*
 * Receives one combined result: the liveness and verification pass flags, session id, face score,
 * result type, face images and a map of live images.
 */
package cn.lansatec.libproject.callback;

import java.util.HashMap;

public interface ResultCallBack {

    void result(boolean isLivePass, boolean isVerfyPass, String faceSessionId, double faceScore,
                int resultType, byte[] bestFaceImgData, byte[] clipedBestFaceImgData,
                HashMap<Integer, byte[]> liveImgDatas);
}
