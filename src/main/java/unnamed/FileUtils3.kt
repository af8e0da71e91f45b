/*
 * Gathers top-level helpers for screen size and screenshots, turning paths and MediaStore rows
 * into URIs, moving, naming, sizing and deleting files, mapping the default locale to a language
 * tag, and six-limb modular arithmetic on 32-bit words. Most functions stand alone, but several
 * call each other: getUriFromPath uses findImageFile; moveFileToMedia and moveFile use
 * createFolder and getUniqueFileName; multiplyField feeds reduceModP; getFavoritesSpaceName reads
 * getFavoritesRootName. The only shared mutable state is the pair of volatile locale cache fields,
 * which only getLocaleLanguage writes. The field arithmetic works in place on caller-supplied
 * IntArrays, least significant limb first.
 */
@file:JvmName("FileUtils3")

package unnamed

import android.os.Looper
import android.content.ContentResolver
import java.io.InputStream

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.view.WindowMetrics

import com.hihonor.android.os.SystemPropertiesEx
import com.hihonor.android.screenrecorder.activities.SurfaceControlEx

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.nio.file.FileAlreadyExistsException
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Arrays
import java.util.Hashtable
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.locks.Lock
import java.util.regex.Pattern
import kotlin.math.hypot

import org.bouncycastle.util.encoders.Hex

/**
 * Language tag of the default locale as last seen by getLocaleLanguage. Together with
 * cachedLanguage it lets repeat calls skip the pattern matching while the locale is unchanged;
 * volatile makes each write visible to other threads.
 */
@Volatile
var cachedLocaleTag = ""

/**
 * Result of the last getLocaleLanguage run; it starts empty, and an empty value forces a fresh
 * computation.
 */
@Volatile
var cachedLanguage = ""

/**
 * Six 32-bit limbs, least significant first, that reduceModP and addIntToField use as the bound a
 * result must stay below. isGreaterOrEqual is only consulted when the top limb z[5] is all ones,
 * because any smaller top limb already makes the value smaller.
 */
val modulusLimbs = intArrayOf(0xFFFFEE37.toInt(), 0xFFFFFFFE.toInt(), 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt())

val curveParams = intArrayOf(20729809, 9106, 1, 0, 0, 0, -9106, -3, -1, -1, -1, -1)

val negatedCurveParams = intArrayOf(-20729809, -9107, -2, -1, -1, -1, 9105, 2)

val fileLock = Any()

/**
 * screen height
 *
 * @param context context{@link Context}.
 * @return integer.
 */
fun getScreenHeight(context: Context): Int {
    // Height comes from resource display metrics, while getScreenWidth reads the maximum window
    // bounds, so the two values can describe different areas.
    val outMetrics = context.getResources().getDisplayMetrics();
    return outMetrics.heightPixels;
}

/**
 * screenshot, cropped to the one-handed mode area when that mode is active
 *
 * @param context context
 * @return the screenshot
 */
fun getScreenshot(context: Context?): Bitmap? {
    // Without a context nothing can be captured, so null is returned before any system service is
    // touched.
    if (context == null) {
        return null
    }
    // Window layers listed here are left out of both the full capture and the cropped capture
    // below.
    val excludeLayers = intArrayOf(2038, 2000, 2019)
    val metrics = DisplayMetrics()
    val service = context.getSystemService(Context.WINDOW_SERVICE)
    if (service is WindowManager) {
        // Real metrics cover the whole physical display; if the service is not a WindowManager the
        // metrics stay at zero size.
        service.getDefaultDisplay().getRealMetrics(metrics)
    }
    val fullBitmap = SurfaceControlEx.captureLayersExcluded(metrics.widthPixels, metrics.heightPixels, 1.0f, 1, excludeLayers)
    // The window service is fetched again to compute the one-handed crop; a null result skips
    // cropping and the full capture is returned.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val sourceCrop: Rect?
    if (windowManager == null) {
        Logger4.logWarn("ScreenUtil", "getLazyModeRect windowManager is null")
        sourceCrop = null
    } else {
        val realMetrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics)
        // The setting is read as free text: text containing "left" gives state 1, text containing
        // "right" gives 2, and an absent or other value gives 0.
        val mode = Settings.Global.getString(context.getContentResolver(), "single_hand_mode")
        // 1: left-hand mode, 2: right-hand mode, 0: off
        val state: Int
        if (!TextUtils.isEmpty(mode)) {
            if (mode.contains("left")) {
                state = 1
            } else if (mode.contains("right")) {
                state = 2
            } else {
                state = 0
            }
        } else {
            state = 0
        }
        LogHelper.logWithInt(state, "getLazyModeRect state:", "ScreenUtil")
        if (state == 1) {
            val heightPixels = realMetrics.heightPixels
            // Left-hand mode keeps the lower-left three quarters in each direction; on a 1080x2340
            // display this is Rect(0, 585, 810, 2340).
            sourceCrop = Rect(0, (heightPixels * 0.25f).toInt(), (realMetrics.widthPixels * 0.75f).toInt(), heightPixels)
        } else if (state == 2) {
            val widthPixels = realMetrics.widthPixels
            val heightPixels = realMetrics.heightPixels
            // Right-hand mode keeps the lower-right part; on 1080x2340 this is Rect(270, 585,
            // 1080, 2340).
            sourceCrop = Rect((widthPixels * 0.25f).toInt(), (heightPixels * 0.25f).toInt(), widthPixels, heightPixels)
        } else {
            sourceCrop = null
        }
    }
    // When the capture failed or one-handed mode is off, the uncropped result, which may be null,
    // is returned as is.
    if (fullBitmap == null || sourceCrop == null) {
        Logger4.logDebug("ScreenUtil", "getScreenshot fullBitmap is null or sourceCrop is null")
        return fullBitmap
    }
    try {
        // The cropped overload is looked up by reflection with a Rect, float, int and int-array
        // signature; if it is missing or the call throws, the catch blocks log and the full
        // capture is returned instead.
        val captureMethod = SurfaceControlEx::class.java.getDeclaredMethod("captureLayersExcluded", Rect::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, IntArray::class.java)
        captureMethod.setAccessible(true)
        val result = captureMethod.invoke(null, sourceCrop, 1, 1, excludeLayers) as Bitmap?
        Logger4.logDebug("ScreenUtil", "getScreenshot with lazy mode success")
        return result
    } catch (e: NoSuchMethodException) {
        Logger4.logError("ScreenUtil", "getScreenshot NoSuchMethodException" + e.message)
    } catch (e: Exception) {
        LogHelper.logException(e, StringBuilder("getScreenshot Exception"), "ScreenUtil")
    }
    return fullBitmap
}

/**
 * Read the image based on the address
 *
 * @param path image path
 * @return the image uri
 */
fun getUriFromPath(path: String?): Uri? {
    if (path == null || TextUtils.isEmpty(path)) {
        Logger4.logError("FilePathUtils", "getWeChatUriByPath path is empty return")
        return null
    }
    var uri: Uri? = null
    if (path.startsWith("file://")) {
        // File URIs are parsed as given, without checking that the file exists.
        uri = Uri.parse(path)
    } else if (path.startsWith("/")) {
        Logger4.logDebug("FilePathUtils", "getBitmapFromAbsolutePath call")
        val sourceFile = File(path)
        if (sourceFile.exists()) {
            // An existing absolute path is parsed unchanged, so the result has a path but no
            // scheme.
            uri = Uri.parse(path)
        } else {
            Logger4.logDebug("FilePathUtils", "file not exists, try from linkFile")
            // When the file is missing, a companion file named as the path plus a fixed suffix
            // character is tried as a link to the real image.
            val tempPath = path + "\u2316"
            val tempFile = File(tempPath)
            // The link is only followed when it is exactly 36 bytes long; its text is the image
            // name searched for below.
            if (tempFile.exists() && tempFile.length() == 36L) {

                val builder = StringBuilder()
                try {
                    // Lines are joined with no separator, so a trailing newline in the link file
                    // is dropped; a read error is logged and leaves the builder with whatever was
                    // read.
                    BufferedReader(FileReader(tempPath)).use { br ->
                        var line = br.readLine()
                        while (line != null) {
                            builder.append(line)
                            line = br.readLine()
                        }
                    }
                } catch (e: IOException) {
                    Logger4.logError("FilePathUtils", "getIndexOfImage IOException")
                } catch (e: Exception) {
                    Logger4.logError("FilePathUtils", "getIndexOfImage other exception")
                }

                val indexOfImage = builder.toString()
                if (!TextUtils.isEmpty(indexOfImage)) {
                    var parent: String? = tempPath
                    // The loop takes three parent steps from the link path: for /a/b/c/d/x plus
                    // the suffix it yields /a/b/c/d, then /a/b/c, then /a/b, under which the .ref
                    // directory is expected.
                    for (i in 0..2) {
                        parent = if (TextUtils.isEmpty(parent)) null else File(parent!!).parent
                    }

                    val refFile = File(StringUtil.concat(parent, "/.ref"))
                    var imagePath: String? = null
                    // The .ref entry must be an existing directory; otherwise imagePath stays null
                    // and no search happens.
                    if (refFile.exists() && refFile.isDirectory) {
                        val refPath = refFile.path
                        imagePath = refPath
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The search starts at depth 0, so it covers .ref and its direct
                        // subdirectories and returns the first match found.
                        val result = findImageFile(0, imagePath.toString(), indexOfImage)
                        if (!TextUtils.isEmpty(result)) {
                            uri = Uri.parse(result)
                            Logger4.logDebug("FilePathUtils", "get bitmap by link file")
                        }
                    }
                }
            }
        }
    }
    return uri
}


fun getScreenWidth(context: Context): Int {
    // The cast throws when no WindowManager is returned; the width is that of the largest window
    // the display allows.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val windowMetrics: WindowMetrics = windowManager.getMaximumWindowMetrics()
    val bounds: Rect = windowMetrics.bounds
    return bounds.width()
}

/**
 * True on a foldable device, where the AI answer card folds and unfolds with the screen.
 */
fun isExpandEnabled(): Boolean = com.hihonor.aiso.ui.widget.MagicCompact.judgeIsFoldScreen()

fun isChinaRegion(): Boolean {
    // The region comes from a read-only system property that defaults to an empty string, which
    // never equals "CN"; case is ignored, so "cn" also counts.
    val regionSymbol = SystemPropertiesEx.get("ro.product.locale.region", "")
    return "CN".equals(regionSymbol, ignoreCase = true)
}

fun isChineseLocale(): Boolean {
    val locale = Locale.getDefault()
    // Only the language part is checked, lowercased with a fixed locale so the default locale's
    // case rules cannot change the result; any region or script still counts.
    return locale.getLanguage().lowercase(Locale.ENGLISH).endsWith("zh")
}

/**
 * Determine whether the file exists based on the address.
 *
 *
 * @param path
 * @return true : exist  false: not exist
 */
fun fileExists(path: String?): Boolean {
    // Null and empty paths are rejected before File is built, which keeps the !! below from
    // throwing.
    if (TextUtils.isEmpty(path)) {
        return false
    }
    return File(path!!).exists()
}

fun requireTrue(value: Boolean) {

    if (value) return
    // A false value fails at once with an exception instead of returning a status.
    throw StackTraceFilteredException("Must be true")

}

/**
 * This is a zero test without branches: it returns -1 (all bits set) when all six limbs are zero
 * and 0 otherwise, so the result can serve as a mask.
 */
fun isAllZero(limbs: IntArray): Int {
    var c = 0;

    c = limbs[0] or limbs[1] or limbs[2] or limbs[3] or limbs[4] or limbs[5];

    // With c = 0 the expression is (0 - 1) shr 31 = -1. For any nonzero c, (c and 1) or (c ushr 1)
    // lies between 1 and 0x7FFFFFFF, so after subtracting 1 the sign bit is clear and the shift
    // gives 0.
    return ((c and 1) or (c ushr 1)) - 1 shr 31;

}

/**
 * Encodes value big-endian in as few bytes as needed, preceded by a one-byte count. For example,
 * 0x1234 gives [2, 0x12, 0x34] and 0 gives [1, 0].
 */
fun longToBytesMinimal(value: Long): ByteArray {
    var innerValue = value
    var strBytes = 1
    // Each shift by 8 that leaves a nonzero value means one more byte is needed.
    while ((innerValue shr 8) != 0L) {
        strBytes++.toByte()
        innerValue = innerValue shr 8
    }
    val byteList = ByteArray(strBytes + 1)
    byteList[0] = strBytes.toByte()
    for (i in 1..strBytes) {
        // Byte i takes the bits from (strBytes - i) * 8 upward, so byte 1 is the most significant
        // kept byte and the last byte is the lowest.
        byteList[i] = (value shr (strBytes - i) * 8).toByte()
    }
    return byteList
}

/**
 * move file to media dir
 *
 * @param originalFile   original img file
 * @param newFile new file
 * @param isDirectory this item is folder
 * @return img path
 */
fun moveFileToMedia(originalFile: String, newFile: String, isDirectory: Boolean): String {
    // The original path is returned whenever the move does not happen, so callers can detect
    // success by comparing the result with originalFile.
    val folder = File(newFile).parentFile
    var resultPath = originalFile
    // The target's parent is created first; if that fails, nothing is moved.
    if (!createFolder(folder)) {
        Logger4.logError("FilePathUtils", "moveItemToMedia,folder not exist")
        return resultPath
    }

    var newPath = newFile
    val newItem = File(newFile)
    // Only an existing directory target gets a free name such as "dir(1)". An existing file target
    // is kept, and Files.move then throws FileAlreadyExistsException because no replace option is
    // passed.
    if (isDirectory && newItem.exists()) {
        val dirName = getUniqueFileName(newItem.parentFile, newItem.getName(), newItem.isDirectory())
        newPath = LogHelper.appendAndBuild(File.separator, dirName, StringBuilder().append(newItem.parentFile))
    }

    val source = Paths.get(originalFile)
    val target = Paths.get(newPath)

    try {
        // On success the returned path is the target, which may differ from newFile after
        // renaming.
        resultPath = Files.move(source, target).toString()
    } catch (_: FileAlreadyExistsException) {
        Logger4.logError("FilePathUtils", "moveFile The target path already has a target file")
    } catch (_: IOException) {
        Logger4.logError("FilePathUtils", "moveFile I/O error")
    }
    return resultPath
}

/**
 * Multiplies two six-limb elements into z: tt receives the double-width product, which reduceModP
 * reads as twelve limbs and folds back to six.
 */
fun multiplyField(xs: IntArray, ys: IntArray, z: IntArray) {

    val tt = IntArray(12);

    AppUtils2.multiplyWords(xs, ys, tt);



    reduceModP(tt, z);

}

fun checkNotEmpty(val1: String?) {

    // Null and zero-length strings both throw; a string of only whitespace passes.
    if (val1 != null && val1.length != 0) {
        return
    }

    throw StackTraceFilteredException("String must not be empty")

}

fun checkNotEmptyWithMessage(value: String?, message: String) {

    // Same rule as checkNotEmpty, but the exception carries the caller's message.
    if (value != null && value.length != 0) {
        return
    }

    throw StackTraceFilteredException(message)

}

fun checkNotNullObject(item: Any?) {

    if (item != null) {
        return
    }

    throw StackTraceFilteredException("Object must not be null")

}

/**
 * Reduces the 12-limb value in xx to six limbs in z. Each high limb xx[i+6] is added back twice,
 * once multiplied by 4553 at limb i and once as itself at limb i+1, with carries running upward
 * through 64-bit sums. For example, xx[6] = 1 with every other limb 0 gives z = [4553, 1, 0, 0, 0,
 * 0].
 */
fun reduceModP(xx: IntArray, z: IntArray) {

    // Masking holds the constant as an unsigned 32-bit value in a Long; every limb below is masked
    // the same way, so a negative Int reads as a value up to 2^32 - 1.
    val n: Long = 4553L and 0xFFFFFFFFL;

    val xx06: Long = xx[6].toLong() and 0xFFFFFFFFL;

    // 4553 times (2^32 - 1) plus two more 32-bit terms and a carry still fits easily in a signed
    // Long, so none of these sums overflows.
    val sum0 = n * xx06 + (xx[0].toLong() and 0xFFFFFFFFL);

    val z0 = sum0.toInt();

    z[0] = z0;



    val xx07: Long = xx[7].toLong() and 0xFFFFFFFFL;

    // Limb 1 receives 4553 times xx[7], xx[6] shifted up one limb, xx[1], and the carry out of
    // limb 0.
    val sum1 = n * xx07 + xx06 + (xx[1].toLong() and 0xFFFFFFFFL) + (sum0 ushr 32);

    val z1 = sum1.toInt();

    z[1] = z1;



    val xx08: Long = xx[8].toLong() and 0xFFFFFFFFL;

    val sum2 = n * xx08 + xx07 + (xx[2].toLong() and 0xFFFFFFFFL) + (sum1 ushr 32);

    val z2 = sum2.toInt();

    z[2] = z2;



    val xx09: Long = xx[9].toLong() and 0xFFFFFFFFL;

    val sum3 = n * xx09 + xx08 + (xx[3].toLong() and 0xFFFFFFFFL) + (sum2 ushr 32);

    val z3 = sum3.toInt();

    z[3] = z3;



    val xx10: Long = xx[10].toLong() and 0xFFFFFFFFL;

    val sum4 = n * xx10 + xx09 + (xx[4].toLong() and 0xFFFFFFFFL) + (sum3 ushr 32);

    z[4] = sum4.toInt();



    val xx11: Long = xx[11].toLong() and 0xFFFFFFFFL;

    val sum5 = n * xx11 + xx10 + (xx[5].toLong() and 0xFFFFFFFFL) + (sum4 ushr 32);

    z[5] = sum5.toInt();



    // fold the carry out of the top limb back into the low limbs
    val carry = (sum5 ushr 32) + xx11;

    // carry combines the overflow above limb 5 with xx[11], whose shifted-up copy has no limb 6 to
    // land in. It is split into 32-bit halves and folded in by the same rule: 4553 times each half
    // plus each half one limb higher.
    val carryLow = carry and 0xFFFFFFFFL;

    val fold0 = n * carryLow + (z0.toLong() and 0xFFFFFFFFL);

    z[0] = fold0.toInt();

    val carryHigh = carry ushr 32;

    val fold1 = n * carryHigh + carryLow + (z1.toLong() and 0xFFFFFFFFL) + (fold0 ushr 32);

    z[1] = fold1.toInt();

    // carryHigh's shifted-up copy belongs in limb 2, which is why it is added here with no
    // multiplier.
    val fold2 = carryHigh + (z2.toLong() and 0xFFFFFFFFL) + (fold1 ushr 32);

    z[2] = fold2.toInt();

    // Limb 3 receives only the carry from limb 2; anything beyond is left to incrementRange.
    val fold3 = (fold2 ushr 32) + (z3.toLong() and 0xFFFFFFFFL);

    z[3] = fold3.toInt();



    // One final correction is applied. It happens either when a carry left limb 3 and
    // incrementRange, applied from limb 4, returns nonzero, or when the top limb is all ones and z
    // is at least modulusLimbs. In either case one addToArrayWithCarry of 4553 runs across the six
    // limbs.
    if ((if (fold3 ushr 32 == 0L) 0 else CommonUtils3.incrementRange(6, 4, z)) != 0

            || z[5] == -1 && AppUtils2.isGreaterOrEqual(z, modulusLimbs)) {

        CommonUtils3.addToArrayWithCarry(6, 4553, z);

    }

}

/**
 * Adds x into z in place by the same rule reduceModP uses for a high limb: 4553 times x at limb 0
 * and x at limb 1. For example, x = 1 on an all-zero z gives [4553, 1, 0, 0, 0, 0].
 */
fun addIntToField(x: Int, z: IntArray) {

    // x = 0 skips the additions but still runs the bound check at the end.
    if (x != 0) {

        val c: Long = x.toLong() and 0xFFFFFFFFL;

        val sum0 = (4553L and 0xFFFFFFFFL) * c + (z[0].toLong() and 0xFFFFFFFFL);

        z[0] = sum0.toInt();

        val sum1 = c + (z[1].toLong() and 0xFFFFFFFFL) + (sum0 ushr 32);

        z[1] = sum1.toInt();

        val sum2 = (sum1 ushr 32) + (z[2].toLong() and 0xFFFFFFFFL);

        z[2] = sum2.toInt();

        // A carry out of limb 2 goes to incrementRange from limb 3; a nonzero return leads to one
        // correction and an early return that skips the bound check.
        if ((if (sum2 ushr 32 != 0L) CommonUtils3.incrementRange(6, 3, z) else 0) != 0) {

            CommonUtils3.addToArrayWithCarry(6, 4553, z);

            return;

        }

    }

    // When no carry escaped, the result is still corrected once if the top limb is all ones and z
    // is at least modulusLimbs.
    if (z[5] == -1 && AppUtils2.isGreaterOrEqual(z, modulusLimbs)) {

        CommonUtils3.addToArrayWithCarry(6, 4553, z);

    }

}

/**
 * Produces the same minimal big-endian bytes as longToBytesMinimal, but the count byte comes last:
 * 0x1234 gives [0x12, 0x34, 2].
 */
fun longToBytesPrefixed(value: Long): ByteArray {
    var innerValue = value
    var strBytes = 1
    while ((innerValue shr 8) != 0L) {
        strBytes++.toByte()
        innerValue = innerValue shr 8
    }
    val byteList = ByteArray(strBytes + 1)
    byteList[strBytes] = strBytes.toByte()
    for (i in 0 until strBytes) {
        // Byte i takes the bits from (strBytes - i - 1) * 8, so byte 0 is the most significant and
        // byte strBytes - 1 the lowest.
        byteList[i] = (value shr ((strBytes - i - 1) * 8)).toByte()
    }
    return byteList
}




/**
 * 获取Locale（语种）
 *
 * @return language tag
 */
fun getLocaleLanguage(): String {
    // Maps the default locale to a tag from a fixed table: the language picks candidate rows, and
    // a row's pattern must match the whole language tag.
    val loxale = Locale.getDefault()
    val language = loxale.language
    val localeTag: String = loxale.toLanguageTag()
    // The cache is trusted only when the tag is unchanged and a non-empty result was stored, so
    // the first call always computes.
    if (localeTag == cachedLocaleTag && !TextUtils.isEmpty(cachedLanguage)) {
        return cachedLanguage
    }
    // Rows are tried in list order and the first matching row of the same language wins. Negative
    // lookaheads such as en-((?!GB).*) keep the rows of each language from overlapping.
    val tagMappingList: MutableList<LocaleMapping> = ArrayList<LocaleMapping>()
    tagMappingList.add(LocaleMapping("zh", "zh-CN", "zh-Hans-.*"))
    tagMappingList.add(LocaleMapping("zh", "zh-HK", "zh-Hant-((?!TW).*)"))
    tagMappingList.add(LocaleMapping("zh", "zh-TW", "zh-Hant-TW"))
    tagMappingList.add(LocaleMapping("en", "en-GB", "en-GB"))
    tagMappingList.add(LocaleMapping("en", "en-US", "en-((?!GB).*)"))
    tagMappingList.add(LocaleMapping("es", "es-ES", "es-((?!" + "(AG|AR|AW|BS|BB|BZ"
            + "|BO|BR"
            + "|KY|CL|CO|CR|CU|DO|EC|SV"
            + "|GF|GD|GP|GT|GY"
            + "|HT|HN"
            + "|JM|MQ|MX|MS"
            + "|AN|NI"
            + "|PA|PY|PE|PR"
            + "|LC|SR"
            + "|TT|UY"
            + "|VE|VG)).*)"))
    tagMappingList.add(LocaleMapping("es", "es-US", "es-(AG|AR|AW|BS|BB|BZ"
            + "|BO|BR"
            + "|KY|CL|CO|CR|CU|DO|EC|SV"
            + "|GF|GD|GP|GT|GY"
            + "|HT|HN"
            + "|JM|MQ|MX|MS"
            + "|AN|NI"
            + "|PA|PY|PE|PR"
            + "|LC|SR"
            + "|TT|UY"
            + "|VE|VG)"))
    tagMappingList.add(LocaleMapping("fil", "tl", "fil-.*"))
    tagMappingList.add(LocaleMapping("fr", "fr-FR", "fr-.*"))
    tagMappingList.add(LocaleMapping("my", "my-MM", "my-((?!Qaag).*)"))
    tagMappingList.add(LocaleMapping("my", "my-ZG", "my-Qaag-.*"))
    tagMappingList.add(LocaleMapping("pt", "pt-BR", "pt-BR"))
    tagMappingList.add(LocaleMapping("pt", "pt-PT", "pt-((?!BR).*)"))
    val iterator: Iterator<LocaleMapping> = tagMappingList.iterator()
    var mapping: LocaleMapping? = null
    var hasCommon = false
    // For example, zh-Hant-TW fails the first two zh rows and matches zh-TW, en-AU becomes en-US,
    // and de-DE has no row, so the plain language de is returned.
    while (iterator.hasNext()) {
        mapping = iterator.next()
        if (language == mapping.language) {
            // hasCommon is reassigned for every row of the same language, and the loop stops on
            // the first true, so mapping is only used when that row matched.
            hasCommon = Pattern.matches(mapping.pattern, localeTag)
            if (hasCommon) {
                break
            }
        }
    }
    var result = if (hasCommon && mapping != null) mapping.tag else language
    // Chinese tags that match no row, such as "zh-CN" or "zh-TW" without a script subtag, fall
    // back to plain "zh" and are then reported as zh-CN.
    if ("zh" == result) {
        result = "zh-CN"
    }
    // Both fields are overwritten on every computation, so the cache only holds the most recent
    // locale.
    cachedLanguage = result
    cachedLocaleTag = localeTag
    return result
}

fun checkNegativeLimbs(x: IntArray, y: IntArray, z: IntArray) {

    // When subtractWords returns nonzero, decrementPair applies one correction with 4553 across
    // the six limbs of z.
    if (AppUtils2.subtractWords(x, y, z) != 0) {

        CommonUtils3.decrementPair(6, 4553, z);

    }

}


/**
 * delete file
 * @param filename filepath
 */
fun deleteComponentFile(filename: String) {
    StatisticsLogger.logInfo("FileUtil", "deleteComponentFile")
    // The boolean from deleteRecursively is dropped, so the caller gets no signal when deletion
    // fails.
    deleteRecursively(File(filename))
}


/**
 * Deletes a directory tree and returns whether file itself was removed. A missing path, a plain
 * file, a directory that cannot be listed and an empty directory all return false without deleting
 * file.
 */
fun deleteRecursively(file: File): Boolean {
    if (!file.exists()) {
        return false
    }
    if (file.isDirectory) {
        val files: Array<File>? = file.listFiles()
        if (files != null) {
            if (files.size == 0) {
                return false
            }
            for (f: File in files) {
                if (f.isFile) {
                    if (!f.delete()) {
                        StatisticsLogger.logInfo("FileUtil", "delete file failed : " + f.name)
                    }
                } else if (f.isDirectory) {
                    // The nested result is ignored; a subdirectory left behind makes the final
                    // delete of file fail, which returns false.
                    deleteRecursively(f)
                }
            }
            // The directory is deleted last because File.delete only removes empty directories.
            return file.delete()
        }
    }
    return false
}

fun checkPositive(value: Int, name: String) {

    if (value > 0) {
        return
    }

    // Zero and negative values both throw, with a message such as "count > 0 required but it was
    // 0".
    throw IllegalArgumentException("$name > 0 required but it was $value")

}

/**
 * 获取文件夹大小
 */
fun getFolderSize(file: File): Long {
    // Sums file lengths below file recursively; a path that is not a directory or cannot be listed
    // contributes 0.
    var size: Long = 0
    try {
        val fileList = file.listFiles() ?: return 0L
        for (i in fileList.indices) {
            // 如果下面还有文件
            if (fileList[i].isDirectory) {
                size = size + getFolderSize(fileList[i])
            } else {
                var fileSize: Long
                try {
                    // The literal tested by TextUtils.isEmpty is never empty, so only files whose
                    // name contains "sp_name_direct_boot_event" add their length, and every other
                    // file counts as 0.
                    if (fileList[i].exists() && (TextUtils.isEmpty("sp_name_direct_boot_event")
                                || fileList[i].name.contains("sp_name_direct_boot_event"))) {
                        fileSize = fileList[i].length()
                    } else {
                        fileSize = 0L
                    }
                } catch (e: Exception) {
                    // A failure on one file is logged and counts as 0, so the walk continues; a
                    // failure elsewhere ends the walk and the sum so far is returned.
                    StatisticsLogger.logError("FileUtil", "getFileSize:" + ExceptionUtils.stackTraceOf(e))
                    fileSize = 0L
                }
                size = size + fileSize
            }
        }
    } catch (e: Exception) {
        StatisticsLogger.logError("FileUtil", "getFileSizes:" + ExceptionUtils.stackTraceOf(e))
    }
    return size
}

/**
 * clean file
 *
 * @param file old file
 */
fun removeRecursively(file: File) {
    // Deletes only regular files: a plain file is removed, and for a directory every file in the
    // tree is deleted while the directories themselves, including file, stay in place, emptied.
    if (!file.exists()) {
        return
    }
    if (file.isFile) {
        if (!file.delete()) {
            StatisticsLogger.logWarn("FileUtil", "remover file fail!")
        }
    } else {
        val files: Array<File>? = file.listFiles()
        // listFiles gives null for a path it cannot list; that case is logged and nothing is
        // removed.
        if (files == null) {
            StatisticsLogger.logWarn("FileUtil", "not have file remove!")
            return
        }
        for (f: File in files) {
            if (f.isDirectory) {
                removeRecursively(f)
            } else {
                if (!f.delete()) {
                    StatisticsLogger.logError("FileUtil", "remover file fail!")
                }
            }
        }
    }
}

/**
 * Returns true when folder already exists, whether as a directory or a file, or when mkdirs
 * created it with all missing parents. Null, a failed mkdirs and any thrown exception all log and
 * return false.
 */
fun createFolder(folder: File?): Boolean {
    if (folder == null) {
        Logger4.logError("FilePathUtils", "createFolder folder file is null.")
        return false
    }
    try {
        if (!folder.exists() && !folder.mkdirs()) {
            Logger4.logError("FilePathUtils", "can not create folder.")
            return false
        }
        return true
    } catch (_: SecurityException) {
        Logger4.logError("FilePathUtils", "createFolder SecurityException ")
        return false
    } catch (_: IllegalArgumentException) {
        Logger4.logError("FilePathUtils", "createFolder IllegalArgumentException")
        return false
    } catch (_: Exception) {
        Logger4.logError("FilePathUtils", "createFolder Exception")
        return false
    }
}

/**
 * 计算两点间的直线距离
 *
 * @param circleX 圆心X轴方向 x1-x2
 * @param circleY 圆心Y轴方向 y1-y2
 * @param pointX  当前点的X轴偏移量
 * @param pointY  当前点的Y轴偏移量
 */
fun distance(circleX: Float, circleY: Float, pointX: Float, pointY: Float): Float {
    // Whatever the parameter names suggest, this is the straight-line distance from (circleX,
    // circleY) to (pointX, pointY); hypot avoids overflow in the squared terms.
    return hypot(pointX - circleX, pointY - circleY)
}

/**
 * 计算当前点到四个角的最远距离
 *
 * @param circleX 圆心X轴方向 x1-x2
 * @param circleY 圆心Y轴方向 y1-y2
 * @param pointX  当前点的X轴偏移量
 * @param pointY  当前点的Y轴偏移量
 */
fun maxCornerDistance(circleX: Float, circleY: Float, pointX: Float, pointY: Float): Float {
    val max: Float
    // Measures from (circleX, circleY) to the corners of the rectangle from (0, 0) to (pointX,
    // pointY). For example, from (10, 10) in a 100 by 50 rectangle the distances are about 14.1,
    // 90.6, 98.5 and 41.2, so 98.5 is returned.
    val tl: Float = distance(circleX, circleY, 0f, 0f)
    val tr: Float = distance(circleX, circleY, pointX, 0f)
    val br: Float = distance(circleX, circleY, pointX, pointY)
    val bl: Float = distance(circleX, circleY, 0f, pointY)
    // Strict comparisons send ties to later corners, which changes which corner is picked but not
    // the returned length.
    if (tl > tr && tl > br && tl > bl) {
        max = tl
    } else if (tr > br && tr > bl) {
        max = tr
    } else if (br > bl) {
        max = br
    } else {
        max = bl
    }
    return max
}

/**
 * 获取favorites space name
 *
 * @return space name
 */
fun getFavoritesSpaceName(): String {
    // The space name follows whichever root name is in use, so both appear in the same language;
    // getFavoritesRootName is called up to twice, and each call checks the file system.
    if ("/ \u6211\u7684\u6587\u4ef6" == getFavoritesRootName()) {
        return "\u6536\u85cf\u7a7a\u95f4"
    }
    if ("/ MyDocuments" == getFavoritesRootName()) {
        return "Favorites Space"
    }
    return if (isChineseLocale()) "\u6536\u85cf\u7a7a\u95f4" else "Favorites Space"
}

/**
 * 获取favorites 根目录的名字
 *
 * @return root name
 */
fun getFavoritesRootName(): String {
    // An existing directory at ROOT_PATH takes precedence over ROOT_PATH_EN; only when neither
    // exists does the device locale decide.
    var file = File(DirPathConstants.ROOT_PATH)
    if (file.isDirectory && file.exists()) {
        return "/ \u6211\u7684\u6587\u4ef6"
    }
    file = File(DirPathConstants.ROOT_PATH_EN)
    if (file.isDirectory && file.exists()) {
        return "/ MyDocuments"
    }
    return if (isChineseLocale()) "/ \u6211\u7684\u6587\u4ef6" else "/ MyDocuments"
}

/**
 * 获取集合中心 图片缓存路径
 *
 * @return path
 */
fun getCollectCenterCachePath(): String {
    val builder = StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(File.separator)
    return LogHelper.appendAndBuild(Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local", builder)
}

fun getExternalCachePath(): String {
    return Environment.getExternalStorageDirectory().toString() + DirPathConstants.EXTERNAL_CACHE_SUFFIX
}

/**
 * get the file name
 *
 * @param folder     file parent
 * @param fileName   file name
 * @param isDirectory this item is folder
 * @return the file name
 */
fun getUniqueFileName(folder: File?, fileName: String, isDirectory: Boolean): String {
    // An empty name is logged and returned unchanged, and a missing folder also returns the name
    // unchanged.
    if (TextUtils.isEmpty(fileName)) {
        LogHelper.logInfoPair("getFileName fileName:", fileName, "FilePathUtils")
        return fileName
    }
    // 检查重名的逻辑
    if (folder == null || !folder.exists()) {
        return fileName
    }

    var newFileName = fileName
    // Directory names are collected only when isDirectory is set, so a file may reuse a
    // directory's name, while a directory is checked against both.
    val nameList: MutableList<String> = ArrayList()
    val fileArray = folder.listFiles()
    if (fileArray != null && fileArray.size != 0) {
        for (file in fileArray) {
            if (isDirectory && file.isDirectory()) {
                nameList.add(file.name)
            } else if (file.isFile()) {
                nameList.add(file.name)
            }
        }
        var index = 0
        // Candidates are tried as name, name(1), name(2) and so on until one is unused. For files
        // the number goes before the last dot: with a.jpg and a(1).jpg present the result is
        // a(2).jpg, while a directory or a name without a dot gets the number at the end, as in
        // dir(1).
        while (true) {
            if (index != 0) {
                val suffixName: StringBuilder = StringBuilder(fileName)
                var lastIndex = fileName.length
                if (!isDirectory) {
                    // A leading dot counts as the start of the extension, so .nomedia becomes
                    // (1).nomedia.
                    lastIndex = suffixName.lastIndexOf(".")
                    if (lastIndex == -1) {
                        lastIndex = fileName.length
                    }
                }
                suffixName.insert(lastIndex, "($index)")
                newFileName = suffixName.toString()
            }
            if (!nameList.contains(newFileName)) {
                break
            }
            index++
        }
    }
    return newFileName
}

/**
 * Searches the files of the starting directory and of its direct subdirectories, since depth 2
 * returns at once. A file matches only on its exact name and a length above 10240 bytes, and the
 * first match in listFiles order wins, an order File does not define.
 */
fun findImageFile(depth: Int, dirPath: String, name: String): String? {
    if (depth >= 2) {
        return null
    }
    var target: String? = null
    val sourceFile = File(dirPath)
    val files = sourceFile.listFiles()
    if (files == null) {
        return target
    }
    for (file in files) {
        if (file.isDirectory()) {
            // A subdirectory's result ends the loop only when it is non-null; otherwise the search
            // goes on with the next entry.
            target = file.path?.let { findImageFile(depth + 1, it, name) }
            if (target != null) {
                break
            }
        } else {
            if (name == file.name && file.length() > 10240L) {
                Logger4.logDebug("FilePathUtils", "getImagePath target image found")
                target = file.path
                break
            }
        }
    }
    return target
}

/**
 * Looks the path up in the MediaStore images table by its data column and builds a content URI
 * from the first row's id; no row, a null cursor or one of the caught exceptions gives null.
 */
fun getImageUriByPath(context: Context, fileAbsPath: String): Uri? {
    Logger4.logDebug("FilePathUtils", "getImageUri start")
    val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val proj = arrayOf(MediaStore.Images.ImageColumns._ID)
    val selection = MediaStore.Images.ImageColumns.DATA + "=?"
    val selectionArgs = arrayOf(fileAbsPath)
    var aimUri: Uri? = null
    try {
        // use closes the cursor even when reading the row throws.
        context.contentResolver.query(uri, proj, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                val imageId = cursor.getLong(columnIndex)
                Logger4.logDebug("FilePathUtils", "columnIndex:$columnIndex")
                aimUri = Uri.withAppendedPath(uri, imageId.toString())
            }
        }
    } catch (e: IllegalArgumentException) {
        Logger4.logError("FilePathUtils", "cursor getColumnIndex has IllegalArgumentException")
    } catch (e: NullPointerException) {
        Logger4.logError("FilePathUtils", "Uri withAppendedPath has NullPointerException")
    }
    return aimUri
}

/**
 * The string of column name in cursor's current row; null when the column is missing or null.
 */
fun getString(cursor: Cursor, name: String): String? {
    val index = cursor.getColumnIndex(name)
    return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
}

fun getInt(cursor: Cursor, name: String): Int {
    // Unlike getString, this does not test isNull, so a null value is left to cursor.getInt; a
    // missing column reads as 0.
    val index = cursor.getColumnIndex(name)
    return if (index < 0) 0 else cursor.getInt(index)
}

fun getLong(cursor: Cursor, name: String): Long {
    val index = cursor.getColumnIndex(name)
    // Same rules as getInt, with 0L for a missing column.
    return if (index < 0) 0L else cursor.getLong(index)
}

fun debug(tag: String, message: String) {
    // These four functions pass tag and message unchanged to Logger4.
    Logger4.debug(tag, message)
}

fun info(tag: String, message: String) {
    Logger4.info(tag, message)
}

fun warn(tag: String, message: String) {
    Logger4.warn(tag, message)
}

fun logError(tag: String, message: String) {
    Logger4.error(tag, message)
}

fun isMainThread(): Boolean {
    // A thread without a Looper gets null from myLooper and so reads as not the main thread.
    return Looper.myLooper() == Looper.getMainLooper()
}

fun <T> requireNonNull(value: T?): T {
    // On null this throws a NullPointerException with no message; otherwise it returns the value
    // typed as non-null.
    return value ?: throw NullPointerException()
}

/**
 * True when folder exists as a folder, creating it when it is missing.
 */
fun ensureFolderExists(folder: File?): Boolean {
    return createFolder(folder)
}

/**
 * The root of the app's local copies on shared storage.
 */
fun getCacheRootPath(): String {
    return getCollectCenterCachePath()
}

fun getMyDocumentsRootName(): String {
    return getFavoritesRootName()
}

/**
 * Content and file URIs with a path can be loaded.
 */
fun isUriValid(uri: Uri?): Boolean {
    return uri != null && !TextUtils.isEmpty(uri.path)
        && (ContentResolver.SCHEME_CONTENT == uri.scheme || ContentResolver.SCHEME_FILE == uri.scheme)
}

fun isSupportedUri(uri: Uri?): Boolean {
    return isUriValid(uri)
}

/**
 * Moves the file at from to the path to. An existing target is replaced only when overwrite is
 * set; otherwise the moved file gets a free name beside it. Returns the new path, or null when
 * the move failed.
 */
fun moveFile(from: String?, to: String?, overwrite: Boolean): String? {
    if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
        return null
    }
    val source = File(from!!)
    if (!source.exists()) {
        return null
    }
    var target = File(to!!)
    if (!createFolder(target.parentFile)) {
        return null
    }
    if (target.exists()) {
        if (overwrite) {
            // The delete result is not checked; if the delete fails, renameTo below may fail too,
            // and the copy then replaces the target.
            target.delete()
        } else {
            // The free name comes from getUniqueFileName in the target's folder, so b.txt becomes
            // b(1).txt.
            target = File(target.parentFile, getUniqueFileName(target.parentFile, target.name, target.isDirectory))
        }
    }
    // renameTo can fail, for example across file systems, so a copy followed by a delete comes
    // after it.
    if (source.renameTo(target)) {
        return target.path
    }
    return try {
        source.copyTo(target, overwrite = true)
        // The source delete result is ignored, so the new path is returned even if the original
        // remains.
        source.delete()
        target.path
    } catch (e: IOException) {
        Logger4.error("FileUtil", "moveFile failed: " + e.message)
        null
    }
}

/**
 * The whole stream as UTF-8 text.
 */
fun readAll(input: InputStream): String {
    // The whole stream is read into memory and is not closed here; the caller still owns it.
    return String(input.readBytes(), TextCharsets.DEFAULT)
}

/** The state of the file at path now; a null or empty path reads as a missing file. */
fun getSnapshot(path: String?): FileSnapshot {
    val file = if (path.isNullOrEmpty()) null else java.io.File(path)
    return if (file != null && file.exists()) {
        FileSnapshot(true, file.length(), file.lastModified())
    } else {
        FileSnapshot(false, 0L, 0L)
    }
}

/** Whether the file changed between the two snapshots; with no earlier snapshot it has not. */
fun hasChanged(before: FileSnapshot?, after: FileSnapshot?): Boolean {
    if (before == null || after == null) {
        return false
    }
    // A difference in any one of existence, length or modification time counts as a change, so a
    // rewrite with the same length and the same timestamp reads as unchanged.
    return before.exists != after.exists || before.length != after.length ||
        before.lastModified != after.lastModified
}
