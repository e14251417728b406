// Stand-in for the app's API server (app.net.api.ApiService): every endpoint, with its logic over
// the seed (stubs/data/seed.json) and state kept in memory. Answers are in the shapes the app's
// beans parse: ApiResult {code, msg, random, data}, ApiListResult {code, msg, total, pagecount,
// page, list}, or the bare beans some endpoints return. code 1 is success, 0 a refusal with its
// message, 199 an unknown or missing login token where one is required. Encrypted payloads use
// Crypto (the scheme of com.wc.mycode.JniUtils). Also serves the play-url parse endpoint (/parse/),
// the media (/media/<id>/index.m3u8 and its segments) and the images (/img/<name>.png).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all state in plain collections, guarded by this instance's lock. handle, docPage,
 * setConfig, smsCode and downloadsToday are synchronized, and every private endpoint is reached
 * only through handle, so each request reads and changes state alone. hostList and legalUrls touch
 * only final fields.
 */
final class Api {
    /**
     * Sent whenever userOf finds no live user for the request's token. Most endpoints send it in
     * the fail shape, which includes random. updateAvatar and updateNickname send it as bare
     * {code, msg}.
     */
    private static final int LOGIN_INVALID = 199;
    /**
     * Default ulog_mid for new logs and default comment_mid for comment_list. commentList gives an
     * empty page for any other module.
     */
    private static final int MODULE_VOD = 1;
    /** Comments and replies per page: the app's lists offer "load more" from 20 on (BaseRefreshViewModel). */
    private static final int COMMENT_PAGE = 20;
    /**
     * ulog_type of a favourite. Seeded favourites are stored with it, vodDetail's is_fav checks
     * it, and del_by_vodid deletes only logs of this type.
     */
    private static final int LOG_FAVORITE = 2;
    private static final int LOG_PAGE = 20; // BaseRefreshViewModel offers load-more from 20
    /**
     * Used with matches(), so the whole string must be 11 digits starting with 1. loginData's
     * masking and register's nickname both assume that length.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /**
     * Group 1 is the media id. Group 3 is the segment number, or null for index.m3u8; media() uses
     * that null to choose between playlist and segment. For example, "/media/v3e2/seg5.ts" gives
     * "v3e2" and "5".
     */
    private static final Pattern MEDIA = Pattern.compile("/media/([a-z0-9]+)/(index\\.m3u8|seg(\\d+)\\.ts)");
    /**
     * Matches a play page path such as "/play/v3e1.html" and captures the media id. parse()
     * matches the same pattern after turning a full address into a path.
     */
    private static final Pattern PLAY_PAGE = Pattern.compile("/play/([a-z0-9]+)\\.html");
    /**
     * Source of the six-digit SMS codes and the 16-byte login tokens.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String baseUrl;
    /**
     * Fixed when the instance is built. Seeded "ago" minutes, notice reply times, ad create/update
     * times and the live playlist are all counted from it, so seeded times stay put while the
     * server runs.
     */
    private final long startMillis = System.currentTimeMillis();
    private final Crypto crypto = new Crypto();
    /**
     * The whole parsed seed. config() hands out its "config" object itself, so setConfig changes
     * what later answers report.
     */
    private final JsonObject seed;
    private final BookSites bookSites;

    // catalogue (read-only after load)
    private final List<JsonObject> types = new ArrayList<>();
    /**
     * Keyed by vod_id in seed order. Lists built from values() follow that order, and the stable
     * sorts below keep it between equal keys.
     */
    private final Map<Integer, JsonObject> vods = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shorts = new LinkedHashMap<>();
    private final List<JsonObject> books = new ArrayList<>();

    // state
    private int nextId = 1000;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /**
     * Maps a login token to its user id. newToken removes a user's earlier tokens first, so each
     * user holds at most one token at a time.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Maps a phone number to the last code sent to it. A new send replaces the old code, and
     * checkCode removes a code once it has matched.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Up> ups = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Log> logs = new ArrayList<>();
    private final List<Danmu> danmus = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Vlog> vlogs = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /**
     * Maps a user id to the ids that user deleted from message lists. One set serves follows,
     * comments, ups and notices because their ids share nextId.
     */
    private final Map<Integer, Set<Integer>> hiddenMessages = new HashMap<>();
    /**
     * Maps a user id to the notice ids that user marked read through del_msg with status 1.
     */
    private final Map<Integer, Set<Integer>> readNotices = new HashMap<>();
    /**
     * Keyed "uid:kind" (fans, comment or up) to the epoch second at which that list was last
     * opened. The unread counts count only items newer than this.
     */
    private final Map<String, Long> lastSeen = new HashMap<>();
    /**
     * Maps a uni_code to the epoch second until which ads stay off. freeAd pushes it forward;
     * appConfig reports it, or 0 for a device never seen.
     */
    private final Map<String, Long> freeTimes = new HashMap<>();
    /**
     * Keyed "uni:dayOfYear" to {downloads, ad-earned downloads}. A new day gets a fresh key, so
     * counts start from zero each day.
     */
    private final Map<String, int[]> dailyUse = new HashMap<>();
    /**
     * Holds "uni:vodId" pairs. Once a device resets a video's tip, updateTip reports 0 for that
     * pair only.
     */
    private final Set<String> tipResets = new HashSet<>();
    /**
     * Maps a uni_code to that device's progress per short, keyed by short vod id in the order
     * first watched.
     */
    private final Map<String, Map<Integer, ShortLog>> shortLogs = new HashMap<>();
    /**
     * Maps a search word to its count. Insertion order keeps seed words first among equal counts
     * after hotSearch's stable sort.
     */
    private final Map<String, Integer> hotWords = new LinkedHashMap<>();
    /**
     * Last search time of each word, in milliseconds. hotSearch flags a word as recent from this.
     */
    private final Map<String, Long> hotWordTimes = new HashMap<>();

    Api(File seedFile, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        // Every "{api}" in the seed text becomes baseUrl before parsing, so seeded addresses point
        // at this server.
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8).replace("{api}", baseUrl);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("types")) {
            types.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("vods")) {
            vods.put(e.getAsJsonObject().get("vod_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("shorts")) {
            shorts.put(e.getAsJsonObject().get("vod_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("books")) {
            books.add(e.getAsJsonObject());
        }
        // Built after the books loop because it takes the filled list.
        bookSites = new BookSites(books, baseUrl);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            // Seeded users get a portrait from their id. For example, with 8 avatars, user 10 gets
            // avatar_3 (10 % 8 + 1).
            user.addProperty("user_portrait", avatarUrl(user.get("user_id").getAsInt() % avatarCount() + 1));
            users.put(user.get("user_id").getAsInt(), user);
        }
        // Maps a seed comment's "key" to the built Comment. A reply's "parent" and "reply_to" keys
        // must name comments that come earlier in the seed array, or the lookup finds nothing.
        Map<String, Comment> byKey = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment(nextId++, o.get("vod_id").getAsInt(), o.get("user_id").getAsInt(), str(o, "content"), ago(o));
            if (o.has("parent")) {
                c.parentId = byKey.get(str(o, "parent")).id;
                c.replyToId = byKey.get(str(o, "reply_to")).id;
            }
            byKey.put(str(o, "key"), c);
            comments.add(c);
            if (o.has("ups")) {
                for (JsonElement u : o.getAsJsonArray("ups")) {
                    // Seeded likes are dated ten minutes (600 s) after their comment, so they sort
                    // after it.
                    ups.add(new Up(nextId++, c.id, u.getAsInt(), c.time + 600));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonObject o = e.getAsJsonObject();
            follows.add(new Follow(nextId++, o.get("user_id").getAsInt(), o.get("follow_id").getAsInt(), ago(o)));
        }
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            JsonObject o = e.getAsJsonObject();
            logs.add(new Log(nextId++, o.get("user_id").getAsInt(), LOG_FAVORITE, o.get("vod_id").getAsInt(), MODULE_VOD, ago(o)));
        }
        for (JsonElement e : seed.getAsJsonArray("danmu")) {
            JsonObject o = e.getAsJsonObject();
            // Seeded danmaku carry user id 0.
            danmus.add(new Danmu(o.get("vod_id").getAsInt(), o.get("series").getAsInt(), str(o, "content"), o.get("v_time").getAsLong(), 0));
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            notices.add(new Notice(nextId++, str(o, "title"), str(o, "content"), ago(o)));
        }
        for (JsonElement e : seed.getAsJsonArray("notes")) {
            JsonObject o = e.getAsJsonObject();
            Note note = new Note(o.get("user_id").getAsInt(), str(o, "content"), o.get("type_id").getAsInt(), ago(o));
            note.reply = str(o, "reply");
            // "reply_ago" is in minutes before start, like "ago". A note without it keeps 0, which
            // noteList shows as an empty reply time.
            note.replyTime = o.has("reply_ago") ? startMillis / 1000 - o.get("reply_ago").getAsLong() * 60 : 0;
            notes.add(note);
        }
        for (JsonElement e : seed.getAsJsonArray("vlogs")) {
            JsonObject o = e.getAsJsonObject();
            // Seeded vlogs have an empty uni_code, so only a token holder can delete them through
            // del_vlog.
            vlogs.add(new Vlog(nextId++, o.get("user_id").getAsInt(), "", o.get("vod_id").getAsInt(), o.get("source").getAsInt(),
                    o.get("num").getAsInt(), o.get("view_second").getAsInt(), o.get("percent").getAsDouble(), ago(o)));
        }
        for (JsonElement e : seed.getAsJsonArray("short_logs")) {
            JsonObject o = e.getAsJsonObject();
            ShortLog log = new ShortLog(o.get("vod_id").getAsInt());
            log.nid = o.get("nid").getAsInt();
            log.time = ago(o);
            // A seeded short log unlocks the episode it records, just as shortLog does.
            log.unlocked.add(log.nid);
            shortLogs.computeIfAbsent(str(o, "uni_code"), k -> new LinkedHashMap<>()).put(log.vodId, log);
        }
        for (JsonElement e : seed.getAsJsonArray("hot_search")) {
            hotWords.put(str(e.getAsJsonObject(), "word"), e.getAsJsonObject().get("count").getAsInt());
        }
    }

    String baseUrl() {
        return baseUrl;
    }

    BookSites bookSites() {
        return bookSites;
    }

    // --- first addresses ---------------------------------------------------------------------

    JsonObject hostList() {
        JsonObject host = seed.getAsJsonObject("host");
        // Only the domain is encrypted, with Crypto's block scheme; auth and jx pass through from
        // the seed as they are.
        return obj("domain", crypto.encryptBlock(baseUrl), "auth", str(host, "auth"), "jx", str(host, "jx"));
    }

    JsonObject legalUrls() {
        String base = "https://docs.example/urls/app/";
        return obj("userAgree", base + "yhxy.html", "privateAgree", base + "yinsi.html", "mzsm", base + "mzsm.html", "yhgy", base + "yhgy.html");
    }

    /** A page of docs.example/urls/app/, or null. */
    synchronized String docPage(String name, StubServer.Request request) {
        JsonObject legal = seed.getAsJsonObject("legal");
        String title;
        String body;
        // A legal entry is a two-element array: title, then body.
        if (legal.has(name)) {
            title = legal.getAsJsonArray(name).get(0).getAsString();
            body = legal.getAsJsonArray(name).get(1).getAsString();
        } else if (name.equals("share")) {
            title = "邀请好友";
            body = "邀请码：" + request.param("code") + "。下载应用后填写邀请码即可。";
        } else if (name.equals("download")) {
            title = "下载应用";
            body = "最新版本：" + str(seed.getAsJsonObject("version"), "version");
        } else {
            // A name that is neither in the seed's legal pages nor share or download gives null.
            return null;
        }
        // Title and body are both HTML-escaped. This matters for share, whose body carries the
        // request's code parameter.
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + BookSites.escape(title) + "</title></head><body>\n<h1>"
                + BookSites.escape(title) + "</h1>\n<p>" + BookSites.escape(body) + "</p>\n</body></html>\n";
    }

    // --- dispatch ----------------------------------------------------------------------------

    synchronized StubServer.Reply handle(StubServer.Request r) {
        String path = r.path;
        // Checked in a fixed order: media, images, the update package, the parse service, play
        // pages, then JSON endpoints. A path none of these accepts gives null.
        Matcher media = MEDIA.matcher(path);
        if (media.matches()) {
            return media(media.group(1), media.group(3));
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            // Strips "/img/" and ".png", so "/img/vod_3.png" asks image() for "vod_3".
            return image(path.substring(5, path.length() - 4));
        }
        if (path.equals("/apk/app-release.apk")) {
            // an empty zip: the update download has a file to fetch
            return new StubServer.Reply(200, "application/vnd.android.package-archive",
                    new byte[]{0x50, 0x4B, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        if (path.startsWith("/parse/")) {
            return parse(r);
        }
        Matcher play = PLAY_PAGE.matcher(path);
        // A play page is served only for a media id knownMedia accepts; any other /play/ path
        // falls through to endpoint() and gives null.
        if (play.matches() && knownMedia(play.group(1))) {
            return new StubServer.Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html>\n<html><body><video src=\"" + baseUrl + "media/"
                    + play.group(1) + "/index.m3u8\"></video></body></html>\n").getBytes(StandardCharsets.UTF_8));
        }
        // Drops one leading slash, so "/user/login" reaches case "user/login".
        JsonObject answer = endpoint(path.startsWith("/") ? path.substring(1) : path, r);
        return answer == null ? null : StubServer.Reply.json(answer);
    }

    private JsonObject endpoint(String path, StubServer.Request r) {
        switch (path) {
            case "user/send_sms": return sendSms(r);
            case "user/register": return register(r);
            case "user/login": return login(r);
            case "user/person_info": return personInfo(r);
            case "user/info": return updateInfo(r);
            case "user/avatar": return updateAvatar(r);
            case "user/nickname": return updateNickname(r);
            case "user/find_pass": return findPassword(r);
            case "user/write_off": return writeOff(r);
            case "user/avatar_list": return avatarList(r);
            case "user/share": return share(r);
            case "vod/type": return vodTypes();
            case "vod/list": return vodList(r);
            case "vod/category": return vodCategory(r);
            case "vod/detail": return vodDetail(r);
            case "vod/rank_type": return rankTypes();
            case "vod/rank": return rank(r);
            case "vod/search": return search(r);
            case "vod/search_suggest": return searchSuggest(r);
            case "vod/new_hot_search": return hotSearch(r);
            case "vod/like_list": return likeList(r);
            case "vod/live": return liveVods(r);
            case "vod/reset_vod_tip": return resetVodTip(r);
            case "vod/download_times": return downloadTimes(r);
            case "index/index": return appConfig(r);
            case "index/version": return version(r);
            case "index/free": return freeAd(r);
            case "index/live": return liveTabs();
            case "index/book": return bookIndex(true);
            case "index/cartoon": return bookIndex(false);
            case "index/book_list": return bookList(r, true);
            case "index/cartoon_list": return bookList(r, false);
            case "comment/add_comment": return addComment(r);
            case "comment/comment_list": return commentList(r);
            case "comment/son_comment": return sonComments(r);
            case "comment/comment_num": return commentNum(r);
            case "comment/comment_up": return commentUp(r);
            case "danmu/list": return danmuList(r);
            case "danmu/add_danmu": return addDanmu(r);
            case "ulog/add_log": return addLog(r);
            case "ulog/log_list": return logList(r);
            case "ulog/del_log": return deleteLogs(r, false);
            case "ulog/del_by_vodid": return deleteLogs(r, true);
            case "fans/fans": return fansList(r, true);
            case "fans/follow": return fansList(r, false);
            case "fans/add_follow": return addFollow(r);
            case "fans/del_follow": return removeFollow(r);
            case "message/lists": return messageCounts(r);
            case "message/comment_list": return commentMessages(r);
            case "message/dynamic": return dynamic(r);
            case "message/up_list": return upList(r);
            case "message/notice": return noticeList(r);
            case "message/delete_comment": return hideMessages(r, false);
            case "message/del_msg": return hideMessages(r, true);
            case "gbook/message": return guestbook(r);
            case "note/list": return noteList(r);
            case "note/message": return sendNote(r);
            case "vlog/del_vlog": return deleteVlog(r);
            case "short/short_recommend": return shortRecommend();
            case "short/shortList": return shortHistory(r);
            case "short/shortplay": return shortPlay(r);
            case "short/shortDetail": return shortDetail(r);
            case "short/shortLog": return shortLog(r);
            case "short/search": return shortSearch(r);
            default: return null;
        }
    }

    // --- users -------------------------------------------------------------------------------

    private JsonObject sendSms(StubServer.Request r) {
        String phone = r.param("phone");
        if (!PHONE.matcher(phone).matches()) {
            return obj("code", 0, "msg", "手机号格式不正确");
        }
        // Always six digits, zero-padded: a draw of 4821 becomes "004821". Printing it, or reading
        // it through smsCode, is how the code can be seen.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return obj("code", 1, "msg", "验证码已发送");
    }

    /**
     * Writes into the seed's config object itself, so register, findPassword, appConfig and the
     * other readers see the new value on the next request.
     */
    synchronized void setConfig(String name, int value) {
        config().addProperty(name, value);
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to phone; null when it matches, else the refusal. */
    private JsonObject checkCode(String phone, String code, boolean bare) {
        // A wrong code leaves the sent one in place, so the user can retry. A right code is
        // removed, so it works only once. bare chooses {code, msg} over fail's shape with random.
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return bare ? obj("code", 0, "msg", "验证码错误") : fail(0, "验证码错误");
        }
        smsCodes.remove(phone);
        return null;
    }

    private JsonObject register(StubServer.Request r) {
        String phone = r.param("user_phone");
        String password = r.param("user_pwd");
        // Checks run in order: phone format, phone already used, password of at least 6
        // characters, then the SMS code only when register_status is 1. The first failure is the
        // answer.
        if (!PHONE.matcher(phone).matches()) {
            return fail(0, "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return fail(0, "该手机号已注册");
        }
        if (password.length() < 6) {
            return fail(0, "密码至少6位");
        }
        if (seed.getAsJsonObject("config").get("register_status").getAsInt() == 1) {
            JsonObject refused = checkCode(phone, r.param("code"), false);
            if (refused != null) {
                return refused;
            }
        }
        int id = nextId++;
        JsonObject user = obj("user_id", id, "user_phone", phone, "password", password,
                "user_nick_name", "用户" + phone.substring(7), "user_sex", "", "user_sign", "", "user_birthday", "",
                "user_province", "", "user_city", "", "point", 0, "invite_num", 0, "user_portrait", avatarUrl(id % avatarCount() + 1));
        users.put(id, user);
        return ok(loginData(user, newToken(id), 0), "注册成功");
    }

    private JsonObject login(StubServer.Request r) {
        JsonObject user = userByPhone(r.param("user_phone"));
        // Passwords are compared as stored text. A successful login issues a new token and drops
        // the user's earlier one.
        if (user == null || !str(user, "password").equals(r.param("user_pwd"))) {
            return fail(0, "账号或密码错误");
        }
        int id = user.get("user_id").getAsInt();
        return ok(loginData(user, newToken(id), 0), "登录成功");
    }

    private JsonObject personInfo(StubServer.Request r) {
        Integer viewer = userOf(r);
        // user_id 0, or absent, means the token's own user; in that case a token is required.
        int id = r.intParam("user_id", 0);
        if (id == 0) {
            if (viewer == null) {
                return fail(LOGIN_INVALID, "请先登录");
            }
            id = viewer;
        }
        JsonObject user = users.get(id);
        if (user == null) {
            return fail(0, "用户不存在");
        }
        boolean self = viewer != null && viewer == id;
        // follow_status is 0 for anonymous or self viewers and for a viewer who does not follow
        // the user, 1 when the viewer follows, and 2 when the follow is mutual.
        int status = viewer == null || self ? 0 : following(viewer, id) ? (following(id, viewer) ? 2 : 1) : 0;
        // The token is echoed only to the user themself. Anyone else gets "", which also makes
        // loginData mask the phone.
        return ok(loginData(user, self ? r.param("token") : "", status), "成功");
    }

    private JsonObject updateInfo(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        JsonObject user = users.get(uid);
        String nick = r.param("user_nick_name");
        // An empty nickname keeps the old one. Longer than 12 characters refuses the whole save
        // before anything is changed.
        if (!nick.isEmpty()) {
            if (nick.length() > 12) {
                return fail(0, "昵称最多12个字");
            }
            user.addProperty("user_nick_name", nick);
        }
        if (!r.param("avatar").isEmpty()) {
            user.addProperty("user_portrait", r.param("avatar"));
        }
        int sex = r.intParam("user_sex", 0);
        // Only 1 and 2 change user_sex; any other value leaves it as it was.
        if (sex == 1 || sex == 2) {
            user.addProperty("user_sex", sex == 1 ? "男" : "女");
        }
        for (String field : new String[]{"user_sign", "user_birthday", "user_province", "user_city"}) {
            // These fields change only when the request carries them, and a sent empty value
            // clears the field.
            if (r.params.containsKey(field)) {
                user.addProperty(field, r.param(field));
            }
        }
        return ok(null, "保存成功");
    }

    private JsonObject updateAvatar(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return obj("code", LOGIN_INVALID, "msg", "请先登录");
        }
        if (r.param("avatar").isEmpty()) {
            return obj("code", 0, "msg", "请选择头像");
        }
        // Bare {code, msg} answers here; the avatar value is stored unchecked.
        users.get(uid).addProperty("user_portrait", r.param("avatar"));
        return obj("code", 1, "msg", "头像已更新");
    }

    private JsonObject updateNickname(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return obj("code", LOGIN_INVALID, "msg", "请先登录");
        }
        String nick = r.param("user_nick_name");
        // Empty and over-12 nicknames are both refused, unlike user/info, where empty means keep.
        if (nick.isEmpty() || nick.length() > 12) {
            return obj("code", 0, "msg", "昵称为1到12个字");
        }
        users.get(uid).addProperty("user_nick_name", nick);
        return obj("code", 1, "msg", "昵称已更新");
    }

    private JsonObject findPassword(StubServer.Request r) {
        String phone = r.param("user_phone");
        JsonObject user = userByPhone(phone);
        if (user == null) {
            return obj("code", 0, "msg", "该手机号未注册");
        }
        if (r.param("user_pwd").length() < 6) {
            return obj("code", 0, "msg", "密码至少6位");
        }
        // the register switch governs the code here too: the app asks for none when it is 0
        JsonObject refused = config().get("register_status").getAsInt() == 1 ? checkCode(phone, r.param("code"), true) : null;
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", r.param("user_pwd"));
        // Every token of the user is dropped, so all sessions must log in again with the new
        // password.
        tokens.values().removeIf(id -> id == user.get("user_id").getAsInt());
        return obj("code", 1, "msg", "密码已重置，请重新登录");
    }

    private JsonObject writeOff(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        // Removes the user, their tokens, follows in both directions, logs and vlogs. Their
        // comments and likes stay and are shown under the deleted-user name by commentBean and the
        // message lists.
        users.remove(uid);
        tokens.values().removeIf(id -> id.equals(uid));
        follows.removeIf(f -> f.userId == uid || f.followId == uid);
        logs.removeIf(l -> l.userId == uid);
        vlogs.removeIf(v -> v.userId == uid);
        return ok(null, "账号已注销");
    }

    private JsonObject avatarList(StubServer.Request r) {
        int page = Math.max(1, r.intParam("pg", 1));
        int limit = Math.max(1, r.intParam("limit", 10));
        JsonArray list = new JsonArray();
        // Avatars are numbered from 1. With 25 avatars and limit 10, pg 3 gives 21..25 and a page
        // past the end gives none.
        for (int i = (page - 1) * limit + 1; i <= Math.min(avatarCount(), page * limit); i++) {
            list.add(obj("img_url", avatarUrl(i)));
        }
        // "total" holds the page count, not the item count: (25 + 10 - 1) / 10 = 3.
        return obj("total", (avatarCount() + limit - 1) / limit, "list", list);
    }

    private JsonObject share(StubServer.Request r) {
        Integer uid = userOf(r);
        // A logged-in user's code is "U" plus the id in upper-case base 36; id 1000 gives "URS". A
        // device's code is "D" plus its uni_code hash mod 36^4 in base 36, so at most four
        // characters follow the D.
        String code = uid != null ? "U" + Integer.toString(uid, 36).toUpperCase(Locale.ROOT)
                : "D" + Integer.toString(Math.abs(r.param("uni_code").hashCode()) % 1679616, 36).toUpperCase(Locale.ROOT);
        JsonObject share = seed.getAsJsonObject("share").deepCopy();
        share.addProperty("invite_num", uid != null ? users.get(uid).get("invite_num").getAsInt() : 0);
        share.addProperty("invite_code", code);
        // The code is appended to the seed's share link.
        share.addProperty("link", str(share, "link") + code);
        return ok(share, "成功");
    }

    // --- vod ---------------------------------------------------------------------------------

    private JsonObject vodTypes() {
        JsonArray list = new JsonArray();
        for (JsonObject type : types) {
            // type_id goes out as a string here, while vodList sends it as a number.
            list.add(obj("type_id", type.get("type_id").getAsString(), "type_name", str(type, "type_name")));
        }
        return obj("list", list);
    }

    private JsonObject vodList(StubServer.Request r) {
        JsonObject type = null;
        List<String> names = new ArrayList<>();
        // Only types with a "vod" key take part; their names, comma-joined, form the filter row's
        // "state".
        for (JsonObject t : types) {
            if (t.has("vod")) {
                names.add(str(t, "type_name"));
                // the first row picks the type by name; none picked: the first type
                if (type == null || str(t, "type_name").equals(r.param("state"))) {
                    type = t;
                }
            }
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject v : vods.values()) {
            // filter() lets an empty or "全部" value through; otherwise the vod's comma-separated
            // field must contain the value exactly.
            if (v.get("type_id").getAsInt() == type.get("type_id").getAsInt()
                    && filter(v, "vod_class", r.param("class")) && filter(v, "vod_area", r.param("area"))
                    && filter(v, "vod_year", r.param("year")) && filter(v, "vod_version", r.param("version"))) {
                matches.add(v);
            }
        }
        // Years are compared as strings, newest first; within a year, more hits come first.
        matches.sort(Comparator.comparing((JsonObject v) -> str(v, "vod_year")).reversed().thenComparing(v -> -v.get("hits").getAsInt()));
        int page = Math.max(1, r.intParam("pg", 1));
        JsonArray list = new JsonArray();
        // pages of 15, the size the library's grid counts on (a full page gets its ad row)
        for (JsonObject v : page(matches, page, 15)) {
            list.add(obj("vod_id", v.get("vod_id").getAsInt(), "vod_name", str(v, "vod_name"), "vod_pic", vodPic(v),
                    "vod_remarks", str(v, "vod_remarks"), "vod_score", str(v, "vod_score"), "vod_content", str(v, "vod_content")));
        }
        // The extend block gives the chosen type's filter options as the seed stores them, and
        // sends lang, star and director empty.
        JsonObject extend = obj("state", String.join(",", names), "classes", str(type, "classes"), "area", str(type, "area"),
                "year", str(type, "year"), "version", str(type, "version"), "lang", "", "star", "", "director", "");
        JsonObject classes = obj("type_id", type.get("type_id").getAsInt(), "type_name", str(type, "type_name"),
                "type_status", 1, "type_extend", extend);
        return ok(obj("classes", classes, "list", list), "成功");
    }

    private JsonObject vodCategory(StubServer.Request r) {
        Integer uid = userOf(r);
        int typeId = r.intParam("type_id", 0);
        JsonObject home = seed.getAsJsonObject("home");
        JsonArray banner = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("banner")) {
            int vodId = e.getAsJsonObject().get("vod_id").getAsInt();
            // && binds tighter than ||. A banner passes for the all-types page, for a vod_id of 0
            // (not tied to a video), or when its video is of the asked type.
            if (typeId == 0 || vodId == 0 || vods.containsKey(vodId) && vods.get(vodId).get("type_id").getAsInt() == typeId) {
                banner.add(e);
            }
        }
        JsonArray zhui = new JsonArray();
        if (uid != null) {
            // The "continue watching" row is the user's vlogs, newest first. num is zero-based, so
            // num 2 shows "看到第3集".
            for (Vlog v : sorted(vlogs, true)) {
                JsonObject vod = vods.get(v.vodId);
                if (v.userId == uid && vod != null && (typeId == 0 || vod.get("type_id").getAsInt() == typeId)) {
                    zhui.add(obj("vod_id", v.vodId, "vod_name", str(vod, "vod_name"), "vod_pic", vodPic(vod),
                            "vod_content", str(vod, "vod_content"), "vod_remarks", "看到第" + (v.num + 1) + "集", "vod_score", str(vod, "vod_score")));
                }
            }
        }
        JsonArray list = new JsonArray();
        JsonArray across = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            // Blocks are taken only for the exact type_id; type 0 gets the blocks seeded with
            // type_id 0.
            if (b.get("type_id").getAsInt() != typeId) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("vods")) {
                JsonObject v = vods.get(id.getAsInt());
                items.add(obj("vod_id", v.get("vod_id").getAsInt(), "vod_name", str(v, "vod_name"), "vod_pic", vodPic(v),
                        "vod_pic_thumb", vodPic(v), "vod_content", str(v, "vod_content"), "vod_sub", str(v, "vod_actor"),
                        "vod_remarks", str(v, "vod_remarks"), "vod_score", str(v, "vod_score")));
            }
            JsonObject block = obj("title", str(b, "title"), "type_id", str(b, "block_type_id"), "to_type_id", opt(b, "to_type_id"),
                    "classes", opt(b, "classes"), "area", opt(b, "area"), "year", opt(b, "year"), "list", items);
            (b.has("across") ? across : list).add(block);
        }
        JsonObject type = typeById(typeId);
        // The first two entries of the type's classes become condition1 and condition2. A type
        // missing or without classes gives two empty strings.
        String[] classes = type != null && type.has("classes") ? str(type, "classes").split(",") : new String[]{"", ""};
        return ok(obj("condition1", classes[0], "condition2", classes.length > 1 ? classes[1] : "",
                "banner", banner, "zhui", zhui, "list", list, "across", across), "成功");
    }

    private JsonObject vodDetail(StubServer.Request r) {
        // ids comes encrypted. A value that fails to decrypt is a parameter error; a non-number
        // decrypts to an id that parseInt turns into -1, which finds no video.
        String id = crypto.decryptRequest(r.param("ids"));
        if (id == null) {
            return fail(0, "参数错误");
        }
        JsonObject vod = vods.get(parseInt(id));
        if (vod == null) {
            return fail(0, "视频不存在");
        }
        Integer uid = userOf(r);
        JsonObject detail = vodBean(vod, true);
        int vodId = vod.get("vod_id").getAsInt();
        detail.addProperty("is_fav", uid != null && findLog(uid, LOG_FAVORITE, vodId) != null ? 1 : 0);
        detail.addProperty("update_tip", updateTip(vod, r.param("uni_code")));
        JsonArray about = new JsonArray();
        for (JsonObject other : vods.values()) {
            // "about" holds every other video of the same type, in seed order, as short beans
            // without play lists.
            if (other != vod && other.get("type_id").equals(vod.get("type_id"))) {
                about.add(vodBean(other, false));
            }
        }
        detail.add("about", about);
        // The whole detail is sent encrypted: the envelope's key material goes in random and the
        // ciphertext in data.
        String[] envelope = crypto.encryptEnvelope(detail.toString());
        return obj("code", 1, "msg", "成功", "random", envelope[0], "data", envelope[1]);
    }

    private JsonObject vodBean(JsonObject vod, boolean full) {
        int vodId = vod.get("vod_id").getAsInt();
        // vod_id goes out as a string in these beans.
        JsonObject bean = obj("vod_id", String.valueOf(vodId), "type_id", vod.get("type_id").getAsInt(),
                "type", obj("type_name", str(typeById(vod.get("type_id").getAsInt()), "type_name")),
                "vod_name", str(vod, "vod_name"), "vod_pic", vodPic(vod), "vod_score", str(vod, "vod_score"),
                "vod_year", str(vod, "vod_year"), "vod_area", str(vod, "vod_area"), "vod_class", str(vod, "vod_class"),
                "vod_director", str(vod, "vod_director"), "vod_actor", str(vod, "vod_actor"), "vod_remarks", str(vod, "vod_remarks"),
                "vod_tpl", "", "vod_content", str(vod, "vod_content"),
                "share_url", "https://docs.example/urls/app/share.html?vod_id=" + vodId,
                "before_play_reset", vod.has("before_play_reset") ? vod.get("before_play_reset").getAsInt() : 0);
        if (!full) {
            return bean;
        }
        JsonArray playList = new JsonArray();
        JsonArray sources = seed.getAsJsonArray("play_sources");
        // locked_sources lists positions in the output play list (the loop index s), not indexes
        // into play_sources; the matching source gets player_ad 1.
        Set<Integer> locked = new HashSet<>();
        if (vod.has("locked_sources")) {
            for (JsonElement e : vod.getAsJsonArray("locked_sources")) {
                locked.add(e.getAsInt());
            }
        }
        int episodes = vod.get("episodes").getAsInt();
        for (int s = 0; s < sources.size(); s++) {
            // a vod may list its sources in its own order ("source_order": indexes into play_sources)
            JsonObject source = sources.get(vod.has("source_order") ? vod.getAsJsonArray("source_order").get(s).getAsInt() : s).getAsJsonObject();
            boolean parse = str(source, "mode").equals("parse");
            JsonArray urls = new JsonArray();
            for (int n = 1; n <= episodes; n++) {
                String mediaId = "v" + vodId + "e" + n;
                urls.add(obj("nid", n, "name", episodes == 1 ? "正片" : "第" + n + "集",
                        "url", parse ? baseUrl + "play/" + mediaId + ".html" : baseUrl + "media/" + mediaId + "/index.m3u8"));
            }
            JsonObject info = obj("from", str(source, "from"), "show", str(source, "show"), "tip", str(source, "tip"),
                    "des", str(source, "des"), "kernel", str(source, "kernel"), "parse2", opt(source, "parse2"),
                    "headers", opt(source, "headers"), "issethead", opt(source, "issethead"), "player_ad", locked.contains(s) ? 1 : 0);
            playList.add(obj("from", str(source, "from"), "player_info", info, "urls", urls));
        }
        bean.add("vod_play_list", playList);
        return bean;
    }

    private int updateTip(JsonObject vod, String uniCode) {
        boolean flagged = vod.has("update_tip") && vod.get("update_tip").getAsInt() == 1;
        // The tip shows only for a video flagged update_tip 1 that this device has not reset.
        return flagged && !tipResets.contains(uniCode + ":" + vod.get("vod_id").getAsInt()) ? 1 : 0;
    }

    private JsonObject rankTypes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : types) {
            if (t.has("vod")) {
                list.add(obj("type_id", t.get("type_id").getAsString(), "type_name", str(t, "type_name")));
            }
        }
        // Without a page size, listResult sets pagecount to 1.
        return listResult(list, 1, list.size());
    }

    private JsonObject rank(StubServer.Request r) {
        int typeId = r.intParam("type_id", 0);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject v : vods.values()) {
            if (typeId == 0 || v.get("type_id").getAsInt() == typeId) {
                matches.add(v);
            }
        }
        // Most hits first; type 0 ranks all videos. Pages hold 10, and pagecount is derived from
        // the same size.
        matches.sort(Comparator.comparing((JsonObject v) -> -v.get("hits").getAsInt()));
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : page(matches, page, 10)) {
            list.add(obj("vod_id", v.get("vod_id").getAsInt(), "vod_name", str(v, "vod_name"), "vod_pic", vodPic(v),
                    "vod_year", str(v, "vod_year"), "vod_area", str(v, "vod_area"), "vod_remarks", str(v, "vod_remarks"),
                    "vod_actor", str(v, "vod_actor")));
        }
        return listResult(list, page, matches.size(), 10);
    }

    private JsonObject search(StubServer.Request r) {
        String words = r.param("keywords");
        JsonArray list = new JsonArray();
        if (!words.isEmpty()) {
            // A non-empty search counts the word and stamps its time before matching, so a search
            // that finds nothing still rises in the hot list.
            hotWords.put(words, (hotWords.containsKey(words) ? hotWords.get(words) : 0) + 1);
            hotWordTimes.put(words, System.currentTimeMillis());
            for (JsonObject v : vods.values()) {
                // Plain substring match on name, actor or director. In the name sent back, every
                // occurrence of the words is wrapped in <em>.
                if (str(v, "vod_name").contains(words) || str(v, "vod_actor").contains(words) || str(v, "vod_director").contains(words)) {
                    list.add(obj("vod_id", v.get("vod_id").getAsString(), "vod_pic", vodPic(v),
                            "vod_name", str(v, "vod_name").replace(words, "<em>" + words + "</em>"), "vod_actor", str(v, "vod_actor"),
                            "vod_remarks", str(v, "vod_remarks"), "vod_year", str(v, "vod_year"),
                            "type_name", str(typeById(v.get("type_id").getAsInt()), "type_name"), "vod_area", str(v, "vod_area"),
                            "vod_score", str(v, "vod_score"), "vod_class", str(v, "vod_class")));
                }
            }
        }
        // This answer has no code or msg: only random and the encrypted list. An empty search
        // sends an encrypted empty array.
        String[] envelope = crypto.encryptEnvelope(list.toString());
        return obj("random", envelope[0], "list", envelope[1]);
    }

    private JsonObject searchSuggest(StubServer.Request r) {
        String words = r.param("keywords");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : vods.values()) {
            // At most 10 suggestions, in seed order; empty keywords give none.
            if (!words.isEmpty() && str(v, "vod_name").contains(words) && list.size() < 10) {
                list.add(obj("suggestion", str(v, "vod_name")));
            }
        }
        return listResult(list, 1, list.size());
    }

    /** type 1: the video hot list (list of SearchBean); other types: books (2) or comics (3) as NewSearchBean. */
    private JsonObject hotSearch(StubServer.Request r) {
        int type = r.intParam("type", 1);
        List<String> words = new ArrayList<>(hotWords.keySet());
        // Higher counts come first. Ties keep hotWords' order, where seed words come before words
        // first searched later.
        words.sort(Comparator.comparing((String w) -> -hotWords.get(w)));
        List<JsonObject> list = new ArrayList<>();
        // A word searched within the last hour (3,600,000 ms) gets status 1.
        long recent = System.currentTimeMillis() - 3600_000L;
        for (String w : words.subList(0, Math.min(10, words.size()))) {
            Long time = hotWordTimes.get(w);
            list.add(obj("status", time != null && time > recent ? 1 : 0, "vod_name", w));
        }
        JsonArray hot = new JsonArray();
        JsonArray classes = new JsonArray();
        // Any type other than 3 lists novels, so type 2 gives books and type 3 comics.
        boolean novel = type != 3;
        for (JsonObject b : books) {
            if (b.get("novel").getAsBoolean() == novel) {
                hot.add(obj("vod_name", str(b, "name")));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("book_categories")) {
            JsonArray recommend = new JsonArray();
            for (JsonObject b : books) {
                if (b.get("novel").getAsBoolean() == novel && b.get("cid").getAsInt() == e.getAsJsonObject().get("cid").getAsInt()) {
                    recommend.add(obj("vod_name", str(b, "name")));
                }
            }
            // Categories with no book of the asked kind are left out of classX.
            if (recommend.size() > 0) {
                classes.add(obj("type_name", str(e.getAsJsonObject(), "name"), "recommend", recommend));
            }
        }
        return type == 1 ? listResult(list, 1, list.size()) : ok(obj("hot", hot, "classX", classes), "成功");
    }

    /** Pages of six, by score; a page past the end starts over (the block's "换一批"). */
    private JsonObject likeList(StubServer.Request r) {
        List<JsonObject> all = new ArrayList<>(vods.values());
        // Scores are compared as strings, highest first.
        all.sort(Comparator.comparing((JsonObject v) -> str(v, "vod_score")).reversed());
        int pages = (all.size() + 5) / 6;
        // The page wraps around: 14 videos make 3 pages ((14 + 5) / 6), and pg 4 gives ((4 - 1) %
        // 3) + 1 = 1.
        int page = (Math.max(1, r.intParam("pg", 1)) - 1) % pages + 1;
        JsonArray list = new JsonArray();
        for (JsonObject v : page(all, page, 6)) {
            list.add(obj("vod_id", v.get("vod_id").getAsInt(), "vod_name", str(v, "vod_name"), "vod_pic", vodPic(v),
                    "vod_content", str(v, "vod_content"), "vod_sub", str(v, "vod_actor"), "vod_remarks", str(v, "vod_remarks"),
                    "vod_score", str(v, "vod_score")));
        }
        return obj("list", list);
    }

    private JsonObject liveVods(StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        int type = r.intParam("type", 0);
        for (JsonElement e : seed.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            if (type != 0 && c.get("type").getAsInt() != type) {
                continue;
            }
            // vod_play_url is the channel name followed by each address, every part after a '$'.
            StringBuilder play = new StringBuilder(str(c, "vod_name"));
            for (JsonElement u : c.getAsJsonArray("urls")) {
                play.append('$').append(u.getAsString());
            }
            list.add(obj("vod_name", str(c, "vod_name"), "vod_pic", str(c, "vod_pic"), "vod_behind", str(c, "vod_behind"),
                    "vod_play_url", play.toString()));
        }
        return listResult(list, 1, list.size());
    }

    private JsonObject liveTabs() {
        Map<String, StringBuilder> groups = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            // Channels are grouped by seed "group" in first-seen order. Inside a group, channels
            // are joined by '#', each as name$url$url.
            StringBuilder sb = groups.get(str(c, "group"));
            if (sb == null) {
                sb = new StringBuilder();
                groups.put(str(c, "group"), sb);
            } else {
                sb.append('#');
            }
            sb.append(str(c, "vod_name"));
            for (JsonElement u : c.getAsJsonArray("urls")) {
                sb.append('$').append(u.getAsString());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, StringBuilder> g : groups.entrySet()) {
            list.add(obj("type_name", g.getKey(), "content", g.getValue().toString()));
        }
        return listResult(list, 1, list.size());
    }

    private JsonObject resetVodTip(StubServer.Request r) {
        // The video must exist and uni_code must be non-empty; the reset is then kept for that
        // device and video only.
        if (!vods.containsKey(r.intParam("vod_id", -1)) || r.param("uni_code").isEmpty()) {
            return fail(0, "参数错误");
        }
        tipResets.add(r.param("uni_code") + ":" + r.intParam("vod_id", -1));
        return ok(null, "成功");
    }

    /** Records one download of the device; past the daily quota it is one of the ad-earned ones. */
    private JsonObject downloadTimes(StubServer.Request r) {
        String uni = r.param("uni_code");
        if (uni.isEmpty()) {
            return fail(0, "参数错误");
        }
        int[] use = dailyUse(uni);
        // Every call counts toward the day's total. Calls beyond download_times_per_day also count
        // as ad-earned: with a quota of 3, the 5th call leaves {5, 2}.
        use[0]++;
        if (use[0] > config().get("download_times_per_day").getAsInt()) {
            use[1]++;
        }
        return ok(null, "成功");
    }

    // --- index -------------------------------------------------------------------------------

    private JsonObject appConfig(StubServer.Request r) {
        String data = r.param("data");
        String decrypted = crypto.decryptRequest(data);
        // data normally carries the encrypted uni_code. If it does not decrypt, the raw value is
        // used as the device key.
        String uni = decrypted != null ? decrypted : data;
        Integer uid = userOf(r);
        JsonObject c = config();
        JsonArray ads = new JsonArray();
        int adId = 1;
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            // Ads get ids from 1 in seed order. An ad without "status" is sent as enabled (1).
            ads.add(obj("id", adId++, "position", a.get("position").getAsInt(), "status", a.has("status") ? a.get("status").getAsInt() : 1,
                    "seconds", a.get("seconds").getAsInt(), "ad_type", 1, "typename", str(a, "typename"),
                    "tag", "stub-ad-" + a.get("position").getAsInt(), "remark", "",
                    "create_time", startMillis / 1000, "update_time", startMillis / 1000));
        }
        int[] use = dailyUse(uni);
        JsonObject bean = obj("ad_list", ads, "screen_ad", c.get("screen_ad"),
                "notice_status", c.get("notice_status").getAsInt(), "notice_title", str(c, "notice_title"), "notice_content", str(c, "notice_content"),
                "message_num", uid == null ? 0 : unreadTotal(uid), "register_status", c.get("register_status").getAsInt(),
                "free_time", freeTimes.containsKey(uni) ? freeTimes.get(uni) : 0,
                "download_times", Math.max(0, c.get("download_times_per_day").getAsInt() - use[0]),
                "ad_times", Math.max(0, c.get("ad_times_per_day").getAsInt() - use[1]),
                "ad_download", c.get("ad_download").getAsInt(), "cache_status", c.get("cache_status").getAsInt(),
                "download_url", str(c, "download_url"), "spread_status", c.get("spread_status").getAsInt(),
                "spread_title", str(c, "spread_title"), "spread_link", str(c, "spread_link"),
                "xs_site_list", siteList("novel"), "mh_site_list", siteList("comic"));
        return ok(bean, "成功");
    }

    private JsonArray siteList(String kind) {
        JsonObject site = seed.getAsJsonObject("book_sites").getAsJsonObject(kind);
        JsonElement content = site.get("content_rule");
        JsonArray list = new JsonArray();
        // list_rule and search_rule go out as JSON text inside strings. content_rule goes out as
        // its own string when it is a primitive, and as JSON text otherwise.
        list.add(obj("host", str(site, "host"), "list_rule", site.get("list_rule").toString(),
                "result_link_prefix", str(site, "result_link_prefix"),
                "content_rule", content.isJsonPrimitive() ? content.getAsString() : content.toString(),
                "search_url", str(site, "search_url"), "search_rule", site.get("search_rule").toString()));
        return list;
    }

    private JsonObject version(StubServer.Request r) {
        JsonObject v = seed.getAsJsonObject("version").deepCopy();
        // compareVersions >= 0 means the app's version is the seed's version or newer.
        if (compareVersions(r.param("version"), str(v, "version")) >= 0) {
            // no newer version: no data (Settings says "已经是最新版本", the main screen shows nothing)
            return ok(null, "已经是最新版本");
        }
        return ok(v, "成功");
    }

    /** One reward ad watched: the device's ad-free window grows by free_minutes_per_ad. */
    private JsonObject freeAd(StubServer.Request r) {
        String uni = r.param("uni_code");
        if (uni.isEmpty()) {
            return fail(0, "参数错误");
        }
        long now = System.currentTimeMillis() / 1000;
        long current = freeTimes.containsKey(uni) ? freeTimes.get(uni) : 0;
        // The window grows from the later of now and its current end. With 30 minutes per ad and
        // 10 minutes left, it ends 40 minutes from now.
        long until = Math.max(now, current) + config().get("free_minutes_per_ad").getAsInt() * 60L;
        freeTimes.put(uni, until);
        return ok(obj("free_time", until), "已开启免广告");
    }

    private JsonObject bookIndex(boolean novel) {
        // cid 0 takes every book of the kind. Each seed rank name becomes a group ordered by
        // rankOrder.
        List<JsonObject> mine = booksOf(novel, 0);
        JsonArray rank = new JsonArray();
        for (JsonElement name : seed.getAsJsonArray("book_ranks")) {
            rank.add(obj("name", name.getAsString(), "list", bookCards(rankOrder(mine, name.getAsString()))));
        }
        List<JsonObject> newest = new ArrayList<>(mine);
        // "新书上架" is the seed order reversed, so the last seeded book comes first.
        Collections.reverse(newest);
        JsonArray sections = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("book_categories")) {
            List<JsonObject> in = booksOf(novel, e.getAsJsonObject().get("cid").getAsInt());
            if (!in.isEmpty()) {
                sections.add(obj("name", str(e.getAsJsonObject(), "name"), "list", bookCards(in)));
            }
        }
        List<JsonObject> liked = new ArrayList<>(mine);
        // The "猜你喜欢" list compares scores as strings, highest first.
        liked.sort(Comparator.comparing((JsonObject b) -> str(b, "score")).reversed());
        return ok(obj("selIndex", 0, "rank", rank, "new", obj("name", "新书上架", "list", bookCards(newest)),
                "like", obj("name", "猜你喜欢", "list", bookCards(liked)), "list", sections), "成功");
    }

    /**
     * index/book_list and index/cartoon_list: with a rank request (book_list with category or
     * type; cartoon_list without page) a list of rank groups, otherwise a page of books of cid.
     * A novel's category is its rank tab (type 0 女生, 1 男生, 2 图书) + 1; the comic ranks are of
     * all comics (the app asks them with cid 1).
     */
    private JsonObject bookList(StubServer.Request r, boolean novel) {
        int cid = r.intParam("cid", 0);
        // Novels are a rank request when category or type is sent; comics are a rank request when
        // page is absent.
        boolean rankRequest = novel ? r.params.containsKey("category") || r.params.containsKey("type") : !r.params.containsKey("page");
        // A comic rank request ignores cid and covers all comics.
        List<JsonObject> matches = booksOf(novel, rankRequest && !novel ? 0 : cid);
        // A non-zero category wins. Otherwise a sent type maps to type + 1 (type 1 gives category
        // 2). With neither, the value is 0 and nothing is filtered.
        int category = r.intParam("category", 0) != 0 || !r.params.containsKey("type") ? r.intParam("category", 0) : r.intParam("type", 0) + 1;
        if (category != 0) {
            matches.removeIf(b -> b.get("category").getAsInt() != category);
        }
        if (rankRequest) {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement name : seed.getAsJsonArray("book_ranks")) {
                groups.add(obj("name", name.getAsString(), "list", bookCards(rankOrder(matches, name.getAsString()))));
            }
            return listResult(groups, 1, groups.size());
        }
        int page = Math.max(1, r.intParam("page", 1));
        int limit = Math.max(1, r.intParam("limit", 15));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : bookCards(page(matches, page, limit))) {
            list.add(e.getAsJsonObject());
        }
        // The page size sent (default 15) also drives pagecount; for example, 40 books with limit
        // 15 give 3 pages.
        return listResult(list, page, matches.size(), limit);
    }

    private List<JsonObject> booksOf(boolean novel, int cid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : books) {
            if (b.get("novel").getAsBoolean() == novel && (cid == 0 || b.get("cid").getAsInt() == cid)) {
                list.add(b);
            }
        }
        return list;
    }

    private List<JsonObject> rankOrder(List<JsonObject> in, String rankName) {
        List<JsonObject> list = new ArrayList<>(in);
        // "新书榜" sorts by id, highest first. "完结榜" keeps seed order and drops books whose status is
        // 0. Any other rank name sorts by hot, so hot must hold digits.
        if (rankName.equals("新书榜")) {
            list.sort(Comparator.comparing((JsonObject b) -> -b.get("id").getAsInt()));
        } else if (rankName.equals("完结榜")) {
            list.removeIf(b -> b.get("status").getAsInt() == 0);
        } else {
            list.sort(Comparator.comparing((JsonObject b) -> -Integer.parseInt(str(b, "hot"))));
        }
        return list;
    }

    private JsonArray bookCards(List<JsonObject> in) {
        JsonArray list = new JsonArray();
        for (JsonObject b : in) {
            JsonArray chapters = b.getAsJsonArray("chapters");
            list.add(obj("image", baseUrl + "img/book_" + b.get("id").getAsInt() + ".png", "name", str(b, "name"),
                    "score", str(b, "score"), "intro", str(b, "intro"), "category", categoryName(b.get("cid").getAsInt()),
                    "status", b.get("status").getAsInt(), "author", str(b, "author"),
                    "new_chapter", chapters.get(chapters.size() - 1).getAsString(), "hot", str(b, "hot")));
        }
        return list;
    }

    private String categoryName(int cid) {
        for (JsonElement e : seed.getAsJsonArray("book_categories")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        // An unknown cid gives an empty category name.
        return "";
    }

    // --- comments and danmaku ----------------------------------------------------------------

    private JsonObject addComment(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        String content = r.param("comment_content");
        if (content.isEmpty()) {
            return fail(0, "请输入评论内容");
        }
        if (content.length() > 200) {
            return fail(0, "评论最多200字");
        }
        int vodId = r.intParam("comment_rid", -1);
        if (!vods.containsKey(vodId)) {
            return fail(0, "视频不存在");
        }
        // Checks run in order: login, content length 1..200, then the video. The new comment takes
        // its id and current time before the parent check.
        Comment c = new Comment(nextId++, vodId, uid, content, System.currentTimeMillis() / 1000);
        int pid = r.intParam("comment_pid", 0);
        if (pid != 0) {
            Comment parent = comment(pid);
            // The parent may be a top-level comment or a reply, but it must belong to the same
            // video.
            if (parent == null || parent.vodId != vodId) {
                return fail(0, "评论不存在");
            }
            c.parentId = pid;
            Comment replied = comment(r.intParam("reply_id", pid));
            // reply_id defaults to the parent, and an unknown reply_id also falls back to the
            // parent.
            c.replyToId = replied != null ? replied.id : pid;
        }
        comments.add(c);
        List<JsonObject> list = new ArrayList<>();
        list.add(commentBean(c, uid));
        // Answers a one-item list holding the new comment's bean.
        return listResult(list, 1, 1, "评论成功");
    }

    private JsonObject commentList(StubServer.Request r) {
        Integer uid = userOf(r);
        int pid = r.intParam("comment_pid", 0);
        int page = Math.max(1, r.intParam("pg", 1));
        // A non-zero comment_pid turns this into a reply page, the same as son_comment.
        if (pid != 0) {
            return replies(pid, page, uid);
        }
        int vodId = r.intParam("comment_rid", -1);
        int mid = r.intParam("comment_mid", MODULE_VOD);
        List<Comment> matches = new ArrayList<>();
        for (Comment c : sorted(comments, true)) {
            // Only top-level comments of the video, newest first. Any module other than MODULE_VOD
            // matches nothing.
            if (mid == MODULE_VOD && c.vodId == vodId && c.parentId == 0) {
                matches.add(c);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(matches, page, COMMENT_PAGE)) {
            list.add(withReplies(c, uid));
        }
        return listResult(list, page, matches.size(), COMMENT_PAGE);
    }

    private JsonObject sonComments(StubServer.Request r) {
        return replies(r.intParam("comment_pid", 0), Math.max(1, r.intParam("pg", 1)), userOf(r));
    }

    /** A page of the replies under pid (a comment or a reply), oldest first, each with its own first page in sub. */
    private JsonObject replies(int pid, int page, Integer viewer) {
        // Replies come oldest first, the reverse of top-level comments.
        List<Comment> matches = children(pid);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(matches, page, COMMENT_PAGE)) {
            list.add(withReplies(c, viewer));
        }
        return listResult(list, page, matches.size(), COMMENT_PAGE);
    }

    private List<Comment> children(int pid) {
        List<Comment> matches = new ArrayList<>();
        for (Comment c : sorted(comments, false)) {
            if (c.parentId == pid) {
                matches.add(c);
            }
        }
        return matches;
    }

    /** The comment's bean with the first page of its replies in sub (son_comment goes on from page 2). */
    private JsonObject withReplies(Comment c, Integer viewer) {
        JsonObject bean = commentBean(c, viewer);
        JsonArray sub = new JsonArray();
        // Only the first COMMENT_PAGE (20) replies are nested here, and each nested reply's own
        // sub stays empty.
        for (Comment reply : page(children(c.id), 1, COMMENT_PAGE)) {
            sub.add(commentBean(reply, viewer));
        }
        bean.add("sub", sub);
        return bean;
    }

    private JsonObject commentNum(StubServer.Request r) {
        // Here comment_rid is a comment id; in add_comment and comment_list it is a video id.
        Comment c = comment(r.intParam("comment_rid", -1));
        if (c == null) {
            return fail(0, "评论不存在");
        }
        // comment_num counts direct replies only (parentId), not replies nested deeper.
        return ok(obj("up_num", upCount(c.id), "comment_num", replyCount(c.id)), "成功");
    }

    private JsonObject commentUp(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        Comment c = comment(r.intParam("comment_id", -1));
        if (c == null) {
            return fail(0, "评论不存在");
        }
        boolean up = r.intParam("type", 1) == 1;
        // The viewer's earlier like is removed first, so liking again never makes a duplicate; the
        // new like gets a fresh id and time. Any type other than 1 removes the like.
        boolean had = ups.removeIf(u -> u.commentId == c.id && u.userId == uid);
        if (up) {
            ups.add(new Up(nextId++, c.id, uid, System.currentTimeMillis() / 1000));
            return ok(null, had ? "已点赞" : "点赞成功");
        }
        return ok(null, "已取消点赞");
    }

    private JsonObject commentBean(Comment c, Integer viewer) {
        JsonObject author = users.get(c.userId);
        Comment replied = c.replyToId != 0 ? comment(c.replyToId) : null;
        JsonObject repliedUser = replied != null ? users.get(replied.userId) : null;
        JsonObject vod = vods.get(c.vodId);
        boolean upByViewer = false;
        for (Up u : ups) {
            // Stays false for anonymous viewers; otherwise true if any like on this comment is
            // theirs.
            upByViewer |= viewer != null && u.commentId == c.id && u.userId == viewer;
        }
        int replies = replyCount(c.id);
        return obj("comment_id", String.valueOf(c.id), "user_id", String.valueOf(c.userId),
                "comment_name", author != null ? str(author, "user_nick_name") : "已注销用户",
                "nick_name", repliedUser != null ? str(repliedUser, "user_nick_name") : "",
                "user_portrait", author != null ? str(author, "user_portrait") : "",
                "comment_content", c.content, "comment_time", c.time, "comment_up", upCount(c.id),
                "comment_reply", replies, "comment_num", replies, "is_up", upByViewer ? 1 : 0,
                "is_reply", replied != null && replied.id != c.parentId ? 1 : 0, "sub", new JsonArray(), "page", 0,
                "vod_id", String.valueOf(c.vodId), "vod_name", vod != null ? str(vod, "vod_name") : "",
                "vod_pic", vod != null ? vodPic(vod) : "", "vod_remarks", vod != null ? str(vod, "vod_remarks") : "");
    }

    private JsonObject danmuList(StubServer.Request r) {
        int vodId = r.intParam("vod_id", -1);
        int series = r.intParam("series", 1);
        // start_time and end_time are bounds on the video position. An end of 0 or less leaves no
        // upper bound; both bounds are inclusive.
        long start = r.intParam("start_time", 0);
        long end = r.intParam("end_time", 0);
        List<Danmu> matches = new ArrayList<>();
        for (Danmu d : danmus) {
            if (d.vodId == vodId && d.series == series && d.vTime >= start && (end <= 0 || d.vTime <= end)) {
                matches.add(d);
            }
        }
        // Sent in order of position in the video, not of posting.
        matches.sort(Comparator.comparing((Danmu d) -> d.vTime));
        List<JsonObject> list = new ArrayList<>();
        for (Danmu d : matches) {
            list.add(obj("content", d.content, "v_time", d.vTime));
        }
        return listResult(list, 1, list.size());
    }

    private JsonObject addDanmu(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        String content = r.param("content");
        if (content.isEmpty() || content.length() > 50) {
            return fail(0, "弹幕为1到50个字");
        }
        if (!vods.containsKey(r.intParam("vod_id", -1))) {
            return fail(0, "视频不存在");
        }
        // A negative v_time is stored as 0, and series defaults to 1 like in danmu/list.
        danmus.add(new Danmu(r.intParam("vod_id", -1), r.intParam("series", 1), content, Math.max(0, r.intParam("v_time", 0)), uid));
        return ok(null, "发送成功");
    }

    // --- favourites, play records ------------------------------------------------------------

    private JsonObject addLog(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        int type = r.intParam("ulog_type", LOG_FAVORITE);
        int rid = r.intParam("ulog_rid", -1);
        if (!vods.containsKey(rid)) {
            return fail(0, "视频不存在");
        }
        // Adding a log that already exists (same user, type and video) still answers success but
        // changes nothing.
        if (findLog(uid, type, rid) == null) {
            logs.add(new Log(nextId++, uid, type, rid, r.intParam("ulog_mid", MODULE_VOD), System.currentTimeMillis() / 1000));
        }
        return ok(null, type == LOG_FAVORITE ? "收藏成功" : "成功");
    }

    /** log_list: the favourites of the user "uid" (a user's home shows anyone's), else the token's user; pages of 20. */
    private JsonObject logList(StubServer.Request r) {
        int asked = r.intParam("uid", 0);
        // A uid that names a known user shows that user's logs even without a token. Otherwise a
        // valid token is needed.
        Integer uid = users.containsKey(asked) ? Integer.valueOf(asked) : userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        int type = r.intParam("ulog_type", LOG_FAVORITE);
        // A non-zero uid that names no user still becomes the owner, so it yields an empty list
        // when the token is valid.
        int owner = asked != 0 ? asked : uid;
        List<Log> matches = new ArrayList<>();
        for (Log l : sorted(logs, true)) {
            if (l.userId == owner && l.type == type) {
                matches.add(l);
            }
        }
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Log l : page(matches, page, LOG_PAGE)) {
            JsonObject v = vods.get(l.rid);
            // update_tip here is the seed flag alone, not reduced by a device's tip reset.
            list.add(obj("ulog_rid", l.rid, "update_tip", v.has("update_tip") ? v.get("update_tip").getAsInt() : 0,
                    "data", obj("name", str(v, "vod_name"), "pic", vodPic(v), "remark", str(v, "vod_remarks"))));
        }
        return listResult(list, page, matches.size(), LOG_PAGE);
    }

    /** del_log: ulog_ids are video ids (CollectBean.ulog_rid), all kinds; del_by_vodid: the favourite of one video. */
    private JsonObject deleteLogs(StubServer.Request r, boolean favoriteOnly) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        // idSet keeps only positive numbers, so a list of nothing but junk is refused as empty.
        Set<Integer> ids = idSet(r.param("ulog_ids"));
        if (ids.isEmpty()) {
            return fail(0, "请选择要删除的内容");
        }
        // The ids are matched against video ids (rid), not log ids. del_log deletes every kind of
        // log for those videos.
        logs.removeIf(l -> l.userId == uid && ids.contains(l.rid) && (!favoriteOnly || l.type == LOG_FAVORITE));
        return ok(null, favoriteOnly ? "已取消收藏" : "删除成功");
    }

    private JsonObject deleteVlog(StubServer.Request r) {
        Integer uid = userOf(r);
        String uni = r.param("uni_code");
        if (uid == null && uni.isEmpty()) {
            return obj("code", 0, "msg", "参数错误");
        }
        // "-1" means all. idSet drops the -1, so all carries that case alone.
        boolean all = r.param("ids").equals("-1");
        Set<Integer> ids = idSet(r.param("ids"));
        // With a token, vlogs match by user; without one, they match by uni_code, and seeded vlogs
        // have an empty code.
        vlogs.removeIf(v -> (uid != null ? v.userId == uid : uni.equals(v.uniCode)) && (all || ids.contains(v.id)));
        return obj("code", 1, "msg", "删除成功");
    }

    // --- fans and messages -------------------------------------------------------------------

    private JsonObject fansList(StubServer.Request r, boolean fans) {
        Integer viewer = userOf(r);
        int id = r.intParam("user_id", 0);
        if (id == 0) {
            if (viewer == null) {
                return fail(LOGIN_INVALID, "请先登录");
            }
            id = viewer;
        }
        boolean mine = viewer != null && viewer == id;
        List<Follow> matches = new ArrayList<>();
        for (Follow f : sorted(follows, true)) {
            // fans lists who follows the user; otherwise it lists whom the user follows. Follows
            // the owner deleted are hidden only on the owner's own list.
            if ((fans ? f.followId : f.userId) == id && !(mine && hidden(id, f.id))) {
                matches.add(f);
            }
        }
        if (mine && fans) {
            // Opening one's own fan list stamps the fans time, so unreadFans counts only follows
            // made after this.
            lastSeen.put(id + ":fans", System.currentTimeMillis() / 1000);
        }
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Follow f : page(matches, page, 10)) {
            int other = fans ? f.userId : f.followId;
            JsonObject user = users.get(other);
            // a follow record: user_id follows fans_id (the app unfollows a followed user by fans_id)
            list.add(obj("id", f.id, "user_id", f.userId, "fans_id", f.followId,
                    "user_nick_name", user != null ? str(user, "user_nick_name") : "已注销用户", "add_time", f.time,
                    "user_portrait", user != null ? str(user, "user_portrait") : "",
                    "is_fans", viewer != null && following(viewer, other) ? 1 : 0));
        }
        return listResult(list, page, matches.size(), 10);
    }

    private JsonObject addFollow(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        int target = r.intParam("fans_id", 0);
        if (!users.containsKey(target)) {
            return fail(0, "用户不存在");
        }
        if (target == uid) {
            return fail(0, "不能关注自己");
        }
        // Following an already-followed user answers success without adding a record.
        if (!following(uid, target)) {
            follows.add(new Follow(nextId++, uid, target, System.currentTimeMillis() / 1000));
        }
        return ok(null, "关注成功");
    }

    private JsonObject removeFollow(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        int target = r.intParam("fans_id", 0);
        // Answers success even when no such follow existed.
        follows.removeIf(f -> f.userId == uid && f.followId == target);
        return ok(null, "已取消关注");
    }

    private JsonObject messageCounts(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        return ok(obj("fans", obj("num", unreadFans(uid)), "comment", obj("num", unreadComments(uid)),
                "up", obj("num", unreadUps(uid)), "notice", obj("num", unreadNotices(uid))), "成功");
    }

    private int unreadTotal(int uid) {
        return unreadFans(uid) + unreadComments(uid) + unreadUps(uid) + unreadNotices(uid);
    }

    private int unreadFans(int uid) {
        int n = 0;
        for (Follow f : follows) {
            // Counts follows of the user newer than the last view of the fan list that the user
            // has not deleted.
            n += f.followId == uid && f.time > seen(uid, "fans") && !hidden(uid, f.id) ? 1 : 0;
        }
        return n;
    }

    private int unreadComments(int uid) {
        int n = 0;
        for (Comment c : receivedComments(uid)) {
            n += c.time > seen(uid, "comment") ? 1 : 0;
        }
        return n;
    }

    private int unreadUps(int uid) {
        int n = 0;
        for (Up u : receivedUps(uid)) {
            n += u.time > seen(uid, "up") ? 1 : 0;
        }
        return n;
    }

    private int unreadNotices(int uid) {
        int n = 0;
        for (Notice notice : notices) {
            // Notices are shared by all users; read and deleted marks are kept per user.
            n += !hidden(uid, notice.id) && !read(uid, notice.id) ? 1 : 0;
        }
        return n;
    }

    /** Replies others wrote to the user's comments, newest first. */
    private List<Comment> receivedComments(int uid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : sorted(comments, true)) {
            Comment replied = c.replyToId != 0 ? comment(c.replyToId) : null;
            // A top-level comment has replyToId 0, so only replies count, and replies to one's own
            // comment are left out.
            if (replied != null && replied.userId == uid && c.userId != uid && !hidden(uid, c.id)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Likes others gave the user's comments, newest first. */
    private List<Up> receivedUps(int uid) {
        List<Up> list = new ArrayList<>();
        for (Up u : sorted(ups, true)) {
            Comment c = comment(u.commentId);
            // Likes a user gave their own comments are left out, though loginData's up_num counts
            // them.
            if (c != null && c.userId == uid && u.userId != uid && !hidden(uid, u.id)) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject commentMessages(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        List<Comment> matches = receivedComments(uid);
        // The list is built before the stamp, so this answer still holds everything; the unread
        // count drops to zero afterwards.
        lastSeen.put(uid + ":comment", System.currentTimeMillis() / 1000);
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(matches, page, 10)) {
            JsonObject user = users.get(c.userId);
            list.add(obj("id", c.id, "user_id", c.userId, "user_nick_name", user != null ? str(user, "user_nick_name") : "已注销用户",
                    "content", c.content, "add_time", c.time, "user_portrait", user != null ? str(user, "user_portrait") : ""));
        }
        return listResult(list, page, matches.size(), 10);
    }

    private JsonObject upList(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        List<Up> matches = receivedUps(uid);
        lastSeen.put(uid + ":up", System.currentTimeMillis() / 1000);
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Up u : page(matches, page, 10)) {
            JsonObject user = users.get(u.userId);
            list.add(obj("id", u.id, "user_id", u.userId, "user_nick_name", user != null ? str(user, "user_nick_name") : "已注销用户",
                    "add_time", u.time, "user_portrait", user != null ? str(user, "user_portrait") : ""));
        }
        return listResult(list, page, matches.size(), 10);
    }

    private JsonObject noticeList(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        List<Notice> matches = new ArrayList<>();
        for (Notice n : sorted(notices, true)) {
            if (!hidden(uid, n.id)) {
                matches.add(n);
            }
        }
        int page = Math.max(1, r.intParam("pg", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Notice n : page(matches, page, 10)) {
            // status 1 means read and 2 unread, following readNotices.
            list.add(obj("id", n.id, "title", n.title, "content", n.content, "add_time", n.time, "status", read(uid, n.id) ? 1 : 2));
        }
        return listResult(list, page, matches.size(), 10);
    }

    /** The user's own comments (their "dynamic"), newest first. */
    private JsonObject dynamic(StubServer.Request r) {
        Integer viewer = userOf(r);
        int id = r.intParam("uid", 0);
        if (id == 0) {
            if (viewer == null) {
                return fail(LOGIN_INVALID, "请先登录");
            }
            id = viewer;
        }
        List<Comment> matches = new ArrayList<>();
        for (Comment c : sorted(comments, true)) {
            if (c.userId == id) {
                matches.add(c);
            }
        }
        // This endpoint pages by "page", not "pg".
        int page = Math.max(1, r.intParam("page", 1));
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(matches, page, 10)) {
            list.add(commentBean(c, viewer));
        }
        return listResult(list, page, matches.size(), 10);
    }

    /** delete_comment: hides received comments; del_msg: status 1 marks notices read, else hides the ids. */
    private JsonObject hideMessages(StubServer.Request r, boolean withStatus) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        Set<Integer> ids = idSet(r.param("id"));
        if (ids.isEmpty()) {
            return fail(0, "参数错误");
        }
        // Only del_msg with status 1 marks notices read. delete_comment, and del_msg with any
        // other status, hide the ids from the lists and counts.
        if (withStatus && r.intParam("status", 0) == 1) {
            readSet(readNotices, uid).addAll(ids);
            return ok(null, "已读");
        }
        readSet(hiddenMessages, uid).addAll(ids);
        return ok(null, "删除成功");
    }

    // --- feedback ----------------------------------------------------------------------------

    private JsonObject guestbook(StubServer.Request r) {
        Integer uid = userOf(r);
        // Feedback may be anonymous (user 0). Empty content is accepted only when hand_report is
        // non-zero.
        if (r.param("content").isEmpty() && r.intParam("hand_report", 0) == 0) {
            return fail(0, "请填写反馈内容");
        }
        reports.add(obj("user_id", uid != null ? uid : 0, "content", r.param("content"), "vod_id", r.param("vod_id"),
                "source", r.param("source"), "position", r.intParam("position", 0), "hand_report", r.intParam("hand_report", 0),
                "type", r.intParam("type", 0), "time", System.currentTimeMillis() / 1000));
        return ok(null, "感谢反馈");
    }

    private JsonObject noteList(StubServer.Request r) {
        Integer uid = userOf(r);
        List<Note> matches = new ArrayList<>();
        for (Note n : sorted(notes, true)) {
            // Without a valid token the list is empty, not refused.
            if (uid != null && n.userId == uid) {
                matches.add(n);
            }
        }
        int page = Math.max(1, r.intParam("pg", 1));
        JsonArray list = new JsonArray();
        // Times are formatted in the JVM's default time zone; Locale.ROOT sets only the formatting
        // symbols.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (Note n : page(matches, page, 10)) {
            list.add(obj("content", n.content, "add_time", format.format(new Date(n.time * 1000)), "type_id", n.typeId,
                    "reply", n.reply, "reply_time", n.replyTime == 0 ? "" : format.format(new Date(n.replyTime * 1000))));
        }
        // total is the page count, at least 1 even with no notes.
        return obj("total", Math.max(1, (matches.size() + 9) / 10), "list", list);
    }

    private JsonObject sendNote(StubServer.Request r) {
        Integer uid = userOf(r);
        if (uid == null) {
            return fail(LOGIN_INVALID, "请先登录");
        }
        if (r.param("content").isEmpty()) {
            return fail(0, "请填写反馈内容");
        }
        notes.add(new Note(uid, r.param("content"), r.intParam("type_id", 0), System.currentTimeMillis() / 1000));
        return ok(null, "提交成功");
    }

    // --- short dramas ------------------------------------------------------------------------

    private JsonObject shortRecommend() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement category : seed.getAsJsonArray("shorts_categories")) {
            JsonArray names = new JsonArray();
            for (JsonObject s : shorts.values()) {
                // A category with no shorts still appears, with an empty list.
                if (str(s, "category").equals(category.getAsString())) {
                    names.add(obj("vod_name", str(s, "vod_name")));
                }
            }
            list.add(obj("category", category.getAsString(), "list", names));
        }
        return listResult(list, 1, list.size());
    }

    private JsonObject shortPlay(StubServer.Request r) {
        String type = r.param("type");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject s : shorts.values()) {
            // An empty type or "全部" takes every short; shorts are ordered by hits, highest first,
            // in pages of 4.
            if (type.isEmpty() || type.equals("全部") || str(s, "category").equals(type)) {
                matches.add(s);
            }
        }
        matches.sort(Comparator.comparing((JsonObject s) -> -s.get("hits").getAsInt()));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (JsonObject s : page(matches, page, 4)) {
            list.add(obj("vod_id", s.get("vod_id").getAsString(), "vod_pic", shortPic(s), "vod_name", str(s, "vod_name"),
                    "vod_total", s.get("episodes").getAsString()));
        }
        List<String> categories = new ArrayList<>();
        categories.add("全部");
        for (JsonElement c : seed.getAsJsonArray("shorts_categories")) {
            categories.add(c.getAsString());
        }
        // pagecount is the page count, at least 1. page goes out as a string, and the category row
        // starts with "全部".
        return obj("pagecount", Math.max(1, (matches.size() + 3) / 4), "page", String.valueOf(page),
                "category", String.join(",", categories), "list", list);
    }

    private JsonObject shortHistory(StubServer.Request r) {
        Map<Integer, ShortLog> watched = shortLogs.get(r.param("uni_code"));
        List<ShortLog> matches = new ArrayList<>(watched == null ? Collections.<ShortLog>emptyList() : watched.values());
        // The device's watched shorts, most recently updated first; an unknown device gives an
        // empty page.
        matches.sort(Comparator.comparing((ShortLog l) -> -l.time));
        int page = Math.max(1, r.intParam("page", 1));
        List<JsonObject> list = new ArrayList<>();
        for (ShortLog l : page(matches, page, 10)) {
            JsonObject s = shorts.get(l.vodId);
            list.add(obj("vod_id", String.valueOf(l.vodId), "vod_pic", shortPic(s), "vod_name", str(s, "vod_name"), "nid", l.nid,
                    "vod_remarks", "全" + s.get("episodes").getAsInt() + "集", "create_time", l.time, "day", ""));
        }
        return listResult(list, page, matches.size(), 10);
    }

    /** Episodes up to "free", and the ones the device has watched (unlocked by a reward ad), are open. */
    private JsonObject shortDetail(StubServer.Request r) {
        String id = crypto.decryptRequest(r.param("vod_id"));
        JsonObject s = id == null ? null : shorts.get(parseInt(id));
        if (s == null) {
            // An unknown or undecryptable id gives an envelope with empty random and data instead
            // of an error code.
            return obj("random", "", "data", "");
        }
        int vodId = s.get("vod_id").getAsInt();
        Map<Integer, ShortLog> watched = shortLogs.get(r.param("uni_code"));
        ShortLog last = watched == null ? null : watched.get(vodId);
        int episodes = s.get("episodes").getAsInt();
        int seasons = s.has("seasons") ? s.get("seasons").getAsInt() : 1;
        boolean parse = s.has("parse") && s.get("parse").getAsBoolean();
        JsonArray playList = new JsonArray();
        int nid = 0;
        for (int season = 1; season <= seasons; season++) {
            JsonArray urls = new JsonArray();
            for (int n = 1; n <= episodes; n++) {
                // nid runs on across seasons: with 2 seasons of 10 episodes, season 2 holds nids
                // 11..20.
                nid++;
                String mediaId = "s" + vodId + "e" + nid;
                // "free" is checked against n, the position within the season, so each season
                // opens its first "free" episodes. Any other episode opens once its nid is in the
                // device's unlocked set.
                boolean open = n <= s.get("free").getAsInt() || last != null && last.unlocked.contains(nid);
                urls.add(obj("url", parse ? baseUrl + "play/" + mediaId + ".html" : baseUrl + "media/" + mediaId + "/index.m3u8",
                        "nid", nid, "isJs", open, "isXz", false));
            }
            JsonArray parse2 = new JsonArray();
            if (parse) {
                // parse2 bases come from the second entry of play_sources, split on commas, and
                // only for shorts marked "parse".
                for (String base : str(seed.getAsJsonArray("play_sources").get(1).getAsJsonObject(), "parse2").split(",")) {
                    parse2.add(base);
                }
            }
            playList.add(obj("urls", urls, "url_count", episodes, "player_info", obj("parse2", parse2)));
        }
        JsonObject bean = obj("vod_id", String.valueOf(vodId), "vod_name", str(s, "vod_name"), "vod_pic", shortPic(s),
                "nid", last != null ? last.nid : 0, "vod_play_list", playList);
        String[] envelope = crypto.encryptEnvelope(bean.toString());
        return obj("random", envelope[0], "data", envelope[1]);
    }

    private JsonObject shortLog(StubServer.Request r) {
        String uni = r.param("uni_code");
        JsonObject s = shorts.get(r.intParam("vod_id", -1));
        int nid = r.intParam("nid", 0);
        int seasons = s != null && s.has("seasons") ? s.get("seasons").getAsInt() : 1;
        // nid must lie in 1..episodes × seasons, the same numbering shortDetail uses.
        if (uni.isEmpty() || s == null || nid < 1 || nid > s.get("episodes").getAsInt() * seasons) {
            return fail(0, "参数错误");
        }
        Map<Integer, ShortLog> watched = shortLogs.get(uni);
        if (watched == null) {
            watched = new LinkedHashMap<>();
            shortLogs.put(uni, watched);
        }
        ShortLog log = watched.get(s.get("vod_id").getAsInt());
        if (log == null) {
            log = new ShortLog(s.get("vod_id").getAsInt());
            watched.put(log.vodId, log);
        }
        // Records the latest episode and time, and unlocks that episode for the device.
        // shortDetail reads both.
        log.nid = nid;
        log.time = System.currentTimeMillis() / 1000;
        log.unlocked.add(nid);
        return ok(null, "成功");
    }

    private JsonObject shortSearch(StubServer.Request r) {
        String words = r.param("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shorts.values()) {
            if (!words.isEmpty() && str(s, "vod_name").contains(words)) {
                list.add(obj("vod_id", s.get("vod_id").getAsString(), "vod_pic", shortPic(s), "vod_name", str(s, "vod_name"),
                        "vod_actor", "", "vod_remarks", "全" + s.get("episodes").getAsInt() + "集", "vod_year", "",
                        "type_name", str(s, "category"), "vod_area", "", "vod_score", "", "vod_class", str(s, "category")));
            }
        }
        return listResult(list, 1, list.size());
    }

    // --- play-url parsing, media, images -----------------------------------------------------

    /**
     * The parse service: takes the "url" field (a play page of this server), answers Base64 of the
     * JSON {code 200, msg, random, url} whose url is the media playlist in the envelope scheme.
     */
    private StubServer.Reply parse(StubServer.Request r) {
        String page = r.param("url");
        JsonObject answer;
        // Only an address starting with baseUrl can match. It becomes a path, so
        // "<base>play/v3e1.html" is tested as "/play/v3e1.html".
        Matcher m = PLAY_PAGE.matcher(page.startsWith(baseUrl) ? "/" + page.substring(baseUrl.length()) : "");
        if (m.matches() && knownMedia(m.group(1)) && !parseRefused(m.group(1))) {
            String[] envelope = crypto.encryptEnvelope(baseUrl + "media/" + m.group(1) + "/index.m3u8");
            answer = obj("code", 200, "msg", "解析成功", "random", envelope[0], "url", envelope[1]);
        } else {
            // A failed parse still gets HTTP 200; only the JSON code (404) inside the Base64 body
            // tells it apart.
            answer = obj("code", 404, "msg", "解析失败", "random", "", "url", "");
        }
        // The JSON is sent as Base64 text.
        String body = java.util.Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8));
        return new StubServer.Reply(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The parse service can't read the play pages of a vod marked "parse_refused". */
    private boolean parseRefused(String mediaId) {
        JsonObject vod = vodOf(mediaId);
        // Only v<vod>e<n> ids can be refused, because vodOf matches nothing else.
        return vod != null && vod.has("parse_refused") && vod.get("parse_refused").getAsBoolean();
    }

    private StubServer.Reply media(String id, String segment) {
        if (!knownMedia(id)) {
            return null;
        }
        // Ids starting with "live" get a playlist built from startMillis and accept any segment
        // index. Other media stop at their segment count.
        boolean live = id.startsWith("live");
        if (segment == null) {
            String playlist = live ? Media.livePlaylist(startMillis) : Media.vodPlaylist(vodSegments(id));
            return new StubServer.Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        long index = Long.parseLong(segment);
        if (!live && index >= vodSegments(id)) {
            return null;
        }
        return new StubServer.Reply(200, "video/mp2t", Media.segment(index));
    }

    /** Segments of an episode: a vod's "episode_seconds" long, else Media.VOD_SEGMENTS. */
    private int vodSegments(String id) {
        JsonObject vod = vodOf(id);
        // Integer division drops a partial segment. If SEGMENT_SECONDS were 10, 95 seconds would
        // give 9 segments. Shorts never match vodOf, so they always get VOD_SEGMENTS.
        return vod != null && vod.has("episode_seconds") ? vod.get("episode_seconds").getAsInt() / Media.SEGMENT_SECONDS : Media.VOD_SEGMENTS;
    }

    /** The vod of a media id v<vod>e<episode>, else null. */
    private JsonObject vodOf(String mediaId) {
        Matcher m = Pattern.compile("v(\\d+)e\\d+").matcher(mediaId);
        return m.matches() ? vods.get(Integer.parseInt(m.group(1))) : null;
    }

    /** Media ids: v<vod>e<episode>, s<short>e<episode>, and the live channels' ids. */
    private boolean knownMedia(String id) {
        Matcher m = Pattern.compile("([vs])(\\d+)e(\\d+)").matcher(id);
        if (m.matches()) {
            int n = Integer.parseInt(m.group(3));
            JsonObject item = (m.group(1).equals("v") ? vods : shorts).get(Integer.parseInt(m.group(2)));
            // An item with seasons counts episodes × seasons, matching the continuous nid
            // numbering of shortDetail.
            int count = item == null ? 0 : item.get("episodes").getAsInt() * (item.has("seasons") ? item.get("seasons").getAsInt() : 1);
            return n >= 1 && n <= count;
        }
        for (JsonElement e : seed.getAsJsonArray("live")) {
            for (JsonElement u : e.getAsJsonObject().getAsJsonArray("urls")) {
                // A live id is known only when the seed's live list holds exactly this server's
                // playlist address for it.
                if (u.getAsString().equals(baseUrl + "media/" + id + "/index.m3u8")) {
                    return true;
                }
            }
        }
        return false;
    }

    private StubServer.Reply image(String name) {
        // Names are limited to lowercase letters, digits and underscores; anything else gives
        // null.
        if (!name.matches("[a-z0-9_]+")) {
            return null;
        }
        int width = 120;
        int height = 160;
        // Default 120×160. slide and screen images are 320 wide, avatar and app images are
        // 120×120, and live images are 160×90.
        if (name.startsWith("slide") || name.startsWith("screen")) {
            width = 320;
        } else if (name.startsWith("avatar") || name.startsWith("app")) {
            height = 120;
        } else if (name.startsWith("live")) {
            width = 160;
            height = 90;
        }
        return new StubServer.Reply(200, "image/png", Media.png(name, width, height));
    }

    // --- helpers -----------------------------------------------------------------------------

    private JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    private Integer userOf(StubServer.Request r) {
        Integer id = tokens.get(r.param("token"));
        // A token whose user was removed counts as no login, so it yields null like an unknown
        // token.
        return id != null && users.containsKey(id) ? id : null;
    }

    private String newToken(int userId) {
        // The user's older tokens go first, so each login leaves exactly one valid token.
        tokens.values().removeIf(id -> id == userId);
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each of the 16 random bytes becomes two hex digits, making a 32-character token.
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
        }
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            // Linear scan; the first user with the phone wins.
            if (str(u, "user_phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject loginData(JsonObject user, String token, int followStatus) {
        int id = user.get("user_id").getAsInt();
        int upNum = 0;
        for (Up u : ups) {
            Comment c = comment(u.commentId);
            // up_num counts every like on the user's comments, including the user's own.
            upNum += c != null && c.userId == id ? 1 : 0;
        }
        int followNum = 0;
        int fansNum = 0;
        for (Follow f : follows) {
            followNum += f.userId == id ? 1 : 0;
            fansNum += f.followId == id ? 1 : 0;
        }
        String phone = str(user, "user_phone");
        // When no token is sent, the phone is masked: the first three and last four digits are
        // kept, with "****" between.
        return obj("token", token, "user_id", id, "user_phone", token.isEmpty() ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "user_nick_name", str(user, "user_nick_name"), "user_portrait", str(user, "user_portrait"),
                "user_sex", str(user, "user_sex"), "user_sign", str(user, "user_sign"), "user_birthday", str(user, "user_birthday"),
                "user_province", str(user, "user_province"), "user_city", str(user, "user_city"),
                "follow_status", followStatus, "up_num", upNum, "follow_num", followNum, "fans_num", fansNum,
                "point", user.get("point").getAsInt());
    }

    private boolean following(int userId, int target) {
        for (Follow f : follows) {
            if (f.userId == userId && f.followId == target) {
                return true;
            }
        }
        return false;
    }

    private Log findLog(int uid, int type, int rid) {
        for (Log l : logs) {
            if (l.userId == uid && l.type == type && l.rid == rid) {
                return l;
            }
        }
        return null;
    }

    private Comment comment(int id) {
        // Linear scan by id; gives null for 0 and for unknown ids.
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private int upCount(int commentId) {
        int n = 0;
        for (Up u : ups) {
            n += u.commentId == commentId ? 1 : 0;
        }
        return n;
    }

    private int replyCount(int commentId) {
        int n = 0;
        for (Comment c : comments) {
            // Counts direct children only.
            n += c.parentId == commentId ? 1 : 0;
        }
        return n;
    }

    private boolean hidden(int uid, int id) {
        Set<Integer> set = hiddenMessages.get(uid);
        return set != null && set.contains(id);
    }

    private boolean read(int uid, int id) {
        Set<Integer> set = readNotices.get(uid);
        return set != null && set.contains(id);
    }

    private long seen(int uid, String kind) {
        Long time = lastSeen.get(uid + ":" + kind);
        return time == null ? 0 : time;
    }

    private static Set<Integer> readSet(Map<Integer, Set<Integer>> map, int uid) {
        Set<Integer> set = map.get(uid);
        if (set == null) {
            // Creates the user's set on first use. Both hiddenMessages and readNotices go through
            // here.
            set = new HashSet<>();
            map.put(uid, set);
        }
        return set;
    }

    /** Downloads the device recorded today. */
    synchronized int downloadsToday(String uni) {
        return dailyUse(uni)[0];
    }

    /** The device's use today: downloads, ad-earned downloads. */
    private int[] dailyUse(String uni) {
        // The day comes from the JVM's default calendar. Keys for earlier days are never removed.
        String key = uni + ":" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int[] use = dailyUse.get(key);
        if (use == null) {
            use = new int[2];
            dailyUse.put(key, use);
        }
        return use;
    }

    private JsonObject typeById(int typeId) {
        // Gives null for an unknown type; str() then reads any field of it as "".
        for (JsonObject t : types) {
            if (t.get("type_id").getAsInt() == typeId) {
                return t;
            }
        }
        return null;
    }

    private int avatarCount() {
        return seed.get("avatars").getAsInt();
    }

    private String avatarUrl(int n) {
        return baseUrl + "img/avatar_" + n + ".png";
    }

    private String vodPic(JsonObject vod) {
        return baseUrl + "img/vod_" + vod.get("vod_id").getAsInt() + ".png";
    }

    private String shortPic(JsonObject s) {
        return baseUrl + "img/short_" + s.get("vod_id").getAsInt() + ".png";
    }

    private long ago(JsonObject o) {
        // Seed "ago" is in minutes; the result is epoch seconds before startMillis.
        return startMillis / 1000 - o.get("ago").getAsLong() * 60;
    }

    private static boolean filter(JsonObject vod, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals("全部") || Arrays.asList(str(vod, field).split(",")).contains(wanted);
    }

    private static <T extends Timed> List<T> sorted(List<T> in, boolean newestFirst) {
        List<T> list = new ArrayList<>(in);
        // Copies before sorting, so the source list keeps its order. The sort is stable, so equal
        // times keep insertion order.
        list.sort(Comparator.comparing((T t) -> newestFirst ? -t.time() : t.time()));
        return list;
    }

    private static <T> List<T> page(List<T> in, int page, int size) {
        // Gives a subList view. A page past the end starts at size and yields an empty list; page
        // 3 of 45 items by 20 gives items 40..44.
        int from = Math.min(in.size(), (page - 1) * size);
        return in.subList(from, Math.min(in.size(), from + size));
    }

    private static Set<Integer> idSet(String ids) {
        Set<Integer> set = new HashSet<>();
        for (String id : ids.split(",")) {
            // Non-numbers become -1 and are dropped along with 0 and negatives: "3, 5,x,-1" gives
            // {3, 5}.
            int n = parseInt(id.trim());
            if (n > 0) {
                set.add(n);
            }
        }
        return set;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Compares "v1.2.3"-style versions number by number. */
    static int compareVersions(String a, String b) {
        // Everything except digits and dots is stripped, so "v1.2.3" compares as "1.2.3".
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0 and an empty part as 0 too, so "1.2" equals "1.2.0" and
            // "1.10" is newer than "1.9".
            int p = i < x.length ? Math.max(0, parseInt(x[i])) : 0;
            int q = i < y.length ? Math.max(0, parseInt(y[i])) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Gives "" for a null object, a missing key or a JSON null. A key holding an array or
        // object would make getAsString throw.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String opt(JsonObject o, String key) {
        return str(o, key);
    }

    private static JsonObject ok(JsonElement data, String msg) {
        // random is always empty here. data is left out entirely when null, rather than sent as
        // null.
        JsonObject o = obj("code", 1, "msg", msg, "random", "");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg, "random", "");
    }

    private static JsonObject listResult(List<JsonObject> list, int page, int total) {
        // With no page size, the size is the total (at least 1), so pagecount comes out as 1.
        return listResult(list, page, total, Math.max(1, total), "成功");
    }

    private static JsonObject listResult(List<JsonObject> list, int page, int total, int pageSize) {
        return listResult(list, page, total, pageSize, "成功");
    }

    private static JsonObject listResult(List<JsonObject> list, int page, int total, String msg) {
        return listResult(list, page, total, Math.max(1, total), msg);
    }

    private static JsonObject listResult(List<JsonObject> list, int page, int total, int pageSize, String msg) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        // pagecount is ceil(total / pageSize), at least 1: 45 items by 20 give 3.
        return obj("code", 1, "msg", msg, "total", total, "pagecount", Math.max(1, (total + pageSize - 1) / pageSize),
                "page", page, "list", array);
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        // Arguments alternate key, value, so there must be an even number of them, each key a
        // String.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            JsonElement e;
            // A null value becomes JSON null. Numbers and booleans stay typed; anything else is
            // sent as its toString().
            if (v == null) {
                e = JsonNull.INSTANCE;
            } else if (v instanceof JsonElement) {
                e = (JsonElement) v;
            } else if (v instanceof Number) {
                e = new JsonPrimitive((Number) v);
            } else if (v instanceof Boolean) {
                e = new JsonPrimitive((Boolean) v);
            } else {
                e = new JsonPrimitive(v.toString());
            }
            o.add((String) pairs[i], e);
        }
        return o;
    }

    // --- records -----------------------------------------------------------------------------

    private interface Timed {
        long time();
    }

    private static final class Comment implements Timed {
        final int id;
        final int vodId;
        final int userId;
        final String content;
        final long time;
        /**
         * parentId is 0 for a top-level comment. replyToId is 0 there too, and otherwise names the
         * comment it answers, which may be deeper than the parent.
         */
        int parentId;
        int replyToId;

        Comment(int id, int vodId, int userId, String content, long time) {
            this.id = id;
            this.vodId = vodId;
            this.userId = userId;
            this.content = content;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    private static final class Up implements Timed {
        final int id;
        final int commentId;
        final int userId;
        final long time;

        Up(int id, int commentId, int userId, long time) {
            this.id = id;
            this.commentId = commentId;
            this.userId = userId;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    private static final class Follow implements Timed {
        final int id;
        final int userId;
        final int followId;
        final long time;

        Follow(int id, int userId, int followId, long time) {
            this.id = id;
            this.userId = userId;
            this.followId = followId;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    /**
     * type tells a favourite (LOG_FAVORITE) from other kinds, rid is the video id, and mid is the
     * module.
     */
    private static final class Log implements Timed {
        final int id;
        final int userId;
        final int type;
        final int rid;
        final int mid;
        final long time;

        Log(int id, int userId, int type, int rid, int mid, long time) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.rid = rid;
            this.mid = mid;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    /**
     * vTime is the position in the video that danmu/list filters and sorts by. userId is 0 for
     * seeded entries.
     */
    private static final class Danmu {
        final int vodId;
        final int series;
        final String content;
        final long vTime;
        final int userId;

        Danmu(int vodId, int series, String content, long vTime, int userId) {
            this.vodId = vodId;
            this.series = series;
            this.content = content;
            this.vTime = vTime;
            this.userId = userId;
        }
    }

    private static final class Notice implements Timed {
        final int id;
        final String title;
        final String content;
        final long time;

        Notice(int id, String title, String content, long time) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    private static final class Note implements Timed {
        final int userId;
        final String content;
        final int typeId;
        final long time;
        String reply = "";
        /**
         * replyTime is 0 while there is no reply.
         */
        long replyTime;

        Note(int userId, String content, int typeId, long time) {
            this.userId = userId;
            this.content = content;
            this.typeId = typeId;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    private static final class Vlog implements Timed {
        final int id;
        final int userId;
        final String uniCode;
        final int vodId;
        final int source;
        /**
         * num is the zero-based episode index; vodCategory shows num + 1.
         */
        final int num;
        final int viewSecond;
        final double percent;
        final long time;

        Vlog(int id, int userId, String uniCode, int vodId, int source, int num, int viewSecond, double percent, long time) {
            this.id = id;
            this.userId = userId;
            this.uniCode = uniCode;
            this.vodId = vodId;
            this.source = source;
            this.num = num;
            this.viewSecond = viewSecond;
            this.percent = percent;
            this.time = time;
        }

        public long time() {
            return time;
        }
    }

    private static final class ShortLog {
        final int vodId;
        int nid;
        long time;
        /**
         * Episode nids this device has opened. shortDetail treats them as unlocked beyond the free
         * ones.
         */
        final Set<Integer> unlocked = new HashSet<>();

        ShortLog(int vodId) {
            this.vodId = vodId;
        }
    }
}
