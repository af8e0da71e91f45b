/*
 * Defines a virtual property writer whose value is not read from a bean but from a named attribute
 * in the serializer provider's attributes. The inclusion setting of the property definition is
 * mapped into the null-suppression flag and the suppressable value that the constructor passes to
 * the superclass. Copying through createCopy is rejected outright.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public class AttributeBeanProperty extends VirtualPropertyWriter {
    private static final long serialVersionUID = 1;
    protected final String _attrName;

    public AttributeBeanProperty(AttributeBeanProperty attributeBeanProperty) {
        super(attributeBeanProperty);
        this._attrName = attributeBeanProperty._attrName;
    }

    public AttributeBeanProperty(String str, PropertyDefinition propertyDefinition, AnnotationMap annotationMap, JavaType javaType) {
        super(propertyDefinition, propertyDefinition.member, annotationMap, javaType, null, null, null, suppressNulls(propertyDefinition.inclusion), suppressableValue(propertyDefinition.inclusion), null);
        this._attrName = str;
    }

    /**
     * Nulls are suppressed for any inclusion mode other than ALWAYS and USE_DEFAULTS, and a null
     * inclusion keeps them.
     */
    private static boolean suppressNulls(InclusionValue inclusion) {
        if (inclusion == null) {
            return false;
        }
        IncludeMode mode = inclusion.getValueInclusion();
        return mode != IncludeMode.ALWAYS && mode != IncludeMode.USE_DEFAULTS;
    }

    /**
     * Any mode other than ALWAYS, NON_NULL and USE_DEFAULTS yields NON_EMPTY as the marker. Those
     * three modes yield null, and a null inclusion yields Boolean.FALSE.
     */
    private static Object suppressableValue(InclusionValue inclusion) {
        if (inclusion == null) {
            return Boolean.FALSE;
        }
        IncludeMode mode = inclusion.getValueInclusion();
        return mode != IncludeMode.ALWAYS && mode != IncludeMode.NON_NULL && mode != IncludeMode.USE_DEFAULTS ? IncludeMode.NON_EMPTY : null;
    }

    @Override
    public final Object resolveValue(SerializerProvider serializerProvider) {
        // The attribute is looked up by name on every call, so the result follows the provider's
        // current attributes.
        return serializerProvider.attributes.getAttribute(this._attrName);
    }

    @Override
    public final VirtualPropertyWriter createCopy() {
        throw new IllegalStateException("Should not be called on this type");
    }
}
