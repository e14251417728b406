/*
 * Click listener that does nothing, shared through one static instance.
 */
package app.ui.user.home.listeners;

import android.view.View;

// 空实现的OnClickListener单例类
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * It holds no state, so one instance can serve every caller.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        // 空实现
    }
}
