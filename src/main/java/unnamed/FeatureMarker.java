/*
 * Marker interface that adds no members of its own to FeatureBase.
 */
package unnamed;

public interface FeatureMarker extends FeatureBase {

}
