/*
 * Checks a server for a newer app version through a Retrofit 2 call and builds the dialogs that
 * offer the update. The constructor prepares one call from the package name, the platform value
 * "a" and the version code supplied by the base helper. checkUpdate enqueues that call and routes
 * the parsed UpdateInfo or the failure to the base class hooks onCheckUpdateSuccess and
 * onCheckUpdateFailure.
 */
package com.neusoft.si.function.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;

import com.neusoft.si.base.net.adapter.impl.BaseRest2AdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdate2Helper;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.update.net.Update2Interface;

import retrofit2.Call;

public class BaseUpdate2HelperImpl extends BaseUpdate2Helper<BaseCallback2Impl<UpdateInfo>>
{
    private Context context;
    private Update2Interface updateInterface;
    /**
     * Built once in the constructor, so the package name and version code it sends stay fixed for
     * this helper's lifetime; checkUpdate may replace it with a clone of the same request.
     */
    private Call<UpdateInfo> call;

    public BaseUpdate2HelperImpl(Context context, String baseUrl)
    {
        super(context);
        this.context = context;
        updateInterface = new BaseRest2AdapterImpl<Update2Interface>(context, baseUrl, Update2Interface.class).create();
        // The package name fills the path segment, and "a" is the Android platform value the
        // endpoint expects.
        call = updateInterface.checkUpdate(getPkgname(), "a", getVcode());
    }

    @Override
    public void checkUpdate()
    {
        // A Retrofit call can only be executed once, so repeat checks use a fresh copy
        if (call.isExecuted())
            call = call.clone();

        // The response arrives asynchronously, and only the bean or the fact of failure is passed
        // on; the status and error details are dropped.
        call.enqueue(new BaseCallback2Impl<UpdateInfo>(context, UpdateInfo.class)
        {
            @Override
            public void onSuccess(int status, UpdateInfo bean)
            {
                onCheckUpdateSuccess(bean);
            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String msg)
            {
                onCheckUpdateFailure();
            }
        });
    }

    @Override
    public AlertDialog buildCheckUpdateDialog(UpdateInfo bean)
    {

        // A null comment becomes empty text instead of reaching Html.fromHtml, and
        // setCancelable(false) stops back presses from closing the dialog, so the user must pick a
        // button.
        return new AlertDialog.Builder(context).setTitle("应用更新" + bean.getFcname()).setMessage(Html.fromHtml(bean.getComment() != null ? bean.getComment() : ""))
                .setPositiveButton("现在更新", genPositiveDialogClickListener(bean))
                .setNegativeButton(genNegativeButtonText(bean), genNegativeDialogClickListener(bean)).setCancelable(false).create();
    }

    @Override
    public ProgressDialog buildUpdateDialog()
    {
        // Returned with no title, style or maximum set here.
        return new ProgressDialog(context);
    }

}
