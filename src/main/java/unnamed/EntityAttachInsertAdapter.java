package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inserts (or replaces) the rows of one table, chosen by kind: 0 attachment, 2 device_sync, 3
 * item_set_mapping, 4 item_set, 5 related_memory_mapping, 6 memory_attach, 8 note, 9
 * personal_info, 10 personal_info_property, 16 workspace, 17 workspace_item; any other kind
 * inserts a WorkSpec. The INSERT names
 * the columns in the order of the table's update statement (EntityWriteAdapter), and the row is
 * bound by that adapter, so insert and update always bind a row the same way. A new row's
 * generated id of 0 is stored as NULL, so SQLite assigns the next one.
 */
public final class EntityAttachInsertAdapter extends EntityInsertionAdapter<Object> {
    private static final Pattern UPDATE = Pattern.compile("UPDATE OR ABORT (`\\w+`) SET (.*) WHERE .*");

    public final int kind;
    /** The table's update adapter; its binding covers the inserted columns first. */
    private final EntityWriteAdapter binder;
    private final String table;
    private final String[] columns;

    public EntityAttachInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.binder = new EntityWriteAdapter(database, updateKind(kind));
        Matcher m = UPDATE.matcher(binder.createQuery());
        if (!m.matches()) {
            throw new IllegalArgumentException("no table for insert kind " + kind);
        }
        this.table = m.group(1);
        this.columns = m.group(2).replace(" = ?", "").split(",");
    }

    private static int updateKind(int kind) {
        switch (kind) {
            case 0:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 3;
            case 5:
                return 6;
            case 6:
                return 5;
            case 8:
                return 8;
            case 9:
                return 10;
            case 10:
                return 12;
            case 16:
                return 14;
            case 17:
                return 15;
            default:
                // Any other kind inserts into WorkSpec, the default table of EntityWriteAdapter.
                return -1;
        }
    }

    @Override
    public String createQuery() {
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(table).append(" (")
                .append(String.join(",", columns)).append(") VALUES (");
        for (int i = 0; i < columns.length; i++) {
            boolean generatedId = i == 0 && ("`_id`".equals(columns[0]) || "`personal_info_property`".equals(table));
            sql.append(i == 0 ? "" : ",").append(generatedId ? "nullif(?, 0)" : "?");
        }
        return sql.append(")").toString();
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        binder.bind(new LeadingArguments(statement, columns.length), entity);
    }

    /** Passes on the bindings of the first count arguments and drops the update's key argument. */
    private static final class LeadingArguments implements SupportSQLiteStatement {
        private final SupportSQLiteStatement statement;
        private final int count;

        LeadingArguments(SupportSQLiteStatement statement, int count) {
            this.statement = statement;
            this.count = count;
        }

        @Override
        public void bindNull(int index) {
            if (index <= count) {
                statement.bindNull(index);
            }
        }

        @Override
        public void bindLong(int index, long value) {
            if (index <= count) {
                statement.bindLong(index, value);
            }
        }

        @Override
        public void bindDouble(int index, double value) {
            if (index <= count) {
                statement.bindDouble(index, value);
            }
        }

        @Override
        public void bindString(int index, String value) {
            if (index <= count) {
                statement.bindString(index, value);
            }
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            if (index <= count) {
                statement.bindBlob(index, value);
            }
        }

        @Override
        public void clearBindings() {
            statement.clearBindings();
        }

        @Override
        public void close() throws java.io.IOException {
            statement.close();
        }

        @Override
        public void execute() {
            statement.execute();
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public long simpleQueryForLong() {
            return statement.simpleQueryForLong();
        }

        @Override
        public String simpleQueryForString() {
            return statement.simpleQueryForString();
        }
    }
}
