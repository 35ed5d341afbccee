/*
 * Reads and writes rows of the gj_channels table. Inserts and updates go through execWithArgs with
 * bound parameters. Reads build a SELECT string and pass it to queryChannels, which maps each
 * cursor row to a ChannelRecord by column position and capitalizes the name. Lookups by id or by
 * name return the first matching row, or null. All SQL runs on the handle held by BaseDao, which
 * reopens it if it has been closed.
 */
package com.evvilio.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.evvilio.database.BaseDao;
import com.evvilio.model.ChannelRecord;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

import java.util.ArrayList;

/**
 * 频道列表内容操作类
 *
 */
public class ChannelDao extends BaseDao {

    public ChannelDao(Context context) {
        super(context);
    }

    /**
     * 保存信息
     *
     * @param record
     */
    public void save(ChannelRecord record) {
        // The record's fields are passed in the same order as insert's parameters.
        insert(record.channelId, record.channelName, record.channelIndex,
                record.isMychannel, record.isRecommended);
    }

    /**
     * 插入一条频道表数据
     */
    public void insert(int channelId, String channelName, int channelIndex, int isMychannel, int isRecommended) {
        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO ").append("gj_channels").append('(');
        sb.append("channelId").append(',');
        sb.append("channelName").append(',');
        sb.append("channelIndex").append(',');
        sb.append("isMychannel").append(',');
        // The key column is not listed, so SQLite assigns it; queryChannels reads it back at
        // position 0.
        sb.append("isRecommended").append(") values(?,?,?,?,?)");
        Object[] bindArgs = {channelId, channelName, channelIndex, isMychannel, isRecommended};
        execWithArgs(sb.toString(), bindArgs);
    }

    public void updateMyChannel(int channelId, int isMychannel) {
        StringBuffer sb = new StringBuffer();
        sb.append("UPDATE ").append("gj_channels");
        sb.append(" SET ").append("isMychannel");
        sb.append("=? WHERE ").append("channelId");
        sb.append("=?");
        Object[] bindArgs = {isMychannel, channelId};
        execWithArgs(sb.toString(), bindArgs);
    }

    public void updateMyChannelIndex(int channelId, int isMychannel, int channelIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("UPDATE ").append("gj_channels");
        sb.append(" SET ").append("isMychannel");
        sb.append("=?,").append("channelIndex");
        sb.append("=? WHERE ").append("channelId");
        sb.append("=?");
        Object[] bindArgs = {isMychannel, channelIndex, channelId};
        execWithArgs(sb.toString(), bindArgs);
    }

    public void updateName(int channelId, String name) {
        StringBuffer sb = new StringBuffer();
        sb.append("UPDATE ").append("gj_channels");
        sb.append(" SET ").append("channelName");
        sb.append("=? WHERE ").append("channelId");
        sb.append("=?");
        Object[] bindArgs = {name, channelId};
        execWithArgs(sb.toString(), bindArgs);
    }

    /**
     * There is no WHERE clause, so every row gets the given flag and a channelIndex of 0.
     */
    public void resetMyChannel(int isMychannel) {
        StringBuffer sb = new StringBuffer();
        sb.append("UPDATE ").append("gj_channels");
        sb.append(" SET ").append("isMychannel");
        sb.append("=?,").append("channelIndex");
        sb.append("=?");
        Object[] bindArgs = {isMychannel, 0};
        execWithArgs(sb.toString(), bindArgs);
    }

    /**
     * 按是否为我的频道查找频道列表
     *
     * @param isMychannel 为null时查找全部
     * @return
     */
    public ArrayList<ChannelRecord> listMyChannels(Integer isMychannel) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("gj_channels");
        if (isMychannel != null) {
            // The flag is an int, so it is appended as text instead of bound. A null argument
            // skips the filter and returns all rows.
            sb.append(" WHERE ").append("isMychannel").append('=').append(isMychannel.intValue());
        }
        // Sorted descending, so the highest channelIndex comes first; listRecommendable sorts
        // ascending.
        sb.append(" ORDER BY ").append("channelIndex").append(" DESC");
        return queryChannels(sb.toString());
    }

    public ArrayList<ChannelRecord> listRecommendable(Integer isMychannel) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("gj_channels");
        // Rows are always filtered on isRecommended = 0. A non-null isMychannel narrows the result
        // further.
        sb.append(" WHERE ").append("isRecommended").append('=').append(0);
        if (isMychannel != null) {
            sb.append(" AND ").append("isMychannel").append('=').append(isMychannel.intValue());
        }
        sb.append(" ORDER BY ").append("channelIndex");
        return queryChannels(sb.toString());
    }

    /**
     * 根据id查找行信息
     *
     * @param channelId
     * @return
     */
    public ChannelRecord findById(int channelId) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("gj_channels");
        // There is no ORDER BY, so if several rows share channelId, which one comes first depends
        // on SQLite. A null result means either no match or a failed query.
        sb.append(" WHERE ").append("channelId").append('=').append(channelId);
        ArrayList<ChannelRecord> records = queryChannels(sb.toString());
        ChannelRecord result = null;
        if (records != null && records.size() > 0) {
            result = records.get(0);
        }
        return result;
    }

    public ChannelRecord findByName(String name) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("gj_channels");
        // 单引号转义，防止拼接出错误的SQL
        sb.append(" WHERE ").append("channelName").append("='").append(String.valueOf(name).replace("'", "''")).append("'");
        ArrayList<ChannelRecord> records = queryChannels(sb.toString());
        ChannelRecord result = null;
        if (records != null && records.size() > 0) {
            result = records.get(0);
        }
        return result;
    }

    public String findNameById(int channelId) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append("gj_channels");
        sb.append(" WHERE ").append("channelId").append('=').append(channelId);
        ArrayList<ChannelRecord> records = queryChannels(sb.toString());
        ChannelRecord result = null;
        if (records != null && records.size() > 0) {
            result = records.get(0);
        }
        // The returned name has already been capitalized by queryChannels.
        return result != null ? result.channelName : null;
    }

    /**
     * Returns null if rawQuery gives no cursor or throws. If reading fails after the list exists,
     * the rows read so far are returned, and the error is logged.
     */
    public ArrayList<ChannelRecord> queryChannels(String sql) {
        ArrayList<ChannelRecord> result = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, null);
            if (cursor != null) {
                result = new ArrayList<ChannelRecord>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ChannelRecord record = new ChannelRecord();
                    // Columns are read by position and rely on SELECT * returning _id, channelId,
                    // channelName, channelIndex, isMychannel, isRecommended in that order.
                    // Changing the table layout breaks this mapping.
                    record.id = cursor.getInt(0);
                    record.channelId = cursor.getInt(1);
                    record.channelName = capitalizeFirst(cursor.getString(2));
                    record.channelIndex = cursor.getInt(3);
                    record.isMychannel = cursor.getInt(4);
                    record.isRecommended = cursor.getInt(5);
                    result.add(record);
                }
            }
        } catch (Exception ex) {
            Logger.logException(getClass(), ex);
        } finally {
            // The cursor is closed on every path, and errors while closing are ignored.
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
     * Upper-cases only the first character, so "sports" becomes "Sports" and "eSports" becomes
     * "ESports". Strings that StringUtils.isEmpty accepts are returned unchanged.
     */
    private String capitalizeFirst(String s) {
        if (!StringUtils.isEmpty(s)) {
            int len = s.length();
            if (len > 0) {
                char first = s.charAt(0);
                if (Character.isUpperCase(first) == false) {
                    s = Character.toUpperCase(first) + s.substring(1);
                }
            }
        }
        return s;
    }

    /**
     * Removes every channel row through BaseDao.deleteAll; the table itself stays.
     */
    public void clear() {
        super.deleteAll("gj_channels");
    }

}
