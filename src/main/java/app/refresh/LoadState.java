/*
 * Load-more states; LoadMoreStateObserver chooses its action by ordinal, so declaration order
 * matters.
 */
package app.refresh;

public enum LoadState {
    LOADING,
    COMPLETED,
    ERROR,
    END
}
