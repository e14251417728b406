/*
 * Outcome of one parse attempt: a play address on success, or a bare error.
 */
package app.ellatia.parser;

public interface  ParseCallback {
    void onSuccess(String url);

    void onError();
}
