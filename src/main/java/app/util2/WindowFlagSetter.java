package app.util2;

import android.app.Activity;

/**
 * Stateless, so the single INSTANCE is shared across every activity it receives.
 */
public final class WindowFlagSetter implements g.f.a.b.i_2.d_2 {
    public static final WindowFlagSetter INSTANCE = new WindowFlagSetter();

    @Override
    public final void a(Activity it) {
        // fullscreen
        it.getWindow().addFlags(1024);
    }
}
