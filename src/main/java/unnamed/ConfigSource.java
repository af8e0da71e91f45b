package unnamed;

/**
 * The source that DonateDataConfigManager is built with. The manager loads its config from the
 * stored copy or the bundled asset and reads nothing from the source, and its one creator
 * (ConstantsHolder) passes none.
 */
public interface ConfigSource {
}
