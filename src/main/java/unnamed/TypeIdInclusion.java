/*
 * Five constants; their declaration order fixes each ordinal.
 */
package unnamed;

public enum TypeIdInclusion {
    PROPERTY,
    WRAPPER_OBJECT,
    WRAPPER_ARRAY,
    EXTERNAL_PROPERTY,
    EXISTING_PROPERTY
}
