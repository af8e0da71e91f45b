/*
 * Privileged action that opens the URL's input stream when run. Type 0 and every other type return
 * url.openStream(), and any IOException from it propagates to the caller.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedExceptionAction;

public final class UrlStreamOpener implements PrivilegedExceptionAction {
    public final URL url;
    public final int type;

    public UrlStreamOpener(URL url, int type) {
        this.type = type;
        this.url = url;
    }

    @Override
    public Object run() throws IOException {
        switch (this.type) {
            case 0: {
                return this.url.openStream();
            }
        }
        return this.url.openStream();
    }
}
