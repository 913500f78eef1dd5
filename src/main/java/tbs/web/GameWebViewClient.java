package tbs.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.talrario.x5fit.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GameWebViewClient extends WebViewClient {

    public static final String TAG = "gamesdk_WebViewClient";
    /**
     * Receives the page callbacks; most of them dereference it without a null check, so it must be
     * set.
     */
    public BaseH5GameActivity activity;
    /**
     * May be null, in which case request interception is skipped.
     */
    public FirstPacketManager packetManager;

    public GameWebViewClient(BaseH5GameActivity activity, FirstPacketManager packetManager) {
        this.activity = activity;
        this.packetManager = packetManager;
    }

    @Override
    public void onPageFinished(WebView webView, final String s) {
        activity.onWebViewPageFinished(s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Log.d(TAG, "onPageStarted");
        super.onPageStarted(webView, s, bitmap);
        activity.onWebViewPageStarted(s);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.d(TAG, "onReceivedError");

        // Error code and description are logged only on API 23 and above. On 21 and 22 only the
        // URL is logged, and below 21 only the generic debug message appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(TAG, "onReceivedError request url: " + request.getUrl().toString()
                    + " code: " + error.getErrorCode() + " desc: " + error.getDescription());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "onReceivedError request url: " + request.getUrl().toString());
        }
        // The activity is notified before the error is reported, whatever the API level.
        activity.onWebViewReceivedError();
        WebErrorReporter.report(request, error, activity.getGameNameShow(), activity.isX5());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        WebErrorReporter.report(request, errorResponse, activity.getGameNameShow(), activity.isX5());
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.d(TAG, "onReceivedSslError");
        // The load is cancelled, so a page with a certificate error does not continue, but the
        // error is still reported afterwards.
        sslErrorHandler.cancel();
        super.onReceivedSslError(webView,sslErrorHandler,sslError);
        WebErrorReporter.report(webView, sslError, activity.getGameNameShow(), activity.isX5());
    }


    private InputStream openExternalFileStream(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = activity.getApplicationContext().getExternalFilesDir(path);
        if (file == null) {
            return null;
        }
        String absolutePath = file.getAbsolutePath();

        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(absolutePath);
        } catch (FileNotFoundException fileNotFoundException) {
            Log.d(TAG, "getFileStream : " + fileNotFoundException.getMessage());
        }
        return fileInputStream;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s)
    {
        return super.shouldInterceptRequest(webView,s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "shouldOverrideUrlLoading url: " + url);
        if (url.startsWith("weixin://")) {
            if (activity!=null && !activity.isFinishing()) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // Starting the intent fails when no app handles the scheme. A dialog then
                    // explains this, but only if the activity is not finishing.
                    if (activity!=null && !activity.isFinishing()) {
                        new AlertDialog.Builder(activity).
                                setTitle(R.string.cmgame_sdk_pay_title).
                                setMessage(R.string.cmgame_sdk_membership_failed_no_wx_install).
                                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                }
                return true;
            } else {
                return true;
            }
        }
        // http and https links are loaded in this same view instead of being left to default
        // handling, so navigation stays inside the WebView.
        if (url.startsWith("http") || url.startsWith("https")) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // Requests to wx.tenpay.com carry a Referer taken from the h5pay_url preference, or
            // the fixed default when none is stored.
            if (url.contains("wx.tenpay.com")) {
                extraHeaders.put("Referer",  PreferencesUtils.getString("h5pay_url", "https://h5pay.example"));
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
        // Any other scheme is consumed and nothing is opened; for example, a tel: link does
        // nothing.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Interception happens only when a packet manager exists and reports itself enabled;
        // otherwise the request goes to the default handler.
        if (packetManager != null && packetManager.isEnable()) {
            String url = request.getUrl().toString();
            String type = "*";
            // Only the html pattern allows a query string. For example, page.html?v=2 becomes
            // text/html, while app.js?v=2 fails the endsWith check and keeps the * type.
            if (url.matches("(?:.+).html(\\?.*)?")) {
                type = "text/html";
            } else if (url.endsWith(".js")) {
                type = "application/javascript";
            } else if (url.endsWith(".css")) {
                type = "text/css";
            } else if (url.endsWith(".png")) {
                type = "image/png";
            } else if (url.endsWith(".jpg")) {
                type = "image/jpeg";
            }

            FileInputStream interceptResponseStream = packetManager
            .getInterceptResponseStream(url);
            // A null stream means the manager has no local copy, so the request falls through to
            // the network. A found stream is served with utf-8 as the encoding, whatever the type.
            if (interceptResponseStream != null) {
                return new WebResourceResponse(type, "utf-8",
                    interceptResponseStream);
            }
        }
        return super.shouldInterceptRequest(webView, request);
    }
}
