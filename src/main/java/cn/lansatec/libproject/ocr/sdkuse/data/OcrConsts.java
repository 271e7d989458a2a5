/*
 * Holds fixed score thresholds for card detection, in low, mid and immediate tiers for bank cards
 * and front, back and immediate tiers for ID cards, plus how many frames each cache may hold.
 */
package cn.lansatec.libproject.ocr.sdkuse.data;

/**
 * 卡片检测的分数门限与多帧缓存数
 */
public class OcrConsts {
    public static final float MinScoreBankLow = 0.5f;
    public static final float MinScoreBankMid = 0.6f;
    public static final float ImmediateBankScore = 0.8f;
    public static final float MinScoreIdFront = 0.6f;
    public static final float MinScoreIdBack = 0.6f;
    public static final float ImmediateIdScore = 0.8f;

    public static final int MAX_CACHE_SIZE_BANKCARD_LOW = 5;
    public static final int MAX_CACHE_SIZE_BANKCARD_MID = 3;
    public static final int MAX_CACHE_SIZE_IDCARD = 3;
}
