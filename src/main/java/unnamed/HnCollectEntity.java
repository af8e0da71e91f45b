package unnamed;

/**
 * The JSON form of a dragged clip's label, as the capsule's drag listener parses it with Gson.
 */
public final class HnCollectEntity {
}
