/*
 * Provides six distinct marker instances with no state, so code using them can tell them apart
 * only by identity.
 */
package unnamed;

public final class ParamBuilder implements ParameterMarker {
    public static final ParamBuilder FIRST = new ParamBuilder();
    public static final ParamBuilder SECOND = new ParamBuilder();
    public static final ParamBuilder THIRD = new ParamBuilder();
    public static final ParamBuilder FOURTH = new ParamBuilder();
    public static final ParamBuilder FIFTH = new ParamBuilder();
    public static final ParamBuilder SIXTH = new ParamBuilder();
}
