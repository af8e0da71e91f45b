/*
 * Applies one of six fixed signature patterns to a TypeBuilder, chosen by kind, using the two
 * stored type names. Each case first checks both names and the builder for null. It then adds
 * entries with qualifier presets, replaces one entry, and returns the shared unit value. Cases 0
 * to 3 pair the object name with a function name; case 4 and the default pair it with an optional
 * name.
 */
package unnamed;

public final class SignatureRegistrar implements CloseObserver {

    /**
     * Chooses the pattern in apply: 0 to 4 each pick a case, and any other value falls through to
     * the default.
     */
    public final int kind;
    public final String javaName;
    public final String functionName;

    public SignatureRegistrar(String javaName, String functionName, int kind) {
        this.kind = kind;
        this.javaName = javaName;
        this.functionName = functionName;
    }


    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        TypeBuilder typeBuilder = (TypeBuilder) obj;
        switch (kind) {
            // The function name gets four qualifiers, two NOT_PLATFORM followed by two NULLABLE.
            // The object entry is then replaced with NULLABLE.
            case 0:
                String objectType = javaName;
                CommonUtils3.requireNonNullParameter(objectType, "$JLObject");
                String functionType = functionName;
                CommonUtils3.requireNonNullParameter(functionType, "$JFBiFunction");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");
                typeBuilder.addEntry(objectType, TypeQualifierPresets.NOT_PLATFORM);
                typeBuilder.addEntry(functionType, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NULLABLE, TypeQualifierPresets.NULLABLE);
                typeBuilder.replaceEntry(objectType, TypeQualifierPresets.NULLABLE);

                return UnitValue2.INSTANCE;
            // The function name gets three qualifiers, all NOT_PLATFORM. The object entry is
            // replaced with NOT_PLATFORM rather than NULLABLE.
            case 1:
                String objectType1 = javaName;
                CommonUtils3.requireNonNullParameter(objectType1, "$JLObject");
                String functionType1 = functionName;
                CommonUtils3.requireNonNullParameter(functionType1, "$JFFunction");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");
                typeBuilder.addEntry(objectType1, TypeQualifierPresets.NOT_PLATFORM);
                typeBuilder.addEntry(functionType1, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_PLATFORM);
                typeBuilder.replaceEntry(objectType1, TypeQualifierPresets.NOT_PLATFORM);

                return UnitValue2.INSTANCE;
            // Same as case 0, except that the third function qualifier is NOT_NULLABLE instead of
            // NULLABLE.
            case 2:
                String objectType2 = javaName;
                CommonUtils3.requireNonNullParameter(objectType2, "$JLObject");
                String functionType2 = functionName;
                CommonUtils3.requireNonNullParameter(functionType2, "$JFBiFunction");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");
                typeBuilder.addEntry(objectType2, TypeQualifierPresets.NOT_PLATFORM);
                typeBuilder.addEntry(functionType2, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_NULLABLE, TypeQualifierPresets.NULLABLE);
                typeBuilder.replaceEntry(objectType2, TypeQualifierPresets.NULLABLE);


                return UnitValue2.INSTANCE;
            // Adds the object name twice, first with NOT_PLATFORM and then with NOT_NULLABLE. The
            // function's second and third qualifiers are NOT_NULLABLE.
            case 3:
                String objectType3 = javaName;
                CommonUtils3.requireNonNullParameter(objectType3, "$JLObject");
                String functionType3 = functionName;
                CommonUtils3.requireNonNullParameter(functionType3, "$JFBiFunction");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");

                typeBuilder.addEntry(objectType3, TypeQualifierPresets.NOT_PLATFORM);
                typeBuilder.addEntry(objectType3, TypeQualifierPresets.NOT_NULLABLE);
                typeBuilder.addEntry(functionType3, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_NULLABLE, TypeQualifierPresets.NOT_NULLABLE, TypeQualifierPresets.NULLABLE);
                typeBuilder.replaceEntry(objectType3, TypeQualifierPresets.NULLABLE);

                return UnitValue2.INSTANCE;
            // Only the object name is added, marked NOT_NULLABLE. The optional name is then
            // replaced with NOT_PLATFORM and NOT_NULLABLE.
            case 4:
                String objectType4 = javaName;
                CommonUtils3.requireNonNullParameter(objectType4, "$JLObject");
                String optionalType4 = functionName;
                CommonUtils3.requireNonNullParameter(optionalType4, "$JUOptional");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");
                typeBuilder.addEntry(objectType4, TypeQualifierPresets.NOT_NULLABLE);
                typeBuilder.replaceEntry(optionalType4, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_NULLABLE);

                return UnitValue2.INSTANCE;
            // Same as case 4, except that the object entry is NULLABLE.
            default:
                String string = javaName;
                CommonUtils3.requireNonNullParameter(string, "$JLObject");
                String optionalType = functionName;
                CommonUtils3.requireNonNullParameter(optionalType, "$JUOptional");
                CommonUtils3.requireNonNullParameter(typeBuilder, "$this$function");
                typeBuilder.addEntry(string, TypeQualifierPresets.NULLABLE);
                typeBuilder.replaceEntry(optionalType, TypeQualifierPresets.NOT_PLATFORM, TypeQualifierPresets.NOT_NULLABLE);

                return UnitValue2.INSTANCE;
        }
    }
}
