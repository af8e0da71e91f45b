/*
 * Lists the JSON value types plus ANY, and indexes every constant by its lowercased name in
 * TYPES_BY_NAME, so "integer" maps to INTEGER.
 */
package unnamed;

import java.util.HashMap;

/**
 * JSON 类型枚举值
 */
public enum SchemaType {
    /**
     * STRING
     */
    STRING,

    /**
     * NUMBER
     */
    NUMBER,

    /**
     * INTEGER
     */
    INTEGER,

    /**
     * BOOLEAN
     */
    BOOLEAN,

    /**
     * OBJECT
     */
    OBJECT,

    /**
     * ARRAY
     */
    ARRAY,

    /**
     * NULL
     */
    NULL,

    /**
     * ANY
     */
    ANY;

    public static final HashMap TYPES_BY_NAME = new HashMap<>();

    // 以小写名称为键建立索引
    static {
        for (SchemaType type : values()) {
            // toLowerCase() here uses the default locale, so under a Turkish locale "INTEGER"
            // would lowercase with a dotless i.
            TYPES_BY_NAME.put(type.name().toLowerCase(), type);
        }
    }
}
