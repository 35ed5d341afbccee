/*
 * Abstract table description: subclasses supply the CREATE and DROP SQL that DatabaseManager runs,
 * and share the "_id" key column name and two integer flag constants.
 */
package com.evvilio.database;

/**
 * 数据库表Schema基类
 */
public abstract class TableSchema {

    public static final String idColumn = "_id";

    public static final int typeZero = 0;
    public static final int typeOne = 1;

    public abstract String createSql();

    public abstract String dropSql();
}
