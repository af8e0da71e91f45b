package unnamed;

/**
 * Mapping exception that also records the target type the value could not be fitted to.
 */
public final class TypeMismatchException extends MappingException {

    protected final JavaType _type;

    public TypeMismatchException(JsonParserReader p, String msg, JavaType targetType, Throwable t)
    {
        super(p, msg, t);
        _type = targetType;
    }
}
