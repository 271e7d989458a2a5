/*
 * Concrete update helper. It creates a Retrofit service for the given server address, asks it for
 * this package's latest version, and routes the result to the base class callbacks. Those
 * callbacks show the dialog inflated here: a custom layout with a title, an HTML comment and two
 * buttons wired to the base class View listeners. Its progress dialog is a bare ProgressDialog.
 */
package com.neu.si.ca_haerbin_renshe.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neusoft.si.base.net.error.NetErrorKind;

import retrofit2.Call;

/**
 * 应用检查更新与更新帮助类
 * <p/>
 * 本方法是基于BaseUpdateHelpers实现的，调用本方法的checkUpdate即可进行更新处理</p>
 */

public class SimpleUpdateHelpers extends BaseUpdateHelpers {

    private static final String TXT_ASK_TITLE = "应用更新";
    private static final String TXT_ASK_POSITIVE = "现在更新";
    private static final String TXT_UPDATE_CANCEL = "取消更新";
    private static final String TXT_APP_QUIT = "退出应用";

    private static final String TXT_UPDATE_FAILED = "更新失败，请检查您的网络连接";
    private static final String TXT_CHECK_UPDATE_FAILED = "检查更新失败，请检查您的网络连接";
    private static final String TXT_ALREADY_LATEST = "已经是最新版本";

    /**
     * Held separately because the base class keeps its own context private; the inflater and the
     * builder here need one.
     */
    private Context context;

    private TJUpdateInterface updateInterface;


    public SimpleUpdateHelpers(Context context, String appURL) {
        super(context);
        this.context = context;
        ISRestAdapter<TJUpdateInterface> isRestAdapter = new ISRestAdapter<>(context,appURL,TJUpdateInterface.class);
        updateInterface = isRestAdapter.create();

    }

    @Override
    public void checkUpdate(final boolean isShow) {
        // If the adapter produced no service, the check is skipped silently: no request, no toast,
        // no dialog.
        if (updateInterface == null) return;
        // The os query is fixed to "a". The request carries the package name and the installed
        // version code taken from the base class.
        Call<NewUpdateInfo> updateCall = updateInterface.checkUpdate(getPkgname(),"a",getVcode());
        // Both outcomes go back through the base class: success compares versions and may show the
        // dialog, and any failure kind shows the same network-error toast.
        updateCall.enqueue(new ISCallback<NewUpdateInfo>(context, new TypeReference<NewUpdateInfo>() {
        }) {
            @Override
            public void onSuccess(int statusCode, NewUpdateInfo data) {
                onCheckUpdateSuccess(data,isShow);
            }

            @Override
            public void onFailure(NetErrorKind kind, String errorMsg) {
                onCheckUpdateFailure();
            }
        });

    }

    @Override
    public AlertDialog buildCheckUpdateDialog(NewUpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        builder.setView(viewDialog);

        TextView textViewTitle = (TextView) viewDialog.findViewById(R.id.textViewUpdateDialogTitle);
        textViewTitle.setText(TXT_ASK_TITLE);

        TextView textViewComment = (TextView) viewDialog.findViewById(R.id.textViewUpdateDialogContent);
        // A null comment becomes an empty string before Html.fromHtml, so the content area is left
        // blank.
        textViewComment.setText(Html.fromHtml(updateInfo.getComment() != null ? updateInfo.getComment() : ""));

        Button buttonLeft = (Button) viewDialog.findViewById(R.id.buttonUpdateDialogLeft);
        buttonLeft.setText(genNegativeButtonText(updateInfo));
        buttonLeft.setOnClickListener(genNegativeViewClickListener(updateInfo));

        Button buttonRight = (Button) viewDialog.findViewById(R.id.buttonUpdateDialogRight);
        buttonRight.setText(TXT_ASK_POSITIVE);
        buttonRight.setOnClickListener(genPositiveViewClickListener(updateInfo));

        // Cancelability follows the force flag here, but onCheckUpdateSuccess then makes the built
        // dialog non-cancelable in every case.
        builder.setCancelable(!updateInfo.isForce());

        return builder.create();
    }

    @Override
    public ProgressDialog buildUpdateDialog() {
        return new ProgressDialog(context);
    }

}
