package com.bratemex.tcaree;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratemex.tcaree.utils.BaseActivity;
import com.bratemex.tcaree.utils.Settings;

/**
 * Shows a web page in a WebView. The int extra PURPOSE (a Purpose value) chooses the page; Help is
 * the online chat / help page on the web server.
 */
public class WebBrowserActivity extends BaseActivity {

    public enum Purpose {
        Help(1);

        private int value;

        private Purpose(int value) { this.value = value; }

        public int getValue() {
            return this.value;
        }
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());

        int purpose = getIntent().getIntExtra("PURPOSE", Purpose.Help.getValue());
        if (purpose == Purpose.Help.getValue())
            webView.loadUrl(Settings.getImageServerURL() + "/help");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
