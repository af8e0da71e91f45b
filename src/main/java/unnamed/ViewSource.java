package unnamed;

/**
 * The reader that a presetter takes its demonstration asset files from (PresetManager holds one
 * in PresetSourceHolder and ValueHolder and reads through it once it is not null).
 */
public interface ViewSource {
}
