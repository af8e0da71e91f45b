/*
 * Holds two untyped slots, first and second, whose contents depend on the kind that each
 * constructor fixes, and each group of methods casts the slots to the types it needs. The
 * WorkSpecKey token methods lock on first and keep a LinkedHashMap in second, as the int
 * constructor builds them for kind 11. releaseLock reads first as a HashMap of counted locks and
 * second as a pool holder, as kind 3 builds them. computeModularPair reads the holder stored by
 * the curve constructor (kind 5), and isSameSymbol reads the map and axioms of kind 9. The
 * type-system methods mostly delegate to BaseEntity, and getDeviceId and getSerialNumber are
 * static caches kept in ConfigHolder's config, independent of any instance. A method called on an
 * instance whose slots hold other types fails with a ClassCastException.
 */
package unnamed;

// The kinds of TypeContextHolder that carried copied library internals, moved here unchanged:
// kotlin-reflect's type-system context (TypeResolver), BouncyCastle's GLV scalar split (kind 5),
// WorkManager's start/stop tokens (kind 11), Glide's disk-cache locks (kind 3), material's window
// insets (WindowInsetsApplier), a type checker's equality axioms (kind 9), a builder context (kind
// 8), a config cache (kind 1) and an analytics SDK's device-id helpers. Nothing in the app builds
// a TypeContextHolder of these kinds or calls these members (only the Kotlin library copies in
// AppUtils4LibraryCopies.kt, which stay out), so this file stays out of the build (see README).

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class TypeContextHolderLibraryCopies implements AuthResultCallback, TypeResolver, WindowInsetsApplier {
    public static volatile TypeContextHolder instance;
    // Set once by the constructor and never changed; it records which layout first and second
    // follow, though no method shown here checks it before casting the slots.
    public final int kind;
    public Object first;
    public Object second;

    // Kind 5: first keeps the holder so computeModularPair can later read its secondary settings;
    // second wraps the curve's scalar multiple of holder.primary, which must be a BigInteger or
    // the cast fails here.
    public TypeContextHolderLibraryCopies(CurveSpec curve, TaggedHolder2 holder) {
        this.kind = 5;
        this.first = holder;
        this.second = new Asn1OutputStream(curve.scalarMultiply((BigInteger) holder.primary));
    }

    // Kind 9: axioms are checked before anything is stored, but map may be null, which
    // isSameSymbol handles by skipping its map lookup.
    public TypeContextHolderLibraryCopies(HashMap map, EqualityAxioms axioms) {
        this.kind = 9;
        CommonUtils3.requireNonNullParameter(axioms, "equalityAxioms");
        this.first = map;
        this.second = axioms;
    }

    // Kind 8: first is a BuildContext reading from the reader, and second a counter that starts at
    // 0.
    public TypeContextHolderLibraryCopies(StreamReader reader) {
        this.kind = 8;
        BuildContext buildContext = new BuildContext(reader);
        this.second = new CounterHolder(0);
        this.first = buildContext;
    }

    // Kind 3 builds the lock map and a pool holder for releaseLock, kind 11 a plain monitor object
    // and the token map for the WorkSpecKey methods, and every other kind a HashSet with a thread
    // pool.
    public TypeContextHolderLibraryCopies(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.first = new HashMap();
                this.second = new StreamDataFetcher(6);
                return;
            case 11:
                this.first = new Object();
                this.second = new LinkedHashMap();
                return;
            default:
                this.first = new HashSet();
                // The SynchronousQueue stores no tasks, so a task submitted while every thread is
                // busy gets a new thread, with no practical cap at Integer.MAX_VALUE; threads
                // beyond the five core ones end after five idle minutes.
                this.second = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 5L, TimeUnit.MINUTES, new SynchronousQueue());
                return;
        }
    }

    // Kind 1 keeps the source and the cache; the map argument is not stored anywhere.
    public TypeContextHolderLibraryCopies(ConfigSource source, HashMap cache, HashMap map) {
        this.kind = 1;
        this.first = source;
        this.second = cache;
    }

    // Returns the cached device id from config.name, querying TelephonyManager only while the
    // cache is empty. Every failure path caches the empty string, and TextUtils.isEmpty treats
    // both null and empty as unset, so a failed or null lookup is repeated on the next call
    // instead of being remembered.
    public static String getDeviceId() {
        RefreshConfig config = ConfigHolder.INSTANCE.config;
        if (TextUtils.isEmpty(config.name)) {
            Context context = ModeState.getAppContext();
            String result = "";
            // Each successful or self-logged path leaves the labeled block with break, so only the
            // two paths that set message reach the shared warning at the end of the block.
            block: {
                String message;
                if (context == null) {
                    message = "getPhon context null";
                } else {
                    try {
                        TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
                        if (systemService == null) {
                            StatisticsLogger.logWarning("OSUtils", "getPhon tm null");
                            // A missing telephony service logs its own warning and breaks out,
                            // keeping result as the empty string.
                            break block;
                        }
                        String deviceId = systemService.getDeviceId();
                        StatisticsLogger.logDebug("OSUtils", "getPhon deviceId=" + deviceId);
                        result = deviceId;
                        break block;
                    } catch (Throwable e) {
                        // Any Throwable from the lookup, such as a SecurityException raised by the
                        // telephony call, becomes the warning message, and result stays empty.
                        message = "getPhon failE=" + ModeState.describe(e);
                    }
                }
                StatisticsLogger.logWarning("OSUtils", message);
            }
            // Also stores null when the telephony call returned null, which the next call treats
            // as unset again.
            config.name = result;
        }
        return config.name;
    }

    // Returns the cached serial from config.subtitle. Build.SERIAL is used when it is non-empty
    // and not "unknown" in any letter case; otherwise Build.getSerial() is tried, but only if an
    // app context exists. For example, when Build.SERIAL is "UNKNOWN" and getSerial() throws, the
    // warning is logged and "" is cached, so the next call tries again.
    public static String getSerialNumber() {
        RefreshConfig config = ConfigHolder.INSTANCE.config;
        if (TextUtils.isEmpty(config.subtitle)) {
            String serial = Build.SERIAL;
            block: {
                if (!TextUtils.isEmpty(serial) && !serial.equalsIgnoreCase("unknown")) {
                    StatisticsLogger.logDebug("OSUtils", "getSerialNumber value=".concat(serial));
                } else {
                    String message;
                    if (ModeState.getAppContext() == null) {
                        message = "getSerial context null";
                    } else {
                        try {
                            serial = Build.getSerial();
                            StatisticsLogger.logDebug("OSUtils", "getSerial sn=" + serial);
                            // Leaving the block here skips both the warning and the reset to the
                            // empty string, so the value from getSerial() is what gets cached.
                            break block;
                        } catch (Throwable e) {
                            message = "getSerial failE=" + ModeState.describe(e);
                        }
                    }
                    StatisticsLogger.logWarning("OSUtils", message);
                    // Failures cache the empty string, which the isEmpty check treats as unset on
                    // the next call.
                    serial = "";
                }
            }
            config.subtitle = serial;
        }
        return config.subtitle;
    }

    @Override
    public Collection listItems(TypeSymbol symbol) { return BaseEntity.collectItems(symbol); }

    // True when the key of resolveAlias differs from the key of resolveTag for the same marker. A
    // marker with no delegate makes both fall back to the same getSimpleType result, so their keys
    // match and the answer is false.
    @Override
    public boolean isPrimaryTag(TypeMarker marker) { CommonUtils3.requireNonNullParameter(marker, "<this>"); return !CommonUtils3.equalsNullSafe(BaseEntity.toKey(this.resolveAlias(marker)), BaseEntity.toKey(this.resolveTag(marker))); }
    @Override
    public boolean isNullable(TypeSymbol symbol) { return BaseEntity.isNullableSymbol(symbol); }
    @Override
    public SimpleType resolveType(DelegatingType delegating) { return BaseEntity.getBaseType(delegating); }
    @Override
    public void bindSymbol(TypeConstructor typeConstructor, TypeSymbol symbol) {}
    @Override
    public Set getMembers(TypeConstructor typeConstructor) { return BaseEntity.collectMembers(this, typeConstructor); }
    @Override
    public RouteInfo unifyTypes(TypeConstructor t1, TypeConstructor t2) { return BaseEntity.unifyPair(this, t1, t2); }
    @Override
    public boolean isInterface(TypeConstructor typeConstructor) { return BaseEntity.isInterfaceType(typeConstructor); }
    @Override
    public TypeMarker normalizeTag(TypeMarker marker) { return BaseEntity.normalizeEntry(this, marker); }

    // Removes and returns every token whose key has the given workSpecId, in the map's insertion
    // order. Matches are first copied into a separate map and only then removed, because removing
    // from the LinkedHashMap while iterating its entrySet would throw
    // ConcurrentModificationException. Example: tokens {A#1: t1, B: t2, A#2: t3} and workSpecId
    // "A" give [t1, t3] and leave {B: t2}.
    public List removeAllForWorkSpec(String workSpecId) {
        CommonUtils3.requireNonNullParameter(workSpecId, "workSpecId");
        List list;
        // Every token method locks the same first object, so a removal here cannot interleave with
        // getOrCreate, contains or removeEntry.
        synchronized (this.first) {
            LinkedHashMap tokens = (LinkedHashMap) this.second;
            LinkedHashMap matching = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (CommonUtils3.equalsNullSafe(((WorkSpecKey) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkSpecKey key : (Set<WorkSpecKey>) matching.keySet()) {
                ((LinkedHashMap) this.second).remove(key);
            }
            list = CollectionUtils3.toList((Iterable) matching.values());
        }
        return list;
    }

    @Override
    public TypeCheckMode asTypeInfo(ConfigMarker configMarker) { return BaseEntity.toTypeInfo(configMarker); }
    @Override
    public NotNullTypeWrapper getTypeCheck(TypeConstructor typeConstructor) { return BaseEntity.getDefinitelyNotNull(typeConstructor); }
    // True only when the marker has a simple type and that simple type has a definitely-not-null
    // wrapper; a marker with no simple type gives false rather than throwing.
    @Override
    public boolean isValidTag(TypeMarker marker) { CommonUtils3.requireNonNullParameter(marker, "<this>"); SimpleType simple = BaseEntity.getSimpleType(marker); return (simple != null ? BaseEntity.getDefinitelyNotNull(simple) : null) != null; }
    @Override
    public void markVisited(TypeConstructor typeConstructor) { BaseEntity.markVisitedEntry(typeConstructor); }

    // Returns the token stored for the key, creating and storing a new ResultPair when there is
    // none. The lookup and the put run under one lock, so two threads asking for the same key get
    // the same token.
    public ResultPair getOrCreate(WorkSpecKey key) {
        ResultPair token;
        synchronized (this.first) {
            LinkedHashMap tokens = (LinkedHashMap) this.second;
            Object o = tokens.get(key);
            if (o == null) {
                o = new ResultPair(key);
                tokens.put(key, o);
            }
            token = (ResultPair) o;
        }
        return token;
    }

    @Override
    public TypeVisitor getVisitor(TypeConstructor typeConstructor) { return BaseEntity.getVisitorFor(this, typeConstructor); }

    @Override
    public SimpleType makeNullable(TypeConstructor typeConstructor, boolean nullable) {
        return BaseEntity.withNullability(typeConstructor, nullable);
    }

    // name must be non-null; the signature is built from its string form and the suffix and then
    // wrapped with this context.
    public ProjectionInfoHolder createClassId(Name name, String suffix) {
        CommonUtils3.requireNonNullParameter(name, "name");
        MemberSignatureFactory factory = MemberSignature.FACTORY;
        String asString = name.asString();
        CommonUtils3.requireNonNullNamed(asString, "asString(...)");
        // getClass() makes a null FACTORY throw a NullPointerException here, since the create call
        // below is static and would not use the instance.
        factory.getClass();
        MemberSignature signature = MemberSignatureFactory.create(asString, suffix);
        return new ProjectionInfoHolder(this, signature);
    }

    // Maps the receiver's projection kind through the same DeviceIdUtils.mapVariance that
    // getComponent applies to a parameter's variance, so both give results of one type.
    @Override
    public ProjectionInfo wrapFrame(ChainableResult receiver) {
        CommonUtils3.requireNonNullParameter(receiver, "$receiver");
        Variance variance = receiver.getResult();
        CommonUtils3.requireNonNullNamed(variance, "getProjectionKind(...)");
        return DeviceIdUtils.mapVariance(variance);
    }

    @Override
    public boolean isAbstractType(TypeConstructor typeConstructor) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        return BaseEntity.isAbstractFlag(BaseEntity.toKey(typeConstructor));
    }

    @Override
    public RouteInfo getOuterType(TypeMarker marker) {
        return BaseEntity.getOuterType(marker);
    }

    @Override
    public SimpleType getSupertypes(TypeConstructor typeConstructor) {
        TypeCheckMode mode = TypeCheckMode.FOR_SUBTYPING;
        return BaseEntity.getSupertypeType(typeConstructor);
    }

    @Override
    public int countParams(TypeSymbol symbol) {
        return BaseEntity.countTypeParams(symbol);
    }

    @Override
    public boolean overridesMember(TypeParameter parameter, TypeSymbol symbol) {
        return BaseEntity.overridesParam(parameter, symbol);
    }

    // Prefers the type that getDelegatedType gives for the marker's delegate. When the marker has
    // no delegate, or that type is null, it falls back to the marker's simple type, which must
    // then exist; resolveAlias follows the same pattern with getBaseType.
    @Override
    public SimpleType resolveTag(TypeMarker marker) {
        CommonUtils3.requireNonNullParameter(marker, "<this>");
        DelegatingType delegating = BaseEntity.getDelegate(marker);
        SimpleType simple;
        if (delegating != null) {
            simple = BaseEntity.getDelegatedType(delegating);
            if (simple != null) {
                return simple;
            }
        }
        simple = BaseEntity.getSimpleType(marker);
        CommonUtils3.requireNonNull(simple);
        return simple;
    }

    @Override
    public SearchSource getAnnotations(TypeConstructor typeConstructor) {
        return BaseEntity.toKey(typeConstructor);
    }

    @Override
    public RouteInfo getCapture(ChainableResult receiver) {
        CommonUtils3.requireNonNullParameter(receiver, "$receiver");
        return receiver.getOptions().getUpperBound();
    }

    @Override
    public boolean isDenotable(TypeConstructor typeConstructor) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        SimpleType simple = BaseEntity.getSimpleType(typeConstructor);
        return (simple != null ? BaseEntity.toOriginal(this, simple) : null) != null;
    }

    @Override
    public int countArgs(TypeMarker marker) {
        return BaseEntity.countArgsOf(marker);
    }

    @Override
    public ConfigMarker getOriginal(TypeConstructor typeConstructor) {
        return BaseEntity.toOriginal(this, typeConstructor);
    }

    @Override
    public boolean isCaptured(ConfigMarker configMarker) {
        CommonUtils3.requireNonNullParameter(configMarker, "$receiver");
        return configMarker instanceof CapturedType;
    }

    // The read is taken under the same lock as the writes, so it sees tokens added or removed by
    // other threads.
    public boolean contains(WorkSpecKey key) {
        boolean containsKey;
        synchronized (this.first) {
            containsKey = ((LinkedHashMap) this.second).containsKey(key);
        }
        return containsKey;
    }

    // Packs the three state flags into a bit mask (4, 2, 1).
    public int getStateMask() {
        // Both slots are cast to String here, so this needs an instance whose first and second
        // hold the two lookup keys. Each flag does its own lookup, and a null record adds 0.
        // Example: a record with primary and tertiary true and secondary false gives 4 | 1 = 5.
        String key = (String) this.first;
        String subKey = (String) this.second;
        StateRecord record = StateRegistry.lookup(key, subKey);
        int mask = record != null && record.primary ? 4 : 0;
        StateRecord record1 = StateRegistry.lookup(key, subKey);
        int mask1 = mask | (record1 != null && record1.secondary ? 2 : 0);
        StateRecord record2 = StateRegistry.lookup(key, subKey);
        return mask1 | (record2 != null && record2.tertiary ? 1 : 0);
    }

    @Override
    public boolean isRaw(TypeConstructor typeConstructor) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        return BaseEntity.isSpecialType(this.getKindOf(typeConstructor)) && !BaseEntity.isRawType(typeConstructor);
    }

    @Override
    public boolean isStarProjection(ChainableResult receiver) {
        CommonUtils3.requireNonNullParameter(receiver, "$receiver");
        return receiver.isEnabled();
    }

    // Joins the listed types into one. An empty list throws, and a single element is returned as
    // it is. For longer lists, each element must be a SimpleType or a DelegatingType, which
    // contributes its delegate and marks the result as flexible. Example: [A, D with delegate B],
    // neither nullable, gives a flexible type built from intersect([A, B]) and the intersection of
    // the expanded A and D.
    @Override
    public RouteInfo joinTypes(ArrayList list) {
        int size = list.size();
        RouteInfo result;
        if (size != 0) {
            if (size != 1) {
                ArrayList types = new ArrayList(CollectionSizeHelper.collectionSize(list));
                Iterator it = list.iterator();
                boolean containsNullability = false;
                boolean hasFlexible = false;
                while (it.hasNext()) {
                    RouteInfo routeInfo = (RouteInfo) it.next();
                    // Once set, the flag stays true, but the loop still visits every element, so
                    // an element of an unsupported type throws even after a nullable one has been
                    // seen.
                    if (containsNullability || FileUtils3.isNullableType(routeInfo)) {
                        containsNullability = true;
                    }
                    SimpleType simple;
                    if (routeInfo instanceof SimpleType) {
                        simple = (SimpleType) routeInfo;
                    } else {
                        if (!(routeInfo instanceof DelegatingType)) {
                            throw new UnsupportedTypeException();
                        }
                        CommonUtils3.requireNonNullParameter(routeInfo, "<this>");
                        simple = ((DelegatingType) routeInfo).delegate;
                        hasFlexible = true;
                    }
                    types.add(simple);
                }
                // A single element flagged by FileUtils3.isNullableType turns the whole result
                // into an error type named after the list, and no intersection is computed.
                if (containsNullability) {
                    result = ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString());
                } else {
                    TypeIntersections intersector = TypeIntersections.INSTANCE;
                    if (!hasFlexible) {
                        result = intersector.intersect(types);
                    } else {
                        // The flexible case needs a second intersection, built from every original
                        // element's expanded type rather than from the collected simple types.
                        ArrayList expanded = new ArrayList(CollectionSizeHelper.collectionSize(list));
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            expanded.add(AppUtils.getExpandedType((RouteInfo) it2.next()));
                        }
                        result = UtilityHub.createFlexibleType(intersector.intersect(types), intersector.intersect(expanded));
                    }
                }
            } else {
                result = (RouteInfo) CollectionUtils3.getSingle(list);
            }
        } else {
            throw new IllegalStateException("Expected some types");
        }
        return result;
    }

    // A TypeConstructor reports its argument count and a TypeArgList its size, and any other
    // provider throws with its value and class name in the message; getBoundAt dispatches in the
    // same way.
    @Override
    public int countBounds(BoundListProvider provider) {
        CommonUtils3.requireNonNullParameter(provider, "<this>");
        int count;
        if (provider instanceof TypeConstructor) {
            count = BaseEntity.countArgsOf((TypeMarker) provider);
        } else {
            if (!(provider instanceof TypeArgList)) {
                String text = String.valueOf(provider);
                Class providerClass = provider.getClass();
                String concat = ("unknown type argument list type: " + text + ", " + ClassNameRenderer.INSTANCE.renderClassName(providerClass)).toString();
                throw new IllegalStateException(concat);
            }
            count = ((TypeArgList) provider).size();
        }
        return count;
    }

    @Override
    public TypeArgumentProjection getNameTag(TypeMarker marker) {
        return BaseEntity.toProjectionImpl(marker);
    }

    // Splits value into two parts from the settings stored in the holder's secondary. Two rounded
    // quotients are computed, one against sharedG and one against sharedH, with the same level.
    // Then result[0] = value − (q1·kind + q2·primaryList) and result[1] = −(q1·version +
    // q2·secondaryList). Example: value 10, q1 = 1, q2 = 2, kind 3 and primaryList 1 give
    // result[0] = 10 − (3 + 2) = 5.
    public BigInteger[] computeModularPair(BigInteger value) {
        BigInteger[] result = new BigInteger[2];
        ApiVersion apiVersion = (ApiVersion) ((TaggedHolder2) this.first).secondary;
        BigInteger sharedG = (BigInteger) apiVersion.sharedG;
        int level = apiVersion.level;
        BigInteger quotient1 = ConfigStore.roundDivide(level, value, sharedG);
        BigInteger quotient2 = ConfigStore.roundDivide(level, value, (BigInteger) apiVersion.sharedH);
        result[0] = value.subtract(quotient1.multiply((BigInteger) apiVersion.kind).add(quotient2.multiply((BigInteger) apiVersion.primaryList)));
        result[1] = quotient1.multiply((BigInteger) apiVersion.version).add(quotient2.multiply((BigInteger) apiVersion.secondaryList)).negate();
        return result;
    }

    @Override
    public TypeParameter getParameter(TypeSymbol symbol, int index) {
        return BaseEntity.getParameterOf(symbol, index);
    }

    @Override
    public BoundListProvider getSuperclass(TypeConstructor typeConstructor) {
        return BaseEntity.getArgumentsOf(typeConstructor);
    }

    // Both symbols must be SearchSource, otherwise IllegalArgumentException. They count as equal
    // when they are the same entry, when the axioms say so, or when the optional map sends one to
    // the other in either direction. With map {X→Y}, both (X, Y) and (Y, X) are true, but the
    // lookup goes only one step, so X→Y together with Y→Z does not make X equal to Z.
    @Override
    public boolean isSameSymbol(TypeSymbol first, TypeSymbol second) {
        CommonUtils3.requireNonNullParameter(first, "c1");
        CommonUtils3.requireNonNullParameter(second, "c2");
        if (!(first instanceof SearchSource)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(second instanceof SearchSource)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (BaseEntity.isSameEntry(first, second) || ((EqualityAxioms) this.second).areEqual((SearchSource) first, (SearchSource) second)) {
            return true;
        }
        HashMap map = (HashMap) this.first;
        if (map != null) {
            SearchSource mapped1 = (SearchSource) map.get(first);
            SearchSource mapped2 = (SearchSource) map.get(second);
            return (mapped1 != null && mapped1.equals(second)) || (mapped2 != null && mapped2.equals(first));
        }
        return false;
    }

    @Override
    public void markAsUsed(TypeMarker marker) {
        CommonUtils3.requireNonNullParameter(marker, "<this>");
        BaseEntity.getDelegate(marker);
    }

    @Override
    public boolean isSubtype(TypeConstructor sub, TypeConstructor sup) {
        return BaseEntity.isSameType(sub, sup);
    }

    @Override
    public boolean isSimpleType(RouteInfo routeInfo) {
        CommonUtils3.requireNonNullParameter(routeInfo, "<this>");
        // True when the two ends of the marker, from resolveAlias and resolveTag, disagree on the
        // dynamic flag; a marker with no delegate resolves both ends to one type and gives false.
        return BaseEntity.isDynamicFlag(this.resolveAlias(routeInfo)) != BaseEntity.isDynamicFlag(this.resolveTag(routeInfo));
    }

    @Override
    public boolean isInline(TypeSymbol symbol) {
        return BaseEntity.isInlineFlag(symbol);
    }

    @Override
    public boolean isLocalTag(TypeMarker receiver) {
        CommonUtils3.requireNonNullParameter(receiver, "$receiver");
        return receiver instanceof WrappedSimpleType;
    }

    @Override
    public void markDirty(TypeConstructor typeConstructor) {
        BaseEntity.markDirtyEntry(typeConstructor);
    }

    @Override
    public boolean isLocal(TypeConstructor typeConstructor) {
        return BaseEntity.isDynamicFlag(typeConstructor);
    }

    @Override
    public CaptureInfo getTypeArgs(ConfigMarker configMarker) {
        return BaseEntity.getCaptureInfo(configMarker);
    }

    // An index outside 0 to argument count − 1 returns null instead of failing, unlike argumentAt,
    // which passes any index through unchecked.
    @Override
    public ChainableResult getArgument(TypeConstructor typeConstructor, int index) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        if (index >= 0 && index < BaseEntity.countArgsOf(typeConstructor)) {
            return BaseEntity.getProjection(typeConstructor, index);
        }
        return null;
    }

    @Override
    public DelegatingType getSymbolOf(TypeMarker marker) {
        return BaseEntity.getDelegate(marker);
    }

    // Keys the marker by its simple type, or by resolveAlias when it has none, and that fallback
    // throws if the marker has no simple type.
    @Override
    public SearchSource getKindOf(TypeMarker marker) {
        CommonUtils3.requireNonNullParameter(marker, "<this>");
        SimpleType simple = BaseEntity.getSimpleType(marker);
        return BaseEntity.toKey(simple == null ? this.resolveAlias(marker) : simple);
    }

    @Override
    public ProjectionInfo getComponent(TypeParameter parameter) {
        CommonUtils3.requireNonNullParameter(parameter, "$receiver");
        Variance variance = parameter.getVariance();
        CommonUtils3.requireNonNullNamed(variance, "getVariance(...)");
        return DeviceIdUtils.mapVariance(variance);
    }

    @Override
    public boolean isFinal(TypeSymbol symbol) {
        return BaseEntity.isAbstractFlag(symbol);
    }

    @Override
    public boolean isOpen(TypeConstructor typeConstructor) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        return BaseEntity.isOpenSymbol(BaseEntity.toKey(typeConstructor));
    }

    @Override
    public SimpleType getErasure(ErasureSource erasureSource) {
        return BaseEntity.getErasedType(erasureSource);
    }

    @Override
    public SimpleType resolveName(TypeMarker marker) {
        return BaseEntity.getSimpleType(marker);
    }

    @Override
    public boolean isPrivate(TypeSymbol symbol) {
        return BaseEntity.isPrivateSymbol(symbol);
    }

    @Override
    public ChainableResult getBinding(ClassifierKey classifierKey) {
        return BaseEntity.createProjection(classifierKey);
    }

    @Override
    public boolean isUnbound(ConfigMarker configMarker) {
        return BaseEntity.isUnboundFlag(configMarker);
    }

    @Override
    public boolean isStatic(TypeSymbol symbol) {
        return BaseEntity.isOpenSymbol(symbol);
    }

    @Override
    public boolean isSealed(TypeSymbol symbol) {
        return BaseEntity.isSpecialType(symbol);
    }

    // Returns the removed token, or null when the key had none.
    public ResultPair removeEntry(WorkSpecKey id) {
        ResultPair removed;
        CommonUtils3.requireNonNullParameter(id, "id");
        synchronized (this.first) {
            removed = (ResultPair) ((LinkedHashMap) this.second).remove(id);
        }
        return removed;
    }

    @Override
    public ChainableResult getBoundAt(BoundListProvider provider, int index) {
        CommonUtils3.requireNonNullParameter(provider, "<this>");
        ChainableResult projection;
        if (provider instanceof TypeConstructor) {
            projection = BaseEntity.getProjection((TypeMarker) provider, index);
        } else {
            if (!(provider instanceof TypeArgList)) {
                String text = String.valueOf(provider);
                Class providerClass = provider.getClass();
                String concat = ("unknown type argument list type: " + text + ", " + ClassNameRenderer.INSTANCE.renderClassName(providerClass)).toString();
                throw new IllegalStateException(concat);
            }
            Object o = ((TypeArgList) provider).get(index);
            CommonUtils3.requireNonNullNamed(o, "get(...)");
            projection = (ChainableResult) o;
        }
        return projection;
    }

    @Override
    public SimpleType resolveDelegatedType(DelegatingType delegating) {
        return BaseEntity.getDelegatedType(delegating);
    }

    @Override
    public boolean isClassLike(TypeSymbol symbol) {
        return BaseEntity.isClassLikeSymbol(symbol);
    }

    @Override
    public SimpleType resolveAlias(TypeMarker marker) {
        CommonUtils3.requireNonNullParameter(marker, "<this>");
        DelegatingType delegating = BaseEntity.getDelegate(marker);
        SimpleType simple;
        if (delegating != null) {
            simple = BaseEntity.getBaseType(delegating);
            if (simple != null) {
                return simple;
            }
        }
        simple = BaseEntity.getSimpleType(marker);
        CommonUtils3.requireNonNull(simple);
        return simple;
    }

    // Replaces the constructor with the erased type of its definitely-not-null wrapper only when
    // both exist, and otherwise returns the argument unchanged.
    @Override
    public TypeConstructor unwrapDefinitelyNotNull(TypeConstructor typeConstructor) {
        CommonUtils3.requireNonNullParameter(typeConstructor, "<this>");
        NotNullTypeWrapper wrapper = BaseEntity.getDefinitelyNotNull(typeConstructor);
        if (wrapper != null) {
            SimpleType simple = BaseEntity.getErasedType(wrapper);
            if (simple != null) {
                typeConstructor = simple;
            }
        }
        return typeConstructor;
    }

    @Override
    public RouteInfo getCaptureLowerType(ConfigMarker configMarker) {
        return BaseEntity.getLowerType(configMarker);
    }

    @Override
    public ChainableResult argumentAt(TypeMarker marker, int index) {
        return BaseEntity.getProjection(marker, index);
    }

    // Releases one holder's interest in the counted lock of safeKey. The count drops under this
    // object's monitor, and when it reaches 0 the entry is removed and pooled for reuse. An
    // unknown key fails the null check, and a count already below 1 throws. Example: a count of 2
    // drops to 1 on the first release, keeping the entry, then to 0 on the second, which removes
    // it.
    public void releaseLock(String safeKey) {
        CountLock ln;
        synchronized (this) {
            Object o = ((HashMap) this.first).get(safeKey);
            EnhancedServiceUtil.requireNonNullWithMessage(o, "Argument must not be null");
            ln = (CountLock) o;
            int count = ln.count;
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + ln.count);
            }
            ln.count = count - 1;
            if (ln.count == 0) {
                CountLock removed = (CountLock) ((HashMap) this.first).remove(safeKey);
                // The removal must return the same lock that was just decremented; any other
                // result means the map changed under the monitor, which is reported as an error
                // instead of being pooled.
                if (!removed.equals(ln)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + ln + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                StreamDataFetcher fetcher = (StreamDataFetcher) this.second;
                // The pool is locked on its own deque, so the size check and the offer act as one
                // step against its other users, and at most 10 locks are kept, with further ones
                // left for garbage collection.
                synchronized (((ArrayDeque) fetcher.pool)) {
                    if (((ArrayDeque) fetcher.pool).size() < 10) {
                        ((ArrayDeque) fetcher.pool).offer(removed);
                    }
                }
            }
        }
        // The unlock runs after the monitor is released, so a thread blocked on this lock does not
        // also hold up other keys' bookkeeping.
        ln.lock.unlock();
    }

    @Override
    public WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
        // The callback gets a fresh copy of the stored initial padding on every pass, so each
        // insets pass starts from the initial values, and changes the callback makes to the copy
        // never reach the stored snapshot.
        PaddingSnapshot padding = new PaddingSnapshot();
        PaddingSnapshot initial = (PaddingSnapshot) this.second;
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return ((InsetsPaddingCallback) this.first).onApplyInsets(view, insets, padding);
    }
}
