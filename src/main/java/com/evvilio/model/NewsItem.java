package com.evvilio.model;

import java.io.Serializable;

/**
 * One news item of a list, as cached by NewsDao (table gj_news) and shown by NewsListAdapter.
 */
public class NewsItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Local row id (_id). */
    public int rowId;
    /** News id on the server. */
    public int id;
    public String title;
    /** Summary text. */
    public String body;
    public String url;
    public String source;
    /** Channel id and, when read from the cache, its name. */
    public int channel;
    public String channelName;
    /** Picture mode: 1 text only, 2 one picture, 3 three pictures (also the list row type). */
    public int type;
    public String imageUrl1, imageUrl2, imageUrl3;
    /** Flags, 1 = set. */
    public int isSpecial, isLocal, isRecommend, isHot, collect, isUnlike, readed;
    /** 1 when cached for the recommended channel 100000. */
    public int recommended;
    /** Stored vote (1 up, 2 down) and this user's vote flags. */
    public int evaluate, isUp, isDown;
    /** Counters: up votes, down votes, comments, reads. */
    public int good, bad, comment, readedCount;
    /** Time fetched (ms) and time published (s), as decimal text. */
    public String gotDate, issuedDate;
    /** Tag shown as the badge; a tap searches for it. */
    public String searchTag;
    /** Badge kind set by NewsListAdapter: 0 none, 1 recommended, 2 hot, 3 tag, 4 channel. */
    public int statusType;
    /** Set once the pictures were loaded by a tap in no-image mode. */
    public boolean imageLoaded;
}
