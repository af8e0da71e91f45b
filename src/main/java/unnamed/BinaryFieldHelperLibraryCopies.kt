/*
 * Gathers unrelated static helpers into one object. getPlatformName asks findMappedDescriptor for
 * the overridden special member a descriptor maps to, then reads that member's JVM name from the
 * property or method name table. findMappedDescriptorFallback adds a search by special name when
 * that mapping finds nothing, and findCorrespondingSupertype walks the superclass chain with a
 * breadth-first supertype search. The rest stand alone: a soft lazy factory, primitive-to-wrapper
 * mapping, a view tag setter, an emoji font provider lookup, word arrays to BigInteger, big-endian
 * int feeding into a digest, null boxing and two writers that put a header byte before
 * little-endian value bytes. The only shared state is the two PrecompEntry fields at the end,
 * which none of these methods reads.
 */
package unnamed

// Pieces of library internals that were copied into BinaryFieldHelper's companion, moved here
// because they need kotlin-reflect's internal descriptor classes, which the app's code does not build,
// and nothing in the app calls them: the JVM name mapping of special builtin members
// (getPlatformName, findMappedDescriptor, findMappedDescriptorFallback, findCorrespondingSupertype),
// ReflectProperties.lazySoft (createSoftLazy) and the primitive-to-wrapper type mapping; and,
// with no app caller either: androidx's view-tree saved-state owner setter, emoji2's default
// font-request config, Bouncy Castle's word-to-BigInteger, digest and precomp members, and two
// header-plus-bytes value writers. This file
// stays out of the build (see README).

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

object BinaryFieldHelperLibraryCopies {
        @JvmStatic
        fun getPlatformName(vk: CallableMemberDescriptor): String? {
            // Only descriptors that pass isPlatformCandidate are looked up; the rest leave
            // candidate null and return null straight away.
            val isCandidate = CommonUtils3.isPlatformCandidate(vk)
            var c: String? = null
            val candidate = if (isCandidate) {
                findMappedDescriptor(vk)
            }
            else {
                null
            }
            if (candidate != null) {
                // The mapped member is unwrapped so the type checks below see the underlying
                // descriptor; one that is neither kind leaves c null.
                val grnd = DescriptorUtils.unwrap(candidate)
                if (grnd is CallableDescriptor2)
                {
                    CommonUtils3.isPlatformCandidate(grnd)
                    // Property path: the overridden member matching propertyFilter supplies the
                    // key into namesByKey, and a hit's callRelatedLog becomes the result.
                    val sink = DescriptorUtils.findOverridden(DescriptorUtils.unwrap(grnd), TransformOption.propertyFilter)
                    if (sink != null) {
                        val nameTable = SpecialPropertyTable.namesByKey as Map<*, *>
                        val candidateName = nameTable[DescriptorUtils.keyOf(sink)] as I3CallRelatedInfo?
                        if (candidateName != null) {
                            c = candidateName.callRelatedLog()
                        }
                    }
                }
                else if (grnd is FunctionEntry) {
                    // Function path: the member's JVM signature is the key, and a member with no
                    // signature yields null without touching the table.
                    val jvmNames: LinkedHashMap<*, *> = SpecialMethodTable.jvmNamesBySignature
                    val signature = AppUtils4.jvmSignature(grnd)
                    val specialName: I3CallRelatedInfo?
                    if (signature == null)
                    {
                        specialName = null
                    }
                    else {
                        specialName = jvmNames[signature] as I3CallRelatedInfo?
                    }
                    if (specialName != null)
                    {
                        c = specialName.callRelatedLog()
                    }
                }
            }
            return c
        }

        @JvmStatic
        fun findMappedDescriptor(quotient: CallableDescriptor): CallableDescriptor? {
            // Cheap name check before any override search: a descriptor is searched only when its
            // own name is a special method name or its unwrapped name is a special property short
            // name.
            val contains = SpecialMethodTable.specialNames.contains(quotient.name)
            var result: CallableDescriptor? = null
            if (!contains && !SpecialPropertyTable.shortNames.contains(DescriptorUtils.unwrap(quotient).name)) {
                return null
            }
            // CallableDescriptor2 and DescriptorOverrideSink use the property predicate,
            // FunctionEntry uses the function predicate, and any other kind returns null even when
            // its name matched.
            if (quotient !is CallableDescriptor2 && quotient !is DescriptorOverrideSink) {
                if (quotient is FunctionEntry) {
                    result = DescriptorUtils.findOverridden(quotient, OverridePredicates.forFunction)
                }
            } else {
                result = DescriptorUtils.findOverridden(quotient, OverridePredicates.forProperty)
            }
            return result
        }

        @JvmStatic
        fun findMappedDescriptorFallback(descriptor: CallableDescriptor): CallableDescriptor? {
            // The ordinary mapping wins; the special-name search below runs only when it finds
            // nothing.
            val result = findMappedDescriptor(descriptor)
            if (result != null) {
                return result
            }
            val name = descriptor.name
            // Names SpecialNameChecker rejects end here with null, so findOverridden is reached
            // only for special names.
            if (!SpecialNameChecker.isSpecialName(name)) {
                return null
            }
            return DescriptorUtils.findOverridden(
                descriptor,
                OverridePredicates.forSpecialName
            )
        }

        // Returns true when no non-Java superclass of the receiver declares a supertype matching the special member's owner.
        @JvmStatic
        fun findCorrespondingSupertype(context: CallableDescriptor3, specialCallableDescriptor: CallableDescriptor): Boolean
        {
            // The owner is cast to CallableDescriptor3, so a member owned by anything else throws
            // ClassCastException; the owner's default type is the supertype searched for.
            val owner = specialCallableDescriptor.getOwner()
            val superType: TypeRef = (owner as CallableDescriptor3).defaultType()
            // The walk starts at the context's superclass, not the context itself, and climbs
            // until superClass returns null.
            var current: CallableDescriptor3? = ClassHierarchyUtils.superClass(context)
            while (current != null)
            {
                // Java classes are passed over without a search, and a class whose search finds
                // nothing also moves on to its own superclass.
                if (current !is JavaClassEntry)
                {
                    val subtype: SimpleTypeRef? = current.defaultType()
                    if (subtype == null) {
                        val message = String.format(
                            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype"
                        )
                        throw IllegalArgumentException(message)
                    }
                    // Each SupertypePath links to the path it was reached from; poll takes from
                    // the head while add appends, so the search is breadth-first and the first
                    // match has the shortest chain of supertypes.
                    val deque = ArrayDeque<SupertypePath>()
                    var result: RouteInfo? = null
                    deque.add(SupertypePath(subtype, null))
                    val superConstructor: TypeConstructorRef? = superType.typeConstructor()
                    while (!deque.isEmpty()) {
                        val path = deque.poll()
                        var type: TypeRef = path.type
                        val constructor: TypeConstructorRef? = type.typeConstructor()
                        if (constructor == null) {
                            CommonUtils.throwArgumentError(3)
                            throw NullPointerException()
                        }
                        if (superConstructor == null) {
                            CommonUtils.throwArgumentError(4)
                            throw NullPointerException()
                        }
                        // A non-matching type queues every supertype of its constructor and the
                        // loop moves on to the next queued path.
                        if (constructor != superConstructor) {
                            for (next in constructor.supertypes() as Collection<TypeRef>) {
                                deque.add(SupertypePath(next, path))
                            }
                            continue
                        }
                        // Walking back from the match toward the start, each step's constructor
                        // and arguments are substituted into the matched type, so it ends up
                        // expressed in the start type's arguments; the result is nullable if the
                        // match or any type on the chain is.
                        var nullable = type.isNullable()
                        var step: SupertypePath? = path.previous
                        while (step != null) {
                            val stepType = step.type
                            val arguments = stepType.arguments() as Iterable<*>
                            var hasProjection = false
                            // An empty argument list leaves hasProjection false; any argument
                            // whose projection is not INVARIANT sets it and stops the scan.
                            if (arguments !is Collection<*> || !arguments.isEmpty()) {
                                for (argument in arguments) {
                                    if ((argument as TypeArgumentRef).projectionKind() != Variance.INVARIANT) {
                                        hasProjection = true
                                        break
                                    }
                                }
                            }
                            val builder = SubstitutionFactory.shared
                            // With a projected argument the substitution goes through
                            // withApproximation and captured types are approximated, keeping the
                            // pair's second element; otherwise a plain substitutor is used.
                            if (hasProjection) {
                                type = MiscUtils.approximateCaptured(
                                    SubstitutorFactory.create(
                                        SubstitutionWrapper.withApproximation(
                                            builder.create(stepType.typeConstructor(), stepType.arguments())
                                        )
                                    ).substitute(type, Variance.INVARIANT)
                                ).second as TypeRef
                            } else {
                                type = SubstitutorFactory.create(
                                    builder.create(stepType.typeConstructor(), stepType.arguments())
                                ).substitute(type, Variance.INVARIANT)
                            }
                            nullable = nullable || stepType.isNullable()
                            step = step.previous
                        }
                        val substitutedConstructor: TypeConstructorRef? = type.typeConstructor()
                        if (substitutedConstructor == null) {
                            CommonUtils.throwArgumentError(3)
                            throw NullPointerException()
                        }
                        // After substitution the constructor must still be the owner's; any other
                        // outcome throws AssertionError instead of returning.
                        if (substitutedConstructor != superConstructor) {
                            val message = "Type constructors should be equals!\nsubstitutedSuperType: " +
                                CodecUtils.describe(substitutedConstructor) + ", \n\nsupertype: " +
                                CodecUtils.describe(superConstructor) + " \n" +
                                (substitutedConstructor == superConstructor)
                            throw AssertionError(message)
                        }
                        result = TypeNullability.withNullability(type, nullable)
                        break
                    }
                    // The first class whose search matched decides the answer: true when it fails
                    // isPlatformCandidate, false when it passes, without looking higher.
                    if (result != null) {
                        return !CommonUtils3.isPlatformCandidate(current)
                    }
                }
                current = ClassHierarchyUtils.superClass(current)
            }
            // Reached only when no non-Java superclass has the owner among its supertypes.
            return false
        }

        @JvmStatic
        fun createSoftLazy(initialValue: CallableDescriptor?, initializer: ValueInitializer?): SoftLazyValue {
            // initialValue may be null but the initializer may not; a null initializer throws
            // IllegalArgumentException before any SoftLazyValue is built.
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return SoftLazyValue(initialValue, initializer)
        }

        @JvmStatic
        fun mapPrimitiveType(possiblyPrimitiveType: Any, mapToWrapper: Boolean): Any {
            var result = possiblyPrimitiveType
            // With mapToWrapper false the argument comes back unchanged and may be of any type;
            // with it true the argument must be a JvmTypeRef or the cast throws.
            if (mapToWrapper) {
                result = result as JvmTypeRef
                // Only primitive types with a PrimitiveKind are replaced, by the object type named
                // by the wrapper's internal name; every other type passes through.
                if (result is PrimitiveJvmType) {
                    val primitive: PrimitiveKind? = result.primitiveKind
                    if (primitive != null) {
                        val s = ClassIdUtils.fromName(primitive.wrapperName()).internalName()
                        result = JvmTypeFactory.objectType(s)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun setViewTreeStateOwner(view: View, owner: StateRegistryOwner?) {
            // Passing null stores null under the same tag key, which clears any owner set before.
            view.setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun wordsToBigInteger(x: IntArray): BigInteger {
            // x must hold at least eight words, x[0] least significant; the array starts zeroed,
            // so zero words need no write.
            val bytes = ByteArray(32)
            for (i in 0 until 8) {
                val word = x[i]
                if (word != 0) {
                    // Word i goes at byte offset (7 - i) * 4, so x[7] fills bytes 0 to 3 and x[0]
                    // bytes 28 to 31 of the big-endian array.
                    CodecUtils.intToBigEndian(word, (7 - i) shl 2, bytes)
                }
            }
            // Signum 1 keeps the result non-negative even when the top bit of x[7] is set.
            return BigInteger(1, bytes)
        }

        @JvmStatic
        fun words64ToBigInteger(x: LongArray): BigInteger {
            val bytes = ByteArray(32)
            for (i in 0 until 4) {
                val word = x[i]
                if (word != 0L) {
                    // Same layout with four 64-bit words at offset (3 - i) * 8: x[3] lands at byte
                    // 0 and x[0] at byte 24.
                    CodecUtils.longToBigEndian((3 - i) shl 3, word, bytes)
                }
            }
            return BigInteger(1, bytes)
        }

        @JvmStatic
        fun updateInt(value: Int, digest: ByteDigest) {
            // Big-endian, highest byte first: 0x01020304 feeds 0x01, 0x02, 0x03, 0x04.
            digest.update((value ushr 24).toByte())
            digest.update((value ushr 16).toByte())
            digest.update((value ushr 8).toByte())
            digest.update(value.toByte())
        }

        @JvmStatic
        fun boxValue(value: Any?): ValueBox {
            // A null value is swapped for CoreUtils.nullMarker before boxing.
            return ValueBox(value ?: CoreUtils.nullMarker)
        }

        // Writes a header byte followed by the value's significant high-order bytes, lowest first
        @JvmStatic
        fun writeSignificantBytes(sink: ByteSink, type: Int, value: Long) {
            // Counts bits from the lowest set bit up to bit 63; zero has 64 trailing zeros and is
            // forced to one bit so at least one byte is written.
            var bits = 64 - java.lang.Long.numberOfTrailingZeros(value)
            if (bits == 0) {
                bits = 1
            }
            bits += 7
            // Rounds up to whole bytes: 0x0102000000000000 has 49 trailing zeros, so bits is 15,
            // then 22, and count is 2.
            var count = bits shr 3
            // The arithmetic shift brings the top count bytes down: in the example a shift by 48
            // leaves 0x0102, written as 0x02 then 0x01.
            var remaining = value shr (64 - count * 8)
            // The header keeps the byte count minus one in bits 5 to 7, OR-ed with type, so 1 to 8
            // bytes fit; the example gives type or 0x20.
            sink.writeByte(type or ((count - 1) shl 5))
            while (count > 0) {
                sink.writeByte(remaining.toByte().toInt())
                remaining = remaining shr 8
                count--
            }
        }

        // Writes a header byte followed by the value's low-order bytes, lowest first
        @JvmStatic
        fun writeUnsignedValue(sink: ByteSink, type: Int, value: Long) {
            var remaining = value
            // Counts significant bits from the top: 300 has 55 leading zeros, so 9 bits, 16 after
            // adding 7, and count 2; zero is forced to one byte and a negative value takes all
            // eight.
            var bits = 64 - java.lang.Long.numberOfLeadingZeros(remaining)
            if (bits == 0) {
                bits = 1
            }
            bits += 7
            var count = bits shr 3
            // Same header layout as writeSignificantBytes; 300 writes type or 0x20, then 0x2C and
            // 0x01.
            sink.writeByte(type or ((count - 1) shl 5))
            while (count > 0) {
                sink.writeByte(remaining.toByte().toInt())
                remaining = remaining shr 8
                count--
            }
        }

        // Builds a font config from the first system-installed emoji font provider
        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestConfig? {
            val fallback: FontRequestConfig? = null
            val lookup = ProviderLookup(null)
            val packageManager = context.packageManager
            Checks.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val helper = lookup.helper
            // Providers are tried in the order queryProviders returns them; if the iterator runs
            // out without a match, info is left null.
            val iterator = helper.queryProviders(packageManager, intent).iterator()
            var info: ProviderInfo?
            while (true) {
                if (!iterator.hasNext()) {
                    info = null
                    break
                }
                info = helper.providerInfo(iterator.next() as ResolveInfo)
                if (info == null) {
                    continue
                }
                val applicationInfo: ApplicationInfo? = info.applicationInfo
                // A provider with no application info is passed over just like one lacking the
                // flag.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    break
                }
            }
            val request: FontRequestSpec?
            if (info != null) {
                request = try {
                    val authority = info.authority
                    val packageName = info.packageName
                    val signatures = helper.signatures(packageManager, packageName)
                    // Every signature of the provider package goes into one list, wrapped below as
                    // the request's single certificate set.
                    val list = ArrayList<ByteArray>()
                    for (signature: Signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    val certificates = Collections.singletonList(list)
                    FontRequestSpec(certificates, authority, packageName, "emojicompat-emoji-font")
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                request = null
            }
            // Null whenever no provider was found or its signatures could not be read, since the
            // fallback is itself null.
            return if (request != null) FontRequestConfig(FontLoader(context, request)) else fallback
        }

        @JvmField
        var sharedGuard: PrecompEntry? = null

        /**
         * A PrecompEntry whose three parts are all null, created once with the object.
         */
        @JvmField
        val nullPair = PrecompEntry(null, null, null)
}

// The class's own abstract members: jackson-databind's annotation collector, which nothing in the
// app subclasses (only the jackson copies, FieldHolder and ReflectiveInvocation, hold one).
abstract class BinaryFieldHelperAnnotationCollector
{
    // Subclasses supply all four members; none has a body in this class.
    abstract fun withAnnotation(annotation: Annotation): BinaryFieldHelper

    abstract fun hasAnnotation(annotation: Annotation): Boolean

    abstract fun getStrategy(): AnnotationStrategy

    abstract fun getOptions(): AnnotationMap
}
