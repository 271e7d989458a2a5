// Stand-in for the JsBridge library's com.github.lzyzsd.jsbridge.CallBackFunction (X5 fork).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
