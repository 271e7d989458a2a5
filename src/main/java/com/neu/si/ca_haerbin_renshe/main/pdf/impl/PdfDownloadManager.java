/*
 * Concrete AbsDownloadManager whose openFile does nothing, so files downloaded or found cached
 * through it are saved but never shown.
 */
package com.neu.si.ca_haerbin_renshe.main.pdf.impl;

import android.content.Context;

import com.neu.si.ca_haerbin_renshe.main.pdf.base.AbsDownloadManager;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PdfDownloadManager extends AbsDownloadManager {
    public PdfDownloadManager(Context context, Call<ResponseBody> call, boolean isOpen) {
        super(context, call, isOpen);
    }

    @Override
    protected void openFile(Context context, File file) {

    }
}
