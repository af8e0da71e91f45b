/*
 * One class serves several unrelated shapes, chosen by constructor, with type recording which one:
 * 0 is a little-endian direct byte buffer, 1 a package name and state for toString, 2 a count with
 * a bit remainder, 3 a view whose height and top padding follow the system-bar inset, and 4 a flag
 * array with two ints. The (int, byte) constructor keeps the type it is given and, unless that
 * type is 5, gives it a 256-slot child table. data, capacity and offset change meaning with the
 * type, so each method only works on the shape it casts data to.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VariantHolder2 implements OnApplyWindowInsetsListener {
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

    public VariantHolder2(int size) {
        this.type = 0;
        ByteBuffer mBuffer;
        // 44 bytes are taken off before rounding and added back afterwards. For example, size 5000
        // becomes 4956, the loop rounds up to 8192, and 8236 bytes are allocated; any size up to
        // 4140 gets 4140.
        size -= 44;
        // A request whose remainder exceeds 4194304 bytes gets no buffer, leaving data null and
        // capacity 0.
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

    public VariantHolder2(int count, int bits) {

        this.type = 2;
        this.data = null;
        this.capacity = count;
        // offset holds the low three bits of bits, with 0 mapped to 8, e.g. bits 16 gives 8 and
        // bits 13 gives 5.
        count = bits & 7;
        if (count == 0) {
            count = 8;
        }

        this.offset = count;

    }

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

    public final byte[] getArray() {
        ByteBuffer mBuffer = (ByteBuffer) this.data;
        return mBuffer == null ? null : mBuffer.array();
    }

    public final int resize(int size) {
        int srcSize = size;
        int result = 0;
        int mDstSize;

        // Returns -1 when there is no buffer or when offset or size is negative; on success offset
        // keeps its value.
        if (this.data != null && this.offset >= 0 && size >= 0) {
            mDstSize = this.offset;
        } else {
            Logger3.error("DataBuffer", "resize: invalid param");
            result = -1;
           return result;
        }

        this.offset = mDstSize;
        // Grows only when size exceeds capacity and never shrinks. The first offset bytes are
        // copied into the new buffer, e.g. capacity 4140, offset 100 and size 6000 allocate 6000
        // bytes and copy 100.
        if (this.capacity < srcSize) {
            ByteBuffer mNewBuffer = ByteBuffer.allocateDirect(srcSize);
            if (mNewBuffer == null) {
                Logger3.error("DataBuffer", "resize: allocate failed, pktLen=" + srcSize);
                result = -1;
                return result;
            }

            byte[] newArray = mNewBuffer.array();
            size = newArray.length;
            if (this.offset != 0) {

                System.arraycopy(((ByteBuffer) this.data).array(), 0, newArray, 0, this.offset);
            }

            Logger3.info("DataBuffer", "resize: size=" + this.capacity + " to newSize=" + size);
            this.data = mNewBuffer;

            this.capacity = size;
        }


        return result;
    }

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
                // Progress is always printed as -1 and the error message as empty. errorCode comes
                // from offset, which the string constructor sets to -1.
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
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        View target = (View) this.data;
        int height = this.capacity;
        // A negative stored height leaves the layout height untouched. The top padding is always
        // offset plus the system-bar top inset, e.g. padding 16 and inset 24 give 40.
        if (height >= 0) {
            target.getLayoutParams().height = height + top;
            target.setLayoutParams(target.getLayoutParams());
        }

        target.setPadding(target.getPaddingLeft(), this.offset + top, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }
}
