/*
 * Serializable form that stores only a charset's name. On deserialization, readResolve looks the
 * charset up by that name and returns a StringFunnel built on it.
 */
package unnamed;

import java.io.Serializable;
import java.nio.charset.Charset;

public final class CharsetSerializationProxy implements Serializable {
    private static final long serialVersionUID = 0L;
    private final String charsetCanonicalName;

    public CharsetSerializationProxy(Charset charset) {
        this.charsetCanonicalName = charset.name();
    }

    private Object readResolve() {
        return new StringFunnel(Charset.forName(this.charsetCanonicalName));
    }
}
