/*
 * Opens an input stream from the first Context argument on the AsyncTask background thread and
 * returns it as the task result. The mode given at construction picks a switch branch, but the
 * shown branches do the same work.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;

public final class StreamLoadTask extends AsyncTask {

    public final int mode;

    public StreamLoadTask(int n) {
        mode = n;
    }

    @Override
    public final void onPreExecute() {
        // In either mode, only the current thread's name is read and then discarded. No task state
        // changes here.
        switch (mode) {
            case 0:
                Thread.currentThread().getName();
                break;
            default:
                Thread.currentThread().getName();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        InputStream inputStream = null;
        switch (mode) {
            case 0: {
                // params must be a Context array with at least one element. The cast and the index
                // sit outside the try, so a wrong argument throws instead of being logged.
                Context[] contexts = (Context[]) params;
                System.currentTimeMillis();
                try {
                    inputStream = StreamLoader.openStream(contexts[0]);
                } catch (Exception e) {
                    // An exception while opening is logged under the tag ci8, and inputStream
                    // stays null. The task's result is therefore null whenever opening failed.
                    AppUtils3.logError("ci8", "doInBackground: exception : " + e.getMessage());
                }
                System.currentTimeMillis();
                return inputStream;
            }
            default: {
                Context[] contexts = (Context[]) params;
                System.currentTimeMillis();
                try {
                    inputStream = StreamLoader.openStream(contexts[0]);
                } catch (Exception e) {
                    AppUtils3.logError("ci8", "doInBackground: exception : " + e.getMessage());
                }
                System.currentTimeMillis();
                return inputStream;
            }
        }

    }

}
