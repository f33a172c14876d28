/*
 * Hosts a JavaScript-enabled WebView that loads the page from Settings.getCwbUrl, showing a
 * progress dialog until the page finishes. When the page asks for a file, the chrome client stores
 * the WebView's callback and opens a system content picker. onActivityResult then hands the picked
 * Uri, or null on cancel, to whichever callback is pending and clears both.
 */
package com.bratemex.tcaree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratemex.tcaree.components.progress.ACProgressFlower;
import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;

public class CwbBrowserActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    private WebView webView;
    private ACProgressFlower loading;
    /**
     * Request code that ties picker results back to the pending file callback.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Single-Uri callback from the openFileChooser overloads; the array form below comes from
     * onShowFileChooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    private void loadForm() {
        webView.loadUrl(Settings.getCwbUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        loading = new ACProgressFlower.Builder(this)
                .text(getString(R.string.yukleniyor_lutfen_bekleyiniz))
                .sizeRatio(0.5f)
                .themeColor(getProgressDialogTextColor())
                .textColor(getProgressDialogTextColor())
                .fadeColor(getProgressDialogBackColor())
                .bgColor(getProgressDialogBackColor())
                .build();
        // Shown before loading starts and dismissed in onPageFinished, so it covers the page load.
        loading.show();

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.dismiss();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView the app owns filePathCallback and will call it,
            // which onActivityResult does once the picker returns.
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is offered; the accept types in fileChooserParams are not applied.
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.title_file_dialog)), FILECHOOSER_RESULTCODE);
                return true;
            }

            // Single-Uri chooser hooks; the overloads differ only in the picker's MIME filter,
            // with the three-argument form limited to images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.title_file_dialog)), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.title_file_dialog)), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, getString(R.string.title_file_dialog)), FILECHOOSER_RESULTCODE);
            }
        });

        loadForm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if(requestCode==FILECHOOSER_RESULTCODE)
        {
            // A picker result with no pending callback is dropped.
            if (null == mUploadMessage && null == mFilePathCallback)
                return;
            // A cancelled pick or missing data gives null, which is still delivered so the WebView
            // can open a chooser again later.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (mUploadMessage != null)
                mUploadMessage.onReceiveValue(result);
            if (mFilePathCallback != null)
                mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            // Both are cleared so a later result can't reach a callback that was already answered.
            mUploadMessage = null;
            mFilePathCallback = null;

        }
    }
}
