package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function0;

/**
 * Compiles the shared statement of a SharedSQLiteStatement the first time it is needed.
 */
public final class StatementInitializer implements Function0<SupportSQLiteStatement> {
    private final SharedSQLiteStatement sharedStatement;

    public StatementInitializer(SharedSQLiteStatement sharedStatement) {
        this.sharedStatement = sharedStatement;
    }

    @Override
    public SupportSQLiteStatement invoke() {
        return SharedSQLiteStatement.createNewStatement(sharedStatement);
    }
}
