package cn.lansatec.libproject.base;

/**
 * Both methods are called on a background thread.
 */
public interface CwBasePresenter {

    /**
     * Returns whether the SDKs came up.
     */
    boolean initSdk();

    void releaseSdk();
}
