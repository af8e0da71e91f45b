/*
 * Builds a readable failure message for an HttpURLConnection and disconnects the connection on
 * close. getErrorMessage returns null for any 2xx response. Otherwise it returns the URL and
 * status code followed by the error stream's body, or the IOException's message if reading fails.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String getErrorMessage() {
        boolean isSuccessful = false;
        try {
            // Integer division groups status codes by hundreds: 204 / 100 == 2 counts as success,
            // while 404 / 100 == 4 does not. If the code can't be read, isSuccessful stays false
            // and the failure path runs.
            if (this.connection.getResponseCode() / 100 == 2) {
                isSuccessful = true;
            }
        } catch (IOException unused) {
        }
        if (isSuccessful) {
            return null;
        }
        try {
            StringBuilder message = new StringBuilder();
            message.append("Unable to fetch " + this.connection.getURL() + ". Failed with " + this.connection.getResponseCode() + "\n");
            InputStream errorStream = this.connection.getErrorStream();
            // With no error stream there is no body to add, so only the URL-and-status line is
            // returned.
            if (errorStream == null) {
                return message.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            try {
                StringBuilder body = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips line endings, so each line gets '\n' added back.
                    body.append(readLine);
                    body.append('\n');
                }
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
                message.append(body.toString());
                return message.toString();
            } catch (Throwable th) {
                try {
                    bufferedReader.close();
                } catch (Exception unused3) {
                }
                throw th;
            }
        } catch (IOException e) {
            // The failure is logged and its message returned as the result instead of being
            // thrown.
            LottieLog.warnOnceWithCause("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }
}
