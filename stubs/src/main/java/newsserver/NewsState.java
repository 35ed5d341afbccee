// Stub news server (see NewsServer): its in-memory state, seeded from the data file, and the reply
// record for each request record (the reply arm is the request arm + 1).
// Times are Unix seconds, money is in cents, retcode 0 = success.
package newsserver;

import com.evvilio.news.asn1.*;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

class NewsState {
    static final int RECOMMENDED = 100000, PAGE = 15;
    /** Request arms in the order of MessageFactory codes 2..31. */
    private static final int[] ARMS = {5, 9, 11, 39, 21, 23, 25, 29, 15, 17, 41, 37, 43, 45, 53, 55, 63, 1, 3, 79, 75,
            47, 81, 85, 73, 91, 89, 87, 97, 99};

    private final NewsServer server;
    private final Random random = new Random();
    private final Map<Integer, String[]> channels = new LinkedHashMap<>(); // id -> name, description
    private final TreeMap<Integer, NewsItem> news = new TreeMap<>(); // a larger id is newer
    private final Map<Integer, String> stems = new HashMap<>(); // news id -> its title stem (its tag)
    private final Map<Integer, UserProfile2> users = new LinkedHashMap<>(); // name = account, password = md5 hex
    private final Map<Integer, long[]> money = new HashMap<>(); // uid -> withdrawn, frozen, available
    private final Map<Integer, BankInfo> banks = new HashMap<>();
    private final Map<Integer, List<PaymentRecord>> payments = new HashMap<>(); // oldest first
    private final Map<Integer, List<NewsRecord>> shares = new HashMap<>();
    private final Map<Integer, List<FavoriteEntry>> favorites = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Integer> votes = new HashMap<>(); // "uid:newsId" -> 0 up, 1 down
    private final Set<String> dislikes = new HashSet<>(); // "uid:newsId"
    private final Map<String, Integer> tops = new HashMap<>(); // "uid:cateId:cursor" of a first page -> its newest id
    private final Map<String, Integer> hotWords = new LinkedHashMap<>();
    private final Map<Integer, String[]> codes = new HashMap<>(); // id -> uid, account, type, code
    private String[] version; // number, name, APK file
    private int nextId = 2000; // uids, favorites, comments, records, verification ids

    NewsState(String dataFile, NewsServer server) throws IOException {
        this.server = server;
        String section = "";
        List<String[]> newsLines = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                section = line.substring(1, line.indexOf(']'));
                continue;
            }
            String[] f = line.split("\t", -1);
            switch (section) {
                case "channels": channels.put(num(f[0]), new String[]{f[1], f[2]}); break;
                case "news": newsLines.add(f); break;
                case "users":
                    UserProfile2 u = addUser(num(f[0]), B(f[1]), B(f[2]));
                    u.revStr2 = B(f[3]);
                    u.phone = B(f[4]);
                    u.email = B(f[5]);
                    money.put(num(f[0]), new long[]{Long.parseLong(f[6]), Long.parseLong(f[7]), Long.parseLong(f[8])});
                    nextId = Math.max(nextId, num(f[0]) + 1);
                    break;
                case "payments": addPayment(num(f[0]), num(f[1]), daysAgo(f[2]), num(f[3]), f[4]); break;
                case "shares": addShare(num(f[0]), num(f[1]), num(f[2]), daysAgo(f[3])); break;
                case "hotwords": hotWords.put(f[0], num(f[1])); break;
                case "version": version = f; break;
            }
        }
        // Items are numbered round the channels, so every channel has recent news; 30 minutes apart.
        int total = newsLines.stream().mapToInt(f -> num(f[1])).sum(), id = 0;
        int most = newsLines.stream().mapToInt(f -> num(f[1])).max().orElse(0);
        for (int i = 0; i < most; i++) {
            for (String[] f : newsLines) {
                if (i >= num(f[1])) continue;
                String[] st = f[2].split("\\|");
                NewsItem n = fill(new NewsItem());
                n.id = I(++id);
                n.cateId = I(num(f[0]));
                n.title = B(st[i % st.length] + "（" + (i / st.length + 1) + "）");
                n.intro = B(st[i % st.length] + "，详见正文。");
                n.author = n.from = B(f[3]);
                n.hot = I(id % 5 == 0 ? 1 : 0);
                n.recommend = I(id % 7 == 0 ? 1 : 0);
                n.publish = I(1);
                n.datetime = n.createdate = I(now() - (total - id) * 1800L);
                n.newsDetailParam.support = I(id % 13);
                n.newsDetailParam.trample = I(id % 4);
                n.newsDetailParam.views = I(id * 37 % 500);
                news.put(id, n);
                stems.put(id, st[i % st.length]);
            }
        }
    }

    /** Adds a newest item to a channel, as the server's editors would; returns its id. */
    int addNews(int cateId, String title) {
        NewsItem n = new NewsItem(news.lastEntry().getValue());
        n.id = I(news.lastKey() + 1);
        n.cateId = I(cateId);
        n.title = B(title);
        n.datetime = n.createdate = I(now());
        news.put(i(n.id), n);
        stems.put(i(n.id), title);
        return i(n.id);
    }

    void setChannel(int id, String name) {
        channels.computeIfAbsent(id, k -> new String[]{name, ""})[0] = name;
    }

    static int arm(int request) {
        return ARMS[request - 2];
    }

    /** The reply record for one request record (arm = the request's AsnChoice arm number). */
    Object handle(int arm, Object r) throws Exception {
        int request = 0;
        for (int k = 0; k < ARMS.length; k++) if (ARMS[k] == arm) request = k + 2;
        server.log.println("request " + request + " (arm " + arm + ")");
        switch (arm) {
            case 5: { // channels
                CateInfoResponse p = new CateInfoResponse();
                p.retCode = I(0);
                for (Map.Entry<Integer, String[]> c : channels.entrySet()) {
                    CateEntry e = new CateEntry();
                    e.id = I(c.getKey());
                    e.name = B(c.getValue()[0]);
                    e.desc = B(c.getValue()[1]);
                    p.cateInfoList.addElement(e);
                }
                return fill(p);
            }
            case 9: { // handshake: own address, a device uid (new for uid <= 0)
                DeviceInfo q = (DeviceInfo) r;
                server.log.println("device pushId=" + S(q.pushId) + " channel=" + S(q.channel));
                PushServerConfig p = new PushServerConfig();
                p.retcode = I(0);
                p.masterIp = p.pushIp = B(server.getHost());
                p.masterPort = p.pushPort = I(server.getPort());
                p.uid = I(i(q.uid) > 0 ? i(q.uid) : nextId++);
                return fill(p);
            }
            case 11: { // news page of a channel, older than the cursor lastNewsId (<= 0: newest)
                CategoryFeedRequest q = (CategoryFeedRequest) r;
                int uid = i(q.userId), cursor = i(q.lastNewsId);
                List<NewsItem> rest = channel(i(q.cateId), uid).stream().filter(n -> cursor <= 0 || i(n.id) < cursor).collect(Collectors.toList());
                List<NewsItem> page = page(rest, 0, i(q.num));
                NewsPageReply p = new NewsPageReply();
                p.retcode = I(0);
                p.data = newsList(page);
                p.currNewsRecId = I(page.isEmpty() ? cursor : i(page.get(page.size() - 1).id));
                if (cursor <= 0 && !page.isEmpty()) tops.put(uid + ":" + i(q.cateId) + ":" + i(p.currNewsRecId), i(page.get(0).id));
                return fill(p);
            }
            case 41: { // recommended channel (all channels): flag 0 = older than minNewsId, else the newest
                NewsRangeQuery q = (NewsRangeQuery) r;
                int uid = i(q.uid), min = i(q.minNewsId);
                List<NewsItem> rest = channel(RECOMMENDED, uid).stream().filter(n -> i(q.flag) != 0 || min <= 0 || i(n.id) < min)
                        .collect(Collectors.toList());
                NewsDataReply p = new NewsDataReply();
                p.retcode = I(0);
                p.data = newsList(page(rest, 0, i(q.num)));
                return fill(p);
            }
            case 99: { // count of the channel's items newer than the first page whose cursor is lastNewsId
                RecommendState q = (RecommendState) r;
                int last = tops.getOrDefault(i(q.userId) + ":" + i(q.cateId) + ":" + i(q.lastNewsId), i(q.lastNewsId));
                LeftNumResponse p = new LeftNumResponse();
                p.retCode = I(0);
                p.leftNum = I(last <= 0 ? 0 : channel(i(q.cateId), i(q.userId)).stream().filter(n -> i(n.id) > last).count());
                return fill(p);
            }
            case 39: { // dislike: the item leaves this user's pages
                NewsReviewRecord q = (NewsReviewRecord) r;
                dislikes.add(i(q.uid) + ":" + i(q.newsId));
                ResultCode p = new ResultCode();
                p.retcode = I(news.containsKey(i(q.newsId)) ? 0 : -1);
                return p;
            }
            case 21: { // collect
                UserNewsId q = (UserNewsId) r;
                FavoriteResponse p = new FavoriteResponse();
                p.retcode = I(news.containsKey(i(q.newsId)) ? 0 : -1);
                if (i(p.retcode) == 0 && favorite(i(q.uid), i(q.newsId)) == null) {
                    FavoriteEntry e = fill(new FavoriteEntry());
                    e.id = I(nextId++);
                    e.newsId = q.newsId;
                    e.createTime = I(now());
                    favorites.computeIfAbsent(i(q.uid), k -> new ArrayList<>()).add(e);
                }
                return fill(p);
            }
            case 25: { // uncollect, by newsId
                FavoriteNews q = (FavoriteNews) r;
                FavoriteResult p = new FavoriteResult();
                p.retcode = I(0);
                favorites.getOrDefault(i(q.uid), new ArrayList<>()).removeIf(e -> i(e.newsId) == i(q.newsId));
                return fill(p);
            }
            case 23: { // favorites by news id, newest first as the app lists them; start > 0 = older than that news id
                UserPageQuery q = (UserPageQuery) r;
                List<FavoriteEntry> list = new ArrayList<>(favorites.getOrDefault(i(q.userId), new ArrayList<>()));
                list.sort((a, b) -> i(b.newsId) - i(a.newsId));
                int from = 0;
                for (int k = 0; k < list.size(); k++) if (i(q.start) > 0 && i(list.get(k).newsId) >= i(q.start)) from = k + 1;
                FavListReply p = new FavListReply();
                p.retcode = I(0);
                p.favList = new FavoriteData();
                for (FavoriteEntry e : page(list, from, i(q.num))) {
                    FavoriteEntry v = new FavoriteEntry(e);
                    v.newsInfo = view(news.get(i(e.newsId)), false);
                    p.favList.favList.addElement(v);
                }
                return fill(p);
            }
            case 29: { // article detail
                UserNewsRef q = (UserNewsRef) r;
                NewsItem n = news.get(i(q.newsId));
                NewsFeedReply p = new NewsFeedReply();
                p.retcode = I(n == null ? -1 : 0);
                if (n != null) {
                    n.newsDetailParam.views = I(i(n.newsDetailParam.views) + 1);
                    p.newsInfo = view(n, true);
                }
                return fill(p);
            }
            case 37: { // related tags: the item's title stem and its channel
                UidNewsIdPair q = (UidNewsIdPair) r;
                NewsItem n = news.get(i(q.newsId));
                TagListReply p = new TagListReply();
                p.retcode = I(n == null ? -1 : 0);
                p.tags = new NewsInfoList();
                if (n != null) {
                    for (String name : new String[]{stems.get(i(n.id)), channels.getOrDefault(i(n.cateId), new String[]{""})[0]}) {
                        NewsInfo t = fill(new NewsInfo());
                        t.title = B(name);
                        p.tags.addElement(t);
                    }
                }
                return fill(p);
            }
            case 45: { // vote on an item: 0 up, else down; once per user
                NewsAction q = (NewsAction) r;
                NewsItem n = news.get(i(q.newsId));
                NewsParamResult p = new NewsParamResult();
                p.retcode = I(n == null ? -1 : 0);
                if (n != null) {
                    if (votes.putIfAbsent(i(q.uid) + ":" + i(n.id), i(q.type) == 0 ? 0 : 1) == null) {
                        NewsStats s = n.newsDetailParam;
                        if (i(q.type) == 0) s.support = I(i(s.support) + 1);
                        else s.trample = I(i(s.trample) + 1);
                    }
                    p.newsParam = view(n, false).newsDetailParam;
                }
                return fill(p);
            }
            case 81: { // share URL (on the HTTP side); a user's URL names them, and its opening records the share
                UidNewsIdRecord q = (UidNewsIdRecord) r;
                ShareUrlReply p = new ShareUrlReply();
                boolean known = news.containsKey(i(q.newsId));
                p.retcode = I(known ? 0 : -1);
                p.shareUrl = B(known ? shareUrl(i(q.newsId)) + (users.containsKey(i(q.uid)) ? "/" + i(q.uid) : "") : "");
                return p;
            }
            case 15: { // search titles, paged by offset start / num; the keyword counts as a hot word
                KeywordSearch q = (KeywordSearch) r;
                String word = S(q.keyword).trim().toLowerCase();
                if (!word.isEmpty()) hotWords.merge(word, 1, Integer::sum);
                List<NewsItem> found = channel(RECOMMENDED, i(q.uid)).stream()
                        .filter(n -> S(n.title).toLowerCase().contains(word)).collect(Collectors.toList());
                DataResponse p = new DataResponse();
                p.retcode = I(0);
                p.data = newsList(page(found, i(q.start), i(q.num)));
                return fill(p);
            }
            case 17: { // hot words by count, paged by offset
                NewsRange q = (NewsRange) r;
                List<Map.Entry<String, Integer>> words = new ArrayList<>(hotWords.entrySet());
                words.sort((a, b) -> b.getValue() - a.getValue());
                KeywordListResponse p = new KeywordListResponse();
                p.retcode = I(0);
                p.keywordlist = new KeywordBook();
                p.keywordlist.keywords = new KeywordList();
                for (Map.Entry<String, Integer> w : page(words, i(q.start), i(q.num))) {
                    Keyword k = fill(new Keyword());
                    k.name = B(w.getKey());
                    p.keywordlist.keywords.addElement(k);
                }
                return fill(p);
            }
            case 53: { // post a comment
                CommentRecord q = (CommentRecord) r;
                CommentResult p = new CommentResult();
                p.retcode = I(news.containsKey(i(q.newsId)) && S(q.content).trim().length() > 0 ? 0 : -1);
                if (i(p.retcode) == 0) {
                    Comment c = new Comment();
                    c.id = I(nextId++);
                    c.newsId = q.newsId;
                    c.parentId = I(0);
                    c.uid = q.uid;
                    c.username = B(displayName(i(q.uid)));
                    c.content = q.content;
                    c.createDate = c.createTime = I(now());
                    c.type = c.state = c.up = c.down = I(0);
                    comments.add(c);
                    p.comment = c;
                }
                return fill(p);
            }
            case 55: { // comments of an item, newest first, older than start (<= 0: newest)
                NewsListRequest2 q = (NewsListRequest2) r;
                List<Comment> tops = new ArrayList<>();
                for (int k = comments.size() - 1; k >= 0; k--) {
                    Comment c = comments.get(k);
                    if (i(c.newsId) == i(q.newsId) && (i(q.start) <= 0 || i(c.id) < i(q.start))) tops.add(c);
                }
                List<Comment> page = page(tops, 0, i(q.count));
                NewsCommentsReply p = new NewsCommentsReply();
                p.retcode = I(0);
                p.comments = new ReplyEntryList();
                for (Comment c : page) {
                    ReplyEntry e = new ReplyEntry();
                    e.comment = c;
                    p.comments.addElement(e);
                }
                p.lastRec = I(tops.size() > page.size() ? i(page.get(page.size() - 1).id) : 0);
                p.headUrlPrefix = B(server.httpBase() + "/avatar/");
                return fill(p);
            }
            case 63: { // vote on a comment: flag 0 up, else down
                UserRecord q = (UserRecord) r;
                Comment c = comment(i(q.cid));
                UpDownResult p = new UpDownResult();
                p.retcode = I(c == null ? -1 : 0);
                if (c != null) {
                    if (i(q.flag) == 0) c.up = I(i(c.up) + 1);
                    else c.down = I(i(c.down) + 1);
                    p.up = c.up;
                    p.down = c.down;
                }
                return fill(p);
            }
            case 1: { // sign up; the account is a phone number or an e-mail address
                UserProfile q = (UserProfile) r;
                String account = S(q.name).trim();
                UserInfoResponse p = new UserInfoResponse();
                p.retcode = I(account.isEmpty() || S(q.password).isEmpty() ? -1 : find(account) == null ? 0
                        : account.contains("@") ? -20012 : -20010);
                if (i(p.retcode) == 0) {
                    UserProfile2 u = addUser(i(q.uid) > 0 && !users.containsKey(i(q.uid)) ? i(q.uid) : nextId++, B(account), q.password);
                    u.email = account.contains("@") ? B(account) : q.email;
                    u.phone = account.matches("\\d+") ? B(account) : q.phone;
                    u.country = q.country;
                    p.userinfo = shown(u);
                }
                return fill(p);
            }
            case 3: { // log in: unknown account or wrong password -> -20014
                CredentialPair q = (CredentialPair) r;
                UserProfile2 u = find(S(q.name).trim());
                AuthCodeResponse p = new AuthCodeResponse();
                boolean ok = u != null && S(u.password).equalsIgnoreCase(S(q.password));
                p.retcode = I(ok ? 0 : -20014);
                p.uid = I(ok ? i(u.uid) : -1);
                if (ok) {
                    p.userinfo = shown(u);
                    p.authcode = B(Long.toHexString(random.nextLong()));
                }
                return fill(p);
            }
            case 79: { // third-party login: the user of (type, data or name) is made or updated
                UserDataBlob q = (UserDataBlob) r;
                String key = "sns" + i(q.userInfo.type) + ":" + (S(q.data).isEmpty() ? S(q.userInfo.name) : S(q.data));
                UserProfile2 u = find(key);
                if (u == null) u = addUser(nextId++, B(key), B(Long.toHexString(random.nextLong())));
                if (!S(q.userInfo.revStr2).isEmpty() || !S(q.userInfo.name).isEmpty())
                    u.revStr2 = S(q.userInfo.revStr2).isEmpty() ? q.userInfo.name : q.userInfo.revStr2;
                if (q.userInfo.headUrl != null && q.userInfo.headUrl.length > 0) u.headUrl = q.userInfo.headUrl;
                UserProfileResponse p = new UserProfileResponse();
                p.retcode = I(0);
                p.userinfo = shown(u);
                return fill(p);
            }
            case 73: { // verification code: types 0 bind phone, 1 bind e-mail, 2/3 reset password by phone/e-mail
                AccountRecord q = (AccountRecord) r;
                String account = S(q.account).trim();
                int type = i(q.type);
                UserProfile2 owner = find(account);
                UidResponse p = new UidResponse();
                p.retCode = I(account.isEmpty() ? -1 : type >= 2 ? (owner == null ? -20013 : 0)
                        : owner != null && i(owner.uid) != i(q.uid) ? (type == 0 ? -20010 : -20012) : 0);
                p.uid = I(-1);
                if (i(p.retCode) == 0) {
                    String code = String.format("%06d", random.nextInt(1000000));
                    p.uid = I(nextId++);
                    codes.put(i(p.uid), new String[]{String.valueOf(i(q.uid)), account, String.valueOf(type), code});
                    server.log.println("verification code " + code + " for " + account + " (id " + p.uid + ", type " + type + ")");
                }
                return fill(p);
            }
            case 75: { // type 1 reset password, 2 update profile, 3 bind phone, 4 bind e-mail
                AccountVerifyInfo q = (AccountVerifyInfo) r;
                int type = i(q.type);
                RetcodeSignal p = new RetcodeSignal();
                String[] c = codes.get(i(q.uid));
                UserProfile2 u = type == 2 ? users.get(i(q.uid)) : c == null ? null
                        : type == 1 ? find(c[1]) : users.get(Integer.parseInt(c[0]));
                if (type != 2 && (c == null || !c[3].equals(S(q.verify).trim()))) {
                    p.retcode = I(-20022);
                } else if (u == null) {
                    p.retcode = I(-20013);
                } else if (type == 2) {
                    for (Field f : UserProfile2.class.getFields()) {
                        byte[] v = f.getType() == byte[].class ? (byte[]) f.get(q.info) : null;
                        if (v != null && v.length > 0 && !f.getName().equals("name")) f.set(u, v);
                    }
                    p.retcode = I(0);
                } else if (type == 1) {
                    p.retcode = I(S(q.info.password).isEmpty() ? -1 : 0);
                    if (i(p.retcode) == 0) u.password = q.info.password;
                } else {
                    UserProfile2 other = find(c[1]);
                    p.retcode = I(other != null && other != u ? (type == 3 ? -20010 : -20012) : 0);
                    if (i(p.retcode) == 0 && type == 3) u.phone = B(c[1]);
                    if (i(p.retcode) == 0 && type == 4) u.email = B(c[1]);
                }
                if (i(p.retcode) == 0 && type != 2) codes.remove(i(q.uid));
                return fill(p);
            }
            case 47: { // user info with bank info
                DeviceLoginInfo q = (DeviceLoginInfo) r;
                UserProfile2 u = users.get(i(q.uid));
                BindInfoResponse p = new BindInfoResponse();
                p.retcode = I(u == null ? -20013 : 0);
                if (u != null) p.userinfo = shown(u);
                p.binddata = banks.get(i(q.uid));
                return fill(p);
            }
            case 85: { // income: withdrawn, frozen, available
                long[] m = money.getOrDefault(i(((UserIdRef) r).uid), new long[3]);
                QuotaStatusResponse p = new QuotaStatusResponse();
                p.total = I(m[0]);
                p.freeze = I(m[1]);
                p.avail = I(m[2]);
                p.retCode = I(0);
                return p;
            }
            case 91: { // withdraw: the amount moves from available to frozen, as a payment in process
                UserAmount q = (UserAmount) r;
                long[] m = money.get(i(q.uid));
                RetcodeAck p = new RetcodeAck();
                p.retcode = I(m == null || i(q.amount) <= 0 || i(q.amount) > m[2] ? -1 : 0);
                if (i(p.retcode) == 0) {
                    m[2] -= i(q.amount);
                    m[1] += i(q.amount);
                    addPayment(i(q.uid), i(q.amount), now(), 2, "提现申请");
                }
                return p;
            }
            case 89: { // payment records by status (0 = all) and time range, newest first, paged by offset
                TimedStatusRecord q = (TimedStatusRecord) r;
                List<PaymentRecord> list = new ArrayList<>();
                for (PaymentRecord x : payments.getOrDefault(i(q.uid), new ArrayList<>())) {
                    if ((i(q.status) == 0 || i(x.status) == i(q.status)) && inRange(x.createTime, q.startTime, q.endTime)) list.add(0, x);
                }
                TransactionSummaryResponse p = new TransactionSummaryResponse();
                p.transinf = new PaymentRecordList();
                p.transinf.addAll(page(list, i(q.start), i(q.num)));
                p.retcode = I(0);
                return fill(p);
            }
            case 87: { // share records in the time range, newest first, paged by offset
                TimedNewsQuery q = (TimedNewsQuery) r;
                List<NewsRecord> list = new ArrayList<>();
                long sum = 0;
                for (NewsRecord x : shares.getOrDefault(i(q.uid), new ArrayList<>())) {
                    if (inRange(x.createTime, q.startTime, q.endTime)) {
                        list.add(0, x);
                        sum += i(x.num);
                    }
                }
                ShareInfoReply p = new ShareInfoReply();
                p.shareInfo = new NewsRecordList();
                p.shareInfo.addAll(page(list, i(q.start), i(q.num)));
                p.totalIncome = I(sum);
                p.retcode = I(0);
                return fill(p);
            }
            case 97: { // bind bank / alipay info
                BindRequest q = (BindRequest) r;
                StatusResult p = new StatusResult();
                p.retcode = I(users.containsKey(i(q.uid)) ? 0 : -20013);
                if (i(p.retcode) == 0) {
                    q.binddata.createTime = I(now());
                    banks.put(i(q.uid), fill(q.binddata));
                }
                return p;
            }
            case 43: { // update check: the latest version, its APK on the HTTP side
                DownloadInfo p = new DownloadInfo();
                p.retcode = I(0);
                p.verNo = I(num(version[0]));
                p.verStr = B(version[1]);
                p.downloadUrl = B(server.httpBase() + "/apk/update-" + version[0] + ".apk");
                return fill(p);
            }
            default:
                throw new IOException("no reply for request arm " + arm);
        }
    }

    /** The data file's APK; a relative target/x is x in the build dir these classes run from (-DbuildDir). */
    File apkFile() {
        File f = new File(version[2]);
        File classes = new File(java.net.URI.create(NewsState.class.getResource("NewsState.class").toString())).getParentFile().getParentFile();
        return f.isAbsolute() ? f : new File(classes.getParentFile(), version[2].replaceFirst("^target[/\\\\]", ""));
    }

    /** The page of a share URL (news id, or news id/uid); the first opening of a user's URL records their share. */
    synchronized byte[] sharePage(String path) {
        String[] id = path.split("/");
        NewsItem n = id[0].matches("\\d+") ? news.get(Integer.parseInt(id[0])) : null;
        int uid = n != null && id.length == 2 && id[1].matches("\\d+") ? Integer.parseInt(id[1]) : 0;
        if (users.containsKey(uid) && shares.getOrDefault(uid, new ArrayList<>()).stream().noneMatch(x -> i(x.newsId) == i(n.id))) {
            addShare(uid, i(n.id), 0, now());
        }
        return n == null ? null : B("<html><head><meta charset=\"utf-8\"><title>" + S(n.title) + "</title></head><body><h1>"
                + S(n.title) + "</h1>" + content(n) + "</body></html>");
    }

    // ---- helpers

    /** The items of a channel (100000 = all), newest first, without the ones this user disliked. */
    private List<NewsItem> channel(int cateId, int uid) {
        List<NewsItem> list = new ArrayList<>();
        for (NewsItem n : news.descendingMap().values()) {
            if ((cateId == RECOMMENDED || i(n.cateId) == cateId) && !dislikes.contains(uid + ":" + i(n.id))) list.add(n);
        }
        return list;
    }

    /** A copy of the item as sent: pictures and page URL, comment count, body text. */
    private NewsItem view(NewsItem n, boolean withContent) {
        NewsItem v = new NewsItem(n);
        int id = i(n.id);
        for (int k = 0; k < id % 4; k++) v.picPath.addElement(B(server.httpBase() + "/pic/" + id + "_" + k + ".png"));
        v.url = B(shareUrl(id));
        NewsStats s = v.newsDetailParam;
        s.commentNum = I(comments.stream().filter(c -> i(c.newsId) == id).count());
        if (withContent) v.content = B(content(n) + v.picPath.stream().map(b -> "<p><img src=\"" + S((byte[]) b) + "\"/></p>").collect(Collectors.joining()));
        return v;
    }

    private NewsList newsList(List<NewsItem> items) {
        NewsList list = new NewsList();
        for (NewsItem n : items) list.newslist.addElement(view(n, false));
        return list;
    }

    private String shareUrl(int newsId) {
        return server.httpBase() + "/share/" + newsId;
    }

    private String content(NewsItem n) {
        String stem = stems.get(i(n.id));
        return "<p>（" + S(n.from) + "）" + S(n.title) + "。记者从有关方面获悉，" + stem + "的相关情况受到广泛关注。</p>"
                + "<p>据介绍，" + stem + "涉及多个方面，有关部门将持续跟进，及时发布最新进展。</p>"
                + "<p>业内人士表示，" + stem + "的后续动向值得期待。</p>";
    }

    private static <T> List<T> page(List<T> list, int start, int num) {
        int from = Math.min(Math.max(start, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + (num > 0 ? num : PAGE))));
    }

    private UserProfile2 addUser(int uid, byte[] name, byte[] password) {
        UserProfile2 u = fill(new UserProfile2());
        u.uid = I(uid);
        u.name = name;
        u.password = password;
        users.put(uid, u);
        money.put(uid, new long[3]);
        return u;
    }

    private FavoriteEntry favorite(int uid, int newsId) {
        for (FavoriteEntry e : favorites.getOrDefault(uid, new ArrayList<>())) if (i(e.newsId) == newsId) return e;
        return null;
    }

    private Comment comment(int id) {
        for (Comment c : comments) if (i(c.id) == id) return c;
        return null;
    }

    private UserProfile2 find(String account) {
        for (UserProfile2 u : users.values()) {
            if (!account.isEmpty() && (account.equals(S(u.name)) || account.equals(S(u.phone)) || account.equals(S(u.email)))) return u;
        }
        return null;
    }

    /** A user as sent to the app: without the password. */
    private static UserProfile2 shown(UserProfile2 u) {
        UserProfile2 v = new UserProfile2(u);
        v.password = new byte[0];
        return v;
    }

    private String displayName(int uid) {
        UserProfile2 u = users.get(uid);
        return u == null ? "网友" + (uid > 0 ? uid : "") : S(u.revStr2).isEmpty() ? S(u.name) : S(u.revStr2);
    }

    private void addPayment(int uid, long amount, long time, int status, String info) {
        PaymentRecord p = new PaymentRecord();
        p.recordId = I(nextId++);
        p.amount = I(amount);
        p.createTime = I(time);
        p.status = I(status);
        p.extraInfo = B(info);
        payments.computeIfAbsent(uid, k -> new ArrayList<>()).add(p);
    }

    private void addShare(int uid, int newsId, long income, long time) {
        NewsRecord s = new NewsRecord();
        s.recid = I(nextId++);
        s.newsId = I(newsId);
        s.num = I(income);
        s.url = B(shareUrl(newsId));
        s.createTime = I(time);
        shares.computeIfAbsent(uid, k -> new ArrayList<>()).add(s);
    }

    private static boolean inRange(BigInteger t, BigInteger start, BigInteger end) { return (i(start) <= 0 || t.longValue() >= start.longValue()) && (i(end) <= 0 || t.longValue() <= end.longValue()); }

    /** Sets every null field of a record (deeply): INTEGER 0, OCTET STRING empty, lists empty. */
    static <T> T fill(T o) {
        try {
            for (Field f : o.getClass().getFields()) {
                Class<?> t = f.getType();
                if (Modifier.isStatic(f.getModifiers()) || t.isPrimitive()) continue;
                Object v = f.get(o);
                if (v == null) {
                    v = t == BigInteger.class ? BigInteger.ZERO : t == byte[].class ? new byte[0] : t.getConstructor().newInstance();
                    f.set(o, v);
                }
                if (v instanceof Vector) {
                    for (Object e : (Vector<?>) v) if (!(e instanceof byte[])) fill(e);
                } else if (!(v instanceof BigInteger) && !(v instanceof byte[])) {
                    fill(v);
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() { return System.currentTimeMillis() / 1000; }
    private static long daysAgo(String days) { return now() - Long.parseLong(days) * 86400; }

    private static int num(String s) { return Integer.parseInt(s.trim()); }
    private static int i(BigInteger b) { return b == null ? -1 : b.intValue(); }

    private static BigInteger I(long v) { return BigInteger.valueOf(v); }
    private static byte[] B(String s) { return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8); }

    private static String S(byte[] b) { return b == null ? "" : new String(b, StandardCharsets.UTF_8); }
}
