/*
 * Coroutine body that opens a comic found by search. It marks the clicked Book as a comic and
 * looks it up in the local book database by name, author and source. If a row already exists, it
 * refreshes that row's chapter, newest-chapter and image URLs, saves it and opens the comic detail
 * screen with it. Otherwise it inserts the book, reads it back and opens the detail screen with
 * the stored row. SearchResultFragment launches it on the IO dispatcher when the search type is 3.
 */
package cn.zalvora.main.page.search;

import cn.zalvora.main.page.main.found.book.book_dp.BookManager;
import cn.zalvora.main.page.main.found.book.book_dp.dao.BookDao;
import cn.zalvora.main.page.main.found.book.comics.ComicsInfoActivity;
import cn.zalvora.main.page.search.searchmanager.Book;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "cn.zalvora.main.page.search.SearchResultFragment$onBookClickListener$1$onClick$1",
        f = "SearchResultFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ComicBookClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Typed as Object, but invokeSuspend casts it to Book.
    public final Object data;
    public final SearchResultFragment fragment;
    public ComicBookClickCoroutine(Object data, SearchResultFragment fragment, Continuation completion) {
        super(2, completion);
        this.data = data;
        this.fragment = fragment;
    }

    // The argument value is ignored; the new instance carries the same book and fragment and binds
    // only to the given completion.
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new ComicBookClickCoroutine(this.data, this.fragment,completion));
    }


    public Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create and runs its body at once, passing
        // Unit as the resume result.
        return ((ComicBookClickCoroutine) (Continuation) this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Book b = (Book) data;
        b .setNovel(false);
        BookDao dao = BookManager.INSTANCE.getDb().bookDao();
        // Name, author and source together serve as the lookup key, so a repeat click on the same
        // title finds the saved row.
        Book bl = dao.get(b .getName(), b .getAuthor(), b .getSource());
        if (bl != null) {
            // Only these three URL fields are overwritten; every other field of the saved row
            // keeps its stored value.
            bl.setChapterUrl(b .getChapterUrl());
            bl.setNewestChapterUrl(b .getNewestChapterUrl());
            bl.setImgUrl(b .getImgUrl());
            dao.update(bl);
            ComicsInfoActivity.Companion.start(fragment.getMContext(), bl);
        } else {
            dao.insert(b );
            // The book is read back after insert so the detail screen receives the stored row
            // rather than the search result object.
            ComicsInfoActivity.Companion.start(fragment.getMContext(), dao.get(b .getName(), b .getAuthor(), b .getSource()));
        }
        return Unit.INSTANCE;
    }
}
