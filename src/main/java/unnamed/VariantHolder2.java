package unnamed;

import android.view.View;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * One class serves several roles. The constructor fixes `type`, and `type` decides what data,
 * capacity and offset hold: 0 byte buffer, 1 package result, 2 count and bits, 3 view insets, 4
 * flags, others a 256-slot table.
 */
public final class VariantHolder2 implements Visitor {
    public Object data;
    public int capacity;
    public int offset;
    public final int type;

    public VariantHolder2(View view, int height, int padding) {

        this.type = 3;
        this.capacity = height;
        this.data = view;
        this.offset = padding;

    }

    public VariantHolder2(boolean[] flags, int base, int delta) {

        this.type = 4;
        this.data = flags;
        this.capacity = base;
        this.offset = delta;

    }

    public VariantHolder2(String pkgName, int state) {
        this.type = 1;
        this.offset = -1;
        this.data = pkgName;
        this.capacity = state;
    }

    /**
     * The 44 bytes are taken off before rounding and added back after, so only the rest is rounded
     * up to a power of two of at least 4096. Example: 5000 -> 4956 -> 8192 -> 8236 bytes.
     */
    public VariantHolder2(int size) {
        this.type = 0;
        ByteBuffer mBuffer;
        size -= 44;
        // The limit applies after the 44 is removed. Anything larger leaves data null and capacity
        // 0.
        if (size > 4194304) {
            Logger3.error("DataBuffer", "allcateBuffer: too large bufferSize=" + size);
            mBuffer = null;
        } else {
            int initSize;
            // grow from 4096 in powers of two until the payload fits
            for (initSize = 4096; initSize < size; initSize *= 2) {

            }

            initSize += 44;
            mBuffer = ByteBuffer.allocateDirect(initSize);
            if (mBuffer != null) {
                // All multi-byte values in this buffer are read and written little-endian.
                mBuffer.order(ByteOrder.LITTLE_ENDIAN);
                Logger3.info("DataBuffer", "allocateBuffer: newSize=" + initSize + " real=" + mBuffer.array().length);
            } else {
                Logger3.error("DataBuffer", "allocateBuffer: failed, newSize=" + initSize);
            }
        }

        this.data = mBuffer;
        if (this.data != null) {
            this.capacity = mBuffer.array().length;
        } else {
            this.capacity = 0;
        }
        this.offset = 0;
    }

    /**
     * offset keeps the low three bits of `bits`, with 0 mapped to 8, so it is always 1..8.
     * Example: 13 -> 5, 16 -> 8.
     */
    public VariantHolder2(int count, int bits) {

        this.type = 2;
        this.data = null;
        this.capacity = count;
        count = bits & 7;
        if (count == 0) {
            count = 8;
        }

        this.offset = count;

    }

    /**
     * Type 5 leaves data null and both counters 0. Every other type gets an empty 256-slot table.
     */
    public VariantHolder2(int type, byte tag) {
        this.type = type;
        switch (type) {
            case 5:
                return;
            default:
                this.data = new VariantHolder2[256];
                this.capacity = 0;
                this.offset = 0;
                return;
        }
    }

    /**
     * CFF Type 2 charstring number encoding. Examples: 139 -> 0, 32 -> -107, 247 followed by 0 ->
     * 108, 251 followed by 0 -> -108. 255 reads a signed 16-bit integer part, then a second 16-bit
     * fraction part.
     */
    public static Number decodeNumber(int firstByte, RandomAccessReader reader) throws EOFException {
        Number value;
        if (firstByte == 28) {
            value = (int) (short) reader.readShort();
        } else if (firstByte >= 32 && firstByte <= 246) {
            value = firstByte - 139;
        } else if (firstByte >= 247 && firstByte <= 250) {
            value = (firstByte - 247) * 256 + reader.readByte() + 108;
        } else if (firstByte >= 251 && firstByte <= 254) {
            value = -(firstByte - 251) * 256 - reader.readByte() - 108;
        } else {
            if (firstByte != 255) {
                // Operator bytes (0..27, 29..31) never reach here as numbers. Any such byte
                // throws.
                throw new IllegalArgumentException();
            }

            value = (short) reader.readShort() + reader.readShort() / 65535.0D;
        }

        return value;
    }

    /**
     * Null when the size constructor refused or failed to allocate.
     */
    public final byte[] getArray() {
        ByteBuffer mBuffer = (ByteBuffer) this.data;
        return mBuffer == null ? null : mBuffer.array();
    }

    /**
     * Grows only, to exactly `size` with no power-of-two rounding. The first `offset` bytes are
     * carried over. Returns 0 on success or when already large enough, and -1 for null data, a
     * negative argument or a failed allocation.
     */
    public final int resize(int size) {
        int srcSize = size;
        int result = 0;
        int mDstSize;

        if (this.data != null && this.offset >= 0 && size >= 0) {
            mDstSize = this.offset;
        } else {
            Logger3.error("DataBuffer", "resize: invalid param");
            result = -1;
           return result;
        }

        this.offset = mDstSize;
        if (this.capacity < srcSize) {
            ByteBuffer mNewBuffer = ByteBuffer.allocateDirect(srcSize);
            if (mNewBuffer == null) {
                Logger3.error("DataBuffer", "resize: allocate failed, pktLen=" + srcSize);
                result = -1;
                return result;
            }

            byte[] newArray = mNewBuffer.array();
            size = newArray.length;
            // offset must not exceed either buffer's length, or arraycopy throws.
            if (this.offset != 0) {

                System.arraycopy(((ByteBuffer) this.data).array(), 0, newArray, 0, this.offset);
            }

            Logger3.info("DataBuffer", "resize: size=" + this.capacity + " to newSize=" + size);
            this.data = mNewBuffer;

            this.capacity = size;
        }


        return result;
    }

    /**
     * Numbers go onto the list in data as they are read, and operators become PathCommand entries.
     * capacity counts horizontal stem hints and offset vertical ones. Pass reset=false only for
     * nested subroutine runs, so they share the same list and counters.
     */
    public final List runCharString(byte[] bytes, byte[][] globalSubrs, byte[][] localSubrs, boolean reset) throws EOFException {
        if (reset) {
            this.capacity = 0;
            this.offset = 0;
            this.data = new ArrayList();
        }

        RandomAccessReader reader = new RandomAccessReader(bytes, false);
        boolean hasLocalSubrs;
        // With null or empty subroutine arrays, bytes 10 and 29 fall through to readOperator as
        // plain operators.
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
                // The subroutine number is popped and not kept on the list.
                Integer operand = (Integer) stack.remove(stack.size() - 1);
                // the subroutine bias depends on how many subroutines there are
                index = localSubrs.length;
                // Bias per subroutine count: under 1240 -> 107, under 33900 -> 1131, otherwise
                // 32768. Example: 500 subroutines and operand -107 give index 0.
                if (index < 1240) {
                    index = 107;
                } else if (index < 33900) {
                    index = 1131;
                } else {
                    index = 32768;
                }

                index += operand;
                // Indices at or past the array end are skipped without running anything.
                if (index < localSubrs.length) {

                    this.runCharString(localSubrs[index], globalSubrs, localSubrs, false);
                    Object last = MessageFormats.getFromEnd(1, (ArrayList) this.data);
                    // A trailing command with value 11 from the subroutine is dropped, so the
                    // caller keeps going as if the code were inline.
                    if (last instanceof PathCommand && ((PathCommand) last).key.values[0] == 11) {
                        ArrayList current = (ArrayList) this.data;
                        current.remove(current.size() - 1);
                    }

                }
            } else if (b0 == 29 && hasGlobalSubrs) {
                ArrayList stack = (ArrayList) this.data;
                Integer operand = (Integer) stack.remove(stack.size() - 1);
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
                    throw new IllegalArgumentException();
                }

                ((ArrayList) this.data).add(decodeNumber(b0, reader));
            }
        }

        return (ArrayList) this.data;
    }

    /**
     * Collects the unbroken run of numbers at the end of the list, in their original order. Empty
     * if the last item is a command.
     */
    public final ArrayList getNumericStack() {
        ArrayList numbers = new ArrayList();

        for (int i = ((ArrayList) this.data).size() - 1; i > -1; --i) {
            Object item = ((ArrayList) this.data).get(i);
            if (!(item instanceof Number)) {
                break;
            }

            numbers.add(0, (Number) item);
        }

        return numbers;
    }

    /**
     * Each stem hint takes two numbers, so pending numbers / 2 are added to the hint counts. Ops
     * 19 and 20 count pending numbers as vertical hints before sizing their mask. Op 12 reads one
     * extra byte.
     */
    public final PathCommand readOperator(int operator, RandomAccessReader reader) throws EOFException {
        if (operator != 1 && operator != 18) {
            if (operator == 3 || operator == 19 || operator == 20 || operator == 23) {
                this.offset += this.getNumericStack().size() / 2;
            }
        } else {
            this.capacity += this.getNumericStack().size() / 2;
        }

        if (operator == 12) {
            int argument = reader.readByte();
            return new PathCommand(operator, argument);
        } else if (operator != 19 && operator != 20) {
            return new PathCommand(operator);
        } else {
            // mask operators carry one bit per hint, rounded up to whole bytes
            int maskBytes = (this.capacity + this.offset) / 8;
            if ((this.capacity + this.offset) % 8 > 0) {
                ++maskBytes;
            }

            int[] values = new int[maskBytes + 1];
            values[0] = operator;

            for (int i = 1; i < values.length; ++i) {
                values[i] = reader.readByte();
            }

            return new PathCommand(values);
        }
    }

    /**
     * Only type 1 has custom text. progress always prints -1 and errMsg always prints empty.
     */
    @Override
    public final String toString() {

        switch (this.type) {
            case 1:
                StringBuilder builder = new StringBuilder();
                builder.append("DownloadInstallResultInfo{pkgName='");
                builder.append((String) this.data);
                builder.append('\'');
                builder.append(", downloadAndInstallState=");
                builder.append(this.capacity);
                builder.append(",progress:");
                builder.append(-1);
                builder.append(", errorCode=");
                builder.append(this.offset);
                builder.append(", errMsg='");
                builder.append("");
                builder.append('\'');
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Height and padding start from the stored values rather than the view's current ones, so
        // repeated inset passes do not keep adding `top`.
        int top = insets.a.f(7).b;
        View target = (View) this.data;
        int height = this.capacity;
        // Negative stored heights, such as MATCH_PARENT or WRAP_CONTENT, leave the layout height
        // alone.
        if (height >= 0) {
            target.getLayoutParams().height = height + top;
            target.setLayoutParams(target.getLayoutParams());
        }

        target.setPadding(target.getPaddingLeft(), this.offset + top, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }
}
