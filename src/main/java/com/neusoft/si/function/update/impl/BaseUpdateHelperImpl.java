/*
 * Deprecated Retrofit 1 counterpart of the update helper: it checks the server for a newer version
 * and builds the same update dialogs. It keeps no call object, so each checkUpdate issues a fresh
 * request whose callback forwards the result to the base class hooks.
 */
package com.neusoft.si.function.update.impl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;

import com.neusoft.si.base.net.adapter.impl.BaseRestAdapterImpl;
import com.neusoft.si.base.net.callback.impl.BaseCallbackImpl;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.function.update.BaseUpdateHelper;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.update.net.UpdateInterface;

@Deprecated
public class BaseUpdateHelperImpl extends BaseUpdateHelper<BaseCallbackImpl<UpdateInfo>>
{
    private Context context;
    private UpdateInterface updateInterface;

    public BaseUpdateHelperImpl(Context context, String baseUrl)
    {
        super(context);
        this.context = context;
        updateInterface = new BaseRestAdapterImpl<UpdateInterface>(context, baseUrl, UpdateInterface.class).create();
    }

    @Override
    public void checkUpdate()
    {
        // The callback goes in as the last argument, the Retrofit 1 asynchronous style; the method
        // returns void, so there is no call to clone or cancel.
        updateInterface.checkUpdate(getPkgname(), "a", getVcode(), new BaseCallbackImpl<UpdateInfo>(context, UpdateInfo.class)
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
        // Built exactly as in the Retrofit 2 helper: a null comment shows as empty text and the
        // non-cancelable dialog forces a button choice.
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
