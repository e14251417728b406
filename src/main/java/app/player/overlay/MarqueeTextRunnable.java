/*
 * Puts text into the owner's marqueeText view; the text must be non-null because its length is
 * read, so "Hello" stays still while an 11-character text scrolls.
 */
package app.player.overlay;

public final class MarqueeTextRunnable implements Runnable {
    public final ControlOverlay owner;
    public final String text;

    public MarqueeTextRunnable(ControlOverlay owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        ControlOverlay owner = this.owner;
        String text = this.text;
        owner.marqueeText.setText(text);
        if (text.length() > 10) {
            // Text longer than 10 characters is run as a marquee
            owner.marqueeText.startScroll();
        }
    }
}
