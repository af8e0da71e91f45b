/*
 * Adapts the ValueWriter interface onto an SQLiteProgram's bind methods, so that statement
 * arguments written through the interface are bound to the delegate, which is closed through
 * close.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements ValueWriter {
    public final SQLiteProgram delegate;

    public SqliteProgramBinder(SQLiteProgram delegate) {
        CommonUtils3.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override // unnamed.ValueWriter
    public final void writeDouble(double value, int index) {
        // The interface passes the value first and the index second, while bindDouble takes the
        // index first. Bind indexes are 1-based in SQLite.
        this.delegate.bindDouble(index, value);
    }

    @Override // unnamed.ValueWriter
    public final void writeInt(int i) {
        // Binds SQL NULL at index i.
        this.delegate.bindNull(i);
    }

    @Override // unnamed.ValueWriter
    public final void close() {
        this.delegate.close();
    }

    @Override // unnamed.ValueWriter
    public final void writeString(int i, String str) {
        // A null value fails the parameter check before anything is bound.
        CommonUtils3.checkNotNullParameter(str, "value");
        this.delegate.bindString(i, str);
    }

    @Override // unnamed.ValueWriter
    public final void writeLong(int index, long value) {
        this.delegate.bindLong(index, value);
    }

    @Override // unnamed.ValueWriter
    public final void writeBytes(int i, byte[] bArr) {
        this.delegate.bindBlob(i, bArr);
    }
}
