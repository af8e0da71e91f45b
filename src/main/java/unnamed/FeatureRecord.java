package unnamed;

public final class FeatureRecord {
    public String featureTag;
    public LockHolder2 featureValue;

    @Override
    public final String toString() {
        // Only the tag is printed; featureValue is left out.
        return MiscUtils.concat3("FeatureRecord[featureTag=", this.featureTag, "]");
    }
}
