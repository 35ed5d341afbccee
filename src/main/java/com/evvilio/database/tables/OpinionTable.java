/*
 * Supplies create and drop SQL for a table of opinions, each row pairing a newsId with an integer
 * opinion type, with five type constants alongside.
 */
package com.evvilio.database.tables;

import com.evvilio.database.TableSchema;

public class OpinionTable extends TableSchema {
    public static final String TABLE_NAME = "gj_opinionls";
    public static final String COLUMN_NEWS_ID = "newsId";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final String COLUMN_OPINION_TYPE = "OpinionType";

    @Override
    public String createSql() {
        StringBuffer buff = new StringBuffer();
        buff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // newsId is not UNIQUE, so one news item can have several opinion rows; neither column
        // forbids NULL.
        buff.append(COLUMN_NEWS_ID).append(" INT,");
        buff.append(COLUMN_OPINION_TYPE).append(" INT);");
        return buff.toString();
    }

    @Override
    public String dropSql() {
        return "DROP TABLE  IF EXISTS " + TABLE_NAME;
    }
}
