package com.beltevex.application.pdfviewer.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.util.Logs;

/**
 * Shows a knowledge nugget PDF through the online PDF viewer. The PDF is the "knowledgeNuggetUrl"
 * extra, or else the nugget named by the "nuggetId" extra on the server.
 */
public class PdfViewerActivity extends BaseActivity {
    private static final String TAG = PdfViewerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        String pdfUrl = getIntent().getStringExtra(SalesDefines.IntentExtrasKeys.KNOWLEDGE_NUGGET_URL);
        if (pdfUrl == null) {
            pdfUrl = WebDefines.getRequestUrl(ModelEnums.PDF_URL, 0)
                    + getIntent().getIntExtra(SalesDefines.IntentExtrasKeys.NUGGET_ID, 0);
        }
        Logs.printLog(TAG, "pdf url  ==  " + pdfUrl);
        WebView webView = (WebView) findViewById(R.id.webViewPdf);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The PDF address is encoded so that it stays one "url=" parameter of the viewer.
        webView.loadUrl(SalesDefines.AppExternalUrl.GOOGLE_PDF_URL + Uri.encode(pdfUrl));
    }
}
