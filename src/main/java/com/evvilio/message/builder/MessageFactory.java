/*
 * Turns an integer request code and a positional argument array into an Envelope that carries
 * exactly one choice record. create and buildMessage route each code to a private builder. The
 * builder casts and converts the slots it needs, fills a new record with BigInteger numbers and
 * byte-array strings, tags an AsnChoice with the matching arm, and attaches it to a fresh envelope
 * from createResult. Every envelope gets the same header values, so requests differ only in the
 * inner tag and record. Arguments are not checked up front: bad or missing slots surface as
 * exceptions from casts, parsing or getBytes.
 */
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
 * Implements RequestSender through create. The class declares no fields, so one instance can serve
 * any number of calls, and each call allocates its own envelope, choice and record.
 */
public class MessageFactory implements RequestSender {

    /**
     * Returns the Envelope from buildMessage typed as Object. protocol is the code buildMessage
     * switches on, and params become its positional slots unchanged.
     */
    @Override
    public Object create(int protocol, Object... params) {
        return buildMessage(protocol, params);
    }

    // Dispatches a message type code to the matching builder; unknown codes yield null.
    public Envelope buildMessage(int type, Object... messageData){
        // result stays null when no case matches. Cases run contiguously from 2 to 31, so any code
        // below 2 or above 31 gives null.
        Envelope result = null;
        // Slots are read by position. An int cast on an Object slot unboxes an Integer, so a null
        // slot throws NullPointerException, a Long or other box type throws ClassCastException,
        // and too few slots throw ArrayIndexOutOfBoundsException. Text slots go through
        // toString(), so any non-null object is accepted as its string form.
        switch(type){
            // cateId must be a decimal integer because the builder parses it with new BigInteger.
            // For example "42" becomes cateId 42, while "" throws NumberFormatException.
            case 2: result=buildBigIntegerRequest(messageData[0].toString());
                break;
            // Takes fourteen slots: 0 to 9 as text, 10 and 11 as Integer latitude and longitude,
            // 12 and 13 as text. Every text slot gets toString() here, so a null in any of them
            // throws before the builder's empty checks run. The optional fields can only be
            // skipped by passing an empty string.
            case 3: result=buildHandshakeRequest(messageData[0].toString(), messageData[1].toString(), messageData[2].toString(), messageData[3].toString(), messageData[4].toString(), messageData[5].toString(), messageData[6].toString(), messageData[7].toString(), messageData[8].toString(), messageData[9].toString(), (int)messageData[10], (int)messageData[11], messageData[12].toString(), messageData[13].toString());
                break;
            case 4: result=buildQuintupleRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            // Slots 0 to 2 are uid, newsId and state in that order; slot 3 is the reason text.
            case 5: result=buildTaggedBlobRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], messageData[3].toString());
                break;
            // Codes 6 and 9 both take two ints, and so do codes 13 and 24. The code, not the
            // argument shape, picks which record and inner tag go out, so using a neighbouring
            // code sends a different request without any error.
            case 6: result=buildPairRequest((int)messageData[0], (int)messageData[1]);
                break;
            // Slot order is start, num, uid, so the user id comes last here.
            case 7: result=buildTripleRequest((int)messageData[0], (int)messageData[1], (int)messageData[2]);
                break;
            // Only two slots are read, newsId then uid; the builder supplies the third record
            // value itself.
            case 8: result=buildTripleWithMinusOneRequest((int)messageData[0], (int)messageData[1]);
                break;
            case 9: result=buildIntPairRequest((int)messageData[0], (int)messageData[1]);
                break;
            // Slots 2 and 3 are cast to Integer rather than int, but the builder converts them at
            // once, so a null there still throws NullPointerException.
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
            // Slot order is userId, text, commentId, newsId, and the text becomes the record's
            // content field.
            case 16: result=buildStringRequest((int)messageData[0], messageData[1].toString(), (int)messageData[2], (int)messageData[3]);
                break;
            case 17: result=buildQuintupleCodeRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            case 18: result=buildTripleValueRequest((int)messageData[0], (int)messageData[1], (int)messageData[2]);
                break;
            // Takes ten slots in the order sex, email, country, uid, birthday, phone, password,
            // name, revstr1, revstr2. Slots 0, 3 and 4 are Integers and the other seven are text,
            // each of which must be non-null.
            case 19: result=buildFullRequest((int)messageData[0], messageData[1].toString(), messageData[2].toString(), (int)messageData[3], (int)messageData[4], messageData[5].toString(), messageData[6].toString(), messageData[7].toString(), messageData[8].toString(), messageData[9].toString());
                break;
            case 20: result=buildStringPairRequest(messageData[0].toString(), messageData[1].toString());
                break;
            // Slot 0 is cast to UserProfile2, which lets null through. Slot 1 has toString()
            // called here, so a null data value throws NullPointerException before
            // buildProtocolRequest can substitute an empty array.
            case 21: result=buildProtocolRequest((UserProfile2)messageData[0], messageData[1].toString());
                break;
            case 22:
                // Slot order is uid, profile, verify, type. The profile is only cast, so the
                // record receives the caller's object.
                result=buildEndpointRequest((int)messageData[0], (UserProfile2)messageData[1], messageData[2].toString(), (int)messageData[3]);
                break;
            case 23: result=buildIdRequest((int)messageData[0]);
                break;
            // Slots are cast to Integer and then unboxed into the builder's int parameters, so
            // null behaves as it does with a plain int cast.
            case 24: result=buildRangeRequest((Integer)messageData[0], (Integer)messageData[1]);
                break;
            case 25: result=buildSimpleRequest((int)messageData[0]);
                break;
            case 26: result=buildDataRequest((int)messageData[0], messageData[1].toString(), (int)messageData[2]);
                break;
            case 27: result=buildPairCodeRequest((Integer)messageData[0], (Integer)messageData[1]);
                break;
            // Slots 1 and 2 must hold Long objects, because a long cast from Object unboxes only a
            // Long. An Integer such as 5 in either slot throws ClassCastException even though the
            // value would fit.
            case 28: result=buildLongSextupleRequest((int)messageData[0], (long)messageData[1], (long)messageData[2], (int)messageData[3], (int)messageData[4], (int)messageData[5]);
                break;
            // The same Long rule applies to slots 1 and 2 as for code 28. This code has no status
            // slot, so slots 3 and 4 are start and num.
            case 29: result=buildLongQuintupleRequest((int)messageData[0], (long)messageData[1], (long)messageData[2], (int)messageData[3], (int)messageData[4]);
                break;
            // Slot 1 is cast to BankInfo and stored by reference. A null passes through untouched
            // because the builder never dereferences it.
            case 30: result=buildCodedRequest((int)messageData[0], (BankInfo)messageData[1]);
                break;
            // Slot order is userId, cateId, newsId, lastNewsId.
            case 31: result=buildQuadCodeRequest((int)messageData[0], (int)messageData[1], (int)messageData[2], (int)messageData[3]);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * selector goes to body.selector, the outer selector. Each builder then sets a separate
     * selector on its AsnChoice.
     */
    private Envelope createResult(BigInteger srcId, BigInteger sequence, BigInteger destId, BigInteger version, byte[] auth, int selector) {
        // A new Envelope is made on each call, so header fields set here are never shared between
        // requests.
        Envelope result = new Envelope();
        result.srcId=srcId;
        result.sequence=sequence;
        result.destId=destId;
        result.version=version;
        // auth is assigned without a copy, so the caller's array and the envelope hold the same
        // contents.
        result.auth=auth;
        result.body.selector=selector;
        return result;
    }
    /**
     * These are the defaults for every builder here: version 1 and the platform tag "android" as
     * bytes in the default charset.
     */
    private Envelope createResult(BigInteger srcId, BigInteger sequence, BigInteger destId, int selector) {
        // A new BigInteger and a new byte array from getBytes are created on each call, so no two
        // envelopes share their version or auth objects.
        return createResult(srcId, sequence, destId, new BigInteger("1"), "android".getBytes(), selector);
    }

    /**
     * Builds the code 2 record. The category id arrives as text and is parsed, so values beyond
     * the int range are accepted here, unlike in the int-based builders.
     */
    private Envelope buildBigIntegerRequest(String cateId){
        // Every builder passes this same outer selector and ones for srcId, sequence and destId.
        // Only the inner choice selector and its record vary by request type.
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        // This inner selector has to agree with the choice field set below (here alt005).
        // Each builder pairs them by hand, so changing one without the other produces a mismatched
        // choice.
        choice.choice = AsnChoice.TAG_ARM_005;
        CategoryRef categoryRef = new CategoryRef();
        categoryRef.cateId = new BigInteger(cateId);
        choice.alt005 = categoryRef;
        result.body.choice=choice;
        return result;
    }

    /**
     * brand, pushId, language, osVer, channel, imei, softVer and revStr1 must be non-null because
     * getBytes() is called on each. Empty userId, revInt1 or revInt2 leave their fields unset.
     */
    private Envelope buildHandshakeRequest(String userId, String type, String brand, String pushId, String language, String osVer, String channel, String imei,
                                           String revInt1, String revInt2, int latitude, int longitude, String softVer, String revStr1){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_009;
        DeviceInfo deviceData = new DeviceInfo();

        // user id and the two numeric values are optional
        if(!StringUtils.isEmpty(userId)){
            // Parsed with new BigInteger, so a non-empty but non-numeric userId still throws
            // NumberFormatException; only an empty one is skipped.
            deviceData.uid = new BigInteger(userId);
        }
        // Unlike userId, type is parsed unconditionally, so empty or non-numeric input throws
        // NumberFormatException.
        deviceData.type = new BigInteger(type);
        deviceData.brand = brand.getBytes();
        deviceData.pushId = pushId.getBytes();
        deviceData.language = language.getBytes();
        deviceData.osVer = osVer.getBytes();
        deviceData.channel = channel.getBytes();
        deviceData.imei = imei.getBytes();
        if(!StringUtils.isEmpty(revInt1)){
            deviceData.revInt1 = new BigInteger(revInt1);
        }
        if(!StringUtils.isEmpty(revInt2)){
            deviceData.revInt2 = new BigInteger(revInt2);
        }
        // latitude and longitude are widened exactly, with no scaling, so a value such as -1234567
        // becomes the BigInteger -1234567.
        deviceData.latitude = BigInteger.valueOf(latitude);
        deviceData.longitude = BigInteger.valueOf(longitude);
        deviceData.softVer = softVer.getBytes();
        deviceData.revStr1 = revStr1.getBytes();
        // The channel parameter fills both the channel and revStr2 fields, so the two always carry
        // the same bytes.
        deviceData.revStr2 = channel.getBytes();

        choice.alt009 = deviceData;
        result.body.choice = choice;
        return result;
    }

    /**
     * Parameter order (categoryId, userId, start, lastNewsId, num) follows case 4's slot order,
     * not the order in which the fields are set. Assignment order of the fields has no effect.
     */
    private Envelope buildQuintupleRequest(int categoryId, int userId, int start, int lastNewsId, int num){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_011;
        CategoryFeedRequest rec = new CategoryFeedRequest();
        rec.userId = BigInteger.valueOf(userId);
        rec.start = BigInteger.valueOf(start);
        rec.num = BigInteger.valueOf(num);
        rec.lastNewsId = BigInteger.valueOf(lastNewsId);
        rec.cateId = BigInteger.valueOf(categoryId);
        choice.alt011 = rec;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 12. Unlike most builders, uid comes last, matching slot 4. No order between
     * maxNewsId and minNewsId is checked, and both are stored as given.
     */
    private Envelope buildPentupleRequest(int flag, int num, int maxNewsId, int minNewsId, int uid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_041;
        NewsRangeQuery rec = new NewsRangeQuery();
        rec.flag=BigInteger.valueOf(flag);
        rec.uid=BigInteger.valueOf(uid);
        rec.num=BigInteger.valueOf(num);
        rec.maxNewsId=BigInteger.valueOf(maxNewsId);
        rec.minNewsId=BigInteger.valueOf(minNewsId);
        choice.alt041 = rec;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 9. BigInteger.valueOf keeps the sign, so an id such as -5 is sent as -5.
     */
    private Envelope buildIntPairRequest(int userId, int newsId){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_029;
        UserNewsRef rec = new UserNewsRef();
        rec.userId=BigInteger.valueOf(userId);
        rec.newsId=BigInteger.valueOf(newsId);
        choice.alt029 = rec;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds the code 5 record from uid, newsId, state and a reason text.
     */
    private Envelope buildTaggedBlobRequest(int uid, int newsId, int state, String reason){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_039;
        NewsReviewRecord rec = new NewsReviewRecord();
        rec.uid = BigInteger.valueOf(uid);
        // Strings are encoded with getBytes() in the platform default charset. A null reason throws
        // NullPointerException.
        rec.reason=reason.getBytes();
        rec.state=BigInteger.valueOf(state);
        rec.newsId=BigInteger.valueOf(newsId);
        choice.alt039 = rec;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 6. UserNewsId names its user field uid, while the record of code 9 uses userId.
     */
    private Envelope buildPairRequest(int uid, int newsId){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_021;
        UserNewsId rec = new UserNewsId();
        rec.uid=BigInteger.valueOf(uid);
        rec.newsId=BigInteger.valueOf(newsId);
        choice.alt021 = rec;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 16. The text is the only input here that can fail conversion: a null text throws
     * NullPointerException at getBytes.
     */
    private Envelope buildStringRequest(int userId, String text, int commentId, int newsId){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_053;
        CommentRecord req = new CommentRecord();
        req.uid = BigInteger.valueOf(userId);
        req.commentId = BigInteger.valueOf(commentId);
        req.content = text.getBytes();
        req.newsId = BigInteger.valueOf(newsId);
        choice.alt053 = req;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 8. The parameter order, newsId then uid, matches slots 0 and 1.
     */
    private Envelope buildTripleWithMinusOneRequest(int newsId, int uid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_025;
        FavoriteNews req = new FavoriteNews();
        req.newsId=BigInteger.valueOf(newsId);
        req.uid=BigInteger.valueOf(uid);
        // favid is always -1 for this request; callers cannot choose it.
        req.favid=BigInteger.valueOf(-1l);
        choice.alt025 = req;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 7. uid is taken last and stored in the record's userId field.
     */
    private Envelope buildTripleRequest(int start, int num, int uid){
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_023;
        UserPageQuery userNewsRequest = new UserPageQuery();
        userNewsRequest.start=BigInteger.valueOf(start);
        userNewsRequest.num=BigInteger.valueOf(num);
        userNewsRequest.userId=BigInteger.valueOf(uid);
        choice.alt023 = userNewsRequest;
        result.body.choice=choice;
        return result;
    }

    /**
     * start and num are boxed; a null throws NullPointerException at BigInteger.valueOf.
     */
    private Envelope buildBlobRequest(int uid, String keyword, Integer start, Integer num) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_015;
        KeywordSearch searchRecord = new KeywordSearch();
        searchRecord.uid = BigInteger.valueOf(uid);
        searchRecord.start=BigInteger.valueOf(start);
        searchRecord.num=BigInteger.valueOf(num);
        // keyword is converted after the two numbers. An empty keyword gives a zero-length array
        // rather than an error.
        searchRecord.keyword=keyword.getBytes();
        choice.alt015 = searchRecord;
        result.body.choice=choice;
        return result;
    }

    /**
     * num and uid are boxed; a null throws NullPointerException when converted.
     */
    private Envelope buildIntTripleRequest(int start, Integer num, Integer uid) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_017;
        NewsRange range = new NewsRange();
        range.start = BigInteger.valueOf(start);
        range.num=BigInteger.valueOf(num);
        range.uid=BigInteger.valueOf(uid);
        choice.alt017 = range;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 13. newsId is boxed only in the signature, so a null newsId throws
     * NullPointerException at BigInteger.valueOf.
     */
    private Envelope buildValueRequest(int uid, Integer newsId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_037;
        UidNewsIdPair req = new UidNewsIdPair();
        req.uid=BigInteger.valueOf(uid);
        req.newsId=BigInteger.valueOf(newsId);
        choice.alt037 = req;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 14 from the four ints in the order os, verno, userId, flag. userId is stored
     * under the record's uid field.
     */
    private Envelope buildQuadRequest(int os, int verno, int userId, int flag) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_043;
        ClientVersionInfo clientVersionInfo = new ClientVersionInfo();
        clientVersionInfo.os = BigInteger.valueOf(os);
        clientVersionInfo.verno=BigInteger.valueOf(verno);
        clientVersionInfo.uid=BigInteger.valueOf(userId);
        clientVersionInfo.flag=BigInteger.valueOf(flag);
        choice.alt043 = clientVersionInfo;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 15. type is passed through as an int with no range check here.
     */
    private Envelope buildTripleCodeRequest(int uid, int newsId, int type) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_045;
        NewsAction newsAction = new NewsAction();
        newsAction.uid=BigInteger.valueOf(uid);
        newsAction.newsId=BigInteger.valueOf(newsId);
        newsAction.type=BigInteger.valueOf(type);
        choice.alt045 = newsAction;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 31 from four caller values plus the fixed lastRec.
     */
    private Envelope buildQuadCodeRequest(int userId, int cateId, int newsId, int lastNewsId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_099;
        RecommendState recommendState = new RecommendState();
        recommendState.userId= BigInteger.valueOf(userId);
        recommendState.cateId= BigInteger.valueOf(cateId);
        recommendState.newsId=BigInteger.valueOf(newsId);
        recommendState.lastNewsId=BigInteger.valueOf(lastNewsId);
        // lastRec is always 0 for this request; callers cannot choose it.
        recommendState.lastRec=BigInteger.valueOf(0);
        choice.alt099 = recommendState;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 17. The record names its page-size field count, where other builders use num.
     */
    private Envelope buildQuintupleCodeRequest(int userId, int newsId, int start, int count, int type) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_055;
        NewsListRequest2 newsListRequest = new NewsListRequest2();
        newsListRequest.userId= BigInteger.valueOf(userId);
        newsListRequest.newsId= BigInteger.valueOf(newsId);
        newsListRequest.start=BigInteger.valueOf(start);
        newsListRequest.count=BigInteger.valueOf(count);
        newsListRequest.type=BigInteger.valueOf(type);
        choice.alt055 = newsListRequest;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 18. commentId is stored in the cid field and userId in uid, so the record's
     * names differ from the parameters.
     */
    private Envelope buildTripleValueRequest(int userId, int commentId, int flag) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_063;
        UserRecord req = new UserRecord();
        req.uid= BigInteger.valueOf(userId);
        req.cid= BigInteger.valueOf(commentId);
        req.flag=BigInteger.valueOf(flag);
        choice.alt063 = req;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 19. All seven String parameters reach getBytes, so each must be non-null, and an
     * empty string becomes a zero-length array. birthday is a single int stored as given, with no
     * conversion here.
     */
    private Envelope buildFullRequest(int sex, String email, String country, int uid, int birthday, String phone, String password, String name, String revstr1, String revstr2) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_001;
        UserProfile userProfile = new UserProfile();
        userProfile.sex= BigInteger.valueOf(sex);
        userProfile.email= email.getBytes();
        userProfile.country=country.getBytes();
        userProfile.uid=BigInteger.valueOf(uid);
        userProfile.birthday=BigInteger.valueOf(birthday);
        userProfile.phone=phone.getBytes();
        userProfile.password=password.getBytes();
        userProfile.name=name.getBytes();
        userProfile.revstr1=revstr1.getBytes();
        userProfile.revstr2=revstr2.getBytes();
        choice.alt001 = userProfile;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 20. username is stored in the record's name field. Both strings use the default
     * charset, so non-ASCII characters can encode to different bytes on different platforms.
     */
    private Envelope buildStringPairRequest(String username, String password) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_003;
        CredentialPair credentialPair = new CredentialPair();
        credentialPair.name= username.getBytes();
        credentialPair.password= password.getBytes();
        choice.alt003 = credentialPair;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 21. userInfo is stored by reference and may be null, since nothing here
     * dereferences it.
     */
    private Envelope buildProtocolRequest(UserProfile2 userInfo, String data) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_079;
        UserDataBlob userDataBlob = new UserDataBlob();
        userDataBlob.userInfo=userInfo;
        // This is the only builder that tolerates a null string: a null data string becomes an
        // empty byte array instead of throwing.
        userDataBlob.data= data==null ? "".getBytes() :  data.getBytes();
        choice.alt079 = userDataBlob;
        result.body.choice=choice;
        return result;
    }

    /**
     * profile is stored by reference in the record, and verify must be non-null.
     */
    private Envelope buildEndpointRequest(int uid, UserProfile2 profile, String verify, int type) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_075;
        AccountVerifyInfo accountVerifyInfo = new AccountVerifyInfo();
        accountVerifyInfo.info=profile;
        accountVerifyInfo.type=BigInteger.valueOf(type);
        accountVerifyInfo.uid=BigInteger.valueOf(uid);
        accountVerifyInfo.verify=verify.getBytes();
        choice.alt075 = accountVerifyInfo;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 23 from the uid alone; both string fields of the record go out as empty arrays.
     */
    private Envelope buildIdRequest(int userid) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_047;
        DeviceLoginInfo deviceLoginInfo = new DeviceLoginInfo();
        deviceLoginInfo.uid=BigInteger.valueOf(userid);
        deviceLoginInfo.imei="".getBytes();
        // imei and username refer to the same byte array, so a later change to the contents of one
        // shows in the other.
        deviceLoginInfo.username=deviceLoginInfo.imei;
        choice.alt047 = deviceLoginInfo;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 24 with a UidNewsIdRecord, one of several uid and newsId records that differ
     * only in type and inner tag.
     */
    private Envelope buildRangeRequest(int uid, int newsId) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_081;
        UidNewsIdRecord uidNewsIdRecord = new UidNewsIdRecord();
        uidNewsIdRecord.uid=BigInteger.valueOf(uid);
        uidNewsIdRecord.newsId=BigInteger.valueOf(newsId);
        choice.alt081 = uidNewsIdRecord;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 25, whose record holds only the uid.
     */
    private Envelope buildSimpleRequest(int uid) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_085;
        UserIdRef userIdRef = new UserIdRef();
        userIdRef.uid=BigInteger.valueOf(uid);
        choice.alt085 = userIdRef;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 26. account must be non-null, and type is stored as given alongside it.
     */
    private Envelope buildDataRequest(int uid, String account, int type) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_073;
        AccountRecord accountRecord = new AccountRecord();
        accountRecord.uid=BigInteger.valueOf(uid);
        accountRecord.account= account.getBytes();
        accountRecord.type=BigInteger.valueOf(type);
        choice.alt073 = accountRecord;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 27. amount is an int, so it is bounded before widening; 2147483647 is the
     * largest amount this path can send.
     */
    private Envelope buildPairCodeRequest(int uid, int amount) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_091;
        UserAmount userAmount = new UserAmount();
        userAmount.uid=BigInteger.valueOf(uid);
        userAmount.amount=BigInteger.valueOf(amount);
        choice.alt091 = userAmount;
        result.body.choice=choice;
        return result;
    }

    /**
     * Only startTime and endTime are longs; the other values are ints, widened by
     * BigInteger.valueOf.
     */
    private Envelope buildLongSextupleRequest(int uid,long startTime, long endTime, int status, int start, int num) {
        Envelope result = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice choice = new AsnChoice();
        choice.choice = AsnChoice.TAG_ARM_089;
        TimedStatusRecord timedStatusRecord = new TimedStatusRecord();
        timedStatusRecord.uid=BigInteger.valueOf(uid);
        // Times stay longs from slot to record, so a value such as 5000000000, beyond the int
        // range, is preserved exactly.
        timedStatusRecord.startTime=BigInteger.valueOf(startTime);
        timedStatusRecord.endTime=BigInteger.valueOf(endTime);
        timedStatusRecord.status=BigInteger.valueOf(status);
        timedStatusRecord.start=BigInteger.valueOf(start);
        timedStatusRecord.num=BigInteger.valueOf(num);
        choice.alt089 = timedStatusRecord;
        result.body.choice=choice;
        return result;
    }

    /**
     * Builds code 29, which matches code 28 without the status field.
     */
    private Envelope buildLongQuintupleRequest(int uid,long startTime, long endTime, int start, int num) {
        Envelope envelope = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice alternative = new AsnChoice();
        alternative.choice = AsnChoice.TAG_ARM_087;
        TimedNewsQuery timedNewsQuery = new TimedNewsQuery();
        timedNewsQuery.uid=BigInteger.valueOf(uid);
        timedNewsQuery.startTime=BigInteger.valueOf(startTime);
        timedNewsQuery.endTime=BigInteger.valueOf(endTime);
        timedNewsQuery.start=BigInteger.valueOf(start);
        timedNewsQuery.num=BigInteger.valueOf(num);
        alternative.alt087 = timedNewsQuery;
        envelope.body.choice=alternative;
        return envelope;
    }

    /**
     * Builds code 30. The BankInfo goes into binddata as the same object, so any change made to it
     * after this call shows in the envelope.
     */
    private Envelope buildCodedRequest(int uid, BankInfo bankInfo) {
        Envelope envelope = createResult(BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, -2147463648);
        AsnChoice alternative = new AsnChoice();
        alternative.choice = AsnChoice.TAG_ARM_097;
        BindRequest binder = new BindRequest();
        binder.uid=BigInteger.valueOf(uid);
        binder.binddata=bankInfo;
        alternative.alt097 = binder;
        envelope.body.choice=alternative;
        return envelope;
    }
}
