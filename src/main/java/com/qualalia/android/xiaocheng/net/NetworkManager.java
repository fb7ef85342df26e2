/*
 * Wraps each server endpoint in one static call that pairs a path constant with a response
 * handler. It hands both, with the caller's RequestParams, Context and callback, to
 * NetworkUtils.post. Single-object calls build a WrappedAsyncHttpResponseHandler from a model
 * class (or null) and a boolean flag. Paged list calls build a WrappedJsonHttpResponseHandler from
 * the element class and a page number. The class holds no mutable state, so calls need no
 * particular order, and since every method returns void, results reach the caller only through the
 * callback. Several path strings are shared by more than one constant or method, and each parses
 * the reply into a different type.
 */
package com.qualalia.android.xiaocheng.net;

import android.content.Context;

import com.qualalia.android.xiaocheng.HomeBanner;
import com.qualalia.android.xiaocheng.HomeRecommend;
import com.qualalia.android.xiaocheng.TopicName;
import com.qualalia.android.xiaocheng.User;
import com.qualalia.android.xiaocheng.model.AboutMe;
import com.qualalia.android.xiaocheng.model.AboutUs;
import com.qualalia.android.xiaocheng.model.AccountInfo;
import com.qualalia.android.xiaocheng.model.AdditionIncomeDetail;
import com.qualalia.android.xiaocheng.model.Attention;
import com.qualalia.android.xiaocheng.model.AttentionList;
import com.qualalia.android.xiaocheng.model.Banner;
import com.qualalia.android.xiaocheng.model.BindMobile;
import com.qualalia.android.xiaocheng.model.BindWechatQr;
import com.qualalia.android.xiaocheng.model.Chat;
import com.qualalia.android.xiaocheng.model.ChatInfo;
import com.qualalia.android.xiaocheng.model.CheckAuthCode;
import com.qualalia.android.xiaocheng.model.ChoiceCommodityTypeInfo;
import com.qualalia.android.xiaocheng.model.CreateChat;
import com.qualalia.android.xiaocheng.model.EditUserInfo;
import com.qualalia.android.xiaocheng.model.EventDetail;
import com.qualalia.android.xiaocheng.model.EventList;
import com.qualalia.android.xiaocheng.model.FindList;
import com.qualalia.android.xiaocheng.model.FriendsDetailList;
import com.qualalia.android.xiaocheng.model.FriendsLifeShowList;
import com.qualalia.android.xiaocheng.model.HomeRecommendInfo;
import com.qualalia.android.xiaocheng.model.HouseRentalAreaInfo;
import com.qualalia.android.xiaocheng.model.HtmlCatch;
import com.qualalia.android.xiaocheng.model.IncomeDetail;
import com.qualalia.android.xiaocheng.model.IndexMessage;
import com.qualalia.android.xiaocheng.model.InviteDetail;
import com.qualalia.android.xiaocheng.model.InviteInfo;
import com.qualalia.android.xiaocheng.model.InviteQRCode;
import com.qualalia.android.xiaocheng.model.JoinTopic;
import com.qualalia.android.xiaocheng.model.JqbRank;
import com.qualalia.android.xiaocheng.model.LifeShowDetail;
import com.qualalia.android.xiaocheng.model.LifeShowList;
import com.qualalia.android.xiaocheng.model.LoginInfo;
import com.qualalia.android.xiaocheng.model.Merchant;
import com.qualalia.android.xiaocheng.model.MerchantClassify;
import com.qualalia.android.xiaocheng.model.MerchantDetail;
import com.qualalia.android.xiaocheng.model.MerchantEvaluate;
import com.qualalia.android.xiaocheng.model.MerchantNear;
import com.qualalia.android.xiaocheng.model.MessageList;
import com.qualalia.android.xiaocheng.model.MyQRCode;
import com.qualalia.android.xiaocheng.model.MyTopicList;
import com.qualalia.android.xiaocheng.model.NearPeople;
import com.qualalia.android.xiaocheng.model.News;
import com.qualalia.android.xiaocheng.model.NewsAd;
import com.qualalia.android.xiaocheng.model.NewsClassify;
import com.qualalia.android.xiaocheng.model.NewsComment;
import com.qualalia.android.xiaocheng.model.NewsDetail;
import com.qualalia.android.xiaocheng.model.NoReadMessageNumber;
import com.qualalia.android.xiaocheng.model.OpenAdInfo;
import com.qualalia.android.xiaocheng.model.OtherLogin;
import com.qualalia.android.xiaocheng.model.OtherMessageList;
import com.qualalia.android.xiaocheng.model.PersonalHomeInformation;
import com.qualalia.android.xiaocheng.model.PersonalPostsInfo;
import com.qualalia.android.xiaocheng.model.PostsCommentList;
import com.qualalia.android.xiaocheng.model.PostsDetail;
import com.qualalia.android.xiaocheng.model.PostsList;
import com.qualalia.android.xiaocheng.model.PostsZanRecordList;
import com.qualalia.android.xiaocheng.model.PupAdInfo;
import com.qualalia.android.xiaocheng.model.PushMessage;
import com.qualalia.android.xiaocheng.model.QiNiuTokenInfo;
import com.qualalia.android.xiaocheng.model.ReceiveTask;
import com.qualalia.android.xiaocheng.model.RegisterInfo;
import com.qualalia.android.xiaocheng.model.ScoreDetail;
import com.qualalia.android.xiaocheng.model.ScoreRules;
import com.qualalia.android.xiaocheng.model.SearchItem;
import com.qualalia.android.xiaocheng.model.SearchKeyWord;
import com.qualalia.android.xiaocheng.model.SearchResult;
import com.qualalia.android.xiaocheng.model.ShareAdInfo;
import com.qualalia.android.xiaocheng.model.SignIn;
import com.qualalia.android.xiaocheng.model.SignInRecordList;
import com.qualalia.android.xiaocheng.model.SubIndexListInfo;
import com.qualalia.android.xiaocheng.model.SystemMessage;
import com.qualalia.android.xiaocheng.model.SystemMessageDetail;
import com.qualalia.android.xiaocheng.model.TaskDetail;
import com.qualalia.android.xiaocheng.model.TaskHall;
import com.qualalia.android.xiaocheng.model.TaskRecord;
import com.qualalia.android.xiaocheng.model.TodayScore;
import com.qualalia.android.xiaocheng.model.TodayScoreRecord;
import com.qualalia.android.xiaocheng.model.TopGroupListInfo;
import com.qualalia.android.xiaocheng.model.TopicActiveUser;
import com.qualalia.android.xiaocheng.model.TopicDetail;
import com.qualalia.android.xiaocheng.model.TopicInfo;
import com.qualalia.android.xiaocheng.model.TopicList;
import com.qualalia.android.xiaocheng.model.UpdateVersion;
import com.qualalia.android.xiaocheng.model.UploadImage;
import com.qualalia.android.xiaocheng.model.UrlCacheInfo;
import com.qualalia.android.xiaocheng.model.UserExtSet;
import com.qualalia.android.xiaocheng.model.UserInfo;
import com.qualalia.android.xiaocheng.model.UserLevelList;
import com.qualalia.android.xiaocheng.model.VerificationCode;
import com.qualalia.android.xiaocheng.model.VerifyApplyTopicMaster;
import com.qualalia.android.xiaocheng.model.VisitorRecord;
import com.qualalia.android.xiaocheng.model.Wallet;
import com.qualalia.android.xiaocheng.model.Weather;
import com.qualalia.android.xiaocheng.model.WithdrawRecord;
import com.qualalia.android.xiaocheng.model.WxAppSecretInfo;
import com.qualalia.android.xiaocheng.model.Zan;
import com.qualalia.android.xiaocheng.model.ZanMerchantComment;
import com.qualalia.android.xiaocheng.net.CallBack.CommonCallback;
import com.qualalia.android.xiaocheng.net.CallBack.ListCallback;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Only static members are declared, so there is nothing to construct or initialise before calling
 * a method. The constants are fixed path strings and the methods are thin wrappers that differ
 * only in path, handler kind, model class, key name and flag or page.
 */
public class NetworkManager {

    /**
     * Each constant below is passed as the first argument to NetworkUtils.post. The strings must
     * match the server's paths exactly, including mixed case such as "msg/OtherCreate" or
     * "ad/GetOpenAd", because nothing here normalises them.
     */
    public static final String REGISTER = "user/register";
    public static final String LOGIN = "user/login";
    public static final String SEND_CODE = "user/sendCode";
    public static final String SEND_VCODE = "user/sendVCode";
    public static final String GET_BANNER = "subject/banner";
    /**
     * Shared by getUserInfo and getUserInfo1. Both post to this one path but give the handler
     * different classes, User and UserInfo, so changing this value moves both calls at once.
     */
    public static final String GET_USER_INFO = "user/getpersonal";
    public static final String GET_USER_ACCOUNT_INFO = "user/getUserInfo";       //获取用户帐户信息

    public static final String INCOME_DETAIL = "user/getIncome";
    /**
     * Used by receiveTask, which parses the reply as a ReceiveTask object with the flag set to
     * true.
     */
    public static final String RECEIVE_TASK = "user/getRegLogShareUrl";
    /**
     * Used by getRedPacket, one of the few calls that passes JSONObject.class as the model type
     * and false as the handler flag.
     */
    public static final String GET_RED_PACKET = "user/getRedPacket";

    public static final String GET_SYSTEM_MESSAGE_LIST = "user/getMsgList";
    public static final String GET_MSG_INFO = "user/getMsgInfo";

    /**
     * Used by taskHandle, which passes a null model class and the flag false while its callback is
     * typed over JSONObject.
     */
    public static final String TASK_HANDLE = "user/shareAdd";
    public static final String GET_TASK_HALL_LIST = "user/getAdList";
    /**
     * Shared by getTaskDetail and getTaskDetailBean. The first hands the handler a null class and
     * the second hands it TaskDetail, so both read the same reply in different shapes.
     */
    public static final String GET_TASK_DETAIL = "user/getAdInfo";

    public static final String GET_TASK_RECORD_LIST = "user/getShareList";

    public static final String GET_RECOMMEND = "subject/homeRecommend";
    public static final String SEARCH_KEYWORD = "search/hotSearchKeyword";

    /**
     * The search paths split by result kind. Posts and life-show searches both yield SearchItem
     * lists, people searches yield SearchResult.UserListBean lists, and SEARCH yields one
     * SearchResult object.
     */
    public static final String SEARCH_POSTS = "search/getsubjectinfo";
    public static final String SEARCH = "search/getinfo";
    public static final String SEARCH_PEOPLE = "search/getuserinfo";
    public static final String SEARCH_LIFE_SHOW = "search/getlifeshowinfo";

    public static final String ATTENTION = "user/follow";
    /**
     * uploadImage posts here. uploadImageBase64 posts to UPLOAD_PICTURE_BASE64 instead, and both
     * parse the reply into the same UploadImage type.
     */
    public static final String UPLOAD_PICTURE = "upload/image";
    public static final String UPLOAD_IMAGE = "user/uploadImage";

    public static final String UPLOAD_PICTURE_BASE64 = "user/imageDecode";

    /**
     * createChat and createOtherChat both parse into CreateChat. Only the path differs, so a
     * change to the CreateChat model affects both conversation kinds.
     */
    public static final String CREATE_CHAT = "msg/create";
    public static final String CREATE_OTHER_CHAT = "msg/OtherCreate";
    public static final String SEND_MESSAGE = "msg/send";
    public static final String GET_MESSAGE_HISTORY_LIST = "msg/history";
    public static final String GET_NEW_MESSAGE = "msg/list";
    public static final String DELETE_MESSAGE = "msg/del";

    public static final String DELETE_LIFE_SHOW = "lifeshow/deleteLifeShow";
    public static final String SET_BLACKLIST = "useroperate/addblacklist";

    public static final String GET_VISITOR_RECORD_LIST = "user/getlastaccess";
    public static final String GET_MESSAGE_LIST = "msg/user";

    public static final String GET_HOME_INFORMATION = "user/homePage";
    public static final String GET_HOME_PICTURE = "user/homePagePhoto";
    /**
     * Shared by getHomePosts, which reads one PostsList object, and getPersonalPosts, which reads
     * a list of PersonalPostsInfo from the same path.
     */
    public static final String GET_HOME_POSTS = "user/homePageSubject";
    public static final String GET_NOREAD_MESSAGE_NUMBER = "user/getNoRead";

    /**
     * Unlike most paths here this one starts with a slash, as do BIND_MOBILE and
     * GET_LIFE_SHOW_DETAIL. Any change to how NetworkUtils.post joins a path to its base must keep
     * these three working alongside the unslashed ones.
     */
    public static final String PUBLISH_LIFE_SHOW = "/lifeshow/publfshow_v1";
    /**
     * getLifeShowList reads this endpoint with the key "list" rather than "data", one of four list
     * calls that do so.
     */
    public static final String GET_LIFE_SHOW_LIST = "lifeshow/getlist_v1";

    public static final String LIFE_SHOW_COMMENT = "lifeshow/plinface";
    public static final String GET_NEAR_PEOPLE = "user/nearby";
    public static final String ZAN_LIFE_SHOW = "lifeshow/zanLifeShow";
    public static final String POST_EVENT_FORM = "weal/Postform";
    public static final String ZAN_COMMENT = "subject/zanComment";
    public static final String ZAN_TOPIC = "subject/zanSubject";
    public static final String REPORT_POSTS = "subject/reportSubject";
    public static final String GET_EVENT_DETAIL = "weal/getinfo";
    public static final String GET_MY_TOPIC_LIST = "subject/getMyGroup";
    public static final String GET_SCORE_RULES = "user/getscorerules";

    public static final String GET_COMMODITY_TYPE = "shop/fleafl";
    public static final String PUBLISH_POSTS = "subject/addsubject";
    public static final String PUBLISH_BaoLiao = "subject/blinfo";
    public static final String GET_SCORE_DETAIL = "user/myIntegral";
    public static final String GET_TOP_POSTS_LIST = "subject/getTopSubject";
    public static final String DISCOVER = "subject/discover";
    public static final String GET_ATTENTION_LIST = "user/getfocus";
    public static final String GET_FANS_LIST = "user/getfans";
    /**
     * getEventList hands its handler the key "list" here, unlike most list calls, which use
     * "data".
     */
    public static final String GET_EVENT_LIST = "weal/getlist";
    public static final String SIGN_IN = "user/sign";
    public static final String SIGN_IN_LIST = "user/signList";
    /**
     * Holds the same string as GET_TODAY_SCORE_RECORD. getTodayScore reads a paged list of
     * TodayScore from it, while getTodayScoreRecord reads one TodayScoreRecord object.
     */
    public static final String GET_TODAY_SCORE = "user/gettodayscore";
    public static final String GET_LEVEL_INTRODUCE = "user/getUserLevelList";

    public static final String FIND_PASSWORD = "user/findPassword";
    /**
     * Same path as CHECK_AUTH_CODE. checkFindMobile uses this constant with a null model class,
     * and checkAuthCode uses the other with CheckAuthCode.
     */
    public static final String CHECK_FIND_MOBILE = "user/checkFindMobile";
    public static final String GET_MY_WALLET = "user/getmyincome";

    public static final String COMMENT_NEWS = "news/sendCmt";
    public static final String GET_NEWS_CLASSIFY = "news/type";
    public static final String GET_NEWS_AD = "news/top";
    public static final String COMMENT_NEWS_ZAN = "news/zan";
    public static final String GET_NEWS_COMMENT = "news/getCmtList";
    public static final String GET_NEWS_DETAIL = "news/info";
    public static final String GET_NEWS_LIST = "news/list";
    public static final String GET_OPEN_AD = "ad/GetOpenAd";
    public static final String GET_CLASSIFY_LIST = "shops/shopfl";

    /**
     * A second name for the GET_TODAY_SCORE path, kept separate so the two calls can be pointed
     * elsewhere independently.
     */
    public static final String GET_TODAY_SCORE_RECORD = "user/gettodayscore";
    public static final String FIRST_RECORD = "user/firstrecord";
    public static final String GET_AD = "ad/getpositionad";
    public static final String PUB_FX = "pub/fx";
    /**
     * Begins with a slash; see PUBLISH_LIFE_SHOW for why that matters when path joining changes.
     */
    public static final String BIND_MOBILE = "/user/bindmobile";
    public static final String CHECK_MOBILE = "user/checkMobile";
    public static final String CHECK_MB = "user/checkMb";
    public static final String OTHER_LOGIN = "user/otherLogin";
    public static final String OTHER_LOGIN_BIND_MOBILE = "user/otherLoginBind";
    public static final String GET_WECHAT_BIND_QR = "user/getQrCode";

    public static final String GET_JQB_RANK = "user/clickRank";
    public static final String GET_QR_CODE = "user/myQrCode";
    public static final String DELCOMMENT_LIFESHOW = "lifeshow/delcomment";

    public static final String DELCOMMENT_POST = "subject/delcomment";
    public static final String MERCHANT_SEARCH = "shops/search";
    public static final String GET_MERCHANT_LIST = "shops/find";
    /**
     * BIND_ALIPAY and CHANGE_ZFB_ACCOUNT hold the same string. Only CHANGE_ZFB_ACCOUNT is used by
     * a method in this class, changeZfbAccount.
     */
    public static final String BIND_ALIPAY = "user/editZfb";
    public static final String CHANGE_ZFB_ACCOUNT = "user/editZfb";
    public static final String DELETE_POSTS = "subject/deleteSubject";
    public static final String GET_PUSH_MESSAGE = "user/pushMsg";
    /**
     * getPostsList posts here and reads one PostsList object. The hot variant below is read as a
     * list with the key "list".
     */
    public static final String GET_NEW_POSTS = "subject/getMyGroupNewInfo";
    public static final String GET_HOT_POSTS = "subject/getMyGroupHotInfo";
    public static final String CHANGE_USER_INFO = "user/editDetails";

    public static final String GET_POSTS_DETAIL = "subject/getSubjectInfo";
    public static final String GET_TOPIC_DETAIL = "subject/getGroupInfo";
    public static final String GET_TOPIC_INFO = "subject/getMyGroupInfo";
    public static final String GET_TOPIC_LIST = "subject/getGroupList";
    /**
     * Used by getQiNiuToken, which parses the reply into QiNiuTokenInfo.
     */
    public static final String GET_QN_TOKEN = "qiniu/qntoken";
    public static final String WITHDRAW_ZFB = "user/payToZfb";
    public static final String WITHDRAW_WECHAT = "user/payToWeixin";
    public static final String GET_WITHDRAW_RECORD_LIST = "user/getWithdrawList";
    public static final String CHANGE_PASSWORD = "user/editPassword";
    public static final String USER_FEEDBACK = "user/feedback";
    public static final String BUSINESS_COOPERATION = "user/cooperation";
    public static final String GET_FEEDBACK_LIST = "user/feedbackList";
    public static final String GET_FEEDBACK_UNREAD_NUMBER = "user/getFeedbackNoReadCount";
    public static final String GET_HELP_LIST = "user/userHelpList";
    public static final String GET_HELP_DETAIL = "user/userHelpInfo";
    public static final String GET_POSTS_COMMENT_LIST = "subject/getSubjectComment";
    public static final String GET_LIFE_SHOW_COMMENT_LIST = "lifeshow/pllist";
    /**
     * Begins with a slash, like PUBLISH_LIFE_SHOW and BIND_MOBILE.
     */
    public static final String GET_LIFE_SHOW_DETAIL = "/lifeshow/lfdetail_v1";

    public static final String POSTS_COMMENT = "subject/commentSubject";
    public static final String GET_INVITE_INFO = "user/getinviteinfo";
    /**
     * Same string as GET_USER_INVITE_FRIEND. getFriendsDetailList reads it as a paged
     * FriendsDetailList list, and getInviteFriendList reads it as one InviteDetail object.
     */
    public static final String GET_FRIENDS_DETAIL_LIST = "user/getUserInferior";
    public static final String GET_ADDITION_INCOME_DETAIL = "user/getaddincome";

    public static final String JOIN_TOPIC = "subject/joinGroup";
    public static final String GET_POSTS_ZAN_LIST = "subject/getSubjectZan";
    public static final String GET_MSG_NO_READ_COUNT = "user/getMsgNoReadCount";
    public static final String SET_MSG_READ = "user/setMsgRead";
    public static final String DEL_BLACKLIST = "useroperate/delblacklist";
    public static final String GET_BLACKLIST = "useroperate/myblacklist";
    public static final String GET_TOPIC_NAME_LIST = "subject/getGroupName";
    public static final String GET_SHARE_IMAGE = "user/getShareImg";

    /**
     * Used by getHomeRecommendList, not GET_RECOMMEND. The two home recommendation calls hit
     * different paths and return different shapes: one HomeRecommendInfo object versus a list of
     * HomeRecommend.
     */
    public static final String GET_INDEX_LIST = "subject/indexlist";

    public static final String SUBMIT_TASK = "user/auditPrizeAct";

    public static final String GET_FRIEND_LIFE_SHOW_LIST = "lifeshow/getpylist";

    /**
     * UPDATE_VERSION and VERSION_UPDATE hold the same path, and updateVersion uses UPDATE_VERSION.
     */
    public static final String UPDATE_VERSION = "appversion/upGrade";
    public static final String GET_CHAT_INFO = "msg/createinfo";

    public static final String GET_USER_INVITE_FRIEND = "user/getUserInferior";

    public static final String GET_OTHER_MESSAGE_LIST = "msg/OtherMsgList";
    public static final String GET_OTHER_MESSAGE_DEL = "msg/OtherDel";
    public static final String GET_INDEX_MSG = "msg/GetIndexMsg";

    public static final String PUBLISH_HOUSE = "shop/housepub";

    public static final String GET_LAREA = "shop/getlarea";

    public static final String GET_SUB_INDEXLIST = "subject/subIndexList";
    public static final String VERSION_UPDATE = "appversion/upGrade";

    /**
     * Used by setTopGrouplist, which reads a paged list of TopGroupListInfo from it.
     */
    public static final String GET_TOP_GROUPLIST = "subject/topGroupList";
    public static final String DEAL_SUBJECT = "hybrid/DealSubject";




    public static final String REPORT_MERCHANT_COMMENT = "shops/reportcmt";
    public static final String PUBLISH_MERCHANT_COMMENT = "shops/pubcmt";
    public static final String GET_MERCHANT_COMMENT_LIST = "shops/listcmt";
    public static final String GET_MERCHANT_DETAIL = "shops/shopdetial";
    public static final String GET_MERCHANT_NEAR_BY = "shops/shopnearby";
    public static final String ZAN_MERCHANT_COMMENT ="shops/zancmt";
    public static final String GET_WEATHER = "user/getweather";

    public static final String GET_TOPIC_ACTIVE_LIST = "subject/getGroupActiveList";
    public static final String GET_USER_EXT_SET = "user/getUserExtSet";

    public static final String REPORT_LIFE_SHOW = "lifeshow/report";
    public static final String SUBMIT_COMMODITY = "shop/fleapub";

    public static final String VERIFY_APPLY_TOPIC_MASTER = "subject/subjectGroupAskVerify";
    public static final String APPLY_TOPIC_MASTER = "subject/subjectGroupAsk";

    /**
     * Same string as CHECK_FIND_MOBILE; checkAuthCode uses this name and parses the reply into
     * CheckAuthCode.
     */
    public static final String CHECK_AUTH_CODE = "user/checkFindMobile";
    public static final String GET_ABOUT_US = "single/about";
    /**
     * Used by getAboutMeList, which reads a paged AboutMe list.
     */
    public static final String GET_RELATE_ME_LIST = "user/relate";

    public static final String GET_INVITE_QR_CODE = "user/getinviteewm";
    public static final String GET_HTML_CATCH = "pub/app";
    public static final String GET_URL_CACHE = "pub/geturlcache";
    public static final String HYBRID_COMMENT = "hybrid/textCmt";
    public static final String PUSH_MSG = "msg/pushmsg";
    public static final String GET_PUP_AD = "ad/GetPubAd";
    public static final String GET_WX_APPSET = "user/wxAppSet";
    public static final String GET_SHARE_AD = "pub/shareinfo";
    public static final String GET_WX_INFO = "user/getWxInfo";

    /**
     * Pattern for single-object calls: the handler gets the model class, the callback, the key
     * "data" and the flag true. NetworkUtils.post then receives the path, the caller's params,
     * that handler, and the same context and callback again.
     */
    public static void getWxAppset(final Context context, RequestParams params, final CommonCallback<WxAppSecretInfo> callback){
        // The callback goes both into the handler and as post's last argument. When editing a
        // call, keep both the same object so every route NetworkUtils takes ends at one listener.
        NetworkUtils.post(GET_WX_APPSET, params, new WrappedAsyncHttpResponseHandler(context, WxAppSecretInfo.class, callback, "data", true), context, callback);
    }

    public static void getShareAd(final Context context, RequestParams params, final CommonCallback<ShareAdInfo> callback){
        NetworkUtils.post(GET_SHARE_AD, params, new WrappedAsyncHttpResponseHandler(context, ShareAdInfo.class, callback, "data", true), context, callback);
    }

    /**
     * A list call with no page parameter. It always hands WrappedJsonHttpResponseHandler the value
     * 1 where the other list calls forward the caller's currentPage.
     */
    public static void getHtmlCatch(final Context context, RequestParams params, final ListCallback<ArrayList<HtmlCatch>> callback){
        NetworkUtils.post(GET_HTML_CATCH, params, new WrappedJsonHttpResponseHandler(context, HtmlCatch.class, callback, "data", 1), context, callback);
    }

    /**
     * Pattern for paged list calls: the element class goes to WrappedJsonHttpResponseHandler with
     * the key "data" and the caller's currentPage. The callback is a ListCallback over an
     * ArrayList of that same class, and the two must agree when a new list call is added.
     */
    public static void getUrlCache(final Context context, RequestParams params, final ListCallback<ArrayList<UrlCacheInfo>> callback, int currentPage){
        NetworkUtils.post(GET_URL_CACHE, params, new WrappedJsonHttpResponseHandler(context, UrlCacheInfo.class, callback, "data", currentPage), context, callback);
    }

    /**
     * A null model class with a raw CommonCallback means no reply type is named for this call.
     * dealSubject, firstRecord and hybridComment below share the same shape.
     */
    public static void pushMsg(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(PUSH_MSG, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class and flag true, the same handler setup as pushMsg, but posted to the
     * DEAL_SUBJECT path.
     */
    public static void dealSubject(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DEAL_SUBJECT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class and flag true, posted to FIRST_RECORD.
     */
    public static void firstRecord(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(FIRST_RECORD, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class and flag true, posted to HYBRID_COMMENT.
     */
    public static void hybridComment(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(HYBRID_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Parses the reply into PupAdInfo at GET_PUP_AD, a different path from getOpenAd and
     * getShareAd, which each use their own model type.
     */
    public static void getPupAd(final Context context, RequestParams params, final CommonCallback<PupAdInfo> callback){
        NetworkUtils.post(GET_PUP_AD, params, new WrappedAsyncHttpResponseHandler(context, PupAdInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Posts the caller's params to PUBLISH_HOUSE with no model class, so the callback receives no
     * typed object from a class given here.
     */
    public static void publishHouse(final Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(PUBLISH_HOUSE, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of OtherMessageList. otherDeleteMessage uses the matching GET_OTHER_MESSAGE_DEL
     * path with a null model class.
     */
    public static void getOtherMessageList(final Context context, RequestParams params, final ListCallback<ArrayList<OtherMessageList>> callback, int currentPage){
        NetworkUtils.post(GET_OTHER_MESSAGE_LIST, params, new WrappedJsonHttpResponseHandler(context, OtherMessageList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of ChoiceCommodityTypeInfo from GET_COMMODITY_TYPE. submitCommodity below posts
     * to a separate path with no model class.
     */
    public static void getCommodityType(final Context context, RequestParams params, final ListCallback<ArrayList<ChoiceCommodityTypeInfo>> callback, int currentPage){
        NetworkUtils.post(GET_COMMODITY_TYPE, params, new WrappedJsonHttpResponseHandler(context, ChoiceCommodityTypeInfo.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to SUBMIT_COMMODITY.
     */
    public static void submitCommodity(Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(SUBMIT_COMMODITY, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Same CreateChat model as createChat; only the path, CREATE_OTHER_CHAT, differs.
     */
    public static void createOtherChat(final Context context, RequestParams params, final CommonCallback<CreateChat> callback){
        NetworkUtils.post(CREATE_OTHER_CHAT, params, new WrappedAsyncHttpResponseHandler(context, CreateChat.class, callback, "data", true), context, callback);
    }

    /**
     * One HouseRentalAreaInfo object from GET_LAREA, read with the key "data".
     */
    public static void getLarea(final Context context, RequestParams params, final CommonCallback<HouseRentalAreaInfo> callback){
        NetworkUtils.post(GET_LAREA, params, new WrappedAsyncHttpResponseHandler(context, HouseRentalAreaInfo.class, callback, "data", true), context, callback);
    }

    /**
     * One ChatInfo object from GET_CHAT_INFO.
     */
    public static void getChatInfo(final Context context, RequestParams params, final CommonCallback<ChatInfo> callback){
        NetworkUtils.post(GET_CHAT_INFO, params, new WrappedAsyncHttpResponseHandler(context, ChatInfo.class, callback, "data", true), context, callback);
    }

    /**
     * The element type is HomeBanner from the app package, not the model package's Banner that
     * getBanner uses, so the two banner lists are parsed into unrelated classes.
     */
    public static void getAd(final Context context, RequestParams params, final ListCallback<ArrayList<HomeBanner>> callback, int currentPage){
        NetworkUtils.post(GET_AD, params, new WrappedJsonHttpResponseHandler(context, HomeBanner.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of NewsClassify from GET_NEWS_CLASSIFY.
     */
    public static void getNewsClassify(Context context, RequestParams params, final ListCallback<ArrayList<NewsClassify>> callback, int currentPage){
        NetworkUtils.post(GET_NEWS_CLASSIFY, params, new WrappedJsonHttpResponseHandler(context, NewsClassify.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Posts to GET_PUSH_MESSAGE ("user/pushMsg") and reads one PushMessage. This is a different
     * path from PUSH_MSG, which pushMsg uses with no model class.
     */
    public static void getPushMessage(final Context context, RequestParams params, final CommonCallback<PushMessage> callback){
        NetworkUtils.post(GET_PUSH_MESSAGE, params, new WrappedAsyncHttpResponseHandler(context, PushMessage.class, callback, "data", true), context, callback);
    }

    /**
     * Reads one UpdateVersion object from UPDATE_VERSION.
     */
    public static void updateVersion(final Context context, RequestParams params, final CommonCallback<UpdateVersion> callback){
        NetworkUtils.post(UPDATE_VERSION, params, new WrappedAsyncHttpResponseHandler(context, UpdateVersion.class, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to REPORT_LIFE_SHOW.
     */
    public static void reportLifeShow(final Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(REPORT_LIFE_SHOW, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of NewsAd from GET_NEWS_AD.
     */
    public static void getNewsAD(final Context context, RequestParams params, final ListCallback<ArrayList<NewsAd>> callback, int currentPage){
        NetworkUtils.post(GET_NEWS_AD, params, new WrappedJsonHttpResponseHandler(context, NewsAd.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One of three calls typed over Zan, along with zanTopic and zanComment. A change to the Zan
     * model affects news, topic and comment replies together.
     */
    public static void zanCommentNews(Context context, RequestParams params, CommonCallback<Zan> callback){
        NetworkUtils.post(COMMENT_NEWS_ZAN, params, new WrappedAsyncHttpResponseHandler(context, Zan.class, callback, "data", true), context, callback);
    }

    /**
     * Posts a news comment to COMMENT_NEWS with a null model class; the comments themselves are
     * read back through getNewsCommentList.
     */
    public static void CommentNews(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(COMMENT_NEWS, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of NewsComment from GET_NEWS_COMMENT.
     */
    public static void getNewsCommentList(final Context context, RequestParams params, final ListCallback<ArrayList<NewsComment>> callback, int currentPage){
        NetworkUtils.post(GET_NEWS_COMMENT, params, new WrappedJsonHttpResponseHandler(context, NewsComment.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Reads the shared "user/gettodayscore" path as one TodayScoreRecord object, while
     * getTodayScore reads the same path as a list.
     */
    public static void getTodayScoreRecord(final Context context, RequestParams params, final CommonCallback<TodayScoreRecord> callback){
        NetworkUtils.post(GET_TODAY_SCORE_RECORD, params, new WrappedAsyncHttpResponseHandler(context, TodayScoreRecord.class, callback, "data", true), context, callback);
    }

    /**
     * One AboutUs object from GET_ABOUT_US.
     */
    public static void getAboutUs(final Context context, RequestParams params, final CommonCallback<AboutUs> callback){
        NetworkUtils.post(GET_ABOUT_US, params, new WrappedAsyncHttpResponseHandler(context, AboutUs.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of JqbRank from GET_JQB_RANK.
     */
    public static void getJqbRank(final Context context, RequestParams params, final ListCallback<ArrayList<JqbRank>> callback, int currentPage){
        NetworkUtils.post(GET_JQB_RANK, params, new WrappedJsonHttpResponseHandler(context, JqbRank.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One InviteQRCode object from GET_INVITE_QR_CODE, a separate path and type from getQrCode's
     * MyQRCode.
     */
    public static void getInviteQRCode(final Context context, RequestParams params, final CommonCallback<InviteQRCode> callback){
        NetworkUtils.post(GET_INVITE_QR_CODE, params, new WrappedAsyncHttpResponseHandler(context, InviteQRCode.class, callback, "data", true), context, callback);
    }

    /**
     * One NewsDetail object from GET_NEWS_DETAIL.
     */
    public static void getNewsDetail(final Context context, RequestParams params, final CommonCallback<NewsDetail> callback){
        NetworkUtils.post(GET_NEWS_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, NewsDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One OpenAdInfo object from GET_OPEN_AD.
     */
    public static void getOpenAd(final Context context, RequestParams params, final CommonCallback<OpenAdInfo> callback){
        NetworkUtils.post(GET_OPEN_AD, params, new WrappedAsyncHttpResponseHandler(context, OpenAdInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of News from GET_NEWS_LIST; the page number is forwarded unchanged to the
     * handler.
     */
    public static void getNewsList(final Context context, RequestParams params, final ListCallback<ArrayList<News>> callback, int currentPage){
        NetworkUtils.post(GET_NEWS_LIST, params, new WrappedJsonHttpResponseHandler(context, News.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One MyQRCode object from GET_QR_CODE.
     */
    public static void getQrCode(final Context context, RequestParams params, final CommonCallback<MyQRCode> callback){
        NetworkUtils.post(GET_QR_CODE, params, new WrappedAsyncHttpResponseHandler(context, MyQRCode.class, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to DELETE_MESSAGE. otherDeleteMessage does the same
     * against GET_OTHER_MESSAGE_DEL.
     */
    public static void deleteMessage(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DELETE_MESSAGE, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to DELCOMMENT_LIFESHOW. The next method is identical
     * apart from the path, DELCOMMENT_POST.
     */
    public static void delcommentLifshow(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DELCOMMENT_LIFESHOW, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    public static void delcommentPost(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DELCOMMENT_POST, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to PUB_FX.
     */
    public static void pubFx(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(PUB_FX, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Despite using the constant GET_OTHER_MESSAGE_DEL, this is a post with a null model class and
     * flag true, like deleteMessage.
     */
    public static void otherDeleteMessage(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(GET_OTHER_MESSAGE_DEL, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of PostsList from GET_TOP_POSTS_LIST. The same PostsList class is also used as a
     * single object by getPostsList and getHomePosts.
     */
    public static void getTopPostsList(final Context context, RequestParams params, final ListCallback<ArrayList<PostsList>> callback, int currentPage){
        NetworkUtils.post(GET_TOP_POSTS_LIST, params, new WrappedJsonHttpResponseHandler(context, PostsList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One ZanMerchantComment object, a separate type from the Zan used by the other zan calls.
     */
    public static void zanMerchantComment(final Context context, RequestParams params, final CommonCallback<ZanMerchantComment> callback){
        NetworkUtils.post(ZAN_MERCHANT_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, ZanMerchantComment.class, callback, "data", true), context, callback);
    }

    /**
     * One BindWechatQr object from GET_WECHAT_BIND_QR.
     */
    public static void getWechatBindQr(final Context context, RequestParams params, final CommonCallback<BindWechatQr> callback){
        NetworkUtils.post(GET_WECHAT_BIND_QR, params, new WrappedAsyncHttpResponseHandler(context, BindWechatQr.class, callback, "data", true), context, callback);
    }

    /**
     * Reads the reply as LoginInfo, while login reads its reply as User, so the two sign-in routes
     * hand callers different types.
     */
    public static void otherLoginBindMobile(final Context context, RequestParams params, final CommonCallback<LoginInfo> callback){
        NetworkUtils.post(OTHER_LOGIN_BIND_MOBILE, params, new WrappedAsyncHttpResponseHandler(context, LoginInfo.class, callback, "data", true), context, callback);
    }

    /**
     * One OtherLogin object from OTHER_LOGIN.
     */
    public static void otherLogin(final Context context, RequestParams params, final CommonCallback<OtherLogin> callback){
        NetworkUtils.post(OTHER_LOGIN, params, new WrappedAsyncHttpResponseHandler(context, OtherLogin.class, callback, "data", true), context, callback);
    }

    /**
     * The one method that does not go through NetworkUtils.post. It passes the caller's complete
     * url string, with no RequestParams, to NetworkUtils.getWechatOpenId. It gives the handler
     * JSONObject.class and the flag false.
     */
    public static void getWechatInfo(Context context, String url, final CommonCallback<JSONObject> callback){
        // The callback reaches NetworkUtils only inside the handler here, because getWechatOpenId
        // is not given it as a separate argument as post is.
        NetworkUtils.getWechatOpenId(context, url, new WrappedAsyncHttpResponseHandler<JSONObject>(context, JSONObject.class, callback, "data", false));
    }

    /**
     * Reads the same Merchant element type as getMerchantList but from MERCHANT_SEARCH.
     */
    public static void searchMerchant(final Context context, RequestParams params, final ListCallback<ArrayList<Merchant>> callback, int currentPage){
        NetworkUtils.post(MERCHANT_SEARCH, params, new WrappedJsonHttpResponseHandler(context, Merchant.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to REPORT_MERCHANT_COMMENT.
     */
    public static void reportMerchantComment(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(REPORT_MERCHANT_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to PUBLISH_MERCHANT_COMMENT.
     */
    public static void publishMerchantComment(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(PUBLISH_MERCHANT_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Although it fetches a comment list, it is a single-object call. The whole reply is parsed
     * into one MerchantEvaluate and no page number is passed.
     */
    public static void getMerchantCommentList(final Context context, RequestParams params, final CommonCallback<MerchantEvaluate> callback){
        NetworkUtils.post(GET_MERCHANT_COMMENT_LIST, params, new WrappedAsyncHttpResponseHandler(context, MerchantEvaluate.class, callback, "data", true), context, callback);
    }

    /**
     * Single-object call parsing into MerchantNear, with no page number.
     */
    public static void getMerchantNearBy(final Context context, RequestParams params, final CommonCallback<MerchantNear> callback){
        NetworkUtils.post(GET_MERCHANT_NEAR_BY, params, new WrappedAsyncHttpResponseHandler(context, MerchantNear.class, callback, "data", true), context, callback);
    }

    /**
     * One MerchantDetail object from GET_MERCHANT_DETAIL.
     */
    public static void getMerchantDetail(final Context context, RequestParams params, final CommonCallback<MerchantDetail> callback){
        NetworkUtils.post(GET_MERCHANT_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, MerchantDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One Weather object from GET_WEATHER.
     */
    public static void getWeather(final Context context, RequestParams params, final CommonCallback<Weather> callback){
        NetworkUtils.post(GET_WEATHER, params, new WrappedAsyncHttpResponseHandler(context, Weather.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of MerchantClassify from GET_CLASSIFY_LIST ("shops/shopfl"), a separate path from
     * GET_COMMODITY_TYPE ("shop/fleafl").
     */
    public static void getClassifyList(final Context context, RequestParams params, final ListCallback<ArrayList<MerchantClassify>> callback, int currentPage){
        NetworkUtils.post(GET_CLASSIFY_LIST, params, new WrappedJsonHttpResponseHandler(context, MerchantClassify.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of Merchant from GET_MERCHANT_LIST.
     */
    public static void getMerchantList(final Context context, RequestParams params, final ListCallback<ArrayList<Merchant>> callback, int currentPage){
        NetworkUtils.post(GET_MERCHANT_LIST, params, new WrappedJsonHttpResponseHandler(context, Merchant.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of TopicList from GET_TOPIC_LIST.
     */
    public static void getTopicList(final Context context, RequestParams params, final ListCallback<ArrayList<TopicList>> callback, int currentPage){
        NetworkUtils.post(GET_TOPIC_LIST, params, new WrappedJsonHttpResponseHandler(context, TopicList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of EventList, with the handler given the key "list" instead of "data".
     */
    public static void getEventList(final Context context, RequestParams params, final ListCallback<ArrayList<EventList>> callback, int currentPage){
        NetworkUtils.post(GET_EVENT_LIST, params, new WrappedJsonHttpResponseHandler(context, EventList.class, callback, "list", currentPage), context, callback);
    }

    /**
     * getAttentionList and getFansList share the AttentionList element type and differ only in
     * path.
     */
    public static void getAttentionList(final Context context, RequestParams params, final ListCallback<ArrayList<AttentionList>> callback, int currentPage){
        NetworkUtils.post(GET_ATTENTION_LIST, params, new WrappedJsonHttpResponseHandler(context, AttentionList.class, callback, "data", currentPage), context, callback);
    }

    public static void getFansList(final Context context, RequestParams params, final ListCallback<ArrayList<AttentionList>> callback, int currentPage){
        NetworkUtils.post(GET_FANS_LIST, params, new WrappedJsonHttpResponseHandler(context, AttentionList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of FindList from DISCOVER.
     */
    public static void discover(final Context context, RequestParams params, final ListCallback<ArrayList<FindList>> callback, int currentPage){
        NetworkUtils.post(DISCOVER, params, new WrappedJsonHttpResponseHandler(context, FindList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One EventDetail object from GET_EVENT_DETAIL; POST_EVENT_FORM is used separately by
     * postEventForm.
     */
    public static void getEventDetail(final Context context, RequestParams params, final CommonCallback<EventDetail> callback){
        NetworkUtils.post(GET_EVENT_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, EventDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One SignIn object from SIGN_IN.
     */
    public static void signIn(final Context context, RequestParams params, final CommonCallback<SignIn> callback){
        NetworkUtils.post(SIGN_IN, params, new WrappedAsyncHttpResponseHandler(context, SignIn.class, callback, "data", true), context, callback);
    }

    /**
     * Reads the sign-in records as one SignInRecordList object rather than through a ListCallback,
     * so no page number is passed.
     */
    public static void getSignInList(final Context context, RequestParams params, final CommonCallback<SignInRecordList> callback){
        NetworkUtils.post(SIGN_IN_LIST, params, new WrappedAsyncHttpResponseHandler(context, SignInRecordList.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of TodayScore from the path shared with getTodayScoreRecord.
     */
    public static void getTodayScore(final Context context, RequestParams params, final ListCallback<ArrayList<TodayScore>> callback, int currentPage){
        NetworkUtils.post(GET_TODAY_SCORE, params, new WrappedJsonHttpResponseHandler(context, TodayScore.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of UserLevelList from GET_LEVEL_INTRODUCE.
     */
    public static void getLevelIntroduce(final Context context, RequestParams params, final ListCallback<ArrayList<UserLevelList>> callback, int currentPage){
        NetworkUtils.post(GET_LEVEL_INTRODUCE, params, new WrappedJsonHttpResponseHandler(context, UserLevelList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to PUBLISH_POSTS; publishBaoliao next differs only
     * in path.
     */
    public static void publishPosts(final Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(PUBLISH_POSTS, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    public static void publishBaoliao(final Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(PUBLISH_BaoLiao, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of ScoreRules from GET_SCORE_RULES.
     */
    public static void getScoreRules(final Context context, RequestParams params, final ListCallback<ArrayList<ScoreRules>> callback, int currentPage){
        NetworkUtils.post(GET_SCORE_RULES, params, new WrappedJsonHttpResponseHandler(context, ScoreRules.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of MyTopicList, with the key "list" instead of "data".
     */
    public static void getMyTopicList(final Context context, RequestParams params, final ListCallback<ArrayList<MyTopicList>> callback, int currentPage){
        NetworkUtils.post(GET_MY_TOPIC_LIST, params, new WrappedJsonHttpResponseHandler(context, MyTopicList.class, callback, "list", currentPage), context, callback);
    }

    /**
     * One BindMobile object from BIND_MOBILE, whose path begins with a slash.
     */
    public static void bindMobile(final Context context, RequestParams params, final CommonCallback<BindMobile> callback){
        NetworkUtils.post(BIND_MOBILE, params, new WrappedAsyncHttpResponseHandler(context, BindMobile.class, callback, "data", true), context, callback);
    }

    /**
     * One TopicDetail object from GET_TOPIC_DETAIL, a separate path from getTopicInfo's
     * GET_TOPIC_INFO.
     */
    public static void getTopicDetail(final Context context, RequestParams params, final CommonCallback<TopicDetail> callback){
        NetworkUtils.post(GET_TOPIC_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, TopicDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One PostsDetail object from GET_POSTS_DETAIL.
     */
    public static void getPostsDetail(final Context context, RequestParams params, final CommonCallback<PostsDetail> callback){
        NetworkUtils.post(GET_POSTS_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, PostsDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One Wallet object from GET_MY_WALLET.
     */
    public static void getMyWallet(final Context context, RequestParams params, final CommonCallback<Wallet> callback){
        NetworkUtils.post(GET_MY_WALLET, params, new WrappedAsyncHttpResponseHandler(context, Wallet.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of PostsZanRecordList from GET_POSTS_ZAN_LIST.
     */
    public static void getPostsZanList(final Context context, RequestParams params, final ListCallback<ArrayList<PostsZanRecordList>> callback, int currentPage){
        NetworkUtils.post(GET_POSTS_ZAN_LIST, params, new WrappedJsonHttpResponseHandler(context, PostsZanRecordList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to WITHDRAW_WECHAT; WithdrawZfb below differs only
     * in path.
     */
    public static void WithdrawWechat(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(WITHDRAW_WECHAT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of FriendsLifeShowList from GET_FRIEND_LIFE_SHOW_LIST.
     */
    public static void getFriendLifeShowList(final Context context, RequestParams params, final ListCallback<ArrayList<FriendsLifeShowList>> callback, int currentPage){
        NetworkUtils.post(GET_FRIEND_LIFE_SHOW_LIST, params, new WrappedJsonHttpResponseHandler(context, FriendsLifeShowList.class, callback, "data", currentPage), context, callback);
    }

    public static void WithdrawZfb(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(WITHDRAW_ZFB, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of WithdrawRecord from GET_WITHDRAW_RECORD_LIST.
     */
    public static void getWithdrawRecordList(final Context context, RequestParams params, final ListCallback<ArrayList<WithdrawRecord>> callback, int currentPage){
        NetworkUtils.post(GET_WITHDRAW_RECORD_LIST, params, new WrappedJsonHttpResponseHandler(context, WithdrawRecord.class, callback, "data", currentPage), context, callback);
    }

    /**
     * getPostsCommentList and getLifeShowCommentList both parse into PostsCommentList, so that
     * model has to fit the comment replies of both paths.
     */
    public static void getPostsCommentList(final Context context, RequestParams params, final ListCallback<ArrayList<PostsCommentList>> callback, int currentPage){
        NetworkUtils.post(GET_POSTS_COMMENT_LIST, params, new WrappedJsonHttpResponseHandler(context, PostsCommentList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to the slash-prefixed PUBLISH_LIFE_SHOW path.
     */
    public static void publishLifeShow(final Context context, RequestParams params, final CommonCallback callback){
        NetworkUtils.post(PUBLISH_LIFE_SHOW, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One LifeShowDetail object from the slash-prefixed GET_LIFE_SHOW_DETAIL path.
     */
    public static void getLifeShowDetail(final Context context, RequestParams params, final CommonCallback<LifeShowDetail> callback){
        NetworkUtils.post(GET_LIFE_SHOW_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, LifeShowDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One QiNiuTokenInfo object from GET_QN_TOKEN.
     */
    public static void getQiNiuToken(final Context context, RequestParams params, final CommonCallback<QiNiuTokenInfo> callback){
        NetworkUtils.post(GET_QN_TOKEN, params, new WrappedAsyncHttpResponseHandler(context, QiNiuTokenInfo.class, callback, "data", true), context, callback);
    }

    public static void getLifeShowCommentList(final Context context, RequestParams params, final ListCallback<ArrayList<PostsCommentList>> callback, int currentPage){
        NetworkUtils.post(GET_LIFE_SHOW_COMMENT_LIST, params, new WrappedJsonHttpResponseHandler(context, PostsCommentList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One TopicInfo object from GET_TOPIC_INFO.
     */
    public static void getTopicInfo(final Context context, RequestParams params, final CommonCallback<TopicInfo> callback){
        NetworkUtils.post(GET_TOPIC_INFO, params, new WrappedAsyncHttpResponseHandler(context, TopicInfo.class, callback, "data", true), context, callback);
    }

    /**
     * One InviteInfo object from GET_INVITE_INFO.
     */
    public static void getInviteInfo(final Context context, RequestParams params, final CommonCallback<InviteInfo> callback){
        NetworkUtils.post(GET_INVITE_INFO, params, new WrappedAsyncHttpResponseHandler(context, InviteInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of FriendsDetailList from a path shared with getInviteFriendList.
     */
    public static void getFriendsDetailList(final Context context, RequestParams params, final ListCallback<ArrayList<FriendsDetailList>> callback, int currentPage){
        NetworkUtils.post(GET_FRIENDS_DETAIL_LIST, params, new WrappedJsonHttpResponseHandler(context, FriendsDetailList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One AdditionIncomeDetail object from GET_ADDITION_INCOME_DETAIL.
     */
    public static void getAdditionIncomeDetail(final Context context, RequestParams params, final CommonCallback<AdditionIncomeDetail> callback){
        NetworkUtils.post(GET_ADDITION_INCOME_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, AdditionIncomeDetail.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of PostsList with the key "list". getPostsList reads the sibling GET_NEW_POSTS
     * path as one PostsList object instead.
     */
    public static void getHotPostsList(final Context context, RequestParams params, final ListCallback<ArrayList<PostsList>> callback, int currentPage){
        NetworkUtils.post(GET_HOT_POSTS, params, new WrappedJsonHttpResponseHandler(context, PostsList.class, callback, "list", currentPage), context, callback);
    }

    /**
     * A single-object call despite its list-like name: the handler parses the GET_NEW_POSTS reply
     * into one PostsList with the key "data" and the flag true.
     */
    public static void getPostsList(final Context context, RequestParams params, final CommonCallback<PostsList> callback, int currentPage){
        NetworkUtils.post(GET_NEW_POSTS, params, new WrappedAsyncHttpResponseHandler(context, PostsList.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of TopicName from GET_TOPIC_NAME_LIST.
     */
    public static void getTopicNameList(final Context context, RequestParams params, final ListCallback<ArrayList<TopicName>> callback, int currentPage){
        NetworkUtils.post(GET_TOPIC_NAME_LIST, params, new WrappedJsonHttpResponseHandler(context, TopicName.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One Zan object from ZAN_TOPIC.
     */
    public static void zanTopic(final Context context, RequestParams params, final CommonCallback<Zan> callback){
        NetworkUtils.post(ZAN_TOPIC, params, new WrappedAsyncHttpResponseHandler(context, Zan.class, callback, "data", true), context, callback);
    }

    /**
     * One JoinTopic object from JOIN_TOPIC.
     */
    public static void joinTopic(final Context context, RequestParams params, final CommonCallback<JoinTopic> callback){
        NetworkUtils.post(JOIN_TOPIC, params, new WrappedAsyncHttpResponseHandler(context, JoinTopic.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of TopicActiveUser from GET_TOPIC_ACTIVE_LIST.
     */
    public static void getTopicActiveList(final Context context, RequestParams params, final ListCallback<ArrayList<TopicActiveUser>> callback, int currentPage){
        NetworkUtils.post(GET_TOPIC_ACTIVE_LIST, params, new WrappedJsonHttpResponseHandler(context, TopicActiveUser.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One VerifyApplyTopicMaster object from VERIFY_APPLY_TOPIC_MASTER. applyTopicMaster next
     * posts to the sibling path with no model class.
     */
    public static void verifyApplyTopicMaster(final Context context, RequestParams params, CommonCallback<VerifyApplyTopicMaster> callback){
        NetworkUtils.post(VERIFY_APPLY_TOPIC_MASTER, params, new WrappedAsyncHttpResponseHandler(context, VerifyApplyTopicMaster.class, callback, "data", true), context, callback);
    }

    public static void applyTopicMaster(final Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(APPLY_TOPIC_MASTER, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of LifeShowList with the key "list".
     */
    public static void getLifeShowList(final Context context, RequestParams params, final ListCallback<ArrayList<LifeShowList>> callback, int currentPage){
        NetworkUtils.post(GET_LIFE_SHOW_LIST, params, new WrappedJsonHttpResponseHandler(context, LifeShowList.class, callback, "list", currentPage), context, callback);
    }

    /**
     * Unlike zanTopic and zanComment, this passes a null model class, so no Zan type is named for
     * the life-show reply.
     */
    public static void zanLifeShow(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(ZAN_LIFE_SHOW, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One ScoreDetail object from GET_SCORE_DETAIL.
     */
    public static void getScoreDetail(final Context context, RequestParams params, final CommonCallback<ScoreDetail> callback){
        NetworkUtils.post(GET_SCORE_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, ScoreDetail.class, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to REPORT_POSTS.
     */
    public static void reportPosts(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(REPORT_POSTS, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to POSTS_COMMENT.
     */
    public static void postsComment(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(POSTS_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One Zan object from ZAN_COMMENT.
     */
    public static void zanComment(Context context, RequestParams params, CommonCallback<Zan> callback){
        NetworkUtils.post(ZAN_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, Zan.class, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to POST_EVENT_FORM.
     */
    public static void postEventForm(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(POST_EVENT_FORM, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Paged list of NearPeople from GET_NEAR_PEOPLE.
     */
    public static void getNearPeopleList(final Context context, RequestParams params, final ListCallback<ArrayList<NearPeople>> callback, int currentPage){
        NetworkUtils.post(GET_NEAR_PEOPLE, params, new WrappedJsonHttpResponseHandler(context, NearPeople.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to LIFE_SHOW_COMMENT.
     */
    public static void commentLifeShow(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(LIFE_SHOW_COMMENT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One PersonalHomeInformation object from GET_HOME_INFORMATION.
     */
    public static void getPersonalHomeInfo(Context context, RequestParams params, final CommonCallback<PersonalHomeInformation> callback){
        NetworkUtils.post(GET_HOME_INFORMATION, params, new WrappedAsyncHttpResponseHandler(context, PersonalHomeInformation.class, callback, "data", true), context, callback);
    }

    /**
     * Reads GET_HOME_POSTS as one PostsList object. getPersonalPosts reads the same path as a
     * paged PersonalPostsInfo list.
     */
    public static void getHomePosts(Context context, RequestParams params, final CommonCallback<PostsList> callback, int currentPage){
        NetworkUtils.post(GET_HOME_POSTS, params, new WrappedAsyncHttpResponseHandler(context, PostsList.class, callback, "data", true), context, callback);
    }

    /**
     * Elements are plain String values, so the list handler is given String.class rather than a
     * model type.
     */
    public static void getHomePictures(Context context, RequestParams params, final ListCallback<ArrayList<String>> callback, int currentPage){
        NetworkUtils.post(GET_HOME_PICTURE, params, new WrappedJsonHttpResponseHandler(context, String.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of PersonalPostsInfo from the path shared with getHomePosts.
     */
    public static void getPersonalPosts(final Context context, RequestParams params, final ListCallback<ArrayList<PersonalPostsInfo>> callback, int currentPage){
        NetworkUtils.post(GET_HOME_POSTS, params, new WrappedJsonHttpResponseHandler(context, PersonalPostsInfo.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One NoReadMessageNumber object from GET_NOREAD_MESSAGE_NUMBER.
     */
    public static void getNoReadMessageNumber(Context context, RequestParams params, final CommonCallback<NoReadMessageNumber> callback){
        NetworkUtils.post(GET_NOREAD_MESSAGE_NUMBER, params, new WrappedAsyncHttpResponseHandler(context, NoReadMessageNumber.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of MessageList from GET_MESSAGE_LIST.
     */
    public static void getMessageList(Context context, RequestParams params, final ListCallback<ArrayList<MessageList>> callback, int currentPage){
        NetworkUtils.post(GET_MESSAGE_LIST, params, new WrappedJsonHttpResponseHandler(context, MessageList.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of VisitorRecord from GET_VISITOR_RECORD_LIST.
     */
    public static void getVisitorRecordList(Context context, RequestParams params, final ListCallback<ArrayList<VisitorRecord>> callback, int currentPage){
        NetworkUtils.post(GET_VISITOR_RECORD_LIST, params, new WrappedJsonHttpResponseHandler(context, VisitorRecord.class, callback, "data", currentPage), context, callback);
    }

    /**
     * getMessageHistoryList and getNewMessageList both produce Chat elements, from
     * GET_MESSAGE_HISTORY_LIST and GET_NEW_MESSAGE respectively.
     */
    public static void getMessageHistoryList(Context context, RequestParams params, final ListCallback<ArrayList<Chat>> callback, int currentPage){
        NetworkUtils.post(GET_MESSAGE_HISTORY_LIST, params, new WrappedJsonHttpResponseHandler(context, Chat.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with flag true, posted to SEND_MESSAGE.
     */
    public static void sendMessage(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(SEND_MESSAGE, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One CreateChat object from CREATE_CHAT.
     */
    public static void createChat(final Context context, RequestParams params, final CommonCallback<CreateChat> callback){
        NetworkUtils.post(CREATE_CHAT, params, new WrappedAsyncHttpResponseHandler(context, CreateChat.class, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to DELETE_POSTS; deleteLifeShow next differs only in
     * path.
     */
    public static void deletePosts(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DELETE_POSTS, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    public static void deleteLifeShow(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(DELETE_LIFE_SHOW, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One of the calls that hands the handler false instead of true, along with taskHandle,
     * getRedPacket, businessCooperation, changeZfbAccount, feedback and submitTask.
     */
    public static void setBlackList(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(SET_BLACKLIST, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Reads GET_RELATE_ME_LIST as a paged AboutMe list.
     */
    public static void getAboutMeList(final Context context, RequestParams params, final ListCallback<ArrayList<AboutMe>> callback, int currentPage){
        NetworkUtils.post(GET_RELATE_ME_LIST, params, new WrappedJsonHttpResponseHandler(context, AboutMe.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of Chat from GET_NEW_MESSAGE.
     */
    public static void getNewMessageList(final Context context, RequestParams params, final ListCallback<ArrayList<Chat>> callback, int currentPage){
        NetworkUtils.post(GET_NEW_MESSAGE, params, new WrappedJsonHttpResponseHandler(context, Chat.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One UploadImage object from UPLOAD_PICTURE.
     */
    public static void uploadImage(Context context, RequestParams params, final CommonCallback<UploadImage> callback){
        NetworkUtils.post(UPLOAD_PICTURE, params, new WrappedAsyncHttpResponseHandler(context, UploadImage.class, callback, "data", true), context, callback);
    }

    /**
     * One UploadImage object from UPLOAD_PICTURE_BASE64.
     */
    public static void uploadImageBase64(Context context, RequestParams params, final CommonCallback<UploadImage> callback){
        NetworkUtils.post(UPLOAD_PICTURE_BASE64, params, new WrappedAsyncHttpResponseHandler(context, UploadImage.class, callback, "data", true), context, callback);
    }

    /**
     * One Attention object from ATTENTION.
     */
    public static void attention(Context context, RequestParams params, final CommonCallback<Attention> callback){
        NetworkUtils.post(ATTENTION, params, new WrappedAsyncHttpResponseHandler(context, Attention.class, callback, "data", true), context, callback);
    }

    /**
     * Reads the combined search reply as one SearchResult. searchPeople instead reads a paged list
     * of the nested SearchResult.UserListBean type.
     */
    public static void search(Context context, RequestParams params, final CommonCallback<SearchResult> callback){
        NetworkUtils.post(SEARCH, params, new WrappedAsyncHttpResponseHandler(context, SearchResult.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of SearchKeyWord from SEARCH_KEYWORD.
     */
    public static void searchKeyWord(Context context, RequestParams params, final ListCallback<ArrayList<SearchKeyWord>> callback, int currentPage){
        NetworkUtils.post(SEARCH_KEYWORD, params, new WrappedJsonHttpResponseHandler(context, SearchKeyWord.class, callback, "data", currentPage), context, callback);
    }

    /**
     * searchPosts and searchLifeShow both parse into SearchItem and differ only in path.
     */
    public static void searchPosts(final Context context, RequestParams params, final ListCallback<ArrayList<SearchItem>> callback, int currentPage){
        NetworkUtils.post(SEARCH_POSTS, params, new WrappedJsonHttpResponseHandler(context, SearchItem.class, callback, "data", currentPage), context, callback);
    }

    public static void searchLifeShow(final Context context, RequestParams params, final ListCallback<ArrayList<SearchItem>> callback, int currentPage){
        NetworkUtils.post(SEARCH_LIFE_SHOW, params, new WrappedJsonHttpResponseHandler(context, SearchItem.class, callback, "data", currentPage), context, callback);
    }

    /**
     * The element class is the nested SearchResult.UserListBean, so a change to that inner class
     * affects both this list and the users inside search's SearchResult.
     */
    public static void searchPeople(final Context context, RequestParams params, final ListCallback<ArrayList<SearchResult.UserListBean>> callback, int currentPage){
        NetworkUtils.post(SEARCH_PEOPLE, params, new WrappedJsonHttpResponseHandler(context, SearchResult.UserListBean.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of HomeRecommend from GET_RECOMMEND, separate from getHomeRecommendList's
     * GET_INDEX_LIST object.
     */
    public static void getRecommendList(final Context context, RequestParams params, final ListCallback<ArrayList<HomeRecommend>> callback, int currentPage){
        NetworkUtils.post(GET_RECOMMEND, params, new WrappedJsonHttpResponseHandler(context, HomeRecommend.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One HomeRecommendInfo object from GET_INDEX_LIST.
     */
    public static void getHomeRecommendList(final Context context, RequestParams params, final CommonCallback<HomeRecommendInfo> callback){
        NetworkUtils.post(GET_INDEX_LIST, params, new WrappedAsyncHttpResponseHandler(context, HomeRecommendInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of TaskHall from GET_TASK_HALL_LIST.
     */
    public static void getTaskHallList(final Context context, RequestParams params, final ListCallback<ArrayList<TaskHall>> callback, int currentPage){
        NetworkUtils.post(GET_TASK_HALL_LIST, params, new WrappedJsonHttpResponseHandler(context, TaskHall.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Paged list of TaskRecord from GET_TASK_RECORD_LIST.
     */
    public static void getTaskRecordList(final Context context, RequestParams params, final ListCallback<ArrayList<TaskRecord>> callback, int currentPage){
        NetworkUtils.post(GET_TASK_RECORD_LIST, params, new WrappedJsonHttpResponseHandler(context, TaskRecord.class, callback, "data", currentPage), context, callback);
    }

    /**
     * The callback is typed over JSONObject but the handler gets a null class. getTaskDetailBean
     * posts to the same path and names TaskDetail instead.
     */
    public static void getTaskDetail(final Context context, RequestParams params, final CommonCallback<JSONObject> callback){
        NetworkUtils.post(GET_TASK_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * One TaskDetail object from GET_TASK_DETAIL.
     */
    public static void getTaskDetailBean(final Context context, RequestParams params, final CommonCallback<TaskDetail> callback){
        NetworkUtils.post(GET_TASK_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, TaskDetail.class, callback, "data", true), context, callback);
    }

    /**
     * JSONObject-typed callback with a null class and the flag false, posted to TASK_HANDLE.
     */
    public static void taskHandle(Context context, RequestParams params, CommonCallback<JSONObject> callback){
        NetworkUtils.post(TASK_HANDLE, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Paged list of SystemMessage from GET_SYSTEM_MESSAGE_LIST.
     */
    public static void getSystemMessageList(final Context context, RequestParams params, final ListCallback<ArrayList<SystemMessage>> callback, int currentPage){
        NetworkUtils.post(GET_SYSTEM_MESSAGE_LIST, params, new WrappedJsonHttpResponseHandler(context, SystemMessage.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One SystemMessageDetail object from GET_MSG_INFO.
     */
    public static void getSystemMessageDetail(final Context context, RequestParams params, final CommonCallback<SystemMessageDetail> callback){
        NetworkUtils.post(GET_MSG_INFO, params, new WrappedAsyncHttpResponseHandler(context, SystemMessageDetail.class, callback, "data", true), context, callback);
    }

    /**
     * Passes JSONObject.class with the flag false, the same handler setup getWechatInfo uses, but
     * through NetworkUtils.post with params.
     */
    public static void getRedPacket(Context context, RequestParams params, CommonCallback<JSONObject> callback){
        NetworkUtils.post(GET_RED_PACKET, params, new WrappedAsyncHttpResponseHandler(context, JSONObject.class, callback, "data", false), context, callback);
    }

    /**
     * One ReceiveTask object from RECEIVE_TASK.
     */
    public static void receiveTask(Context context, RequestParams params, CommonCallback<ReceiveTask> callback){
        NetworkUtils.post(RECEIVE_TASK, params, new WrappedAsyncHttpResponseHandler(context, ReceiveTask.class, callback, "data", true), context, callback);
    }

    /**
     * Reads the shared "user/getUserInferior" path as one InviteDetail object, while
     * getFriendsDetailList reads it as a paged list.
     */
    public static void getInviteFriendList(Context context, RequestParams params, final CommonCallback<InviteDetail> callback){
        NetworkUtils.post(GET_USER_INVITE_FRIEND, params, new WrappedAsyncHttpResponseHandler(context, InviteDetail.class, callback, "data", true), context, callback);
    }

    /**
     * One IncomeDetail object from INCOME_DETAIL.
     */
    public static void getIncomeDetail(final Context context, RequestParams params, final CommonCallback<IncomeDetail> callback){
        NetworkUtils.post(INCOME_DETAIL, params, new WrappedAsyncHttpResponseHandler(context, IncomeDetail.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of the model package's Banner from GET_BANNER.
     */
    public static void getBanner(final Context context, RequestParams params, final ListCallback<ArrayList<Banner>> callback, int currentPage){
        NetworkUtils.post(GET_BANNER, params, new WrappedJsonHttpResponseHandler(context, Banner.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Reads the login reply as User, the same type getUserInfo uses.
     */
    public static void login(final Context context, RequestParams params, final CommonCallback<User> callback){
        NetworkUtils.post(LOGIN, params, new WrappedAsyncHttpResponseHandler(context, User.class, callback, "data", true), context, callback);
    }

    /**
     * One RegisterInfo object from REGISTER.
     */
    public static void register(final Context context, RequestParams params, final CommonCallback<RegisterInfo> callback){
        NetworkUtils.post(REGISTER, params, new WrappedAsyncHttpResponseHandler(context, RegisterInfo.class, callback, "data", true), context, callback);
    }

    /**
     * sendCode and sendVCode both parse into VerificationCode and differ only in path.
     */
    public static void sendCode(final Context context, RequestParams params, final CommonCallback<VerificationCode> callback){
        NetworkUtils.post(SEND_CODE, params, new WrappedAsyncHttpResponseHandler(context, VerificationCode.class, callback, "data", true), context, callback);
    }

    public static void sendVCode(Context context, RequestParams params, final CommonCallback<VerificationCode> callback){
        NetworkUtils.post(SEND_VCODE, params, new WrappedAsyncHttpResponseHandler(context, VerificationCode.class, callback, "data", true), context, callback);
    }

    /**
     * One EditUserInfo object from CHANGE_USER_INFO.
     */
    public static void editUserInfo(Context context, RequestParams params, final CommonCallback<EditUserInfo> callback){
        NetworkUtils.post(CHANGE_USER_INFO, params, new WrappedAsyncHttpResponseHandler(context, EditUserInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Reads GET_USER_INFO as User. getUserInfo1 reads the same path as UserInfo, so callers choose
     * the model by choosing the method.
     */
    public static void getUserInfo(final Context context, RequestParams params, final CommonCallback<User> callback){
        NetworkUtils.post(GET_USER_INFO, params, new WrappedAsyncHttpResponseHandler(context, User.class, callback, "data", true), context, callback);
    }

    public static void getUserInfo1(final Context context, RequestParams params, final CommonCallback<UserInfo> callback){
        NetworkUtils.post(GET_USER_INFO, params, new WrappedAsyncHttpResponseHandler(context, UserInfo.class, callback, "data", true), context, callback);
    }

    /**
     * One CheckAuthCode object from CHECK_AUTH_CODE, the same path checkFindMobile posts to with
     * no model class.
     */
    public static void checkAuthCode(Context context, RequestParams params, CommonCallback<CheckAuthCode> callback){
        NetworkUtils.post(CHECK_AUTH_CODE, params, new WrappedAsyncHttpResponseHandler(context, CheckAuthCode.class, callback, "data", true), context, callback);
    }

    /**
     * One UserExtSet object from GET_USER_EXT_SET.
     */
    public static void getUserExtSet(final Context context, RequestParams params, final CommonCallback<UserExtSet> callback){
        NetworkUtils.post(GET_USER_EXT_SET, params, new WrappedAsyncHttpResponseHandler(context, UserExtSet.class, callback, "data", true), context, callback);
    }

    /**
     * One AccountInfo object from GET_USER_ACCOUNT_INFO.
     */
    public static void getUserAccountInfo(final Context context, RequestParams params, final CommonCallback<AccountInfo> callback){
        NetworkUtils.post(GET_USER_ACCOUNT_INFO, params, new WrappedAsyncHttpResponseHandler(context, AccountInfo.class, callback, "data", true), context, callback);
    }

    /**
     * Paged list of IndexMessage from GET_INDEX_MSG.
     */
    public static void getIndexMsg(final Context context, RequestParams params, final ListCallback<ArrayList<IndexMessage>> callback, int currentPage){
        NetworkUtils.post(GET_INDEX_MSG, params, new WrappedJsonHttpResponseHandler(context, IndexMessage.class, callback, "data", currentPage), context, callback);
    }

    /**
     * Null model class with the flag false, posted to BUSINESS_COOPERATION.
     */
    public static void businessCooperation(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(BUSINESS_COOPERATION, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Null model class with the flag false, posted to CHANGE_ZFB_ACCOUNT.
     */
    public static void changeZfbAccount(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(CHANGE_ZFB_ACCOUNT, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Null model class with flag true, posted to CHANGE_PASSWORD.
     */
    public static void changePassword(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(CHANGE_PASSWORD, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    public static void feedback(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(USER_FEEDBACK, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Null model class with flag true, posted to CHECK_FIND_MOBILE.
     */
    public static void checkFindMobile(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(CHECK_FIND_MOBILE, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with flag true, posted to FIND_PASSWORD.
     */
    public static void findPassword(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(FIND_PASSWORD, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", true), context, callback);
    }

    /**
     * Null model class with the flag false, posted to SUBMIT_TASK.
     */
    public static void submitTask(Context context, RequestParams params, CommonCallback callback){
        NetworkUtils.post(SUBMIT_TASK, params, new WrappedAsyncHttpResponseHandler(context, null, callback, "data", false), context, callback);
    }

    /**
     * Despite its name, this only reads data: it posts to GET_TOP_GROUPLIST and parses a paged
     * list of TopGroupListInfo.
     */
    public static void setTopGrouplist(final Context context, RequestParams params, final ListCallback<ArrayList<TopGroupListInfo>> callback, int currentPage){
        NetworkUtils.post(GET_TOP_GROUPLIST, params, new WrappedJsonHttpResponseHandler(context, TopGroupListInfo.class, callback, "data", currentPage), context, callback);
    }

    /**
     * One SubIndexListInfo object from GET_SUB_INDEXLIST, read with the key "data" and the flag
     * true.
     */
    public static void subIndexList(final Context context, RequestParams params, final CommonCallback<SubIndexListInfo> callback){
        NetworkUtils.post(GET_SUB_INDEXLIST, params, new WrappedAsyncHttpResponseHandler(context, SubIndexListInfo.class, callback, "data", true), context, callback);
    }
}
