/*
 * Runtime-retained annotation carrying one boolean, true when omitted. Its nested Feature enum
 * names options for single-value arrays, case-insensitive matching, date writing, time zones and
 * map sorting.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag {
    boolean value() default true;

    enum Feature {
        ACCEPT_SINGLE_VALUE_AS_ARRAY,

        ACCEPT_CASE_INSENSITIVE_PROPERTIES,
        ACCEPT_CASE_INSENSITIVE_VALUES,
        WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS,
        WRITE_DATES_WITH_ZONE_ID,
        WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED,

        WRITE_SORTED_MAP_ENTRIES,

        ADJUST_DATES_TO_CONTEXT_TIME_ZONE,


        ;
        Feature(){}
    }
}
