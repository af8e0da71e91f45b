/*
 * Shared function objects, one per integer id. apply switches on the id to run one small
 * transformation: a nullability default, map-entry formatting, signature membership checks,
 * class-to-type conversions, or in-place edits of a RendererOptions object. Each constant is built
 * once, and only its id decides what apply does. Most branches reject a null argument through
 * CommonUtils3 before doing any work. A cast throws ClassCastException when the argument's type
 * does not match the branch.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TransformOption implements CloseObserver {
    public static final TransformOption FALSE_NULLABILITY = new TransformOption(0);
    public static final TransformOption PAIR_TO_STRING = new TransformOption(1);
    public static final TransformOption CLASS_TO_KOTLIN_NOT_NULLABLE = new TransformOption(2);
    public static final TransformOption FQ_NAME_IN_SET = new TransformOption(3);
    public static final TransformOption FQ_NAME_IN_SET_IF_SYNTH = new TransformOption(4);
    public static final TransformOption CLASS_TO_CLASSIFIER = new TransformOption(5);
    public static final TransformOption CLASS_TO_KT_TYPE = new TransformOption(6);
    public static final TransformOption CLASS_TO_HOLDER_NULLABLE = new TransformOption(7);
    public static final TransformOption CLASS_TO_HOLDER_NOT_NULLABLE = new TransformOption(8);
    public static final TransformOption CLASS_TO_CONCURRENT_MAP = new TransformOption(9);
    public static final TransformOption IS_YB0_CHECK = new TransformOption(10);
    public static final TransformOption NULL_FOR_VK2_A = new TransformOption(11);
    public static final TransformOption NULL_FOR_VK2_B = new TransformOption(12);
    public static final TransformOption NULL_FOR_VK2_C = new TransformOption(13);
    public static final TransformOption IS_BUILTIN_OVERRIDE = new TransformOption(14);
    public static final TransformOption FQ_NAME_OF = new TransformOption(15);
    public static final TransformOption OPTIONS_WITH_ID = new TransformOption(16);
    public static final TransformOption OPTIONS_PLAIN = new TransformOption(17);
    public static final TransformOption OPTIONS_CLEAR = new TransformOption(18);
    public static final TransformOption OPTIONS_ID_ONLY = new TransformOption(19);
    public static final TransformOption OPTIONS_FULL = new TransformOption(20);
    public static final TransformOption OPTIONS_NON_SYNTH = new TransformOption(21);
    public static final TransformOption OPTIONS_NONE = new TransformOption(22);
    public static final TransformOption OPTIONS_FALSE = new TransformOption(23);
    public static final TransformOption OPTIONS_TRUE = new TransformOption(24);
    public static final TransformOption OPTIONS_NON_SYNTH_ONLY = new TransformOption(25);
    public static final TransformOption OPTIONS_NO_CLASSIFIER = new TransformOption(26);
    public static final TransformOption IDENTITY = new TransformOption(27);
    public static final TransformOption EMPTY_STRING = new TransformOption(28);
    public static final TransformOption DEFAULT_OPTIONS = new TransformOption(29);
    /**
     * Selects the branch in apply. Any id outside 0 to 28 runs the default branch, the one
     * DEFAULT_OPTIONS (29) uses.
     */
    public final int id;

    public TransformOption(int i) {
        this.id = i;
    }

    @Override // unnamed.CloseObserver
    public final Object apply(Object obj) {
        // Result for id 4; it stays false unless that branch finds a match.
        boolean z = false;
        int i = this.id;
        // Shared by the renderer branches: the empty set clears excluded names, and unitValue is
        // what those branches return.
        EmptySet emptySet = EmptySet.INSTANCE;
        UnitValue2 unitValue = UnitValue2.INSTANCE;
        switch (i) {
            case 0:
                LinkedHashMap linkedHashMap = NullabilityAnnotations.QUALIFIERS;
                CommonUtils3.requireNonNullParameter(obj, "$this$extractNullability");
                // Any non-null receiver gives FALSE; the argument is checked but never inspected.
                return Boolean.FALSE;
            case 1:
                ((Boolean) obj).booleanValue();
                // Unboxing makes a null or non-Boolean input throw, but the value does not affect
                // the result: a new holder around a singleton list of the cyclic-supertype error.
                return new SupertypeHolder((Collection) EnhancedServiceUtil.singletonListOf(ErrorTypes.CYCLIC_SUPERTYPES_ERROR));
            case 2:
                // Formats an entry as key=value, with arrays shown through Arrays.toString; key
                // "ids" with int[]{1,2} gives "ids=[1, 2]".
                Map.Entry entry = (Map.Entry) obj;
                CommonUtils3.requireNonNullParameter(entry, "entry");
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                // Each primitive array type needs its own Arrays.toString overload. Arrays nested
                // inside an Object[] are printed by their identity string, not their contents.
                if (value instanceof boolean[]) {
                    value = Arrays.toString((boolean[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof char[]) {
                    value = Arrays.toString((char[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof byte[]) {
                    value = Arrays.toString((byte[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof short[]) {
                    value = Arrays.toString((short[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof int[]) {
                    value = Arrays.toString((int[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof float[]) {
                    value = Arrays.toString((float[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof long[]) {
                    value = Arrays.toString((long[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof double[]) {
                    value = Arrays.toString((double[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    CommonUtils3.requireNonNullNamed(value, "toString(...)");
                } else {
                    // A null value reaches this line, because no instanceof test matches null, and
                    // throws NullPointerException.
                    value = value.toString();
                }
                // A null key is printed as the text null, since string concatenation accepts it.
                return str + "=" + value;
            case 3:
                CallableMemberDescriptor it = (CallableMemberDescriptor) obj;
                int i2 = SignatureChecks.FLAGS;
                CommonUtils3.requireNonNullParameter(it, "it");
                SpecialSignatures.INSTANCE.getClass();
                String signature = AppUtils4.getSignatureOrNull(it);
                // Unlike id 4, this branch looks up every descriptor, not only Signature ones, and
                // returns the lookup result as is.
                return LookupUtils.contains(SpecialSignatures.SIGNATURES, signature);
            case 4:
                CallableMemberDescriptor it2 = (CallableMemberDescriptor) obj;
                int i3 = SignatureChecks.FLAGS;
                CommonUtils3.requireNonNullParameter(it2, "it");
                // Only descriptors that are also Signature instances are looked up; any other
                // descriptor gives false without computing a signature.
                if (it2 instanceof Signature) {
                    SpecialSignatures.INSTANCE.getClass();
                    String signature2 = AppUtils4.getSignatureOrNull(it2);
                    if (LookupUtils.contains(SpecialSignatures.SIGNATURES, signature2)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 5:
                Class it3 = (Class) obj;
                Memoizer memoizer = ReflectClassCache.CACHE;
                CommonUtils3.requireNonNullParameter(it3, "it");
                // Id 5 wraps the class in a ClassHandle and id 6 in a ClassContainer; each call
                // creates a new object.
                return new ClassHandle(it3);
            case 6:
                Class it4 = (Class) obj;
                Memoizer memoizer2 = ReflectClassCache.CACHE;
                CommonUtils3.requireNonNullParameter(it4, "it");
                return new ClassContainer(it4);
            case 7:
                Class kclass = (Class) obj;
                Memoizer memoizer3 = ReflectClassCache.CACHE;
                CommonUtils3.requireNonNullParameter(kclass, "it");
                // Ids 7 and 8 do the same work and differ only in the flag passed with the
                // classifier: false for 7, true for 8.
                return AppUtils3.createTypeFromClassifier(ReflectClassCache.getClassifier(kclass), false);
            case 8:
                Class kclass2 = (Class) obj;
                Memoizer memoizer4 = ReflectClassCache.CACHE;
                CommonUtils3.requireNonNullParameter(kclass2, "it");
                return AppUtils3.createTypeFromClassifier(ReflectClassCache.getClassifier(kclass2), true);
            case 9:
                Class it5 = (Class) obj;
                Memoizer memoizer5 = ReflectClassCache.CACHE;
                CommonUtils3.requireNonNullParameter(it5, "it");
                // The class is only null-checked; every call returns a new, empty
                // ConcurrentHashMap.
                return new ConcurrentHashMap();
            case 10:
                RouteInfo it6 = (RouteInfo) obj;
                CommonUtils3.requireNonNull(it6);
                // True only when the unwrapped route is a FlowSource.
                return Boolean.valueOf(it6.unwrap() instanceof FlowSource);
            case 11:
                // Ids 11, 12 and 13 behave alike: they null-check the Signature and return null.
                CommonUtils3.requireNonNullParameter((Signature) obj, "<this>");
                return null;
            case 12:
                CommonUtils3.requireNonNullParameter((Signature) obj, "<this>");
                return null;
            case 13:
                CommonUtils3.requireNonNullParameter((Signature) obj, "<this>");
                return null;
            case 14:
                CallableMemberDescriptor it7 = (CallableMemberDescriptor) obj;
                CommonUtils3.requireNonNullParameter(it7, "it");
                return BuiltinOverrideUtils.isBuiltinOverride(it7);
            case 15:
                NamedElement element = (NamedElement) obj;
                CommonUtils3.requireNonNullParameter(element, "it");
                return LookupUtils.fqNameOf(element);
            case 16:
                RendererOptions withOptions5 = (RendererOptions) obj;
                Renderer renderer = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions5, "$this$withOptions");
                // Ids 16 to 26 and 29 change the options passed in and return unitValue. Their
                // effect is the sequence of setter calls, so a reset must come before the setters
                // that follow it.
                withOptions5.setExcludedNames(emptySet);
                return unitValue;
            case 17:
                RendererOptions withOptions = (RendererOptions) obj;
                Renderer renderer2 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions, "$this$withOptions");
                OutputFormat outputFormat = TextFormat.PLAIN;
                // Defaults are applied first, so the SECONDARY set written next is the one left in
                // place.
                withOptions.applyDefaults();
                withOptions.setExcludedNames(ExcludedNameSets.SECONDARY);
                return unitValue;
            case 18:
                RendererOptions withOptions6 = (RendererOptions) obj;
                Renderer renderer3 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions6, "$this$withOptions");
                // Id 18 only resets to defaults and leaves excluded names as the reset leaves
                // them.
                withOptions6.resetDefaults();
                return unitValue;
            case 19:
                RendererOptions withOptions7 = (RendererOptions) obj;
                Renderer renderer4 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions7, "$this$withOptions");
                withOptions7.resetDefaults();
                // Clearing after the reset matters: reversing the order would let the defaults
                // restore excluded names.
                withOptions7.setExcludedNames(emptySet);
                return unitValue;
            case 20:
                RendererOptions withOptions8 = (RendererOptions) obj;
                Renderer renderer5 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions8, "$this$withOptions");
                withOptions8.resetDefaults();
                withOptions8.setExcludedNames(emptySet);
                // Same steps as id 19, with freeze last so that every edit is made before
                // freezing.
                withOptions8.freeze();
                return unitValue;
            case 21:
                RendererOptions withOptions2 = (RendererOptions) obj;
                Renderer renderer6 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions2, "$this$withOptions");
                withOptions2.setExcludedNames(emptySet);
                withOptions2.setClassifierNamePolicy(ClassifierNamePolicies.QUALIFIED_NAMES);
                withOptions2.setTypeRenderer(RenderingPolicy.ONLY_NON_SYNTHESIZED);
                return unitValue;
            case 22:
                RendererOptions withOptions3 = (RendererOptions) obj;
                Renderer renderer7 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions3, "$this$withOptions");
                // Id 22 runs the longest sequence. enableFlags and disableFlags bracket the
                // type-renderer, cache, flush and freeze steps.
                withOptions3.resetDefaults();
                withOptions3.setExcludedNames(emptySet);
                withOptions3.setClassifierNamePolicy(ClassifierNamePolicies.QUALIFIED_NAMES);
                withOptions3.enableFlags();
                withOptions3.setTypeRenderer(RenderingPolicy.NONE);
                withOptions3.clearCache();
                withOptions3.flush();
                withOptions3.freeze();
                withOptions3.disableFlags();
                return unitValue;
            case 23:
                RendererOptions withOptions9 = (RendererOptions) obj;
                Renderer renderer8 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions9, "$this$withOptions");
                // Ids 23 and 24 only replace the excluded set: PRIMARY for 23, SECONDARY for 24.
                withOptions9.setExcludedNames(ExcludedNameSets.PRIMARY);
                return unitValue;
            case 24:
                RendererOptions withOptions10 = (RendererOptions) obj;
                Renderer renderer9 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions10, "$this$withOptions");
                withOptions10.setExcludedNames(ExcludedNameSets.SECONDARY);
                return unitValue;
            case 25:
                RendererOptions withOptions11 = (RendererOptions) obj;
                Renderer renderer10 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions11, "$this$withOptions");
                // Same two policy settings as id 21, but excluded names are left unchanged.
                withOptions11.setClassifierNamePolicy(ClassifierNamePolicies.QUALIFIED_NAMES);
                withOptions11.setTypeRenderer(RenderingPolicy.ONLY_NON_SYNTHESIZED);
                return unitValue;
            case 26:
                RendererOptions withOptions4 = (RendererOptions) obj;
                Renderer renderer11 = Renderers.DEFAULT;
                CommonUtils3.requireNonNullParameter(withOptions4, "$this$withOptions");
                withOptions4.disableVerbose();
                // Id 26 uses short classifier names where 21, 22 and 25 use qualified ones.
                withOptions4.setClassifierNamePolicy(ClassifierNamePolicies.SHORT_NAMES);
                withOptions4.setExcludedNames(ExcludedNameSets.SECONDARY);
                return unitValue;
            case 27:
                KotlinType typeRef = (KotlinType) obj;
                int i4 = RendererConfig.FLAGS;
                CommonUtils3.requireNonNullParameter(typeRef, "it");
                // Identity: the same KotlinType is returned unchanged.
                return typeRef;
            case 28:
                RenderedItem renderedItem = (RenderedItem) obj;
                int i5 = RendererConfig.FLAGS;
                // The item is ignored and not null-checked, so null also returns the empty string;
                // only a non-RenderedItem argument throws.
                return "";
            default:
                RendererOptions withOptions12 = (RendererOptions) obj;
                int i6 = RendererConfig.FLAGS;
                CommonUtils3.requireNonNullParameter(withOptions12, "$this$withOptions");
                // Adds PRIMARY_EXCLUDED and SECONDARY_EXCLUDED to the current excluded names
                // instead of replacing them, then writes the combined set back.
                withOptions12.updateExcludedNames(SetUtils.plus(withOptions12.getExcludedNames(), (Iterable) EnhancedServiceUtil.listOf(new ElementKey[]{ElementKeys.PRIMARY_EXCLUDED, ElementKeys.SECONDARY_EXCLUDED})));
                return unitValue;
        }
    }
}
