/*
 * Holds the JSR-305 settings and a derived disabled flag. It builds a shared DEFAULT whose global
 * report level depends on whether the current Version has reached the schedule's since-version.
 */
package unnamed;

public final class JavaTypeEnhancementState {
    public static final StateCompanion Companion = new StateCompanion(null);
    public static final JavaTypeEnhancementState DEFAULT;
    public final Jsr305Settings jsr305State;
    public final boolean disabled;

    static {
        Jsr305Settings jsr305Settings;
        Version version = Version.CURRENT;
        Jsr305LevelSchedule schedule = NullabilityAnnotations.JSR305_LEVELS;
        Version version2 = schedule.sinceVersion;
        ReportLevel globalLevel;
        // A null since-version, or a since-version whose code is above the current one, keeps the
        // earlier level; e.g. since 7 and current 5 give 7-5=2>0, so levelBefore.
        if (version2 == null || version2.code - version.code > 0) {
            globalLevel = schedule.levelBefore;
        } else {
            globalLevel = schedule.levelAfter;
        }
        // WARN leaves the migration level null; any other global level is reused as the migration
        // level.
        ReportLevel migrationLevel = globalLevel != ReportLevel.WARN ? globalLevel : null;
        jsr305Settings = new Jsr305Settings(globalLevel, migrationLevel);
        DEFAULT = new JavaTypeEnhancementState(jsr305Settings);
    }

    public JavaTypeEnhancementState(Jsr305Settings jsr305Settings) {
        ReportLevelLookup lookup = ReportLevelLookup.DEFAULT;
        this.jsr305State = jsr305Settings;
        // Disabled when the settings ignore everything, or when the default lookup reports IGNORE
        // for the nullability annotation name.
        this.disabled = jsr305Settings.allIgnore || lookup.levelFor(NullabilityAnnotations.ANNOTATION_NAME) == ReportLevel.IGNORE;
    }

    @Override
    public final String toString() {
        return "JavaTypeEnhancementState(jsr305=" + this.jsr305State + ", getReportLevelForAnnotation=" + ReportLevelLookup.DEFAULT + ')';
    }
}
