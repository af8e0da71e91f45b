/*
 * Jackson type serializer whose mode selects how type ids are written: mode 0 wraps values in an
 * array, any other mode in an object. forProperty returns this instance when the property is
 * unchanged and otherwise builds a copy bound to the new property.
 */
package unnamed;

import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

public class ModeAwareTypeSerializer
    extends TypeSerializerBase
{
    public final int mode;

    public ModeAwareTypeSerializer(TypeIdResolver idRes, ServiceLocator property, int mode) {
        super(idRes, property);
        this.mode = mode;
    }

    @Override
    public TypeSerializer forProperty(ServiceLocator property)
    {
        switch(this.mode) {
        default:
            if (this.property == property) { return this; }
            // Any non-zero mode is rebuilt as mode 1, which still gives WRAPPER_OBJECT.
            return new ModeAwareTypeSerializer(this.idResolver, property, 1);

        case 0: return this.forPropertyAsArray(property);
        }
    }

    @Override
    public InclusionType getInclusion()
    {
        switch(this.mode) {
        default:
        return InclusionType.WRAPPER_OBJECT;

        case 0: return InclusionType.WRAPPER_ARRAY;
        }
    }

    public ModeAwareTypeSerializer forPropertyAsArray(ServiceLocator property) {
        if (this.property == property) {
            return this;
        }
        return new ModeAwareTypeSerializer(this.idResolver, property, 0);
    }
}
