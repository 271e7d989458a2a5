/*
 * Offers and installs an update of the running package through dialogs, using the
 * com.squareup.okhttp client and BaseCallback. onCheckUpdateSuccess shows the subclass's prompt
 * only when the server's version code is higher. The gen* listeners either close that prompt or
 * start updateAPK. updateAPK streams the APK to a file on a worker thread with progress in KB,
 * accepts it only if its package name and signatures match the installed app, and then starts the
 * installer and exits. The prompt field is shared by every listener, so it must be built before
 * any of them runs.
 */
package com.neusoft.si.function.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.base.net.helper.ServerAddress;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the prompt dialog, the progress dialog and the update check; this class
 * handles the comparison, download, check and install.
 */
@Deprecated
public abstract class BaseUpdateHelper<T extends BaseCallback<UpdateInfo>> {

	/**
	 * Cast to Activity on every exit path, so callers must pass an Activity.
	 */
	private Context context;
	/**
	 * Replaced on each updateAPK call; the worker thread dismisses it when the download ends.
	 */
	private ProgressDialog updateDialog;
	/**
	 * Written by the download thread and read right after in the same thread to choose between
	 * install and retry.
	 */
	private boolean downloadSuccess;
	/**
	 * Null until onCheckUpdateSuccess builds it; the listeners dismiss it and the failure path
	 * shows it again.
	 */
	private AlertDialog checkUpdateDialog;
	private String pkgname;
	/**
	 * Installed version code, captured once and compared with the server's code.
	 */
	private int vcode;
	
	public BaseUpdateHelper(final Context context) {
		downloadSuccess = false;
		this.context = context;
		this.pkgname = context.getPackageName();
		this.vcode = AppSystem.getVersionCode(context);
	}

	public String getPkgname() {
		return pkgname;
	}

	public int getVcode() {
		return vcode;
	}
	
	/**
	 * @param updateInfo UpdateInfo 
	 * @return 获取取消按钮的文本
	 */
	public String genNegativeButtonText(final UpdateInfo updateInfo){
		// A forced update turns the negative button into an exit instead of a skip.
		if(updateInfo.isForce()){
			return "退出应用";
		}
		return "取消更新";
	}

	/**
	 * @param updateInfo UpdateInfo
	 * @return 返回一个View.OnClickListener
	 *         <p>获取确定按钮的点击监听事件<p>
	 */
	public View.OnClickListener genPositiveViewClickListener(final UpdateInfo updateInfo){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The prompt is dismissed before the progress dialog appears.
				checkUpdateDialog.dismiss();
				updateAPK(updateInfo);
			}
		};
	}
	/**
	 * @param updateInfo UpdateInfo
	 * @return 返回一个View.OnClickListener
	 *         <p>获取取消按钮的点击监听事件<p>
	 */
	public View.OnClickListener genNegativeViewClickListener(final UpdateInfo updateInfo){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a forced update, declining sends the exit broadcast and finishes the
				// Activity; for an optional one, only the prompt closes.
				if(updateInfo.isForce()){
					//强制更新时取消即退出应用
					// 关闭提示框
					checkUpdateDialog.dismiss();
					// 发送finish系统app的广播
					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);
					((Activity)context).finish();
				}else{
					//启动应用先不升级，但可升级
					checkUpdateDialog.dismiss();
				}
			}
		};
	}
	
	/**
	 * @param updateInfo UpdateInfo
	 * @return 返回一个DialogInterface.OnClickListener
	 *         <p>获取确定按钮的点击监听事件<p>
	 */
	public DialogInterface.OnClickListener genPositiveDialogClickListener(final UpdateInfo updateInfo){
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Same confirm flow as the View listener, in dialog-button form.
				checkUpdateDialog.dismiss();
				updateAPK(updateInfo);
			}
		};
	}
	/**
	 * @param updateInfo UpdateInfo
	 * @return 返回一个DialogInterface.OnClickListener
	 *         <p>获取取消按钮的点击监听事件<p>
	 */
	public DialogInterface.OnClickListener genNegativeDialogClickListener(final UpdateInfo updateInfo){
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Mirrors the View listener: forced means exit, optional means just close.
				if(updateInfo.isForce()){
					//强制更新时取消即退出应用
					// 关闭提示框
					checkUpdateDialog.dismiss();
					// 发送finish系统app的广播
					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);
					((Activity)context).finish();
				}else{
					//启动应用先不升级，但可升级
					checkUpdateDialog.dismiss();
				}
			}
		};
	}
	
	public void onCheckUpdateSuccess(UpdateInfo updateInfo) {
		// Strictly greater is required: installed 20 with server 21 prompts, while server 20 shows
		// the already-latest toast.
		if (updateInfo.getVcode() > vcode) {
			checkUpdateDialog = buildCheckUpdateDialog(updateInfo);
			// Non-cancelable, so back or an outside tap cannot bypass the forced-exit choice.
			checkUpdateDialog.setCancelable(false);
			checkUpdateDialog.show();
		}else{
			Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onCheckUpdateFailure() {
		Toast.makeText(context, "检查更新失败，请检查您的网络连接",
				Toast.LENGTH_SHORT).show();
	}
	
	public void updateAPK(final UpdateInfo updateInfo) {
		updateDialog = buildUpdateDialog();
		updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updateDialog.setTitle("下载更新包(KB)");
		updateDialog.setCancelable(false);
		// 取消后停止下载，也不再安装或重新提示
		final AtomicBoolean cancelled = new AtomicBoolean();
		// The cancel button sets this call's flag, which the worker loop reads between chunks;
		// after a cancel there is no install and no reshown prompt.
		updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Set before any dialog work, so the download loop stops as early as possible.
				cancelled.set(true);
				if(updateInfo.isForce()){
					//强制更新时取消即退出应用
					// 关闭提示框
					checkUpdateDialog.dismiss();
					// 发送finish系统app的广播
					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);
					((Activity)context).finish();
				}else{
					//启动应用先不升级，但可升级
					checkUpdateDialog.dismiss();
				}
			}});
		updateDialog.show();
		// 开一条线程从网络下载apk更新
		new Thread(new Runnable() {
			public void run() {
				// The worker thread needs its own Looper before it can show the failure Toasts.
				Looper.prepare();
				File file = new File(AppSystem.getAppUpdatePath(context), "update.apk");
				// Deletes any previous update.apk so stale bytes never mix with the new download.
				if (file.exists())
					file.delete();
				InputStream is = null;
				OutputStream os = null;
				BufferedInputStream bis = null;
				try {  
					// The server URL is passed through ServerAddress.rewrite; the blocking execute
					// call is made on this background thread.
					Request req = new Request.Builder().url(ServerAddress.rewrite(updateInfo.getUrl()))
							.addHeader("Content-Type", "application/json")
							.build();
					ResponseBody body = new OkHttpClient().newCall(req).execute().body();
					is = body.byteStream();
					bis = new BufferedInputStream(is);
					// 下载更新包
					os = new FileOutputStream(file);
					
					// 1KB 的读取缓冲区
					int byteRead = 0;
					long totalRead = 0;
					byte[] buffer = new byte[1024];
					// Reads in 1 KB chunks until end of stream or until the flag is set.
					while (!cancelled.get() && (byteRead = bis.read(buffer)) != -1) {
						totalRead = totalRead + byteRead;
						os.write(buffer, 0, byteRead);
						//更新进度
						updateDialog
								.setMax(new Long(updateInfo.getSize() / 1024).intValue());
						updateDialog.setProgress(new Long(totalRead / 1024)
								.intValue()); // 已经下载文件大小(KB)
					}
					os.flush();
					os.close();
					bis.close();
					is.close();
					// Install is allowed only if not cancelled and the APK matches the installed
					// package name and signatures.
					downloadSuccess = !cancelled.get() && matchesInstalledPackage(file);
				} catch (FileNotFoundException e) {
					Toast.makeText(
							context,
							"更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(
							context,
							"更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
				} finally {
					// Covers the paths where an exception skipped the explicit closes; streams
					// already closed are closed again harmlessly.
					closeQuietly(bis, os);
					//不管是否下载成功，都把等待的进度条给去掉
					if(updateDialog.isShowing()){
						// The cancel button may already have dismissed it, hence the check.
						updateDialog.dismiss();
					}
				}
				if (downloadSuccess) {
					// 调用系统自带的安装程序进行安装
					Intent innerIntent = new Intent(Intent.ACTION_VIEW);
					// Hands the downloaded file to the system installer through a file URI and the
					// APK MIME type.
					innerIntent.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					context.startActivity(innerIntent);
				}
				// A successful hand-off is followed by exiting the app through the same
				// broadcast-and-finish path.
				if(downloadSuccess){
					// 发送finish系统app的广播
					Intent intent = new Intent();
					intent.setAction("com.neusoft.si.action.EXIT");
					context.sendBroadcast(intent);
					((Activity)context).finish();
				}else if(!cancelled.get()){
					//下载失败，重新显示更新提示框
					Toast.makeText(
							context,
							"更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
					// On an uncancelled failure the prompt is reshown through the main looper,
					// since dialogs belong to the UI thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							checkUpdateDialog.show();
						}
					});
				}
				// Keeps this thread's message loop running so its Toasts are delivered.
				Looper.loop();
			}
		}).start();
	}
	
	/** 关闭各个流（可为 null），一个关闭失败不影响其余的 */
	static void closeQuietly(Closeable... streams) {
		for (Closeable stream : streams) {
			try {
				// A stream is null when the failure came before it was created, for example when
				// the request throws before bis or os exist.
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The package name must match the installed app, and the signature sets must be equal, with
	 * order and duplicates ignored through HashSet.
	 */
	private boolean matchesInstalledPackage(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejects a file that could not be parsed, one that carries no signatures, or one for a
		// different package.
		if (archive == null || archive.signatures == null || !pkgname.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(pkgname, PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// Without an installed package there is no reference to compare, so the file is
			// rejected.
			return false;
		}
	}

	/**
	 * Its result becomes the shared prompt, shown non-cancelable by onCheckUpdateSuccess.
	 */
	public abstract AlertDialog buildCheckUpdateDialog(final UpdateInfo updateInfo);
	/**
	 * Created fresh on each updateAPK call and then styled and shown by this class.
	 */
	public abstract ProgressDialog buildUpdateDialog();
	public abstract void checkUpdate();
}
