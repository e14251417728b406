/*
 * Picks a playable URL for an episode of one play source. With no parse bases, the episode's raw
 * URL goes straight to the listener. Otherwise a PlayUrlFetcher is created for the current base,
 * and its error callback calls startParsing again for the same episode, which moves on to the next
 * base. urlIndex and parseIndex carry this progress between calls, and each attempt first destroys
 * the previous fetcher. When no episode or base is left, the listener gets onError.
 */
package play.source;

import android.content.Context;
import android.text.TextUtils;

import app.playback.url.PlayCallback;
import app.playback.url.PlayUrlFetcher;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.VodBean;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放地址解析处理
 */
public final class PlaySourceParser {
    /**
     * May be null, and every use checks it, so after release all results and errors are dropped.
     */
    public PlayCallback listener;
    public final VodBean.PlayFromBean source;
    public List<PlayUrlFetcher> parsers;
    public List<String> parseUrls;
    public List<VodBean.UrlBean> urls;
    /**
     * -1 marks that no episode has started yet, so a first call with any index of 0 or more takes
     * the new-episode branch.
     */
    public int urlIndex;
    public int parseIndex;

    public final PlayUrlFetcher createParser(final int urlIndex) {
        String url = urls.get(urlIndex).getUrl();
        Intrinsics.checkNotNull(url);
        if (source.getFrom().equals("tkyun") || source.getFrom().equals("tkyun2")) {
            // tkyun 源无额外处理
        }
        LogUtils.d(url);
        Context context = BaseApp.getInstance().getApplicationContext();
        String baseUrl = parseUrls.get(parseIndex);
        PlayCallback callback = new PlayCallback() {
            /**
             * 提供链接
             */
            @Override
            public void onUrlReady(String url, int urlIndex) {
                Intrinsics.checkNotNullParameter(url, "url");
                if (listener != null) {
                    listener.onUrlReady(url, urlIndex);
                }
            }

            @Override
            public void onError() {
                LogUtils.d("ParserWebView", "onError");
                // Uses the field, not the parameter, so the retry targets the episode last
                // recorded and advances its base. For example, with bases [A, B] on episode 2:
                // when A fails, parseIndex becomes 1 and B is tried; when B fails, parseIndex
                // becomes 2, which is not below 2, so onError is reported.
                startParsing(PlaySourceParser.this.urlIndex);
            }
        };
        return new PlayUrlFetcher(context, baseUrl, url, urlIndex, callback);
    }

    public PlaySourceParser(VodBean.PlayFromBean mSourceBean) {
        Intrinsics.checkNotNullParameter(mSourceBean, "mSourceBean");
        parsers = new ArrayList<>();
        parseUrls = new ArrayList<>();
        urls = new ArrayList<>();
        urlIndex = -1;
        source = mSourceBean;
        List<VodBean.UrlBean> urlBeans = mSourceBean.getUrls();
        Intrinsics.checkNotNull(urlBeans);
        urls = new ArrayList<>(urlBeans);
        VodBean.PlayerInfoBean playerInfoBean = mSourceBean.getPlayer_info();
        String  pastUrl = playerInfoBean == null ? null : playerInfoBean.getParse2();
        // parse2 becomes the ordered list of parse bases tried one after another; a missing or empty value
        // leaves it empty.
        if (!TextUtils.isEmpty(pastUrl)) {
            if (pastUrl.contains(",")) {
                // The -1 limit keeps empty pieces and nothing is trimmed, so "a,,b," gives the
                // four bases "a", "", "b" and "".
                parseUrls.addAll(Arrays.asList(pastUrl.split(",", -1)));
            } else {
                parseUrls.add(pastUrl);
            }
        }
        this.urlIndex = -1;
        this.parseIndex = 0;
    }

    public final void release() {
        destroyParsers();
        listener = null;
    }

    public final void startParsing(int index) {
        // Any running fetcher is destroyed first, whichever outcome follows, including the error
        // paths.
        destroyParsers();
        if (index >= urls.size()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (index == urlIndex) {
            // Without parse bases there is nothing to retry on the same episode.
            if (parseUrls.isEmpty()) {
                if (listener != null) {
                    listener.onError();
                    return;
                }
                return;
            } else {
                parseIndex++;
                if (parseIndex >= parseUrls.size()) {
                    if (listener != null) {
                        listener.onError();
                        return;
                    }
                    return;
                }
            }
        } else {
            this.urlIndex = index;
            this.parseIndex = 0;
            // urlIndex is still recorded here, so a second call for this episode with no bases
            // reports onError.
            if (parseUrls.isEmpty()) {
                String url1 = urls.get(index).getUrl();
                if (source.getFrom().equals("tkyun") || source.getFrom().equals("tkyun2")) {
                    // tkyun 源无额外处理
                }
                if (listener == null) {
                    return;
                } else {
                    Intrinsics.checkNotNull(url1);
                    listener.onUrlReady(url1, index);
                    return;
                }
            }
        }

        // Reached only for a new episode that has bases, or for a retry that still has a base
        // left.
        parsers.add(createParser(index));
    }

    public final void destroyParsers() {
        for (PlayUrlFetcher parser : this.parsers) {
            parser.destroy();
        }
        this.parsers.clear();
    }
}
