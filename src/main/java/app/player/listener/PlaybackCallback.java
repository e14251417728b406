package app.player.listener;

/**
 * 全屏“更多”弹窗的操作回调
 */
public interface PlaybackCallback {
    /** 倍速下标（0=3.0x … 4=1.0x） */
    void onProgress(int speedIndex);

    /** 画面比例下标 */
    void onSeek(int ratioIndex);

    /** 跳过片头（headSelected）或片尾的秒数 */
    void onSelectionChanged(boolean headSelected, int seconds);

    /** 缓存 */
    void onStop();

    /** 收藏 */
    void onStart();

    /** 催更新 */
    void onReset();

    /** 小窗播放 */
    void onComplete();

    /** 投屏 */
    void onPause();
}
