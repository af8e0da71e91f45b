/*
 * Descriptor contract for a callable member in a Kotlin-reflection-style model. It exposes flags
 * such as expect, actual, operator, inline and suspend, the dispatch, extension and context
 * receivers, overridden members, and ways to copy or substitute the descriptor. getOriginal and
 * copyDescriptor return this same interface.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface ClassDescriptor3 extends MemberDeclaration, BaseListener {
    List getContextReceivers();

    boolean isActual();

    boolean isExpect();

    DescriptorReference getReturnTypeRef();

    Collection getOverriddenList();

    DescriptorOverrideSetter getCompanion();

    CallHandler getExtensionRef();

    ClassDescriptor3 copyDescriptor();

    /**
     * Unlike copyDescriptor, substitution yields a CallHandler rather than a ClassDescriptor3.
     */
    CallHandler substitute(ResourceAdapter resourceAdapter);

    ClassDescriptor3 getOriginal();

    @Override
    DeclarationInfo getDeclarationInfo();

    @Override
    VisibilityInfo getVisibility();

    boolean isOperator();

    boolean isInline();

    ClassKind getKind();

    @Override
    SimpleType getSimpleType();

    CallHandler getDispatchRef();

    @Override
    List getValueParameters();

    TypeParameterInfo getTypeParameterRef();

    boolean isSuspend();

    CallHandler getSignatureRef();

    Collection getOverridden();
}
