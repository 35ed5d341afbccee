/*
 * Stores and reads news items in the gj_news table through the inherited BaseDao helpers
 * execWithArgs, rawQuery and deleteAll. Writes go through insertNews or updateField with
 * positional arguments. Reads build SELECT strings; full-row reads share queryNews, which maps
 * each row by column position into a NewsItem and resolves its channel name through ChannelDao.
 * The list queries page backwards: results are sorted by id descending, and a caller passes the
 * smallest id it already holds as lastId to get the next older batch. On every read the evaluate
 * column becomes the isUp and isDown flags.
 */
package com.evvilio.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.evvilio.util.Logger;
import com.evvilio.database.BaseDao;
import com.evvilio.model.NewsItem;

import java.util.ArrayList;

public class NewsDao extends BaseDao
{

	public NewsDao(Context context)
	{
		super(context);
	}
	
	/**
	 * Maps item fields onto insertNews parameters in column order: collect feeds newsIsCollect,
	 * searchTag feeds newsTags, and imageUrl1 to imageUrl3 feed pictureUrl1 to pictureUrl3.
	 */
	public void insert(final NewsItem item) 
	{
		insertNews
		(
		  item.id, item.title, item.body, item.channel, item.type, item.isSpecial, item.isLocal, item.isRecommend,
		  item.isHot, item.collect, item.isUnlike, item.evaluate, item.source, item.comment, item.gotDate, item.issuedDate, item.searchTag, item.url, 
		  item.good, item.bad, item.readed, item.readedCount, item.imageUrl1, item.imageUrl2, item.imageUrl3, item.recommended
		);
	}

	
	public void insertNews
	(
	  int id, String title, String body, int channel, 
	  int type, int isSpecial, int isLocal, int isRecommend, int isHot, int isCollect, 
	  int isUnlike, int evaluate, String source, int comment, String gotDate,
	  String issuedDate, String tags, String url, int good, int bad, int readed, int readedCount,
	  String pictureUrl1, String pictureUrl2, String pictureUrl3, int recommended
	)
	{
		// The statement lists 26 columns and 26 placeholders, and values are matched to
		// placeholders by position, so the args array below must keep exactly this order.
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO ").append("gj_news").append('(');
		sql.append("newsId")          .append(',');
		sql.append("newsTitle")       .append(',');
		sql.append("newsBODY")        .append(',');
		sql.append("newsChannel")     .append(',');
		sql.append("newsType")        .append(',');
		sql.append("newsIsSpecial")   .append(',');
		sql.append("newsIsLocal")     .append(',');
		sql.append("newsIsRecommend") .append(',');
		sql.append("newsIsHot")       .append(',');
		sql.append("newsIsCollect")   .append(',');
		sql.append("newsIsUnlike")    .append(',');
		sql.append("newsEvaluate")    .append(',');
		sql.append("newsSource")      .append(',');
		sql.append("newsComment")     .append(',');
		sql.append("newsGotDate")     .append(',');
		sql.append("newsIssuedDate")  .append(',');
		sql.append("newsTags")        .append(',');
		sql.append("newsUrl")         .append(',');
		sql.append("newsGood")        .append(',');
		sql.append("newsBad")         .append(',');
		sql.append("newsReaded")      .append(',');
		sql.append("newsReadedCount") .append(',');
		sql.append("pictureUrl1")     .append(',');
		sql.append("pictureUrl2")     .append(',');
		sql.append("pictureUrl3")     .append(',');
		sql.append("recommended")
		   .append(") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		// title is trimmed, so a null title throws NullPointerException before anything is
		// written; the other strings are passed as given.
		Object[] args = new Object[] 
		{
			id, title.trim(), body, channel, 
			type, isSpecial, isLocal, isRecommend, isHot, isCollect, 
			isUnlike, evaluate, source, comment, gotDate,
			issuedDate, tags, url, good, bad, readed, readedCount,
			pictureUrl1, pictureUrl2, pictureUrl3, recommended
		};
		
		execWithArgs(sql.toString(), args);
	}
	
	/**
	 * queryCollected lists only rows whose newsIsCollect equals 1, and getCollect and loadNews
	 * read the value back.
	 */
	public void setCollect(final int id, final int value)
	{
		updateField("newsIsCollect", id, value);
	}
	
	/**
	 * queryByChannel skips rows whose newsIsUnlike is 1, so setting 1 hides the item from channel
	 * lists.
	 */
	public void setUnlike(final int id, final int value)
	{
		updateField("newsIsUnlike", id, value);
	}

	/**
	 * Reads map a stored 1 to isUp and a stored 2 to isDown; any other value clears both flags.
	 */
	public void setEvaluate(final int id, final int value)
	{
		updateField("newsEvaluate", id, value);
	}
	
	public void setReaded(final int id, final int value)
	{
		updateField("newsReaded", id, value);
	}

	public void setReadedCount(final int id, final int value)
	{
		updateField("newsReadedCount", id, value);
	}
	
	/**
	 * Only value and id are bound; field is concatenated into the statement, so it must be a
	 * column name, as the setters above pass. Example: updateField("newsReaded", 42, 1) runs
	 * UPDATE gj_news SET newsReaded=? WHERE newsId=? with args {1, 42}.
	 */
	public void updateField(String field, int id, int value)
	{
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE ").append("gj_news");
		sql.append(" SET ").append(field);
		sql.append("=? WHERE ").append("newsId");
		sql.append("=?");
		Object[] args = new Object[] {value, id};
		execWithArgs(sql.toString(), args);
	}

	/**
	 * Returns 0 both when no row has this newsId and when the query fails, the same value as an
	 * uncollected item.
	 */
	public int getCollect(final int id)
	{
		int collect = 0;
		Cursor cursor = null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ").append("newsIsCollect")
		   .append(" FROM ").append("gj_news");
		sql.append(" WHERE ").append("newsId").append('=').append(id);
		
		try
		{
			cursor = rawQuery(sql.toString(), null);
			if (cursor != null && cursor.moveToNext())
			{
				collect = cursor.getInt(0);
			}
		}
		catch (Exception e)
		{
			Logger.logException(this.getClass(), e);
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e2)
				{
				}
			}
		}
		
		return collect;
	}
	
	/**
	 * Refreshes only the user-state fields of an existing item. If no row matches or the query
	 * fails, item is left unchanged. item.evaluate itself is not set; only isUp and isDown are
	 * derived from the stored value.
	 */
	public void loadNews(int id, NewsItem item)
	{
		Cursor cursor = null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ").append("newsIsCollect")
		           .append(',').append("newsEvaluate") 
		           .append(',').append("newsReaded")
		           .append(',').append("newsReadedCount")
		   .append(" FROM "  ).append("gj_news");
		sql.append(" WHERE " ).append("newsId").append('=').append(id);
		
		try
		{
			cursor = rawQuery(sql.toString(), null);
			if (cursor != null && cursor.moveToNext())
			{
				item.collect = cursor.getInt(0);
				int evaluate = cursor.getInt(1);
				// Example: a stored evaluate of 2 gives isUp 0 and isDown 1, and 0 gives both 0.
				item.isUp = (evaluate == 1) ? 1 : 0;
				item.isDown = (evaluate == 2) ? 1 : 0;
				item.readed = cursor.getInt(2);
				item.readedCount = cursor.getInt(3);
			}
		}
		catch (Exception e)
		{
			Logger.logException(this.getClass(), e);
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e2)
				{
				}
			}
		}
	}
	
	public boolean isEmpty() 
	{
		// Starting at true means a failed query or a missing result row also reports the table as
		// empty.
		boolean empty = true;
		Cursor cursor = null;
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT COUNT(newsId) ")
		   .append(" FROM ").append("gj_news");
		
		try
		{
			cursor = rawQuery(sql.toString(), null);
			if (cursor != null && cursor.moveToNext())
			{
				int count = cursor.getInt(0);
				Logger.logDebug("Count----------->"+count);
				empty = count > 0 ? false : true;
			}
		} 
		catch (Exception e)
		{
			Logger.logException(this.getClass(), e);
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception ignore)
				{
				}
			}
		}
		
		return empty;
	}
	
	/**
	 * A null channel means all channels, and a null lastId starts from the newest row; lastId is
	 * an exclusive upper bound on newsId. Example: channel 3, lastId 500, number 20 builds SELECT
	 * * FROM gj_news WHERE newsChannel=3 AND newsId<500 AND newsIsUnlike<>1 ORDER BY newsId DESC
	 * LIMIT 0,20.
	 */
	public ArrayList<NewsItem> queryByChannel(Integer channel, Integer lastId, int number) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ").append("gj_news");
		// exists records whether WHERE has been written, so each later condition either opens the
		// clause or joins it with AND.
		boolean exists = false;

		if (channel != null) 
		{
			sb.append(" WHERE ").append("newsChannel").append('=').append(channel.intValue());
			exists = true;
		}

		if (lastId != null) 
		{
			if (exists) 
			{
				sb.append(" AND ");
			}
			else 
			{
				sb.append(" WHERE ");
			}
			sb.append("newsId").append('<').append(lastId.intValue());
			exists = true;
		}
		
		// 已经移除的新闻不显示
		sb.append(exists ? " AND " : " WHERE ").append("newsIsUnlike").append("<>").append(1);

		// The descending order makes lastId paging work: the last item of a page has the smallest
		// newsId, and that id bounds the next call.
		sb.append(" ORDER BY ").append("newsId").append(" DESC");
		sb.append(" LIMIT 0,").append(number);

		return queryNews(sb.toString());
	}

	public ArrayList<NewsItem> queryCollected(Integer lastId, int number) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ").append("gj_news");
		
		sb.append(" WHERE ").append("newsIsCollect").append('=').append(1);

		if (lastId != null) 
		{
			sb.append(" AND ").append("newsId").append('<').append(lastId.intValue());
		}
		sb.append(" ORDER BY ").append("newsId").append(" DESC ");
		sb.append(" LIMIT 0,").append(number);

		return queryNews(sb.toString());
	}

	/**
	 * Pages and sorts on the _id column rather than on newsId, so lastId here must be an _id
	 * value.
	 */
	public ArrayList<NewsItem> queryRecommended(Integer lastId, int number) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ").append("gj_news");

		sb.append(" WHERE ").append("recommended").append('=').append(1);

		if (lastId != null) 
		{
			sb.append(" AND ").append("_id").append('<').append(lastId.intValue());
		}
		sb.append(" ORDER BY ").append("_id").append(" DESC ");
		sb.append(" LIMIT 0,").append(number);
		return queryNews(sb.toString());
	}

	/**
	 * Returns the row in the channel with the largest _id below lastId, or null when none matches
	 * or the query fails. Both arguments are unboxed, so neither may be null.
	 */
	public NewsItem queryLatest(Integer lastId, Integer channel) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ").append("gj_news");
		sb.append(" WHERE ").append("newsChannel").append('=').append(channel.intValue());
		sb.append(" AND ").append("_id").append('<').append(lastId.intValue());
		sb.append(" ORDER BY ").append("_id").append(" DESC ");
		sb.append(" LIMIT 0,1");

		ArrayList<NewsItem> items = queryNews(sb.toString());
		return (items != null && items.size() > 0) ? items.get(0) : null;
	}
	
	/**
	 * Reads columns by position from SELECT *: index 0 goes to rowId, and indexes 1 to 26 follow
	 * the column order insertNews writes, so a table layout change must be mirrored here. Returns
	 * null if rawQuery throws or gives no cursor; if a row fails mid-loop, the rows read so far
	 * are returned.
	 */
	private ArrayList<NewsItem> queryNews(String sql)
	{
		Cursor cursor = null;
		ArrayList<NewsItem> items = null;
		
		try
		{
			cursor = rawQuery(sql, null);
			if (cursor != null)
			{
				// One ChannelDao serves the whole result set, with one name lookup per row.
				ChannelDao dao = new ChannelDao(context);
				items = new ArrayList<NewsItem>(cursor.getCount());
				while (cursor.moveToNext()) 
				{
					NewsItem item = new NewsItem();
					item.rowId = cursor.getInt(0);
					item.id = cursor.getInt(1);
					item.body = cursor.getString(3);
					item.channel = cursor.getInt(4);
					item.channelName = dao.findNameById(item.channel);
					item.title = cursor.getString(2);
					item.type = cursor.getInt(5);
					item.isSpecial = cursor.getInt(6);
					item.isLocal = cursor.getInt(7);
					item.isRecommend = cursor.getInt(8);
					item.isHot = cursor.getInt(9);
					item.collect = cursor.getInt(10);
					item.isUnlike = cursor.getInt(11);
					item.evaluate = cursor.getInt(12);
					item.source = cursor.getString(13);
					item.comment = cursor.getInt(14);
					item.gotDate = cursor.getString(15);
					item.issuedDate = cursor.getString(16);
					item.searchTag = cursor.getString(17);
					item.url = cursor.getString(18);
					item.good = cursor.getInt(19);
					item.bad = cursor.getInt(20);
					item.readed = cursor.getInt(21);
					item.readedCount = cursor.getInt(22);
					item.imageUrl1 = cursor.getString(23);
					item.imageUrl2 = cursor.getString(24);
					item.imageUrl3 = cursor.getString(25);
					item.recommended = cursor.getInt(26);
					item.isDown = (item.evaluate == 2) ? 1 : 0;
					item.isUp = (item.evaluate == 1) ? 1 : 0;
					items.add(item);
				}
			}
		}
		catch (Exception e)
		{
			Logger.logException(this.getClass(), e);
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e2)
				{
				}
			}
		}
		
		return items;
	}

	public void deleteNews(final int id)
	{
		StringBuffer sql = new StringBuffer();
		sql.append("DELETE FROM ").append("gj_news")
		   .append(" WHERE ").append("newsId").append("=?");
		Object[] args = new Object[] {id};
		execWithArgs(sql.toString(), args);
	}

	public void clearNews()
	{
		super.deleteAll("gj_news");
	}

}
