/*
 * Presents a mail part as a stream source. getName reports the part's content type, and openStream
 * opens the part's raw content and decodes it when an encoding applies. Mail-layer exceptions
 * become I/O exceptions and are rethrown without being declared. part must be set before either
 * method is called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 模块名称: PartDataSource
 功能描述: 邮件部分
 */
public final class PartDataSource implements StreamContentSource {
    public StreamDataFetcher handler;
    public MailPart part;

    @Override
    public final String getName() {
        // Returned only when reading the content type fails with NestedException.
        String type = "application/octet-stream";

        try {
            return part.getContentType();
        } catch (NestedException e) {
            return type;
        }
    }

    @Override
    public final InputStream openStream() {
        try {
            InputStream inputStream;
            try {
                MailPart source = part;
                if (source instanceof ContentBodyPart) {
                    inputStream = ((ContentBodyPart) source).openContentStream();
                } else {
                    if (!(source instanceof ContentMessage)) {
                        throw new NestedException("Unknown part");
                    }
                    inputStream = ((ContentMessage) source).openContentStream();
                }
                // When an encoding applies, the raw stream is cast to ByteArrayInputStream, so
                // openContentStream must return one in that case; a null encoding returns the raw
                // stream unchanged.
                String encoding = ContentBodyPart
                        .checkEncoding(source, source.getEncoding());
                return encoding != null ? LineFolding
                        .decode((ByteArrayInputStream) inputStream, encoding) : inputStream;
            } catch (ChannelClosedException e) {
                throw new ChannelIOException(e.getMessage());
            } catch (NestedException ex) {
                IOException iOException = new IOException(ex.getMessage());
                iOException.initCause(ex);
                throw iOException;
            }
        } catch (Throwable thrown) {
            // Everything caught here, including the IOException built above, leaves the method
            // unchanged, even though openStream declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
