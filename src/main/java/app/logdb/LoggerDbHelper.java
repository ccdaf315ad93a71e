package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.sh.qam;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import app.logconfig.DbSettings;

public class LoggerDbHelper extends qam implements DatabaseProvider {
    private final String cypherKey;
    private final boolean cypherEnabled;
    private final Context context;
    private final ConcurrentHashMap tables;

    public LoggerDbHelper(Context context, TableRegistry tableRegistry, DbSettings.DbOptions dbOptions) {
        super(context);
        this.context = context;
        this.cypherKey = CypherDbUtils.deriveKey(dbOptions.sh());
        this.cypherEnabled = dbOptions.no();
        this.tables = tableRegistry.getTables();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return no().getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return no().getWritableDatabase();
    }

    private void addCypherColumns(SQLiteDatabase database) {
        Iterator iterator = tables.values().iterator();
        while (iterator.hasNext()) {
            TableSchema table = (TableSchema) iterator.next();
            String statement = "ALTER TABLE " + table.getTableName() + " ADD COLUMN cypher_type INTEGER DEFAULT 0;";
            database.execSQL(statement);
        }
    }

    @Override
    protected boolean jdl() {
        return cypherEnabled;
    }

    @Override
    protected String lej() {
        return cypherKey;
    }

    @Override
    protected String nf() {
        return cypherKey;
    }

    @Override
    protected String qam() {
        return "AppLoggerDBOpenHelperV2";
    }

    @Override
    protected int sh() {
        return 2;
    }

    @Override
    protected void nf(SQLiteDatabase sQLiteDatabase) {
        CypherDbUtils.createTables(sQLiteDatabase, tables);
    }

    @Override
    protected void qam(SQLiteDatabase sQLiteDatabase) {
        CypherDbUtils.prepareDatabase(sQLiteDatabase);
    }

    @Override
    protected void qam(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        if (i < 2) {
            addCypherColumns(sQLiteDatabase);
        }
    }
}
