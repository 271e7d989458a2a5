package lansatec.ocr.struct;

/**
 * 识别结果基类
 */
public class CwRetBase {
}
