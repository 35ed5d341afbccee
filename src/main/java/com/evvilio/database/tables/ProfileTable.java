/*
 * Supplies create and drop SQL for a key/value table in which both key and value are required
 * text.
 */
package com.evvilio.database.tables;

import com.evvilio.database.TableSchema;

public class ProfileTable extends TableSchema {

    public static final String TABLE_NAME = "gj_profiles";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    @Override
    public String createSql() {
        StringBuffer buff = new StringBuffer();
        buff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // key has no UNIQUE constraint, so the schema alone allows several rows with the same key.
        buff.append(COLUMN_KEY).append(" TEXT NOT NULL,");
        buff.append(COLUMN_VALUE).append(" TEXT NOT NULL);");
        return buff.toString();
    }

    @Override
    public String dropSql() {
        return "DROP TABLE  IF EXISTS " + TABLE_NAME;
    }

}
