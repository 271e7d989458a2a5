/*
 * Receives native error reports: SDK type, error code, and the JNI and algorithm method names.
 */
package cn.lansatec.sdk.callback;

public interface CwNativeErrorCallback {

    /**
     * @param sdkType {@link cn.lansatec.sdk.SdkType}
     */
    void onNativeErrorCallback(int sdkType, int errorCode, String jniMethod, String algoMethod);
}
