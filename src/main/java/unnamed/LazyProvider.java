/*
 * Defers building a value: each get call hands a new ComponentTask, made from the stored component
 * and module, to the component's runner and returns the runner's result.
 */
package unnamed;

public final class LazyProvider implements InstanceProvider {
    public final Module module;
    public final Component component;

    public LazyProvider(Module module, Component component) {
        this.module = module;
        this.component = component;
    }

    @Override
    public final Object get() {
        Module module = this.module;
        module.getClass();
        Component component = this.component;
        return component.runner.run(new ComponentTask(component, module));
    }
}
