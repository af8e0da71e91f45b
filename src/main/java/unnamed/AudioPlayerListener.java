package unnamed;

/**
 * What a sound wave view reports its seeks to: the holder of the player view it belongs to.
 */
public interface AudioPlayerListener {
}
