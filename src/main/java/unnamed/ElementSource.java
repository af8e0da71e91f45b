/*
 * Declares a message that reports its size, writes to an encoded output and yields builders.
 */
package unnamed;

public interface ElementSource extends MessageAccessor {
    AbstractMessageBuilder secondary();

    int size();

    void of(EncodedOutput output);

    AbstractMessageBuilder toBuilder();
}
