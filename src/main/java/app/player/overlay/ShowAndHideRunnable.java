package app.player.overlay;

public final class ShowAndHideRunnable implements Runnable {
    public final ControlOverlay owner;

    public ShowAndHideRunnable(ControlOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ControlOverlay owner = this.owner;
        // Shows first, so hide() always sees the showing state and hides every component.
        owner.show();
        owner.hide();
    }
}
