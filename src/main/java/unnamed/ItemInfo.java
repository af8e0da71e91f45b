/*
 * Plain holder for five public string fields, each returned unchanged by its overriding getter, so
 * a field that was never set reads as null.
 */
package unnamed;

public final class ItemInfo extends ItemInfoBase {
   public String caption;
   public String linkUrl;
   public String label;
   public String iconUrl;
   public String name;

   @Override
   public final String getCaption() {
      return this.caption;
   }

   @Override
   public final String getLinkUrl() {
      return this.linkUrl;
   }

   @Override
   public final String getLabel() {
      return this.label;
   }

   @Override
   public final String getIconUrl() {
      return this.iconUrl;
   }

   @Override
   public final String getName() {
      return this.name;
   }
}
