package unnamed;

/**
 * Converts a member description into a value whose type is left open.
 */
public interface Converter
{
    Object convert(MemberInfo member);
}
