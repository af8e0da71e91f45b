/*
 * Builds message objects from a stream that holds one length-prefixed message. parseFrom reads a
 * varint length, parses from a view bounded by that length, and lets resolve pick the message
 * class from the kind fixed at construction. It then calls a(0) on the input and checks that the
 * result is initialized. Failures surface as ee3, and when a message was already built it is
 * attached to the exception.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MessageParser implements ResultProvider {
    /**
     * Fixed at construction, and it selects the message class in resolve for every parse done by
     * this instance.
     */
    public final int kind;

    static {
        // reading the field makes sure KeyedEntryMap is initialized first
        int initFlag = KeyedEntryMap.initFlag;
    }

    public MessageParser(int i) {
        this.kind = i;
    }

    /**
     * Returns quietly for null or initialized messages. Otherwise it throws ee3 carrying the rs7
     * message text, with the incomplete message attached through b.
     */
    public static void throwIfError(ElementSource message) throws ee3 {
        if (message == null || message.isInitialized()) {
            return;
        }
        rs7 cause;
        if (message instanceof HashCachedBase) {
            cause = new rs7();
        } else {
            cause = new rs7();
        }
        ee3 exception = new ee3(cause.getMessage());
        exception.b(message);
        throw exception;
    }

    @Override // unnamed.ResultProvider
    public final Object resolve(cl0 codedInputStream, KeyedEntryMap keyedEntryMap) {
        switch (this.kind) {
            case 0:
                return new MemoryItemInfo(codedInputStream);
            case 1:
                return new Kind1Message(codedInputStream);
            case 2:
                return new Kind2Message(codedInputStream, keyedEntryMap);
            case 3:
                return new ItemList2(codedInputStream, keyedEntryMap);
            case 4:
                return new ItemInfo2(codedInputStream);
            case 5:
                return new Kind5Message(codedInputStream, keyedEntryMap);
            case 6:
                return new Kind6Message(codedInputStream, keyedEntryMap);
            case 7:
                return new Kind7Message(codedInputStream, keyedEntryMap);
            case 8:
                return new Kind8Message(codedInputStream, keyedEntryMap);
            case 9:
                return new Kind9Message(codedInputStream, keyedEntryMap);
            case 10:
                return new Kind10Message(codedInputStream, keyedEntryMap);
            case 11:
                return new Kind11Message(codedInputStream, keyedEntryMap);
            case 12:
                return new Kind12Message(codedInputStream, keyedEntryMap);
            case 13:
                return new Kind13Message(codedInputStream, keyedEntryMap);
            case 14:
                return new Kind14Message(codedInputStream, keyedEntryMap);
            case 15:
                return new Kind15Message(codedInputStream, keyedEntryMap);
            case 16:
                return new Kind16Message(codedInputStream, keyedEntryMap);
            case 17:
                return new Kind17Message(codedInputStream, keyedEntryMap);
            case 18:
                return new Kind18Message(codedInputStream, keyedEntryMap);
            case 19:
                return new Kind19Message(codedInputStream);
            case 20:
                return new Kind20Message(codedInputStream);
            case 21:
                return new Kind21Message(codedInputStream, keyedEntryMap);
            case 22:
                return new Kind22Message(codedInputStream, keyedEntryMap);
            case 23:
                return new Kind23Message(codedInputStream, keyedEntryMap);
            case 24:
                return new Kind24Message(codedInputStream, keyedEntryMap);
            case 25:
                return new Kind25Message(codedInputStream, keyedEntryMap);
            case 26:
                return new Kind26Message(codedInputStream, keyedEntryMap);
            case 27:
                return new Kind27Message(codedInputStream);
            default:
                return new DefaultKindMessage(codedInputStream, keyedEntryMap);
        }
    }

    /**
     * If the stream is already at its end before the length byte, this returns null without error,
     * because throwIfError lets null pass.
     */
    public final ElementSource parseFrom(ByteArrayInputStream stream, KeyedEntryMap keyedEntryMap) throws ee3 {
        ElementSource message;
        parse: {
            int size;
            try {
                size = stream.read();
                if (size == -1) {
                    message = null;
                    break parse;
                }
                // the length prefix is a varint; read the remaining bytes if the first one continues
                if ((size & 0x80) != 0) {
                    // For example, bytes 0xAC 0x02 decode as 0x2C | (0x02 << 7) = 44 + 256 = 300.
                    size &= 0x7f;
                    int shift = 7;
                    varint: while (true) {
                        // After the fifth byte, shift is 35 and the 32-bit size is complete. Up to
                        // five more continuation bytes are read and dropped, and if the tenth byte
                        // still has its high bit set, the varint is malformed.
                        if (shift >= 32) {
                            // skip the high bytes of a 64-bit varint
                            for (; shift < 64; shift += 7) {
                                int next = stream.read();
                                if (next == -1) {
                                    // End of stream inside the varint throws the ee3 returned by
                                    // c().
                                    throw ee3.c();
                                }
                                if ((next & 0x80) == 0) {
                                    break varint;
                                }
                            }
                            throw new ee3("CodedInputStream encountered a malformed varint.");
                        }
                        int next = stream.read();
                        if (next == -1) {
                            throw ee3.c();
                        }
                        size |= (next & 0x7f) << shift;
                        if ((next & 0x80) == 0) {
                            break;
                        }
                        shift += 7;
                    }
                }
            } catch (IOException e) {
                // An IOException while reading the length is rethrown as ee3 with the same message
                // text.
                throw new ee3(e.getMessage());
            }
            // The decoded size bounds the view handed to the parser.
            LengthLimitedStream limited = new LengthLimitedStream(stream, size);
            cl0 input = new cl0(limited);
            message = (ElementSource) resolve(input, keyedEntryMap);
            try {
                // Runs after the message is built. If it throws ee3, the built message is attached
                // before the rethrow.
                input.a(0);
            } catch (ee3 e) {
                e.b(message);
                throw e;
            }
        }
        // Runs last, so a message that reads cleanly but reports itself as not initialized still
        // fails.
        throwIfError(message);
        return message;
    }
}
