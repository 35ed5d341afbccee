/*
 * Stores keywords in gj_keywords as key and type pairs. insert and delete bind their parameters,
 * while lookups embed the key as an escaped, quoted literal and read columns by position. replace
 * deletes a matching key and type row before inserting, and replaceAll applies replace to each
 * list item one by one, with no transaction. Lookup failures are logged and turn into null or
 * false.
 */
package com.evvilio.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.evvilio.database.BaseDao;
import com.evvilio.model.KeywordRecord;
import com.evvilio.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词内容操作类
 *
 */
public class KeywordDao extends BaseDao {

    public KeywordDao(Context context) {
        super(context);
    }

    /**
     * 保存信息
     *
     * @param record
     */
    public void save(KeywordRecord record) {
        // Only key and type are written; the record's id is not stored.
        insert(record.key, record.type);
    }

    /**
     * 保存信息
     */
    public void insert(String keyword, int type) {
        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO ").append("gj_keywords").append('(');
        sb.append("key").append(',');
        // The key column is left out, so SQLite assigns it.
        sb.append("type").append(") values(?,?)");
        Object[] bindArgs = {keyword, type};
        execWithArgs(sb.toString(), bindArgs);
    }

    /**
     * exists matches the key under any type, but delete needs both key and type to match. Example:
     * with ("a",0) stored, replace("a",1) deletes nothing and inserts, leaving ("a",0) and
     * ("a",1). If the lookup fails, exists returns false and the insert still runs.
     */
    public void replace(String keyword, int type) {
        if (exists(keyword)) {
            delete(keyword, type);
        }
        insert(keyword, type);
    }

    public void delete(String keyword, int type) {
        StringBuffer sb = new StringBuffer();
        sb.append("DELETE FROM ").append("gj_keywords");
        sb.append(" WHERE ").append("key").append("=? AND ").append("type").append(" =?");
        Object[] bindArgs = {keyword, type};
        execWithArgs(sb.toString(), bindArgs);
    }

    /**
     * Returns column 2 of the first matching row as a string. It returns null when nothing
     * matches, the cursor is null, or the query throws.
     */
    public String findValueByKey(String key) {
        String result = null;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * FROM ").append("gj_keywords");
            // 单引号转义，防止拼接出错误的SQL
            sb.append(" WHERE ").append("key").append("='").append(String.valueOf(key).replace("'", "''")).append("'");
            cursor = rawQuery(sb.toString(), null);
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(2);
            }
        } catch (Exception ex) {
            Logger.logException(getClass(), ex);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * Returns false both when no row has this key and when the query fails.
     */
    public boolean exists(String key) {
        boolean result = false;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * FROM ").append("gj_keywords");
            // 单引号转义，防止拼接出错误的SQL
            sb.append(" WHERE ").append("key").append("='").append(String.valueOf(key).replace("'", "''")).append("'");
            cursor = rawQuery(sb.toString(), null);
            if (cursor != null && cursor.moveToNext()) {
                result = true;
            }
        } catch (Exception ex) {
            Logger.logException(getClass(), ex);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * A null list does nothing. A null type throws NullPointerException at unboxing if the list
     * has at least one item, after no rows have changed.
     */
    public void replaceAll(List<String> keywords, Integer type) {
        if (keywords != null) {
            for (int i = 0, len = keywords.size(); i < len; i++) {
                replace(keywords.get(i), type.intValue());
            }
        }
    }

    /**
     * 根据类型查找关键词
     *
     * @param type
     * @return
     */
    public ArrayList<String> listByType(Integer type) {
        // Returns column 1 of every row with the given type, or null when the cursor is null or
        // the query fails.
        ArrayList<String> result = null;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * FROM ").append("gj_keywords");
            // type.intValue() runs inside the try block, so a null type is caught and logged, and
            // the method returns null.
            sb.append(" WHERE ").append("type").append('=').append(type.intValue());
            cursor = rawQuery(sb.toString(), null);
            if (cursor != null) {
                result = new ArrayList<String>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(1));
                }
            }
        } catch (Exception ex) {
            Logger.logException(getClass(), ex);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
        return result;
    }


    /**
     * Removes every keyword row through BaseDao.deleteAll; the table itself stays.
     */
    public void clear() {
        super.deleteAll("gj_keywords");
    }

}
