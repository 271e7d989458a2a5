package cn.lansatec.libproject.ocr;

import cn.lansatec.libproject.base.CwBasePresenter;
import cn.lansatec.libproject.base.CwBaseView;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.sdk.entity.ocr.BankCardInfo;
import cn.lansatec.sdk.entity.ocr.CardInfo;
import cn.lansatec.sdk.entity.ocr.IdCardInfo;

/**
 * Contract between the card OCR screen and its presenter. The view methods returning boolean
 * answer true to stop capturing, false to keep capturing.
 */
public interface CwOcrContract {

    interface Presenter extends CwBasePresenter {

        void startCapture();

        void stopCapture();

        /**
         * When true, each pushed frame carries angle 90, otherwise 0.
         */
        void setNeedRotate90(boolean needRotate90);

        /**
         * The rect is the recognition frame in preview pixels.
         */
        void pushDetectFrame(byte[] data, int width, int height, int format, int left, int top, int right, int bottom);

        /**
         * This takes effect for frames pushed afterwards; the queued frame is dropped.
         */
        void resetCardCapture(int cardType);
    }

    interface View extends CwBaseView<Presenter> {

        void setOcrConfig(CwOcrConfig config);

        /**
         * Return true to accept the card and end capture; false keeps scanning. Called on the
         * capture thread.
         */
        boolean onCardCapture(CardInfo cardInfo);

        /**
         * Called on the capture thread just before offline recognition.
         */
        void onRecogBegin();

        boolean onIdCardRecog(CardInfo cardInfo, IdCardInfo idCardInfo);

        boolean onBankCardRecog(CardInfo cardInfo, BankCardInfo bankCardInfo);
    }
}
