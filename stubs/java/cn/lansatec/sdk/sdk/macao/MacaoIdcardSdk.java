// Stand-in for the native Macao ID-card engine. Every licence is refused (cwInit answers false);
// nothing is ever detected or recognised.
package cn.lansatec.sdk.sdk.macao;

import android.content.Context;

import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;

public class MacaoIdcardSdk {
    private static final int NOT_FOUND = -1;

    public boolean cwInit(Context context, String licence) {
        return false;
    }

    public MacaoCaptureInfo detectMacaoIdcard(byte[] nv21, int width, int height, int format, int cardType,
                                              float threshRegion) {
        MacaoCaptureInfo info = new MacaoCaptureInfo();
        info.setResult(NOT_FOUND);
        return info;
    }

    public MacaoIdcardInfo recogMacaoIdcard(MacaoCaptureInfo captureInfo) {
        captureInfo.setResult(NOT_FOUND);
        return new MacaoIdcardInfo();
    }

    public void cwRelease() {
    }
}
