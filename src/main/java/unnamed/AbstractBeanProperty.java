/*
 * Base for a bean property that keeps its metadata, never null because a null argument falls back
 * to PropertyMeta.DEFAULT, and resolves per-property format and inclusion overrides. Both
 * resolvers start from what the settings object gives for the class. When an introspector exists
 * and getMember returns a member, they then layer the annotation-derived value on top.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractBeanProperty implements ServiceLocator, Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Marked transient, so Java serialization leaves it out and it is null after deserializing.
     */
    public transient List subtypes;
    protected final PropertyMeta _metadata;

    public AbstractBeanProperty(PropertyMeta propertyMeta) {
        this._metadata = propertyMeta == null ? PropertyMeta.DEFAULT : propertyMeta;
    }

    /**
     * The copy holds the same metadata object as the source.
     */
    public AbstractBeanProperty(AbstractBeanProperty abstractBeanProperty) {
        this._metadata = abstractBeanProperty._metadata;
    }

    @Override
    public PropertyMeta getReporter() {
        return this._metadata;
    }

    public final boolean isRequired() {
        Boolean bool = this._metadata._required;
        // A missing required flag counts as false.
        return bool != null && bool.booleanValue();
    }

    @Override
    public final FormatOverride getBinding(SerializationSettings serializationSettings, Class cls) {
        FormatOverride findSerializer = serializationSettings.findSerializer(cls);
        Introspector introspector = serializationSettings.getIntrospector();
        AccessorMember member;
        FormatOverride findFromAnnotation;
        if (introspector != null && (member = getMember()) != null) {
            findFromAnnotation = introspector.findFromAnnotation(member);
        } else {
            findFromAnnotation = null;
        }
        // There are four cases: with neither value found the result is DEFAULT_SERIALIZER; with
        // only one found it is that one; with both found it is the settings value with the
        // annotation value merged in through withSerializer.
        return findSerializer == null ? findFromAnnotation == null ? DEFAULT_SERIALIZER : findFromAnnotation : findFromAnnotation != null ? findSerializer.withSerializer(findFromAnnotation) : findSerializer;
    }

    @Override
    public final InclusionOverride getFactory(DeserializationSettings deserializationSettings, Class cls) {
        Introspector introspector = deserializationSettings.getIntrospector();
        AnnotatedProperty member = getMember();
        // Without a member there is no descriptor or annotation to read, so the plain default for
        // the class is returned.
        if (member == null) {
            return deserializationSettings.getDefaultDeserializer(cls);
        }
        InclusionOverride findContextualDeserializer = deserializationSettings.findContextualDeserializer(cls, member.getDescriptor());
        if (introspector == null) {
            return findContextualDeserializer;
        }
        InclusionOverride findDeserializerFromAnnotation = introspector.findDeserializerFromAnnotation(member);
        // When the settings give nothing, the annotation result is returned as is and may be null.
        return findContextualDeserializer == null ? findDeserializerFromAnnotation : findContextualDeserializer.combine(findDeserializerFromAnnotation);
    }
}
