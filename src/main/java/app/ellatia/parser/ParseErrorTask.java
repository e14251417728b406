/*
 * Main-thread step that reports a failed parse to the view's callback. It then releases the view,
 * dropping its timeout and any other queued result.
 */
package app.ellatia.parser;

import kotlin.jvm.internal.Intrinsics;

public final class ParseErrorTask implements Runnable {
    public final WebParserView owner;

    public ParseErrorTask(WebParserView webParserView) {
        this.owner =  webParserView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebParserView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ParseCallback callback = owner.callback;
        Intrinsics.checkNotNull(callback);
        callback.onError();
        owner.release();
    }
}
