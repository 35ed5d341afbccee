/*
 * Supplies create and drop SQL for a keyword table holding text keys with an integer type, plus
 * the column names and two type constants.
 */
package com.evvilio.database.tables;

import com.evvilio.database.TableSchema;

public class KeywordTable extends TableSchema {
    public static final String TABLE_NAME = "gj_keywords";
    public static final String COLUMN_KEY = "key";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String COLUMN_TYPE = "type";

    @Override
    public String createSql() {
        StringBuffer buff = new StringBuffer();
        buff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // Neither column is UNIQUE, so the same key may be stored more than once; both columns
        // reject NULL.
        buff.append(COLUMN_KEY).append(" TEXT NOT NULL,");
        buff.append(COLUMN_TYPE).append(" INT NOT NULL);");
        return buff.toString();
    }

    @Override
    public String dropSql() {
        return "DROP TABLE  IF EXISTS " + TABLE_NAME;
    }
}
