/*
 * Serializable holder that adds nothing to its base but two constructors, one from a BaseConfig
 * and one copying another wrapper.
 */
package unnamed;

public class SerializableWrapper extends BaseSerializableHolder{

    private static final long serialVersionUID = 1L;

    public SerializableWrapper(BaseConfig mapConfig) {
        super(mapConfig);
    }

    public SerializableWrapper(SerializableWrapper serializableWrapper) {
        super(serializableWrapper);

    }


}
