/*
 * Holds a liveness result: lists of face images, clipped faces and their info strings, maps of
 * per-action images and info, and the encoded params string. The lists and maps are kept as passed
 * in rather than copied, so the caller and this object share them.
 */
package cn.lansatec.libproject.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 活体检测结果：最佳人脸（JPG）、抠图、关键点，以及编码后的参数
 */
public class LiveInfo {
    private List<byte[]> faceDataList;
    private List<byte[]> faceClipDataList;
    private List<String> faceInfoList;
    /**
     * 各动作阶段的图片，以动作为键
     */
    private HashMap<Integer, byte[]> liveDataMap;
    /**
     * 各动作阶段图片的关键点，以动作为键
     */
    private HashMap<Integer, String> liveInfoMap;
    private String hackParams;

    public LiveInfo(List<byte[]> faceDataList, List<byte[]> faceClipDataList, List<String> faceInfoList,
                    HashMap<Integer, byte[]> liveDataMap, HashMap<Integer, String> liveInfoMap,
                    String hackParams) {
        this.faceDataList = faceDataList;
        this.faceClipDataList = faceClipDataList;
        this.faceInfoList = faceInfoList;
        this.liveDataMap = liveDataMap;
        this.liveInfoMap = liveInfoMap;
        this.hackParams = hackParams;
    }

    public List<byte[]> getFaceDataList() {
        return faceDataList;
    }

    public List<byte[]> getFaceClipDataList() {
        return faceClipDataList;
    }

    public List<String> getFaceInfoList() {
        return faceInfoList;
    }

    public HashMap<Integer, byte[]> getLiveDataMap() {
        return liveDataMap;
    }

    public String getHackParams() {
        return hackParams;
    }

    /**
     * 最佳人脸 JPG，没有时为 null
     */
    public byte[] getBestFace() {
        // The first list entry is the best face. A null or empty list gives null instead of an
        // exception.
        if (faceDataList == null || faceDataList.isEmpty()) {
            return null;
        }
        return faceDataList.get(0);
    }
}
