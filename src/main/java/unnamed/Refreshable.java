/*
 * Contract for objects that can be refreshed and later released.
 */
package unnamed;

public interface Refreshable {
    
    void refresh();
    
    void release();

}
