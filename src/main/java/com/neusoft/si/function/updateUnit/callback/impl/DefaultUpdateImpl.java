/*
 * Deprecated default UpdateCallback that asks the update endpoint about the running app and
 * reports the outcome to the supplied result callback. Each call to onCheckUpdate builds its own
 * service and request.
 */
package com.neusoft.si.function.updateUnit.callback.impl;

import android.content.Context;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.net.UpdateInterface;

import retrofit2.Call;

@Deprecated
public class DefaultUpdateImpl implements UpdateCallback {

    @Override
    public void onCheckUpdate(Context context, String baseUrl, boolean isTest, final UpdateResultCallback resultCallback) {
        // A new adapter and service are created on every check, pointed at the baseUrl passed in.
        UpdateInterface updateInterface = new BaseRest2AdapterImpl<UpdateInterface>(context, baseUrl, UpdateInterface.class).create();

        // If create returns null, no request is sent and neither result method is called.
        if (updateInterface != null) {
            // The package name and version code are read directly from the context.
            Call<UpdateInfo> call = updateInterface.checkUpdate(context.getPackageName(), "a", AppSystem.getVersionCode(context));
            call.enqueue(new BaseCallback2Impl<UpdateInfo>(context, UpdateInfo.class) {

                @Override
                public void onSuccess(int status, UpdateInfo bean) {
                    resultCallback.onUpdateSuccessResultCallback(bean);
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String msg) {
                    // Any failure, whether network or server, is reported without its error
                    // details.
                    resultCallback.onUpdateFailureResultCallback();
                }

            });
        }
    }

}
