/*
 * Lazily creates one process-wide manager that owns an SQLiteOpenHelper for the "gj_news.db" file
 * at schema version 1. DAOs get their handles through getDatabase. The helper's onCreate runs the
 * five CREATE statements when the file is first created, and onUpgrade calls the upgrade hook when
 * the version number rises. close() closes the helper and clears the singleton, so the next
 * getInstance call builds a new manager.
 */
package com.evvilio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvilio.database.tables.ChannelTable;
import com.evvilio.database.tables.KeywordTable;
import com.evvilio.database.tables.NewsTable;
import com.evvilio.database.tables.OpinionTable;
import com.evvilio.database.tables.ProfileTable;
import com.evvilio.util.Logger;

/**
 * 用于管理本地数据库
 *
 */
public class DatabaseManager {

    private static DatabaseManager instance = null;
    private DbOpenHelper openHelper = null;

    /**
     * 构造Manager实例
     */
    private DatabaseManager(Context ctx) {
        openHelper = new DbOpenHelper(ctx);
    }

    /**
     * 获得Manager实例
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * 获得SQLiteOpenHelper
     *
     * @return SQLiteOpenHelper
     */
    public SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /**
     * 获得读写操作的数据库对象
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getDatabase(boolean write) {
        return write ? openHelper.getWritableDatabase() : openHelper.getReadableDatabase();
    }

    /**
     * 关闭Manager实例，释放资源
     */
    public void close() {
        // DAOs that already hold this manager keep their reference after close; a later
        // getInstance returns a different manager.
        if (instance != null) {
            openHelper.close();
            instance = null;
        }
    }

    /**
     * All five statements share one try block. If one CREATE fails, the tables after it are
     * skipped and the error is only logged, so onCreate still completes.
     */
    private static void createTables(SQLiteDatabase db) {
        try {
            db.execSQL(new ChannelTable().createSql());
            db.execSQL(new NewsTable().createSql());
            db.execSQL(new OpinionTable().createSql());
            db.execSQL(new ProfileTable().createSql());
            db.execSQL(new KeywordTable().createSql());
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    /**
     * Only the channel table's drop statement runs here, and a failure is logged rather than
     * thrown.
     */
    private static void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL(new ChannelTable().dropSql());
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    private static void upgradeTables(SQLiteDatabase db) {
    }

    /**
     * 本地数据库创建与管理的实例
     *
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {

        public DbOpenHelper(Context context) {
            // The version passed here is 1. Raising it makes SQLiteOpenHelper call onUpgrade on an
            // existing file. The null factory selects the default cursor type.
            super(context, "gj_news.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.logDebug("---------------------------->Create Database.");
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.logDebug("---------------------------->Upgrade Database.");
            upgradeTables(db);
        }
    }
}
