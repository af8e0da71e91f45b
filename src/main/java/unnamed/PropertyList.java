/*
 * Ordered list of settable properties that are applied one after another to a bean from buffered
 * tokens.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.ArrayList;

public final class PropertyList {
    public final ArrayList properties;

    public PropertyList() {
        this.properties = new ArrayList();
    }

    public PropertyList(ArrayList props) {
        // The given list is used directly, so later additions show up in the caller's list too.
        this.properties = props;
    }

    public final void applyProperties(DeserializationContext ctxt, Object bean, BufferedTokens jp) {
        ArrayList list = this.properties;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SettableProperty property = (SettableProperty) list.get(i);
            // Each property gets a fresh reader over the same buffered tokens, advanced to the
            // first token, so every property reads the buffer from its start.
            TokenReader reader = jp.openReader(jp.codec);
            reader.nextToken();
            property.readAndSet(reader, ctxt, bean);
        }
    }

    public void addProperty(SettableProperty property) {
        this.properties.add(property);
    }
}
