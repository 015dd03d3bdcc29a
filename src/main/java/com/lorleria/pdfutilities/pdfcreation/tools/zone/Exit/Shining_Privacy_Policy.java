package com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Splash;

/**
 * Shows the privacy policy page, whose address comes from the native library.
 */
public class Shining_Privacy_Policy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Splash.stringShiningJNIPrivacy());
    }
}
