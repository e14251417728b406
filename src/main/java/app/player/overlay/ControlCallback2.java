package app.player.overlay;

/**
 * Declares no methods; implementers take on no obligations from it.
 */
public interface ControlCallback2 {
}
