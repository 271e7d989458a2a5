package cn.lansatec.libproject.enc;

/**
 * Encodes the best faces and their key points into LiveInfo's hack params:
 * face0 + infoMark + info0 [+ faceMark + face1 + infoMark + info1 ...].
 */
public interface IEnc {

    /**
     * Output must not contain either splicing mark, or the params can't be split; Base64 output
     * has neither ";" nor ",".
     */
    String encodeImage(byte[] jpg);

    String encodeString(String keyPoints);

    /**
     * 两张人脸之间的分隔符
     */
    String getFaceSplicingMark();

    /**
     * 人脸与其关键点之间的分隔符
     */
    String getFaceInfoSplicingMark();
}
