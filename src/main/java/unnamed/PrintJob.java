/*
 * Waits for the WebView to finish loading, then looks for a hosting Activity through its context
 * and gets the WebView's print adapter. It starts the adapter and asks it to lay out with the
 * given print attributes. The layout callback is a proxy generated at run time, and its calls are
 * forwarded to a PdfPrintAdapterHandler. The generated proxy code is cached under the task's
 * pdfFolder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;

import com.android.dx.stock.ProxyBuilder;

/**
 * Once the page has loaded, this client drives the WebView's print adapter through start and
 * layout. Every early exit reports through the task's write callback (onError).
 */
public final class PrintJob extends WebViewClient {
    public final HtmlToPdfTask callback;
    public final PrintAttributes printAttributes;
    public final PageRange[] pageRanges;
    public final WebView webView;

    public PrintJob(HtmlToPdfTask printJobState, WebView webView, PrintAttributes printAttributes, PageRange[] pageRangeArr) {
        this.callback = printJobState;
        this.webView = webView;
        this.printAttributes = printAttributes;
        this.pageRanges = pageRangeArr;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String tag = DimenUtils.TAG;
        WebView webView2 = this.webView;
        Context context = webView2.getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper. For example, a ContextThemeWrapper around an Activity resolves to that Activity
        // after one step. If no Activity is found, activity stays null and printing still goes
        // ahead.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                break;
            } else if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        HtmlToPdfTask printJobState = this.callback;
        // A finishing Activity stops the job before any print adapter is created.
        if (activity != null && activity.isFinishing()) {
            Logger5.error("PdfFileUtils", "HonorPrint onPageFinished: activity is finishing,so return");
            printJobState.writeCallback.onError();
            return;
        }
        PrintDocumentAdapter createPrintDocumentAdapter = webView2.createPrintDocumentAdapter("HnCollectCenter");
        if (createPrintDocumentAdapter == null) {
            Logger5.error("PdfFileUtils", "onPageFinished: mPrintAdapter is null");
            printJobState.writeCallback.onError();
            return;
        }
        // onStart must come before onLayout in the PrintDocumentAdapter lifecycle, and the failure
        // path below calls onFinish to balance it.
        createPrintDocumentAdapter.onStart();
        try {
            PrintAttributes printAttributes = this.printAttributes;
            // The handler gets this job and the adapter, so the layout results delivered to the
            // proxy can continue the print.
            PdfPrintAdapterHandler pdfPrintAdapterHandler = new PdfPrintAdapterHandler(this, createPrintDocumentAdapter);
            File absoluteFile = printJobState.pdfFolder.getAbsoluteFile();
            // Layout callback is created as a proxy whose generated classes are cached in a versioned directory
            ProxyBuilder<PrintDocumentAdapter.LayoutResultCallback> proxyFactory = ProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class);
            // The cache directory is pdfFolder/v1. The result of mkdir is not checked, so an
            // existing directory is reused.
            File cacheDir = new File(absoluteFile, "v" + Integer.toString(1));
            cacheDir.mkdir();
            // build() on the next line creates or loads the proxy class in this dex cache, which
            // is why it can throw the IOException caught below.
            proxyFactory.dexCache(cacheDir).handler(pdfPrintAdapterHandler);
            // The same attributes are passed as both the old and the new attributes.
            createPrintDocumentAdapter.onLayout(printAttributes, printAttributes, new CancellationSignal(), proxyFactory.build(), new Bundle());
        } catch (IOException e) {
            Logger5.error("PdfFileUtils", "DexCacheFile IOException");
            // onFinish closes the adapter that was started above before the error is reported.
            createPrintDocumentAdapter.onFinish();
            printJobState.writeCallback.onError();
        }
    }
}
