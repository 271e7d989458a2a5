/*
 * Hosts a web page inside an activity and links it to native code through a JS bridge. onCreate
 * reads the required URL and title extras, builds the action bar, configures the TenWebView, seeds
 * a token cookie, loads the page and then registers named handlers that page scripts can call.
 * Native code answers the page by loading "javascript:J2J..." URLs. The goBackDoFunction field can
 * be switched by bridge calls among three back strategies, and it drives both the hardware back
 * key and the action-bar back button. Photo uploads and QR scans both start other activities and
 * come back through onActivityResult; pending upload callbacks wait in fields until they are
 * answered.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.j2jlib.R;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.webview.bean.ParamResult;
import com.neusoft.si.j2jlib.webview.bean.TokenParam;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

/**
 * WebView 基类
 */
public class BaseSiWebViewActivity extends SiActivity {

    private final String TAG = "BaseSiWebViewActivity";

    /**
     * A horizontal bar added as a child of the web view in onCreate. TenWebChromeClient shows,
     * updates and hides it as the page loads.
     */
    private ProgressBar progressbar;
    protected TenWebView myWebView; // 主WebView
    /**
     * Null until a bridge call sets a strategy. While it is null, the back key falls back to
     * onBackPressed and the action-bar back button does nothing.
     */
    protected OnGoBackDoInterface goBackDoFunction; // 返回键和标题栏返回按钮执行的动作

    /**
     * Both URL and title are required: onCreate finishes the activity when either one is empty.
     * syncCookie also reads URL, so it must be set before initWebView runs.
     */
    protected String URL;     // 加载地址
    protected String title;
    /**
     * 启动参数：加载地址
     */
    public static final String INTENT_PARAM_URL = "INTENT_PARAM_URL";  // 加载地址key
    /**
     * 启动参数：标题栏标题
     */
    public static final String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE"; // 标题栏标题key

    /**
     * Closes the activity without looking at the web history.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_NATIVE = new OnGoBackDoInterface() {

        @Override
        public void invoke() {
            BaseSiWebViewActivity.this.onBackPressed();
        }
    };

    /**
     * Walks the web history before closing. For example, after moving from page A to page B, the
     * first back returns to A and the second closes the activity.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_WEB = new OnGoBackDoInterface() {

        @Override
        public void invoke() {
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                BaseSiWebViewActivity.this.onBackPressed();
            }
        }
    };
    /**
     * Leaves navigation to the page. The activity stays open, and only the page's script is told
     * that back was requested.
     */
    protected OnGoBackDoInterface GO_BACK_DO_FUNCTION_CUSTOM = new OnGoBackDoInterface() {

        @Override
        public void invoke() {
            // 通知js执行自定义的返回动作
            BaseSiWebViewActivity.this.myWebView.loadUrl("javascript:J2J.onCustomGoBackSuccessed()");
        }
    };

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_si_web_view);

        URL = getIntent().getStringExtra(INTENT_PARAM_URL);
        title = getIntent().getStringExtra(INTENT_PARAM_TITLE);

        // The return after finish stops all view setup, so myWebView stays null; onDestroy checks
        // for that.
        if (StrUtil.isEmpty(URL) || StrUtil.isEmpty(title)) {
            Toast.makeText(BaseSiWebViewActivity.this, "param missing", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The first listener runs the current back strategy, the second finishes the activity and
        // the third reloads the page.
        SiActionBar.getWebViewActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goBackDoFunction != null) {
                            goBackDoFunction.invoke();
                        }
                    }
                },
                title, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myWebView.reload();
                    }
                });

        // Must come after setContentView, because the view is looked up in that layout.
        myWebView = (TenWebView) findViewById(R.id.webview);
        myWebView.setDefaultHandler(new DefaultHandler());

        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Pinned to the top-left corner, full width and 23 pixels tall, so it sits above the page
        // content.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 23, 0, 0));
        myWebView.addView(progressbar);

        myWebView.setWebChromeClient(new TenWebChromeClient());

        // Runs before loadUrl, so the token cookie already exists when the first request is sent.
        initWebView(myWebView);

        myWebView.setDownloadListener(new MyWebViewDownLoadListener());

        myWebView.loadUrl(URL);

        // 注册js调本地的方法
        registerNativeMethod4J2J();
    }

    /**
     * Each handler performs its action and then answers the page with a null callback. If the
     * action throws, the exception is only logged and the page gets no callback. Subclasses
     * override this method and call super to add their own handlers.
     */
    protected void registerNativeMethod4J2J() {
        myWebView.registerHandler("Native.showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The bridge data is JSON decoded into ParamResult, and its param text becomes
                    // the toast message.
                    ParamResult result = JsonUtil.decode(data, ParamResult.class);
                    Toast.makeText(BaseSiWebViewActivity.this, result.getParam(), Toast.LENGTH_SHORT).show();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.killSelf", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // finish only schedules the activity's destruction, so the callback after it
                    // still reaches the page.
                    BaseSiWebViewActivity.this.finish();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // 设置标题栏标题
        myWebView.registerHandler("Native.setNativeTitle", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    ParamResult result = JsonUtil.decode(data, ParamResult.class);
                    BaseSiWebViewActivity.this.setActionBarTitle(result.getParam());
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.setActionBarBackFuctionNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFuctionNative();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.setActionBarBackFuctionWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFunctionWeb();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // The token is not sent in the callback. setNativeAccessToken pushes it separately through
        // a J2J.saveNativeAccessToken script call.
        myWebView.registerHandler("Native.requestGetToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setNativeAccessToken();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // In this class requestRefreshCookie only logs. Subclasses override it to resync the
        // cookie and notify the page.
        myWebView.registerHandler("Native.requestRefreshCookie", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.requestRefreshCookie();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        myWebView.registerHandler("Native.setActionBarBackFuctionCustom", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.setActionBarBackFunctionCustom();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        // Performs no native action; it only acknowledges the call.
        myWebView.registerHandler("Native.errorReload", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        // The scan result arrives later through onActivityResult and processAfterScan, not through
        // this callback.
        myWebView.registerHandler("Native.requestScanQrcode", new BridgeHandler() {


            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    BaseSiWebViewActivity.this.beginScanQRCode();
                    function.onCallBack(null);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    /**
     * Enables JavaScript, file access and storage for the page. The cache mode depends on whether
     * a network is present, and as its last step the method seeds the token cookie for URL.
     */
    private void initWebView(TenWebView webView) {
        com.tencent.smtt.sdk.WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is connected.
        if (activeNetInfo != null) {
            //有网络连接，使用默认缓存策略
            webSetting.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);
        } else {
            //没有网络连接，优先加载本地缓存
            webSetting.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/cache";
        Log.e("cacheDirPath==", cacheDirPath);
        // The database and the app cache share one directory under the app's private files folder.
        webSetting.setDatabasePath(cacheDirPath);
        webSetting.setAppCachePath(cacheDirPath);
        webSetting.setSupportMultipleWindows(true); // 允许多窗口

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 缩放操作
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setUseWideViewPort(true); // 支持viewport

        // 设置cookie
        syncCookie(this, URL, getSysInnerToken());
    }

    public void setActionBarTitle(String text) {
        // Needs the custom action-bar view built in onCreate; the title view is looked up inside
        // it.
        TextView viewById = (TextView) (getActionBar().getCustomView()
                .findViewById(R.id.actionBar_webView_title));
        viewById.setText(text);
    }

    public void setActionBarBackFuctionNative() {
        // The three setters below only swap the strategy object. The change takes effect on the
        // next back press.
        goBackDoFunction = GO_BACK_DO_FUNCTION_NATIVE;
    }

    public void setActionBarBackFunctionWeb() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_WEB;
    }

    public void setActionBarBackFunctionCustom() {
        goBackDoFunction = GO_BACK_DO_FUNCTION_CUSTOM;
    }

    /******************************* 关于token ********************************************/

    /**
     * 把当前token传给js
     */
    public void setNativeAccessToken() {
        TokenParam sysInnerToken = getSysInnerToken();
        String token = sysInnerToken.getTokenValue();
        // The token is placed inside single quotes in the script URL and is passed as text to the
        // page.
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + token + "')");
    }

    public void callRefreshCookieSuccessed() {
        // Tells the page that a cookie refresh has finished. Subclasses call it after they resync
        // the cookie.
        myWebView.loadUrl("javascript:J2J.onRefreshCookieSuccessed()");
    }

    public void requestRefreshCookie() {
        LogUtil.d(TAG, "BaseSiWebView requestRefreshCookie");
    }

    /**
     * 为webView加入cookie
     *
     * @param context 进程上下文
     * @param url     加入cookie的webView网址
     * @param param   cookie加入参数
     */
    protected void syncCookie(Context context, String url, TokenParam param) {

        try {
            LogUtil.d("Nat: webView.syncCookie.url", url);
            // ----- 基础设置 ------------------------------------------------------
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();// 声明cookieManager

            // ----- 设置修改开始 ------------------------------------------------------
            cookieManager.setAcceptCookie(true);// 允许cookie写入
            // Removal comes before setCookie, so the token cookie written below is not wiped out
            // and ends up as the only cookie.
            cookieManager.removeSessionCookie();// 移除会话cookie
            cookieManager.removeAllCookie(); // 移除所有的老cookie
            // ----- 设置修改结束 ------------------------------------------------------

            // ----- 日志操作 ------------------------------------------------------
            {
                String oldCookie = cookieManager.getCookie(url);// 获取老cookie
                if (oldCookie != null) { // 老cookie非空判断
                    LogUtil.d("Nat: webView.syncCookieOutter.oldCookie", oldCookie);
                }
            }

            // ----- 设置cookie的值 ------------------------------------------------------
            String cookieValue = (String.format(param.getTokenKey() + "=%s", param.getTokenValue()) + String.format(";domain=%s",
                    getDomainName(url)) + String.format(";path=%s", "/"));
            // The domain comes from getDomainName, so the cookie also applies to other hosts of
            // the same domain.
            cookieManager.setCookie(url, cookieValue);

            // ----- 同步cookie ------------------------------------------------------
            @SuppressWarnings("deprecation")
            CookieSyncManager instance = CookieSyncManager.getInstance();
            // Flushes the cookie store so the new cookie is in place before the page uses it.
            instance.sync();

            // ----- 日志操作 ------------------------------------------------------
            String newCookie = cookieManager.getCookie(url); // 获取新cookie
            if (newCookie != null) { // 新cookie非空判断
                LogUtil.d("Nat: webView.syncCookie.newCookie", newCookie);
            }
        } catch (Exception ex) {
            LogUtil.e("Nat: webView.syncCookie failed", ex.toString());
        }
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    /**
     * 写入cookie和传给js的token，子类可重写
     *
     * @return
     */
    public TokenParam getSysInnerToken() {
        // Default token: key "token" and a value made of a fixed prefix plus the current epoch
        // milliseconds, so every call returns a new value. Subclasses override this.
        TokenParam result = new TokenParam();
        result.setTokenKey("token");
        result.setTokenValue("BaseSiWebViewToken" + new Date().getTime());
        return result;
    }

    /********************************** 关于底层android事件 *******************************************/
    // 这个是底层的 back 按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key in both branches, including when onBackPressed is called
        // directly, so the system's own back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 底层的activity返回事件
            if (goBackDoFunction != null) {
                goBackDoFunction.invoke();
            } else {
                onBackPressed();
            }

            // 此处禁止activity底层自带的goBack事件
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**************************** webChromeClient ************************************************/
    class TenWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView mWebView, int newProgress) {
            // At 100 the bar hides. Below 100 it is shown again if hidden and updated; for
            // example, 40 makes it visible at 40.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(mWebView, newProgress);
        }

        //扩展浏览器上传文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // Holds the single-Uri callback until onActivityResult or onResume answers it.
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        @Override
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            Log.i("test", "openFileChooser 3");
            mUploadMessage = uploadMsg;
            //选择图片
            choosePicture();
        }


        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true tells the engine that the app will answer uploadMsg itself.
            Log.i("test", "openFileChooser 4:" + uploadMsg.toString());
            // Holds the multi-Uri callback until onActivityResult or onResume answers it.
            mUploadMessages = uploadMsg;
            //选择图片
            choosePicture();

            return true;
        }
    }

    //<--- 多图片上传--->>
    private ValueCallback<Uri> mUploadMessage;
    /**
     * At most one callback of each kind is pending. Each one is answered once and then set to
     * null.
     */
    private ValueCallback<Uri[]> mUploadMessages;

    /**
     * Android delivers onActivityResult before onResume. After a successful pick the fields are
     * already null here; after a cancel they are still set, so they are answered with null and the
     * page's chooser is released.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (null != mUploadMessages) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
    }

    private void choosePicture() {
        // Allows up to nine photos, with camera and GIFs and no preview. The result comes back
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK. Any other result leaves pending upload callbacks for
        // onResume to clear.
        if (resultCode == RESULT_OK && requestCode == SCAN_CODE) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String value = extras.getString("value");
                // Ignores a missing value and the scanner's fixed text it is compared against;
                // only other values reach the page.
                if (value != null && !"无法识别".equals(value)) {
                    processAfterScan(value);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {

            if (mUploadMessage != null) {

                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                    // The single-Uri callback takes only the first selected photo.
                    Uri result = getImageContentUri(this, new File(photos.get(0)));
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
            }


            if (mUploadMessages != null) {

                if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);

                    // One content Uri per selected path, kept in selection order. For example,
                    // three photos give an array of length three.
                    Uri[] selectedResults = new Uri[photos.size()];

                    for (int i = 0; i < photos.size(); i++) {
                        selectedResults[i] = getImageContentUri(this, new File(photos.get(i)));
                        Log.e("photos" + i, photos.get(i));
                        Log.e("selectedResults" + i, selectedResults[i].toString());
                    }
                    mUploadMessages.onReceiveValue(selectedResults);
                    mUploadMessages = null;
                } else {
                    mUploadMessages.onReceiveValue(null);
                }
            }
        }
    }

    //<--- 多图片上传--->>

    /********************************** 扫一扫 *******************************************/

    // 跳转到二维码页面的请求码
    private int SCAN_CODE = 888;

    private void beginScanQRCode() {
        // Starts the zxing capture screen with SCAN_CODE, so its result is routed to the scan
        // branch of onActivityResult.
        Intent it = new Intent();
        it.setClass(this, CaptureActivity.class);
        startActivityForResult(it, SCAN_CODE);
    }


    /**
     * 扫码返回结果传到js
     */
    private void processAfterScan(String qrcodeResult) {
        // JSONObject.quote returns a quoted, escaped string literal, so scanned text with quotes
        // or line breaks stays one valid script argument. For example, ab"c becomes "ab\"c".
        myWebView.loadUrl("javascript:J2J.onQrcodeScanSuccessed(" + JSONObject.quote(qrcodeResult) + ")");
    }

    /********************************** 扫一扫 结束 *******************************************/
    public static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed in both branches before the method returns.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Downloads are not handled in the app: the URL is handed to whichever app responds to
     * ACTION_VIEW.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁webView
        if (myWebView != null) {
            // Null when onCreate returned early because of missing extras. The web view is
            // destroyed before super.onDestroy.
            myWebView.destroy();
        }
        super.onDestroy();
    }
}
