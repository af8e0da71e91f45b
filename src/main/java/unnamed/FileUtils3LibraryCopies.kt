/*
 * Holds unrelated top-level functions that share no state except sharedHelper and the lock
 * readInfoFromFile synchronizes on. toKeyInfo turns a key object into a PrivateKeyEnvelope by
 * testing its type one branch at a time. It hands any type it does not match to toKeyInfoRest,
 * which calls parseXmssPublicKey for one case and throws IOException when nothing matches. The
 * name helpers form a chain: appendRdns calls appendAttribute, which escapes each value with
 * toRfc2253String, and x500NamesEqual compares values through canonicalizeRdn, which also starts
 * from toRfc2253String. readInfoFromFile builds its file name with buildAnalyticsFileName, and
 * squareFieldRepeated loops the same square-then-reduce step as squareField.
 */
@file:JvmName("FileUtils3LibraryCopies")

package unnamed

// Pieces of library internals that were copied into FileUtils3: BouncyCastle's private-key
// encoding of the post-quantum key types, its X.500 name comparison and XMSS key parsing,
// kotlin-reflect's class-file lookup and descriptor copies, OkHttp's DNS records, Glide's
// drawable-to-bitmap resource, the analytics SDK's file name, coroutine exception handling and
// Room's index and record readers, BouncyCastle's P-192 field squaring. Nothing in the
// app calls them and their types are the libraries' internal classes, so this file stays out of
// the build (see README).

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
import androidx.sqlite.db.SupportSQLiteDatabase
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
 * Passed to BitmapHolder.obtain in place of the caller's provider whenever
 * drawableToBitmapResource takes the bitmap straight from a BitmapDrawable or gets none from an
 * Animatable; one instance serves every call.
 */
val sharedHelper = NoopBitmapCallback()


/**
 * Branches are tried in order and the first type match returns. Failures while encoding an
 * ExtendedPrivateKey or MultiLevelPrivateKey are rethrown as RuntimeException, so not only the
 * declared IOException can escape.
 */
@Throws(IOException::class)
fun toKeyInfo(key: AsymmetricKey, attributes: KeyAttributes?): PrivateKeyEnvelope {

    if (key is PayloadFrame) {

        val algorithm = AlgorithmOids.algorithmId(key.params)



        val keyField = ByteArrayField(SharedUtils.cloneBytes(key.keyBytes), 0)



        return PrivateKeyEnvelope(algorithm, keyField, attributes, null)

    }

    // The algorithm is the fixed rawKeyOid with the parameters wrapped in AlgorithmParamsHolder,
    // and the envelope is built with null for attributes and public bytes whatever the caller
    // passed.
    if (key is RawPublicKey) {

        val oid = KeyOids.rawKeyOid



        val params = AlgorithmOids.algorithmIdWithParams(key.params)



        val holder = AlgorithmParamsHolder(params)



        val algorithm = AlgorithmRef(oid, holder)



        val keyField = ByteArrayField(SharedUtils.cloneBytes(key.keyBytes), 0)



        return PrivateKeyEnvelope(algorithm, keyField, null, null)

    }

    if (key is ShortArrayWrapper) {

        val algorithm = AlgorithmRef(KeyOids.shortKeyOid)

        val s: ShortArray = SharedUtils.cloneShorts(key.values)



        // Each short becomes two bytes, low byte first, so the output is twice as long as the
        // input; 0x1234 is written as 0x34, 0x12.
        val extKeyValue: ByteArray = ByteArray(s.size * 2)

        var i = 0

        while (i != s.size) {

            val ext: Short = s[i]

            extKeyValue[2 * i] = ext.toByte()

            // ushr on the sign-extended Int still leaves the short's high byte in the low eight
            // bits, which toByte keeps, so negative shorts encode correctly: 0xFF80 gives 0x80,
            // 0xFF.
            extKeyValue[2 * i + 1] = (ext.toInt() ushr 8).toByte()

            i++

        }



        val keyField = ByteArrayField(extKeyValue, 0)



        return PrivateKeyEnvelope(algorithm, keyField, null, null)

    }

    if (key is ExtendedPrivateKey) {

        val stream = ByteArrayOutputStream()

        // Both the private and the public encoding start with 00 00 00 01, a big-endian int 1
        // written one byte at a time, followed by the key's own encoding.
        stream.write(0)

        stream.write(0)

        stream.write(0)

        stream.write(1)

        try {

            stream.write(key.getEncoded())

        } catch (e: Exception) {

            throw RuntimeException(e.message, e)

        }

        val privateBytes: ByteArray = stream.toByteArray()



        val publicStream = ByteArrayOutputStream()

        publicStream.write(0)

        publicStream.write(0)

        publicStream.write(0)

        publicStream.write(1)



        val publicKey = key.getPublicKey()

        try {

            publicStream.write(publicKey.getEncoded())

        } catch (e: Exception) {

            throw RuntimeException(e.message, e)

        }

        val publicBytes: ByteArray = publicStream.toByteArray()



        val algorithm = AlgorithmRef(PkcsOids.hashSigOid)

        val keyField = ByteArrayField(privateBytes, 0)

        return PrivateKeyEnvelope(algorithm, keyField, attributes, publicBytes)

    }

    if (key is MultiLevelPrivateKey) {

        val stream = ByteArrayOutputStream()

        val levels = key.levels

        // ByteArrayOutputStream.write keeps only the low eight bits of its argument, so the four
        // shifted writes store levels as a big-endian int; levels 2 becomes 00 00 00 02.
        stream.write(levels ushr 24)

        stream.write(levels ushr 16)

        stream.write(levels ushr 8)

        stream.write(levels)

        try {

            stream.write(key.getEncoded())

        } catch (e: Exception) {

            throw RuntimeException(e.message, e)

        }

        val privateBytes: ByteArray = stream.toByteArray()



        val publicStream = ByteArrayOutputStream()

        val publicLevels = key.levels

        publicStream.write(publicLevels ushr 24)

        publicStream.write(publicLevels ushr 16)

        publicStream.write(publicLevels ushr 8)

        publicStream.write(publicLevels)

        // Only the first entry of keys supplies the public key. The cast requires that entry to be
        // an ExtendedPrivateKey, and the read happens while holding the key's monitor.
        val publicKey = synchronized(key) {

            (key.keys.get(0) as ExtendedPrivateKey).getPublicKey()

        }

        try {

            publicStream.write(publicKey.getEncoded())

        } catch (e: Exception) {

            throw RuntimeException(e.message, e)

        }

        val publicBytes: ByteArray = publicStream.toByteArray()



        val algorithm = AlgorithmRef(PkcsOids.hashSigOid)

        val keyField = ByteArrayField(privateBytes, 0)

        return PrivateKeyEnvelope(algorithm, keyField, attributes, publicBytes)

    }

    if (key is LatticePrivateKey) {

        val encoded = key.getEncoded()

        val params = key.params as LatticeParams

        // The parameter set's number from idsByParams, as four big-endian bytes, leads the public
        // bytes; parameters missing from that map make the cast to Int throw.
        val prefix = PackUtils.intToBigEndian(LatticeParams.idsByParams.get(params) as Int)

        val parts = key.publicParts

        // Public bytes are the prefix, then seed, then data, joined in that order.
        val publicBytes = SharedUtils.concat(prefix, parts.seed, parts.data)

        val oid = AlgorithmOids.latticeOid(key.params as LatticeParams)

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(encoded, 0), attributes, publicBytes)

    }

    if (key is SignatureKey) {

        val keyBytes = SharedUtils.cloneBytes(key.keyBytes)

        // The OID comes from a map keyed by the parameters and may be null; the later single-array
        // branches follow the same pattern.
        val oid = AlgorithmOids.signatureOids[key.params] as ObjectId?

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(keyBytes, 0), attributes, null)

    }

    // Recomputes the public matrix from the secret bytes. It expands a seed into a permutation,
    // sorts it, builds a parity-check matrix from the polynomial and support, reduces it, and
    // packs the remaining columns into publicKeyBytes.
    if (key is CodeBasedPrivateKey) {

        SharedUtils.cloneBytes(key.keyBytes)

        val oid = AlgorithmOids.codeBasedOids[key.params] as ObjectId?

        val algorithm = AlgorithmRef(oid)

        val settings = (key.params as CodeBasedParams).settings

        val publicKeyBytes = ByteArray(settings.getPublicKeySize())

        val fieldBits = settings.fieldBits

        // fieldSize is two to the power fieldBits; fieldBits 12 gives 4096 permutation slots.
        val fieldSize = 1 shl fieldBits

        val pi = ShortArray(fieldSize)

        val perm = IntArray(fieldSize)

        val codeLength = settings.codeLength

        val rowBytes = codeLength / 8

        val permBytes = fieldSize * 4

        // hashLength covers one four-byte value per slot plus one row's worth of bytes; fieldBits
        // 12 and codeLength 3488 give 16384 + 436 = 16820 bytes.
        val hashLength = permBytes + rowBytes

        val hash = ByteArray(hashLength)

        // Permutation values are read ending just before reservedBytes and the final 32 bytes;
        // with the numbers above and reservedBytes 0, permOffset is 16820 - 32 - 16384 = 404.
        val permOffset = hashLength - 32 - settings.reservedBytes - permBytes

        // expand the 32-byte seed into the permutation values
        val digest = XofDigest(256)

        digest.update(64.toByte())

        val secret = key.keyBytes

        // The XOF input is the single byte 64 followed by the first 32 secret bytes, read out to
        // exactly hashLength bytes.
        digest.updateRange(0, 32, secret)

        digest.finishInto(0, hashLength, hash)

        for (i in 0 until fieldSize) {

            // Slot i takes the little-endian int at permOffset + 4i.
            perm[i] = PackUtils.littleEndianToInt(i * 4 + permOffset, hash)

        }

        val degree = settings.degree

        val polynomial = ShortArray(degree + 1)

        // The coefficient at index degree is fixed to 1; every lower coefficient comes from the
        // secret.
        polynomial[degree] = 1

        val fieldMask = settings.fieldMask

        for (i in 0 until degree) {

            val offset = i * 2

            // Coefficient i is the little-endian 16-bit value at secret offsets 40 + 2i and 41 +
            // 2i, masked by fieldMask; coefficient 0 uses bytes 40 and 41.
            val packed = (secret[offset + 40].toInt() and 0xff) or ((secret[offset + 41].toInt() and 0xff) shl 8)

            polynomial[i] = (packed.toShort().toInt() and fieldMask).toShort()

        }

        val sorted = LongArray(fieldSize)

        for (i in 0 until fieldSize) {

            // Each entry puts the permutation value above bit 31 and its slot index below, then
            // clears the sign bit. Non-negative entries let the comparisons below read the sign of
            // a difference without overflow, and after sorting the low bits still tell where each
            // value came from.
            sorted[i] = ((perm[i].toLong() shl 31) or i.toLong()) and 0x7fffffffffffffffL

        }

        // constant-time sorting network over (perm value, index) pairs
        if (fieldSize >= 2) {

            var top = 1

            // top ends as the largest power of two below fieldSize: 4096 gives 2048, and 5 gives
            // 4.
            while (top < fieldSize - top) {

                top += top

            }

            var p = top

            while (p > 0) {

                for (i in 0 until fieldSize - p) {

                    if ((i and p) == 0) {

                        val j = i + p

                        val high = sorted[j]

                        val low = sorted[i]

                        // (high - low) ushr 63 is 1 only when high < low. Negating it gives an
                        // all-ones mask and the XORs swap the pair; otherwise the mask is 0 and
                        // nothing moves. The inner loop uses the same trick, so no branch depends
                        // on the values.
                        val swap = -((high - low) ushr 63) and (low xor high)

                        sorted[i] = low xor swap

                        sorted[j] = sorted[j] xor swap

                    }

                }

                // This phase compares across larger strides q, carrying one value through r = q,
                // q/2 and so on down to 2p before storing it back.
                var i = 0

                var q = top

                while (q > p) {

                    while (i < fieldSize - q) {

                        if ((i and p) == 0) {

                            val target = i + p

                            var current = sorted[target]

                            var r = q

                            while (r > p) {

                                val k = i + r

                                val other = sorted[k]

                                val swap = -((other - current) ushr 63) and (current xor other)

                                current = current xor swap

                                sorted[k] = other xor swap

                                r = r ushr 1

                            }

                            sorted[target] = current

                        }

                        i++

                    }

                    q = q ushr 1

                }

                p = p ushr 1

            }

        }

        var checkIndex = 1

        build@ while (true) {

            if (checkIndex >= fieldSize) {

                val support = ShortArray(codeLength)

                for (i in 0 until fieldSize) {

                    // The low bits of each sorted entry, masked by fieldMask, give the slot order.
                    pi[i] = (sorted[i] and fieldMask.toLong()).toInt().toShort()

                }

                // bit-reverse each field element
                for (i in 0 until codeLength) {

                    val s = pi[i].toInt()

                    // Four swap stages (bytes, nibbles, bit pairs, single bits) reverse all 16
                    // bits, and the final shift keeps the top 12 or 13. Example: 1 reverses to
                    // 0x8000, and shifting by 4 gives 0x800, the 12-bit reversal of 1.
                    val s1 = (((s and 0xff00) shr 8) or ((s and 0xff) shl 8)).toShort().toInt()

                    val s2 = (((s1 and 0xf0f0) shr 4) or ((s1 and 0x0f0f) shl 4)).toShort().toInt()

                    val s3 = (((s2 and 0xcccc) shr 2) or ((s2 and 0x3333) shl 2)).toShort().toInt()

                    val s4 = (((s3 and 0xaaaa) shr 1) or ((s3 and 0x5555) shl 1)).toShort().toInt() and 0xffff

                    support[i] = (if (fieldBits == 12) s4 shr 4 else s4 shr 3).toShort()

                }

                val inverses = ShortArray(codeLength)

                val arithmetic = settings.arithmetic

                for (i in 0 until codeLength) {

                    val x = support[i]

                    // Horner's rule in settings.arithmetic: start from the leading coefficient
                    // and, for each lower one, multiply by x and XOR it in, giving the
                    // polynomial's value at support[i].
                    var acc = polynomial[degree]

                    for (k in degree - 1 downTo 0) {

                        acc = (arithmetic.multiply(acc, x).toInt() xor polynomial[k].toInt()).toShort()

                    }

                    inverses[i] = acc

                }

                for (i in 0 until codeLength) {

                    // Each value is replaced by its inverse under settings.arithmetic; these
                    // inverses fill row block 0.
                    inverses[i] = arithmetic.inverse(inverses[i])

                }

                val rowCount = settings.rowCount

                val matrix = Array(rowCount) { ByteArray(rowBytes) }

                for (i in 0 until rowCount) {

                    for (j in 0 until rowBytes) {

                        matrix[i][j] = 0

                    }

                }

                // For power i, each group of eight columns and each bit k fills row i·fieldBits +
                // k. The loop from bit 7 down to 0 puts column j + 7 in the byte's top bit and
                // column j in its bottom bit.
                for (i in 0 until degree) {

                    for (j in 0 until codeLength step 8) {

                        for (k in 0 until fieldBits) {

                            var packed = 0

                            for (bit in 7 downTo 0) {

                                packed = (packed shl 1) or ((inverses[j + bit].toInt() ushr k) and 1)

                            }

                            matrix[i * fieldBits + k][j / 8] = packed.toByte()

                        }

                    }

                    for (j in 0 until codeLength) {

                        // After each block every entry is multiplied by its support element, so
                        // block i holds the inverses times support to the i-th power.
                        inverses[j] = arithmetic.multiply(inverses[j], support[j])

                    }

                }

                // gaussian elimination to systematic form
                val unaligned = settings.unaligned

                var col = 0

                // Rows are walked by byte column col and bit bitIndex, so row r's pivot is bit r;
                // the break below stops at rowCount when that is not a multiple of eight.
                while (col < (rowCount + 7) / 8) {

                    for (bitIndex in 0 until 8) {

                        val row = col * 8 + bitIndex

                        if (row >= rowCount) {

                            break

                        }

                        if (settings.pivoting) {

                            // With pivoting on, the last 32 rows get special handling. A 64-column
                            // window starting at column pivotRow is cut out of them, pivots are
                            // found inside it, and the same column swaps are then applied to every
                            // row.
                            val pivotRow = rowCount - 32

                            if (row == pivotRow) {

                                val rows = LongArray(64)

                                val pivots = LongArray(32)

                                val buf = ByteArray(9)

                                val byteOffset = pivotRow / 8

                                val bitShift = pivotRow % 8

                                // When unaligned, each window spans nine bytes. Each byte is
                                // shifted down by bitShift and topped up with the next byte's low
                                // bits, giving eight aligned bytes.
                                if (unaligned) {

                                    for (r in 0 until 32) {

                                        for (k in 0 until 9) {

                                            buf[k] = matrix[pivotRow + r][byteOffset + k]

                                        }

                                        for (k in 0 until 8) {

                                            buf[k] = (((buf[k].toInt() and 0xff) shr bitShift) or (buf[k + 1].toInt() shl (8 - bitShift))).toByte()

                                        }

                                        rows[r] = PackUtils.littleEndianToLong(0, buf)

                                    }

                                } else {

                                    for (r in 0 until 32) {

                                        rows[r] = PackUtils.littleEndianToLong(byteOffset, matrix[pivotRow + r])

                                    }

                                }

                                for (r in 0 until 32) {

                                    var combined = rows[r]

                                    for (k in r + 1 until 32) {

                                        combined = combined or rows[k]

                                    }

                                    // A zero OR over the remaining rows means the window has no
                                    // pivot left, and break@build leaves the build loop.
                                    if (combined == 0L) {

                                        break@build

                                    }

                                    // count trailing zeros
                                    var zeros = 0

                                    // Counts trailing zeros without branching: seen turns 1 at the
                                    // first set bit and from then on stops the count, so 0b1000
                                    // gives 3.
                                    var seen = 0

                                    for (k in 0 until 64) {

                                        val bit = ((combined shr k) and 1L).toInt()

                                        seen = seen or bit

                                        zeros += (bit xor 1) and (seen xor 1)

                                    }

                                    pivots[r] = zeros.toLong()

                                    for (k in r + 1 until 32) {

                                        val current = rows[r]

                                        // When row r lacks the pivot bit, the mask is all ones and
                                        // row k is added in; when it already has the bit, the mask
                                        // is 0.
                                        rows[r] = current xor (rows[k] and (((current shr zeros) and 1L) - 1L))

                                    }

                                    for (k in r + 1 until 32) {

                                        val current = rows[k]

                                        // Clears the pivot bit from every later row by adding row
                                        // r wherever that bit is set.
                                        rows[k] = current xor (rows[r] and -((current shr zeros) and 1L))

                                    }

                                }

                                for (r in 0 until 32) {

                                    for (k in r + 1 until 64) {

                                        val first = pivotRow + r

                                        val s = pi[first]

                                        val second = pivotRow + k

                                        // The mask is all ones only when k equals pivots[r],
                                        // because (x - 1) ushr 63 is 1 only for x = 0. Each r
                                        // therefore swaps pi at pivotRow + r with pi at pivotRow +
                                        // pivots[r] without branching on the pivot.
                                        val swap = (s.toInt() xor pi[second].toInt()).toLong() and
                                                -((((k.toShort().toInt() xor pivots[r].toInt().toShort().toInt()).toLong() - 1L) ushr 63))

                                        pi[first] = (s.toLong() xor swap).toInt().toShort()

                                        pi[second] = (swap xor pi[second].toLong()).toInt().toShort()

                                    }

                                }

                                for (r in 0 until rowCount) {

                                    var value: Long

                                    if (unaligned) {

                                        for (k in 0 until 9) {

                                            buf[k] = matrix[r][byteOffset + k]

                                        }

                                        for (k in 0 until 8) {

                                            buf[k] = (((buf[k].toInt() and 0xff) shr bitShift) or (buf[k + 1].toInt() shl (8 - bitShift))).toByte()

                                        }

                                        value = PackUtils.littleEndianToLong(0, buf)

                                    } else {

                                        value = PackUtils.littleEndianToLong(byteOffset, matrix[r])

                                    }

                                    for (k in 0 until 32) {

                                        val target = pivots[k].toInt()

                                        // Swaps bits k and pivots[k]: diff is 1 when they differ,
                                        // and XORing it into both positions flips both. Bit 0 set
                                        // and bit 3 clear become bit 0 clear and bit 3 set.
                                        val diff = ((value shr k) xor (value shr target)) and 1L

                                        value = (diff shl k) xor ((diff shl target) xor value)

                                    }

                                    // In the unaligned case the window is shifted back up by
                                    // bitShift and merged into the nine bytes it came from.
                                    if (unaligned) {

                                        LittleEndianWriter.writeLong(0, value, buf)

                                        val rowData = matrix[r]

                                        val lastByte = byteOffset + 8

                                        val kept = ((rowData[lastByte].toInt() and 0xff) ushr bitShift) shl bitShift

                                        val highByte = buf[7].toInt() and 0xff

                                        val backShift = 8 - bitShift

                                        rowData[lastByte] = (kept or (highByte ushr backShift)).toByte()

                                        rowData[byteOffset] = (((buf[0].toInt() and 0xff) shl bitShift) or (((rowData[byteOffset].toInt() and 0xff) shl backShift) ushr backShift)).toByte()

                                        for (k in 7 downTo 1) {

                                            matrix[r][byteOffset + k] = (((buf[k].toInt() and 0xff) shl bitShift) or ((buf[k - 1].toInt() and 0xff) ushr backShift)).toByte()

                                        }

                                    } else {

                                        LittleEndianWriter.writeLong(byteOffset, value, matrix[r])

                                    }

                                }

                            }

                        }

                        // For the pivot bit, every lower row whose bit differs from this row's is
                        // added in. This sets the bit if any lower row has it, with no branch on
                        // the data.
                        for (other in row + 1 until rowCount) {

                            val mask = (-(((matrix[row][col].toInt() xor matrix[other][col].toInt()) shr bitIndex) and 1)).toByte()

                            for (j in 0 until rowBytes) {

                                matrix[row][j] = (matrix[row][j].toInt() xor (matrix[other][j].toInt() and mask.toInt())).toByte()

                            }

                        }

                        // A pivot bit still 0 means the matrix is not of full rank, and the build
                        // stops.
                        if (((matrix[row][col].toInt() shr bitIndex) and 1) == 0) {

                            break@build

                        }

                        // Removes the pivot bit from every other row, above and below.
                        for (other in 0 until rowCount) {

                            if (other != row) {

                                val mask = (-((matrix[other][col].toInt() shr bitIndex) and 1)).toByte()

                                for (j in 0 until rowBytes) {

                                    matrix[other][j] = (matrix[other][j].toInt() xor (matrix[row][j].toInt() and mask.toInt())).toByte()

                                }

                            }

                        }

                    }

                    col++

                }

                // pack the non-identity part of the matrix into the public key
                if (unaligned) {

                    // The columns after rowCount start at bit tail of byte (rowCount - 1)/8. Each
                    // output byte takes the top 8 - tail bits of one byte and the low tail bits of
                    // the next.
                    val tail = rowCount % 8

                    var r = 0

                    var out = 0

                    while (r < rowCount) {

                        var src = (rowCount - 1) / 8

                        var next = 0

                        while (true) {

                            next = out + 1

                            if (src >= rowBytes - 1) {

                                break

                            }

                            val rowData = matrix[r]

                            val low = (rowData[src].toInt() and 0xff) ushr tail

                            src++

                            publicKeyBytes[out] = ((rowData[src].toInt() shl (8 - tail)) or low).toByte()

                            out = next

                        }

                        // The row's last byte contributes only its bits from tail upward.
                        publicKeyBytes[out] = ((matrix[r][src].toInt() and 0xff) ushr tail).toByte()

                        r++

                        out = next

                    }

                    break@build

                }

                for (r in 0 until rowCount) {

                    var k = 0

                    var out = 0

                    while (true) {

                        // In the aligned case each row contributes (codeLength - rowCount + 7)/8
                        // bytes starting at byte rowCount/8. codeLength 3488 and rowCount 768 give
                        // 340 bytes, bytes 96 to 435, with row r stored at offset 340r.
                        val rowLength = (codeLength - rowCount + 7) / 8

                        if (k >= rowLength) {

                            break

                        }

                        publicKeyBytes[rowLength * r + out] = matrix[r][rowCount / 8 + k]

                        out++

                        k++

                    }

                }

                break@build

            }

            // Neighbours with the same bits above 31 hold the same permutation value. Only when no
            // two neighbours match does checkIndex reach fieldSize and the build branch run; a
            // match takes this plain break out of the whole loop.
            if (sorted[checkIndex - 1] shr 31 == sorted[checkIndex] shr 31) {

                break

            }

            checkIndex++

        }

        val publicKey = CodeBasedPublicKey(publicKeyBytes)

        // The secret bytes are split in order: 32 bytes delta, 8 bytes pivots, 2·polynomialSize
        // bytes of polynomial from offset 40, the support up to the last 32 bytes, and those final
        // 32 as hash. With polynomialSize 64, the polynomial spans 40 to 167 and the support
        // starts at 168.
        val delta = SharedUtils.sliceRange(0, 32, key.keyBytes)

        val pivotBytes = SharedUtils.sliceRange(32, 40, key.keyBytes)

        val polynomialBytes = SharedUtils.sliceRange(40, (key.params as CodeBasedParams).polynomialSize * 2 + 40, key.keyBytes)

        val supportStart = (key.params as CodeBasedParams).polynomialSize * 2 + 40

        val secretBytes = key.keyBytes

        val supportBytes = SharedUtils.sliceRange(supportStart, secretBytes.size - 32, secretBytes)

        val allBytes = key.keyBytes

        val hashBytes = SharedUtils.sliceRange(allBytes.size - 32, allBytes.size, allBytes)

        val structure = CodeBasedKeyStructure()

        structure.version = 0

        structure.delta = SharedUtils.cloneBytes(delta)

        structure.pivots = SharedUtils.cloneBytes(pivotBytes)

        structure.polynomial = SharedUtils.cloneBytes(polynomialBytes)

        structure.support = SharedUtils.cloneBytes(supportBytes)

        structure.hash = SharedUtils.cloneBytes(hashBytes)

        structure.publicKey = publicKey

        return PrivateKeyEnvelope(algorithm, structure, attributes, null)

    }

    return toKeyInfoRest(key, attributes)

}


@Throws(IOException::class)
private fun toKeyInfoRest(key: AsymmetricKey, attributes: KeyAttributes?): PrivateKeyEnvelope {
    // The encoding is a 4-byte index, then four n-byte fields, then the serialized BDS state. With
    // n 32 the fields start at 4, 36, 68 and 100, and the state at 132.
    if (key is XmssState) {

        val oid = KeyOids.stateKeyOid

        val height = key.treeParams.height

        val digest = AlgorithmOids.hashAlgorithmId(key.params)

        val parameterSet = ParameterSet(height, digest)

        val algorithm = AlgorithmRef(oid, parameterSet)

        val encoded = key.getEncoded()

        val p = key.treeParams

        val n = p.digestSize

        val treeHeight = p.height

        val index: Int = SharedUtils.bytesToLong(4, encoded).toInt()

        // The index must pass SharedUtils.isBitSet against the tree height, or
        // IllegalArgumentException is thrown.
        if (!SharedUtils.isBitSet(treeHeight, index.toLong())) {

            throw IllegalArgumentException("index out of bounds")

        }

        val secretKey: ByteArray = SharedUtils.copyOfRange(4, n, encoded)

        var cPos = 4 + n

        val publicKey: ByteArray = SharedUtils.copyOfRange(cPos, n, encoded)

        cPos += n

        val secretSeed: ByteArray = SharedUtils.copyOfRange(cPos, n, encoded)

        cPos += n

        val publicSeed: ByteArray = SharedUtils.copyOfRange(cPos, n, encoded)

        cPos += n

        val bdsState: ByteArray = SharedUtils.copyOfRange(cPos, encoded.size - cPos, encoded)



        val bds: BdsParams

        try {

            // A ClassNotFoundException while deserializing is rethrown as IOException.
            bds = SharedUtils.deserialize(bdsState, BdsParams::class.java) as BdsParams

        } catch (cnfe: ClassNotFoundException) {

            throw IOException("cannot parse BDS: " + cnfe.message)

        }



        val bdsIndex: Int = bds.index

        // A BDS index equal to 2^height - 1 (1023 for height 10) selects the constructor without
        // bdsIndex; any other index is passed on.
        val partialPrivateKey =

            if (bdsIndex != (1 shl treeHeight) - 1) BdsPrivateKey(index, secretKey, publicKey, secretSeed, publicSeed, bdsState, bdsIndex) else BdsPrivateKey(

                index,

                secretKey,

                publicKey,

                secretSeed,

                publicSeed,

                bdsState

            )



        return PrivateKeyEnvelope(algorithm, partialPrivateKey, attributes, null)

    }

    // The algorithm carries height, layers and digest in a ProtocolHeader, and the key body comes
    // from parseXmssPublicKey.
    if (key is XmssPublicKey) {

        val oid = KeyOids.multiTreeKeyOid



        val p = key.treeParams

        val height: Int = p.height

        val layers: Int = p.layers



        val digest = AlgorithmOids.hashAlgorithmId(key.params)



        val header = ProtocolHeader(height, layers, digest)



        val algorithm = AlgorithmRef(oid, header)



        val privateKey = parseXmssPublicKey(key)



        return PrivateKeyEnvelope(algorithm, privateKey, attributes, null)

    }

    if (key is SessionTask) {

        val paramToken = key.paramToken

        val startSerial = key.startSerial

        val encryptionMode = key.encryptionMode

        val accessLevel = key.accessLevel

        val globalPermission = key.globalPermission



        val securityAlgorithm = AlgorithmOids.sessionAlgorithmId(key.params)



        val keyInfo = SessionKeyInfo(paramToken, startSerial, encryptionMode, accessLevel, globalPermission, securityAlgorithm)



        // The body is built from the task's fields, and the envelope gets null for both attributes
        // and public bytes.
        return PrivateKeyEnvelope(AlgorithmRef(KeyOids.sessionKeyOid), keyInfo, null, null)

    }

    if (key is SphincsPrivateKey) {

        val keyBytes = SharedUtils.cloneBytes(key.keyBytes)

        val oid = AlgorithmOids.sphincsOids[key.params] as ObjectId?

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(keyBytes, 0), attributes, null)

    }

    if (key is VariantKey) {

        val keyBytes = SharedUtils.cloneBytes(key.keyBytes)

        val oid = AlgorithmOids.variantOids[key.params] as ObjectId?

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(keyBytes, 0), attributes, null)

    }

    if (key is PicnicPrivateKey) {

        val keyBytes = SharedUtils.cloneBytes(key.keyBytes)

        val oid = AlgorithmOids.picnicOids[key.params] as ObjectId?

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(keyBytes, 0), attributes, null)

    }

    if (key is ByteArrayData) {

        val keyBytes = SharedUtils.cloneBytes(key.keyBytes)

        val oid = AlgorithmOids.byteArrayOids[key.params] as ObjectId?

        return PrivateKeyEnvelope(AlgorithmRef(oid), ByteArrayField(keyBytes, 0), attributes, null)

    }

    // The body is a sequence of version 1 followed by seed, secret and extra as octet fields, and
    // keyBytes supplies the public bytes.
    if (key is MayoKey) {

        val vector = AsnVector(0, 0.toByte())

        vector.add(AsnInteger(1L))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.seed), 0))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.secret), 0))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.extra), 0))



        val oid = AlgorithmOids.mayoOids[key.params] as ObjectId?

        val sequence = Asn1SequenceWriter(vector, 0)

        sequence.encodingLength = -1

        val publicBytes = SharedUtils.cloneBytes(key.keyBytes)

        return PrivateKeyEnvelope(AlgorithmRef(oid), sequence, attributes, publicBytes)

    }

    // The body is version 0 with key bytes, prf and public seed; root and public bytes form a
    // second sequence whose encoding becomes the public bytes.
    if (key is ExtendedSignKey) {

        val vector = AsnVector(0, 0.toByte())

        vector.add(AsnInteger(0L))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.keyBytes), 0))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.prf), 0))

        vector.add(ByteArrayField(SharedUtils.cloneBytes(key.publicSeed)))



        val oid = AlgorithmOids.extendedOids[key.params] as ObjectId?



        val publicVector = AsnVector(0, 0.toByte())

        publicVector.add(ByteArrayField(SharedUtils.cloneBytes(key.root)))

        publicVector.add(ByteArrayField(key.getPublicBytes()))



        val sequence = Asn1SequenceWriter(vector)

        val publicEncoded = Asn1SequenceWriter(publicVector).getEncoded()

        return PrivateKeyEnvelope(AlgorithmRef(oid), sequence, attributes, publicEncoded)

    }

    if (key is XmssSignatureParams) {

        val vector = AsnVector(0, 0.toByte())

        vector.add(ByteArrayField(key.getSeed()))

        vector.add(ByteArrayField(key.getRoot()))

        vector.add(ByteArrayField(key.getPubSeed()))

        vector.add(ByteArrayField(key.getPrf()))



        val oid = AlgorithmOids.protocolOids[key.getLevel()] as ObjectId?



        return PrivateKeyEnvelope(AlgorithmRef(oid), Asn1SequenceWriter(vector), attributes)

    }

    if (key is CryptoParameters) {

        val vector = AsnVector(0, 0.toByte())

        vector.add(ByteArrayField(key.getIv()))

        vector.add(ByteArrayField(key.getSalt()))

        vector.add(ByteArrayField(key.getNonce()))

        vector.add(ByteArrayField(key.getTag()))

        vector.add(ByteArrayField(key.getKey()))



        val oid = AlgorithmOids.paramOids[key.getBuilder()] as ObjectId?



        return PrivateKeyEnvelope(AlgorithmRef(oid), Asn1SequenceWriter(vector), attributes)

    }

    if (key is SessionKeys) {

        val vector = AsnVector(0, 0.toByte())

        vector.add(AsnInteger(0L))

        vector.add(Asn1BitString(SharedUtils.cloneBytes(key.seed1)))

        vector.add(Asn1BitString(key.getSeed2()))

        vector.add(Asn1BitString(key.getKeyA()))

        vector.add(Asn1BitString(key.getKeyB()))

        vector.add(Asn1BitString(key.getKeyC()))

        vector.add(Asn1BitString(key.getKeyD()))



        val oid = AlgorithmOids.sessionOids[key.getParamSet()] as ObjectId?



        val publicVector = AsnVector(0, 0.toByte())

        publicVector.add(ByteArrayField(SharedUtils.cloneBytes(key.seed1)))

        publicVector.add(ByteArrayField(key.getKeyE()))



        val sequence = Asn1SequenceWriter(vector)

        val publicEncoded = Asn1SequenceWriter(publicVector).getEncoded()

        return PrivateKeyEnvelope(AlgorithmRef(oid), sequence, attributes, publicEncoded)

    }

    if (key is EncodedKey) {

        val oid = AlgorithmOids.intSeedOids[key.getGroup()] as ObjectId?

        val algorithm = AlgorithmRef(oid)

        val encoded = key.getEncoded()

        return PrivateKeyEnvelope(algorithm, ByteArrayField(encoded), attributes)

    }

    // Every key type not matched by a branch above ends here; anything that is not PqcKeyParams is
    // rejected with IOException.
    if (key !is PqcKeyParams) {

        throw IOException("key parameters not recognized")

    }

    val oid = AlgorithmOids.tileOids[key.getTileSpec()] as ObjectId?

    val algorithm = AlgorithmRef(oid)

    return PrivateKeyEnvelope(algorithm, ByteArrayField(key.getBytes()), attributes)

}


/**
 * Returns null when the handler finds no class for the id at that metadata version; otherwise
 * returns the result's classFile.
 */
fun findClassFile(handler: KeyValueSqliteHandler, classId: ClassIdentifier, jvmMetadataVersion: ProtocolVersion): ClassFile? {
    val result = handler.findClass(classId, jvmMetadataVersion)
    return result?.classFile
}


fun findEnclosingClass(descriptor: CallableDescriptor3): ClassScope? {
    var superClass: CallableDescriptor3? = null
    // At each level only the first non-built-in supertype whose classifier is a class or enum
    // class is followed; other kinds are skipped. The function returns that class's extension ref
    // when it is a ClassScope and recurses into the class otherwise, giving null when a level has
    // none.
    for (supertype in descriptor.getContainingType().getConstructor().getSupertypes()) {
        if (BuiltInsProvider.isBuiltIn(supertype)) continue

        val classifier = supertype.getConstructor().getDescriptor()

        if (DescriptorChecks.isKindOf(classifier, DescriptorKind.CLASS) || DescriptorChecks.isKindOf(classifier, DescriptorKind.ENUM_CLASS)) {
            superClass = classifier as CallableDescriptor3
            break
        }
    }
    if (superClass == null) return null

    val scope = superClass.getExtensionRef()

    return (scope as? ClassScope) ?: findEnclosingClass(superClass)
}


/**
 * Two names are equal when they have the same number of pairs and each pair at the same position
 * has the same type and the same canonical value. Order matters, so the same pairs in another
 * order compare unequal.
 */
fun x500NamesEqual(first: RelativeDistinguishedName, second: RelativeDistinguishedName): Boolean {
    if (first.items.elements.size != second.items.elements.size) {
        return false
    }

    val firstPairs = first.getAll()
    val secondPairs = second.getAll()

    if (firstPairs.size != secondPairs.size) {
        return false
    }

    for (i in firstPairs.indices) {
        val firstPair = firstPairs[i]
        val secondPair = secondPairs[i]
        // The same object, two nulls included, counts as equal; one null against a non-null does
        // not.
        if (firstPair !== secondPair) {
            if (firstPair == null || secondPair == null) {
                return false
            }
            if (!firstPair.type.isSameOrEqual(secondPair.type)) {
                return false
            }
            if (canonicalizeRdn(firstPair.value) != canonicalizeRdn(secondPair.value)) {
                return false
            }
        }
    }

    return true
}


fun toRfc2253String(value: Asn1Object2): String {
    val buf = StringBuffer()

    // String-valued values are written as text; anything else becomes '#' followed by the hex of
    // its encoding.
    if (value is NamedValue && value !is ExcludedObject) {
        val tmp: String = value.getName2()
        // A leading '#' in text is escaped so it is not read as a hex-encoded value.
        if (tmp.length > 0 && tmp[0] == '#') {
            buf.append('\\') // escape leading hash as per RFC2253
        }
        buf.append(tmp)
    } else {
        try {
            buf.append('#')
            buf.append(Hex.toHexString(value.toAsn1Object().getEncoded()))
        } catch (e1: IOException) {
            throw IllegalArgumentException("Other value has no encoded form")
        }
    }

    var end: Int = buf.length
    var beg = 0
    // The escaping pass starts after an initial backslash-hash, so that pair is not escaped again.
    if (buf.length >= 2 && buf[0] == '\\' && buf[1] == '#') {
        beg += 2
    }

    while (beg != end) {
        val c: Char = buf[beg]

        // Each reserved character gets a backslash before it, and the index skips both, so "a,b"
        // becomes "a\,b"; end grows with each insertion so the loop still reaches the last
        // character.
        if (c == '"' || c == '\\' || c == ',' || c == '+' || c == '='
                || c == '<' || c == '>' || c == ';') {
            buf.insert(beg, "\\") // escape a reserved character

            beg += 2
            end++
        } else {
            beg++
        }
    }

    var start = 0
    if (buf.length > 0) {
        // escape any leading spaces
        while (buf.length > start && buf[start] == ' ') {
            // Each leading space gets its own backslash: two leading spaces become "\ \ ".
            buf.insert(start, "\\")

            start += 2
        }
    }

    // escape any trailing spaces
    for (i in buf.length - 1 downTo start) {
        // The range is fixed before the loop, and inserting at i shifts the tail right, so each
        // step still looks at the next space toward the front; "x  " becomes "x\ \ ".
        if (buf[i] == ' ') {
            buf.insert(i, '\\')
        } else {
            break
        }
    }

    return buf.toString()
}


/**
 * Multi-valued RDNs join their pairs with '+'; single-valued ones use getFirst, and an RDN with no
 * first pair adds nothing.
 */
fun appendRdns(buf: StringBuffer, rdn: RelativeDistinguishedName, oidSymbols: Hashtable<*, *>) {
    var isFirst = true
    if (rdn.items.elements.size > 1) {

        val pairs = rdn.getAll()

        for (i in pairs.indices) {
            if (isFirst) {
                isFirst = false
            } else {
                buf.append('+')
            }
            appendAttribute(buf, pairs[i], oidSymbols)
        }
    } else {
        if (rdn.getFirst() != null) {
            appendAttribute(buf, rdn.getFirst()!!, oidSymbols)
        }
    }
}


@Throws(IOException::class)
fun parseXmssPublicKey(key: XmssPublicKey): XmssPrivateKey {

    // The layout is the index in ceil(height/8) bytes, then four n-byte fields and the serialized
    // BDS state map. Height 20 gives a 3-byte index, and with n 32 the map starts at byte 131.
    val data = key.getEncoded()
    val p = key.treeParams
    val n = p.layerParams.digestSize
    val height = p.height
    val length = (height + 7) / 8
    val index = SharedUtils.bytesToLong(length, data).toInt().toLong()
    if (!SharedUtils.isBitSet(height, index)) {
        throw IllegalArgumentException("index out of bounds")
    }
    var cPos = length
    val secretSeed = SharedUtils.copyOfRange(cPos, n, data)
    cPos += n
    val secretPrf = SharedUtils.copyOfRange(cPos, n, data)
    cPos += n
    val publicSeed = SharedUtils.copyOfRange(cPos, n, data)
    cPos += n
    val root = SharedUtils.copyOfRange(cPos, n, data)
    cPos += n
    val bdsState = SharedUtils.copyOfRange(cPos, data.size - cPos, data)
    val bds: BdsStateMap

    try {
        bds = SharedUtils.deserialize(bdsState, BdsStateMap::class.java) as BdsStateMap
    } catch (cnfe: ClassNotFoundException) {
        throw IOException("cannot parse BDSStateMap: " + cnfe.message)
    }

    val nextIndex = bds.nextIndex
    // A nextIndex equal to 2^height - 1 selects the constructor without it.
    return if (nextIndex != (1L shl height) - 1L) XmssPrivateKey(index, secretSeed, secretPrf, publicSeed, root, bdsState, nextIndex) else XmssPrivateKey(
        index, secretSeed, secretPrf, publicSeed, root, bdsState
    )

}


fun appendAttribute(buf: StringBuffer, attr: TypeValuePair, oidSymbols: Hashtable<*, *>) {
    // A type missing from oidSymbols is written by its dotted id; with a symbol the output reads
    // like "CN=value".
    val sym = oidSymbols[attr.type] as String?

    if (sym != null) {
        buf.append(sym)
    } else {
        buf.append(attr.type.id)
    }

    buf.append('=')

    buf.append(toRfc2253String(attr.value))
}


/**
 * The canonical form escapes with toRfc2253String, decodes a hex form back to text when the
 * decoded value is a NamedValue, then strips escapes with HexUtils. It then trims escaped spaces
 * at both ends and collapses runs of spaces; strings shorter than two characters skip the
 * trimming.
 */
fun canonicalizeRdn(value: Asn1Object2): String {

    var s: String = toRfc2253String(value)
    if (s.length > 0 && s[0] == '#') {
        val decoded: Asn1Value
        try {
            // Decoding starts at index 1, past the '#'.
            decoded = Asn1Value.fromBytes(Hex.decodeStrict(s, 1, s.length - 1))
        } catch (ioEx: IOException) {
            throw IllegalStateException("unknown encoding in name: " + ioEx)
        }
        if (decoded is NamedValue) {
            s = decoded.getName2()
        }
    }

    s = HexUtils.stripEscapes(s)

    val strLength = s.length
    if (strLength >= 2) {
        val lastIndex = strLength - 1

        // skip escaped leading spaces
        var strIndex = 0
        // Skips backslash-space pairs at the start; the tail loop below keeps at least one
        // character after strIndex.
        while (strIndex < lastIndex && s[strIndex] == '\\' && s[strIndex + 1] == ' ') {
            strIndex += 2
        }

        // skip escaped trailing spaces
        val minEnd = strIndex + 1
        var lastPos = lastIndex
        while (lastPos > minEnd && s[lastPos - 1] == '\\' && s[lastPos] == ' ') {
            lastPos -= 2
        }

        if (strIndex > 0 || lastPos < lastIndex) {
            s = s.substring(strIndex, lastPos + 1)
        }

        // collapse runs of spaces into one
        if (s.indexOf("  ") >= 0) {
            val buffer = StringBuffer()
            var previous = s[0]
            buffer.append(previous)
            for (i in 1 until s.length) {
                val current = s[i]
                // A space is dropped only when the previously kept character is also a space, so
                // "a   b" becomes "a b".
                if (previous != ' ' || current != ' ') {
                    buffer.append(current)
                    previous = current
                }
            }
            s = buffer.toString()
        }
    }

    return s

}


/**
 * Pairs each type in list with an old parameter through CollectionUtils3.zipPairs. Each copy is
 * owned by newDescriptor and keeps the old index, receiver type, name, default flag, crossinline
 * and noinline flags and source.
 */
fun copyValueParameters(list: List<*>, oldValueParameters: Collection<*>, newDescriptor: OwnerDescriptor): ArrayList<ValueParameterCopy> {

    list.size

    oldValueParameters.size



    val pairs: ArrayList<ParameterPair> = CollectionUtils3.zipPairs(list, oldValueParameters)

    val count: Int = CollectionSizeHelper.collectionSize(pairs)

    val copies: ArrayList<ValueParameterCopy> = ArrayList<ValueParameterCopy>(count)

    for (pair in pairs) {

        val type = pair.first() as TypeRef

        val parameter = pair.second() as ChainableRequest



        val original = parameter as ValueParameterCopy

        val index: Int = original.index



        val receiverType = (parameter as ReceiverHolder).getReceiverType()



        val name = (parameter as NamedElement).getName()



        val hasDefault: Boolean = original.hasDefaultValue()



        // A substituted type is computed only when the old parameter has a substitution; otherwise
        // null is passed.
        val substitutedType = if (original.substitution != null) TypeSubstitutors.substitutorOf(newDescriptor).getSubstitutor().substitute(type) else null



        val source = (parameter as ExplicitSource).getSource()



        val crossinline: Boolean = original.isCrossinline



        val noinline: Boolean = original.isNoinline



        copies.add(ValueParameterCopy(newDescriptor, null, index, receiverType, name, type, hasDefault, crossinline, noinline, substitutedType, source))

    }

    return copies

}


/**
 * Null or empty input gives an empty list. Each address becomes one record with the default TTL,
 * typed "A" for IPv4 and "AAAA" for anything else.
 */
fun buildAddressRecords(addresses: Array<InetAddress>?): AddressList {
    val records: AddressList = AddressList()
    if (addresses != null && addresses.isNotEmpty()) {
        for (address: InetAddress in addresses) {
            val record: AddressRecord = AddressRecord()
            record.ttl = DnsDefaults.defaultTtl
            record.value = address.hostAddress
            val type: String = if (address is Inet4Address) "A" else "AAAA"
            record.type = type
            records.addAddress(DnsAddress(record, 0))
        }
    }
    return records
}


/**
 * Is address list empty
 *
 * @param list list
 * @return result
 */
fun isAddressListEmpty(list: AddressList?): Boolean {
    return list == null || list.records.isEmpty()
}


/**
 * A BitmapDrawable yields its own bitmap and an Animatable yields null, both paired with
 * sharedHelper. Any other drawable is drawn into a bitmap from the provider, and the provider goes
 * with the result even when drawing was refused and the result is null.
 */
fun drawableToBitmapResource(provider: BitmapProvider, drawable: Drawable, outWidth: Int, outHeight: Int): BitmapHolder? {
    val current = drawable.getCurrent()

    val result: Bitmap?
    val addedTarget: Boolean

    if (current is BitmapDrawable) {
        addedTarget = false
        result = current.getBitmap()
    } else if (current is Animatable) {
        addedTarget = false
        result = null

    } else {
        var width = outWidth
        var height = outHeight
        // Int.MIN_VALUE asks for the drawable's own size; without a positive intrinsic width or
        // height there is nothing to size the bitmap by, so the result is null.
        if (width == Int.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                Log.w(
                        "DrawableToBitmap", "Unable to draw $current to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width"
                )
            }
            result = null

        } else if (height == Int.MIN_VALUE && current.getIntrinsicHeight() <= 0) {
            if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                Log.w(
                        "DrawableToBitmap", "Unable to draw $current to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height"
                )
            }
            result = null

        } else {
            // A positive intrinsic size overrides the requested one: asking for 100×100 from a
            // 48×48 drawable draws a 48×48 bitmap.
            if (current.getIntrinsicWidth() > 0) {
                width = current.getIntrinsicWidth()
            }
            if (current.getIntrinsicHeight() > 0) {
                height = current.getIntrinsicHeight()
            }
            // The shared lock is held while drawing and released in finally even if draw throws;
            // setBitmap(null) detaches the canvas before the lock is released.
            val bitmapLock: Lock = DrawLocks.bitmapLock
            bitmapLock.lock()
            val bitmap = provider.acquireBitmap(width, height, Bitmap.Config.ARGB_8888)
            result = bitmap
            try {
                val canvas = Canvas(bitmap)
                current.setBounds(0, 0, width, height)
                current.draw(canvas)
                canvas.setBitmap(null)
            } finally {
                bitmapLock.unlock()
            }
        }
        addedTarget = true
    }
    return BitmapHolder.obtain(if (addedTarget) provider else sharedHelper, result)
}


fun checkToIndex(toIndex: Int, size: Int) {
    // A toIndex equal to size passes, since it is an exclusive end.
    if (toIndex > size) {
        throw IndexOutOfBoundsException(MessageBuilder.build(toIndex, "toIndex (", size, ") is greater than size (", ")."))
    }
}


fun buildAnalyticsFileName(context: Context, fileSuffix: String?): String {
    // The pieces "hianalytics_", the suffix, "_" and the package name are passed in that order to
    // TextJoiner.join.
    return TextJoiner.join("hianalytics_", fileSuffix, "_", context.getPackageName())
}


/**
 * An ErrorObserver found under ExceptionHandlerKey.key takes the exception and nothing else runs.
 * If the observer throws a different throwable, a RuntimeException wrapping it, with the original
 * added as suppressed, goes to the uncaught handler; with no observer, the original goes there.
 */
fun handleCoroutineException(context: CoroutineContextMap, exception: Throwable) {
    var error: Throwable = exception
    try {
        val observer = context.get(ExceptionHandlerKey.key) as ErrorObserver?
        if (observer != null) {
            observer.handleException(context, error)
            return
        }
    } catch (t: Throwable) {
        if (error !== t) {
            val rte: RuntimeException = RuntimeException("Exception while trying to handle coroutine exception", t)
            ThrowableUtils.addSuppressedSafe(rte, error)
            error = rte
        }
        SharedUtils.handleUncaughtException(context, error)
        return
    }

    SharedUtils.handleUncaughtException(context, error)
}


fun readIndexInfo(database: SupportSQLiteDatabase, indexType: String, isUnique: Boolean): IndexInfo? {
    (database.query("PRAGMA index_xinfo(`$indexType`)") as Cursor).use { cursor ->
        val seqnoColumn = cursor.getColumnIndex("seqno")
        val cidColumn = cursor.getColumnIndex("cid")
        val nameColumn = cursor.getColumnIndex("name")
        val descColumn = cursor.getColumnIndex("desc")

        if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
            return null
        }

        // TreeMaps keyed by seqno keep columns and sort orders in index position order, whatever
        // order the rows arrive in.
        val columnMap: MutableMap<Int, String> = TreeMap()
        val orderMap: MutableMap<Int, String> = TreeMap()

        while (cursor.moveToNext()) {
            // Rows with a negative cid, which SQLite uses for the rowid and for expressions, are
            // skipped.
            if (cursor.getInt(cidColumn) < 0) {
                continue;
            }
            val seqno = cursor.getInt(seqnoColumn);
            val columnName = cursor.getString(nameColumn);
            val order = if (cursor.getInt(descColumn) > 0) "DESC" else "ASC";
            columnMap[seqno] = columnName;
            orderMap[seqno] = order;
        }

        val columnNames: List<String> = CollectionUtils3.copyToList(columnMap.values)
        val indexOrders: List<String> = CollectionUtils3.copyToList(orderMap.values)
        return IndexInfo(indexType, columnNames, indexOrders, isUnique)

    }
}


/**
 * Reads forward from the cursor's current position to its end and leaves the cursor open for the
 * caller. Each row gives one entry, and the entries are returned as an immutable snapshot.
 */
fun readRecordsFromCursor(cursor: Cursor): List<PrioritizedEntry> {
    val idColumnIndex = cursor.getColumnIndex("id")
    val seqColumnIndex = cursor.getColumnIndex("seq")
    val fromColumnIndex = cursor.getColumnIndex("from")
    val toColumnIndex = cursor.getColumnIndex("to")
    val entries = EnhancedServiceUtil.createPool()
    while (cursor.moveToNext()) {
        val id = cursor.getInt(idColumnIndex)
        val seq = cursor.getInt(seqColumnIndex)
        val from = cursor.getString(fromColumnIndex)
        val to = cursor.getString(toColumnIndex)

        entries.add(PrioritizedEntry(id, from, to, seq))
    }
    return CollectionUtils3.toImmutableList(entries.snapshot())

}


/**
 * Reads the cached analytics file of the given name.
 *
 * @param context  context{@link Context}.
 * @param fileName fileName{@link String}
 * @return file content, or null when it is missing, empty, too large or unreadable
 */
@Suppress("SwallowedException")
fun readInfoFromFile(context: Context, fileName: String?): String? {
    // hianalytics_fileName
    val analyticsFileName = buildAnalyticsFileName(context, fileName)

    // The file must exist in the app's files directory and be at most 5242880 bytes (5 × 1024 ×
    // 1024); otherwise null is returned before the lock is taken.
    val filesDir = context.getFilesDir()
    val file = File(filesDir, analyticsFileName)
    if (!file.exists()) {
        StatisticsLogger.logInfo("FileUtil", "cached file not found")
        return null
    }
    val length = file.length()
    if (length > 5242880L) {
        if (StatisticsLogger.config.isLoggable(Log.INFO)) {
            StatisticsLogger.logInfo("FileUtil", String.format("v1 cached file size overlarge - file len: %d limitedSize: %d", length, 5242880L))
        }
        return null
    }

    // The read runs under fileLock; openFileInput opens the same name in the files directory.
    synchronized(fileLock) {

        var fileInputStream: FileInputStream? = null
        val result: String?

        try {
            var filesBytes = ByteArray(2048)
            fileInputStream = context.openFileInput(buildAnalyticsFileName(context, fileName))
            val tempBytes = ByteArray(2048)
            var index = 0
            while (true) {
                val curLen = fileInputStream.read(tempBytes)
                if (curLen == -1) {
                    break
                }
                // A read of 0 bytes adds nothing, and the loop reads again.
                if (curLen <= 0) {
                    continue
                }
                if (filesBytes.size - index >= curLen) {
                    System.arraycopy(tempBytes, 0, filesBytes, index, curLen)
                } else {
                    // When a chunk does not fit, the buffer grows to twice (size + chunk), since
                    // shl binds looser than +. A full 2048-byte buffer and a 2048-byte chunk give
                    // 8192.
                    val newFileByBytes = ByteArray(filesBytes.size + curLen shl 1)
                    System.arraycopy(filesBytes, 0, newFileByBytes, 0, index)
                    System.arraycopy(tempBytes, 0, newFileByBytes, index, curLen)
                    filesBytes = newFileByBytes
                }
                index += curLen
            }
            // An empty file gives null rather than an empty string.
            if (index == 0) {
                return null
            }
            val fileNil = ByteArray(0)
            // Only the filled prefix is decoded, with TextCharsets.DEFAULT.
            result = if (index <= 0) String(fileNil, TextCharsets.DEFAULT) else String(
                Arrays.copyOf(filesBytes, index), TextCharsets.DEFAULT
            )
        } catch (_: FileNotFoundException) {
            // A missing file and read errors both log and return null; the stream is closed in
            // finally, and a failing close is only logged.
            StatisticsLogger.logWarn("FileUtil", "getInfoFromFile(): is not found file")
            return null
        } catch (_: IOException) {
            StatisticsLogger.logWarn("FileUtil", "getInfoFromFile(): IOException")
            return null
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (_: IOException) {
                    StatisticsLogger.logWarn("FileUtil", "IOException happened when getInfoFromFile's FileOutputStream close")
                }
            }
        }
        return result
    }
}

/**
 * Squares x into the 12-word double-width buffer tt, then reduceModP folds it into z.
 */
fun squareField(x: IntArray, z: IntArray) {

    val tt = IntArray(12);

    AppUtils2.squareWords(x, tt);



    reduceModP(tt, z);

}

/**
 * Squares k times in a row: the first square reads x, and each later one reads z. k of 3 gives x
 * to the power 8.
 */
fun squareFieldRepeated(x: IntArray, z: IntArray, k: Int) {

    val tt = IntArray(12);

    AppUtils2.squareWords(x, tt);

    var i = k
    while (true) {

        reduceModP(tt, z);

        // --i runs before the test, so the loop runs max(k, 1) times and k of 0 or 1 both give a
        // single squaring.
        if (--i <= 0) {

            break;

        }

        AppUtils2.squareWords(z, tt);

    }

}
