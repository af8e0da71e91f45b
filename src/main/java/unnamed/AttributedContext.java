/*
 * Wraps a simple type together with a required attribute set. withType builds a new wrapper around
 * a replacement type and carries the same attributes over, so the attributes survive when the type
 * is swapped.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class AttributedContext extends DelegatingTypeImpl {
    public final TypeAttributeSet attributes;

    public AttributedContext(SimpleType type, TypeAttributeSet attributes) {
        super(type);
        CommonUtils3.checkParameterNotNull(attributes, "attributes");
        this.attributes = attributes;
    }

    @Override
    public final TypeAttributeSet getAttributes() {
        return this.attributes;
    }

    @Override
    public final DelegatingType withType(SimpleType simpleType) {
        return new AttributedContext(simpleType, this.attributes);
    }
}
