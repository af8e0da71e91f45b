/*
 * Marker type joining BaseListener and Content2, adding no members.
 */
package unnamed;

public interface HybridListener extends BaseListener,Content2{
}
