/*
 * Supplies the SQL to create and drop the channels table, with its column names exposed as
 * constants for code that reads or writes it.
 */
package com.evvilio.database.tables;

import com.evvilio.database.TableSchema;

public class ChannelTable extends TableSchema {

    public static final String TABLE_NAME = "gj_channels";
    public static final String COLUMN_CHANNEL_ID = "channelId";
    public static final String COLUMN_CHANNEL_NAME = "channelName";
    public static final String COLUMN_CHANNEL_INDEX = "channelIndex";
    public static final String COLUMN_IS_MY_CHANNEL = "isMychannel";
    public static final String COLUMN_IS_RECOMMENDED = "isRecommended";

    @Override
    public String createSql() {
        StringBuffer buff = new StringBuffer();
        // IF NOT EXISTS lets createSql run again against an existing database without error.
        buff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // Both channelId and channelName are UNIQUE, so the database rejects a second row
        // repeating either value.
        buff.append(COLUMN_CHANNEL_ID).append(" INT UNIQUE,");
        buff.append(COLUMN_CHANNEL_NAME).append(" TEXT UNIQUE,");
        buff.append(COLUMN_CHANNEL_INDEX).append(" INT,");
        buff.append(COLUMN_IS_MY_CHANNEL).append(" INT,");
        buff.append(COLUMN_IS_RECOMMENDED).append(" INT);");
        return buff.toString();
    }

    @Override
    public String dropSql() {
        return "DROP TABLE  IF EXISTS " + TABLE_NAME;
    }

}
