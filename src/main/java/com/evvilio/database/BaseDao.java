/*
 * Wraps a shared writable SQLite handle taken from the DatabaseManager singleton and gives
 * subclasses helpers to run statements and queries. Each exec, execWithArgs and rawQuery call
 * first fetches the handle again if it is null or no longer open, then runs its SQL. The exec
 * helpers retry once when SQLite throws an IllegalStateException whose message mentions "not open"
 * or "close", and rethrow any other. rawQuery retries only on "close" and otherwise returns null
 * instead of throwing. close() leaves db null, so the next helper call fetches a fresh handle.
 */
package com.evvilio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvilio.util.Logger;

public class BaseDao {
    protected DatabaseManager helper;
    protected SQLiteDatabase db;
    protected Context context;

    public BaseDao(Context context) {
        helper = DatabaseManager.getInstance(context);
        // The constructor fetches the handle at once. Passing true asks for the writable database.
        db = helper.getDatabase(true);
        Logger.logVerbose("BaseDao getDb " + this.getClass().getName());
        this.context = context;

    }

    /**
     * Closing errors are logged, not thrown, so db is set to null either way. SQLiteOpenHelper
     * caches one database object, so this can also close the handle that other DAOs hold; their
     * helpers reopen it on their next call.
     */
    public void close() {
        try {
            Logger.logVerbose("BaseDao closing..." + this.getClass().getName());
            db.close();
            Logger.logVerbose("BaseDao closed." + this.getClass().getName());
        } catch (Exception ex) {
            Logger.logException(getClass(), ex);
        }
        db = null;
    }

    /**
     * Unlike the helpers below, update does no reopen check, so db must already be open.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public void execWithArgs(String sql, Object[] bindArgs) {
        // Reopen before running, so a DAO keeps working after close() or after another DAO closed
        // the shared handle.
        if (db == null || db.isOpen() == false) {
            db = null;
            db = helper.getDatabase(true);
            Logger.logVerbose("BaseDao regetDB " + this.getClass().getName());
        }
        try {
            db.execSQL(sql, bindArgs);
        } catch (IllegalStateException ex) {
            String message = ex.getMessage();
            if (message != null) {
                // Either wording counts as a closed handle. The retry runs only once, and its own
                // failure propagates to the caller.
                if (message.indexOf("not open") != -1 || message.indexOf("close") != -1) {
                    Logger.logVerbose("BaseDao regetDB " + this.getClass().getName());
                    db = helper.getDatabase(true);
                    db.execSQL(sql, bindArgs);
                    return;
                }
            }
            // Any other IllegalStateException, or one with a null message, reaches the caller
            // unchanged.
            throw ex;
        }
    }

    public void exec(String sql) {
        if (db == null || db.isOpen() == false) {
            db = null;
            db = helper.getDatabase(true);
            Logger.logVerbose("BaseDao regetDB " + this.getClass().getName());
        }
        try {
            db.execSQL(sql);
        } catch (IllegalStateException ex) {
            String message = ex.getMessage();
            if (message != null) {
                if (message.indexOf("not open") != -1 || message.indexOf("close") != -1) {
                    Logger.logVerbose("BaseDao regetDB " + this.getClass().getName());
                    db = helper.getDatabase(true);
                    db.execSQL(sql);
                    return;
                }
            }
            throw ex;
        }
    }

    /**
     * Returns null when the query fails and no retry is made. Callers must check for null and must
     * close the cursor they get.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        if (db == null || db.isOpen() == false) {
            db = null;
            db = helper.getDatabase(true);
            Logger.logVerbose("BaseDao rawQuery " + this.getClass().getName());
        }
        try {
            cursor = db.rawQuery(sql, selectionArgs);
        } catch (IllegalStateException ex) {
            String message = ex.getMessage();
            if (message != null) {
                // Only "close" is matched here. Any other message, or a null one, is swallowed,
                // and cursor stays null.
                if (message.indexOf("close") != -1) {
                    Logger.logVerbose("BaseDao rawQuery2 " + this.getClass().getName());
                    db = null;
                    db = helper.getDatabase(true);
                    cursor = db.rawQuery(sql, selectionArgs);
                }
            }
        }
        return cursor;
    }

    public DatabaseManager getHelper() {
        return helper;
    }

    /**
     * Returns null after close() until a helper call reopens the handle.
     */
    public SQLiteDatabase getDatabase() {
        return db;
    }


    /**
     * The table name is joined into the SQL as is, and no arguments are bound. The rows are
     * removed but the table stays.
     */
    public void deleteAll(String table) {
        exec("delete from ".concat(table));
    }
}
