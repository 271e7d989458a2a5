/*
 * Downloads one Retrofit response body into the app's "download" folder while a non-cancelable
 * spinner dialog is shown, then hands the saved file to the subclass through openFile.
 * downloadFile first checks whether a file with the given name exists; if so, it opens that file
 * without any network request. Otherwise it enqueues the call, and on a 2xx response
 * writeResponseBodyToDisk streams the body to disk and records the target in the file field.
 * Failure paths delete a partial file, dismiss the dialog and toast a message, preferring a
 * URL-decoded "Error" response header. A Retrofit Call runs only once, so each instance serves a
 * single download.
 */
package com.neu.si.ca_haerbin_renshe.main.pdf.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbsDownloadManager {
    /**
     * When false, a successful download is saved but openFile is not called. A cached file is
     * opened regardless of this flag.
     */
    private boolean isOpen = false;
    private Context context;
    /**
     * The single request this manager runs; the dialog's cancel button cancels it.
     */
    private Call<ResponseBody> call;
    /**
     * Set only inside writeResponseBodyToDisk; onResponse reads it after that method returns to
     * open or delete the same path.
     */
    private File file;
    /**
     * Created anew by each downloadFile call; every exit path dismisses it only if it is still
     * showing.
     */
    private ProgressDialog dlDialog;

    public AbsDownloadManager(Context context, Call<ResponseBody> call, boolean isOpen) {
        this.context = context;
        this.isOpen = isOpen;
        this.call = call;
    }

    /**
     * Receives the downloaded or cached file on the thread that calls it, so subclasses that touch
     * views must switch to the UI thread themselves.
     */
    protected abstract void openFile(Context context, File file);

    /**
     * fileName is joined onto the download folder, so "abc.pdf" becomes <app
     * path>/download/abc.pdf.
     */
    public void downloadFile(final String fileName) {
        dlDialog = buildDlDialog();
        dlDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlDialog.setTitle("开始下载");
        dlDialog.setMessage("请耐心等待");
        // Back presses can't close the dialog; only the cancel button or the download outcome
        // dismisses it.
        dlDialog.setCancelable(false);
        dlDialog.setIndeterminate(false);
        dlDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A cancelled Retrofit call reports through onFailure, so cancelling also ends in
                // that callback's toast.
                call.cancel();
                dlDialog.dismiss();
            }
        });
        dlDialog.show();
        // Cache check: a file already at this path is opened at once and no request is sent.
        final File file = new File(getDownloadPath(context) + File.separator + fileName);
        if (file.exists()) {
            if (dlDialog != null && dlDialog.isShowing())
                dlDialog.dismiss();
            openFile(context, file);
            return;
        }
        new AsyncTask<Void, Long, Void>() {
            // Default toast text, replaced by a decoded "Error" header when the server sends one.
            String errorMsg = "下载失败";

            @Override
            protected Void doInBackground(Void... voids) {
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        boolean flag;
                        // Only a 2xx response has its body written; every other status goes to the
                        // error branch.
                        if (response.isSuccessful() && response.code() != 858) {
                            // Returns true without writing when the file already exists, and false
                            // on any I/O error while copying.
                            flag = writeResponseBodyToDisk(response.body(), fileName);
                            if (flag) {
                                if (isOpen) {
                                    // Passes the field set by writeResponseBodyToDisk, which names
                                    // the same path as the local file built above.
                                    openFile(context, AbsDownloadManager.this.file);
                                    if (dlDialog != null && dlDialog.isShowing())
                                        dlDialog.dismiss();
                                }
                            } else {
                                // Removes a partly written file so the next downloadFile does not
                                // mistake it for a cached copy.
                                if (AbsDownloadManager.this.file.exists()) {
                                    AbsDownloadManager.this.file.delete();
                                }
                                if (dlDialog != null && dlDialog.isShowing())
                                    dlDialog.dismiss();
                                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The header value is decoded as UTF-8; if decoding throws, the
                            // default text is kept.
                            String errorResult = response.headers().get("Error");
                            if (errorResult != null) {
                                try {
                                    errorMsg = URLDecoder.decode(errorResult, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Status 858 always shows the default text, overriding any "Error"
                            // header.
                            if (response.code() == 858) {
                                errorMsg = "下载失败";
                            }
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                            if (dlDialog != null && dlDialog.isShowing())
                                dlDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network errors and cancellation land here, and the throwable's message
                        // is shown as-is.
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                        if (dlDialog != null && dlDialog.isShowing())
                            dlDialog.dismiss();
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Creates <app path>/download on first use. The mkdirs result is not checked, so a missing
     * folder shows up later as an IOException that makes the write return false.
     */
    private File getDownloadPath(Context context) {
        File downloadPath = new File(AppSystem.getAppPath(context), "download");
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }
        return downloadPath;
    }

    private ProgressDialog buildDlDialog() {
        return new ProgressDialog(context);
    }

    /**
     * 写入流到文件
     *
     * @param body     响应体
     * @param fileName 文件名称
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        // Stores the path in the field so onResponse can open or delete the same file afterwards.
        file = new File(getDownloadPath(context) + File.separator + fileName);
        // An existing file is left untouched and reported as success.
        if (file.exists()) {
            if (dlDialog != null && dlDialog.isShowing()) {
                dlDialog.dismiss();
            }
            return true;
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = body.byteStream();
            // Copies in chunks of up to 4096 bytes, writing only the count each read returned
            // until read gives -1. For example, a 10000-byte body could be written as 4096, 4096
            // and 1808 bytes.
            byte[] fileReader = new byte[4096];
            fileOutputStream = new FileOutputStream(file);
            int index = 0;
            while ((index = inputStream.read(fileReader)) != -1) {
                fileOutputStream.write(fileReader, 0, index);
            }
            fileOutputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Streams are closed and the dialog dismissed on success and failure alike.
            closeStream(inputStream);
            closeStream(fileOutputStream);
            if (dlDialog != null && dlDialog.isShowing()) {
                dlDialog.dismiss();
            }
        }
    }

    /**
     * Close errors are only logged, so a failing close of one stream doesn't stop the other from
     * being closed.
     */
    private void closeStream(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
