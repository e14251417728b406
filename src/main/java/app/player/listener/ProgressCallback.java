package app.player.listener;

/**
 * 列表弹窗（选集、播放源、倍速）选中一项时回调它的下标
 */
public interface ProgressCallback {
    void onProgressChanged(int index);
}
