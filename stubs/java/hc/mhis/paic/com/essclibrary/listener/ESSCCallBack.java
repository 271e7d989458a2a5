// Stand-in for the PingAn e-SSC SDK's hc.mhis.paic.com.essclibrary.listener.ESSCCallBack.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
