package unnamed

import android.util.SparseArray

/** The background alpha of each text line that StreamTextView fades, by line index. */
class LineAlphaMap : SparseArray<Float>() {
    fun containsKey(line: Int): Boolean = indexOfKey(line) >= 0

    fun valueOr(line: Int, defaultAlpha: Float): Float = get(line, defaultAlpha)
}
