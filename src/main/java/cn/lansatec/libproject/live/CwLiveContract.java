/*
 * Contract between the liveness fragment and its presenter. The presenter inits the SDK, starts,
 * stops and resets detection for an action type and receives every camera frame, and the view
 * receives the config and reports tips, finished actions, attacks and front verification.
 */
package cn.lansatec.libproject.live;

import cn.lansatec.libproject.base.CwBasePresenter;
import cn.lansatec.libproject.base.CwBaseView;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

public interface CwLiveContract {

    interface Presenter extends CwBasePresenter {

        void startLiveness(int type);

        void resetLiveness();

        void stopLiveness();

        void pushDetectFrame(byte[] imgData, int width, int height, int format, int rotation, int cameraId);
    }

    interface View extends CwBaseView<Presenter> {

        void setLiveConfig(CwLiveConfig liveConfig);

        void onAttack(int type);

        void onActionFinish(int type, FaceDetectFrame frameData);

        void onFrontVerifyStart();

        void onFrontVerifyEnd(LiveInfo liveInfo, boolean hasHack);

        void onSwitchTips(int info, int action);

        void onFaceInfo(FaceInfo[] faceInfos, int count);
    }


}
