package lansatec.live.struct;

/**
 * 检测引擎输出的人脸质量（内容由引擎定义）
 */
public class CwFaceQuality {
}
