/*
 * Fills a PropertiesConfig's properties from an input stream when used as a StreamHandler.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class PropertiesLoader implements StreamHandler {
    public final PropertiesConfig config;

    public PropertiesLoader(PropertiesConfig config) {
        this.config = config;
    }

    @Override
    public final void load(InputStream inputStream) throws IOException {
        // Keys read from the stream are added to the config's existing properties object. The
        // stream is not closed here.
        this.config.properties.load(inputStream);
    }
}
