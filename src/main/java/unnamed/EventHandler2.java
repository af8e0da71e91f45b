/*
 * Single-method callback that is run with a given BaseLayer.
 */
package unnamed;

public interface EventHandler2 {
     void run(BaseLayer baseLayer);

}
