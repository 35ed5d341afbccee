/*
 * Records which opinion type was given to each news item as (newsId, OpinionType) rows in the
 * gj_opinionls table, using the inherited BaseDao statement and query helpers. Inserts do not
 * check for an existing pair; callers use exists to test for one, and deleteOpinion and
 * clearOpinions remove rows.
 */
package com.evvilio.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.evvilio.util.Logger;
import com.evvilio.database.BaseDao;
import com.evvilio.model.IntPairRecord;

/**
 * 新闻评论DAO
 */
public class OpinionDao extends BaseDao
{

    public OpinionDao(Context context)
	{
		super(context);
	}
    
    public void insert(final IntPairRecord opinion)
    {
    	// valueOne is taken as the news id and valueTwo as the opinion type.
    	insertOpinion(opinion.valueOne, opinion.valueTwo);
    }

    /**
     * 插入新闻的评论信息
     * 
     * @param newsId
     * @param opinionType
     */
    public void insertOpinion(int newsId, int opinionType)
    {
    	StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO ").append("gj_opinionls").append('(');
		sql.append("newsId").append(',');
		sql.append("OpinionType")
		   .append(") values(?,?)");
		
    	// Calling this twice with the same pair stores two rows.
    	Object[] args = new Object[] {newsId, opinionType};
		execWithArgs(sql.toString(), args);
    }

    /**
     * 删除新闻的评论信息
     * 
     * @param newsId
     * @param opinionType
     */
    public void deleteOpinion(int newsId, int opinionType)
    {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM ").append("gj_opinionls")
        	.append(" WHERE ").append("newsId");
        	sql.append("=? AND ").append("OpinionType").append("=?");

        // Deletes every row matching both values, so duplicates from repeated inserts go together.
        Object[] args = new Object[] {newsId, opinionType};
        execWithArgs(sql.toString(), args);
    }

    /**
     * 判断表“评论”中，是否有相应的那条新闻
     * 
     * @param newsid
     * @param opinion
     * @return
     */
    public boolean exists(int newsid, int opinion)
    {
        Cursor cursor = null;
        // Stays false when the query fails, the same result as when no pair is stored.
        boolean ret = false;

        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("gj_opinionls")
               .append(" WHERE ").append("newsId");
            sql.append("=").append(newsid)
               .append(" AND ").append("OpinionType");
            sql.append("=").append(opinion);
            
            cursor = rawQuery(sql.toString(), null);

            if (cursor != null && cursor.moveToNext())
            {
                ret = true;
            }
        }
        catch (Exception e)
        {
            Logger.logException(this.getClass(), e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            catch (Exception e)
            {
            }
        }

        return ret;
    }
    
	/**
	 * Removes every opinion for every news item.
	 */
	public void clearOpinions()
	{
		super.deleteAll("gj_opinionls");
	}
    
}
