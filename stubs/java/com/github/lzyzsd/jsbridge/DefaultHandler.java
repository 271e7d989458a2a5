// Stand-in for the JsBridge library's com.github.lzyzsd.jsbridge.DefaultHandler (X5 fork): answers
// a page's call that names no registered handler with an empty reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(null);
    }
}
