/*
 * Holds a single message that can be any one of 100 alternatives, writes it to and reads it from
 * an ASN.1 stream through the com.ibm.asn1 encoder and decoder, and prints it as indented text.
 * The int field choice names the active alternative, and each method switches on it. The copy
 * constructor rebuilds only that alternative. encode writes the choice and then the alternative
 * inside an explicit tag, decode reads the choice back and fills only the matching field, and
 * printIndented renders it. The list choiceTags goes to both encodeChoice and decodeChoice, so the
 * constants, that array, the fields and the four switches must change together.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * An instance keeps a constant in choice plus one reference per alternative. The copy constructor,
 * encode and printIndented each read only the field that matches choice and ignore the others,
 * whatever they hold. Implementing ASN1Type lets the library's encoder and decoder drive this
 * class through encode and decode like any other value.
 */
public class AsnChoice implements ASN1Type {

// Identifiers of the CHOICE alternatives, as returned by decodeChoice.
public static final int TAG_ARM_001 = -2147463647;
public static final int TAG_ARM_002 = -2147463646;
public static final int TAG_ARM_003 = -2147463645;
public static final int TAG_ARM_004 = -2147463644;
public static final int TAG_ARM_005 = -2147463643;
public static final int TAG_ARM_006 = -2147463642;
public static final int TAG_ARM_007 = -2147463641;
public static final int TAG_ARM_008 = -2147463640;
public static final int TAG_ARM_009 = -2147463639;
public static final int TAG_ARM_010 = -2147463638;
public static final int TAG_ARM_011 = -2147463637;
public static final int TAG_ARM_012 = -2147463636;
public static final int TAG_ARM_013 = -2147463635;
public static final int TAG_ARM_014 = -2147463634;
public static final int TAG_ARM_015 = -2147463633;
public static final int TAG_ARM_016 = -2147463632;
public static final int TAG_ARM_017 = -2147463631;
public static final int TAG_ARM_018 = -2147463630;
public static final int TAG_ARM_019 = -2147463629;
public static final int TAG_ARM_020 = -2147463628;
public static final int TAG_ARM_021 = -2147463627;
public static final int TAG_ARM_022 = -2147463626;
public static final int TAG_ARM_023 = -2147463625;
public static final int TAG_ARM_024 = -2147463624;
public static final int TAG_ARM_025 = -2147463623;
public static final int TAG_ARM_026 = -2147463622;
public static final int TAG_ARM_027 = -2147463621;
public static final int TAG_ARM_028 = -2147463620;
public static final int TAG_ARM_029 = -2147463619;
public static final int TAG_ARM_030 = -2147463618;
public static final int TAG_ARM_031 = -2147463617;
public static final int TAG_ARM_032 = -2147463616;
public static final int TAG_ARM_033 = -2147463615;
public static final int TAG_ARM_034 = -2147463614;
public static final int TAG_ARM_035 = -2147463613;
public static final int TAG_ARM_036 = -2147463612;
public static final int TAG_ARM_037 = -2147463611;
public static final int TAG_ARM_038 = -2147463610;
public static final int TAG_ARM_039 = -2147463609;
public static final int TAG_ARM_040 = -2147463608;
public static final int TAG_ARM_041 = -2147463607;
public static final int TAG_ARM_042 = -2147463606;
public static final int TAG_ARM_043 = -2147463605;
public static final int TAG_ARM_044 = -2147463604;
public static final int TAG_ARM_045 = -2147463603;
public static final int TAG_ARM_046 = -2147463602;
public static final int TAG_ARM_047 = -2147463601;
public static final int TAG_ARM_048 = -2147463600;
public static final int TAG_ARM_049 = -2147463599;
public static final int TAG_ARM_050 = -2147463598;
public static final int TAG_ARM_051 = -2147463597;
public static final int TAG_ARM_052 = -2147463596;
public static final int TAG_ARM_053 = -2147463595;
public static final int TAG_ARM_054 = -2147463594;
public static final int TAG_ARM_055 = -2147463593;
public static final int TAG_ARM_056 = -2147463592;
public static final int TAG_ARM_057 = -2147463591;
public static final int TAG_ARM_058 = -2147463590;
public static final int TAG_ARM_059 = -2147463589;
public static final int TAG_ARM_060 = -2147463588;
public static final int TAG_ARM_061 = -2147463587;
public static final int TAG_ARM_062 = -2147463586;
public static final int TAG_ARM_063 = -2147463585;
public static final int TAG_ARM_064 = -2147463584;
public static final int TAG_ARM_065 = -2147463583;
public static final int TAG_ARM_066 = -2147463582;
public static final int TAG_ARM_067 = -2147463581;
public static final int TAG_ARM_068 = -2147463580;
public static final int TAG_ARM_069 = -2147463579;
public static final int TAG_ARM_070 = -2147463578;
public static final int TAG_ARM_071 = -2147463577;
public static final int TAG_ARM_072 = -2147463576;
public static final int TAG_ARM_073 = -2147463575;
public static final int TAG_ARM_074 = -2147463574;
public static final int TAG_ARM_075 = -2147463573;
public static final int TAG_ARM_076 = -2147463572;
public static final int TAG_ARM_077 = -2147463571;
public static final int TAG_ARM_078 = -2147463570;
public static final int TAG_ARM_079 = -2147463569;
public static final int TAG_ARM_080 = -2147463568;
public static final int TAG_ARM_081 = -2147463567;
public static final int TAG_ARM_082 = -2147463566;
public static final int TAG_ARM_083 = -2147463565;
public static final int TAG_ARM_084 = -2147463564;
public static final int TAG_ARM_085 = -2147463563;
public static final int TAG_ARM_086 = -2147463562;
public static final int TAG_ARM_087 = -2147463561;
public static final int TAG_ARM_088 = -2147463560;
public static final int TAG_ARM_089 = -2147463559;
public static final int TAG_ARM_090 = -2147463558;
public static final int TAG_ARM_091 = -2147463557;
public static final int TAG_ARM_092 = -2147463556;
public static final int TAG_ARM_093 = -2147463555;
public static final int TAG_ARM_094 = -2147463554;
public static final int TAG_ARM_095 = -2147463553;
public static final int TAG_ARM_096 = -2147463552;
public static final int TAG_ARM_097 = -2147463551;
public static final int TAG_ARM_098 = -2147463550;
public static final int TAG_ARM_099 = -2147463549;
/**
 * The 100 constants climb by one from TAG_ARM_001 to TAG_ARM_100 with no gaps or repeats.
 * printIndented relies on this: its test choice >= TAG_ARM_001 && choice <= TAG_ARM_100 is true
 * for exactly the values that have a case. A new constant has to continue this run, or that test
 * has to be changed with it, for the dump to keep its line break before the closing brace.
 */
public static final int TAG_ARM_100 = -2147463548;


/**
 * Lists every alternative's constant in ascending order and is passed unchanged to encodeChoice
 * and decodeChoice, so both directions work from one list. Adding an alternative means adding its
 * constant here as well as a case in each switch. The trailing comma after the last entry is legal
 * Java and adds no element, so the length stays 100. This is an instance field, so every
 * AsnChoice, including one made by the copy constructor, builds its own array.
 */
int[] choiceTags = {
	TAG_ARM_001,
	TAG_ARM_002,
	TAG_ARM_003,
	TAG_ARM_004,
	TAG_ARM_005,
	TAG_ARM_006,
	TAG_ARM_007,
	TAG_ARM_008,
	TAG_ARM_009,
	TAG_ARM_010,
	TAG_ARM_011,
	TAG_ARM_012,
	TAG_ARM_013,
	TAG_ARM_014,
	TAG_ARM_015,
	TAG_ARM_016,
	TAG_ARM_017,
	TAG_ARM_018,
	TAG_ARM_019,
	TAG_ARM_020,
	TAG_ARM_021,
	TAG_ARM_022,
	TAG_ARM_023,
	TAG_ARM_024,
	TAG_ARM_025,
	TAG_ARM_026,
	TAG_ARM_027,
	TAG_ARM_028,
	TAG_ARM_029,
	TAG_ARM_030,
	TAG_ARM_031,
	TAG_ARM_032,
	TAG_ARM_033,
	TAG_ARM_034,
	TAG_ARM_035,
	TAG_ARM_036,
	TAG_ARM_037,
	TAG_ARM_038,
	TAG_ARM_039,
	TAG_ARM_040,
	TAG_ARM_041,
	TAG_ARM_042,
	TAG_ARM_043,
	TAG_ARM_044,
	TAG_ARM_045,
	TAG_ARM_046,
	TAG_ARM_047,
	TAG_ARM_048,
	TAG_ARM_049,
	TAG_ARM_050,
	TAG_ARM_051,
	TAG_ARM_052,
	TAG_ARM_053,
	TAG_ARM_054,
	TAG_ARM_055,
	TAG_ARM_056,
	TAG_ARM_057,
	TAG_ARM_058,
	TAG_ARM_059,
	TAG_ARM_060,
	TAG_ARM_061,
	TAG_ARM_062,
	TAG_ARM_063,
	TAG_ARM_064,
	TAG_ARM_065,
	TAG_ARM_066,
	TAG_ARM_067,
	TAG_ARM_068,
	TAG_ARM_069,
	TAG_ARM_070,
	TAG_ARM_071,
	TAG_ARM_072,
	TAG_ARM_073,
	TAG_ARM_074,
	TAG_ARM_075,
	TAG_ARM_076,
	TAG_ARM_077,
	TAG_ARM_078,
	TAG_ARM_079,
	TAG_ARM_080,
	TAG_ARM_081,
	TAG_ARM_082,
	TAG_ARM_083,
	TAG_ARM_084,
	TAG_ARM_085,
	TAG_ARM_086,
	TAG_ARM_087,
	TAG_ARM_088,
	TAG_ARM_089,
	TAG_ARM_090,
	TAG_ARM_091,
	TAG_ARM_092,
	TAG_ARM_093,
	TAG_ARM_094,
	TAG_ARM_095,
	TAG_ARM_096,
	TAG_ARM_097,
	TAG_ARM_098,
	TAG_ARM_099,
	TAG_ARM_100,
};

/**
 * One public field per alternative, numbered to match TAG_ARM_001 through TAG_ARM_100, and each
 * starts null. A field's type decides which class the copy constructor and decode instantiate and
 * which printing method printIndented calls. Changing a type here therefore means changing the
 * matching case in those three switches. encode only calls the field's encode, so it needs no
 * change for a new type.
 */
public UserProfile alt001 = null;
public UserInfoResponse alt002 = null;
public CredentialPair alt003 = null;
public AuthCodeResponse alt004 = null;
public CategoryRef alt005 = null;
public CateInfoResponse alt006 = null;
public ChannelInfo alt007 = null;
public CategoryResponse alt008 = null;
public DeviceInfo alt009 = null;
public PushServerConfig alt010 = null;
public CategoryFeedRequest alt011 = null;
public NewsPageReply alt012 = null;
public CategoryNews alt013 = null;
public IdCateResult alt014 = null;
public KeywordSearch alt015 = null;
public DataResponse alt016 = null;
public NewsRange alt017 = null;
public KeywordListResponse alt018 = null;
public UserName alt019 = null;
public IdResponse alt020 = null;
public UserNewsId alt021 = null;
public FavoriteResponse alt022 = null;
public UserPageQuery alt023 = null;
public FavListReply alt024 = null;
public FavoriteNews alt025 = null;
public FavoriteResult alt026 = null;
public UserContent alt027 = null;
/**
 * RetcodeMessage here and RetCodeMessage at alt062 differ only in letter case and are separate
 * types with separate constants and tags (20028 and 20062). The field number is what ties a value
 * to its alternative, so check the number rather than the type name when setting choice.
 */
public RetcodeMessage alt028 = null;
public UserNewsRef alt029 = null;
public NewsFeedReply alt030 = null;
public UserTagInfo alt031 = null;
public TagIdResult alt032 = null;
public UserTag alt033 = null;
public TagIdReply alt034 = null;
public NewsTag alt035 = null;
public RetcodeResult alt036 = null;
public UidNewsIdPair alt037 = null;
public TagListReply alt038 = null;
public NewsReviewRecord alt039 = null;
public ResultCode alt040 = null;
public NewsRangeQuery alt041 = null;
public NewsDataReply alt042 = null;
public ClientVersionInfo alt043 = null;
public DownloadInfo alt044 = null;
public NewsAction alt045 = null;
public NewsParamResult alt046 = null;
public DeviceLoginInfo alt047 = null;
public BindInfoResponse alt048 = null;
public UidRecord alt049 = null;
public UserTagsResponse alt050 = null;
public TagRecord alt051 = null;
public NewsIdListResponse alt052 = null;
public CommentRecord alt053 = null;
public CommentResult alt054 = null;
/**
 * NewsListRequest2 is alternative 55 with tag 20055, and NewsListRequest is alternative 69 with
 * tag 20069. They are different alternatives. decode picks the class from the choice it reads, so
 * a value written under one arm always comes back as that arm's type.
 */
public NewsListRequest2 alt055 = null;
public NewsCommentsReply alt056 = null;
public UserPageRequest alt057 = null;
public ShareCommentsReply alt058 = null;
public NewsDetail alt059 = null;
public ResultResponse alt060 = null;
public UserIdHolder alt061 = null;
public RetCodeMessage alt062 = null;
public UserRecord alt063 = null;
public UpDownResult alt064 = null;
public UserSession alt065 = null;
public RetcodeNotice alt066 = null;
public UserCid alt067 = null;
public CommentResponse alt068 = null;
public NewsListRequest alt069 = null;
public NewsListResponse alt070 = null;
public ReadNewsMark alt071 = null;
/**
 * Several retcode-named types are distinct alternatives: alt028, alt036, alt062, alt066, alt072,
 * alt076, alt078 and alt092 each have their own type, constant and tag. Setting choice to one of
 * these constants while filling a neighbouring field leaves the selected field null, and encode or
 * printIndented then throws.
 */
public RetCodeResponse alt072 = null;
public AccountRecord alt073 = null;
public UidResponse alt074 = null;
public AccountVerifyInfo alt075 = null;
public RetcodeSignal alt076 = null;
public AccountCredential alt077 = null;
public RetcodeStatus alt078 = null;
public UserDataBlob alt079 = null;
public UserProfileResponse alt080 = null;
public UidNewsIdRecord alt081 = null;
public ShareUrlReply alt082 = null;
public CaptchaRequest alt083 = null;
public StatusResponse alt084 = null;
public UserIdRef alt085 = null;
public QuotaStatusResponse alt086 = null;
public TimedNewsQuery alt087 = null;
public ShareInfoReply alt088 = null;
public TimedStatusRecord alt089 = null;
public TransactionSummaryResponse alt090 = null;
public UserAmount alt091 = null;
public RetcodeAck alt092 = null;
public NewsRelation alt093 = null;
public NumResult alt094 = null;
public UserIdOnly alt095 = null;
public BindResponse alt096 = null;
public BindRequest alt097 = null;
public StatusResult alt098 = null;
public RecommendState alt099 = null;
public LeftNumResponse alt100 = null;


/**
 * Selects the active alternative. Only a value equal to one of the TAG_ARM constants makes any
 * method touch a field. An object from the no-argument constructor has choice 0, which is above
 * every constant since all of them are negative, so no case matches. The copy constructor then
 * copies nothing, encode runs no case after encodeChoice, and printIndented prints only the header
 * and the closing brace.
 */
public int choice;


/**
 * Leaves choice at 0 and every alternative null. Before encoding or printing, the caller has to
 * set choice and the matching field, or call decode, which sets both.
 */
public AsnChoice() {
}

/**
 * Builds a new holder from s. It copies choice, then passes the source's active alternative to
 * that type's one-argument constructor, so this field ends up holding a newly constructed object
 * rather than the reference from s. s must not be null, because s.choice is read first. The other
 * 99 fields stay null here even if they are set on s.
 */
public AsnChoice (AsnChoice s) {
	// choice is assigned before the switch because the switch tests this.choice, not s.choice.
	// With this line moved below the switch, choice would still be 0 when tested and no
	// alternative would be copied.
	this.choice = s.choice;

	// When s.choice matches no constant, for example 0 on a holder that was never set, no case
	// runs. The copy then has the same choice and all fields null.
	switch (choice) {
	// Each case hands the source field to the alternative's constructor as it is. How the nested
	// content is carried over is decided by that alternative's class, not here.
	case TAG_ARM_001:
		alt001 = new UserProfile (s.alt001);
		break;
	case TAG_ARM_002:
		alt002 = new UserInfoResponse (s.alt002);
		break;
	case TAG_ARM_003:
		alt003 = new CredentialPair (s.alt003);
		break;
	case TAG_ARM_004:
		alt004 = new AuthCodeResponse (s.alt004);
		break;
	case TAG_ARM_005:
		alt005 = new CategoryRef (s.alt005);
		break;
	case TAG_ARM_006:
		alt006 = new CateInfoResponse (s.alt006);
		break;
	case TAG_ARM_007:
		alt007 = new ChannelInfo (s.alt007);
		break;
	case TAG_ARM_008:
		alt008 = new CategoryResponse (s.alt008);
		break;
	case TAG_ARM_009:
		alt009 = new DeviceInfo (s.alt009);
		break;
	case TAG_ARM_010:
		alt010 = new PushServerConfig (s.alt010);
		break;
	case TAG_ARM_011:
		alt011 = new CategoryFeedRequest (s.alt011);
		break;
	case TAG_ARM_012:
		alt012 = new NewsPageReply (s.alt012);
		break;
	case TAG_ARM_013:
		alt013 = new CategoryNews (s.alt013);
		break;
	case TAG_ARM_014:
		alt014 = new IdCateResult (s.alt014);
		break;
	case TAG_ARM_015:
		alt015 = new KeywordSearch (s.alt015);
		break;
	case TAG_ARM_016:
		alt016 = new DataResponse (s.alt016);
		break;
	case TAG_ARM_017:
		alt017 = new NewsRange (s.alt017);
		break;
	case TAG_ARM_018:
		alt018 = new KeywordListResponse (s.alt018);
		break;
	case TAG_ARM_019:
		alt019 = new UserName (s.alt019);
		break;
	case TAG_ARM_020:
		alt020 = new IdResponse (s.alt020);
		break;
	case TAG_ARM_021:
		alt021 = new UserNewsId (s.alt021);
		break;
	case TAG_ARM_022:
		alt022 = new FavoriteResponse (s.alt022);
		break;
	case TAG_ARM_023:
		alt023 = new UserPageQuery (s.alt023);
		break;
	case TAG_ARM_024:
		alt024 = new FavListReply (s.alt024);
		break;
	case TAG_ARM_025:
		alt025 = new FavoriteNews (s.alt025);
		break;
	case TAG_ARM_026:
		alt026 = new FavoriteResult (s.alt026);
		break;
	case TAG_ARM_027:
		alt027 = new UserContent (s.alt027);
		break;
	case TAG_ARM_028:
		alt028 = new RetcodeMessage (s.alt028);
		break;
	case TAG_ARM_029:
		alt029 = new UserNewsRef (s.alt029);
		break;
	case TAG_ARM_030:
		alt030 = new NewsFeedReply (s.alt030);
		break;
	case TAG_ARM_031:
		alt031 = new UserTagInfo (s.alt031);
		break;
	case TAG_ARM_032:
		alt032 = new TagIdResult (s.alt032);
		break;
	case TAG_ARM_033:
		alt033 = new UserTag (s.alt033);
		break;
	case TAG_ARM_034:
		alt034 = new TagIdReply (s.alt034);
		break;
	case TAG_ARM_035:
		alt035 = new NewsTag (s.alt035);
		break;
	case TAG_ARM_036:
		alt036 = new RetcodeResult (s.alt036);
		break;
	case TAG_ARM_037:
		alt037 = new UidNewsIdPair (s.alt037);
		break;
	case TAG_ARM_038:
		alt038 = new TagListReply (s.alt038);
		break;
	case TAG_ARM_039:
		alt039 = new NewsReviewRecord (s.alt039);
		break;
	case TAG_ARM_040:
		alt040 = new ResultCode (s.alt040);
		break;
	case TAG_ARM_041:
		alt041 = new NewsRangeQuery (s.alt041);
		break;
	case TAG_ARM_042:
		alt042 = new NewsDataReply (s.alt042);
		break;
	case TAG_ARM_043:
		alt043 = new ClientVersionInfo (s.alt043);
		break;
	case TAG_ARM_044:
		alt044 = new DownloadInfo (s.alt044);
		break;
	case TAG_ARM_045:
		alt045 = new NewsAction (s.alt045);
		break;
	case TAG_ARM_046:
		alt046 = new NewsParamResult (s.alt046);
		break;
	case TAG_ARM_047:
		alt047 = new DeviceLoginInfo (s.alt047);
		break;
	case TAG_ARM_048:
		alt048 = new BindInfoResponse (s.alt048);
		break;
	case TAG_ARM_049:
		alt049 = new UidRecord (s.alt049);
		break;
	case TAG_ARM_050:
		alt050 = new UserTagsResponse (s.alt050);
		break;
	case TAG_ARM_051:
		alt051 = new TagRecord (s.alt051);
		break;
	case TAG_ARM_052:
		alt052 = new NewsIdListResponse (s.alt052);
		break;
	case TAG_ARM_053:
		alt053 = new CommentRecord (s.alt053);
		break;
	case TAG_ARM_054:
		alt054 = new CommentResult (s.alt054);
		break;
	case TAG_ARM_055:
		alt055 = new NewsListRequest2 (s.alt055);
		break;
	case TAG_ARM_056:
		alt056 = new NewsCommentsReply (s.alt056);
		break;
	case TAG_ARM_057:
		alt057 = new UserPageRequest (s.alt057);
		break;
	case TAG_ARM_058:
		alt058 = new ShareCommentsReply (s.alt058);
		break;
	case TAG_ARM_059:
		alt059 = new NewsDetail (s.alt059);
		break;
	case TAG_ARM_060:
		alt060 = new ResultResponse (s.alt060);
		break;
	case TAG_ARM_061:
		alt061 = new UserIdHolder (s.alt061);
		break;
	case TAG_ARM_062:
		alt062 = new RetCodeMessage (s.alt062);
		break;
	case TAG_ARM_063:
		alt063 = new UserRecord (s.alt063);
		break;
	case TAG_ARM_064:
		alt064 = new UpDownResult (s.alt064);
		break;
	case TAG_ARM_065:
		alt065 = new UserSession (s.alt065);
		break;
	case TAG_ARM_066:
		alt066 = new RetcodeNotice (s.alt066);
		break;
	case TAG_ARM_067:
		alt067 = new UserCid (s.alt067);
		break;
	case TAG_ARM_068:
		alt068 = new CommentResponse (s.alt068);
		break;
	case TAG_ARM_069:
		alt069 = new NewsListRequest (s.alt069);
		break;
	case TAG_ARM_070:
		alt070 = new NewsListResponse (s.alt070);
		break;
	case TAG_ARM_071:
		alt071 = new ReadNewsMark (s.alt071);
		break;
	case TAG_ARM_072:
		alt072 = new RetCodeResponse (s.alt072);
		break;
	case TAG_ARM_073:
		alt073 = new AccountRecord (s.alt073);
		break;
	case TAG_ARM_074:
		alt074 = new UidResponse (s.alt074);
		break;
	case TAG_ARM_075:
		alt075 = new AccountVerifyInfo (s.alt075);
		break;
	case TAG_ARM_076:
		alt076 = new RetcodeSignal (s.alt076);
		break;
	case TAG_ARM_077:
		alt077 = new AccountCredential (s.alt077);
		break;
	case TAG_ARM_078:
		alt078 = new RetcodeStatus (s.alt078);
		break;
	case TAG_ARM_079:
		alt079 = new UserDataBlob (s.alt079);
		break;
	case TAG_ARM_080:
		alt080 = new UserProfileResponse (s.alt080);
		break;
	case TAG_ARM_081:
		alt081 = new UidNewsIdRecord (s.alt081);
		break;
	case TAG_ARM_082:
		alt082 = new ShareUrlReply (s.alt082);
		break;
	case TAG_ARM_083:
		alt083 = new CaptchaRequest (s.alt083);
		break;
	case TAG_ARM_084:
		alt084 = new StatusResponse (s.alt084);
		break;
	case TAG_ARM_085:
		alt085 = new UserIdRef (s.alt085);
		break;
	case TAG_ARM_086:
		alt086 = new QuotaStatusResponse (s.alt086);
		break;
	case TAG_ARM_087:
		alt087 = new TimedNewsQuery (s.alt087);
		break;
	case TAG_ARM_088:
		alt088 = new ShareInfoReply (s.alt088);
		break;
	case TAG_ARM_089:
		alt089 = new TimedStatusRecord (s.alt089);
		break;
	case TAG_ARM_090:
		alt090 = new TransactionSummaryResponse (s.alt090);
		break;
	case TAG_ARM_091:
		alt091 = new UserAmount (s.alt091);
		break;
	case TAG_ARM_092:
		alt092 = new RetcodeAck (s.alt092);
		break;
	case TAG_ARM_093:
		alt093 = new NewsRelation (s.alt093);
		break;
	case TAG_ARM_094:
		alt094 = new NumResult (s.alt094);
		break;
	case TAG_ARM_095:
		alt095 = new UserIdOnly (s.alt095);
		break;
	case TAG_ARM_096:
		alt096 = new BindResponse (s.alt096);
		break;
	case TAG_ARM_097:
		alt097 = new BindRequest (s.alt097);
		break;
	case TAG_ARM_098:
		alt098 = new StatusResult (s.alt098);
		break;
	case TAG_ARM_099:
		alt099 = new RecommendState (s.alt099);
		break;
	// The last copy case. A new alternative needs a case here too; otherwise copies of holders
	// carrying it keep the new choice but have a null field.
	case TAG_ARM_100:
		alt100 = new LeftNumResponse (s.alt100);
		break;
	}
}

/**
 * Writes the selected alternative. First the choice goes out against the full tag list, then the
 * alternative's own encoding inside an explicit tag numbered 20000 plus its arm number. The field
 * named by choice must be non-null, or its encode call throws a NullPointerException after
 * encodeChoice has already run.
 */
@Override
public void encode(ASN1Encoder _encoder) throws ASN1Exception {
	// encodeChoice gets both the active value and the full list. decode hands the same list to
	// decodeChoice, so both sides work from identical content and order.
	_encoder.encodeChoice (choice, choiceTags);
	// The constants are distinct, so exactly one case runs for a valid choice. Any other value
	// leads to no further output beyond whatever encodeChoice produced.
	switch (choice) {

		// Every case follows one pattern: open an explicit tag, encode the alternative inside it,
		// then close it with the value the open call returned. The braces give each case its own
		// scope, which is what lets all 100 cases declare a local named l without clashing.
		case TAG_ARM_001: {
			// The tag number is 20000 plus the arm number: 20001 for TAG_ARM_001, up to 20100 for
			// TAG_ARM_100. decode builds the same tag for the same arm, so the two numbers must
			// change together.
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20001));
			// The alternative writes its own contents between the open and close calls, so they
			// land inside this arm's explicit wrapper.
			alt001.encode (_encoder);
			// l comes from the encodeExplicit call in this case. Handing it to endOf after the
			// content keeps each open paired with its own close around exactly this alternative.
			_encoder.endOf (l);
			}
			// Without the break, control would fall into the next case and also try to encode
			// alt002, whose field is normally null when alt001 is the active one.
			break;

		case TAG_ARM_002: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20002));
			alt002.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_003: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20003));
			alt003.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_004: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20004));
			alt004.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_005: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20005));
			alt005.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_006: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20006));
			alt006.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_007: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20007));
			alt007.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_008: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20008));
			alt008.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_009: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20009));
			alt009.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_010: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20010));
			alt010.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_011: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20011));
			alt011.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_012: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20012));
			alt012.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_013: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20013));
			alt013.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_014: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20014));
			alt014.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_015: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20015));
			alt015.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_016: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20016));
			alt016.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_017: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20017));
			alt017.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_018: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20018));
			alt018.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_019: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20019));
			alt019.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_020: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20020));
			alt020.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_021: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20021));
			alt021.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_022: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20022));
			alt022.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_023: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20023));
			alt023.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_024: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20024));
			alt024.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_025: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20025));
			alt025.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_026: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20026));
			alt026.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_027: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20027));
			alt027.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_028: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20028));
			alt028.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_029: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20029));
			alt029.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_030: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20030));
			alt030.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_031: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20031));
			alt031.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_032: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20032));
			alt032.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_033: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20033));
			alt033.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_034: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20034));
			alt034.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_035: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20035));
			alt035.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_036: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20036));
			alt036.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_037: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20037));
			alt037.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_038: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20038));
			alt038.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_039: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20039));
			alt039.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_040: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20040));
			alt040.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_041: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20041));
			alt041.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_042: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20042));
			alt042.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_043: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20043));
			alt043.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_044: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20044));
			alt044.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_045: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20045));
			alt045.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_046: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20046));
			alt046.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_047: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20047));
			alt047.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_048: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20048));
			alt048.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_049: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20049));
			alt049.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		// Worked through for arm 50: with choice set to TAG_ARM_050 and alt050 filled, encode
		// calls encodeChoice, opens tag 20050, lets alt050 write itself and closes the wrapper. No
		// other field is read.
		case TAG_ARM_050: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20050));
			alt050.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_051: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20051));
			alt051.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_052: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20052));
			alt052.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_053: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20053));
			alt053.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_054: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20054));
			alt054.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_055: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20055));
			alt055.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_056: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20056));
			alt056.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_057: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20057));
			alt057.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_058: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20058));
			alt058.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_059: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20059));
			alt059.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_060: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20060));
			alt060.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_061: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20061));
			alt061.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_062: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20062));
			alt062.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_063: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20063));
			alt063.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_064: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20064));
			alt064.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_065: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20065));
			alt065.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_066: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20066));
			alt066.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_067: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20067));
			alt067.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_068: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20068));
			alt068.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_069: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20069));
			alt069.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_070: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20070));
			alt070.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_071: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20071));
			alt071.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_072: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20072));
			alt072.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_073: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20073));
			alt073.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_074: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20074));
			alt074.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_075: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20075));
			alt075.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_076: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20076));
			alt076.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_077: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20077));
			alt077.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_078: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20078));
			alt078.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_079: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20079));
			alt079.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_080: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20080));
			alt080.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_081: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20081));
			alt081.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_082: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20082));
			alt082.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_083: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20083));
			alt083.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_084: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20084));
			alt084.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_085: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20085));
			alt085.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_086: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20086));
			alt086.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_087: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20087));
			alt087.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_088: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20088));
			alt088.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_089: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20089));
			alt089.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_090: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20090));
			alt090.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_091: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20091));
			alt091.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_092: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20092));
			alt092.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_093: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20093));
			alt093.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_094: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20094));
			alt094.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_095: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20095));
			alt095.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_096: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20096));
			alt096.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_097: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20097));
			alt097.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_098: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20098));
			alt098.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		case TAG_ARM_099: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20099));
			alt099.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

		// The last encode case. The highest tag number in use is 20100, and decode's last case
		// expects the same number.
		case TAG_ARM_100: {
			int l = _encoder.encodeExplicit (ASN1Encoder.makeTag (2, 20100));
			alt100.encode (_encoder);
			_encoder.endOf (l);
			}
			break;

	}
}

/**
 * Reads one alternative back. decodeChoice returns the constant for the alternative found, choice
 * is set to it, and only the matching field is replaced by a new object that decodes itself inside
 * the explicit tag. Fields of other alternatives are not cleared. On an object decoded more than
 * once, an earlier alternative's field can still be set, so readers should use the field that
 * choice names.
 */
@Override
public void decode (ASN1Decoder _decoder) throws ASN1Exception {
	// If decodeChoice throws, choice keeps its previous value and no field changes. Otherwise
	// choice is set before the switch, so both the switch and later readers see the decoded
	// alternative.
	choice = _decoder.decodeChoice (choiceTags);
	// If decodeChoice returns a value that matches no case, every field is left as it was and
	// choice holds that value.
	switch (choice) {

		// Each case mirrors the encode case for the same arm: the same explicit tag and the same
		// order of open, content and close.
		case TAG_ARM_001: {
			// The object is created before decodeExplicit. If that call or the inner decode
			// throws, the field already holds a new object, empty or partly filled, while choice
			// names this arm.
			alt001 = new UserProfile ();
			// Tag 20001 must equal the tag encode wrapped TAG_ARM_001 in. l is kept so the wrapper
			// can be closed after the content has been read.
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20001));
			// The alternative reads its own contents from where the decoder now stands, inside the
			// explicit wrapper just opened.
			alt001.decode (_decoder);
			// endOf comes after the inner decode, so the wrapper is closed only once the whole
			// alternative has been read.
			_decoder.endOf (l);
			}
			break;

		// Worked through for arm 2: choice becomes TAG_ARM_002 and alt002 gets a fresh
		// UserInfoResponse. alt001 is left untouched, even if a previous decode on this object
		// filled it.
		case TAG_ARM_002: {
			alt002 = new UserInfoResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20002));
			alt002.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_003: {
			alt003 = new CredentialPair ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20003));
			alt003.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_004: {
			alt004 = new AuthCodeResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20004));
			alt004.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_005: {
			alt005 = new CategoryRef ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20005));
			alt005.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_006: {
			alt006 = new CateInfoResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20006));
			alt006.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_007: {
			alt007 = new ChannelInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20007));
			alt007.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_008: {
			alt008 = new CategoryResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20008));
			alt008.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_009: {
			alt009 = new DeviceInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20009));
			alt009.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_010: {
			alt010 = new PushServerConfig ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20010));
			alt010.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_011: {
			alt011 = new CategoryFeedRequest ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20011));
			alt011.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_012: {
			alt012 = new NewsPageReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20012));
			alt012.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_013: {
			alt013 = new CategoryNews ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20013));
			alt013.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_014: {
			alt014 = new IdCateResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20014));
			alt014.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_015: {
			alt015 = new KeywordSearch ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20015));
			alt015.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_016: {
			alt016 = new DataResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20016));
			alt016.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_017: {
			alt017 = new NewsRange ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20017));
			alt017.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_018: {
			alt018 = new KeywordListResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20018));
			alt018.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_019: {
			alt019 = new UserName ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20019));
			alt019.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_020: {
			alt020 = new IdResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20020));
			alt020.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_021: {
			alt021 = new UserNewsId ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20021));
			alt021.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_022: {
			alt022 = new FavoriteResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20022));
			alt022.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_023: {
			alt023 = new UserPageQuery ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20023));
			alt023.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_024: {
			alt024 = new FavListReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20024));
			alt024.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_025: {
			alt025 = new FavoriteNews ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20025));
			alt025.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_026: {
			alt026 = new FavoriteResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20026));
			alt026.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_027: {
			alt027 = new UserContent ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20027));
			alt027.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_028: {
			alt028 = new RetcodeMessage ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20028));
			alt028.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_029: {
			alt029 = new UserNewsRef ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20029));
			alt029.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_030: {
			alt030 = new NewsFeedReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20030));
			alt030.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_031: {
			alt031 = new UserTagInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20031));
			alt031.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_032: {
			alt032 = new TagIdResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20032));
			alt032.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_033: {
			alt033 = new UserTag ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20033));
			alt033.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_034: {
			alt034 = new TagIdReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20034));
			alt034.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_035: {
			alt035 = new NewsTag ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20035));
			alt035.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_036: {
			alt036 = new RetcodeResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20036));
			alt036.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_037: {
			alt037 = new UidNewsIdPair ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20037));
			alt037.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_038: {
			alt038 = new TagListReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20038));
			alt038.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_039: {
			alt039 = new NewsReviewRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20039));
			alt039.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_040: {
			alt040 = new ResultCode ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20040));
			alt040.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_041: {
			alt041 = new NewsRangeQuery ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20041));
			alt041.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_042: {
			alt042 = new NewsDataReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20042));
			alt042.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_043: {
			alt043 = new ClientVersionInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20043));
			alt043.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_044: {
			alt044 = new DownloadInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20044));
			alt044.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_045: {
			alt045 = new NewsAction ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20045));
			alt045.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_046: {
			alt046 = new NewsParamResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20046));
			alt046.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_047: {
			alt047 = new DeviceLoginInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20047));
			alt047.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_048: {
			alt048 = new BindInfoResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20048));
			alt048.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_049: {
			alt049 = new UidRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20049));
			alt049.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_050: {
			alt050 = new UserTagsResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20050));
			alt050.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_051: {
			alt051 = new TagRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20051));
			alt051.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_052: {
			alt052 = new NewsIdListResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20052));
			alt052.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_053: {
			alt053 = new CommentRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20053));
			alt053.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_054: {
			alt054 = new CommentResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20054));
			alt054.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_055: {
			alt055 = new NewsListRequest2 ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20055));
			alt055.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_056: {
			alt056 = new NewsCommentsReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20056));
			alt056.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_057: {
			alt057 = new UserPageRequest ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20057));
			alt057.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_058: {
			alt058 = new ShareCommentsReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20058));
			alt058.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_059: {
			alt059 = new NewsDetail ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20059));
			alt059.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_060: {
			alt060 = new ResultResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20060));
			alt060.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_061: {
			alt061 = new UserIdHolder ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20061));
			alt061.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_062: {
			alt062 = new RetCodeMessage ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20062));
			alt062.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_063: {
			alt063 = new UserRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20063));
			alt063.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_064: {
			alt064 = new UpDownResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20064));
			alt064.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_065: {
			alt065 = new UserSession ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20065));
			alt065.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_066: {
			alt066 = new RetcodeNotice ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20066));
			alt066.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_067: {
			alt067 = new UserCid ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20067));
			alt067.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_068: {
			alt068 = new CommentResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20068));
			alt068.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_069: {
			alt069 = new NewsListRequest ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20069));
			alt069.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_070: {
			alt070 = new NewsListResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20070));
			alt070.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_071: {
			alt071 = new ReadNewsMark ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20071));
			alt071.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_072: {
			alt072 = new RetCodeResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20072));
			alt072.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_073: {
			alt073 = new AccountRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20073));
			alt073.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_074: {
			alt074 = new UidResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20074));
			alt074.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_075: {
			alt075 = new AccountVerifyInfo ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20075));
			alt075.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_076: {
			alt076 = new RetcodeSignal ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20076));
			alt076.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_077: {
			alt077 = new AccountCredential ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20077));
			alt077.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_078: {
			alt078 = new RetcodeStatus ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20078));
			alt078.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_079: {
			alt079 = new UserDataBlob ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20079));
			alt079.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_080: {
			alt080 = new UserProfileResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20080));
			alt080.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_081: {
			alt081 = new UidNewsIdRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20081));
			alt081.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_082: {
			alt082 = new ShareUrlReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20082));
			alt082.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_083: {
			alt083 = new CaptchaRequest ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20083));
			alt083.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_084: {
			alt084 = new StatusResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20084));
			alt084.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_085: {
			alt085 = new UserIdRef ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20085));
			alt085.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_086: {
			alt086 = new QuotaStatusResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20086));
			alt086.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_087: {
			alt087 = new TimedNewsQuery ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20087));
			alt087.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_088: {
			alt088 = new ShareInfoReply ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20088));
			alt088.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_089: {
			alt089 = new TimedStatusRecord ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20089));
			alt089.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_090: {
			alt090 = new TransactionSummaryResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20090));
			alt090.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_091: {
			alt091 = new UserAmount ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20091));
			alt091.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_092: {
			alt092 = new RetcodeAck ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20092));
			alt092.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_093: {
			alt093 = new NewsRelation ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20093));
			alt093.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_094: {
			alt094 = new NumResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20094));
			alt094.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_095: {
			alt095 = new UserIdOnly ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20095));
			alt095.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_096: {
			alt096 = new BindResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20096));
			alt096.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_097: {
			alt097 = new BindRequest ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20097));
			alt097.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_098: {
			alt098 = new StatusResult ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20098));
			alt098.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		case TAG_ARM_099: {
			alt099 = new RecommendState ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20099));
			alt099.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

		// The last decode case reads LeftNumResponse under tag 20100. A new alternative needs a
		// case here with the tag encode gives it; otherwise a decoded value would set choice while
		// its field stays null.
		case TAG_ARM_100: {
			alt100 = new LeftNumResponse ();
			int l = _decoder.decodeExplicit (ASN1Decoder.makeTag (2, 20100));
			alt100.decode (_decoder);
			_decoder.endOf (l);
			}
			break;

	}
}


/**
 * Writes a readable dump in three parts: a header line, the active alternative indented two spaces
 * deeper than ind, then a closing brace indented by ind with no line break after it. Each
 * alternative class supplies its own printing method, and the names differ from type to type, so a
 * case for a new alternative must call whatever method its class has. The active field must be
 * non-null, or its printing call throws a NullPointerException.
 */
public void printIndented (PrintStream tw, int ind) {
	// The header is printed without leading spaces and ends its line with println. This matches
	// how each case below writes the spaces itself before handing control to an alternative's
	// printer.
	tw.println("{ -- CHOICE --");
	// When no case matches, nothing is printed between the header and the brace. For ind 0 the
	// output is the header, a line break and }.
	switch (choice) {

		// Each case prints ind + 2 spaces and also passes ind + 2 to the alternative, so the body
		// starts one level deeper than the braces. With ind 0 the body starts after two spaces.
		case TAG_ARM_001:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			// The calls in these cases use several method names: printWithIndent, printIndented,
			// print, dump, dumpTo, writeTo and dumpIndented. Each takes the stream and the new
			// indent, and each case uses the name its field's class provides.
			alt001.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_002:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt002.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_003:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			// This print is the alternative's own method taking a stream and an indent. It is not
			// PrintStream.print, which the loop above calls on tw.
			alt003.print (tw, ind + 2);
			break;

		case TAG_ARM_004:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt004.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_005:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt005.dump (tw, ind + 2);
			break;

		case TAG_ARM_006:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt006.dump (tw, ind + 2);
			break;

		case TAG_ARM_007:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt007.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_008:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt008.dump (tw, ind + 2);
			break;

		case TAG_ARM_009:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt009.dump (tw, ind + 2);
			break;

		case TAG_ARM_010:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt010.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_011:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt011.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_012:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt012.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_013:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt013.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_014:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt014.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_015:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt015.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_016:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt016.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_017:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt017.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_018:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt018.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_019:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt019.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_020:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt020.dump (tw, ind + 2);
			break;

		case TAG_ARM_021:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt021.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_022:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt022.dump (tw, ind + 2);
			break;

		case TAG_ARM_023:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt023.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_024:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt024.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_025:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt025.dump (tw, ind + 2);
			break;

		case TAG_ARM_026:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt026.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_027:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt027.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_028:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt028.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_029:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt029.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_030:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt030.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_031:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt031.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_032:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt032.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_033:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt033.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_034:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt034.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_035:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt035.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_036:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt036.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_037:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt037.print (tw, ind + 2);
			break;

		case TAG_ARM_038:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt038.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_039:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt039.dump (tw, ind + 2);
			break;

		case TAG_ARM_040:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt040.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_041:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt041.print (tw, ind + 2);
			break;

		case TAG_ARM_042:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt042.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_043:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt043.dump (tw, ind + 2);
			break;

		case TAG_ARM_044:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt044.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_045:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt045.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_046:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt046.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_047:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt047.print (tw, ind + 2);
			break;

		case TAG_ARM_048:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt048.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_049:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt049.print (tw, ind + 2);
			break;

		case TAG_ARM_050:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt050.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_051:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt051.print (tw, ind + 2);
			break;

		case TAG_ARM_052:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt052.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_053:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt053.dump (tw, ind + 2);
			break;

		case TAG_ARM_054:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt054.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_055:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt055.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_056:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt056.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_057:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt057.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_058:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt058.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_059:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt059.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_060:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt060.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_061:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt061.dump (tw, ind + 2);
			break;

		case TAG_ARM_062:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt062.dump (tw, ind + 2);
			break;

		case TAG_ARM_063:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt063.dump (tw, ind + 2);
			break;

		case TAG_ARM_064:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt064.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_065:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt065.dump (tw, ind + 2);
			break;

		case TAG_ARM_066:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt066.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_067:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt067.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_068:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt068.dump (tw, ind + 2);
			break;

		case TAG_ARM_069:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt069.dump (tw, ind + 2);
			break;

		case TAG_ARM_070:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt070.dump (tw, ind + 2);
			break;

		case TAG_ARM_071:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt071.dump (tw, ind + 2);
			break;

		case TAG_ARM_072:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt072.dump (tw, ind + 2);
			break;

		case TAG_ARM_073:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt073.dump (tw, ind + 2);
			break;

		case TAG_ARM_074:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt074.dump (tw, ind + 2);
			break;

		case TAG_ARM_075:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt075.dump (tw, ind + 2);
			break;

		case TAG_ARM_076:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt076.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_077:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt077.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_078:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt078.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_079:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt079.print (tw, ind + 2);
			break;

		case TAG_ARM_080:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt080.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_081:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt081.print (tw, ind + 2);
			break;

		case TAG_ARM_082:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt082.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_083:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt083.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_084:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt084.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_085:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt085.dump (tw, ind + 2);
			break;

		case TAG_ARM_086:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt086.dump (tw, ind + 2);
			break;

		case TAG_ARM_087:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt087.print (tw, ind + 2);
			break;

		case TAG_ARM_088:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt088.dumpIndented (tw, ind + 2);
			break;

		case TAG_ARM_089:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt089.print (tw, ind + 2);
			break;

		case TAG_ARM_090:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt090.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_091:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt091.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_092:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt092.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_093:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt093.dumpTo (tw, ind + 2);
			break;

		case TAG_ARM_094:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt094.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_095:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt095.dump (tw, ind + 2);
			break;

		case TAG_ARM_096:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt096.dump (tw, ind + 2);
			break;

		case TAG_ARM_097:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt097.printWithIndent (tw, ind + 2);
			break;

		case TAG_ARM_098:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt098.writeTo (tw, ind + 2);
			break;

		case TAG_ARM_099:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			alt099.printIndented (tw, ind + 2);
			break;

		case TAG_ARM_100:
			for (int i = 0; i < ind + 2; i++) tw.print (' ');
			// The last printing case. A new alternative needs a case here too, or its dump shows
			// only the header and the brace.
			alt100.dump (tw, ind + 2);
			break;

	}
	// The closing brace is indented by ind, not ind + 2, so it lines up with the column where the
	// caller started this value. No newline follows it, so the enclosing printer decides what
	// comes next. With ind 4, an arm's body starts after 6 spaces and the brace after 4.
	// A selected arm's body ends without a line break, so one is added before the brace.
	if (choice >= TAG_ARM_001 && choice <= TAG_ARM_100) tw.println ();
	for (int i = 0; i < ind; i++) tw.print(' ');
	// print rather than println leaves the line open, so printTo and toString output ends with }
	// and no line separator.
	tw.print("}");
}

/**
 * Prints the whole value starting at column 0, so an alternative's body is indented two spaces and
 * the closing brace sits at the left margin.
 */
public void printTo (PrintStream s) {
	printIndented (s, 0);
}

/**
 * Renders the same text printTo produces, but into memory. For choice TAG_ARM_002 the result is
 * the header, a line break, two spaces, alt002's printed form, a line break and a final } with
 * nothing after it.
 */
@Override
public String toString () {
	// The byte buffer collects everything printTo writes, so the text can be built without writing
	// to any real output stream.
	ByteArrayOutputStream os = new ByteArrayOutputStream ();
	// PrintStream(OutputStream) encodes characters with the platform's default charset, and
	// os.toString() later decodes with that same default, so the text round-trips between the two.
	PrintStream s = new PrintStream (os);
	// printTo always starts at indent 0. To get a different indent, call printIndented directly
	// instead of toString.
	printTo (s);
	// close flushes any characters the PrintStream still holds before the bytes are read. Closing
	// a ByteArrayOutputStream leaves its contents intact, so os.toString() still sees everything
	// afterwards.
	s.close ();
	// The line breaks inside come from println, so the exact string depends on the platform's line
	// separator.
	return os.toString ();
}

}
