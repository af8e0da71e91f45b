/*
 * Groups independent static helpers with two abstract hooks. saveDefaultConfig persists one
 * default-config entry. normalize recursively reduces a type marker through type-parameter upper
 * bounds and unresolved constructors, and uses a shared visited set to cut cycles.
 * startMaybeCoroutine creates and resumes a coroutine and reports start failures to its
 * completion. normalizeHost$okhttp canonicalises URL hosts, relying on parseIpv6 for addresses
 * that contain a colon. createTypeFromClassifier builds a type from a classifier's constructor,
 * and processMember and processMemberPair are left to subclasses.
 */
package unnamed;

// Pieces of library internals that were copied into AppUtils3, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: kotlin-reflect's type normalisation, type creation from a classifier and overriding
// strategy, a kotlinx-coroutines start helper, okhttp's host normalisation with its IPv6 parser,
// and the analytics SDK's default-config store and root node. (createTypeFromClassifier's one
// caller is TransformOption, itself a kotlin-reflect copy.) This file stays out of the build (see
// README).

import kotlin.text.StringsKt;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import org.json.JSONObject;
import okio.Buffer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class AppUtils3LibraryCopies {
    // volatile makes a newly stored instance visible to other threads without locking.
    public static volatile CachedInstance cachedInstance;

    public static final SharedHelper SHARED_HELPER = new SharedHelper();

    public static RootNode createRoot() {
        return new RootNode(null);
    }

    // Builds the config JSON from j, str and str3, then saves a one-element list holding a
    // ConfigEntry tagged "_default_config_tag" with str2, j2 and a freshly generated id.
    public static void saveDefaultConfig(String str, String str2, String str3, long j, long j2) {
        JSONObject jSONObject = ConfigJsonBuilder.setTerminalVersionAndName(j, str, str3, null);
        LinkedList list = new LinkedList();
        list.add(new ConfigEntry("_default_config_tag", 0, str2, 41, j2, ConfigIds.generate(), jSONObject.toString(), null, 0, null, null));
        ConfigDatabase.getInstance().saveEntries(list);
    }

    // Returns null when a cycle is found or a conversion fails. Resolved constructors that are not
    // type parameters are returned unchanged. Type parameters are replaced by their normalized
    // upper bound, and unresolved types are converted to SimpleType and normalized again.
    public static final TypeMarker normalize(TypeMarker typeMarker, HashSet visitedConstructors) {
        TypeSystemContextImpl context = TypeSystemContextImpl.INSTANCE;
        SearchSource constructor = context.typeConstructor(typeMarker);
        // HashSet.add returns false for a constructor already seen anywhere in this recursion, so
        // for T bounded by U bounded by T, the second visit to T returns null instead of recursing
        // forever.
        if (!visitedConstructors.add(constructor)) {
            return null;
        }
        TypeParameterDescriptor typeParameter = ExportFileHelper.getTypeParameter(constructor);
        if (typeParameter != null) {
            KotlinType upperBound = ConfigStore.getUpperBound(typeParameter);
            TypeMarker normalize = normalize(upperBound, visitedConstructors);
            if (normalize == null) {
                return null;
            }
            // z records whether the raw upper bound is itself unresolved or flexible, which
            // decides below whether nullability is taken from the bound.
            boolean z = ExportFileHelper.isUnresolved(context.typeConstructor(upperBound)) || ((upperBound instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) upperBound));
            // A flexible normalized bound for a nullable parameter with such a bound yields the
            // nullable bound; a non-nullable result for a definitely-not-null marker is made
            // nullable; otherwise the normalized bound is returned.
            return ((normalize instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) normalize) && ExportFileHelper.isNullableType(typeMarker) && z) ? context.makeNullable(upperBound) : !ExportFileHelper.isNullableType(normalize) && (typeMarker instanceof ConfigBase) && ExportFileHelper.isDefinitelyNotNullType((ConfigBase) typeMarker) ? context.makeNullable(normalize) : normalize;
        }
        if (!ExportFileHelper.isUnresolved(constructor)) {
            return typeMarker;
        }
        CommonUtils3.requireNonNullParameter(typeMarker, "$receiver");
        // Only KotlinType values can be converted. Anything else throws, with its class name in the
        // message.
        if (!(typeMarker instanceof KotlinType)) {
            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeMarker).append(", ");
            String message = MessageFormats.appendClassName(Reflection.factory, typeMarker.getClass(), builder);
            throw new IllegalArgumentException(message.toString());
        }
        // A null conversion result propagates as null.
        SimpleType simpleType = TypeBridge.toSimpleType((KotlinType) typeMarker);
        if (simpleType == null) {
            return null;
        }
        TypeMarker normalize2 = normalize(simpleType, visitedConstructors);
        if (normalize2 == null) {
            return null;
        }
        // A nullable input keeps itself when the result is already nullable or flexible; otherwise
        // the result is made nullable so nullability is not lost.
        if (ExportFileHelper.isNullableType(typeMarker)) {
            if (ExportFileHelper.isNullableType(normalize2) || ((normalize2 instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) normalize2))) {
                return typeMarker;
            }
            return context.makeNullable(normalize2);
        }
        return normalize2;
    }

    // Creates the coroutine from the two jobs and the function, intercepts it, and resumes it with
    // the unit value in cancellable mode.
    public static void startMaybeCoroutine(Function2 schemaKeywordC, JobBase jobBase, JobBase jobBase2) {
        try {
            ContinuationBase continuation = CoroutineResult.intercepted(CoroutineResult.createCoroutineUnintercepted(jobBase, jobBase2, schemaKeywordC));
            int marker = ResultMarker.VALUE;
            Result.resumeCancellableWith(continuation, UnitValue2.INSTANCE, null);
        } catch (Throwable th) {
            int marker = ResultMarker.VALUE;
            // Any failure during creation or start is delivered to jobBase2 as a failure result
            // and then rethrown, so both the completion and the caller see it.
            jobBase2.resumeWith(ConfigStore.failure(th));
            throw th;
        }
    }

    // Returns null for any host it rejects. Input containing ':' is treated as IPv6, with or
    // without surrounding brackets, and rewritten in compressed lowercase hex; for example
    // "[2001:db8:0:0:0:0:0:1]" becomes "2001:db8::1". Other input is converted with IDN,
    // lowercased and checked character by character.
    public static final String normalizeHost$okhttp(String str) {
        InetAddress inetAddress;
        if (StringsKt.contains(str, ":", false)) {
            if (StringExtensions.startsWith(str, "[", false) && StringExtensions.endsWith(str, "]")) {
                inetAddress = parseIpv6(1, str.length() - 1, str);
            } else {
                inetAddress = parseIpv6(0, str.length(), str);
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length == 16) {
                // find the longest run of zero groups (at least two groups) to compress as "::"
                int start = 0;
                int compressStart = -1;
                int compressLength = 0;
                while (start < address.length) {
                    int end = start;
                    // end steps over whole two-byte groups, so end stays even and address[end + 1]
                    // stays within the array.
                    while (end < 16 && address[end] == 0 && address[end + 1] == 0) {
                        end += 2;
                    }
                    int runLength = end - start;
                    // runLength >= 4 bytes means at least two zero groups; the strict > keeps the
                    // first of equally long runs.
                    if (runLength > compressLength && runLength >= 4) {
                        compressStart = start;
                        compressLength = runLength;
                    }
                    start = end + 2;
                }
                Buffer buffer2 = new Buffer();
                int index = 0;
                while (index < address.length) {
                    if (index == compressStart) {
                        // Only one ':' is written here; the following group adds its own leading
                        // ':' to form "::", and when the run reaches the end of the address a
                        // second ':' is written instead.
                        buffer2.writeByte(58);
                        index += compressLength;
                        if (index == 16) {
                            buffer2.writeByte(58);
                        }
                    } else {
                        if (index > 0) {
                            buffer2.writeByte(58);
                        }
                        byte[] digits = HexUtils.digits;
                        // okio writes the group in lowercase hex without leading zeros, so 0x0db8
                        // becomes "db8".
                        buffer2.writeHexadecimalUnsignedLong(((address[index] & 255) << 8) | (address[index + 1] & 255));
                        index += 2;
                    }
                }
                return buffer2.readUtf8();
            } else if (address.length == 4) {
                return inetAddress.getHostAddress();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("Invalid IPv6 address: '");
                builder.append(str);
                builder.append('\'');
                throw new AssertionError(builder.toString());
            }
        } else {
            try {
                // IDN.toASCII converts internationalized labels to ASCII and throws
                // IllegalArgumentException for invalid labels, which the catch below turns into
                // null.
                String ascii = IDN.toASCII(str);
                CommonUtils3.requireNonNullNamed(ascii, "toASCII(host)");
                Locale locale = Locale.US;
                CommonUtils3.requireNonNullNamed(locale, "US");
                // Locale.US keeps locale-specific case rules, such as a dotless i, out of the
                // lowercase result.
                String lowerCase = ascii.toLowerCase(locale);
                CommonUtils3.requireNonNullNamed(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.length() == 0) {
                    return null;
                }
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char charAt = lowerCase.charAt(i);
                    // Control characters, non-ASCII characters and the listed delimiters make the
                    // host invalid; for example "a b.com" returns null.
                    if (charAt <= 31 || charAt >= 127 || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        return null;
                    }
                }
                return lowerCase;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    // Parses str between i and limit into 16 bytes and returns null for any malformed input.
    // Groups must have one to four hex digits, at most one "::" is allowed, and the last group may
    // be a dotted IPv4 address.
    public static final InetAddress parseIpv6(int i, int limit, String str) {
        try {
            byte[] bytes = new byte[16];
            int byteIndex = 0;
            int compressAt = -1;
            int groupStart = -1;
            while (i < limit) {
                // A ninth group returns null.
                if (byteIndex == 16) {
                    return null;
                }
                int afterDoubleColon = i + 2;
                if (afterDoubleColon <= limit && StringExtensions.regionMatches(str, "::", i, false)) {
                    if (compressAt != -1) {
                        return null;
                    }
                    // "::" reserves two zero bytes for at least one group, so "::" together with
                    // eight explicit groups overflows and is rejected.
                    byteIndex += 2;
                    if (afterDoubleColon == limit) {
                        compressAt = byteIndex;
                        break;
                    }
                    compressAt = byteIndex;
                    groupStart = afterDoubleColon;
                } else {
                    // Every group after the first must follow a single ':'; a '.' instead means
                    // the group just read starts an IPv4 address, and anything else returns null.
                    if (byteIndex != 0) {
                        if (!StringExtensions.regionMatches(str, ":", i, false)) {
                            if (StringExtensions.regionMatches(str, ".", i, false)) {
                                // the last group is the start of an embedded dotted IPv4 address
                                int v4Index;
                                int v4Start = v4Index = byteIndex - 2;
                                int end;
                                for (; groupStart < limit; groupStart = end) {
                                    if (v4Index == 16) {
                                        return null;
                                    }
                                    if (v4Index != v4Start) {
                                        if (str.charAt(groupStart) != '.') {
                                            return null;
                                        }
                                        groupStart++;
                                    }
                                    int octet = 0;
                                    for (end = groupStart; end < limit; end++) {
                                        char charAt = str.charAt(end);
                                        if (CommonUtils3.compareInts(charAt, 48) < 0 || CommonUtils3.compareInts(charAt, 57) > 0) {
                                            break;
                                        }
                                        // A digit after a leading zero returns null, so "01" is
                                        // rejected.
                                        if (octet == 0 && groupStart != end) {
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (end - groupStart == 0) {
                                        return null;
                                    }
                                    bytes[v4Index] = (byte) octet;
                                    v4Index++;
                                }
                                // Exactly four octets are required; any other count falls through
                                // to null.
                                if (v4Index == byteIndex + 2) {
                                    byteIndex += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        i++;
                    }
                    groupStart = i;
                }
                i = groupStart;
                int value = 0;
                for (; i < limit; i++) {
                    int hexDigitValue = HexUtils.hexDigitValue(str.charAt(i));
                    if (hexDigitValue == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigitValue;
                }
                int groupLength = i - groupStart;
                // An empty group, such as after a trailing single ':', or a group longer than four
                // digits returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = byteIndex + 1;
                // Each group is stored big-endian, high byte first.
                bytes[byteIndex] = (byte) (value >>> 8 & 0xff);
                byteIndex += 2;
                bytes[lowIndex] = (byte) (value & 0xff);
            }
            if (byteIndex != 16) {
                if (compressAt == -1) {
                    return null;
                }
                int tailLength = byteIndex - compressAt;
                System.arraycopy(bytes, compressAt, bytes, 16 - tailLength, tailLength);
                Arrays.fill(bytes, compressAt, (16 - byteIndex) + compressAt, (byte) 0);
            }
            return InetAddress.getByAddress(bytes);
        } catch (Throwable th) {
            // Any throwable, including a checked one from getByAddress, is passed to sneakyThrow
            // and rethrown.
            throw sneakyThrow(th);
        }
    }

    // Throws UnsupportedClassifierException when the classifier has no descriptor, and
    // IllegalArgumentException when its constructor declares any type parameters. Otherwise it
    // builds a SimpleType with empty attributes and passes z through to createSimpleType.
    public static final KotlinTypeInfo createTypeFromClassifier(Classifier classifier, boolean z) {
        Iterable arguments = EmptyCollections.INSTANCE;
        StateNode descriptor = classifier.getDescriptor();
        if (descriptor == null) {
            throw new UnsupportedClassifierException("Cannot create type for an unsupported classifier: " + classifier + " (" + String.valueOf(Classifier.class) + ")");
        }
        SearchSource constructor = descriptor.getDispatcher();
        CommonUtils3.requireNonNullNamed(constructor, "getTypeConstructor(...)");
        List parameters = constructor.getParameters();
        CommonUtils3.requireNonNullNamed(parameters, "getParameters(...)");
        if (parameters.size() != 0) {
            throw new IllegalArgumentException("Class declares " + parameters.size() + " type parameters, but 0 were provided.");
        }
        TypeAttributes.Companion.getClass();
        TypeAttributes typeAttributes = TypeAttributes.EMPTY;
        Object unknown = KotlinTypeInfo.UNKNOWN;
        List parameters2 = constructor.getParameters();
        CommonUtils3.requireNonNullNamed(parameters2, "getParameters(...)");
        ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSize(arguments));
        int i = 0;
        for (Object argument : arguments) {
            int i2 = i + 1;
            // A negative index means the int counter overflowed, which is reported through
            // throwIndexOverflow.
            if (i < 0) {
                EnhancedServiceUtil.throwIndexOverflow();
                throw null;
            }
            ArgumentInfo argumentInfo = (ArgumentInfo) argument;
            KotlinTypeInfo kotlinTypeInfo = argumentInfo.typeInfo;
            KotlinType type = kotlinTypeInfo != null ? kotlinTypeInfo.type : null;
            VarianceKind varianceKind = argumentInfo.variance;
            TypeProjectionBase projection;
            // A null variance uses a projection built from the type parameter at the same index;
            // otherwise the argument's type is wrapped with the matching Variance.
            if (varianceKind == null) {
                projection = new TypeParameterTypeConstructor((TypeParameterDescriptor) parameters2.get(i));
            } else {
                switch (varianceKind) {
                    case INVARIANT:
                        projection = new TypeProjectionImpl(type, Variance.INVARIANT);
                        break;
                    case IN:
                        projection = new TypeProjectionImpl(type, Variance.IN_VARIANCE);
                        break;
                    case OUT:
                        projection = new TypeProjectionImpl(type, Variance.OUT_VARIANCE);
                        break;
                    default:
                        throw new UnmatchedBranchException();
                }
            }
            arrayList.add(projection);
            i = i2;
        }
        SimpleType simpleType = ArrayUtil.createSimpleType(typeAttributes, constructor, arrayList, z);
        return new KotlinTypeInfo(simpleType, null);
    }

    // Delegates to the member, which stores the given overridden descriptors.
    public void setOverriddenDescriptors(CallableMember member, Collection collection) {
        member.setOverriddenDescriptors(collection);
    }

    // Subclasses implement this hook to handle a single member.
    public abstract void processMember(CallableMember member);

    // Subclasses implement this hook to handle two related members together.
    public abstract void processMemberPair(CallableMember first, CallableMember second);
}
