/*
 * Merges another message's extension fields into this builder's set. The shared default set is
 * cloned before the first merge, with isCloned recording it, so merges write only into a private
 * copy. Later merges reuse that copy. The source's sorted entries are merged first, then its
 * overflow entries, each through mergeEntry.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensionSet extends AbstractMessageBuilder
        implements MessageOrBuilder {
    public ExtensionFieldSet extensions = ExtensionFieldSet.DEFAULT_INSTANCE;

    public boolean isCloned;

    public final void mergeFrom(ElementKey2 extendableMessage) {
        if (!this.isCloned) {
            this.extensions = this.extensions.clone();
            this.isCloned = true;
        }
        ExtensionFieldSet target = this.extensions;
        ExtensionFieldSet source = ElementKey2.extensionsOf(extendableMessage);
        // This call only forces a null check on target before it is used.
        target.getClass();
        SortedEntryMap entries = source.fields;
        for (int i = 0; i < entries.entryList.size(); i++) {
            target.mergeEntry((Map.Entry) entries.entryList.get(i));
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) entries.overflowEntries()) {
            target.mergeEntry(entry);
        }
    }
}
