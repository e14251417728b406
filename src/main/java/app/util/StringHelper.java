/*
 * Static helpers, mostly one-line string building, with no shared state and no calls between them.
 * The string methods join their arguments in the order written. The StringBuilder methods add to
 * the caller's builder, which keeps the new text, and many return its whole contents rather than
 * only the added part. A few helpers bundle other chores into one call: ad slot builders, logging,
 * saving then reading a preference, Intent setup, JSON parsing and null checks.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.pip.PipManager;

import com.zalvora.video.PlayerActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.CommentBean;
import com.welvovel.base.bean.LoginDataBean;
import com.kwad.sdk.commercial.b_2;
import com.kwad.sdk.core.e.c_2;
import com.umeng.commonsdk.debug.UMLogUtils;

import app.common.DisplayUtils;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StringHelper {
    /**
     * Nulls become the text "null" through string concatenation; for example, concat("a", null,
     * "c") gives "anullc". The same holds for the other + and append based helpers.
     */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The url goes through UMLogUtils.makeUrl before it is appended, and the return includes
     * anything the builder already held.
     */
    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    /**
     * Example: a builder holding "x" with value 12 and suffix '%' ends as "x12%", and that string
     * is returned.
     */
    public static String appendIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String prefix, char suffix) {
        builder.append(prefix);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringChars(StringBuilder builder, String prefix, char mid, char suffix) {
        builder.append(prefix);
        builder.append(mid);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only the code ID is set; callers chain further settings on the returned builder.
     */
    public static AdSlot.Builder adSlotBuilder(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId);
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder builderOfChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * capacity only sizes the starting buffer and does not cap the length; a negative capacity
     * throws NegativeArraySizeException. The same applies to the other capacity parameters below.
     */
    public static StringBuilder builderWithCapacity(int capacity, String initial) {
        return new StringBuilder(capacity).append(initial);
    }

    public static StringBuilder builderWithCapacityFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder builderOf(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder builderOfStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOfMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * new StringBuilder(String) throws NullPointerException on a null prefix, whereas append
     * writes "null"; the same holds wherever a builder is seeded from a string.
     */
    public static StringBuilder builderFrom(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix);
    }

    public static StringBuilder builderConcat2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The args array is logged at error level through LogUtils before the builder is created.
     */
    public static AdSlot.Builder buildAdSlotSized(Object[] args, String codeId, int wPx, int hPx, float ew, float eh) {
        LogUtils.e(args);
        return new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(wPx, hPx).setExpressViewAcceptedSize(ew, eh);
    }

    public static StringBuilder builderCopyConcat3(String seed, String a, String b) {
        return new StringBuilder(seed).append(a).append(b);
    }

    public static StringBuilder builderConcat3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Integer.toHexString reads the value as unsigned, so 255 gives "ff" and -1 gives "ffffffff".
     * The builder's whole contents are then passed to c_2.d with the tag.
     */
    public static void logHex(int value, StringBuilder builder, String tag) {
        builder.append(Integer.toHexString(value));
        c_2.d(tag, builder.toString());
    }

    /**
     * The parameter list interleaves values and keys, but each value pairs with the key of the
     * same number, v1 with k1 through v4 with k4. The ints are boxed, and a repeated key keeps the
     * later value.
     */
    public static void putAll4(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    /**
     * Besides setting the extra, this hides and then releases the PipManager instance, in that
     * order; it does not start the Intent.
     */
    public static void putExtraAndTrack(Intent intent, String key, String value) {
        intent.putExtra(key, value);
        PipManager.getInstance().hidePip();
        PipManager.getInstance().release();
    }

    /**
     * This logs through ExoPlayer's Log wrapper, not android.util.Log as logError does.
     */
    public static void logWarn(String msg, int value, String tag) {
        Log.w(tag, msg + value);
    }

    /**
     * Maps va linearly; for example, va 15, min 10, scale 2 and offset 1 give (15 - 10) * 2 + 1 =
     * 11.
     */
    public static float scaleOffset(float va, float min, float scale, float offset) {
        return (va - min) * scale + offset;
    }

    public static void logError(String msg, Exception e, String tag) {
        android.util.Log.e(tag, msg + e);
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as length 4 and
     * lengthPlus(null, 1) returns 5.
     */
    public static int lengthPlus(String text, int add) {
        return String.valueOf(text).length() + add;
    }

    /**
     * Example: "Ep", 3 and '>' show "Ep3>", and a null value shows as "null".
     */
    public static void setTextConcat(String prefix, Integer value, char suffix, TextView view) {
        view.setText(prefix + value + suffix);
    }

    /**
     * The bean is saved as Gson JSON under saveKey before readKey is read. The read goes through
     * BaseApp.getInstance() with readArg, not through ctx.
     */
    public static Object saveLoginAndFetch(LoginDataBean it, BaseApp ctx, String saveKey, String saveArg, int saveMode, String readKey, String readArg, String readArg2, int readMode) {
        Object result;
        DisplayUtils.savePreference(ctx, saveKey, new Gson().toJson(it));
        result = DisplayUtils.getPreference(BaseApp.getInstance(), readKey, readArg);
        return result;
    }

    public static void logConcat(String msg, String suffix, String tag) {
        c_2.d(tag, new StringBuilder(msg).append(suffix).toString());
    }

    /**
     * Gson returns null for null or empty json and throws JsonSyntaxException on malformed input.
     */
    public static Object fromJson2(String json, Class<?> cls) {
        return new Gson().fromJson(json, cls);
    }

    public static void logBool(String prefix, boolean value, String tag) {
        c_2.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static String concatBuilderFour(int capacity, String seed, String sep, String tail) {
        return new StringBuilder(capacity).append(seed).append(sep).append(tail).toString();
    }

    /**
     * Targets className inside the app's own package, adds one boolean extra and replaces any
     * existing flags, because setFlags overwrites rather than adds. The app instance is returned
     * for the caller to use.
     */
    public static BaseApp setClassExtraFlags(Intent intent, String className, String key, boolean flag, int flags) {
        intent.setClassName(BaseApp.getInstance(), className);
        intent.putExtra(key, flag);
        intent.setFlags(flags);
        return BaseApp.getInstance();
    }

    public static String concatFour(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }

    public static void appendAll(StringBuilder builder, String a, char b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    /**
     * A null adapter or layout manager prints as "null".
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder builder) {
        // RecyclerView's own label, built from its public getters (exceptionLabel() is package-private).
        builder.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
        return builder.toString();
    }

    public static void appendThree2(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    /**
     * The simple name is written twice; for example, String with a "<" and b ">" appends
     * "String<String>".
     */
    public static String appendSimpleNames(Class<?> cls, StringBuilder builder, String a, String b) {
        builder.append(cls.getSimpleName());
        builder.append(a);
        builder.append(cls.getSimpleName());
        builder.append(b);
        return builder.toString();
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static String concatInt(String prefix, int suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    /**
     * Throws if subject or flag is null, naming m or msg in the message; otherwise it unboxes
     * flag.
     */
    public static boolean checkNonNull(PlayerActivity subject, String m, Boolean flag, String msg) {
        Intrinsics.checkNotNullParameter(subject, m);
        Intrinsics.checkNotNullExpressionValue(flag, msg);
        return flag.booleanValue();
    }

    public static String concatIntPlain(String prefix, int suffix) {
        return prefix + suffix;
    }

    /**
     * new File throws NullPointerException on a null path, and a relative path resolves against
     * the process's working directory.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Takes input from index prefix up to input.length() + base, so base must be zero or negative.
     * For example, "abcdef" with base -1 and prefix 2 gives "cde", while a positive base throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringFrom(String input, int base, int prefix) {
        return input.substring(prefix, base + input.length());
    }

    public static b_2 buildRequest(String codeId, double expectedPrice, String bidJson, String nonce) {
        return b_2.zQ().cl(codeId).i(expectedPrice).L(bidJson, nonce);
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Throws when the LiveData holds null, which includes before any value has been set.
     */
    public static Object requireLiveValue(MutableLiveData live, String msg) {
        Object v = live.getValue();
        Intrinsics.checkNotNull(v);
        Intrinsics.checkNotNullExpressionValue(v, msg);
        return v;
    }

    /**
     * int arithmetic wraps on overflow instead of failing. For example, "a" has hashCode 97, so
     * hashMix("a", 3, 2) gives (97 + 3) * 2 = 200.
     */
    public static int hashMix(String text, int add, int mul) {
        return (text.hashCode() + add) * mul;
    }

    /**
     * Throws when the comment has no sub list, and IndexOutOfBoundsException for an index outside
     * 0 to size - 1.
     */
    public static Object getSubComment(CommentBean comment, int index) {
        ArrayList<CommentBean> sub = comment.getSub();
        Intrinsics.checkNotNull(sub);
        return sub.get(index);
    }

    public static String concatWithInt(String a, int mid, String c) {
        return a + mid + c;
    }

    public static String concatWithTwoInts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatWithFiveParts(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    public static String concatUri(String a, Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatFile(String a, File b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatClass(String a, Class<?> b) {
        return a + b;
    }

    public static String concatException(String a, Exception b) {
        return a + b;
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    /**
     * fallback is parsed eagerly even when the key exists, so a non-numeric fallback always throws
     * NumberFormatException. optInt returns the parsed fallback when the key is missing or its
     * value cannot be read as a number.
     */
    public static int optIntParsed(String fallback, JSONObject holder, String key) {
        return holder.optInt(key, new Integer(fallback).intValue());
    }

    public static String builderAppend(String initial, String extra) {
        return new StringBuilder(initial).append(extra).toString();
    }

    /**
     * Example: "ab" and "cd" give "abcd", and a null side becomes "null".
     */
    public static String concatStrings(String a, String b) {
        return a + b;
    }
}
