/*
 * Supplies the owner's current data, read again on each getValue2 call and wrapped by
 * ValueWrapper.wrap after a check on the owner.
 */
package unnamed;

public class SupplierAdapter implements ValueProvider3 {

  public final ModuleDataProvider owner;
  public SupplierAdapter(ModuleDataProvider owner) {
    this.owner = owner;
  }

  @Override
  public final Object getValue2() {
    SourceHolder[] sourceHolders = ModuleDataHolder.sourceHolders;
    ModuleDataProvider titleModuleData = this.owner;
    ud3.w(titleModuleData, "this$0");
    return ValueWrapper.wrap(titleModuleData.getData());
  }
}
