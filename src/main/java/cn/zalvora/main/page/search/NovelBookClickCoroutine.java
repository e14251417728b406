/*
 * Coroutine body that opens a novel found by search. It marks the clicked Book as a novel, looks
 * it up in the book database by name, author and source, and opens the novel detail screen. If a
 * row already exists, that row is used unchanged. Otherwise the book is inserted first and then
 * read back. SearchResultFragment launches it on the IO dispatcher when the search type is 2.
 */
package cn.zalvora.main.page.search;

import cn.zalvora.main.page.main.found.book.book_dp.BookManager;
import cn.zalvora.main.page.main.found.book.book_dp.dao.BookDao;
import cn.zalvora.main.page.main.found.book.novel.NovelInfoActivity;
import cn.zalvora.main.page.search.searchmanager.Book;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "cn.zalvora.main.page.search.SearchResultFragment$onBookClickListener$1$onClick$2",
        f = "SearchResultFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NovelBookClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Object data;
    public final SearchResultFragment fragment;
    public NovelBookClickCoroutine(Object data, SearchResultFragment fragment, Continuation<? super NovelBookClickCoroutine> completion) {
        super(2, (Continuation) completion);
        this.data = data;
        this.fragment = fragment;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is unused; the copy shares this instance's book and fragment and
        // binds only to the new completion.
        return (Continuation<Unit>)(Continuation)(new NovelBookClickCoroutine(this.data, this.fragment,(Continuation) completion));
    }

    @Override
    public Object invoke(Object scope,Object continuation) {
        // Runs the body of a fresh instance with Unit as the resume result.
        return ((NovelBookClickCoroutine) (Continuation) this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Book b = (Book) data;
        // Set before lookup and insert, so a newly inserted row is stored as a novel.
        b .setNovel(true);
        BookDao dao = BookManager.INSTANCE.getDb().bookDao();
        Book existing = dao.get(b .getName(), b .getAuthor(), b .getSource());
        // Unlike the comic path, an existing row's URLs are not refreshed from the search result.
        if (existing != null) {
            NovelInfoActivity.Companion.start(fragment.getMContext(), existing);
        } else {
            dao.insert(b );
            // Reading the book back after insert hands the detail screen the stored row rather
            // than the search result object.
            NovelInfoActivity.Companion.start(fragment.getMContext(), dao.get(b .getName(), b .getAuthor(), b .getSource()));
        }
        return Unit.INSTANCE;
    }
}
