package com.selbevio.retail.delivery.ui.home;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;

/**
 * Shows one page shipped in the app's assets, named by the extra "resource" (the login screen's
 * agreement links: register_agreement.html, privacy_agreement.html).
 */
public class TaiheWebView extends BaseDarkActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taihe_webview);
        ButterKnife.bind(this);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("resource"));
    }
}
