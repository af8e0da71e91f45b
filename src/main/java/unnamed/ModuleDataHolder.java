/*
 * Holds a lazily built module-data value, created through BinaryFieldHelper.lazySoft from the
 * given ModuleDataProvider wrapped in a SupplierAdapter. $$delegatedProperties records the Kotlin
 * property reference for the moduleData getter.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public abstract class ModuleDataHolder {
 public final Lazy moduleData$delegate;
 public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference(Reflection.getOrCreateKotlinClass(ModuleDataHolder.class), "moduleData", "getModuleData()Lorg/jetbrains/kotlin/descriptors/runtime/components/RuntimeModuleData;"))};
 public ModuleDataHolder(ModuleDataProvider ds) {
  this.moduleData$delegate = BinaryFieldHelper.lazySoft(null, new SupplierAdapter(ds));
 }
}
