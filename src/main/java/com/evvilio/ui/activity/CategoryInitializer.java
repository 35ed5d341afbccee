/*
 * Seeds the channel table when listMyChannels(0) returns null or an empty list. It clears the
 * table, inserts five fixed channels with ids 1 to 5, and then clears stored news through NewsDao.
 * When channels already exist, nothing is changed.
 */
package com.evvilio.ui.activity;

import android.content.Context;

import com.evvilio.db.dao.ChannelDao;
import com.evvilio.db.dao.NewsDao;
import com.evvilio.model.ChannelRecord;

import java.util.ArrayList;

public class CategoryInitializer {

	public static void initDefaultCategories(Context context) {
		
		ChannelDao channelDao = new ChannelDao(context);
		ArrayList<ChannelRecord> myChannels = channelDao.listMyChannels(0);
		
		if (myChannels==null || myChannels.size()<=0) {
			// clear runs before the inserts, so the five rows below are written after whatever
			// clear removes.
			channelDao.clear();
			channelDao.insert(1, "Recommend", 1, 1, 0);
			channelDao.insert(2, "Hot", 2, 1, 0);
			channelDao.insert(3, "Area", 3, 1, 0);
			channelDao.insert(4, "Sociology", 4, 1, 0);
			channelDao.insert(5, "Entertainment", 5, 1, 0);
			
			new NewsDao(context).clearNews();
		}
	}
}
