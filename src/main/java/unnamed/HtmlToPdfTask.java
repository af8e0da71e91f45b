package unnamed;

import android.content.Context;
import android.net.Uri;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.webkit.WebView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One html-to-pdf conversion (PdfFileUtils.htmlText2pdf), run on the main looper: the html is laid
 * out in a WebView whose PrintJob client prints all pages to pdfFile once the page has loaded.
 * The timer in timers[0] reports onError unless layout finishes first (PdfPrintAdapterHandler
 * cancels it); pdfFolder holds the generated proxy classes.
 */
public final class HtmlToPdfTask implements Runnable {
    /** How long the page may take to load and lay out before the conversion counts as failed. */
    private static final long LAYOUT_TIMEOUT_MS = 30000L;

    public final WriteCallback writeCallback;
    public final Timer[] timers;
    public final File pdfFile;
    public final Context context;
    public final Uri resultUri;
    public final File pdfFolder;
    public final String html;

    public HtmlToPdfTask(WriteCallback writeCallback, Timer[] timers, File pdfFile, Context context, Uri resultUri,
            File pdfFolder, String html) {
        this.writeCallback = writeCallback;
        this.timers = timers;
        this.pdfFile = pdfFile;
        this.context = context;
        this.resultUri = resultUri;
        this.pdfFolder = pdfFolder;
        this.html = html;
    }

    @Override
    public void run() {
        WebView webView = new WebView(context);
        // Colour, A4 at 300x300 dpi with no minimum margins, as the app's print jobs use.
        PrintAttributes printAttributes = new PrintAttributes.Builder().setColorMode(2)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("id", "print", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        webView.setWebViewClient(new PrintJob(this, webView, printAttributes, new PageRange[] {PageRange.ALL_PAGES}));
        Timer timer = new Timer();
        timers[0] = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger4.error("PdfFileUtils", "html2pdf timeout");
                writeCallback.onError();
            }
        }, LAYOUT_TIMEOUT_MS);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
