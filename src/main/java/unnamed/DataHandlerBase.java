/*
 * Abstract DataSource2 that keeps the HandlerContext given at construction and leaves
 * setDataHandler to subclasses.
 */
package unnamed;

public abstract class DataHandlerBase implements DataSource2 {

    public final HandlerContext context;

    public DataHandlerBase(HandlerContext context) {
        this.context = context;
    }

    @Override
    public abstract void setDataHandler(DataHandler2 dataHandler2);


}
