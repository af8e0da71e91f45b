/*
 * Holds a version number as an int array, exposing the first three parts as major, minor and
 * patch, or -1 when a part is absent, and any further parts as trailingParts. isAtLeast compares
 * only major, minor and patch, while equality and hashing also use trailingParts. toString prints
 * the parts joined by dots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public abstract class BinaryVersion {
    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;
    public final List trailingParts;

    static {
        new BinaryVersionCompanion(null);
    }

    public BinaryVersion(int... iArr) {
        this.numbers = iArr;
        Integer orNull = ArgsUtil.getOrNull(0, iArr);
        this.major = orNull != null ? orNull.intValue() : -1;
        Integer orNull2 = ArgsUtil.getOrNull(1, iArr);
        this.minor = orNull2 != null ? orNull2.intValue() : -1;
        Integer orNull3 = ArgsUtil.getOrNull(2, iArr);
        this.patch = orNull3 != null ? orNull3.intValue() : -1;
        List list;
        // trailingParts holds the parts from index 3 on, and arrays longer than 1024 parts are
        // rejected.
        if (iArr.length > 3) {
            if (iArr.length > 1024) {
                throw new IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length " + iArr.length + '.');
            }
            list = CollectionsKt.toList(new ListSlice(new IntArrayAccessor(iArr), 3, iArr.length));
        } else {
            list = EmptyCollections.EMPTY_LIST;
        }
        this.trailingParts = list;
    }

    /**
     * The comparison is lexicographic on major, then minor, then patch; for example, 1.4.0 is at
     * least (1, 3, 9) because 4 > 3 decides before patch is looked at.
     */
    public final boolean isAtLeast(int i, int i2, int i3) {
        int i4 = this.major;
        if (i4 > i) {
            return true;
        }
        if (i4 < i) {
            return false;
        }
        int i5 = this.minor;
        if (i5 > i2) {
            return true;
        }
        if (i5 < i2) {
            return false;
        }
        return this.patch >= i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Versions of different subclasses never compare equal, even when their numbers match.
            if (obj != null && getClass().equals(obj.getClass())) {
                BinaryVersion binaryVersion = (BinaryVersion) obj;
                return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.trailingParts, binaryVersion.trailingParts);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.major;
        // For 1.2.3 this gives 1 + 31 + 2 = 34, then 34 * 32 + 3 = 1091. The result is 1091 * 32
        // plus the hash of trailingParts.
        int i2 = i + (i * 31) + this.minor;
        int i3 = i2 + (i2 * 31) + this.patch;
        return (i3 * 31) + i3 + this.trailingParts.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = new ArrayList();
        for (int i : this.numbers) {
            // Output stops at the first -1, so [1, 2, -1, 4] prints "1.2". An empty array, or one
            // starting with -1, prints "unknown".
            if (i == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(i));
        }
        return arrayList.isEmpty() ? "unknown" : CollectionsKt.joinToString(arrayList, ".", null, null, null, 62);
    }
}
