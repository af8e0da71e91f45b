/*
 * Turns a charstring byte array into one flat list of numbers and PathCommand objects, held in
 * data, which also serves as the operand stack. runCharString reads each byte and sends number
 * bytes to decodeNumber and operator bytes to readOperator. For bytes 10 and 29 it pops an index,
 * adds a bias and recurses into a local or global subroutine with reset false, so the same list
 * keeps growing. readOperator sums number pairs into capacity and offset, and those sums size the
 * mask bytes of operators 19 and 20. An outer call needs reset true, since data starts null.
 */
package unnamed;

// Members of VariantHolder2 that copy a font library's internals (the CFF Type 2 charstring parser:
// number decoding, operator reading, subroutine runs) and that nothing in the app calls. They were
// moved here unchanged; RandomAccessReader and PathCommand are that library's input and command
// classes and stand nowhere in the tree. This file stays out of the build (see README).

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class VariantHolder2LibraryCopies {
    // Growing result list; subroutine calls also pop their index from its end.
    public Object data;   // VariantHolder2.data
    // Number pairs counted before operators 1 and 18.
    public int capacity;  // VariantHolder2.capacity
    // Number pairs counted before operators 3, 19, 20 and 23.
    public int offset;    // VariantHolder2.offset

    // The first byte is already consumed; only 28, 247 to 254 and 255 read further bytes.
    public static Number decodeNumber(int firstByte, RandomAccessReader reader) throws EOFException {
        Number value;
        if (firstByte == 28) {
            // Cast to short so the two-byte value keeps its sign.
            value = (int) (short) reader.readShort();
        } else if (firstByte >= 32 && firstByte <= 246) {
            // One byte gives -107 to 107: 139 gives 0, 32 gives -107, 246 gives 107.
            value = firstByte - 139;
        } else if (firstByte >= 247 && firstByte <= 250) {
            // 247 followed by 0 gives 108; 248 followed by 10 gives 256 + 10 + 108 = 374.
            value = (firstByte - 247) * 256 + reader.readByte() + 108;
        } else if (firstByte >= 251 && firstByte <= 254) {
            // Mirror of the positive case: 251 followed by 0 gives -108, 252 followed by 10 gives
            // -374.
            value = -(firstByte - 251) * 256 - reader.readByte() - 108;
        } else {
            if (firstByte != 255) {
                throw new IllegalArgumentException();
            }

            // Integer part plus a fraction over 65536: 1 then 16384 gives 1.25.
            value = (short) reader.readShort() + reader.readShort() / 65536.0D;
        }

        return value;
    }

    public final List runCharString(byte[] bytes, byte[][] globalSubrs, byte[][] localSubrs, boolean reset) throws EOFException {
        if (reset) {
            this.capacity = 0;
            this.offset = 0;
            this.data = new ArrayList();
        }

        RandomAccessReader reader = new RandomAccessReader(bytes, false);
        boolean hasLocalSubrs;
        // Without subroutines, bytes 10 and 29 fall through to readOperator like other operator
        // bytes.
        if (localSubrs != null && localSubrs.length > 0) {
            hasLocalSubrs = true;
        } else {
            hasLocalSubrs = false;
        }

        boolean hasGlobalSubrs;
        if (globalSubrs != null && globalSubrs.length > 0) {
            hasGlobalSubrs = true;
        } else {
            hasGlobalSubrs = false;
        }

        while (reader.position < reader.bytes.length) {
            int b0 = reader.readByte();
            int index;
            if (b0 == 10 && hasLocalSubrs) {
                ArrayList stack = (ArrayList) this.data;
                // The index is the last entry of the list and must be an Integer for this cast.
                Integer operand = (Integer) stack.remove(stack.size() - 1);
                // the subroutine bias depends on how many subroutines there are
                index = localSubrs.length;
                // With 5 subroutines the bias is 107, so an operand of -107 picks subroutine 0.
                if (index < 1240) {
                    index = 107;
                } else if (index < 33900) {
                    index = 1131;
                } else {
                    index = 32768;
                }

                index += operand;
                // An index at or past the end skips the call.
                if (index < localSubrs.length) {

                    this.runCharString(localSubrs[index], globalSubrs, localSubrs, false);
                    Object last = MessageFormats.getFromEnd(1, (ArrayList) this.data);
                    // After the subroutine, a trailing command whose first value is 11 is dropped
                    // so parsing continues without it.
                    if (last instanceof PathCommand && ((PathCommand) last).key.values[0] == 11) {
                        ArrayList current = (ArrayList) this.data;
                        current.remove(current.size() - 1);
                    }

                }
            } else if (b0 == 29 && hasGlobalSubrs) {
                ArrayList stack = (ArrayList) this.data;
                Integer operand = (Integer) stack.remove(stack.size() - 1);
                // Same bias rule, counted over the global subroutines.
                index = globalSubrs.length;
                if (index < 1240) {
                    index = 107;
                } else if (index < 33900) {
                    index = 1131;
                } else {
                    index = 32768;
                }

                index += operand;
                if (index < globalSubrs.length) {
                    runCharString(globalSubrs[index], globalSubrs, localSubrs, false);
                    Object last = MessageFormats.getFromEnd(1, (ArrayList) this.data);
                    if (last instanceof PathCommand && ((PathCommand) last).key.values[0] == 11) {
                        ArrayList current = (ArrayList) this.data;
                        current.remove(current.size() - 1);
                    }
                }
            } else if (b0 >= 0 && b0 <= 27) {
                ((ArrayList) this.data).add(this.readOperator(b0, reader));
            } else if (b0 == 28) {
                ((ArrayList) this.data).add(decodeNumber(b0, reader));
            } else if (b0 >= 29 && b0 <= 31) {
                ((ArrayList) this.data).add(this.readOperator(b0, reader));
            } else {
                if (b0 < 32 || b0 > 255) {
                    // Bytes 32 to 255 are the remaining number bytes; anything else is rejected.
                    throw new IllegalArgumentException();
                }

                ((ArrayList) this.data).add(decodeNumber(b0, reader));
            }
        }

        // This is the same list held in data, so later calls without reset keep changing it.
        return (ArrayList) this.data;
    }

    public final ArrayList getNumericStack() {
        ArrayList numbers = new ArrayList();

        // Walks back from the end and stops at the first non-number, so [cmd, 1, 2, 3] gives [1,
        // 2, 3] in their order.
        for (int i = ((ArrayList) this.data).size() - 1; i > -1; --i) {
            Object item = ((ArrayList) this.data).get(i);
            if (!(item instanceof Number)) {
                break;
            }

            numbers.add(0, (Number) item);
        }

        return numbers;
    }

    public final PathCommand readOperator(int operator, RandomAccessReader reader) throws EOFException {
        if (operator != 1 && operator != 18) {
            if (operator == 3 || operator == 19 || operator == 20 || operator == 23) {
                // Integer division drops an odd number: 5 numbers count as 2 pairs.
                this.offset += this.getNumericStack().size() / 2;
            }
        } else {
            this.capacity += this.getNumericStack().size() / 2;
        }

        if (operator == 12) {
            int argument = reader.readByte();
            // Operator 12 takes one more byte, giving a two-value command.
            return new PathCommand(operator, argument);
        } else if (operator != 19 && operator != 20) {
            return new PathCommand(operator);
        } else {
            // mask operators carry one bit per hint, rounded up to whole bytes
            int maskBytes = (this.capacity + this.offset) / 8;
            // 9 counted pairs give 2 mask bytes; 8 give 1.
            if ((this.capacity + this.offset) % 8 > 0) {
                ++maskBytes;
            }

            // Slot 0 holds the operator, so a command's first value identifies it, as the check on
            // 11 relies on.
            int[] values = new int[maskBytes + 1];
            values[0] = operator;

            for (int i = 1; i < values.length; ++i) {
                values[i] = reader.readByte();
            }

            return new PathCommand(values);
        }
    }

}
