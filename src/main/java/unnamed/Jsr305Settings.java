/*
 * Value object holding a global and a migration ReportLevel plus a map of per-annotation levels,
 * which this constructor always sets to EmptyMap.INSTANCE. allIgnore is computed once at
 * construction and is true only when both levels are IGNORE. equals, hashCode and toString use the
 * two levels and the map but skip allIgnore, since it is derived from them.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {

    public final ReportLevel globalLevel;

    public final ReportLevel migrationLevel;

    public final Map userDefinedLevels;

    public final boolean allIgnore;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.userDefinedLevels = EmptyMap.INSTANCE;
        this.allIgnore = globalLevel == ReportLevel.IGNORE && migrationLevel == ReportLevel.IGNORE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Jsr305Settings)) {
            return false;
        }
        Jsr305Settings that = (Jsr305Settings) other;
        if (this.globalLevel != that.globalLevel) {
            return false;
        }
        if (this.migrationLevel != that.migrationLevel) {
            return false;
        }
        if (!CommonUtils3.equalsNullSafe(this.userDefinedLevels, that.userDefinedLevels)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.globalLevel.hashCode() * 31;
        ReportLevel migrationLevel = this.migrationLevel;
        // A null migrationLevel contributes 0 here. globalLevel is dereferenced directly above, so
        // a null globalLevel throws NullPointerException.
        int result2 = (result + (migrationLevel == null ? 0 : migrationLevel.hashCode())) * 31;
        Map map = this.userDefinedLevels;
        return result2 + map.hashCode();
    }

    @Override
    public final String toString() {
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.userDefinedLevels + ")";
    }
}
