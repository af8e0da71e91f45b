/*
 * Abstract base that implements DataSource2 and leaves setDataHandler to each subclass.
 */
package unnamed;

public abstract class AbstractDataHandlerHolder implements DataSource2 {
   @Override
   public abstract void setDataHandler(DataHandler handler);
}
