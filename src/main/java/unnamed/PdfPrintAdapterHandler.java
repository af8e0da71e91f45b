/*
 * Reacts to calls on a proxied layout callback, and only for onLayoutFinished does it start
 * writing the laid-out document to a PDF file. It cancels the first timer in the shared task state
 * and opens that state's pdfFile read-write. It then builds a dexmaker proxy for
 * WriteResultCallback whose calls go to a WriteResultListener, and passes the print job's page
 * ranges to the adapter's onWrite. Failure to build the proxy or open the file ends in the state's
 * writeCallback.onError; every call returns null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.android.dx.stock.ProxyBuilder;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Timer;

public final class PdfPrintAdapterHandler implements InvocationHandler {
    public final PrintJob printTask;
    public final PrintDocumentAdapter printAdapter;

    public PdfPrintAdapterHandler(PrintJob printTask, PrintDocumentAdapter printAdapter)
    {
        this.printTask = printTask;
        this.printAdapter = printAdapter;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Every other method name is ignored and returns null.
        if (method.getName().equals("onLayoutFinished")) {
            HtmlToPdfTask jsCallback  = printTask.callback;
            final HtmlToPdfTask state = jsCallback;
            // Timer.cancel discards the timer's scheduled tasks, so a pending task no longer fires
            // once layout has finished.
            Timer timerTask = state.timers[0];
            if (timerTask != null) {
                timerTask.cancel();
            }

            ParcelFileDescriptor pfd = null;
            try {
                // A missing file only logs here; pfd stays null and the error is reported after
                // the proxy is built.
                pfd = ParcelFileDescriptor.open(state.pdfFile, ParcelFileDescriptor.MODE_READ_WRITE);
            } catch (FileNotFoundException ignored) {
                Logger4.error("PdfFileUtils", "invoke:open File Not Found ");
            }
            Context context = state.context;
            Uri resultUri = state.resultUri;
            PageRange[] pageRanges = printTask.pageRanges;
            File pdfFolder = state.pdfFolder;
            WriteCallback callback = state.writeCallback;
            PrintDocumentAdapter.WriteResultCallback writeCallback = null;
            Logger4.error("PdfFileUtils", "onLayoutSuccess start");
            try {
                WriteResultListener handler = new WriteResultListener(callback, context, resultUri);
                File absoluteFolder = pdfFolder.getAbsoluteFile();
                ProxyBuilder<PrintDocumentAdapter.WriteResultCallback> builder = ProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class);
                // generated proxy classes are cached in a versioned subfolder
                File dexCache = new File(absoluteFolder, "v" + Integer.toString(1));
                dexCache.mkdir();
                // build generates a class at runtime into dexCache and throws IOException if it
                // cannot.
                writeCallback = builder.dexCache(dexCache).handler(handler).build();
            } catch (IOException e) {
                Logger4.error("PdfFileUtils", "WriteResultCallback IOException");
                callback.onError();
                return null;
            }

            // A failed open and a descriptor with no underlying FileDescriptor both end in onError
            // instead of a write.
            if (pfd == null || pfd.getFileDescriptor() == null) {
                Logger4.error("PdfFileUtils", "onLayoutSuccess:ParcelFileDescriptor is null!");
                callback.onError();
            } else {
                // The write result reaches the WriteResultListener through the generated proxy;
                // the new CancellationSignal is held by no other code.
                printAdapter.onWrite(pageRanges, pfd, new CancellationSignal(), writeCallback);
            }
        }
        return null;
    }
}
