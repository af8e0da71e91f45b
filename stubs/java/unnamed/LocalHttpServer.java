package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLServerSocketFactory;

import org.json.JSONException;

/**
 * The HTTP side of the server stand-ins (AiCloudServer, UpdateServer): a small HTTP/1.1 server on
 * this machine's loopback address, one request per connection, that hands each request's path,
 * headers and body to the stand-in and writes its answer back.
 */
public abstract class LocalHttpServer implements Runnable {
    private final ServerSocket serverSocket;
    private final String scheme;

    protected LocalHttpServer(ServerSocketFactory factory, String name) throws IOException {
        serverSocket = factory.createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        scheme = factory instanceof SSLServerSocketFactory ? "https" : "http";
        Thread thread = new Thread(this, name);
        thread.setDaemon(true);
        thread.start();
    }

    public String getBaseUrl() {
        return scheme + "://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    /** The answer to one request: status, content type and body. */
    protected static final class Answer {
        final int status;
        final String contentType;
        final String body;

        protected Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Answers a POST or GET to path; headers are keyed in lower case. */
    protected abstract Answer answer(String path, Map<String, String> headers, String body) throws JSONException;

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                serve(socket);
            } catch (IOException e) {
                Logger4.info("LocalHttpServer", "connection ended: " + e.getMessage());
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        for (int read = 0; read < body.length; ) {
            int count = in.read(body, read, body.length - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        Answer answer;
        try {
            answer = answer(requestLine.length > 1 ? requestLine[1] : "", headers, new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            answer = new Answer(400, "text/plain", "");
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + answer.status + (answer.status == 200 ? " OK" : " Error") + "\r\nContent-Type: "
                + answer.contentType + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int value = in.read(); value >= 0 && value != '\n'; value = in.read()) {
            if (value != '\r') {
                line.write(value);
            }
        }
        return line.toString("UTF-8");
    }
}
