/*
 * Runtime-retained annotation that records, for one element, which types, converters, serializer
 * classes, inclusion mode and typing mode apply when it is turned into JSON.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonTypeConfig {
    Class as() default Void.class;

    Class contentAs() default Void.class;

    Class contentConverter() default NoConverter.class;

    /**
     * The class-valued "using" members default to ResultBase, the type-narrowing members default
     * to Void, and the converter members default to NoConverter.
     */
    Class contentUsing() default ResultBase.class;

    Class converter() default NoConverter.class;

    InclusionMode include() default InclusionMode.DEFAULT_INCLUSION;

    Class keyAs() default Void.class;

    Class keyUsing() default ResultBase.class;

    Class nullsUsing() default ResultBase.class;

    TypingMode typing() default TypingMode.DEFAULT_TYPING;

    Class using() default ResultBase.class;
}
