package app.player.overlay;

public final class ShowAndHideRunnable implements Runnable {
    public final ControlOverlay owner;

    public ShowAndHideRunnable(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ControlOverlay owner = this.owner;
        // Marks the overlay as showing first, so hide() always sees the showing state.
        owner.mShowing = true;
        owner.hide();
    }
}
