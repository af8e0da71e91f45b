/*
 * Declares a set of type-system queries for an implementation to answer. They cover subtyping,
 * nullability, bounds, type arguments, captures, erasure and symbol modifiers, over the project's
 * own marker types. Some queries return Kotlin reflection types such as SimpleType and
 * TypeParameterDescriptor, so callers can mix the project's model with the Kotlin compiler's type
 * descriptors. Other queries take or return the project's marker types. The interface holds no
 * state of its own, and call order is left to implementations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

/**
 * Every method is abstract, with no default bodies, so each implementation must supply all of
 * them.
 */
public interface TypeResolver {
    SimpleType resolveCanonical(Reference type);

    SearchSource getAnnotations(ConfigBase type);

    void markVisited(ConfigBase type);

    boolean isRaw(ConfigBase type);

    Tag normalizeTag(Tag tag);

    SearchSource getKindOf(Tag tag);

    boolean isLocal(ConfigBase type);

    boolean isSimpleType(RouteInfo type);

    boolean isValidTag(Tag tag);

    SimpleType resolveName(Tag tag);

    Collection listItems(Symbol symbol);

    boolean isOpen(ConfigBase type);

    SimpleType makeNullable(ConfigBase type, boolean isDefinitelyNotNull);

    int countParams(Symbol symbol);

    ConfigMarker getOriginal(ConfigBase type);

    Set getMembers(ConfigBase type);

    boolean isPrivate(Symbol symbol);

    boolean isSubtype(ConfigBase type, ConfigBase other);

    TypeParameterDescriptor getParameter(Symbol symbol, int index);

    RouteInfo resolveRoute(Tag tag);

    ChainableResult getBoundAt(TypeBounds bounds, int index);

    boolean isFinal(Symbol symbol);

    TypeArgList getTypeArgs(ConfigMarker type);

    boolean overridesMember(TypeParameterDescriptor typeParameter, Symbol superTypeParameter);

    TypeBounds getSuperclass(ConfigBase type);

    void markDirty(ConfigBase type);

    RouteInfo getCapture(ChainableResult projection);

    int countArgs(Tag tag);

    boolean isStableTag(Tag tag);

    void markAsUsed(Tag tag);

    SimpleType resolveTag(Tag tag);

    Visitor getVisitor(ConfigBase type);

    void bindSymbol(ConfigBase upperBound, Symbol symbol);

    SimpleType getErasure(ErasedType type);

    boolean isUnbound(ConfigMarker type);

    boolean isStarProjection(ChainableResult projection);

    RouteInfo getTypeOf(ConfigMarker type);

    boolean isSameSymbol(Symbol symbol, Symbol other);

    SimpleType resolveType(Reference type);

    Frame getComponent(TypeParameterDescriptor typeParameter);

    ConfigBase getRootType(ConfigBase type);

    TypeInfo asTypeInfo(ConfigMarker type);

    boolean isLocalTag(Tag tag);

    DefinitelyNotNullType getTypeCheck(ConfigBase type);

    boolean isAbstractType(ConfigBase type);

    TypeProjectionImpl getNameTag(Tag tag);

    ChainableResult getTypeParameter(Tag tag, int index);

    SimpleType getSupertypes(ConfigBase type);

    boolean isInterface(ConfigBase type);

    RouteInfo joinTypes(ArrayList types);

    ChainableResult getBinding(FlowSource binding);

    boolean isCaptured(ConfigMarker type);

    boolean isInline(Symbol symbol);

    Reference getSymbolOf0(Tag tag);

    boolean isDenotable(ConfigBase type);

    Frame wrapFrame(ChainableResult projection);

    RouteInfo unifyTypes(ConfigBase upperBound1, ConfigBase upperBound2);

    SimpleType resolveAlias(Tag tag);

    boolean isProtected(Symbol symbol);

    boolean isStatic(Symbol symbol);

    int countBounds(TypeBounds bounds);

    ChainableResult getArgument(ConfigBase type, int index);

    boolean isSealed(Symbol symbol);

    boolean isNullable(Symbol symbol);
}
