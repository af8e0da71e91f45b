/*
 * Kotlin function-reference object of arity 2 for FunctionDeserializer's loadFunction. invoke
 * takes the deserializer as receiver and a FunctionProto as argument, and returns what load gives.
 * The name, owner class and JVM signature it reports describe that method to Kotlin reflection.
 */
package unnamed;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
public final class LoadFunctionReference extends FunctionBase implements Function2 {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    public LoadFunctionReference(int arity) {
        super(arity);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        FunctionDeserializer deserializer = (FunctionDeserializer) p0;
        FunctionProto proto = (FunctionProto) p1;
        CommonUtils3.requireNonNullParameter(deserializer, "p0");
        CommonUtils3.requireNonNullParameter(proto, "p1");
        return deserializer.load(proto);
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FunctionDeserializer.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one ProtoBuf.Function parameter, returning a SimpleFunctionDescriptor.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }
}
