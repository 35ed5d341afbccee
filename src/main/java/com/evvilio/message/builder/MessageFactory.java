package com.evvilio.message.builder;

import com.evvilio.util.StringUtils;
import com.evvilio.core2.RequestSender;
import com.evvilio.news.asn1.AccountRecord;
import com.evvilio.news.asn1.AccountVerifyInfo;
import com.evvilio.news.asn1.AsnChoice;
import com.evvilio.news.asn1.BankInfo;
import com.evvilio.news.asn1.BindRequest;
import com.evvilio.news.asn1.CategoryFeedRequest;
import com.evvilio.news.asn1.CategoryRef;
import com.evvilio.news.asn1.ClientVersionInfo;
import com.evvilio.news.asn1.CommentRecord;
import com.evvilio.news.asn1.CredentialPair;
import com.evvilio.news.asn1.DeviceInfo;
import com.evvilio.news.asn1.DeviceLoginInfo;
import com.evvilio.news.asn1.FavoriteNews;
import com.evvilio.news.asn1.UserNewsId;
import com.evvilio.news.asn1.KeywordSearch;
import com.evvilio.news.asn1.NewsAction;
import com.evvilio.news.asn1.NewsListRequest2;
import com.evvilio.news.asn1.NewsRange;
import com.evvilio.news.asn1.NewsRangeQuery;
import com.evvilio.news.asn1.NewsReviewRecord;
import com.evvilio.news.asn1.RecommendState;
import com.evvilio.news.asn1.TimedNewsQuery;
import com.evvilio.news.asn1.TimedStatusRecord;
import com.evvilio.news.asn1.UidNewsIdPair;
import com.evvilio.news.asn1.UidNewsIdRecord;
import com.evvilio.news.asn1.UserAmount;
import com.evvilio.news.asn1.UserDataBlob;
import com.evvilio.news.asn1.UserIdRef;
import com.evvilio.news.asn1.UserNewsRef;
import com.evvilio.news.asn1.UserPageQuery;
import com.evvilio.news.asn1.UserProfile;
import com.evvilio.news.asn1.UserProfile2;
import com.evvilio.news.asn1.UserRecord;
import com.evvilio.api.response.Envelope;

import java.math.BigInteger;

/**
 * Builds request envelopes from a numeric type code and positional arguments. It keeps no fields,
 * so each call returns a fresh Envelope and no state is shared between calls.
 */
public class MessageFactory implements RequestSender {

    /**
     * The RequestSender entry point passes the protocol code and arguments unchanged to
     * buildMessage.
     */
    @Override
    public Object create(int protocol, Object... params) {
        return buildMessage(protocol, params);
    }

    // Dispatches a message type code to the matching builder; unknown codes yield null.
    public Envelope buildMessage(int type, Object... messageData){
        // Arguments are read by position and cast without checks. Too few entries throw
        // ArrayIndexOutOfBoundsException, a wrong boxed type throws ClassCastException, and a null
        // in an int slot throws NullPointerException on unboxing. String slots go through
        // toString(), so any non-null object is accepted there.
        Envelope result = null;
        switch(type){
            // The string must be a decimal integer. BigInteger accepts values beyond the long
            // range and throws NumberFormatException for anything else.
            case 2: result=buildBigIntegerRequest(messageData[0].toString());
                break;
            // Fourteen arguments in fixed order. Slots 10 and 11 must be boxed Integers, and every
            // other slot is turned into a string.
            case 3: result=buildHandshakeRequest(messageData[0].toString(), messageData[1].toString(), messageData[2].toString(), messageData[3].toString(), messageData[4].toString(), messageData[5].toString(), messageData[6].toString(), messageData[7].toString(), messageData[8].toString(), messageData[9].toString(), (int)messageData[10], (int)messageData[11], messageData[12].toString(), messageData[13].toString());
                break;
            case 4: result=buildQuintupleRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            case 5: result=buildTaggedBlobRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], messageData[3].toString());
                break;
            case 6: result=buildPairRequest((int)messageData[0], (int)messageData[1]);
                break;
            case 7: result=buildTripleRequest((int)messageData[0], (int)messageData[1], (int)messageData[2]);
                break;
            case 8: result=buildTripleWithMinusOneRequest((int)messageData[0], (int)messageData[1]);
                break;
            case 9: result=buildIntPairRequest((int)messageData[0], (int)messageData[1]);
                break;
            // Slots 2 and 3 stay boxed until buildBlobRequest unboxes them, so a null fails inside
            // the builder rather than at this line.
            case 10: result=buildBlobRequest((int)messageData[0], messageData[1].toString(), (Integer)messageData[2], (Integer)messageData[3]);
                break;
            case 11: result=buildIntTripleRequest((int)messageData[0], (Integer)messageData[1], (Integer)messageData[2]);
                break;
            case 12: result=buildPentupleRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            case 13: result=buildValueRequest((int)messageData[0], (Integer)messageData[1]);
                break;
            case 14: result=buildQuadRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3]);
                break;
            case 15: result=buildTripleCodeRequest((int)messageData[0], (int)messageData[1], (int)messageData[2]);
                break;
            case 16: result=buildStringRequest((int)messageData[0], messageData[1].toString(), (int)messageData[2], (int)messageData[3]);
                break;
            case 17: result=buildQuintupleCodeRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            case 18: result=buildTripleValueRequest((int)messageData[0], (int)messageData[1], (int)messageData[2]);
                break;
            case 19: result=buildFullRequest((int)messageData[0], messageData[1].toString(), messageData[2].toString(), (int)messageData[3], (int)messageData[4], messageData[5].toString(), messageData[6].toString(), messageData[7].toString(), messageData[8].toString(), messageData[9].toString());
                break;
            case 20: result=buildStringPairRequest(messageData[0].toString(), messageData[1].toString());
                break;
            // Slot 0 must already be a UserProfile2. It is placed into the record as given.
            case 21: result=buildProtocolRequest((UserProfile2)messageData[0], messageData[1].toString());
                break;
            case 22:
                result=buildEndpointRequest((int)messageData[0], (UserProfile2)messageData[1], messageData[2].toString(), (int)messageData[3]);
                break;
            case 23: result=buildIdRequest((int)messageData[0]);
                break;
            // buildRangeRequest takes ints, so a null in either slot is unboxed at this call and
            // throws NullPointerException here.
            case 24: result=buildRangeRequest((Integer)messageData[0], (Integer)messageData[1]);
                break;
            case 25: result=buildSimpleRequest((int)messageData[0]);
                break;
            case 26: result=buildDataRequest((int)messageData[0], messageData[1].toString(), (int)messageData[2]);
                break;
            // As in case 24, the Integer casts are unboxed at the call, and a null fails here.
            case 27: result=buildPairCodeRequest((Integer)messageData[0], (Integer)messageData[1]);
                break;
            // Slots 1 and 2 are cast with (long), which needs a boxed Long; an Integer there
            // throws ClassCastException, so callers must pass long values such as 5L.
            case 28: result=buildLongSextupleRequest((int)messageData[0], (long)messageData[1], (long)messageData[2], (int)messageData[3], (int)messageData[4], (int)messageData[5]);
                break;
            // As in case 28, slots 1 and 2 must be boxed Long, not Integer.
            case 29: result=buildLongQuintupleRequest((int)messageData[0], (long)messageData[1], (long)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            // Slot 1 must be a BankInfo, which is placed into the bind record as given.
            case 30: result=buildCodedRequest((int)messageData[0], (BankInfo)messageData[1]);
                break;
            case 31: result=buildQuadCodeRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3]);
                break;
            // Unknown codes, including 0, 1 and anything above 31, fall through and return null,
            // so callers must handle a null envelope.
            default:
                break;
        }
        return result;
    }

    /**
     * glp goes to body.selector, the outer selector. Each builder then sets a separate selector on
     * its AsnChoice.
     */
    private Envelope createResult(BigInteger to, BigInteger uId, BigInteger from, BigInteger newsPort, byte[] test, int glp) {
        Envelope result = new Envelope();
        result.srcId=to;
        result.sequence=uId;
        result.destId=from;
        result.version=newsPort;
        result.auth=test;
        result.body.selector=glp;
        return result;
    }
    /**
     * These are the defaults for every builder here: newsPort 1 and the platform tag "android" as
     * bytes in the default charset.
     */
    private Envelope createResult(BigInteger to, BigInteger uId, BigInteger from, int glp) {
        return createResult(to, uId, from, new BigInteger("1"), "android".getBytes(), glp);
    }

    private Envelope buildBigIntegerRequest(String val){
        // Every builder passes this same outer selector and ones for to, uid and from. Only the
        // inner choice selector and its record vary by request type.
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        // This inner selector has to agree with the choice field set below (here alt005).
        // Each builder pairs them by hand, so changing one without the other produces a mismatched
        // choice.
        choice.choice = -2147463643;
        CategoryRef bigRec = new CategoryRef();
        bigRec.cateId = new BigInteger(val);
        choice.alt005 = bigRec;
        result.body.choice=choice;
        return result;
    }

    /**
     * str1 to str8 must be non-null because getBytes() is called on each. Empty userId, val1 or
     * val2 leave their fields unset.
     */
    private Envelope buildHandshakeRequest(String userId, String deviceId, String str1, String str2, String str3, String str4, String str5, String str6,
                                           String val1, String val2, int latitude, int longitude, String str7, String str8){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463639;
        DeviceInfo deviceData = new DeviceInfo();

        // user id and the two numeric values are optional
        if(!StringUtils.isEmpty(userId)){
            deviceData.uid = new BigInteger(userId);
        }
        // Unlike userId, deviceId is parsed unconditionally, so empty or non-numeric input throws
        // NumberFormatException.
        deviceData.type = new BigInteger(deviceId);
        deviceData.brand = str1.getBytes();
        deviceData.pushId = str2.getBytes();
        deviceData.language = str3.getBytes();
        deviceData.osVer = str4.getBytes();
        deviceData.channel = str5.getBytes();
        deviceData.imei = str6.getBytes();
        if(!StringUtils.isEmpty(val1)){
            deviceData.revInt1 = new BigInteger(val1);
        }
        if(!StringUtils.isEmpty(val2)){
            deviceData.revInt2 = new BigInteger(val2);
        }
        deviceData.latitude = BigInteger.valueOf(latitude);
        deviceData.longitude = BigInteger.valueOf(longitude);
        deviceData.softVer = str7.getBytes();
        deviceData.revStr1 = str8.getBytes();
        // str5 fills both channel and revStr2, so the two always carry the same bytes.
        deviceData.revStr2 = str5.getBytes();

        choice.alt009 = deviceData;
        result.body.choice = choice;
        return result;
    }

    /**
     * Parameter order (categoryId, userId, start, end, fid) follows case 4's slot order, not the
     * order in which the fields are set. Assignment order of the fields has no effect.
     */
    private Envelope buildQuintupleRequest(int categoryId, int userId, int start, int end, int fid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463637;
        CategoryFeedRequest rec = new CategoryFeedRequest();
        rec.userId = BigInteger.valueOf(userId);
        rec.start = BigInteger.valueOf(start);
        rec.num = BigInteger.valueOf(fid);
        rec.lastNewsId = BigInteger.valueOf(end);
        rec.cateId = BigInteger.valueOf(categoryId);
        choice.alt011 = rec;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildPentupleRequest(int typenum, int cnt, int skip, int sort, int topmax){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463607;
        NewsRangeQuery rec = new NewsRangeQuery();
        rec.flag=BigInteger.valueOf(typenum);
        rec.uid=BigInteger.valueOf(topmax);
        rec.num=BigInteger.valueOf(cnt);
        rec.maxNewsId=BigInteger.valueOf(skip);
        rec.minNewsId=BigInteger.valueOf(sort);
        choice.alt041 = rec;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildIntPairRequest(int categoryid, int newsid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463619;
        UserNewsRef rec = new UserNewsRef();
        rec.userId=BigInteger.valueOf(categoryid);
        rec.newsId=BigInteger.valueOf(newsid);
        choice.alt029 = rec;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildTaggedBlobRequest(int accountid, int deptId, int ver, String text){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463609;
        NewsReviewRecord rec = new NewsReviewRecord();
        rec.uid = BigInteger.valueOf(accountid);
        // Strings are encoded with getBytes() in the platform default charset. A null text throws
        // NullPointerException.
        rec.reason=text.getBytes();
        rec.state=BigInteger.valueOf(ver);
        rec.newsId=BigInteger.valueOf(deptId);
        choice.alt039 = rec;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildPairRequest(int first, int second){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463627;
        UserNewsId rec = new UserNewsId();
        rec.uid=BigInteger.valueOf(first);
        rec.newsId=BigInteger.valueOf(second);
        choice.alt021 = rec;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildStringRequest(int userId, String text, int replyId, int newsId){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463595;
        CommentRecord req = new CommentRecord();
        req.uid = BigInteger.valueOf(userId);
        req.commentId = BigInteger.valueOf(replyId);
        req.content = text.getBytes();
        req.newsId = BigInteger.valueOf(newsId);
        choice.alt053 = req;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildTripleWithMinusOneRequest(int newsId, int uid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463623;
        FavoriteNews req = new FavoriteNews();
        req.newsId=BigInteger.valueOf(newsId);
        req.uid=BigInteger.valueOf(uid);
        // favid is always -1 for this request; callers cannot choose it.
        req.favid=BigInteger.valueOf(-1l);
        choice.alt025 = req;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildTripleRequest(int before, int newsId, int uid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463625;
        UserPageQuery userNewsRequest = new UserPageQuery();
        userNewsRequest.start=BigInteger.valueOf(before);
        userNewsRequest.num=BigInteger.valueOf(newsId);
        userNewsRequest.userId=BigInteger.valueOf(uid);
        choice.alt023 = userNewsRequest;
        result.body.choice=choice;
        return result;
    }

    /**
     * outId and embedId are boxed; a null throws NullPointerException at BigInteger.valueOf.
     */
    private Envelope buildBlobRequest(int afrom, String versn, Integer outId, Integer embedId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463633;
        KeywordSearch searchRecord = new KeywordSearch();
        searchRecord.uid = BigInteger.valueOf(afrom);
        searchRecord.start=BigInteger.valueOf(outId);
        searchRecord.num=BigInteger.valueOf(embedId);
        searchRecord.keyword=versn.getBytes();
        choice.alt015 = searchRecord;
        result.body.choice=choice;
        return result;
    }

    /**
     * menuOption and userServiceId are boxed; a null throws NullPointerException when converted.
     */
    private Envelope buildIntTripleRequest(int fid, Integer menuOption, Integer userServiceId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463631;
        NewsRange range = new NewsRange();
        range.start = BigInteger.valueOf(fid);
        range.num=BigInteger.valueOf(menuOption);
        range.uid=BigInteger.valueOf(userServiceId);
        choice.alt017 = range;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildValueRequest(int versn, Integer newsId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463611;
        UidNewsIdPair req = new UidNewsIdPair();
        req.uid=BigInteger.valueOf(versn);
        req.newsId=BigInteger.valueOf(newsId);
        choice.alt037 = req;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildQuadRequest(int catid, int menuNum, int userId, int tresh) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463605;
        ClientVersionInfo infoVal = new ClientVersionInfo();
        infoVal.os = BigInteger.valueOf(catid);
        infoVal.verno=BigInteger.valueOf(menuNum);
        infoVal.uid=BigInteger.valueOf(userId);
        infoVal.flag=BigInteger.valueOf(tresh);
        choice.alt043 = infoVal;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildTripleCodeRequest(int catid, int newsRef, int historyDataTarget) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463603;
        NewsAction bc = new NewsAction();
        bc.uid=BigInteger.valueOf(catid);
        bc.newsId=BigInteger.valueOf(newsRef);
        bc.type=BigInteger.valueOf(historyDataTarget);
        choice.alt045 = bc;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildQuadCodeRequest(int userId, int catid, int skipTop, int itemRef) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463549;
        RecommendState rec5 = new RecommendState();
        rec5.userId= BigInteger.valueOf(userId);
        rec5.cateId= BigInteger.valueOf(catid);
        rec5.newsId=BigInteger.valueOf(skipTop);
        rec5.lastNewsId=BigInteger.valueOf(itemRef);
        // lastRec is always 0 for this request; callers cannot choose it.
        rec5.lastRec=BigInteger.valueOf(0);
        choice.alt099 = rec5;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildQuintupleCodeRequest(int userId, int catid, int skip, int fid, int article) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463593;
        NewsListRequest2 req3 = new NewsListRequest2();
        req3.userId= BigInteger.valueOf(userId);
        req3.newsId= BigInteger.valueOf(catid);
        req3.start=BigInteger.valueOf(skip);
        req3.count=BigInteger.valueOf(fid);
        req3.type=BigInteger.valueOf(article);
        choice.alt055 = req3;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildTripleValueRequest(int userId, int cid, int panel) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463585;
        UserRecord req = new UserRecord();
        req.uid= BigInteger.valueOf(userId);
        req.cid= BigInteger.valueOf(cid);
        req.flag=BigInteger.valueOf(panel);
        choice.alt063 = req;
        result.body.choice=choice;
        return result;
    }

    /**
     * All eight String arguments must be non-null, since each is converted with getBytes().
     */
    private Envelope buildFullRequest(int permission, String email, String color, int uid, int birthyear, String mobile, String pass, String username, String photo, String cookies) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463647;
        UserProfile rec4 = new UserProfile();
        rec4.sex= BigInteger.valueOf(permission);
        rec4.email= email.getBytes();
        rec4.country=color.getBytes();
        rec4.uid=BigInteger.valueOf(uid);
        rec4.birthday=BigInteger.valueOf(birthyear);
        rec4.phone=mobile.getBytes();
        rec4.password=pass.getBytes();
        rec4.name=username.getBytes();
        rec4.revstr1=photo.getBytes();
        rec4.revstr2=cookies.getBytes();
        choice.alt001 = rec4;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildStringPairRequest(String username, String password) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463645;
        CredentialPair rec2 = new CredentialPair();
        rec2.name= username.getBytes();
        rec2.password= password.getBytes();
        choice.alt003 = rec2;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildProtocolRequest(UserProfile2 user, String pass) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463569;
        UserDataBlob rec7 = new UserDataBlob();
        rec7.userInfo=user;
        // This is the only builder that tolerates a null string: a null password becomes an empty
        // byte array instead of throwing.
        rec7.data= pass==null ? "".getBytes() :  pass.getBytes();
        choice.alt079 = rec7;
        result.body.choice=choice;
        return result;
    }

    /**
     * user2 is stored by reference in the record, and mobile must be non-null.
     */
    private Envelope buildEndpointRequest(int uid, UserProfile2 user2, String mobile, int otp) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463573;
        AccountVerifyInfo rec8 = new AccountVerifyInfo();
        rec8.info=user2;
        rec8.type=BigInteger.valueOf(otp);
        rec8.uid=BigInteger.valueOf(uid);
        rec8.verify=mobile.getBytes();
        choice.alt075 = rec8;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildIdRequest(int userid) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463601;
        DeviceLoginInfo bd85 = new DeviceLoginInfo();
        bd85.uid=BigInteger.valueOf(userid);
        bd85.imei="".getBytes();
        // imei and username refer to the same byte array, so a later change to the contents of one
        // shows in the other.
        bd85.username=bd85.imei;
        choice.alt047 = bd85;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildRangeRequest(int id, int versn) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463567;
        UidNewsIdRecord bd095 = new UidNewsIdRecord();
        bd095.uid=BigInteger.valueOf(id);
        bd095.newsId=BigInteger.valueOf(versn);
        choice.alt081 = bd095;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildSimpleRequest(int id) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463563;
        UserIdRef tmp1 = new UserIdRef();
        tmp1.uid=BigInteger.valueOf(id);
        choice.alt085 = tmp1;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildDataRequest(int from, String body, int start) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463575;
        AccountRecord tmp2 = new AccountRecord();
        tmp2.uid=BigInteger.valueOf(from);
        tmp2.account= body.getBytes();
        tmp2.type=BigInteger.valueOf(start);
        choice.alt073 = tmp2;
        result.body.choice=choice;
        return result;
    }

    private Envelope buildPairCodeRequest(int user, int gain) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463557;
        UserAmount tmp3 = new UserAmount();
        tmp3.uid=BigInteger.valueOf(user);
        tmp3.amount=BigInteger.valueOf(gain);
        choice.alt091 = tmp3;
        result.body.choice=choice;
        return result;
    }

    /**
     * Only portf and period are longs; the other values are ints, widened by BigInteger.valueOf.
     */
    private Envelope buildLongSextupleRequest(int waive,long portf, long period, int method, int plan, int limit) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = -2147463559;
        TimedStatusRecord tmp4 = new TimedStatusRecord();
        tmp4.uid=BigInteger.valueOf(waive);
        tmp4.startTime=BigInteger.valueOf(portf);
        tmp4.endTime=BigInteger.valueOf(period);
        tmp4.status=BigInteger.valueOf(method);
        tmp4.start=BigInteger.valueOf(plan);
        tmp4.num=BigInteger.valueOf(limit);
        choice.alt089 = tmp4;
        result.body.choice=choice;
        return result;
    }

    /**
     * The parameter named result is why the locals here are called envelope and alternative
     * instead of result and choice.
     */
    private Envelope buildLongQuintupleRequest(int waive,long from, long until, int pid, int result) {
        Envelope envelope = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice alternative = new AsnChoice();
        alternative.choice = -2147463561;
        TimedNewsQuery pFilter21 = new TimedNewsQuery();
        pFilter21.uid=BigInteger.valueOf(waive);
        pFilter21.startTime=BigInteger.valueOf(from);
        pFilter21.endTime=BigInteger.valueOf(until);
        pFilter21.start=BigInteger.valueOf(pid);
        pFilter21.num=BigInteger.valueOf(result);
        alternative.alt087 = pFilter21;
        envelope.body.choice=alternative;
        return envelope;
    }

    private Envelope buildCodedRequest(int amount, BankInfo binddata) {
        Envelope envelope = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice alternative = new AsnChoice();
        alternative.choice = -2147463551;
        BindRequest binder = new BindRequest();
        binder.uid=BigInteger.valueOf(amount);
        binder.binddata=binddata;
        alternative.alt097 = binder;
        envelope.body.choice=alternative;
        return envelope;
    }
}
