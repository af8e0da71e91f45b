package com.hihonor.collectcenter.export;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.DebugLog;
import unnamed.Logger4;

/**
 * print adapter
 *
 */
public class PrintDisplayAdapter extends PrintDocumentAdapter {
    private static final String TAG = "PrintDisplayAdapter";

    private Context mContext;
    private CancellationSignal mCancellationSignal;
    private Uri mUri;

    /**
     * constructor method.
     *
     * @param context context
     * @param uri file uri
     */
    public PrintDisplayAdapter(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    /**
     * finish.
     */
    @Override
    public void onFinish() {
        super.onFinish();
    }

    /**
     * layout.
     *
     * @param oldAttributes oldAttributes
     * @param newAttributes newAttributes
     * @param cancellationSignal cancellationSignal
     * @param callback callback
     * @param extras extras
     */
    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
            CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        DebugLog.print(TAG, "onLayout() attrs=" + newAttributes);
        // Page count is left unknown because the source is copied byte for byte and never parsed;
        // layout always reports the content as unchanged (false).
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("JobName")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        callback.onLayoutFinished(info, false);
    }

    /**
     * start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * onWrite.
     *
     * @param pages pages
     * @param destination destination
     * @param cancellationSignal cancellationSignal
     * @param callback callback
     */
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
            CancellationSignal cancellationSignal, WriteResultCallback callback) {
        DebugLog.print(TAG, "onWrite()");
        // The signal is kept in a field so the background copy can poll it. Each task takes its
        // own signal when created, so a later onWrite does not affect a running task.
        mCancellationSignal = cancellationSignal;
        // The copy runs off the calling thread, so onWrite returns at once and the result comes
        // back through the callback.
        new PdfDeliverTask(destination, callback).execute();
    }

    /**
     * AsyncTask.
     */
    public class PdfDeliverTask extends AsyncTask<Void, Void, Void> {
        ParcelFileDescriptor mDescriptor;
        WriteResultCallback mCallback;
        final CancellationSignal mSignal = mCancellationSignal;

        public PdfDeliverTask(ParcelFileDescriptor descriptor, WriteResultCallback callback) {
            this.mDescriptor = descriptor;
            this.mCallback = callback;
        }

        /**
         * doInBackground.
         *
         * @param voids voids
         * @return always null
         */
        @Override
        public Void doInBackground(Void... voids) {
            try (InputStream in = mContext.getContentResolver().openInputStream(mUri)) {
                if (in == null) {
                    throw new IOException("Failed to open input stream");
                }

                try (OutputStream out =
                        new FileOutputStream(mDescriptor.getFileDescriptor())) {
                    byte[] buf = new byte[10240];
                    int cnt;
                    // Stops at end of stream, when read returns -1, or as soon as the job is
                    // cancelled. Bytes already written stay in the destination.
                    while ((cnt = in.read(buf)) >= 0
                            && !mSignal.isCanceled()) {
                        out.write(buf, 0, cnt);
                    }
                }

                // Checked again after the streams close so that a cancel arriving mid-copy reports
                // onWriteCancelled instead of finished.
                if (mSignal.isCanceled()) {
                    mCallback.onWriteCancelled();
                } else {
                    // The requested page ranges are ignored; the whole file is always reported as
                    // written.
                    mCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (IOException ioe) {
                // Any I/O error, including a null stream from the resolver, ends in onWriteFailed
                // with the exception message.
                Logger4.exception(TAG, "Failed to deliver content", ioe);
                mCallback.onWriteFailed(ioe.getMessage());
            }
            return null;
        }
    }
}
