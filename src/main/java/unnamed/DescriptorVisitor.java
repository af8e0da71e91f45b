/*
 * Turns declaration descriptors into runtime wrappers bound to one module data provider. A
 * property descriptor becomes one of six property classes, chosen by its mutability and by how
 * many receivers it has. Getters, setters and receivers all go through visitDelegate to a callable
 * function wrapper. Every other descriptor kind yields null.
 */
package unnamed;

public class DescriptorVisitor implements DeclarationVisitor {

    /**
     * Handed to every property and function wrapper this visitor builds.
     */
    public final ModuleDataProvider container;

    public DescriptorVisitor(ModuleDataProvider container) {
        CommonUtils3.requireNonNullParameter(container, "container");
        this.container = container;
    }

    @Override
    public final Object visitAnnotation(AnnotationDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitPropertyGetter(PropertyGetterDescriptor descriptor, Object unit) {
        // A getter is wrapped as a plain callable, not as a property, so it takes the same path as
        // setters and receivers.
        return this.visitDelegate(descriptor, unit);
    }

    @Override
    public final Object visitTypeAlias(TypeAliasDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitEnumEntry(EnumEntryDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitPropertySetter(PropertySetterDescriptor descriptor, Object unit) {
        return this.visitDelegate(descriptor, unit);
    }

    @Override
    public final Object visitConstructor(ConstructorDescriptor descriptor, Object unit) {
        return null;
    }

    /**
     * Functions and constructors get no wrapper here, and callers receive null for them.
     */
    @Override
    public final Object visitFunction(FunctionDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitValueParameter(ValueParameterDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object unit) {
        UnitValue2 unitValue2 = (UnitValue2) unit;
        CommonUtils3.requireNonNullParameter(descriptor, "descriptor");
        // number of receivers present on the property
        int i = (descriptor.firstReceiver != null ? 1 : 0) + (descriptor.secondReceiver != null ? 1 : 0);
        // Mutability picks the Mutable family, and the receiver count picks the numeric suffix.
        // For example, a mutable property with only firstReceiver set gives i = 1 and a
        // MutableProperty1.
        if (descriptor.mutable) {
            if (i == 0) {
                return new MutableProperty0(this.container, descriptor);
            }
            if (i == 1) {
                return new MutableProperty1(this.container, descriptor);
            }
            if (i == 2) {
                return new MutableProperty2(this.container, descriptor);
            }
        } else {
            if (i == 0) {
                return new Property0(this.container, descriptor);
            }
            if (i == 1) {
                return new Property1(this.container, descriptor);
            }
            if (i == 2) {
                return new Property2(this.container, descriptor);
            }
        }
        // The sum of two 0-or-1 terms is always 0, 1 or 2, so each value returns above. The throw
        // lets Java see that every path returns or throws.
        throw new ReflectionError("Unsupported property: " + descriptor);
    }

    @Override
    public final Object visitDelegate(FunctionLikeDescriptor descriptor, Object unit) {
        UnitValue2 unitValue2 = (UnitValue2) unit;
        // The wrapper is the same whether the descriptor is a getter, a setter or a receiver. Only
        // the container and the descriptor are passed on.
        return new CallableFunction(this.container, descriptor);
    }

    @Override
    public final Object visitClassLiteral(ClassLiteralDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public final Object visitTypeParameter(TypeParameterDescriptor descriptor, Object unit) {
        return null;
    }

    @Override
    public Object visitReceiver(ReceiverDescriptor descriptor, Object unit) {
        return this.visitDelegate(descriptor, unit);
    }
}
