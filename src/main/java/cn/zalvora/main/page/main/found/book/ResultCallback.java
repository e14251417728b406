/*
 * Reports a failure through onError, or a result object plus an int through onFinish.
 */
package cn.zalvora.main.page.main.found.book;

public interface ResultCallback {
    void onError(Exception exc);

    void onFinish(Object obj, int i);
}
