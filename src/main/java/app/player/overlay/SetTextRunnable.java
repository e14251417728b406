/*
 * Runnable that writes the text captured at construction into the owner's titleText view each time
 * it runs.
 */
package app.player.overlay;

public final class SetTextRunnable implements Runnable {
    public final ControlOverlay owner;
    public final String text;

    public SetTextRunnable(ControlOverlay owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        ControlOverlay owner = this.owner;
        String text = this.text;
        owner.titleText.setText(text);
    }
}
