/*
 * Gives a file Uri and a view intent that work across Android versions. From API 24 on, the Uri
 * comes from FileProvider and the intent is granted read permission; below that, a plain file Uri
 * is used and the intent is returned unchanged.
 */
package com.neu.si.ca_haerbin_renshe.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 适配Android7.0中的Uri.fromFile
 */

public class FileUtil24 {
    //获取文件uri适配7.0
    public static  Uri getUri24(Context context, File files,String applicationId){
        Uri data = null;
        if(files == null && context == null && applicationId==null){
            throw new NullPointerException("context or data or authority  is null");
        }
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N){
            // applicationId is used as the FileProvider authority, so it must match a provider
            // declared in the manifest.
            data = FileProvider.getUriForFile(context,applicationId,files);
        }else {
            data = Uri.fromFile(files);
        }
        return data;
    }
    //开启权限适配7.0
    public static Intent getIntent24(Intent intent){
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }
}
