/*
 * One gj_channels row as filled by ChannelDao.queryChannels. The int flags hold whatever integers
 * were stored, and the inherited id holds the row key.
 */
package com.evvilio.model;

import com.evvilio.database.BaseEntity;

/**
 * <频道信息表记录对象>
 * 
 */
public class ChannelRecord extends BaseEntity {
    private static final long serialVersionUID2 = 1493443706476557550L;

    public int channelId;
    public String channelName;
    public int channelIndex;
    public int isMychannel;
    public int isRecommended;

}
