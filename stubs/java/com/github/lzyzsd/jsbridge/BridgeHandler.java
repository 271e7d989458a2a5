// Stand-in for the JsBridge library's com.github.lzyzsd.jsbridge.BridgeHandler (X5 fork).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
