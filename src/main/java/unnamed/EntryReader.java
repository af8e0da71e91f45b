/*
 * Reads one asymmetric key parameter from a byte stream, or throws IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public interface EntryReader
{
    AsymmetricKeyParameter readEntry(ByteArrayInputStream inStream)
        throws IOException;
}
