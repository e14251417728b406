/*
 * Notified with the new title string when a title changes.
 */
package app.player.overlay;

public interface TitleListener {
    void onTitleChanged(String title);
}
