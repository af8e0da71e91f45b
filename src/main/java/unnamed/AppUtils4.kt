/*
 * Collects static helpers for a workspace item database, binary-field arithmetic, XML account
 * storage and a few view and drawable utilities, behind an abstract class whose subclasses supply
 * indexed element and float access. The database helpers all go through the AppDatabase singleton
 * built from the application's base instance. checkOriginFilesExist gathers stale items with
 * collectUnavailableItems and deletes them in one transaction, while moveItemsToFolder reparents
 * items, fixes both folders' counts and then refreshes search. The field routines keep polynomials
 * of up to 131 bits in three longs: multiplyField runs mulBitSliced then reduceField, and
 * squareRepeatedly alternates squareField with reduceField. parseAccountsXml and writeAccountsXml
 * form a read and write pair in which values are decrypted on read and encrypted on write.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.util.Pair
import android.util.Xml
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.circularreveal.CircularRevealWidget
import com.hihonor.collectcenter.CollectCenterApplication
import com.hihonor.collectcenter.db.AppDatabase
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity
import com.hihonor.honorid.core.data.HonorAccount
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer

/**
 * Subclasses provide the size, indexed element lookup, replacement of items and float get/set per
 * FloatTarget; every concrete helper lives in the companion and needs no instance.
 */
abstract class AppUtils4 {
    abstract fun getSize(): Int

    abstract fun getFloatValue(target: FloatTarget): Float

    abstract fun getEntryAtIndex(index: Int): GroupElement

    abstract fun getEntryAtPosition(position: Int): GroupElement

    abstract fun setItems(other: ArrayList<*>)

    abstract fun setFloatValue(target: FloatTarget, value: Float)

    companion object {
        // Cache for getInstallUuid; the empty start value makes the first call load the value from
        // AccountPrefs, and a later failed retry can leave the string "NULL" here.
        @JvmField
        var uuid: String? = ""

        @JvmField
        val magicConstants: LongArray = longArrayOf(
            2791191049453778211L,
            2791191049453778402L,
            6L
        )

        // Multiplies two field elements of three longs each into an unreduced product in z[0..4],
        // with z[5] cleared; z must hold at least eight longs and z[0] must be zero, because
        // expandTable uses z as its lookup table and never writes slot 0.
        @JvmStatic
        fun mulBitSliced(x: LongArray, y: LongArray, z: LongArray) {
            // Each operand is split into three 44-bit limbs: x00 holds bits 0 to 43, x10 bits 44
            // to 87 and x20 bits 88 and up, taken from the words they straddle.
            val x0 = x[0]
            val x1 = x[1]
            val x20 = ((x[2] shl 40) xor (x1 ushr 24)) and 0xFFFFFFFFFFFL
            val x10 = ((x1 shl 20) xor (x0 ushr 44)) and 0xFFFFFFFFFFFL
            val x00 = x0 and 0xFFFFFFFFFFFL
            val y0 = y[0]
            val y1 = y[1]
            val y20 = ((y1 ushr 24) xor (y[2] shl 40)) and 0xFFFFFFFFFFFL
            val y10 = ((y1 shl 20) xor (y0 ushr 44)) and 0xFFFFFFFFFFFL
            val y00 = y0 and 0xFFFFFFFFFFFL

            // z doubles as the lookup table for expandTable before it receives the product
            val h = LongArray(10)
            // Five limb products replace the nine a schoolbook multiply would need: low times low,
            // high times high, the sum of all limbs, and two combinations in which the middle and
            // high limbs are shifted by one and two bits; each product lands as a pair of 44-bit
            // halves in h.
            expandTable(z, x00, y00, h, 0)
            expandTable(z, x20, y20, h, 2)
            val xSum = x00 xor x10 xor x20
            val ySum = y00 xor y10 xor y20
            expandTable(z, xSum, ySum, h, 4)
            val xShift = (x10 shl 1) xor (x20 shl 2)
            val yShift = (y10 shl 1) xor (y20 shl 2)
            expandTable(z, x00 xor xShift, y00 xor yShift, h, 6)
            expandTable(z, xSum xor xShift, ySum xor yShift, h, 8)

            // Interpolation step: XOR combinations of the five products recover the limb
            // coefficients, with the carries above bit 44 of t2 and t3 passed up to the next term.
            val h6 = h[6]
            val h68 = h[8] xor h6
            val h7 = h[7]
            val h79 = h[9] xor h7
            val h0 = h[0]
            val h1 = h[1]
            val t0 = h1 xor h0 xor h[4]
            val t1 = h1 xor h[5]
            val h2 = h[2]
            val t2 = (h68 shl 1) xor h6 xor h0 xor (h2 shl 4) xor (h2 shl 1)
            val h3 = h[3]
            val t3 = t0 xor (h68 xor (h79 shl 1) xor h7) xor (h3 shl 4) xor (h3 shl 1) xor (t2 ushr 44)
            val t4 = t1 xor h79 xor (t3 ushr 44)
            val t5 = ((t2 and 0xFFFFFFFFFFFL) ushr 1) xor ((t3 and 1L) shl 43)
            val t6 = t4 ushr 1

            // The shift-xor ladder leaves in each bit the XOR of that bit and every lower bit,
            // which divides by (x + 1) in GF(2)[x]; for example 0b0101 becomes 0b0111 after the
            // first step and stays there. The same ladder is repeated below for t7 and t8.
            var u = t5 xor (t5 shl 1)
            u = u xor (u shl 2)
            u = u xor (u shl 4)
            u = u xor (u shl 8)
            u = u xor (u shl 16)
            val w0 = (u xor (u shl 32)) and 0xFFFFFFFFFFFL

            val t7 = ((t3 and 0xFFFFFFFFFFFL) ushr 1) xor ((t4 and 1L) shl 43) xor (w0 ushr 43)
            var v = t7 xor (t7 shl 1)
            v = v xor (v shl 2)
            v = v xor (v shl 4)
            v = v xor (v shl 8)
            v = v xor (v shl 16)
            val w1 = (v xor (v shl 32)) and 0xFFFFFFFFFFFL

            val t8 = (w1 ushr 43) xor t6
            var w = t8 xor (t8 shl 1)
            w = w xor (w shl 2)
            w = w xor (w shl 4)
            w = w xor (w shl 8)
            w = w xor (w shl 16)
            val w2 = w xor (w shl 32)

            // These first stores hold coefficients of 44-bit limbs; the block that follows repacks
            // them into contiguous 64-bit words, for example bits 44 to 63 of z[0] come from the
            // low 20 bits of limb 1.
            z[0] = h0
            val z1 = t0 xor w0 xor h2
            z[1] = z1
            val z2 = t1 xor w1 xor w0 xor h3
            z[2] = z2
            val z3 = w2 xor w1
            z[3] = z3
            val z4 = w2 xor h[2]
            z[4] = z4
            val z5 = h[3]
            z[5] = z5

            z[0] = h0 xor (z1 shl 44)
            z[1] = (z1 ushr 20) xor (z2 shl 24)
            z[2] = (z2 ushr 40) xor (z3 shl 4) xor (z4 shl 48)
            z[3] = (z3 ushr 60) xor (z5 shl 28) xor (z4 ushr 16)
            z[4] = z5 ushr 36
            z[5] = 0L
        }

        // Multiplies two polynomials of at most 44 bits, x and y, writing the low 44 bits of the
        // product to h[offset] and the rest to h[offset + 1]; table[1..7] is rebuilt each call as
        // y times every 3-bit polynomial, so table[0] must already be zero.
        @JvmStatic
        fun expandTable(table: LongArray, x: Long, y: Long, h: LongArray, offset: Int) {
            table[1] = y
            table[2] = y shl 1
            table[3] = table[2] xor y
            val t3 = table[3]
            table[4] = y shl 2
            table[5] = table[4] xor y
            table[6] = t3 shl 1
            table[7] = table[6] xor y

            // Bits 0 to 14 of x are handled as five 3-bit windows, each selecting a precomputed
            // multiple of y that is shifted by the window position.
            val j = x.toInt()
            var lo = table[j and 7] xor (table[(j ushr 3) and 7] shl 3) xor (table[(j ushr 6) and 7] shl 6) xor
                    (table[(j ushr 9) and 7] shl 9) xor (table[(j ushr 12) and 7] shl 12)
            var hi = 0L
            // The loop then handles bits 30 to 44 and 15 to 29 of x; a 44-bit x needs no more than
            // these three 15-bit chunks.
            var k = 30
            do {
                val bits = (x ushr k).toInt()
                val part = table[bits and 7] xor (table[(bits ushr 3) and 7] shl 3) xor (table[(bits ushr 6) and 7] shl 6) xor
                        (table[(bits ushr 9) and 7] shl 9) xor (table[(bits ushr 12) and 7] shl 12)
                lo = lo xor (part shl k)
                // A negative shift count uses only its low six bits, so for k = 30 this is part
                // ushr 34, which keeps exactly the bits that shl 30 pushed out of lo.
                hi = hi xor (part ushr -k)
                k -= 15
            } while (k > 0)
            // The product of two 44-bit polynomials has at most 87 bits, so after this split the
            // high half fits in 43 bits.
            h[offset] = 0xFFFFFFFFFFFL and lo
            h[offset + 1] = (lo ushr 44) xor (hi shl 20)
        }

        // Squares a field element into the five-word buffer result, which reduceField then folds;
        // in GF(2) squaring only inserts a zero after each coefficient bit.
        @JvmStatic
        fun squareField(input: LongArray, result: LongArray) {
            val channel = 2
            LiveDataTransforms.squareSpread(channel, input, result)
            // The three mask steps spread the 8 low bits of input[2] to the even bit positions of
            // a 16-bit value; for example 0x0B (bits 0, 1 and 3) becomes 0x45 (bits 0, 2 and 6).
            val b = input[channel].toInt() and 0xFF
            val v = (b or (b shl 4)) and 0x0f0f
            val v2 = (v or (v shl 2)) and 0x3333
            result[4] = ((v2 or (v2 shl 1)) and 0x5555).toLong() and 0xFFFFFFFFL
        }

        // Asks the notepad content provider whether a note with the given uuid exists, answering
        // false only when the notepad app is disabled or the provider call returns a null Bundle.
        @JvmStatic
        fun isNoteExist(context: Context, uuid: String?): Boolean {
            val packNotepad = "com.hihonor.notepad"
            val isExist = CollectCenterUtils.isAppEnabled(context, packNotepad)
            if (!isExist) {
                Logger5.e("DBUtils", "NotePad is not exist")
                return false
            }

            var isNoteExist = false

            val authority = "com.hihonor.notepad.provider.collectCenter"
            val methodName = "query_note_is_exist"

            // The uuid is passed to the provider through a Bundle under the key note_uuid.
            val noteExtras = SharedHelpers.stringBundle("note_uuid", uuid)

            try {
                val bundle = context.contentResolver.call(authority, methodName, null, noteExtras)
                isNoteExist = bundle != null
            } catch (ex: IllegalArgumentException) {
                Logger5.e("DBUtils", "isNoteExist error:" + ex.toString())
                // On any exception the note is treated as existing, so collectUnavailableItems
                // keeps the item rather than deleting it.
                isNoteExist = true
            } catch (ex: Exception) {
                Logger5.e("DBUtils", "isNoteExist error:" + ex.toString())
                isNoteExist = true
            }
            return isNoteExist
        }

        // Returns false when the entity is null or when any item in its tree was found stale and
        // deleted; the chosen message is only logged and never returned.
        @JvmStatic
        fun checkOriginFilesExist(uiEntity: WorkSpaceItemEntity?): Boolean {
            val errorMessage: String
            var isOriginFileExist = true

            val entity = uiEntity
            if (entity == null) {
                Logger5.e("DBUtils", "entity is null")
                return false
            } else {
                val deleteItemList: ArrayList<String> = ArrayList()
                val deleteFolderuuid = HashSet<String>()

                // Fills the list with stale item uuids and the set with the parents of those
                // items; for a type-7 item the whole subtree is checked.
                collectUnavailableItems(entity, deleteItemList, deleteFolderuuid)
                // All stale items are deleted inside a single Room transaction, so a failure
                // leaves none of them deleted.
                if (deleteItemList.size > 0) {
                    val instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                    instance.runInTransaction(DeleteUnavailableItemTask(deleteItemList, deleteFolderuuid))
                }

                // deleteFolderuuid stays empty only when no stale item had a parent, so the first
                // message covers those cases.
                if (deleteFolderuuid.isEmpty()) {
                    errorMessage = "The dragged file has been moved or deleted, please select again."
                } else {
                    errorMessage = "The dragged material contains files have been moved or deleted"
                }

                if (deleteItemList.isNotEmpty()) {
                    isOriginFileExist = false
                    Logger5.i("DBUtils", "isOriginFileExist toast: $errorMessage")
                }
            }
            return isOriginFileExist
        }

        // Accepts -1 and any flags whose low byte is 0x00 or 0xFF; a partial low byte is valid
        // only while bits 8 to 15 are clear. For example 0x01 and 0x01FF are valid, 0x0101 is not,
        // and -2 is not.
        @JvmStatic
        fun isValidFlags(flags: Int): Boolean {
            var isValidFlags = true

            if (flags < -1) {
                return false
            } else if (flags == -1) {
                return true
            }

            val mask = 0xFF
            if ((flags and mask) != mask && (flags and mask) != 0) {
                val othermask = 0xFF00
                isValidFlags = (flags and othermask) == 0
            }
            return isValidFlags
        }

        // Re-tags moved items for a new parent and saves them in one DAO transaction; the items
        // are edited in place, and a null parent or empty list returns before the database is
        // touched.
        @JvmStatic
        fun attachChildItems(it: WorkSpaceItemEntity?, items: ArrayList<WorkSpaceItemEntity>) {
            if (it == null) return
            if (items.isEmpty()) return
            // Parents with sub_item_type 4 take over the items whose from_type is outside the
            // collect types, giving them 102; any other parent takes over those inside, giving
            // them 101. Items that do not match keep their fields and are not saved.
            val isWxSub = it.sub_item_type == 4
            val updateOrInsertList = ArrayList<WorkSpaceItemEntity>()

            for (i in items.indices) {
                val entity: WorkSpaceItemEntity? = items[i]
                if (entity != null) {
                    if (isWxSub) {
                        if (!DocTypes.getCollectTypes().contains(entity.from_type)) {
                            entity.from_type = 102
                            entity.parent_uuid = it.item_uuid
                            updateOrInsertList.add(entity)
                        }
                    } else {
                        if (DocTypes.getCollectTypes().contains(entity.from_type)) {
                            entity.from_type = 101
                            entity.parent_uuid = it.item_uuid
                            updateOrInsertList.add(entity)
                        }
                    }
                }
            }

            // Called even when no item matched, in which case an empty list is handed to the DAO.
            AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()
                .handleItemsInTransaction(updateOrInsertList)
        }

        // Moves the given items under folderTo and then, in order, re-types them, attaches them,
        // increases the target's count, decreases the source's count and refreshes search. Nothing
        // happens for an empty set or an empty folderTo.
        @JvmStatic
        fun moveItemsToFolder(
            folderFrom: String?,
            folderTo: String?,
            idArray: HashSet<String>
        ) {
            if (idArray.size > 0 && !TextUtils.isEmpty(folderTo)) {
                val instance =
                    AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                instance.workSpaceItemDao().moveItemsToParent(folderTo!!, idArray)
                // Items leaving the folder with uuid "2" get their item type updated; moves within
                // "2" or into it keep their type.
                if ("2" == folderFrom && "2" != folderTo) {
                    instance.workSpaceItemDao().updateItemTypeByUuids(idArray)
                }

                // The target folder and the moved items are reloaded after the move, so
                // attachChildItems sees the new parent_uuid values.
                attachChildItems(
                    instance.workSpaceItemDao().findByUuid(folderTo),
                    instance.workSpaceItemDao().queryByUuids(idArray)
                )

                // Counts are adjusted by the size of the uuid set, not by the number of rows the
                // DAO changed.
                val count = idArray.size
                if (!TextUtils.isEmpty(folderTo)) {
                    val item = instance.workSpaceItemDao().findByUuid(folderTo)
                    if (item == null) {
                        Logger5.e(
                            "DBUtils",
                            "increase folderCount: return value of getEntityWithUuid is null"
                        )
                    } else {
                        val folderCount = item.folder_count
                        Logger5.d(
                            "DBUtils",
                            "increase folderCount:" + folderCount + " increaseCount:" + count
                        )
                        instance.workSpaceItemDao().updateFolderCount(folderCount + count, folderTo)
                    }
                }
                // May delete the source folder: decreaseFolderCount calls deleteEmptyFolders when
                // the source count drops to zero.
                decreaseFolderCount(idArray.size, folderFrom)

                // Runs last, after every parent change above, so search is refreshed from the
                // moved items' new parents.
                CollectCenterApplication.baseInstance.updateParentForSearch(idArray)
            }
        }

        // Full field multiplication: the eight-long scratch array meets mulBitSliced's need for a
        // zeroed lookup table and receives the unreduced product.
        @JvmStatic
        fun multiplyField(x: LongArray, y: LongArray, z: LongArray) {
            val tt = LongArray(8)
            mulBitSliced(x, y, tt)
            reduceField(tt, z)
        }

        // Folds an unreduced product of up to five words into three words, leaving bits 0 to 130;
        // every bit at position 131 or above is XORed back in at offsets 0, 2, 3 and 8 below its
        // position.
        @JvmStatic
        fun reduceField(z: LongArray, r: LongArray) {
            val z0 = z[0]
            val z1 = z[1]
            val z2 = z[2]
            val z3 = z[3]
            val z4 = z[4]

            // z4 is folded first, into t1 and t2, so the bits that spill out of t2 can be folded
            // in turn.
            val t1 = z3 xor (z4 ushr 59)
            val t2 = z2 xor ((z4 ushr 3) xor (z4 ushr 1) xor z4 xor (z4 shl 5)) xor (t1 ushr 59)
            val t3 = t2 ushr 3

            // t3 holds the bits of t2 above bit 2, meaning the part above bit 130 of the whole
            // value, and is folded into the lowest word.
            r[0] = z0 xor ((t1 shl 61) xor (t1 shl 63)) xor t3 xor (t3 shl 2) xor (t3 shl 3) xor (t3 shl 8)
            r[1] = (t2 ushr 59) xor (z1 xor ((z4 shl 61) xor (z4 shl 63)) xor ((t1 ushr 3) xor (t1 ushr 1) xor t1 xor (t1 shl 5)))
            // The top word keeps only 3 bits, which is the 131-bit limit of a reduced element.
            r[2] = 7L and t2
        }

        // Lowers a folder's count by folderCount, clamping at zero; a count that reaches zero
        // triggers deleteEmptyFolders instead of being stored, except for the folder "2", which
        // only ever gets its count written.
        @JvmStatic
        fun decreaseFolderCount(folderCount: Int, parent: String?) {
            if (TextUtils.isEmpty(parent)) return
            val dao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()
            val item = dao.findByUuid(parent!!)
            if (item == null) {
                Logger5.e(
                    "DBUtils",
                    "reduce folderCount: return value of getEntityWithUuid is null"
                )
                return
            }

            val currentCount = item.folder_count
            var newcount = currentCount - folderCount
            SharedHelpers.logTwoCounts(currentCount, "reduce folderCount:", folderCount, " reduceCount:", "DBUtils")

            // For example a current count of 3 reduced by 5 gives -2, which becomes 0 and so leads
            // to deleteEmptyFolders.
            if (newcount < 0) {
                newcount = 0
            }

            if ("2" == item.item_uuid) {
                Logger5.d("DBUtils", "clip board can't be deleted, update count only")
                dao.updateFolderCount(newcount, parent)
                return
            }

            if (newcount != 0) {
                dao.updateFolderCount(newcount, parent)
            } else {
                CollectCenterUtils.deleteEmptyFolders()
            }
        }

        @JvmStatic
        fun squareRepeatedly(count: Int, a: LongArray, result: LongArray) {
            val tt = LongArray(5)
            squareField(a, tt)

            var i = count
            while (true) {
                reduceField(tt, result)
                --i
                if (i <= 0) {
                    return
                }
                squareField(result, tt)
            }
        }

        @JvmStatic
        fun writeLongLE(off: Int, n: Long, bs: ByteArray) {
            bs[off] = (n and 0xFF).toByte()
            bs[off + 1] = ((n shr 8) and 0xFF).toByte()
            bs[off + 2] = ((n shr 16) and 0xFF).toByte()
            bs[off + 3] = ((n shr 24) and 0xFF).toByte()
            bs[off + 4] = ((n shr 32) and 0xFF).toByte()
            bs[off + 5] = ((n shr 40) and 0xFF).toByte()
            bs[off + 6] = ((n shr 48) and 0xFF).toByte()
            bs[off + 7] = ((n shr 56) and 0xFF).toByte()
        }

        // Recounts children for each folder uuid; each folder found empty schedules a separate
        // maintenance task on the executor, while the others get their fresh count written.
        @JvmStatic
        fun updateFolderCounts(ids: ArrayList<String>) {
            val instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance)
            for (id in ids) {
                val count = instance.workSpaceItemDao().countChildItems(id)
                if (count == 0) {
                    TaskExecutor.getInstance().execute(DatabaseMaintenanceTask(26))
                } else instance.workSpaceItemDao().updateFolderCount(count, id)
            }
        }

        // Returns the cached random UUID, loading it from AccountPrefs or generating and storing a
        // new one when needed; a value longer than 40 characters or rejected by isValidValue is
        // cleared and the method retries.
        @JvmStatic
        fun getInstallUuid(context: Context, retry: Int): String? {
            // Caps the recursion: the first call with retry 0 can recurse with 1 and then 2, and
            // the call with 2 returns "NULL", so there are at most two regeneration attempts.
            if (retry >= 2) return "NULL"

            val retry: Int = retry + 1
            // Only an empty cache reads preferences; a value already cached skips straight to
            // validation.
            if (TextUtils.isEmpty(uuid)) {
                val accountPrefstoreuuid =
                    AccountPrefs.getInstance(context).readValue("UUID")
                synchronized(AppUtils4::class.java) {
                    uuid = accountPrefstoreuuid
                }
                if (TextUtils.isEmpty(accountPrefstoreuuid)) {
                    val randomuuid = randomUuid()
                    synchronized(AppUtils4::class.java) {
                        uuid = randomuuid
                    }
                    if (TextUtils.isEmpty(randomuuid)) {
                        return "NULL"
                    } else {
                        AccountPrefs.getInstance(context).putValue("UUID", uuid)
                    }
                }
            }
            // Validation also covers a cached value, so an invalid value already in memory is
            // dropped together with its stored copy.
            if (!TextUtils.isEmpty(uuid) && (uuid!!.length > 40 || !AccountSerializer.isValidValue(uuid))) {
                uuid = ""
                AccountPrefs.getInstance(context).remove("UUID")
                uuid = getInstallUuid(context, retry)
            }
            return uuid
        }

        // Reads accounts from an XML pull parser until the end of the document, collecting one
        // account per closing account tag; most text values pass through decryptFromKeystore.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseAccountsXml(parser: XmlPullParser, context: Context?): ArrayList<HonorAccount> {
            Logger.log("SDKAccountXmlImpl", "sdkaccount xml parseAccountsFromXml Start", true)
            // Event type 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG in XmlPullParser.
            var eventType = parser.eventType
            val accountList: ArrayList<HonorAccount> = ArrayList()
            var account = HonorAccount()
            while (1 != eventType) {
                val name = parser.name
                when (eventType) {
                    // Each start tag fills one field of the current account; unknown tags are
                    // ignored, and a field whose tag is missing keeps the default of a fresh
                    // HonorAccount.
                    2 -> if ("account" == name) {
                        var appId = parser.getAttributeValue("", "appId")

                        // an empty appId falls back to the package name
                        if (TextUtils.isEmpty(appId)) {
                            Logger.d("SDKAccountXmlImpl", "sdk authTokenType is null")
                            appId = if (context != null) context.packageName else ""
                        }
                        account.b = appId
                    } else if ("accountName" == name) {
                        account.d = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("userId" == name) {
                        account.e = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("deviceId" == name) {
                        account.h = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("subDeviceId" == name) {
                        account.i = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("deviceType" == name) {
                        // deviceType, accountType and lastUpdateTime are stored as read, with no
                        // decryption.
                        account.j = parser.nextText()
                    } else if ("serviceToken" == name) {
                        account.c = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("siteId" == name) {
                        try {
                            // A siteId or homeZone that is not a number is logged and leaves the
                            // field at its previous value, so parsing continues.
                            account.f = Integer.parseInt(parser.nextText())
                        } catch (e: NumberFormatException) {
                            Logger.info("SDKAccountXmlImpl", "NumberFormatException: read accounts.xml parseInt error")
                        } catch (e: Exception) {
                            Logger.info("SDKAccountXmlImpl", "sdk read accounts.xml parseInt error")
                        }
                    } else if ("accountType" == name) {
                        account.k = parser.nextText()
                    } else if ("loginUserName" == name) {
                        account.l = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("countryIsoCode" == name) {
                        account.m = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("serviceCountryCode" == name) {
                        account.o = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("uuid" == name) {
                        account.p = CommonUtils.decryptFromKeystore(context, parser.nextText())
                    } else if ("as_server_domain" == name) {
                        val value = CommonUtils.decryptFromKeystore(context, parser.nextText())
                        // The three domain values are kept only when isValidValue accepts them and
                        // become an empty string otherwise.
                        account.q = if (AccountSerializer.isValidValue(value)) value else ""
                    } else if ("cas_server_domain" == name) {
                        val value = CommonUtils.decryptFromKeystore(context, parser.nextText())
                        account.r = if (AccountSerializer.isValidValue(value)) value else ""
                    } else if ("siteDomain" == name) {
                        val value = CommonUtils.decryptFromKeystore(context, parser.nextText())
                        account.w = if (AccountSerializer.isValidValue(value)) value else ""
                    } else if ("lastUpdateTime" == name) {
                        account.s = parser.nextText()
                    } else if ("homeZone" == name) {
                        try {
                            account.x = Integer.parseInt(CommonUtils.decryptFromKeystore(context, parser.nextText()))
                        } catch (e: NumberFormatException) {
                            Logger.info("SDKAccountXmlImpl", "NumberFormatException: read accounts.xml parseInt error")
                        } catch (e: Exception) {
                            Logger.info("SDKAccountXmlImpl", "sdk read accounts.xml parseInt error")
                        }
                    }

                    // The account is added and replaced only at its closing tag, so a document cut
                    // off inside an account drops that last account.
                    3 -> if ("account" == name) {
                        Logger.log("SDKAccountXmlImpl", "parseAccountsFromXml add account:", true)
                        accountList.add(account)
                        account = HonorAccount()
                    }

                    else -> {}
                }
                // nextText already moved the parser to the element's end tag, so this step goes to
                // the event after it.
                eventType = parser.next()
            }
            return accountList
        }

        // Saves the accounts as XML through EncryptVersionStore and marks encryption version 3
        // only when the write succeeds; the caller's list has any invalid accounts removed from
        // it.
        @JvmStatic
        fun writeAccountsXml(context: Context, accounts: ArrayList<HonorAccount>) {

            val toWriteList: List<HonorAccount>?
            if (accounts.isEmpty()) {
                toWriteList = null
            } else {
                val nullAccounts = ArrayList<HonorAccount>()

                // Accounts rejected by isValidAccount are gathered first and removed in one step,
                // since the list cannot be changed while the loop is iterating it.
                for (account in accounts) {
                    if (!AccountSerializer.isValidAccount(account)) {
                        nullAccounts.add(account)
                    }
                }

                try {
                    if (!nullAccounts.isEmpty() && accounts.containsAll(nullAccounts)) {
                        accounts.removeAll(nullAccounts)
                    }
                } catch (e: Exception) {
                    Logger.error("SDKAccountXmlImpl", "Exception")
                }
                toWriteList = accounts
            }

            // An empty input, or a list left empty after filtering, writes nothing, so no file or
            // version setting is changed.
            if ((toWriteList.isNullOrEmpty()) || accounts.isEmpty()) {
                Logger.log("SDKAccountXmlImpl", "write accounts into file error", true)
                return
            }

            val serializer: XmlSerializer = Xml.newSerializer()
            val stringWriter = StringWriter()
            try {
                try {
                    serializer.setOutput(stringWriter)
                    // The size attribute records how many accounts remain after filtering.
                    serializer.startDocument("UTF-8", true)
                    serializer.startTag("", "accounts")
                    serializer.attribute("", "size", "" + accounts.size)

                    for (account in accounts) {
                        writeAccount(context, account, serializer)
                    }

                    serializer.endTag("", "accounts")
                    serializer.endDocument()
                    // EncryptVersionStore.writeFile gets the app's files directory with a trailing
                    // separator and the content that AccountSerializer.encodeContent produced from
                    // the whole XML text.
                    val filePath = context.filesDir.canonicalPath + "/"
                    val content = AccountSerializer.encodeContent(stringWriter.toString())
                    val isSuccessful = EncryptVersionStore.writeFile(filePath, content)
                    Logger.log("SDKAccountXmlImpl", "write accounts into file :$isSuccessful", true)

                    // The version is both cached in EncryptVersionStore.encryptVersion and saved
                    // as a setting, so memory and storage agree after a successful write.
                    if (isSuccessful) {
                        val versionKey = "encryptversion"
                        val targetVersion = 3
                        EncryptVersionStore.putSetting(
                            context,
                            versionKey,
                            targetVersion.toString().also { EncryptVersionStore.encryptVersion = it }
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.error("SDKAccountXmlImpl", "IllegalArgumentException write accounts failed!")
                } catch (e: IllegalStateException) {
                    Logger.error("SDKAccountXmlImpl", "IllegalStateException write accounts failed!")
                } catch (e: IOException) {
                    Logger.error("SDKAccountXmlImpl", "IOException write accounts failed!")
                } catch (e: RuntimeException) {
                    Logger.error("SDKAccountXmlImpl", "RuntimeException write accounts failed!")
                } catch (e: Exception) {
                    Logger.error("SDKAccountXmlImpl", "Exception write accounts failed!")
                }
            } finally {
                try {
                    stringWriter.close()
                } catch (e: IOException) {
                    Logger.error("SDKAccountXmlImpl", "IOException ")
                }
            }
        }

        // Runs a flow completion action with the cause it was given; if the action throws a
        // different throwable, the original cause is attached to it as suppressed before it is
        // rethrown.
        @JvmStatic
        suspend fun invokeWithCause(collector: FlowCollector<*>, action: suspend FlowCollector<*>.(Throwable?) -> Unit, cause: Throwable?) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // Skipped when the action rethrows the same cause, since a throwable cannot
                // suppress itself.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        // Adds two field elements, which in GF(2) is a word-wise XOR; it covers five words, so
        // unreduced products can be added as well.
        @JvmStatic
        fun addFields(x: LongArray, y: LongArray, z: LongArray) {
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = x[3] xor y[3]
            z[4] = x[4] xor y[4]
        }

        // Writes one account element, encrypting most values with encryptToHex; a null account
        // writes nothing and is only logged.
        @JvmStatic
        fun writeAccount(context: Context, account: HonorAccount?, serializer: XmlSerializer) {
            Logger.log("SDKAccountXmlImpl", "SDKAccountXmlImpl start.", true)
            if (account == null) {
                Logger.error("SDKAccountXmlImpl", "account is null.")
                return
            }
            serializer.startTag("", "account")
            serializer.attribute("", "appId", account.b)
            EncryptVersionStore.writeTag(
                serializer,
                "accountName",
                CommonUtils.encryptToHex(context, account.d)
            )
            EncryptVersionStore.writeTag(serializer, "userId", CommonUtils.encryptToHex(context, account.e))
            val deviceId = CommonUtils.encryptToHex(context, account.h)
            EncryptVersionStore.writeTag(serializer, "deviceId", deviceId ?: "")
            val subDeviceId = CommonUtils.encryptToHex(context, account.i)
            EncryptVersionStore.writeTag(serializer, "subDeviceId", subDeviceId ?: "")
            EncryptVersionStore.writeTag(serializer, "deviceType", account.j ?: "")
            EncryptVersionStore.writeTag(
                serializer,
                "serviceToken",
                CommonUtils.encryptToHex(context, account.c)
            )
            EncryptVersionStore.writeTag(
                serializer,
                "loginUserName",
                CommonUtils.encryptToHex(context, account.l)
            )
            EncryptVersionStore.writeTag(
                serializer,
                "countryIsoCode",
                CommonUtils.encryptToHex(context, account.m)
            )
            // siteId and accountType are written as plain text, matching parseAccountsXml, which
            // reads them without decryption.
            EncryptVersionStore.writeTag(serializer, "siteId", "" + account.f)
            EncryptVersionStore.writeTag(serializer, "accountType", account.k ?: "")
            val serviceCountryCode =
                CommonUtils.encryptToHex(context, if (TextUtils.isEmpty(account.o)) "" else account.o)
            EncryptVersionStore.writeTag(serializer, "serviceCountryCode", serviceCountryCode ?: "")
            val uuidValue = CommonUtils.encryptToHex(context, account.p)
            EncryptVersionStore.writeTag(serializer, "uuid", uuidValue ?: "")
            // Domains are encrypted only when present, so an empty domain is written as an empty
            // tag and is not encrypted.
            var asServerDomain = account.q
            if (!TextUtils.isEmpty(asServerDomain)) {
                asServerDomain = CommonUtils.encryptToHex(context, asServerDomain)
            }
            EncryptVersionStore.writeTag(
                serializer,
                "as_server_domain",
                if (TextUtils.isEmpty(asServerDomain)) "" else asServerDomain
            )
            var casServerDomain = account.r
            if (!TextUtils.isEmpty(casServerDomain)) {
                casServerDomain = CommonUtils.encryptToHex(context, casServerDomain)
            }
            EncryptVersionStore.writeTag(
                serializer,
                "cas_server_domain",
                if (TextUtils.isEmpty(casServerDomain)) "" else casServerDomain
            )
            var siteDomain = account.w
            if (!TextUtils.isEmpty(siteDomain)) {
                siteDomain = CommonUtils.encryptToHex(context, siteDomain)
            }
            EncryptVersionStore.writeTag(
                serializer,
                "siteDomain",
                if (TextUtils.isEmpty(siteDomain)) "" else siteDomain
            )
            EncryptVersionStore.writeTag(
                serializer,
                "homeZone",
                "" + CommonUtils.encryptToHex(context, "" + account.x)
            )
            // A missing timestamp is written as "0" and stored unencrypted, matching how
            // parseAccountsXml reads it.
            val lastUpdateTime = account.s ?: "0"
            EncryptVersionStore.writeTag(
                serializer,
                "lastUpdateTime",
                if (TextUtils.isEmpty(lastUpdateTime)) "" else lastUpdateTime
            )
            serializer.endTag("", "account")
        }

        // Walks an item, and for type 7 its children, adding each item whose backing note or file
        // is gone to deleteItemList and the item's parent, when present, to deleteFolder.
        @JvmStatic
        fun collectUnavailableItems(
            uiEntity: WorkSpaceItemEntity?,
            deleteItemList: ArrayList<String>,
            deleteFolder: HashSet<String>
        ) {

            val entity = uiEntity
            if (entity == null) {
                Logger5.e("DBUtils", "entity is null")
                return
            }
            // Items with a device_udid, items of type 16 and items with from_type 4 are never
            // checked, and so never deleted here.
            if (!TextUtils.isEmpty(entity.device_udid)) return

            val itemType = entity.item_type
            if (itemType == 16) {
                return
            }
            if (4 == entity.from_type) return

            val context = CollectCenterApplication.baseInstance
            when (itemType) {
                5, 10 -> {
                    CollectionUtils.isSupportToSaveInCollectCenter(context)
                    val has_note = entity.has_note

                    // Note items flagged with has_note 1 are kept without asking the notepad
                    // provider.
                    if (has_note == 1) {
                        Logger5.d("DBUtils", " support_save_to_collect_center, no need clean.")
                    } else if (!isNoteExist(context, entity.note_uuid)) {
                        deleteItemList.add(entity.item_uuid)

                        val parent_uuid = entity.parent_uuid
                        if (parent_uuid != null) {
                            deleteFolder.add(parent_uuid)
                        }
                    }
                }

                // These item types carry nothing to check and are always kept.
                6, 8, 12, 13, 14 -> {
                }

                // Recursion walks the whole subtree; each child applies the same skip rules on its
                // own.
                7 -> {
                    val children = AppDatabase.getInstance(context).workSpaceItemDao()
                        .getChildItems(entity.item_uuid)
                    for (child in children) {
                        collectUnavailableItems(child, deleteItemList, deleteFolder)
                    }
                }

                else -> {
                    // 针对其他类型判断文件是否存在
                    val uri = entity.uri
                    // An item with no uri is kept, because there is nothing to check for it.
                    if (!uri.isNullOrEmpty()) {
                        var filePath = entity.path
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = CollectCenterUtils.getRealFilePath(context, Uri.parse(entity.uri))
                        }

                        val file = if (filePath != null) File(filePath) else null

                        // A file that exists but is empty counts as missing; for example a
                        // zero-length path gets the item deleted.
                        val isUriExist =
                            ((file != null) && file.exists() && file.length() != 0L)

                        if (!isUriExist) {
                            deleteItemList.add(entity.item_uuid)
                            val parent_uuid = entity.parent_uuid
                            if (parent_uuid != null) {
                                deleteFolder.add(parent_uuid)
                            }
                        }
                    }
                }
            }
        }

        // Stacks overlay centered on original in a LayerDrawable; -1 for a target size falls back
        // to the overlay's intrinsic size and then the original's, and a null input returns the
        // other drawable unchanged.
        @JvmStatic
        fun combineDrawables(
            original: Drawable?,
            overlay: Drawable?,
            targetWidth: Int,
            targetHeight: Int
        ): Drawable? {
            if (original == null) return overlay
            if (overlay == null) return original

            var width = targetWidth
            var height = targetHeight

            if (width == -1) {
                width = overlay.intrinsicWidth
                if (width == -1) {
                    width = original.intrinsicWidth
                }
            }

            if (height == -1) {
                height = overlay.intrinsicHeight
                if (height == -1) {
                    height = original.intrinsicHeight
                }
            }

            // limit overlay size and keep aspect ratio
            if ((width > original.intrinsicWidth) || (height > original.intrinsicHeight)) {
                // For example with a 100x50 original, a 200x200 overlay has aspect 1.0, below 2.0,
                // so it becomes 50x50, and a 300x100 overlay has aspect 3.0, so it becomes 100x33.
                val aspect = width.toFloat() / height
                val origAspect =
                    original.intrinsicWidth.toFloat() / original.intrinsicHeight

                if (aspect >= origAspect) {
                    width = original.intrinsicWidth
                    height = (width.toFloat() / aspect).toInt()
                } else {
                    height = original.intrinsicHeight
                    width = (aspect * height).toInt()
                }
            }

            // setLayerSize and setLayerGravity need API level 23 or later.
            val combined = LayerDrawable(arrayOf<Drawable>(original, overlay))
            combined.setLayerSize(1, width, height)
            combined.setLayerGravity(1, Gravity.CENTER)
            return combined
        }

        // Builds an animator set that moves the widget's reveal info to (x, y, endRadius) while a
        // platform circular reveal clips the view over the same span.
        @JvmStatic
        fun createRevealAnimator(
            target: CircularRevealWidget,
            x: Float,
            y: Float,
            endRadius: Float
        ): AnimatorSet {
            // With only the end value given, the ObjectAnimator starts from whatever the property
            // holds when it begins.
            val revealAnimator = ObjectAnimator.ofObject(
                target,
                CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                CircularRevealWidget.RevealInfo(x, y, endRadius)
            )

            // The platform reveal needs a start radius, taken from the widget's current reveal
            // info, so that info must be set first.
            val revealInfo = target.revealInfo ?: throw IllegalStateException(
                "Caller must set a non-null RevealInfo before calling this."
            )

            val startRadius = revealInfo.radius

            // The target must also be a View, or this cast throws ClassCastException.
            val circularReveal = ViewAnimationUtils.createCircularReveal(
                target as View,
                x.toInt(),
                y.toInt(),
                startRadius,
                endRadius
            )

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(revealAnimator, circularReveal)
            return animatorSet
        }

        // Applies a tint list and, when given, a tint mode; without a tint the drawable is
        // returned as it was and tintMode is ignored.
        @JvmStatic
        fun tintDrawable(
            drawable: Drawable?,
            tint: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ): Drawable? {
            var drawable = drawable ?: return null
            if (tint != null) {
                // mutate gives the drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                drawable = drawable.mutate()
                DrawableCompat.setTintList(drawable, tint)
                if (tintMode != null) {
                    DrawableCompat.setTintMode(drawable, tintMode)
                }
            }
            return drawable
        }

        // Marks every uuid in the set as deleted with one DAO call; an empty set returns before
        // the database is opened.
        @JvmStatic
        fun deleteItems(parents: HashSet<String>) {
            if (parents.size <= 0) return
            val dao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()
            dao.markItemsDeletedSet(parents)
        }

        @JvmStatic
        fun arraysEqual(`val`: IntArray, oldVal: IntArray): Boolean {
            // Two empty arrays compare as equal.
            if (`val`.size != oldVal.size) {
                return false
            }
            var result = true
            var i = `val`.size - 1
            // compares every element without stopping early
            while (i >= 0) {
                result = result and (`val`[i] == oldVal[i])
                i--
            }
            return result
        }

        // Formats epoch milliseconds as year/month/day with unpadded month and day and a 24-hour
        // time, in the device time zone; any failure returns an empty string.
        @JvmStatic
        fun formatDate(createTime: Long): String {
            try {
                val sdf = SimpleDateFormat(
                    "yyyy/M/d HH:mm",
                    Locale.CHINA
                )
                return sdf.format(Date(createTime))
            } catch (e: Exception) {
                return ""
            }
        }

        // Like formatDate but with a caller pattern; a null pattern uses the same default, and an
        // invalid pattern throws inside the try, so the method returns null.
        @JvmStatic
        fun formatDateWithPattern(timestamp: Long, datePattern: String?): String? {
            try {
                var datePattern = datePattern
                if (datePattern == null) {
                    datePattern = "yyyy/M/d HH:mm"
                }
                val sdf = SimpleDateFormat(datePattern, Locale.CHINA)
                return sdf.format(Date(timestamp))
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun randomUuid(): String {
            return UUID.randomUUID().toString()
        }

        // Returns a state set that includes state_checked, leaving the caller's array unchanged.
        @JvmStatic
        fun addCheckedState(stateSet: IntArray): IntArray {
            var i = 0
            // For example [a, 0, 0] becomes a copy [a, checked, 0], because a zero slot counts as
            // free space and the first one is reused.
            while (i < stateSet.size) {
                if (stateSet[i] == android.R.attr.state_checked) {
                    return stateSet
                }
                if (stateSet[i] == 0) {
                    val copy = stateSet.clone()
                    copy[i] = android.R.attr.state_checked
                    return copy
                }
                i++
            }
            // With no free zero slot the copy grows by one, and the checked state goes at the end.
            val copy = Arrays.copyOf(stateSet, stateSet.size + 1)
            copy[stateSet.size] = android.R.attr.state_checked
            return copy
        }

        // Returns the uuid of the current workspace, creating and inserting a new entity with
        // is_current 1 when none exists; the uuid returned is the one the new entity holds.
        @JvmStatic
        fun getCurrentWorkSpaceUuid(context: Context): String {
            var currentWorkSpace =
                (AppDatabase.getInstance(context).workSpaceDao() as WorkSpaceDao_Impl).getCurrentWorkSpace()

            if (currentWorkSpace == null) {
                Logger5.e(
                    "DBUtils",
                    "getCurrentPwsUuid: create workSpace"
                )
                currentWorkSpace = WorkSpaceEntity()
                currentWorkSpace.is_current = 1
                SharedHelpers.logNumber(
                    (AppDatabase.getInstance(context).workSpaceDao() as WorkSpaceDao_Impl).insert(currentWorkSpace),
                    "getCurrentPwsUuid: Create Current WorkSpace number :",
                    "DBUtils"
                )
            }
            return currentWorkSpace.pws_uuid
        }

        // Finds the time entry under entity.time whose normalTime.start.timestamp is largest and
        // returns that timestamp, or -1 for blank input, a missing structure, a JSON error or no
        // positive timestamp.
        @JvmStatic
        fun getLatestTimeStamp(jsonStr: String): Long {
            if (TextUtils.isEmpty(jsonStr.trim { it <= ' ' })) {
                Logger5.i("TimeUtils", "getLatestTimeItem jsonStr is null")
                return -1
            }

            var maxTimestampItem: JSONObject? = null
            try {
                val rootObject = JSONObject(jsonStr)

                val entityObject = rootObject.optJSONObject("entity")
                if (entityObject == null) {
                    Logger5.i("TimeUtils", "getLatestTimeItem entity is null")
                } else {
                    val timeArray = entityObject.optJSONArray("time")
                    if (timeArray != null && timeArray.length() != 0) {
                        // Starting at 0 means entries with a zero or negative timestamp never win,
                        // and on a tie the earlier entry is kept; for example 5, 9, 9 selects the
                        // first 9.
                        var maxTimestamp: Long = 0
                        for (i in 0..<timeArray.length()) {
                            val item = timeArray.optJSONObject(i)
                            if (item == null) continue

                            val normalTime = item.optJSONObject("normalTime")
                            if (normalTime == null) continue

                            val startObject = normalTime.optJSONObject("start")
                            if (startObject == null) continue

                            val timestamp = startObject.optLong("timestamp", 0)

                            if (timestamp > maxTimestamp) {
                                maxTimestamp = timestamp
                                maxTimestampItem = item
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                SharedHelpers.logJsonError(e, StringBuilder("getLatestTimeItem JSONException error "), "TimeUtils")
            } catch (e: Exception) {
                SharedHelpers.logError(e, StringBuilder("getLatestTimeItem other error "), "TimeUtils")
            }

            // The best entry is read again here, so a maximum found before a mid-loop exception is
            // still returned.
            if (maxTimestampItem == null) return -1

            val normalTimeObject = maxTimestampItem.optJSONObject("normalTime")
            if (normalTimeObject == null) return -1

            val startObject = normalTimeObject.optJSONObject("start")
            if (startObject == null) return -1

            return startObject.optLong("timestamp", -1)
        }

        // Maps category 5 and category 6 to their names; any other value throws
        // IllegalArgumentException, with the value included in the message.
        @JvmStatic
        fun getSecurityCategoryName(securityCategory: Int): String {
            when (securityCategory) {
                5 -> return "qTESLA-p-I"
                6 -> return "qTESLA-p-III"
                else -> throw IllegalArgumentException(
                    NumberHelper.withPrefix(securityCategory, "unknown security category: ")
                )
            }
        }
    }
}
