// Stand-in for the Tencent X5 SDK's com.tencent.smtt.export.external.interfaces.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
