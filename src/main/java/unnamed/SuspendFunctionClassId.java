/*
 * Class id named SuspendFunction under the root standard package, with one shared instance,
 * SUSPEND_FUNCTION_CLASS_ID, built when the class loads.
 */
package unnamed;

public final class SuspendFunctionClassId extends FunctionClassId
{
    public static final SuspendFunctionClassId SUSPEND_FUNCTION_CLASS_ID;
    
    public SuspendFunctionClassId(ElementKey elementKey, String className)
    {
        super(elementKey, className);
    }
    
    static
    {
        SUSPEND_FUNCTION_CLASS_ID = new SuspendFunctionClassId(StandardPackages.rootPackage, "SuspendFunction");
    }
    
}
