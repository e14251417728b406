/*
 * Main-thread step that delivers a found play address to the view's callback. It then releases the
 * view, which cancels the pending timeout and nulls the callback, so later results from the same
 * view are dropped.
 */
package app.ellatia.parser;

import kotlin.jvm.internal.Intrinsics;

public final class ParseSuccessTask implements Runnable {
    public final WebParserView owner;
    public final String url;

    public ParseSuccessTask(WebParserView webParserView, String playUrl) {
        this.owner =  webParserView;
        this.url = playUrl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebParserView owner = this.owner;
        String url = this.url;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ParseCallback callback = owner.callback;
        Intrinsics.checkNotNull(callback);
        Intrinsics.checkNotNull(url);
        callback.onSuccess(url);
        owner.release();
    }
}
