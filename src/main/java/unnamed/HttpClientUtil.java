/*
 * Sends a byte array as an HTTP POST and wraps the outcome in an ObjectStreamParser holding a
 * status code, the body text and the response headers. postRequest calls createConnection, which
 * opens the URL, applies the socket factory through configureSsl for HTTPS and sets fixed headers
 * before the caller's; it then writes the body, reads the status and headers, and reads the body
 * with readResponse. Every failure becomes a negative code instead of an exception, and the
 * streams and connection are closed in finally on every path.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public abstract class HttpClientUtil {
    public static ObjectStreamParser postRequest(String s, HashMap hashMap, byte[] bArr) {
        if (TextUtils.isEmpty(s)) {
            // An empty URL yields -100 before any connection is opened.
            return new ObjectStreamParser(-100, "", null);
        }
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        Map map = null;
        // Starts at -103 so an unclassified IOException thrown before getResponseCode succeeds
        // still reports -103; once a real status has been read, that status is reported instead.
        int responseCode = -103;
        ObjectStreamParser objectStreamParser;
        try {
            try {
                try {
                    // The body length sets the Content-Length header, so it must match the bytes
                    // written below.
                    httpURLConnection = createConnection(s, bArr.length, hashMap);
                } catch (ValidationException unused) {
                    StatisticsLogger.warn("HttpClient", "PostRequest(byte[]): No ssl socket factory set!");
                    // ValidationException comes only from configureSsl when no socket factory
                    // could be built; it maps to -105.
                    return new ObjectStreamParser(-105, "", null);
                }
                if (httpURLConnection == null) {
                    return new ObjectStreamParser(-100, "", null);
                }
                outputStream = httpURLConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(bArr);
                bufferedOutputStream.flush();
                responseCode = httpURLConnection.getResponseCode();
                map = httpURLConnection.getHeaderFields();
                // readResponse catches its own IOException, so a failing body read still gives the
                // real status with an empty body.
                objectStreamParser = new ObjectStreamParser(responseCode, readResponse(httpURLConnection), map);
            } catch (IOException e) {
                // Codes by cause: peer unverified or handshake failure -106, unknown host -104,
                // timeout -102, malformed URL -108, refused connection stays -103.
                // MalformedURLException comes from new URL in createConnection and is caught here
                // because it is an IOException.
                int resultCode = -103;
                if (e instanceof SSLPeerUnverifiedException) {
                    StatisticsLogger.warn("HttpClient", "Certificate has not been verified,Request is restricted!");
                    resultCode = -106;
                } else if (e instanceof SSLHandshakeException) {
                    StatisticsLogger.warn("HttpClient", "Chain validation failed,Certificate expired");
                    resultCode = -106;
                } else if (e instanceof ConnectException) {
                    StatisticsLogger.warn("HttpClient", "Network is unreachable or Connection refused");
                } else if (e instanceof UnknownHostException) {
                    StatisticsLogger.warn("HttpClient", "No address associated with hostname");
                    resultCode = -104;
                } else if (e instanceof SocketTimeoutException) {
                    StatisticsLogger.warn("HttpClient", "failed to connect to this address,pls check url: time out");
                    resultCode = -102;
                } else if (e instanceof MalformedURLException) {
                    StatisticsLogger.warn("HttpClient", "Unknown protocol,pls check url");
                    resultCode = -108;
                } else {
                    StatisticsLogger.warn("HttpClient", "events PostRequest(byte[]): Exception=" + ModeState.describe(e));
                    resultCode = responseCode;
                }
                objectStreamParser = new ObjectStreamParser(resultCode, "", map);
            } catch (SecurityException unused) {
                StatisticsLogger.warn("HttpClient", "SecurityException with HttpClient. Please check INTERNET permission.");
                // SecurityException maps to -101; map may still be null if it was thrown before
                // the headers were read.
                objectStreamParser = new ObjectStreamParser(-101, "", map);
            }
        } finally {
            // Closed in reverse order of opening, and disconnect runs last, also when an early
            // return left the connection null.
            StreamUtils.closeQuietly(bufferedOutputStream);
            StreamUtils.closeQuietly(outputStream);
            StreamUtils.disconnect(httpURLConnection);
        }
        return objectStreamParser;
    }

    /**
     * Applies only to HTTPS connections; plain HTTP passes through unchanged.
     */
    private static void configureSsl(HttpURLConnection httpURLConnection) throws ValidationException {
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            SSLSocketFactory sSLSocketFactory = null;
            try {
                // The two specific catches must come before GeneralSecurityException, their
                // superclass; each failure is only logged and leaves the factory null.
                sSLSocketFactory = SslSocketFactories.create(AppContextHolder.getContext());
            } catch (NoSuchAlgorithmException unused) {
                StatisticsLogger.warn("HttpClient", "getSocketFactory(): Algorithm Exception!");
            } catch (KeyStoreException unused2) {
                StatisticsLogger.warn("HttpClient", "getSocketFactory(): Key Store exception");
            } catch (GeneralSecurityException unused3) {
                StatisticsLogger.warn("HttpClient", "getSocketFactory(): General Security Exception");
            } catch (IOException unused4) {
                StatisticsLogger.warn("HttpClient", "getSocketFactory(): IO Exception!");
            }
            // Turning a null factory into ValidationException stops the request instead of sending
            // it without the app's socket factory.
            if (sSLSocketFactory == null) {
                throw new ValidationException("No ssl socket factory set");
            }
            httpsURLConnection.setSSLSocketFactory(sSLSocketFactory);
            httpsURLConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
    }

    /**
     * Returns null only for an empty URL; the connection is configured but not yet connected.
     */
    public static HttpURLConnection createConnection(String urlPath, int contentLength, HashMap headers) throws IOException, ValidationException {
        if (TextUtils.isEmpty(urlPath)) {
            StatisticsLogger.info("HttpClient", "CreateConnection: invalid urlPath.");
            return null;
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlPath).openConnection();
        configureSsl(httpURLConnection);
        httpURLConnection.setRequestMethod("POST");
        // Connect and read timeouts are each 30 seconds.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(30000);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        httpURLConnection.setRequestProperty("App-Ver", "1.0.5.305");
        httpURLConnection.setRequestProperty("Connection", "close");
        // Caller headers are applied after the defaults, so a header with the same name replaces
        // the default value; entries with a null or empty key are skipped, and values must be
        // Strings or the cast fails.
        if (headers != null && headers.size() >= 1) {
            Set<Map.Entry> entrySet = headers.entrySet();
            for (Map.Entry entry : entrySet) {
                String str = (String) entry.getKey();
                if (str != null && !TextUtils.isEmpty(str)) {
                    httpURLConnection.setRequestProperty(str, (String) entry.getValue());
                }
            }
        }
        return httpURLConnection;
    }

    /**
     * Returns the whole body as text, or "" when the input stream cannot be read.
     */
    public static String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            // HttpURLConnection throws here for error statuses, which lands in the catch and gives
            // an empty body.
            inputStream = httpURLConnection.getInputStream();
            return FileUtils3.readAll(inputStream);
        } catch (IOException unused) {
            httpURLConnection.getResponseCode();
            if (StatisticsLogger.config.isLoggable(5)) {
                StatisticsLogger.warn("HttpClient", "When Response Content From Connection inputStream operation exception!");
            }
            return "";
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }
}
