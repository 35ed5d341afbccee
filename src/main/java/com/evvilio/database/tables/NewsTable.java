/*
 * Supplies the SQL that creates and drops the news table and names each of its columns as a
 * constant, so inserts and queries can stay in step with the schema. Rows are keyed by an
 * autoincrement _id while newsId is kept unique, and text, dates and URLs are stored as TEXT with
 * every other value as INT.
 */
package com.evvilio.database.tables;

import com.evvilio.database.TableSchema;

public class NewsTable extends TableSchema {

    public static final String TABLE_NAME = "gj_news";
    public static final String COLUMN_NEWS_ID = "newsId";
    public static final String COFUMN_TITLE = "newsTitle";
    public static final String COFUMN_BODY = "newsBODY";
    public static final String COFUMN_CHANNEL = "newsChannel";
    /**
     * TYPE_ONE to TYPE_SIX are integer constants defined next to the newsType column; the schema
     * itself does not restrict that column to them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final String COFUMN_TYPE = "newsType";
    public static final String COFUMN_IS_SPECIAL = "newsIsSpecial";
    public static final String COFUMN_IS_LOCAL = "newsIsLocal";
    public static final String COFUMN_IS_RECOMMEND = "newsIsRecommend";
    public static final String COFUMN_IS_HOT = "newsIsHot";
    public static final String COFUMN_IS_COLLECT = "newsIsCollect";
    public static final String COFUMN_IS_UNLIKE = "newsIsUnlike";
    public static final String COFUMN_EVALUATE = "newsEvaluate";
    public static final String COFUMN_SOURCE = "newsSource";
    public static final String COFUMN_COMMENT = "newsComment";
    public static final String COFUMN_GOT_DATE = "newsGotDate";
    public static final String COFUMN_ISSUED_DATE = "newsIssuedDate";
    public static final String COFUMN_TAGS = "newsTags";
    public static final String COLUMN_URL = "newsUrl";

    /**
     * These four columns, like the picture and recommended columns below, are declared without NOT
     * NULL, so inserts may leave them out.
     */
    public static final String COFUMN_GOOD = "newsGood";
    public static final String COFUMN_BAD = "newsBad";
    public static final String COFUMN_READED = "newsReaded";
    public static final String COFUMN_READED_COUNT = "newsReadedCount";

    public static final String COLUMN_PICTURE_URL1 = "pictureUrl1";
    public static final String COLUMN_PICTURE_URL2 = "pictureUrl2";
    public static final String COLUMN_PICTURE_URL3 = "pictureUrl3";
    public static final String COLUMN_RECOMMENDED = "recommended";


    /**
     * Builds one CREATE TABLE statement; each column appears once, and the last definition ends
     * with ");" in place of a comma, so a column added at the end must take over that terminator.
     */
    @Override
    public String createSql() {
        StringBuffer buff = new StringBuffer();
        buff.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
        buff.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        // newsId is UNIQUE, so storing the same news item twice fails and does not create a
        // duplicate row.
        buff.append(COLUMN_NEWS_ID).append(" INT UNIQUE,");
        // Only newsTitle, newsGotDate and newsUrl are NOT NULL; an insert lacking any of them is
        // rejected.
        buff.append(COFUMN_TITLE).append(" TEXT NOT NULL,");
        buff.append(COFUMN_BODY).append(" TEXT,");
        buff.append(COFUMN_CHANNEL).append(" INT,");
        buff.append(COFUMN_TYPE).append(" INT,");
        buff.append(COFUMN_IS_SPECIAL).append(" INT,");
        buff.append(COFUMN_IS_LOCAL).append(" INT,");
        buff.append(COFUMN_IS_RECOMMEND).append(" INT,");
        buff.append(COFUMN_IS_HOT).append(" INT,");

        buff.append(COFUMN_IS_COLLECT).append(" INT,");
        buff.append(COFUMN_IS_UNLIKE).append(" INT,");

        buff.append(COFUMN_EVALUATE).append(" INT,");

        buff.append(COFUMN_SOURCE).append(" TEXT,");
        buff.append(COFUMN_COMMENT).append(" INT,");
        // Dates are stored as TEXT, so ordering on them compares strings, not numbers.
        buff.append(COFUMN_GOT_DATE).append(" TEXT NOT NULL,");
        buff.append(COFUMN_ISSUED_DATE).append(" TEXT,");
        buff.append(COFUMN_TAGS).append(" TEXT,");
        buff.append(COLUMN_URL).append(" TEXT NOT NULL,");
        buff.append(COFUMN_GOOD).append(" INT,");
        buff.append(COFUMN_BAD).append(" INT,");
        buff.append(COFUMN_READED).append(" INT,");
        buff.append(COFUMN_READED_COUNT).append(" INT,");
        buff.append(COLUMN_PICTURE_URL1).append(" TEXT,");
        buff.append(COLUMN_PICTURE_URL2).append(" TEXT,");
        buff.append(COLUMN_PICTURE_URL3).append(" TEXT,");
        buff.append(COLUMN_RECOMMENDED).append(" INT);");

        return buff.toString();
    }

    @Override
    public String dropSql() {
        return "DROP TABLE  IF EXISTS " + TABLE_NAME;
    }
}
