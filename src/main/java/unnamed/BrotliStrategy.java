/*
 * Decompresses brotli or gzip response bodies and advertises both encodings on outgoing requests.
 * interceptResponse swaps the body for a decoding source and drops the Content-Encoding and
 * Content-Length headers. interceptRequest adds br and gzip to Accept-Encoding unless the header
 * is exactly br.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BrotliStrategy extends InterceptStrategy {
    @Override
    public String getName() {
        return "brotli";
    }

    @Override
    public final Response interceptResponse(Response httpResponse) {
        NetworkLog.logDebug("BrotliStrategy", "interceptResponse: brotli");
        // Responses that HttpBodyRules reports as having no body pass through untouched.
        if (!HttpBodyRules.hasBody(httpResponse)) {
            return httpResponse;
        }
        ResponseBody body = httpResponse.body();
        if (body == null) {
            NetworkLog.logDebug("BrotliStrategy", "interceptResponse: response body is null");
            return httpResponse;
        }
        String encoding = httpResponse.header("Content-Encoding");
        if (TextUtils.isEmpty(encoding)) {
            NetworkLog.logDebug("BrotliStrategy", "interceptResponse: response is not compressed");
            return httpResponse;
        }
        RealSource decodedSource;
        // Only an exact, case-sensitive single encoding is decoded; any other value, such as a
        // list of encodings, returns the response as is.
        if ("br".equals(encoding)) {
            ByteSource source = body.source();
            // The brotli decoder reads an InputStream, so the body's source is opened as a stream,
            // decoded, buffered and passed back through DescriptorResolver2 as a source.
            decodedSource = DescriptorResolver2.buffer(DescriptorResolver2.source(new BufferedInputStream(new BrotliDecoderStream(source.inputStream()))));
        } else if ("gzip".equals(encoding)) {
            ByteSource source = body.source();
            decodedSource = DescriptorResolver2.buffer(new GzipDecodingSource(source));
        } else {
            return httpResponse;
        }
        NetworkLog.logDebug("BrotliStrategy", "interceptResponse: response is compressed: Content-Encoding = " + encoding);
        // Length -1 marks the decoded length as unknown.
        ResponseBody newBody = ResponseBody.create(body.contentType(), -1L, decodedSource);
        ResponseBuilder builder = new ResponseBuilder(httpResponse);
        // Both headers describe the compressed bytes; keeping them would let a later stage decode
        // again or trust the wrong length.
        builder.headers.removeAll("Content-Encoding");
        builder.headers.removeAll("Content-Length");
        builder.body = newBody;
        return builder.build();
    }

    @Override
    public final Request interceptRequest(Request inputValue) {
        NetworkLog.logDebug("BrotliStrategy", "interceptRequest: brotli");
        String acceptEncoding = inputValue.headers().get("Accept-Encoding");
        NetworkLog.logDebug("BrotliStrategy", "interceptRequest: Accept-Encoding = " + acceptEncoding);
        // A missing header becomes br,gzip; gzip becomes gzip,br; any other value gets ,br,gzip
        // appended, so deflate becomes deflate,br,gzip.
        if (acceptEncoding == null) {
            Request.Builder builder = inputValue.newBuilder();
            builder.header("Accept-Encoding", "br,gzip");
            return builder.build();
        }
        if ("br".equals(acceptEncoding)) {
            return inputValue;
        }
        if ("gzip".equals(acceptEncoding)) {
            Request.Builder builder = inputValue.newBuilder();
            builder.header("Accept-Encoding", acceptEncoding.concat(",br"));
            return builder.build();
        }
        Request.Builder builder = inputValue.newBuilder();
        builder.header("Accept-Encoding", acceptEncoding.concat(",br,gzip"));
        return builder.build();
    }
}
