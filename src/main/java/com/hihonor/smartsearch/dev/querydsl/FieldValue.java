/*
 * Holds one scalar for term, range and meta entries with the Kind it was made from, so of(5L) and
 * of(5.0) stay distinct. equals compares the kind first and then the boxed value, and hashCode
 * mixes the same two fields.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.util.Objects;

/**
 * A typed value for term, range and meta entries.
 */
public class FieldValue implements JsonSerializable {
    private static final long serialVersionUID = 0L;

    /**
     * The type of value a FieldValue holds.
     */
    public enum Kind {
        Long,
        Double,
        Boolean,
        String
    }

    private final Kind kind;

    private final Object value;

    /**
     * Private, so the four of() factories are the only way in, each pairing its Kind with the
     * matching boxed value.
     */
    private FieldValue(Kind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public static FieldValue of(long value) {
        return new FieldValue(Kind.Long, value);
    }

    public static FieldValue of(double value) {
        return new FieldValue(Kind.Double, value);
    }

    public static FieldValue of(boolean value) {
        return new FieldValue(Kind.Boolean, value);
    }

    /**
     * A null string is kept as it is: value() then returns null and toString gives "null".
     */
    public static FieldValue of(String value) {
        return new FieldValue(Kind.String, value);
    }

    public Kind kind() {
        return this.kind;
    }

    public Object value() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldValue && ((FieldValue) other).kind == kind
                && Objects.equals(((FieldValue) other).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
