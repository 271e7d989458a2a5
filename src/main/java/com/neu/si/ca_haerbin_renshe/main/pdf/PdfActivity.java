/*
 * Shows a PDF named by the intent's "url" extra. onCreate builds the full request address from
 * that extra and asks a Retrofit interface for the file, with the stored login token as the
 * Authorization header. It hands the call to an anonymous AbsDownloadManager, which saves the body
 * under the MD5 of the address. The manager then calls openFile, which posts to the UI thread and
 * loads the saved file into the PDFView. This activity is the PDFView's page-change, load and draw
 * listener, but only loadComplete acts, by showing a toast.
 */
package com.neu.si.ca_haerbin_renshe.main.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.pdf.base.AbsDownloadManager;
import com.neu.si.ca_haerbin_renshe.main.pdf.net.PdfDownLoadInterface;
import com.neusoft.si.base.net.helper.ServerAddress;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.io.File;

import okhttp3.ResponseBody;

import org.vudroid.core.utils.MD5StringUtil;

import retrofit2.Call;

/**
 * @description: 预览PDF
 */

public class PdfActivity extends SiActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    /**
     * Assigned in onCreate before any download starts, so displayFromFile always finds it set.
     */
    private PDFView pdfView;
    private String title = "pdf预览";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // A missing or empty extra skips the download entirely and only shows a toast.
        if (getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").equals("")) {
            // The extra is a path relative to the API root, so an extra of "print/x" is appended
            // directly after the ".../api/" prefix.
            String url = "http://203.0.113.10:7989/mobile/ehrss-si-person/api/" + getIntent().getStringExtra("url");
            PdfDownLoadInterface netInterface = new ISRestAdapter<>(PdfActivity.this, "203.0.113.10:7989", PdfDownLoadInterface.class)
                    .setCookie(AuthTokenHelper.loadHttpCookie(PdfActivity.this)).create();
            String authToken = null;
            // The header value is "<token_type> <token>". If the stored token can't be read, the
            // exception is only logged and authToken stays null for the request.
            try {
                authToken = LoginModel.readLoginAuthToken().getToken_type() + " " + LoginModel.readLoginAuthToken().getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The hash comes from the address before ServerAddress.rewrite. The same extra
            // therefore always maps to the same file name, and reopening it is served from disk by
            // downloadFile.
            String md5 = MD5StringUtil.md5StringFor(url);
            Call<ResponseBody> call = netInterface.getPdfDownloadbyURL(ServerAddress.rewrite(url), authToken);
            // isOpen true makes the manager call openFile after a successful write. The load is
            // posted to the UI thread so the PDFView is touched only there, whichever thread
            // openFile is called on.
            AbsDownloadManager absDownloadManager = new AbsDownloadManager(this, call, true) {

                @Override
                protected void openFile(Context context, final File file) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //根据file加载显示到界面上
                            displayFromFile(file);
                        }
                    });
                }
            };
            absDownloadManager.downloadFile(md5 + ".pdf");
        } else {
            Toast.makeText(this, "url is null", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the file starting at page 1, with horizontal swiping and no minimap. This activity
     * receives the page, load and draw events.
     */
    private void displayFromFile(File file) {
        pdfView.fromFile(file)
                .defaultPage(1)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .showMinimap(false)
                .swipeVertical(false)
                .enableSwipe(true)
                .load();
    }

    /**
     * Left empty; all setup for this screen happens in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Called by PDFView once the document has loaded; the page count is not used.
     */
    @Override
    public void loadComplete(int nbPages) {
        Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

}
