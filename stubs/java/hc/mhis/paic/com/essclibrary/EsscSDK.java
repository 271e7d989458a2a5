// Stand-in for the PingAn e-SSC SDK's hc.mhis.paic.com.essclibrary.EsscSDK (the national electronic
// social-security-card identity service): startSdk reports through the callback only the result
// a test has handed to setNextResult, once; otherwise it reports nothing.
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();
    private static String nextResult;

    public static void init(Application application, String url) {
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public static void setNextResult(String json) {
        nextResult = json;
    }

    public void startSdk(Activity activity, String url, ESSCCallBack callBack) {
        String result = nextResult;
        nextResult = null;
        if (result != null) {
            callBack.onESSCResult(result);
        }
    }
}
