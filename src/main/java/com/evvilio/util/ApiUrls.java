/*
 * Turns account, news, comment, favorite and payment actions into Envelopes through
 * NetController.request, whose first argument is the call code and the rest the values in the
 * order that code expects. Most builders add the signed-in user's id from uid(). buildUserProfile
 * and buildBankInfo only fill UserProfile2 and BankInfo objects, which callers then pass to the
 * code-22 and code-30 builders. Argument order often differs from parameter order, so any change
 * must follow the code's slot order rather than the method signature.
 */
package com.evvilio.util;

import android.content.Context;
import android.os.Build;

import com.evvilio.MyApplication;
import com.evvilio.api.response.Envelope;
import com.evvilio.db.dao.ProfileDao;
import com.evvilio.news.asn1.BankInfo;
import com.evvilio.news.asn1.UserProfile2;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Builds the request of each server call through NetController.request. The arguments follow the
 * slot order of MessageFactory's case for the code; the current user id is added here.
 */
public class ApiUrls {

    /**
     * The -1 sent in every integer field of the ASN.1 objects that the caller does not set.
     */
    private static final BigInteger UNSET = BigInteger.valueOf(-1);

    /** The signed-in user's id, -1 when there is none. */
    public static int uid() {
        // Throws NumberFormatException if the stored id string is not a whole number.
        return Integer.parseInt(MyApplication.getInstance().getCurrentUserId());
    }

    private static String text(String s) {
        // Keeps null strings out of requests by sending an empty string instead.
        return s == null ? "" : s;
    }

    /** All columns (category 0). */
    public static Envelope getColumnsUrl(Context context) {
        // The category is passed as the string "0", not as an int.
        return NetController.request(2, "0");
    }

    /** Device handshake; device type 1 is this Android client. */
    public static Envelope getServerConfigUrl(Context context) {
        MyApplication app = MyApplication.getInstance();
        ProfileDao prefs = app.getPrefs();
        // Slot order: user id as text, device type, brand, push id, language, OS release, channel,
        // serial, two "-1" values, latitude and longitude, version name, model.
        return NetController.request(3, String.valueOf(uid()), "1", Build.BRAND, text(prefs.getValue("pushId")),
                Locale.getDefault().getLanguage(), Build.VERSION.RELEASE, text(prefs.getValue("newChannel")),
                text(Build.SERIAL), "-1", "-1", app.getLatitudeE5(), app.getLongitudeE5(),
                text(StringUtils.getVersionName(context)), Build.MODEL);
    }

    public static Envelope getLoginUrl(Context context, String account, String password) {
        return NetController.request(20, account, password);
    }

    public static Envelope buildRegisterUrl(Context context, String name, String password, int sex, int birthday,
                                            String email, String phone, String country, String revstr1, String revstr2) {
        // Slots differ from the parameters: sex, email, country, user id, birthday, phone,
        // password, name, then the two extra strings.
        return NetController.request(19, sex, email, country, uid(), birthday, phone, password, name, revstr1, revstr2);
    }

    public static Envelope buildUserInfoRequest(Context context) {
        return NetController.request(23, uid());
    }

    /**
     * The profile sent with an update: nickname goes to revStr2, moon to revStr1, the avatar bytes
     * to headUrl. Every other field is empty or -1.
     */
    public static UserProfile2 buildUserProfile(Context context, String name, String sex, byte[] head, String phone,
                                                String email, String nickname, String moon, String password) {
        UserProfile2 p = new UserProfile2();
        // One empty array is shared by every unset byte field.
        byte[] none = new byte[0];
        p.birthday = p.country = p.city = p.imei = p.brand = p.osVersion = p.softVersion = p.ip = p.pushId = none;
        p.language = p.authCode = p.channel = p.revStr3 = p.revStr4 = p.revStr5 = p.revStr6 = p.revStr7 = none;
        p.type = p.longitude = p.latitude = p.revInt1 = p.revInt2 = p.revInt3 = UNSET;
        p.uid = BigInteger.valueOf(uid());
        // getBytes uses the platform's default charset, and a null argument throws
        // NullPointerException.
        p.name = name.getBytes();
        p.password = password.getBytes();
        p.sex = sex.getBytes();
        // The avatar bytes are stored as given.
        p.headUrl = head;
        p.phone = phone.getBytes();
        p.email = email.getBytes();
        p.revStr2 = nickname.getBytes();
        p.revStr1 = moon.getBytes();
        return p;
    }

    public static Envelope buildUpdateProfileRequest(Context context, UserProfile2 profile, String verify, int type) {
        return NetController.request(22, uid(), profile, verify, type);
    }

    public static BankInfo buildBankInfo(String bankNo, String bankAccount, String bankName, String taobaoAccount,
                                         String qqAccount, String zhifubao) {
        BankInfo b = new BankInfo();
        b.bankNo = bankNo.getBytes();
        b.bankAccount = bankAccount.getBytes();
        b.bankName = bankName.getBytes();
        b.taobaoAccount = taobaoAccount.getBytes();
        b.qqAccount = qqAccount.getBytes();
        b.zhifubao = zhifubao.getBytes();
        // The creation time is sent unset.
        b.createTime = UNSET;
        return b;
    }

    public static Envelope buildBankInfoRequest(Context context, BankInfo bankInfo) {
        return NetController.request(30, uid(), bankInfo);
    }

    /** type 0 phone, 1 e-mail: code to change the account. */
    public static Envelope buildCodeRequest(Context context, String account, int type) {
        return NetController.request(26, uid(), account, type);
    }

    /** type 2 phone, 3 e-mail: code to reset the password. */
    public static Envelope buildVerifyCodeRequest(Context context, String account, int type) {
        return NetController.request(26, uid(), account, type);
    }

    public static Envelope buildModifyRequest(Context context, int sessionId, UserProfile2 profile, String code, int type) {
        // The first slot is the caller's session id, not uid().
        return NetController.request(22, sessionId, profile, code, type);
    }

    public static Envelope buildModifyUserRequest(Context context, int verifyId, UserProfile2 profile, String code, int type) {
        return NetController.request(22, verifyId, profile, code, type);
    }

    public static Envelope buildUrl(Context context) {
        // Builds the same code-25 request as buildBalanceParams.
        return NetController.request(25, uid());
    }

    public static Envelope buildBalanceParams(Context context) {
        return NetController.request(25, uid());
    }

    public static Envelope buildWithdrawParams(Context context, int amount) {
        return NetController.request(27, uid(), amount);
    }

    public static Envelope buildHistoryParams(Context context, long startTime, long endTime, int start, int num, int status) {
        // status is placed before start and num, not after them as in the parameters.
        return NetController.request(28, uid(), startTime, endTime, status, start, num);
    }

    public static Envelope getShareHistoryUrl(Context context, long startTime, long endTime, int start, int num) {
        return NetController.request(29, uid(), startTime, endTime, start, num);
    }

    public static Envelope getCommentsUrl(Context context, int newsId, int start, int count, int type) {
        return NetController.request(17, uid(), newsId, start, count, type);
    }

    public static Envelope postCommentUrl(Context context, String content, Integer newsId, Integer commentId) {
        // commentId comes before newsId; either Integer may be null.
        return NetController.request(16, uid(), content, commentId, newsId);
    }

    public static Envelope buildVoteUrl(Context context, int commentId, int flag) {
        return NetController.request(18, uid(), commentId, flag);
    }

    /** Favorites after lastNewsId; null (empty list) asks from the start. */
    public static Envelope buildNewsListUrl(Context context, Integer lastNewsId, int num) {
        // Example: a null lastNewsId sends -1, so the list starts from the beginning.
        return NetController.request(7, lastNewsId == null ? -1 : lastNewsId, num, uid());
    }

    public static Envelope buildFavoriteListRequest(Context context, int type, Integer maxNewsId, Integer minNewsId, int num) {
        return NetController.request(12, type, num, maxNewsId, minNewsId, uid());
    }

    public static Envelope buildNewsListRequest(Context context, int columnId, Integer start, int lastNewsId, int num) {
        return NetController.request(4, columnId, uid(), start, lastNewsId, num);
    }

    public static Envelope buildUnlikeRequest(Context context, int newsId, int state, String reason) {
        return NetController.request(5, uid(), newsId, state, reason);
    }

    public static Envelope buildCollectRequest(Context context, int newsId) {
        return NetController.request(6, uid(), newsId);
    }

    public static Envelope buildUncollectRequest(Context context, int newsId) {
        // Here newsId comes before the user id, unlike in code 6.
        return NetController.request(8, newsId, uid());
    }

    public static Envelope buildUpdateCheckRequest(Context context, int columnId, Integer newsId, int lastNewsId) {
        return NetController.request(31, uid(), columnId, newsId, lastNewsId);
    }

    /** os 1 is this Android client. */
    public static Envelope getUpdateUrl(Context context) {
        // The trailing -1 fills the last slot of code 14.
        return NetController.request(14, 1, StringUtils.getVersionCode(context), uid(), -1);
    }
}
