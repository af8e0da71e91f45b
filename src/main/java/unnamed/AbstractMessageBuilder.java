/*
 * Base for message builders: holds the unknown fields, starting at x40.a, and requires build,
 * merge-from-message and merge-from-stream implementations.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable, ek4 {
    public x40 unknownFields = x40.a;

    public abstract ElementSource build();

    public abstract AbstractMessageBuilder mergeFromMessage(ao2 message);

    public abstract AbstractMessageBuilder mergeFromStream(cl0 input, KeyedEntryMap extensionRegistry) throws ee3;
}
