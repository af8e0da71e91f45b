/*
 * Value object for a version mismatch of one class. It holds the actual and expected versions, two
 * optional protocol versions, a file path and a class id, and bases equality, hashing and its text
 * form on all six fields.
 */
package unnamed;

public final class IncompatibleVersionError {
    public final Object actualVersion;
    public final ProtocolVersion compilerVersion;
    public final ProtocolVersion languageVersion;
    public final ProtocolVersion expectedVersion;
    public final String filePath;
    public final ClassId classId;

    public IncompatibleVersionError(Object actualVersion, ProtocolVersion compilerVersion, ProtocolVersion languageVersion, ProtocolVersion expectedVersion, String filePath, ClassId classId) {
        // Only filePath is checked for null here; the other arguments are stored exactly as given.
        CommonUtils3.requireNonNullParameter(filePath, "filePath");
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if(!(other instanceof IncompatibleVersionError)) {
            return false;
        }
        // actualVersion, expectedVersion and classId are compared by calling equals on this
        // object's value, so they must be non-null. compilerVersion, languageVersion and filePath
        // go through the null-safe helper.
        if(!this.actualVersion.equals(((IncompatibleVersionError)other).actualVersion)) {
            return false;
        }
        if(!CommonUtils3.equalsNullSafe(this.compilerVersion, ((IncompatibleVersionError)other).compilerVersion)) {
            return false;
        }
        if(!CommonUtils3.equalsNullSafe(this.languageVersion, ((IncompatibleVersionError)other).languageVersion)) {
            return false;
        }
        if(!this.expectedVersion.equals(((IncompatibleVersionError)other).expectedVersion)) {
            return false;
        }
        if(!CommonUtils3.equalsNullSafe(this.filePath, ((IncompatibleVersionError)other).filePath)) {
            return false;
        }
        return this.classId.equals(((IncompatibleVersionError)other).classId);
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // A multiply-by-31 chain in field order, where each null optional field adds 0. The last
        // step folds in filePath through combineHash and adds classId's hash, so objects that are
        // equal always hash alike.
        int v = this.actualVersion.hashCode() * 0x1F + (this.compilerVersion == null ? 0 : this.compilerVersion.hashCode());
        v = (this.languageVersion == null ? 0 : this.languageVersion.hashCode()) + v * 0x1F;
        int v1 = this.expectedVersion.hashCode();
        return this.classId.hashCode() + CollectPreferenceLogger.combineHash((v1 + v * 0x1F) * 0x1F, 0x1F, this.filePath);
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ')';
    }
}
