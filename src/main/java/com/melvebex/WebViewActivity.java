/*
 * Shows a WebView that immediately POSTs a hidden form, whose META_DATA field is
 * ConstantMethods.encryptedString, to a fixed registration URL. After each page loads, injected
 * script resizes the agreement preview and forces the agree button to show, and file downloads go
 * to DownloadManager. ConstantMethods.encryptedString must be set before the activity starts,
 * because it is read only once in onCreate.
 */
package com.melvebex;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melvebex.Utils.ConstantMethods;

public class WebViewActivity extends AppCompatActivity {

    public String encryptedData="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvebex.R.layout.activity_webview);
        WebView webView=findViewById(com.melvebex.R.id.webviewNew);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is required both for the form's auto-submit script and for the script
        // injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); //Deprecated feature

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        // Remote debugging of page contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Media on the loaded pages may start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Handle file download request via DownloadManager
                startDownload(url);
            }
        });

        webView.setWebViewClient(new WebViewClient()
        {
            // Runs after every page load, including the first inline page and each page the form
            // leads to, so the script has to tolerate pages that lack these elements.
            public void onPageFinished(WebView view, final String url){
                // The agreement div height is window.outerHeight minus 362 px; an outer height of
                // 1000 gives 638px. The rule is added to the first stylesheet, or to a new <style>
                // element when the page has none. It is appended at the end and marked !important,
                // so #btnAgreeDiv is shown even if earlier rules hide it.
                final String js = "javascript:(function() {\n" +
                        "            // Adjust the height of 'agreementpreviewDiv'\n" +
                        "            var agreementDiv = document.getElementById('agreementpreviewDiv');\n" +
                        "            if (agreementDiv) {\n" +
                        "                agreementDiv.style.height = (window.outerHeight - 362) + 'px';\n" +
                        "            }\n" +
                        "\n" +
                        "            // Check if a stylesheet exists, or create one\n" +
                        "            var sheet = window.document.styleSheets.length \n" +
                        "                ? window.document.styleSheets[0] \n" +
                        "                : (function() {\n" +
                        "                    var style = document.createElement('style');\n" +
                        "                    document.head.appendChild(style);\n" +
                        "                    return style.sheet;\n" +
                        "                })();\n" +
                        "\n" +
                        "            // Insert CSS rule for #btnAgreeDiv\n" +
                        "            if (sheet) {\n" +
                        "                sheet.insertRule('#btnAgreeDiv { display: block !important; }', sheet.cssRules.length);\n" +
                        "            }\n" +
                        "        })();".trim();
                // A "javascript:" URL runs the script inside the current page rather than
                // navigating away.
                view.loadUrl(js);
            }
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request)
            {
                // Returning the default result lets every link load inside this WebView instead of
                // opening an external browser.
                return super.shouldOverrideUrlLoading(view,request);

            }
        });

        // The inline script calls dataSubmition as soon as it is parsed, so the form is POSTed
        // without any user action; the function is hoisted, so calling it before its definition
        // works.
        String html="<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"ISO-8859-1\">" +
                "<title>Sample NESL Test</title>" +
                "</head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />" +
                "<body>" +
                "<form id=\"sampleForm\" name=\"sampleForm\" method=\"POST\">" +
                "<input type=\"hidden\" id=\"META_DATA\" name=\"META_DATA\" value=\""+ConstantMethods.encryptedString+"\">" +
                "<input type=\"hidden\" id=\"api-key\" name=\"api-key\" value=\"YOUR_API_KEY\">" +
                "<input type=\"hidden\" id=\"Authorization\" name=\"Authorization\" value=\"Basic YOUR_BASIC_AUTH_TOKEN\">" +
                "<input type=\"hidden\" id=\"clientID\" name=\"clientID\" value=\"YOUR_CLIENT_ID\">" +
                "<input type=\"hidden\" id=\"resp-url\" name=\"resp-url\" value=\"neslrsp.partner-hub.example?txnId=KA_Test_706\">" +
                "</form>" +
                "<script type=\"text/javascript\">dataSubmition();function dataSubmition() {document.sampleForm.action = 'https://stg.nesl.co.in/DDE_IU_Registration_V3/IUREG'; document.sampleForm.submit();}</script>" +
                "</body>" +
                "</html>";

        webView.loadData(html, "text/html", "UTF-8");

    }

    /**
     * Every download is saved under the same name, "downloadedFile", in the public Downloads
     * folder, whatever the URL or content type.
     */
    public final void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("File Download");
        request.setDescription("Downloading file...");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "downloadedFile");

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // If the download service cannot be obtained, the request is dropped without notice.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
