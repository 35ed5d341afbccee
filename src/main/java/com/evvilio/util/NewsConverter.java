/*
 * Turns decoded server replies into app models. Each public reader takes an Envelope, reaches its
 * choice through choice(), and reads only the one alternative it expects. It then builds the
 * matching models or returns the decoded list as it is. The list readers walk the decoded lists by
 * index and cast each element to its record type. Favorites go through toNewsItem, which calls
 * copyExtraFields and then copyCounters to add the vote, comment and read counts. The methods keep
 * no state of their own, so they can be called in any order.
 */
package com.evvilio.util;

import com.evvilio.api.response.Envelope;
import com.evvilio.model.ChannelRecord;
import com.evvilio.model.NewsItem;
import com.evvilio.news.asn1.AsnChoice;
import com.evvilio.news.asn1.CateEntry;
import com.evvilio.news.asn1.FavoriteEntry;
import com.evvilio.news.asn1.FavoriteEntryList;
import com.evvilio.news.asn1.Keyword;
import com.evvilio.news.asn1.KeywordList;
import com.evvilio.news.asn1.NewsList;
import com.evvilio.news.asn1.NewsRecord;
import com.evvilio.news.asn1.NewsStats;
import com.evvilio.news.asn1.OctetStringList;
import com.evvilio.news.asn1.PaymentRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the reply records (envelope.body.choice.altNNN) into the app's models. Every method
 * returns null when the envelope does not hold the expected reply.
 */
public class NewsConverter {

    /**
     * Shared null guard: a missing envelope or body gives null, so each reader only has to test
     * the choice and its own alternative.
     */
    private static AsnChoice choice(Envelope envelope) {
        return envelope == null || envelope.body == null ? null : envelope.body.choice;
    }

    /**
     * Channel list (CateInfoResponse); the first channel gets the highest index.
     */
    public static List<ChannelRecord> getChannelBeans(Envelope envelope) {
        AsnChoice c = choice(envelope);
        if (c == null || c.alt006 == null) {
            return null;
        }
        List list = c.alt006.cateInfoList;
        List<ChannelRecord> channels = new ArrayList<ChannelRecord>(list.size());
        for (int i = 0; i < list.size(); i++) {
            CateEntry entry = (CateEntry) list.get(i);
            ChannelRecord channel = new ChannelRecord();
            channel.channelId = entry.id.intValue();
            // The name bytes are decoded with the platform's default charset, as are all the byte
            // fields read below.
            channel.channelName = new String(entry.name);
            // Indexes count down from the list size: with three channels, the first gets 3, the
            // second 2 and the last 1.
            channel.channelIndex = list.size() - i;
            channels.add(channel);
        }
        return channels;
    }

    /**
     * The news page of a list reply: NewsDataReply for the recommended channel 100000, NewsPageReply
     * otherwise. These replies hold no ad record, so adItem is left as it is.
     */
    public static NewsList findAdInfo(Envelope envelope, int columnId, NewsItem adItem) {
        AsnChoice c = choice(envelope);
        if (c == null) {
            return null;
        }
        // Channel 100000 reads alt042 and any other channel reads alt012; a reply of the other
        // kind gives null.
        if (columnId == 100000) {
            return c.alt042 == null ? null : c.alt042.data;
        }
        return c.alt012 == null ? null : c.alt012.data;
    }

    /**
     * The paging cursor of a list reply (NewsPageReply.currNewsRecId); -1 when there is none.
     */
    public static int getAdType(Envelope envelope, int columnId) {
        AsnChoice c = choice(envelope);
        // Channel 100000 never has a cursor here, so it always gives -1, as a missing reply or a
        // missing field does.
        if (columnId == 100000 || c == null || c.alt012 == null || c.alt012.currNewsRecId == null) {
            return -1;
        }
        return c.alt012.currNewsRecId.intValue();
    }

    /**
     * The user's favorites (FavListReply), each marked as collected.
     */
    public static List<NewsItem> toNewsList(Envelope envelope) {
        AsnChoice c = choice(envelope);
        if (c == null || c.alt024 == null || c.alt024.favList == null) {
            return null;
        }
        // Each entry wraps its article in newsInfo; the article gets the same conversion as other
        // items and is then marked with collect = 1.
        FavoriteEntryList list = c.alt024.favList.favList;
        List<NewsItem> items = new ArrayList<NewsItem>(list.size());
        for (int i = 0; i < list.size(); i++) {
            NewsItem item = toNewsItem(((FavoriteEntry) list.get(i)).newsInfo);
            item.collect = 1;
            items.add(item);
        }
        return items;
    }

    /**
     * Same fields as MyApplication.convertNewsItems fills.
     */
    private static NewsItem toNewsItem(com.evvilio.news.asn1.NewsItem src) {
        NewsItem item = new NewsItem();
        item.id = src.id.intValue();
        item.channel = src.cateId.intValue();
        // Only the title is trimmed; the URL, source and search tag are kept exactly as sent, and
        // body is set to an empty string.
        item.title = new String(src.title).trim();
        item.url = new String(src.url);
        item.source = new String(src.from);
        item.body = "";
        // Hot and recommend become 1 only for a value of exactly 1; any other value gives 0.
        item.isHot = src.hot.intValue() == 1 ? 1 : 0;
        item.isRecommend = src.recommend.intValue() == 1 ? 1 : 0;
        item.issuedDate = src.datetime.toString();
        // gotDate is the time of conversion, in epoch milliseconds written as a decimal string.
        item.gotDate = String.valueOf(System.currentTimeMillis());
        item.searchTag = new String(src.revstr1);
        OctetStringList pics = src.picPath;
        // Up to three picture paths are copied, and type follows the count: none gives 1, one or
        // two give 2, three or more give 3. With two paths, imageUrl1 and imageUrl2 are set,
        // imageUrl3 stays null and type is 2.
        int count = pics == null ? 0 : pics.size();
        item.imageUrl1 = count > 0 ? new String((byte[]) pics.get(0)) : null;
        item.imageUrl2 = count > 1 ? new String((byte[]) pics.get(1)) : null;
        item.imageUrl3 = count > 2 ? new String((byte[]) pics.get(2)) : null;
        item.type = count > 2 ? 3 : count > 0 ? 2 : 1;
        copyExtraFields(src, item);
        return item;
    }

    /**
     * Withdrawal records (TransactionSummaryResponse).
     */
    public static List<PaymentRecord> getPushItems(Envelope envelope) {
        AsnChoice c = choice(envelope);
        // The decoded list itself is returned with a cast; it is not copied into a new list.
        return c == null || c.alt090 == null ? null : (List<PaymentRecord>) c.alt090.transinf;
    }

    /**
     * Share records (ShareInfoReply); the total income (cents) is appended to total.
     */
    public static List<NewsRecord> getAppendedChannels(Envelope envelope, StringBuffer total) {
        AsnChoice c = choice(envelope);
        if (c == null || c.alt088 == null) {
            return null;
        }
        // The income is appended after whatever the caller's buffer already holds. With no income
        // the buffer is left unchanged, so an empty buffer passed in and still empty means no
        // total was sent.
        if (c.alt088.totalIncome != null) {
            total.append(c.alt088.totalIncome);
        }
        return (List<NewsRecord>) c.alt088.shareInfo;
    }

    /**
     * Hot search words (KeywordListResponse).
     */
    public static List<String> getTagNames(Envelope envelope) {
        AsnChoice c = choice(envelope);
        if (c == null || c.alt018 == null) {
            return null;
        }
        // Each keyword's name bytes become one string, kept in reply order.
        KeywordList list = c.alt018.keywordlist.keywords;
        List<String> names = new ArrayList<String>(list.size());
        for (int i = 0; i < list.size(); i++) {
            names.add(new String(((Keyword) list.get(i)).name));
        }
        return names;
    }

    /**
     * The share URL of an article (ShareUrlReply).
     */
    public static String getTopicName(Envelope envelope) {
        AsnChoice c = choice(envelope);
        return c == null || c.alt082 == null || c.alt082.shareUrl == null ? null : new String(c.alt082.shareUrl);
    }

    /**
     * Vote, comment and read counters.
     */
    public static void copyCounters(NewsStats stats, NewsItem item) {
        // Only stats and its support counter are tested; if either is missing, item keeps the
        // counts it already had.
        if (stats == null || stats.support == null) {
            return;
        }
        item.good = stats.support.intValue();
        item.bad = stats.trample.intValue();
        item.comment = stats.commentNum.intValue();
        item.readedCount = stats.views.intValue();
    }

    /**
     * What MyApplication.convertNewsItems does not read: the counters of newsDetailParam.
     */
    public static void copyExtraFields(com.evvilio.news.asn1.NewsItem src, NewsItem item) {
        copyCounters(src.newsDetailParam, item);
    }
}
