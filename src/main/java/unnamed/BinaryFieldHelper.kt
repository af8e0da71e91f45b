/*
 * Gathers unrelated static helpers in one companion object: 256-bit unsigned arithmetic on
 * fixed-length word arrays, bitmap conversion and cropping of transparent borders, reflection
 * reads of private fields and HashMap buckets, view lookup through a context's activity, day
 * truncation, PBKDF2 key derivation from split hex parts, queued file logging, and a synchronous
 * cloud request that carries device data. The arithmetic methods keep no state of their own.
 * Callers own every array and must size it to the indices touched: 8 words per operand, 16 for a
 * product, and up to 24 where addToBoth reaches zz[23]. Results are chained by passing one call's
 * output array to the next, with carries and borrows returned as Ints. diffHalves builds on subAt,
 * and polyMod builds on highestBitIndex. fileLogger is mutable shared state that gates writeLog,
 * and comprehensionWithPic reads and sets a cached UDID and a service-initialised flag held in
 * other classes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.JsonObject
import com.hihonor.aipluginengine.pdk.utils.log.HiLogUtil
import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil
import com.hihonor.android.os.Build
import com.hihonor.collectcenter.CollectCenterApplication
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessConf
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse
import java.io.File
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.math.BigInteger
import java.security.Key
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

abstract class BinaryFieldHelper
{
    companion object {

        @JvmField
        var sharedCache: EdPoint? = null

        @JvmField
        val emptyHolder = EmptyHolder()

        @JvmField
        val noneState = GroupIdFilter("NONE", 1)

        @JvmField
        val pendingState = GroupIdFilter("PENDING", 1)

        /**
         * Sink read by writeLog. While it is null, writeLog drops every record. Its extra must be
         * a File and its payload a LinkedBlockingQueue<String>, because writeLog casts both.
         */
        @JvmField
        var fileLogger: TaskRunnable3? = null

        // 256-bit values below are stored as eight little-endian 32-bit words (or four 64-bit words).

        @JvmStatic
        fun lowBit(x: IntArray): Int {
            // Gives 1 when the 256-bit value is odd and 0 when it is even. Only the least
            // significant word holds bit 0, so the other seven words are not read.
            return x[0] and 1
        }

        /**
         * A BitmapDrawable hands back its own bitmap, so drawing on the result also changes what
         * the drawable shows. Any other drawable is rendered into a new ARGB_8888 bitmap of its
         * intrinsic size, and its bounds are reset to that size as a side effect. Drawables
         * without an intrinsic size report -1, which makes createBitmap throw. That exception,
         * like any other, is logged and gives null.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap?
        {
            try {
                val bitmap = when (drawable)
                {
                    is BitmapDrawable ->
                    {
                        drawable.bitmap
                    }
                    else ->
                    {
                        // 创建一个Bitmap配置
                        val config: Bitmap.Config = Bitmap.Config.ARGB_8888;
                        // 创建一个Bitmap
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            config
                        )
                        // 创建一个Canvas
                        val canvas = Canvas(bitmap)
                        // 设置Drawable的边界
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                        // 绘制Drawable到Canvas
                        drawable.draw(canvas)
                        bitmap
                    }
                }

                return bitmap
            }
            catch (e: java.lang.Exception)
            {
                AppLogger.error("BitmapUtils", "getBitmapByDrawable", e)
                return null
            }
        }

        /**
         * Looks the field up only among the declared fields of the object's runtime class, so a
         * field inherited from a superclass is never found and gives null. Every field is made
         * accessible on the way, not only the one that matches. Access failures are logged per
         * field and the scan goes on. A missing field, a field holding null and a failed read all
         * return null alike; a null object or an empty key is logged and returns null at once.
         */
        @JvmStatic
        fun getFieldValue(callback: Any?, key: String?): Any? {
            if (callback != null && !TextUtils.isEmpty(key)) {
                val fields = callback.javaClass.declaredFields
                var result: Any? = null
                for (field in fields) {
                    if (field != null) {
                        field.isAccessible = true
                        try {
                            if (key == field.name) {
                                result = field.get(callback)
                            }
                        } catch (e2: IllegalAccessException) {
                            Logger4.error("GestureCollectionUtils", "getEntityField has IllegalAccessException")
                        } catch (e2: Exception) {
                            Logger4.error("GestureCollectionUtils", "getEntityField has Exception")
                        }
                    }
                }
                return result
            } else {
                Logger4.error("GestureCollectionUtils", "getEntityField: obj or urlKey is null ")
                return null
            }
        }

        /**
         * Finds the value stored under a String key by walking the private bucket table of a
         * HashMap through reflection instead of calling get. The table field is fetched with
         * getDeclaredField on the object's exact class, so only an object whose own class declares
         * table works. For any other object, NoSuchFieldException is logged and null is returned.
         * Keys are compared with equals, so a null key is never matched. A missing key, a null
         * value and any reflection failure all return null.
         */
        @JvmStatic
        fun getHashMapValue(old: Any?, capacity: String?): Any?
        {
            if (old != null && !TextUtils.isEmpty(capacity))
            {
                var result: Any? = null
                val cls: Class<*> = old.javaClass
                try
                {
                    val declaredField: Field = cls.getDeclaredField("table")
                    declaredField.isAccessible = true
                    // A map that has never held an entry may have no table allocated yet. In that
                    // case the loop is skipped and null is returned.
                    val objArr = declaredField[old] as Array<Any?>?
                    if (objArr != null)
                    {
                        // The fields are those of the table's node type, which tree bin nodes
                        // extend, so they are looked up once for every node.
                        val cls2: Class<*> = declaredField.type.componentType
                        val declaredField2: Field = cls2.getDeclaredField("key")
                        val declaredField3: Field = cls2.getDeclaredField("value")
                        val declaredField4: Field = cls2.getDeclaredField("next")
                        declaredField2.isAccessible = true
                        declaredField3.isAccessible = true
                        declaredField4.isAccessible = true
                        for (obj in objArr)
                        {
                            // Each bucket is a chain of nodes linked through next, which a tree
                            // bin keeps as well, so every node of the chain is checked.
                            var node: Any? = obj
                            while (node != null)
                            {
                                // Keys in a map are unique, so at most one node matches. The walk
                                // still runs to the end of every bucket.
                                if (capacity == declaredField2[node])
                                {
                                    result = declaredField3[node]
                                }
                                node = declaredField4[node]
                            }
                        }
                    }
                } catch (e: NoSuchFieldException)
                {
                    Logger4.warn(
                        "GestureCollectionUtils",
                        "getReflexValueFromHashMap has NoSuchFieldException"
                    )
                } catch (e2: IllegalAccessException) {
                    Logger4.warn("GestureCollectionUtils", "getReflexValueFromHashMap has IllegalAccessException")
                } catch (e3: Exception) {
                    Logger4.error("GestureCollectionUtils", "getReflexValueFromHashMap has Exception")
                }
                return result
            }
            Logger4.error(
                "GestureCollectionUtils",
                "getReflexValueFromHashMap, obj or str is null"
            )
            return null
        }

        /**
         * Compares as unsigned numbers, starting from the most significant word. Flipping the sign
         * bit maps unsigned order onto signed order: 0xFFFFFFFF becomes 0x7FFFFFFF and beats
         * 0x00000001, which becomes Int.MIN_VALUE + 1. The first differing word decides the
         * result, and equal values return true.
         */
        @JvmStatic
        fun isGreaterOrEqual(x: IntArray, y: IntArray): Boolean {
            for (i in 7 downTo 0) {
                val x_i = x[i] xor 0x80000000.toInt()
                val y_i = 0x80000000.toInt() xor y[i]

                if (x_i < y_i) {
                    return false
                }

                if (x_i > y_i) {
                    return true
                }
            }

            return true
        }

        /**
         * True only when the value is exactly 1. Word 0 is checked first, and any non-zero higher
         * word gives false; for example, 2^32 + 1 has word 1 set and fails.
         */
        @JvmStatic
        fun isOne(x: IntArray): Boolean {
            if (x[0] != 1) {
                return false
            }
            for (i in 1 until 8) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Same test for the four-word 64-bit form: word 0 must be 1 and words 1 to 3 must be zero.
         */
        @JvmStatic
        fun isOne64(x: LongArray): Boolean {
            if (x[0] != 1L) {
                return false
            }
            for (i in 1 until 4) {
                if (x[i] != 0L) {
                    return false
                }
            }
            return true
        }

        /**
         * Reads all eight words, so an array shorter than 8 throws ArrayIndexOutOfBoundsException
         * instead of returning a result.
         */
        @JvmStatic
        fun isZero(x: IntArray): Boolean {
            for (i in 0 until 8) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Four-word 64-bit form of isZero. It returns at the first non-zero word.
         */
        @JvmStatic
        fun isZero64(x: LongArray): Boolean {
            for (i in 0 until 4) {
                if (x[i] != 0L) {
                    return false
                }
            }
            return true
        }

        // zz (16 words + 1) = x * y
        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, zz: IntArray) {
            // Schoolbook product. The first row multiplies x[0] by every word of y into zz[0..8].
            // Each later row i adds x[i] times y into zz[i..i+7] and then sets zz[i+8], which no
            // earlier row has written. As a result zz[0..15] ends up holding the 512-bit product,
            // and zz's old contents are never read. Each step fits in 64 bits: (2^32-1)^2 plus two
            // 32-bit words is at most 2^64-1, which ushr reads back as unsigned.
            val y0 = y[0].toLong() and 0xffffffffL
            val y1 = y[1].toLong() and 0xffffffffL
            val y2 = y[2].toLong() and 0xffffffffL
            val y3 = y[3].toLong() and 0xffffffffL
            val y4 = y[4].toLong() and 0xffffffffL
            val y5 = y[5].toLong() and 0xffffffffL
            val y6 = y[6].toLong() and 0xffffffffL
            val y7 = y[7].toLong() and 0xffffffffL
            val x0 = x[0].toLong() and 0xffffffffL
            var c = x0 * y0
            zz[0] = c.toInt()
            c = x0 * y1 + (c ushr 32)
            zz[1] = c.toInt()
            c = x0 * y2 + (c ushr 32)
            zz[2] = c.toInt()
            c = x0 * y3 + (c ushr 32)
            zz[3] = c.toInt()
            c = x0 * y4 + (c ushr 32)
            zz[4] = c.toInt()
            c = x0 * y5 + (c ushr 32)
            zz[5] = c.toInt()
            c = x0 * y6 + (c ushr 32)
            zz[6] = c.toInt()
            c = x0 * y7 + (c ushr 32)
            zz[7] = c.toInt()
            zz[8] = (c ushr 32).toInt()
            for (i in 1 until 8) {
                val xi = x[i].toLong() and 0xffffffffL
                var cc = xi * y0 + (zz[i].toLong() and 0xffffffffL)
                zz[i] = cc.toInt()
                cc = xi * y1 + (zz[i + 1].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 1] = cc.toInt()
                cc = xi * y2 + (zz[i + 2].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 2] = cc.toInt()
                cc = xi * y3 + (zz[i + 3].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 3] = cc.toInt()
                cc = xi * y4 + (zz[i + 4].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 4] = cc.toInt()
                cc = xi * y5 + (zz[i + 5].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 5] = cc.toInt()
                cc = xi * y6 + (zz[i + 6].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 6] = cc.toInt()
                cc = xi * y7 + (zz[i + 7].toLong() and 0xffffffffL) + (cc ushr 32)
                zz[i + 7] = cc.toInt()
                zz[i + 8] = (cc ushr 32).toInt()
            }
        }

        // zz += x * y, returns the final carry
        @JvmStatic
        fun multiplyAddTo(x: IntArray, y: IntArray, zz: IntArray): Int {
            // Unlike multiply, every row adds into zz, so zz[0..15] must already hold the addend.
            // The carry out of zz[i+8] in row i is kept in carry and added into zz[i+9] by the
            // next row. After row 7 it is returned, 0 or 1, as the bit above zz[15]. Example: with
            // zz[0..15] all 0xFFFFFFFF and x = y = 1, the sum wraps zz to zero and 1 is returned.
            val y0 = y[0].toLong() and 0xffffffffL
            val y1 = y[1].toLong() and 0xffffffffL
            val y2 = y[2].toLong() and 0xffffffffL
            val y3 = y[3].toLong() and 0xffffffffL
            val y4 = y[4].toLong() and 0xffffffffL
            val y5 = y[5].toLong() and 0xffffffffL
            val y6 = y[6].toLong() and 0xffffffffL
            val y7 = y[7].toLong() and 0xffffffffL
            var carry = 0L
            for (i in 0 until 8) {
                val xi = x[i].toLong() and 0xffffffffL
                var c = (zz[i].toLong() and 0xffffffffL) + xi * y0
                zz[i] = c.toInt()
                c = xi * y1 + (zz[i + 1].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 1] = c.toInt()
                c = xi * y2 + (zz[i + 2].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 2] = c.toInt()
                c = xi * y3 + (zz[i + 3].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 3] = c.toInt()
                c = xi * y4 + (zz[i + 4].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 4] = c.toInt()
                c = xi * y5 + (zz[i + 5].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 5] = c.toInt()
                c = xi * y6 + (zz[i + 6].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 6] = c.toInt()
                c = xi * y7 + (zz[i + 7].toLong() and 0xffffffffL) + (c ushr 32)
                zz[i + 7] = c.toInt()
                val top = (c ushr 32) + (zz[i + 8].toLong() and 0xffffffffL) + carry
                zz[i + 8] = top.toInt()
                carry = top ushr 32
            }
            return carry.toInt()
        }

        // Reduces a binary polynomial by the divisor polynomial
        @JvmStatic
        fun polyMod(value: Int, divisor: Int): Int {
            // A zero divisor has no top bit to align, so it is reported on stderr and 0 is
            // returned instead of entering the loop.
            if (divisor == 0) {
                System.err.println("Error: to be divided by 0")
                return 0
            }
            // Long division over GF(2). Each step XORs in the divisor, shifted so its top bit
            // lines up with the remainder's top bit, which clears that bit, so the loop always
            // ends once the remainder has fewer bits than the divisor. Example: 11 (binary 1011)
            // mod 3 (binary 11): 1011 xor 1100 = 0111, then 0111 xor 0110 = 0001, and 1 is
            // returned.
            var result = value
            while (highestBitIndex(result) >= highestBitIndex(divisor)) {
                result = result xor (divisor shl (highestBitIndex(result) - highestBitIndex(divisor)))
            }
            return result
        }

        // Looks the view up in the window of the activity behind the context; null when the
        // context wraps no activity or its window has no view with that id.
        @JvmStatic
        fun <T : View> findViewFromContext(context: Context, id: Int): T? =
            CollectCenterUtils.getActivityFromContext(context)?.findViewById(id)

        // zz (16 words) = x * x
        @JvmStatic
        fun square(x: IntArray, zz: IntArray) {
            // Squares in two passes. The loop walks x[7] down to x[1] and stores each word's
            // square shifted right by one bit, so zz temporarily holds the diagonal terms halved.
            // The tail then adds x[0]^2 and each cross product x[i]*x[j] with i<j once. Finally it
            // shifts every finished word left one bit, pulling in the top bit of the word below.
            // Doubling restores the halved squares to x[i]^2 and turns the single cross products
            // into the 2*x[i]*x[j] a square needs. zz[0..15] is fully overwritten.
            val x0 = x[0].toLong() and 0xffffffffL
            var zzPos = 16
            var prevLow = 0
            var wordIndex = 7
            while (true) {
                val nextIndex = wordIndex - 1
                val word = x[wordIndex].toLong() and 0xffffffffL
                val wordSquare = word * word
                // Bit 0 of the previous, higher square moves into bit 31 of this word through
                // prevLow. This is how the whole diagonal is shifted right as one 512-bit value
                // rather than word by word.
                zz[zzPos - 1] = (prevLow shl 31) or (wordSquare ushr 33).toInt()
                zzPos -= 2
                zz[zzPos] = (wordSquare ushr 1).toInt()
                prevLow = wordSquare.toInt()
                if (nextIndex <= 0) {
                    val x0Square = x0 * x0
                    zz[0] = x0Square.toInt()
                    val x1 = x[1].toLong() and 0xffffffffL
                    val zz2 = zz[2].toLong() and 0xffffffffL
                    val sum1 = ((x0Square ushr 33) or ((prevLow shl 31).toLong() and 0xffffffffL)) + x1 * x0
                    val w1 = sum1.toInt()
                    // x0^2 is not halved. zz[0] takes its low word directly, and the bit shifted
                    // into zz[1] is bit 32 of x0^2, which the >>> 33 above dropped.
                    zz[1] = (w1 shl 1) or ((x0Square ushr 32).toInt() and 1)
                    val x2 = x[2].toLong() and 0xffffffffL
                    val zz3 = zz[3]
                    val zz4 = zz[4].toLong() and 0xffffffffL
                    val sum2 = zz2 + (sum1 ushr 32) + x2 * x0
                    val w2 = sum2.toInt()
                    zz[2] = (w2 shl 1) or (w1 ushr 31)
                    val sum3 = WordArithmetic.multiplyAdd(x2, x1, sum2 ushr 32, zz3.toLong() and 0xffffffffL)
                    val sum4 = zz4 + (sum3 ushr 32)
                    val x3 = x[3].toLong() and 0xffffffffL
                    val sum5 = (zz[5].toLong() and 0xffffffffL) + (sum4 ushr 32)
                    val sum6 = (zz[6].toLong() and 0xffffffffL) + (sum5 ushr 32)
                    val sum7 = x3 * x0 + (sum3 and 0xffffffffL)
                    val w3 = sum7.toInt()
                    zz[3] = (w3 shl 1) or (w2 ushr 31)
                    val sum8 = WordArithmetic.multiplyAdd(x3, x1, sum7 ushr 32, sum4 and 0xffffffffL)
                    val sum9 = WordArithmetic.multiplyAdd(x3, x2, sum8 ushr 32, sum5 and 0xffffffffL)
                    val sum10 = sum6 + (sum9 ushr 32)
                    val x4 = x[4].toLong() and 0xffffffffL
                    val sum11 = (zz[7].toLong() and 0xffffffffL) + (sum10 ushr 32)
                    val sum12 = (zz[8].toLong() and 0xffffffffL) + (sum11 ushr 32)
                    val sum13 = x4 * x0 + (sum8 and 0xffffffffL)
                    val w4 = sum13.toInt()
                    zz[4] = (w3 ushr 31) or (w4 shl 1)
                    val sum14 = WordArithmetic.multiplyAdd(x4, x1, sum13 ushr 32, sum9 and 0xffffffffL)
                    val sum15 = WordArithmetic.multiplyAdd(x4, x2, sum14 ushr 32, sum10 and 0xffffffffL)
                    val sum16 = WordArithmetic.multiplyAdd(x4, x3, sum15 ushr 32, sum11 and 0xffffffffL)
                    val sum17 = sum12 + (sum16 ushr 32)
                    val x5 = x[5].toLong() and 0xffffffffL
                    val sum18 = (zz[9].toLong() and 0xffffffffL) + (sum17 ushr 32)
                    val sum19 = (zz[10].toLong() and 0xffffffffL) + (sum18 ushr 32)
                    val sum20 = x5 * x0 + (sum14 and 0xffffffffL)
                    val w5 = sum20.toInt()
                    zz[5] = (w5 shl 1) or (w4 ushr 31)
                    val sum21 = WordArithmetic.multiplyAdd(x5, x1, sum20 ushr 32, sum15 and 0xffffffffL)
                    val sum22 = WordArithmetic.multiplyAdd(x5, x2, sum21 ushr 32, sum16 and 0xffffffffL)
                    val sum23 = WordArithmetic.multiplyAdd(x5, x3, sum22 ushr 32, sum17 and 0xffffffffL)
                    val sum24 = WordArithmetic.multiplyAdd(x5, x4, sum23 ushr 32, sum18 and 0xffffffffL)
                    val sum25 = sum19 + (sum24 ushr 32)
                    val x6 = x[6].toLong() and 0xffffffffL
                    val sum26 = (zz[11].toLong() and 0xffffffffL) + (sum25 ushr 32)
                    val sum27 = (zz[12].toLong() and 0xffffffffL) + (sum26 ushr 32)
                    val sum28 = x6 * x0 + (sum21 and 0xffffffffL)
                    val w6 = sum28.toInt()
                    zz[6] = (w5 ushr 31) or (w6 shl 1)
                    val sum29 = WordArithmetic.multiplyAdd(x6, x1, sum28 ushr 32, sum22 and 0xffffffffL)
                    val sum30 = WordArithmetic.multiplyAdd(x6, x2, sum29 ushr 32, sum23 and 0xffffffffL)
                    val sum31 = WordArithmetic.multiplyAdd(x6, x3, sum30 ushr 32, sum24 and 0xffffffffL)
                    val sum32 = WordArithmetic.multiplyAdd(x6, x4, sum31 ushr 32, sum25 and 0xffffffffL)
                    val sum33 = WordArithmetic.multiplyAdd(x6, x5, sum32 ushr 32, sum26 and 0xffffffffL)
                    val sum34 = sum27 + (sum33 ushr 32)
                    val x7 = x[7].toLong() and 0xffffffffL
                    val sum35 = (zz[13].toLong() and 0xffffffffL) + (sum34 ushr 32)
                    val zz14 = zz[14]
                    val sum36 = x0 * x7 + (sum29 and 0xffffffffL)
                    val w7 = sum36.toInt()
                    zz[7] = (w6 ushr 31) or (w7 shl 1)
                    val sum37 = WordArithmetic.multiplyAdd(x7, x1, sum36 ushr 32, sum30 and 0xffffffffL)
                    val sum38 = WordArithmetic.multiplyAdd(x7, x2, sum37 ushr 32, sum31 and 0xffffffffL)
                    val sum39 = WordArithmetic.multiplyAdd(x7, x3, sum38 ushr 32, sum32 and 0xffffffffL)
                    val sum40 = WordArithmetic.multiplyAdd(x7, x4, sum39 ushr 32, sum33 and 0xffffffffL)
                    val sum41 = WordArithmetic.multiplyAdd(x7, x5, sum40 ushr 32, sum34 and 0xffffffffL)
                    val sum42 = WordArithmetic.multiplyAdd(x7, x6, sum41 ushr 32, 0xffffffffL and sum35)
                    val sum43 = (zz14.toLong() and 0xffffffffL) + (sum35 ushr 32) + (sum42 ushr 32)
                    val w8 = sum37.toInt()
                    zz[8] = (w8 shl 1) or (w7 ushr 31)
                    val w9 = sum38.toInt()
                    zz[9] = (w8 ushr 31) or (w9 shl 1)
                    val w10 = sum39.toInt()
                    zz[10] = (w9 ushr 31) or (w10 shl 1)
                    val w11 = sum40.toInt()
                    zz[11] = (w10 ushr 31) or (w11 shl 1)
                    val w12 = sum41.toInt()
                    zz[12] = (w11 ushr 31) or (w12 shl 1)
                    val w13 = sum42.toInt()
                    zz[13] = (w12 ushr 31) or (w13 shl 1)
                    val w14 = sum43.toInt()
                    zz[14] = (w13 ushr 31) or (w14 shl 1)
                    // zz[15] is the top word, so it takes the last carry before its doubling. No
                    // bit is lost above it, because the square of a 256-bit value fits in 512
                    // bits.
                    zz[15] = ((zz[15] + (sum43 ushr 32).toInt()) shl 1) or (w14 ushr 31)
                    return
                }
                wordIndex = nextIndex
            }
        }

        // z = x - y, returns the borrow (0 or -1)
        @JvmStatic
        fun sub(x: IntArray, y: IntArray, z: IntArray): Int {
            // The borrow travels through the arithmetic shift: a negative difference leaves c shr
            // 32 at -1, which is added into the next word. Example: 0 - 1 sets every word of z to
            // 0xFFFFFFFF and returns -1. z may be the same array as x or y, because each word is
            // read before it is written.
            var c = (x[0].toLong() and 0xffffffffL) - (y[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) - (y[1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) - (y[2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) - (y[3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) - (y[4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) - (y[5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) - (y[6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) - (y[7].toLong() and 0xffffffffL) + (c shr 32)
            z[7] = c.toInt()
            return (c shr 32).toInt()
        }

        // z = x[xOff..] - y[yOff..]
        @JvmStatic
        fun subAt(xOff: Int, yOff: Int, x: IntArray, y: IntArray, z: IntArray) {
            // Uses the same borrow chain, with both operands read from their own offsets and z
            // always written from index 0. The final borrow is dropped, so a negative difference
            // wraps modulo 2^256. diffHalves orders the operands first, so no borrow is left
            // there.
            var c = (x[xOff].toLong() and 0xffffffffL) - (y[yOff].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[xOff + 1].toLong() and 0xffffffffL) - (y[yOff + 1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (x[xOff + 2].toLong() and 0xffffffffL) - (y[yOff + 2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (x[xOff + 3].toLong() and 0xffffffffL) - (y[yOff + 3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (x[xOff + 4].toLong() and 0xffffffffL) - (y[yOff + 4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (x[xOff + 5].toLong() and 0xffffffffL) - (y[yOff + 5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (x[xOff + 6].toLong() and 0xffffffffL) - (y[yOff + 6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            z[7] = ((x[xOff + 7].toLong() and 0xffffffffL) - (y[yOff + 7].toLong() and 0xffffffffL) + (c shr 32)).toInt()
        }

        // z = z - x
        @JvmStatic
        fun subFrom(x: IntArray, z: IntArray) {
            // In-place form of sub. The final borrow is dropped, so a z smaller than x wraps
            // modulo 2^256.
            var c = (z[0].toLong() and 0xffffffffL) - (x[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (z[1].toLong() and 0xffffffffL) - (x[1].toLong() and 0xffffffffL) + (c shr 32)
            z[1] = c.toInt()
            c = (z[2].toLong() and 0xffffffffL) - (x[2].toLong() and 0xffffffffL) + (c shr 32)
            z[2] = c.toInt()
            c = (z[3].toLong() and 0xffffffffL) - (x[3].toLong() and 0xffffffffL) + (c shr 32)
            z[3] = c.toInt()
            c = (z[4].toLong() and 0xffffffffL) - (x[4].toLong() and 0xffffffffL) + (c shr 32)
            z[4] = c.toInt()
            c = (z[5].toLong() and 0xffffffffL) - (x[5].toLong() and 0xffffffffL) + (c shr 32)
            z[5] = c.toInt()
            c = (z[6].toLong() and 0xffffffffL) - (x[6].toLong() and 0xffffffffL) + (c shr 32)
            z[6] = c.toInt()
            z[7] = ((z[7].toLong() and 0xffffffffL) - (0xffffffffL and x[7].toLong()) + (c shr 32)).toInt()
        }

        @JvmStatic
        fun getMillisOfDate(time: Long): Long {
            // Truncates to the start of the local day. Formatting with yyyy-MM-dd in the default
            // time zone drops the time of day, and parsing the text back gives midnight, so a time
            // at 15:30 maps to 00:00 of the same day. A ParseException is logged and returns 0, as
            // does a null parse result.
            val fallback = 0L
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date: Date? = format.parse(format.format(java.lang.Long.valueOf(time)))
                return if (date != null) date.time else fallback
            } catch (e: ParseException) {
                LogUtils.warn("StringUtils", "getMillisOfDate failE=" + ExceptionUtils.describe(e))
                return 0L
            }
        }

        // Rotates the embedded hex text four times by 255 characters
        @JvmStatic
        fun rotatedKeyPart(): String {
            // Each pass moves the first 255 characters to the end, a left rotation by 255. Four
            // passes therefore rotate left by 1020 characters modulo the text length. The text
            // must have at least 255 characters, or substring throws.
            var s = "f6040d0e807aaec325ecf44823765544e92905158169f694b282bf17388632cf95a83bae7d2d235c1f039b0df1dcca5fda619b6f7f459f2ff8d70ddb7b601592fe29fcae58c028f319b3b12495e67aa5390942a997a8cb572c8030b2df5c2b622608bea02b0c3e5d4dff3f72c9e3204049a45c0760cd3604af8d57f0e0c693cc"
            if (TextUtils.isEmpty("f6040d0e807aaec325ecf44823765544e92905158169f694b282bf17388632cf95a83bae7d2d235c1f039b0df1dcca5fda619b6f7f459f2ff8d70ddb7b601592fe29fcae58c028f319b3b12495e67aa5390942a997a8cb572c8030b2df5c2b622608bea02b0c3e5d4dff3f72c9e3204049a45c0760cd3604af8d57f0e0c693cc")) {
                return s
            }
            var i = 0
            while (i < 4) {
                val substring = s.substring(0, 255)
                val substring2 = s.substring(255)
                val stringBuilder = StringBuilder()
                stringBuilder.append(substring2)
                stringBuilder.append(substring)
                s = stringBuilder.toString()
                i++
            }
            return s
        }

        // XORs the four hex-decoded parts into a password and derives a PBKDF2 key with the salt
        @JvmStatic
        fun deriveKey(part1: String, part2: String, part3: String, part4: String, salt: String): String? {
            // The parts must decode to the same bytes on every call, since any change gives a
            // different password. When their lengths differ, only the common prefix up to the
            // shortest one is used.
            val bytes1 = CommonUtils.hexToBytes(part1)
            val bytes2 = CommonUtils.hexToBytes(part2)
            val bytes3 = CommonUtils.hexToBytes(part3)
            val bytes4 = CommonUtils.hexToBytes(part4)
            var length = bytes1.size
            if (length > bytes2.size) {
                length = bytes2.size
            }
            if (length > bytes3.size) {
                length = bytes3.size
            }
            if (length > bytes4.size) {
                length = bytes4.size
            }
            val password = CharArray(length)
            for (i in 0 until length) {
                // Each byte is sign-extended before the XOR. A position with an odd number of
                // bytes at 0x80 or above therefore yields a char from U+FF80 to U+FFFF, not from
                // 0x80 to 0xFF; for example, bytes 0xFF, 0x00, 0x00, 0x00 give U+FFFF. Changing
                // this mapping changes every derived key.
                password[i] = (bytes1[i].toInt() xor bytes2[i].toInt() xor bytes3[i].toInt() xor bytes4[i].toInt()).toChar()
            }
            val saltBytes = CommonUtils.hexToBytes(salt)
            // This message stands for NoSuchAlgorithmException, whose catch leaves it unchanged.
            // Either failure logs the current message and returns null.
            var message = "getAuthToken() encryptPBKDF2 No such algorithm!"
            try {
                // PBKDF2 with HMAC-SHA256, 10000 iterations and a 128-bit key length gives a
                // 16-byte key, which ByteUtils.toHex turns into the returned text.
                val spec = PBEKeySpec(password, saltBytes, 10000, 128)
                return ByteUtils.toHex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded)
            } catch (e: InvalidKeySpecException) {
                message = "getAuthToken() encryptPBKDF2 Invalid key specification !"
            } catch (e: NoSuchAlgorithmException) {
            }
            LogUtils.error("StringUtils", message)
            return null
        }

        @JvmStatic
        fun writeLog(record: Any) {
            // Reads fileLogger once into a local, so the null check and the use see the same
            // logger. A record is queued only when the logger has a File in extra. offer never
            // blocks, so a record arriving at a full queue is dropped with a warning.
            val logger = fileLogger
            if (logger != null) {
                val s = record.toString()
                if (s != null && (logger.extra as File?) != null &&
                    !(logger.payload as LinkedBlockingQueue<String>).offer(s)
                ) {
                    Log.w("FileLogger", "write offer failed")
                }
            }
        }

        @JvmStatic
        fun expandUrlTemplates(template: String, urls: ArrayList<*>): Array<String> {
            // Produces one string per element of urls, in order, with every {url} placeholder in
            // the template replaced. For example, template a/{url}/b with elements x and y gives
            // a/x/b and a/y/b. Each element must be a String, or the cast throws
            // ClassCastException. An empty list gives an empty array.
            val list = ArrayList<String>()
            val iterator = urls.iterator()
            while (iterator.hasNext()) {
                list.add(template.replace("{url}", iterator.next() as String))
            }
            return list.toTypedArray()
        }

        // z = x + y, returns the carry
        @JvmStatic
        fun add(x: IntArray, y: IntArray, z: IntArray): Int {
            // The carry moves up through c ushr 32 as 0 or 1. Example: x with every word
            // 0xFFFFFFFF plus y = 1 gives z = 0 and returns 1.
            var c = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (c ushr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (c ushr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (c ushr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) + (y[4].toLong() and 0xffffffffL) + (c ushr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) + (y[5].toLong() and 0xffffffffL) + (c ushr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) + (y[6].toLong() and 0xffffffffL) + (c ushr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) + (y[7].toLong() and 0xffffffffL) + (c ushr 32)
            z[7] = c.toInt()
            return (c ushr 32).toInt()
        }

        // z += x + y, returns the carry
        @JvmStatic
        fun addBothTo(x: IntArray, y: IntArray, z: IntArray): Int {
            // Three 32-bit words plus a carry reach at most 3 * 2^32 - 1. Each carry, including
            // the returned one, is therefore 0, 1 or 2.
            var c = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL) + (z[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (z[1].toLong() and 0xffffffffL) + (c ushr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (z[2].toLong() and 0xffffffffL) + (c ushr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (z[3].toLong() and 0xffffffffL) + (c ushr 32)
            z[3] = c.toInt()
            c = (x[4].toLong() and 0xffffffffL) + (y[4].toLong() and 0xffffffffL) + (z[4].toLong() and 0xffffffffL) + (c ushr 32)
            z[4] = c.toInt()
            c = (x[5].toLong() and 0xffffffffL) + (y[5].toLong() and 0xffffffffL) + (z[5].toLong() and 0xffffffffL) + (c ushr 32)
            z[5] = c.toInt()
            c = (x[6].toLong() and 0xffffffffL) + (y[6].toLong() and 0xffffffffL) + (z[6].toLong() and 0xffffffffL) + (c ushr 32)
            z[6] = c.toInt()
            c = (x[7].toLong() and 0xffffffffL) + (y[7].toLong() and 0xffffffffL) + (z[7].toLong() and 0xffffffffL) + (c ushr 32)
            z[7] = c.toInt()
            return (c ushr 32).toInt()
        }

        // z[zOff..] += x[xOff..] + carryIn, returns the carry
        @JvmStatic
        fun addWithCarry(xOff: Int, zOff: Int, x: IntArray, z: IntArray, carryIn: Int): Int {
            // carryIn is widened as an unsigned word, so a carry of 2 from addBothTo is added as
            // 2, while -1 would be read as 0xFFFFFFFF. x and z are read from their own offsets, so
            // a value can be added into either half of a 16-word buffer.
            var c = (x[xOff].toLong() and 0xffffffffL) + (z[zOff].toLong() and 0xffffffffL) + (carryIn.toLong() and 0xffffffffL)
            z[zOff] = c.toInt()
            c = (x[xOff + 1].toLong() and 0xffffffffL) + (z[zOff + 1].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 1] = c.toInt()
            c = (x[xOff + 2].toLong() and 0xffffffffL) + (z[zOff + 2].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 2] = c.toInt()
            c = (x[xOff + 3].toLong() and 0xffffffffL) + (z[zOff + 3].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 3] = c.toInt()
            c = (x[xOff + 4].toLong() and 0xffffffffL) + (z[zOff + 4].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 4] = c.toInt()
            c = (x[xOff + 5].toLong() and 0xffffffffL) + (z[zOff + 5].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 5] = c.toInt()
            c = (x[xOff + 6].toLong() and 0xffffffffL) + (z[zOff + 6].toLong() and 0xffffffffL) + (c ushr 32)
            z[zOff + 6] = c.toInt()
            c = (x[xOff + 7].toLong() and 0xffffffffL) + (0xffffffffL and z[zOff + 7].toLong()) + (c ushr 32)
            z[zOff + 7] = c.toInt()
            return (c ushr 32).toInt()
        }

        // x[8..15] + zz[16..23] is written to both, returns the carry
        @JvmStatic
        fun addToBoth(x: IntArray, zz: IntArray): Int {
            // x needs at least 16 words and zz at least 24. Each sum word is stored into x first
            // and then copied from there into zz. Two words plus a carry never exceed 2^33 - 1, so
            // the returned carry is 0 or 1.
            var c = (x[8].toLong() and 0xffffffffL) + (zz[16].toLong() and 0xffffffffL)
            x[8] = c.toInt()
            zz[16] = x[8]
            c = (x[9].toLong() and 0xffffffffL) + (zz[17].toLong() and 0xffffffffL) + (c ushr 32)
            x[9] = c.toInt()
            zz[17] = x[9]
            c = (x[10].toLong() and 0xffffffffL) + (zz[18].toLong() and 0xffffffffL) + (c ushr 32)
            x[10] = c.toInt()
            zz[18] = x[10]
            c = (x[11].toLong() and 0xffffffffL) + (zz[19].toLong() and 0xffffffffL) + (c ushr 32)
            x[11] = c.toInt()
            zz[19] = x[11]
            c = (x[12].toLong() and 0xffffffffL) + (zz[20].toLong() and 0xffffffffL) + (c ushr 32)
            x[12] = c.toInt()
            zz[20] = x[12]
            c = (x[13].toLong() and 0xffffffffL) + (zz[21].toLong() and 0xffffffffL) + (c ushr 32)
            x[13] = c.toInt()
            zz[21] = x[13]
            c = (x[14].toLong() and 0xffffffffL) + (zz[22].toLong() and 0xffffffffL) + (c ushr 32)
            x[14] = c.toInt()
            zz[22] = x[14]
            c = (x[15].toLong() and 0xffffffffL) + (0xffffffffL and zz[23].toLong()) + (c ushr 32)
            x[15] = c.toInt()
            zz[23] = x[15]
            return (c ushr 32).toInt()
        }

        /**
         * Builds the JSON request and sends it synchronously through IntelligentAccessService, so
         * the caller waits for the call to end, up to the 20-second timeout. The body holds
         * endPoint (device identity, model, versions, a fixed presentation block, locale, time
         * zone and local time) and query. query carries resourceId when it is non-empty, a version
         * tag and the Base64 public key of a keystore certificate. A non-zero response code
         * returns an empty string; code 0 returns the response body.
         */
        @JvmStatic
        fun comprehensionWithPic(resourceId: String?): String? {
            val body = JsonObject()
            val base = JsonObject()
            var udid: String?
            if (!TextUtils.isEmpty(DistributedFilesManagerUtils.cachedUdid)) {
                HiLogUtil.authPrintf(
                    "getUdid",
                    "\u8bfb\u53d6\u8bbe\u5907\u552f\u4e00\u53ef\u8bc6\u522b\u4fe1\u606f:%{public}s", "UDID"
                )
                udid = DistributedFilesManagerUtils.cachedUdid
            } else {
                udid = Build.getUDID()
                if (!TextUtils.isEmpty(udid)) {
                    val builder = StringBuilder("id:")
                    val masked: String
                    if (udid == null) {
                        masked = ""
                    } else if (udid.length > 8) {
                        // Masking keeps three characters at each end and replaces the middle with
                        // a single asterisk, so a 10-character ABCDEFGHIJ becomes ABC*HIJ. Ids of
                        // 8 characters or fewer are passed on unmasked.
                        masked = try {
                            val maskBuilder = StringBuilder(udid)
                            maskBuilder.replace(3, udid.length - 3, "*")
                            maskBuilder.toString()
                        } catch (e: StringIndexOutOfBoundsException) {
                            udid
                        }
                    } else {
                        masked = udid
                    }
                    MiscUtils2.appendAndLog(masked, "DistributedFilesManagerUtils", builder)
                    HiLogUtil.authPrintf(
                        "getUdid",
                        "\u8bfb\u53d6\u8bbe\u5907\u552f\u4e00\u53ef\u8bc6\u522b\u4fe1\u606f:%{public}s", "UDID"
                    )
                    DistributedFilesManagerUtils.cachedUdid = udid
                } else {
                    Logger4.warn("DistributedFilesManagerUtils", "get udid is empty")
                    udid = ""
                }
            }
            base.addProperty("deviceId", udid)
            val deviceType = DistributedFilesManagerUtils.deviceType
            val locale = Locale.ENGLISH
            // Lowercasing with Locale.ENGLISH makes the value independent of the device language.
            base.addProperty("deviceType", deviceType.lowercase(locale))
            val model = android.os.Build.MODEL
            base.addProperty("deviceModel", if (TextUtils.isEmpty(model)) android.os.Build.PRODUCT else model)
            base.addProperty("appVersion", java.lang.Long.valueOf(DistributedFilesManagerUtils.collectCenterAppId))
            base.addProperty("sysVersion", DistributedFilesManagerUtils.getRomVersion())
            base.addProperty("brand", DistributedFilesManagerUtils.brand)
            base.addProperty("manufacture", DistributedFilesManagerUtils.manufacturer)
            val presentation = JsonObject()
            presentation.addProperty("screenOrientation", "horizontal")
            presentation.addProperty("net", "wifi")
            val location = JsonObject()
            location.addProperty("longitude", "")
            location.addProperty("latitude", "")
            location.addProperty("locationSystem", "WGS84")
            presentation.add("location", location)
            val device = JsonObject()
            device.add("base", base)
            device.add("presentation", presentation)
            val endPoint = JsonObject()
            endPoint.add("device", device)
            endPoint.addProperty("locale", Locale.getDefault().language + "-" + Locale.getDefault().country)
            endPoint.addProperty("countryCode", Locale.getDefault().country.lowercase(locale))
            val zone = TimeZone.getDefault()
            // Logged below as the response size when the response has no body.
            val i = 0
            // getDisplayName(true, 0) asks for the short daylight-time name. A GMT-style name such
            // as GMT+08:00 is sent as +0800 once the prefix and colon are removed; other short
            // names pass through unchanged.
            endPoint.addProperty("timeZone", zone.getDisplayName(true, 0).replace("GMT", "").replace(":", ""))
            val currentTimeMillis = System.currentTimeMillis()
            endPoint.addProperty(
                "localTime",
                SimpleDateFormat(DatePattern.FULL_WITH_MILLI.pattern(), Locale.ROOT).format(java.lang.Long.valueOf(currentTimeMillis))
            )
            body.add("endPoint", endPoint)
            val query = JsonObject()
            query.addProperty("text", if (TextUtils.isEmpty("")) "" else "")
            if (!TextUtils.isEmpty("")) {
                query.addProperty("picUrl", "")
            }
            if (!TextUtils.isEmpty(resourceId)) {
                query.addProperty("resourceId", resourceId)
            }
            query.addProperty("version", "v2")
            query.addProperty("useLearnContentList", true)
            val encodedKey: String
            // The key stays empty when the keystore is neither loaded nor loadable, and when the
            // certificate lookup throws KeyStoreException.
            if (KeyAgreementUtil.keyStore != null || KeyAgreementUtil.loadKeyStore()) {
                var publicKey: Key?
                try {
                    publicKey = KeyAgreementUtil.keyStore.getCertificate("EDCH_KEYSTORE_COM_HIHONOR_BRAIN_ALIAS").publicKey
                } catch (e: KeyStoreException) {
                    Logger4.error("EcdhKeyAgreementUtil", "Exception in getAndroidPublikKey:" + e.message)
                    publicKey = null
                }
                if (publicKey != null) {
                    val encoded = publicKey.encoded
                    encodedKey = Base64.getEncoder().encodeToString(encoded)
                } else {
                    encodedKey = ""
                }
            } else {
                encodedKey = ""
            }
            query.addProperty("key", encodedKey)
            // Gson stores a null element as JsonNull, so the extraInfo key is kept in the object
            // with a null value.
            query.add("extraInfo", null)
            body.add("query", query)
            // The deviceId goes to the log masked, as other device ids do.
            Logger4.info(
                "CloudDownloadUtil", "comprehensionWithPic requestBody:%s",
                if (udid.isNullOrEmpty()) body else body.toString().replace(udid, Entities2.anonymize(udid))
            )
            val headers = HashMap<String, String>(1)
            headers["x-sys-detail-version"] = DeviceUtil.getRomVersion()
            headers["x-trace-id"] = UUID.randomUUID().toString()
            val requestText = body.toString()
            // The service is initialised only while CloudClient.initialized is false, and the flag
            // is set right after init, so later calls reuse the existing setup.
            if (!CloudClient.initialized) {
                val conf = IntelligentAccessConf.Builder(CollectCenterApplication.baseInstance).setIsAuthV2(true)
                    .build()
                IntelligentAccessService.getInstance().init(conf)
                CloudClient.initialized = true
            }
            val builder = IntelligentAccessContext.Builder(IntelligentAccessAuthType.PKI)
            builder.setPath("/aicloud/pks-business/v1/personalKnowledge/activeRecall/text-pic/comprehension")
            if (!headers.isEmpty()) {
                builder.setHeaders(headers)
            }
            builder.setTimeOut(20000L)
            builder.setRequestGateWay("businessGateway")
            builder.setIsAuthV2(true)
            Logger4.info("CloudClientUtil", "[ts]start sync\uff1aheader params\uff1a$headers")
            val response: IntelligentAccessResponse = IntelligentAccessService.getInstance()
                .requestSync(IntelligentAccessContext(builder), requestText)
            val responseBody = response.responseBody
            Logger4.info(
                "CloudClientUtil", "[ts]end sync result:(%d,%s).size:%d", response.code, response.desc,
                if (responseBody != null) responseBody.length else i
            )
            val code = response.code
            response.desc
            Logger4.info("CloudDownloadUtil", "comprehensionWithPic responseBody:%s", responseBody)
            // Only code 0 counts as success. Any other code returns an empty string, while a
            // successful call without a body returns null, so callers see two different empty
            // results.
            if (code != 0) {
                return ""
            }
            return responseBody
        }

        @JvmStatic
        fun copyWords(x: IntArray, z: IntArray, offset: Int) {
            // z needs at least offset + 8 words. Writing at offset 8 places x in the upper half of
            // a 16-word buffer.
            z[offset] = x[0]
            z[offset + 1] = x[1]
            z[offset + 2] = x[2]
            z[offset + 3] = x[3]
            z[offset + 4] = x[4]
            z[offset + 5] = x[5]
            z[offset + 6] = x[6]
            z[offset + 7] = x[7]
        }

        @JvmStatic
        fun copyWords64At(offset: Int, x: LongArray, z: LongArray) {
            // Four-word 64-bit form of copyWords, so z needs at least offset + 4 words.
            z[offset] = x[0]
            z[offset + 1] = x[1]
            z[offset + 2] = x[2]
            z[offset + 3] = x[3]
        }

        @JvmStatic
        fun copyWords64(x: LongArray, z: LongArray) {
            // Copies the four 64-bit words of x into the start of z. z may not be shorter than 4.
            z[0] = x[0]
            z[1] = x[1]
            z[2] = x[2]
            z[3] = x[3]
        }

        // Crops transparent borders, keeping the aspect ratio and a symmetric margin around the centre
        @JvmStatic
        fun trimTransparentBorders(source: Bitmap): Bitmap {
            // Finds a content box by testing getPixel != 0, so only pixels whose ARGB value is
            // entirely zero count as empty. It then crops equal margins from opposite sides. The
            // left and right edges are found coarsely, sampling every second row and column and
            // padding two pixels outward. Top and bottom are then found row by row over the
            // columns between them. When no crop is made, the source itself is returned.
            var bitmap = source
            var right = bitmap.width - 1
            var column = right
            // Scans columns leftwards from width - 1, two at a time. The first column with a
            // non-zero sample gives right, moved two columns further out when that is still inside
            // the bitmap. If no column hits, right stays at width - 1.
            scanRight@ while (column >= 0) {
                var row = 0
                while (true) {
                    if (row >= bitmap.height) {
                        if (row >= bitmap.height - 1) {
                            column -= 2
                        }
                        continue@scanRight
                    }
                    if (bitmap.getPixel(column, row) != 0) {
                        right = column + 2
                        if (right < bitmap.width) {
                            break
                        }
                        right = column
                        break
                    }
                    row += 2
                }
                break
            }
            var left = 0
            // Scans from column 0 rightwards, two at a time. A hit moves left two columns back
            // when that stays at 0 or above. With no hit at all, left ends as 0.
            scanLeft@ while (true) {
                if (left >= bitmap.width) {
                    left = 0
                    break
                }
                var row = 0
                while (true) {
                    if (row >= bitmap.height) {
                        if (row >= bitmap.height - 1) {
                            left += 2
                        }
                        continue@scanLeft
                    }
                    if (bitmap.getPixel(left, row) != 0) {
                        val shifted = left - 2
                        if (shifted >= 0) {
                            left = shifted
                        }
                        break
                    }
                    row += 2
                }
                break
            }
            var top: Int
            // When left is past right, no column range exists, and top is set to 0.
            if (left <= right) {
                var x = left
                top = bitmap.height
                while (true) {
                    val height = bitmap.height
                    var y = 0
                    while (y < height) {
                        if (bitmap.getPixel(x, y) == 0) {
                            y++
                            continue
                        }
                        // Top is the highest content row over the columns from left to right; the
                        // height stands for "not yet found". Columns without content leave top
                        // unchanged.
                        if (top == bitmap.height) {
                            top = y
                        }
                        if (top > y) {
                            top = y
                        }
                        break
                    }
                    if (x == right) {
                        break
                    }
                    x++
                }
            } else {
                top = 0
            }
            var bottom: Int
            // Bottom scans each column upwards from the last row, stopping at top, and keeps the
            // lowest content row found; 0 stands for none. When top is still the height, because
            // no content was found, the inner scan is skipped.
            if (left <= right) {
                var x = left
                bottom = 0
                while (true) {
                    var y = bitmap.height - 1
                    if (top <= y) {
                        while (true) {
                            if (bitmap.getPixel(x, y) != 0) {
                                if (bottom == 0) {
                                    bottom = y
                                }
                                if (bottom < y) {
                                    bottom = y
                                }
                                break
                            }
                            if (y == top) {
                                break
                            }
                            y--
                        }
                    }
                    if (x == right) {
                        break
                    }
                    x++
                }
            } else {
                bottom = 0
            }
            // A bitmap with zero width or height is returned as it is.
            if (bitmap.width != 0 && bitmap.height != 0) {
                try {
                    // The margin is the smallest free space on any side of the content box, with
                    // the box widened to include the centre. Vertical space is turned into
                    // horizontal space through the height/width ratio, and marginY follows from
                    // marginX, so the crop keeps the aspect ratio. Example: 200x100 with content
                    // at x 50..150 and y 20..80 gives ratio 0.5, horizontal space 50 and vertical
                    // space 20 / 0.5 = 40. So marginX is 40, marginY is 20, and the result is
                    // 120x60 from (40, 20).
                    val centerX = bitmap.width / 2
                    val centerY = bitmap.height / 2
                    val ratio = bitmap.height.toFloat() / bitmap.width
                    // With no content found, left is 0, so minX and marginX are 0 and the crop
                    // keeps the whole bitmap.
                    val minX = Math.min(centerX, Math.max(left, 0))
                    val maxX = Math.max(centerX, Math.min(right, bitmap.width))
                    val minY = Math.min(centerY, Math.max(top, 0))
                    val maxY = Math.max(centerY, Math.min(bottom, bitmap.height))
                    val marginX = Math.max(
                        0,
                        Math.min(
                            Math.min(minX, bitmap.width - maxX).toFloat(),
                            Math.min(minY, bitmap.height - maxY) / ratio
                        ).toInt()
                    )
                    val marginY = Math.max(0, (marginX * ratio).toInt())
                    val width = bitmap.width - marginX * 2
                    val height = bitmap.height - marginY * 2
                    // createBitmap rejects sizes of zero or below, so these cases are only logged.
                    // In them, and when createBitmap throws, the source is returned.
                    if (width <= 0) {
                        AppLogger.warn("BitmapUtils_checkBoundaryValue", "CreateBitmap width must be > 0")
                    } else if (height <= 0) {
                        AppLogger.warn("BitmapUtils_checkBoundaryValue", "CreateBitmap height must be > 0")
                    } else {
                        try {
                            bitmap = Bitmap.createBitmap(bitmap, marginX, marginY, width, height)
                        } catch (e: Exception) {
                            AppLogger.error("BitmapUtils", "checkBoundaryValue", e)
                        }
                    }
                } catch (e: Exception) {
                    val message = e.message
                    AppLogger.error("BitmapUtils", message ?: "", e)
                }
            }
            return bitmap
        }

        // Index of the highest set bit, -1 for zero
        @JvmStatic
        fun highestBitIndex(value: Int): Int {
            // Counts unsigned right shifts until nothing is left: 1 gives 0, 12 (binary 1100)
            // gives 3, and 0 gives -1. Any negative value gives 31, because ushr shifts in zeros,
            // so polyMod treats the sign bit as an ordinary top bit.
            var remaining = value
            var index = -1
            while (remaining != 0) {
                index++
                remaining = remaining ushr 1
            }
            return index
        }

        // z = |x[8..15] - y|, returns whether x[8..15] >= y
        @JvmStatic
        fun diffHalves(x: IntArray, y: IntArray, z: IntArray): Boolean {
            // Compares the high half of x, words 8 to 15, with y as unsigned values from the top
            // word down, flipping sign bits as isGreaterOrEqual does; equal values count as
            // greater or equal. The smaller operand is then subtracted from the larger, so z is
            // the absolute difference. Example: a high half of 3 against y = 5 returns false with
            // z = 2.
            var i = 7
            var greaterOrEqual: Boolean
            while (true) {
                greaterOrEqual = true
                if (i < 0) {
                    break
                }
                val xi = x[8 + i] xor Int.MIN_VALUE
                val yi = Int.MIN_VALUE xor y[i]
                if (xi < yi) {
                    greaterOrEqual = false
                    break
                }
                if (xi > yi) {
                    break
                }
                i--
            }
            if (greaterOrEqual) {
                subAt(8, 0, x, y, z)
            } else {
                subAt(0, 8, y, x, z)
            }
            return greaterOrEqual
        }

        @JvmStatic
        fun equalWords(x: IntArray, y: IntArray): Boolean {
            // Compares from the top word down and returns at the first difference. All eight words
            // of both arrays must exist.
            for (i in 7 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun equalWords64(x: LongArray, y: LongArray): Boolean {
            // Four-word 64-bit form of equalWords, also starting from the top word.
            for (i in 3 downTo 0) {
                if (x[i] != y[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun findViewInActivity(context: Context, id: Int): View? {
            // Unwraps ContextWrapper layers through baseContext until an Activity is reached.
            // Activity is itself a ContextWrapper, which is why it is tested inside that branch. A
            // context that is not a ContextWrapper ends the walk with null. The result is also
            // null when the activity's window has no view with that id.
            var current: Context = context
            while (true) {
                val optional: Optional<Activity>
                if (current is ContextWrapper) {
                    if (current !is Activity) {
                        current = current.baseContext
                        continue
                    }
                    optional = Optional.of(current)
                } else {
                    optional = Optional.empty()
                }
                return optional.map { it.findViewById<View>(id) }.orElse(null)
            }
        }

        @JvmStatic
        fun bigIntegerToWords(value: BigInteger): IntArray {
            // Accepts values from 0 to 2^256 - 1; a negative value or one longer than 256 bits
            // throws IllegalArgumentException. BigInteger.toInt keeps the low 32 bits, and each
            // shift moves the next word down. For example, 2^32 + 5 gives words[0] = 5, words[1] =
            // 1 and zeros above.
            var remaining = value
            if (remaining.signum() < 0 || remaining.bitLength() > 256) {
                throw IllegalArgumentException()
            }
            val words = IntArray(8)
            for (i in 0 until 8) {
                words[i] = remaining.toInt()
                remaining = remaining.shiftRight(32)
            }
            return words
        }

    }

}

/**
 * Extension form of drawableToBitmap. It gives null when the drawable cannot be drawn into a
 * bitmap, such as one without an intrinsic size.
 */
fun Drawable.drawableToBitmap(): Bitmap? = BinaryFieldHelper.drawableToBitmap(this)

/**
 * Extension form of trimTransparentBorders. It returns the receiver itself when no crop is made.
 */
fun Bitmap.cropToContent(): Bitmap = BinaryFieldHelper.trimTransparentBorders(this)

/**
 * Before Android 13 an archive's PackageInfo leaves the application's source dirs empty, so
 * they have to be set before its icon can be loaded.
 */
val shouldSetApkSourceDir: Boolean
    get() = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU
