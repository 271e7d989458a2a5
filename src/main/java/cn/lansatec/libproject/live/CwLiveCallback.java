/*
 * Reports that one action, given by its code, has finished.
 */
package cn.lansatec.libproject.live;

public interface CwLiveCallback {

    void onActionFinished(int actionCode);
}
