package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1Encodable;

/**
 * A data source that can be opened as a stream and that reports its size as an int.
 */
public interface	InputStreamSource
		extends ASN1Encodable,
		SourceOpener {
/**
 * Return an {@link InputStream InputStream}	to
 * the	underlying data	source.
 *
 * @return	an
 *
 * {@link InputStream InputStream}	to
 *
 * the	underlying source.
 * @throws IOException
 *             if the
 *
 * {@link InputStream}	cannot
 *
 * be	created.
 */
InputStream openInputStream() throws IOException;

int getSize();
}
