/*
 * Opens a fixed web address in a WebView with JavaScript and DOM storage on. If AppPrefs holds a
 * user agent, the WebView uses it. Back walks the page history before it leaves the screen.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;

// WhatsApp Web in a WebView, with the desktop user agent the settings hold.
public class ActivityWhatScan extends AppCompatActivity {
    public static final String WEB_URL = "https://web.whatsapp.com/";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_scan);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // The page is a script-driven web app, so it needs both settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // An empty agent string keeps the WebView's own user agent.
        if (!AppPrefs.getAgentString().isEmpty()) {
            settings.setUserAgentString(AppPrefs.getAgentString());
        }
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WEB_URL);
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the activity once the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
