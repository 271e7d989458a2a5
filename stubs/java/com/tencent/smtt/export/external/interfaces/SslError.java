// Stand-in for the Tencent X5 SDK's com.tencent.smtt.export.external.interfaces.SslError (type only).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
