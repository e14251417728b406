/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation at
 * runtime. Every method except downloadUrl is a Kotlin suspend function as seen from Java.
 * Retrofit treats the trailing Continuation as the suspend marker and resumes it with the decoded
 * body. The Object return stands for either that value or the suspension signal. Bodies become the
 * app's bean types, either wrapped in ApiResult or ApiListResult or as a bare bean, through the
 * converter of whichever Retrofit instance built the proxy. @Query values go into the URL query
 * string, while @Field values go into a form-encoded body, which Retrofit only allows on
 * @FormUrlEncoded methods.
 */
package app.net.api;

import com.welvovel.base.bean.ApiListResult;
import com.welvovel.base.bean.ApiResult;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.AppUpdateBean;
import com.welvovel.base.bean.AvatarListBean;
import com.welvovel.base.bean.CollectBean;
import com.welvovel.base.bean.CommentBean;
import com.welvovel.base.bean.CommentNumBean;
import com.welvovel.base.bean.DanmuBean;
import com.welvovel.base.bean.FeedbackListBean;
import com.welvovel.base.bean.HomeDataBean;
import com.welvovel.base.bean.HomePageDataBean;
import com.welvovel.base.bean.InviteBean;
import com.welvovel.base.bean.LiveTabBean;
import com.welvovel.base.bean.LivesBean;
import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.bean.MessageBean;
import com.welvovel.base.bean.MessageCommentBean;
import com.welvovel.base.bean.MessageFansBean;
import com.welvovel.base.bean.NewSearchBean;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.bean.RankingBean;
import com.welvovel.base.bean.SearchBean;
import com.welvovel.base.bean.SearchListBean;
import com.welvovel.base.bean.SearchResultBean;
import com.welvovel.base.bean.SearchResultListBean;
import com.welvovel.base.bean.ShortDetailBean;
import com.welvovel.base.bean.ShortPlayBean;
import com.welvovel.base.bean.ShortRecommend;
import com.welvovel.base.bean.ShortShortList;
import com.welvovel.base.bean.ShowAdFree;
import com.welvovel.base.bean.SmsBean;
import com.welvovel.base.bean.SystemMessageBean;
import com.welvovel.base.bean.UpListBean;
import com.welvovel.base.bean.VideoAllBean;
import com.welvovel.base.bean.VodTypeBean;
import com.welvovel.base.bean.VodTypesBean;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    public static final int ZERO = beginZero();

    static int beginZero() {
        return 0;
    }

    /**
     * The body is decoded straight into VodTypesBean rather than into an ApiResult wrapper, so
     * there is no shared envelope to check.
     */
    @GET("vod/type")
    Object getVodTypes(Continuation<? super VodTypesBean> continuation);

    @POST("index/index")
    Object getAppConfig(@Query("data") String data, @Query("ad_type") String adType, @Query("token") String token, Continuation<? super ApiResult<AppConfigBean>> continuation);

    @POST("vod/live")
    Object getLiveVods(@Query("type") int type, Continuation<? super ApiListResult<LivesBean>> continuation);

    /**
     * Form-encoded, so uni_code travels in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("index/free")
    Object getFreeAd(@Field("uni_code") String uniCode, Continuation<? super ApiResult<ShowAdFree>> continuation);

    @GET("index/live")
    Object getLiveTabs(Continuation<? super ApiListResult<LiveTabBean>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path of
     * the base URL. With a base path of /api/, this becomes /short/short_recommend, while vod/type
     * becomes /api/vod/type. Every /short/ endpoint here behaves this way.
     */
    @GET("/short/short_recommend")
    Object getShortRecommend(Continuation<? super ApiListResult<ShortRecommend>> continuation);

    /**
     * page is a String here, unlike the int pages elsewhere, so it is sent exactly as the caller
     * formats it.
     */
    @POST("/short/shortList")
    Object getShortList(@Query("page") String page, @Query("uni_code") String uniCode, Continuation<? super ApiListResult<ShortShortList>> continuation);

    /**
     * Decoded directly into ShortPlayBean, with no ApiResult wrapper.
     */
    @POST("/short/shortplay")
    Object getShortPlay(@Query("page") String page, @Query("type") String type, @Query("uni_code") String uniCode, Continuation<? super ShortPlayBean> continuation);

    @GET("index/cartoon")
    Object getCartoon(Continuation<? super ApiResult<NovelMianBean>> continuation);

    /**
     * Shares index/book_list with getBookBannerList. This variant adds the category and type
     * filters and decodes the items as RankBean, while the other decodes the same path's items as
     * BannerListBean.
     */
    @GET("index/book_list")
    Object getBookRankList(@Query("page") int page, @Query("limit") int limit, @Query("cid") int cid, @Query("category") int category, @Query("type") int type, Continuation<? super ApiListResult<NovelMianBean.RankBean>> continuation);

    /**
     * Same path as getBookRankList but without category and type; each item is decoded as
     * BannerListBean.
     */
    @GET("index/book_list")
    Object getBookBannerList(@Query("page") int page, @Query("limit") int limit, @Query("cid") int cid, Continuation<? super ApiListResult<NovelMianBean.BannerListBean>> continuation);

    /**
     * index/cartoon_list is read two ways: here with page and cid into BannerListBean, and in
     * getCartoonList with cid alone into RankBean.
     */
    @GET("index/cartoon_list")
    Object getCartoonBannerList(@Query("page") int page, @Query("cid") int cid, Continuation<? super ApiListResult<NovelMianBean.BannerListBean>> continuation);

    @GET("index/cartoon_list")
    Object getCartoonList(@Query("cid") int cid, Continuation<? super ApiListResult<NovelMianBean.RankBean>> continuation);

    @GET("index/book")
    Object getBookIndex(Continuation<? super ApiResult<NovelMianBean>> continuation);

    @GET("index/version")
    Object getAppVersion(@Query("version") String version, @Query("os") String os, Continuation<? super ApiResult<AppUpdateBean>> continuation);

    @GET("vod/rank_type")
    Object getVodRankTypes(Continuation<? super ApiListResult<VodTypeBean>> continuation);

    /**
     * The page goes under the key pg. Most list endpoints here use pg, but several, such as
     * getDynamicMessages and the book and /short/ lists, use page instead.
     */
    @GET("vod/rank")
    Object getVodRank(@Query("pg") int page, @Query("type_id") String typeId, Continuation<? super ApiListResult<RankingBean>> continuation);

    /**
     * Both token and type_id are form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("vod/category")
    Object getVodCategory(@Field("token") String token, @Field("type_id") String typeId, Continuation<? super ApiResult<HomeDataBean>> continuation);

    /**
     * vodClass is sent under the key class, which cannot be a Java parameter name. Every filter is
     * a string except the int page pg.
     */
    @GET("vod/list")
    Object getVodList(@Query("state") String state, @Query("class") String vodClass, @Query("area") String area, @Query("year") String year, @Query("version") String version, @Query("pg") int page, Continuation<? super ApiResult<VideoAllBean>> continuation);

    /**
     * The data part of the result is typed as String rather than a bean, so Gson only accepts a
     * JSON string or primitive in that position.
     */
    @FormUrlEncoded
    @POST("vod/detail")
    Object getVodDetail(@Field("ids") String ids, @Field("uni_code") String uniCode, @Field("ac") String ac, @Field("token") String token, Continuation<? super ApiResult<String>> continuation);

    /**
     * start_time and end_time are plain strings, so they reach the server in whatever unit and
     * format the caller passes.
     */
    @FormUrlEncoded
    @POST("danmu/list")
    Object getDanmuList(@Field("vod_id") String vodId, @Field("series") String series, @Field("start_time") String startTime, @Field("end_time") String endTime, Continuation<? super ApiListResult<DanmuBean>> continuation);

    /**
     * videoTime is sent as v_time. The result is read as ApiResult<Object>, so Gson maps any data
     * to maps, lists, strings, doubles or booleans; the same holds for every ApiResult<Object>
     * endpoint here.
     */
    @FormUrlEncoded
    @POST("danmu/add_danmu")
    Object addDanmu(@Field("token") String token, @Field("vod_id") String vodId, @Field("content") String content, @Field("series") String series, @Field("v_time") String videoTime, Continuation<? super ApiResult<Object>> continuation);

    /**
     * Placement is mixed here: the phone, the SMS code and uni_code go into the URL query string,
     * and only user_pwd is a form field in the body.
     */
    @FormUrlEncoded
    @POST("user/register")
    Object register(@Query("user_phone") String userPhone, @Field("user_pwd") String userPassword, @Query("code") String code, @Query("uni_code") String uniCode, Continuation<? super ApiResult<LoginDataBean>> continuation);

    /**
     * Same split as register: only user_pwd is in the body, and the phone and uni_code are in the
     * query.
     */
    @FormUrlEncoded
    @POST("user/login")
    Object login(@Query("user_phone") String userPhone, @Field("user_pwd") String userPassword, @Query("uni_code") String uniCode, Continuation<? super ApiResult<LoginDataBean>> continuation);

    /**
     * user_id and token both travel in the query string of an otherwise empty POST.
     */
    @POST("user/person_info")
    Object getPersonInfo(@Query("user_id") int userId, @Query("token") String token, Continuation<? super ApiResult<LoginDataBean>> continuation);

    /**
     * user_sex is an int and the other seven values are strings. All eight, token included, go
     * into the query string.
     */
    @POST("user/info")
    Object updateUserInfo(@Query("user_nick_name") String nickName, @Query("avatar") String avatar, @Query("user_sex") int sex, @Query("user_sign") String sign, @Query("user_birthday") String birthday, @Query("user_province") String province, @Query("user_city") String city, @Query("token") String token, Continuation<? super ApiResult<Object>> continuation);

    /**
     * SmsBean serves as the plain response type for several user endpoints, including
     * updateAvatar, updateNickname, findPassword and deleteVlog.
     */
    @POST("user/send_sms")
    Object sendSms(@Query("phone") String phone, Continuation<? super SmsBean> continuation);

    @POST("user/avatar")
    Object updateAvatar(@Query("token") String token, @Query("avatar") String avatar, Continuation<? super SmsBean> continuation);

    @POST("user/nickname")
    Object updateNickname(@Query("token") String token, @Query("user_nick_name") String nickName, Continuation<? super SmsBean> continuation);

    /**
     * As with register, only the new password is in the form body; the phone and code are query
     * parameters.
     */
    @FormUrlEncoded
    @POST("user/find_pass")
    Object findPassword(@Query("user_phone") String userPhone, @Field("user_pwd") String userPassword, @Query("code") String code, Continuation<? super SmsBean> continuation);

    @POST("user/write_off")
    Object writeOff(@Query("uni_code") String uniCode, @Query("token") String token, Continuation<? super ApiResult<Object>> continuation);

    /**
     * Shares comment/add_comment with addReplyComment. This form omits reply_id and is_reply, and
     * the response is read as a list of CommentBean.
     */
    @FormUrlEncoded
    @POST("comment/add_comment")
    Object addComment(@Field("comment_content") String content, @Field("comment_rid") String commentRid, @Field("comment_pid") String commentPid, @Field("comment_writer") String writer, @Field("comment_mid") String commentMid, @Field("token") String token, Continuation<? super ApiListResult<CommentBean>> continuation);

    /**
     * Reply variant of the same endpoint: it adds reply_id and is_reply, with is_reply passed as a
     * string.
     */
    @FormUrlEncoded
    @POST("comment/add_comment")
    Object addReplyComment(@Field("comment_content") String content, @Field("comment_rid") String commentRid, @Field("comment_pid") String commentPid, @Field("reply_id") String replyId, @Field("comment_writer") String writer, @Field("is_reply") String isReply, @Field("comment_mid") String commentMid, @Field("token") String token, Continuation<? super ApiListResult<CommentBean>> continuation);

    /**
     * Paged by pg in the form body, together with the rid, pid and mid filters.
     */
    @FormUrlEncoded
    @POST("comment/comment_list")
    Object getCommentList(@Field("comment_rid") String commentRid, @Field("pg") int page, @Field("comment_pid") String commentPid, @Field("token") String token, @Field("comment_mid") String commentMid, Continuation<? super ApiListResult<CommentBean>> continuation);

    @FormUrlEncoded
    @POST("comment/son_comment")
    Object getSonComments(@Field("comment_pid") String commentPid, @Field("pg") int page, @Field("token") String token, Continuation<? super ApiListResult<CommentBean>> continuation);

    @FormUrlEncoded
    @POST("comment/comment_num")
    Object getCommentNum(@Field("comment_rid") String commentRid, @Field("token") String token, Continuation<? super ApiResult<CommentNumBean>> continuation);

    @FormUrlEncoded
    @POST("comment/comment_up")
    Object commentUp(@Field("comment_writer") String writer, @Field("vod_id") String vodId, @Field("comment_id") String commentId, @Field("type") int type, @Field("token") String token, Continuation<? super ApiResult<Object>> continuation);

    @POST("message/comment_list")
    Object getCommentMessages(@Query("pg") int page, @Query("token") String token, Continuation<? super ApiListResult<MessageCommentBean>> continuation);

    /**
     * Uses the keys page and uid, unlike the neighbouring message endpoints, which use pg and
     * user_id.
     */
    @POST("message/dynamic")
    Object getDynamicMessages(@Query("page") int page, @Query("uid") int uid, @Query("token") String token, Continuation<? super ApiListResult<CommentBean>> continuation);

    @POST("message/up_list")
    Object getUpList(@Query("pg") int page, @Query("user_id") int userId, @Query("token") String token, Continuation<? super ApiListResult<UpListBean>> continuation);

    @POST("message/notice")
    Object getSystemNotices(@Query("pg") int page, @Query("token") String token, Continuation<? super ApiListResult<SystemMessageBean>> continuation);

    /**
     * position, hand_report and type are ints and the rest are strings; all of them go into the
     * form body.
     */
    @FormUrlEncoded
    @POST("gbook/message")
    Object postGuestbookMessage(@Field("token") String token, @Field("content") String content, @Field("vod_id") String vodId, @Field("source") String source, @Field("position") int position, @Field("hand_report") int handReport, @Field("type") int type, Continuation<? super ApiResult<Object>> continuation);

    @POST("message/lists")
    Object getMessages(@Query("token") String token, Continuation<? super ApiResult<MessageBean>> continuation);

    @POST("message/delete_comment")
    Object deleteComment(@Query("id") String id, @Query("token") String token, Continuation<? super ApiResult<Object>> continuation);

    @POST("message/del_msg")
    Object deleteMessage(@Query("status") int status, @Query("id") String id, @Query("token") String token, Continuation<? super ApiResult<Object>> continuation);

    /**
     * A GET decoded straight into AvatarListBean and paged with pg and limit.
     */
    @GET("user/avatar_list")
    Object getAvatarList(@Query("pg") int page, @Query("limit") int limit, Continuation<? super AvatarListBean> continuation);

    /**
     * Takes exactly the same parameters as getFollowList and decodes to the same MessageFansBean
     * list; only the path differs.
     */
    @POST("fans/fans")
    Object getFansList(@Query("pg") int page, @Query("user_id") int userId, @Query("token") String token, Continuation<? super ApiListResult<MessageFansBean>> continuation);

    @POST("fans/follow")
    Object getFollowList(@Query("pg") int page, @Query("user_id") int userId, @Query("token") String token, Continuation<? super ApiListResult<MessageFansBean>> continuation);

    /**
     * ulog_mid is a String here but an int in getLogList. Both reach the wire as the same text, so
     * 3 and "3" are sent identically.
     */
    @FormUrlEncoded
    @POST("ulog/add_log")
    Object addLog(@Field("token") String token, @Field("ulog_type") int logType, @Field("ulog_rid") String logRid, @Field("ulog_mid") String logMid, Continuation<? super ApiResult<Object>> continuation);

    @GET("ulog/log_list")
    Object getLogList(@Query("pg") int page, @Query("uid") int uid, @Query("token") String token, @Query("ulog_type") int logType, @Query("ulog_mid") int logMid, Continuation<? super ApiListResult<CollectBean>> continuation);

    /**
     * Sends ulog_ids in the query string, while deleteLogByVodId sends the same key as a form
     * field.
     */
    @POST("ulog/del_log")
    Object deleteLog(@Query("ulog_ids") String logIds, @Query("token") String token, Continuation<? super ApiResult<Object>> continuation);

    @FormUrlEncoded
    @POST("ulog/del_by_vodid")
    Object deleteLogByVodId(@Field("token") String token, @Field("ulog_ids") String logIds, Continuation<? super ApiResult<Object>> continuation);

    /**
     * removeFollow and addFollow differ only in path; fans_id is an int, written as decimal text
     * in the form body.
     */
    @FormUrlEncoded
    @POST("fans/del_follow")
    Object removeFollow(@Field("token") String token, @Field("fans_id") int fansId, Continuation<? super ApiResult<Object>> continuation);

    @FormUrlEncoded
    @POST("fans/add_follow")
    Object addFollow(@Field("token") String token, @Field("fans_id") int fansId, Continuation<? super ApiResult<Object>> continuation);

    /**
     * All three values go in the query string, and the response is read as SmsBean.
     */
    @POST("vlog/del_vlog")
    Object deleteVlog(@Query("token") String token, @Query("uni_code") String uniCode, @Query("ids") String ids, Continuation<? super SmsBean> continuation);

    @FormUrlEncoded
    @POST("vod/reset_vod_tip")
    Object resetVodTip(@Field("vod_id") String vodId, @Field("uni_code") String uniCode, Continuation<? super ApiResult<Object>> continuation);

    @FormUrlEncoded
    @POST("vod/download_times")
    Object recordDownloadTimes(@Field("uni_code") String uniCode, Continuation<? super ApiResult<Object>> continuation);

    /**
     * Decoded directly into FeedbackListBean and paged by pg.
     */
    @POST("note/list")
    Object getNoteList(@Query("token") String token, @Query("pg") int page, Continuation<? super FeedbackListBean> continuation);

    /**
     * content travels in the query string, so Retrofit percent-encodes it into the URL.
     */
    @POST("note/message")
    Object sendNote(@Query("token") String token, @Query("content") String content, @Query("type_id") int typeId, Continuation<? super ApiResult<Object>> continuation);

    @FormUrlEncoded
    @POST("user/share")
    Object getShareInfo(@Field("token") String token, @Field("uni_code") String uniCode, Continuation<? super ApiResult<InviteBean>> continuation);

    /**
     * Resolved from the host root because of the leading slash, and decoded into ShortDetailBean
     * without a wrapper.
     */
    @FormUrlEncoded
    @POST("/short/shortDetail")
    Object getShortDetail(@Field("uni_code") String uniCode, @Field("vod_id") String vodId, Continuation<? super ShortDetailBean> continuation);

    @FormUrlEncoded
    @POST("/short/shortLog")
    Object addShortLog(@Field("uni_code") String uniCode, @Field("vod_id") String vodId, @Field("nid") String nid, Continuation<? super ApiResult<Object>> continuation);

    /**
     * Uses the key keyword, while the vod search endpoints use keywords.
     */
    @GET("/short/search")
    Object searchShort(@Query("keyword") String keyword, Continuation<? super ApiListResult<SearchResultBean>> continuation);

    @GET("vod/search_suggest")
    Object getSearchSuggest(@Query("keywords") String keywords, Continuation<? super ApiListResult<SearchListBean>> continuation);

    /**
     * Calls the same vod/new_hot_search as getNewHotSearch with the same int type but decodes
     * differently: a list of SearchBean here, and a single NewSearchBean inside ApiResult there.
     */
    @GET("vod/new_hot_search")
    Object getHotSearch(@Query("type") int type, Continuation<? super ApiListResult<SearchBean>> continuation);

    @GET("vod/new_hot_search")
    Object getNewHotSearch(@Query("type") int type, Continuation<? super ApiResult<NewSearchBean>> continuation);

    /**
     * Returns SearchResultListBean with no wrapper. type is a String here, though the hot-search
     * endpoints take an int type.
     */
    @GET("vod/search")
    Object searchVod(@Query("keywords") String keywords, @Query("type") String type, Continuation<? super SearchResultListBean> continuation);

    @GET("vod/like_list")
    Object getLikeList(@Query("pg") int page, Continuation<? super HomePageDataBean> continuation);

    // Posts the "url" form field to the given absolute address.
    @FormUrlEncoded
    @POST
    Call<ResponseBody> downloadUrl(@Url String url, @Field("url") String targetUrl);
}
