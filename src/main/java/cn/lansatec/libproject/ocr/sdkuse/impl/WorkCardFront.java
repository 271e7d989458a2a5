/*
 * Per-frame card detection with score gating and a small cache that picks one frame out of
 * several. doWork detects the card in a camera frame, reports the score, and drops frames below
 * the minimum for their type, clearing the cache. When caching is configured, a frame below the
 * immediate threshold is cached and null is returned until enough frames have collected; then the
 * cached frame with the lowest score is returned. Other frames are returned at once. The mid and
 * low caches and their counts persist across calls, so calls on one instance build on each other,
 * and both caches are cleared whenever a frame is returned.
 */
package cn.lansatec.libproject.ocr.sdkuse.impl;

import lansatec.ocr.api.CwApiCardfront;
import lansatec.ocr.define.CwCardFlag;
import lansatec.ocr.define.CwCardFloat;
import lansatec.ocr.define.CwCardInt;
import lansatec.ocr.define.CwHandle;

import cn.lansatec.libproject.ocr.sdkuse.data.OcrConsts;
import cn.lansatec.libproject.ocr.sdkuse.sdk.CardFrontData;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IDetectBase;
import cn.lansatec.libproject.ocr.sdkuse.sdk.IDetectInterface;
import cn.lansatec.util.Logs;

import java.io.ByteArrayOutputStream;

public class WorkCardFront implements IDetectBase {
    //调测日志
    final String TAG = "WorkCardFront";
    //结果队列
    CardFrontData mSelectCacheMid = null;
    CardFrontData mSelectCacheLow = null;
    /**
     * Each count is the number of frames added since the last clear, while each cache holds only
     * one selected frame.
     */
    int mCacheCountMid = 0;
    int mCacheCountLow = 0;
    //动作回调外抛
    IDetectInterface _detect_callback = null;

    @Override
    public void setDetectCallBack(IDetectInterface callBack) {
        //回调 动作外抛
        _detect_callback = callBack;
    }

    //队列帧结果清除
    protected void cacheClearMid() {
        mSelectCacheMid = null;
        mCacheCountMid = 0;
    }

    protected void cacheClearLow() {
        mSelectCacheLow = null;
        mCacheCountLow = 0;
    }

    //队列帧结果设置
    protected void cacheSetMid(CardFrontData tagCardFrontData) {
        // The count rises for every frame, but only the lowest-scoring frame is kept; on a tie the
        // earlier frame stays.
        mCacheCountMid += 1;
        //为空则设置，否则保留分数较低者
        if (null == mSelectCacheMid) {
            mSelectCacheMid = tagCardFrontData;
        } else {
            float min_score = mSelectCacheMid.getScore();
            float cur_score = tagCardFrontData.getScore();
            if (min_score > cur_score) {
                mSelectCacheMid = tagCardFrontData;
            }
        }
    }

    protected void cacheSetLow(CardFrontData tagCardFrontData) {
        // Same rule as cacheSetMid, applied to the low cache.
        mCacheCountLow += 1;
        //为空则设置，否则保留分数较低者
        if (null == mSelectCacheLow) {
            mSelectCacheLow = tagCardFrontData;
        } else {
            float min_score = mSelectCacheLow.getScore();
            float cur_score = tagCardFrontData.getScore();
            if (min_score > cur_score) {
                mSelectCacheLow = tagCardFrontData;
            }
        }
    }

    //单帧结果处理
    @Override
    public Object doWork(long hCwHandle, byte[] imgData, int width, int height, int stride,
                         int pix_format, int angle, int rot_degree, int sumType, int cardFlag) {
        //如果句柄为空退出
        CwHandle pCwHandle = new CwHandle();
        pCwHandle.setHanlde(hCwHandle);
        // A handle value of zero returns null before any detection and leaves the caches
        // untouched.
        if (null == pCwHandle || pCwHandle.getHanlde() == 0) {
            Logs.E(TAG, "failed：没有句柄");
            return null;
        }

        //设置卡片类型并检测
        CwApiCardfront cwApiCardfront = CwApiCardfront.instance();
        // The card type is set on the handle on every call, before detection, because cardFlag can
        // differ between frames.
        cwApiCardfront.setCardfrontType(pCwHandle, new CwCardFlag(cardFlag));

        CwCardFloat pScore = new CwCardFloat();
        ByteArrayOutputStream pCardData = new ByteArrayOutputStream();
        CwCardInt pCardWidth = new CwCardInt();
        CwCardInt pCardHeight = new CwCardInt();
        ByteArrayOutputStream pFaceData = new ByteArrayOutputStream();
        CwCardInt pFaceWidth = new CwCardInt();
        CwCardInt pFaceHeight = new CwCardInt();
        int code = -1;
        try {
            code = cwApiCardfront.detectCardfront(pCwHandle, imgData, width, height, stride, pix_format,
                    angle, rot_degree, sumType, pCardData, pCardWidth, pCardHeight, pScore,
                    pFaceData, pFaceWidth, pFaceHeight);
        } catch (Exception e) {
            Logs.E(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
        // code stays -1 if detection throws, so an exception is handled like a failed detection:
        // null is returned and the caches are kept.
        if (0 != code) {
            return null;
        }
        float fScore = pScore.value;
        Logs.E(TAG, String.format("score = %.2f", fScore));
        //动作外抛
        if (null != _detect_callback) {
            // The score is reported for every detected frame, including one rejected just below.
            _detect_callback.onDetectSocre(fScore);
        }

        //银行卡 分数判断
        if (2 == cardFlag) {
            // A frame below the minimum for its type also wipes both caches, so cached frames must
            // come from an unbroken run of acceptable scores. cardFlag values other than 0, 1 and
            // 2 skip this check.
            if (fScore < OcrConsts.MinScoreBankLow) {
                cacheClearMid();
                cacheClearLow();
                Logs.E(TAG, String.format("重置发现分数 = %.2f", fScore));
                return null;
            }
        } else if (0 == cardFlag) {
            //身份证正面
            if (fScore < OcrConsts.MinScoreIdFront) {
                cacheClearMid();
                cacheClearLow();
                Logs.E(TAG, String.format("重置发现分数 = %.2f", fScore));
                return null;
            }
        } else if (1 == cardFlag) {
            if (fScore < OcrConsts.MinScoreIdBack) {
                cacheClearMid();
                cacheClearLow();
                Logs.E(TAG, String.format("重置发现分数 = %.2f", fScore));
                return null;
            }
        }

        // An empty crop returns null without clearing the caches.
        if (pCardData.size() <= 0) {
            Logs.E(TAG, "failed：身份图像数据异常");
            return null;
        }

        //push 入队列 pop 选用
        byte[] bCardData = pCardData.toByteArray();
        byte[] bFaceData = pFaceData.toByteArray();
        CardFrontData tagCardFrontData = new CardFrontData(
                cardFlag,
                pScore.value,
                bCardData,
                pCardWidth.value,
                pCardHeight.value,
                bFaceData,
                pFaceWidth.value,
                pFaceHeight.value);

        // For bank cards, frames below ImmediateBankScore are cached when either cache limit
        // exceeds 1. Frames at or above it, or any frame when both limits are 1 or less, go
        // straight to the return below.
        if (2 == cardFlag)   //银行卡的逻辑队列
        {
            //判断是否需要立即结算
            if ((OcrConsts.MAX_CACHE_SIZE_BANKCARD_LOW > 1 || OcrConsts.MAX_CACHE_SIZE_BANKCARD_MID > 1) &&
                    fScore < OcrConsts.ImmediateBankScore) {
                //分数在缓存区内入队列
                if (OcrConsts.MinScoreBankMid <= fScore && fScore < OcrConsts.ImmediateBankScore) {
                    // The mid band is [MinScoreBankMid, ImmediateBankScore). A low-band frame
                    // clears the mid cache, but a mid frame leaves the low cache alone, so the low
                    // count keeps growing across mid frames.
                    cacheSetMid(tagCardFrontData);
                    Logs.E(TAG, "已缓存中层");
                } else {
                    cacheClearMid();
                    cacheSetLow(tagCardFrontData);
                    Logs.E(TAG, "已缓存低层");
                }
                Logs.E(TAG, String.format("当前低层缓存数=%d 中层缓存数=%d", mCacheCountLow, mCacheCountMid));
                //更新UI
                if (null != _detect_callback) {
                    // The progress shown is the larger of the two counts.
                    int nCheckSize = Math.max(mCacheCountLow, mCacheCountMid);
                    _detect_callback.onCacheSize(nCheckSize, fScore);
                }

                //优先中层
                if (mCacheCountMid >= OcrConsts.MAX_CACHE_SIZE_BANKCARD_MID) {
                    // Mid wins when both limits are reached. For example, with a mid limit of 3,
                    // three mid frames in a row return the lowest-scoring of them on the third
                    // call. A low frame between them clears the mid cache, and its count restarts.
                    tagCardFrontData = mSelectCacheMid;
                    Logs.E(TAG, "使用中层缓存");
                } else if (mCacheCountLow >= OcrConsts.MAX_CACHE_SIZE_BANKCARD_LOW) {
                    tagCardFrontData = mSelectCacheLow;
                    Logs.E(TAG, "使用低层缓存");
                } else {
                    // Neither limit has been reached, so collecting continues and null is
                    // returned.
                    tagCardFrontData = null;
                }
                if (null == tagCardFrontData) {
                    Logs.E(TAG, "未匹配缓存");
                    return null;
                }
                Logs.E(TAG, String.format("选择分数 = %.2f", tagCardFrontData.getScore()));
            }
        } else if (0 == cardFlag ||
                1 == cardFlag) {
            //身份证正面或反面的逻辑队列
            if (OcrConsts.MAX_CACHE_SIZE_IDCARD > 1 &&
                    fScore < OcrConsts.ImmediateIdScore) {
                //分数在缓存区内入队列 只选低层的 不区分正反面
                cacheSetLow(tagCardFrontData);
                // Front and back share the low cache and its count; the mid cache is not used
                // here.
                Logs.E(TAG, String.format("当前缓存数=%d", mCacheCountLow));
                //更新UI
                if (null != _detect_callback) {
                    int nCheckSize = mCacheCountLow;
                    _detect_callback.onCacheSize(nCheckSize, fScore);
                }

                //不区分优先 读低层的参数配置
                if (mCacheCountLow >= OcrConsts.MAX_CACHE_SIZE_IDCARD) {
                    // Once the limit is reached, the lowest-scoring cached frame is returned;
                    // below it, null is returned until more frames arrive.
                    tagCardFrontData = mSelectCacheLow;
                    Logs.E(TAG, String.format("选择分数 = %.2f", tagCardFrontData.getScore()));
                } else {
                    Logs.E(TAG, "已缓存");
                    return null;
                }
            }
        }
        // Every returned frame clears both caches, so the next selection starts from zero. This
        // also covers frames returned at once and other cardFlag values.
        cacheClearMid();
        cacheClearLow();
        Logs.E(TAG, "end " + tagCardFrontData.getScore());
        return tagCardFrontData;
    }
}
