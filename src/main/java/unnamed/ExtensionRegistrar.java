/*
 * Registers one ExtensionModule, built with the argument 6, by adding it to the registry's entries
 * list; the other two extend overloads, for the X and Y target types, never return normally.
 */
package unnamed;

public final class ExtensionRegistrar implements RegistryExtension, ExtensionB, ExtensionC {
    @Override
    public void extend(ExtensionRegistry registry) {
        ExtensionModule module = new ExtensionModule(6);
        registry.entries.add(module);
    }

    // always throws NullPointerException
    @Override
    public void extend(ExtensionTargetY target) {
        new Object() {};
        throw null;
    }

    // always throws NullPointerException
    @Override
    public void extend(ExtensionTargetX target) {
        new Object() {};
        throw null;
    }
}
