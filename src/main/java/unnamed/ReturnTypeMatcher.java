/*
 * Base filter that accepts an item when its returnType equals, null-safely, what valueMatcher
 * yields for the value DescriptorLookup finds for that item.
 */
package unnamed;

public abstract class ReturnTypeMatcher implements ItemFilter3 {
    public final CloseObserver valueMatcher;
    public final String description;

    public ReturnTypeMatcher(String description, CloseObserver valueMatcher) {
        this.valueMatcher = valueMatcher;
        // The prefix is added once here, so a description of "Unit" is reported as "must return
        // Unit".
        this.description = "must return ".concat(description);
    }

    @Override
    public final boolean accepts(FileItem functionalInterfaceInvocation) {
        Object setterResult = DescriptorLookup.lookup(functionalInterfaceInvocation);
        Object setterValue = functionalInterfaceInvocation.returnType;

        return CommonUtils3.equalsNullSafe(setterValue, valueMatcher.invoke(setterResult));
    }

    @Override
    public final String getTitle(FileItem functionalInterfaceInvocation) {
        return FileUtils2.explain(this, functionalInterfaceInvocation);
    }

    @Override
    public final String getDescription() {
        return description;
    }
}
