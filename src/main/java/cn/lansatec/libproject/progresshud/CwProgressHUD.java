package cn.lansatec.libproject.progresshud;

/**
 * 加载框（调用方只声明了该类型的字段）
 */
public class CwProgressHUD {
}
