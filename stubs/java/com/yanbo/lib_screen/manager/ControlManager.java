// Stand-in for lib_screen (com.yanbo.lib_screen, a DLNA module over Cling, not served here): the
// control point. It plays to the renderer ClingManager found on this machine, which keeps an
// AVTransport of its own: loading an item (its duration read from the item, or from the HLS playlist
// at its address), play, pause, seek and stop, with a play position that advances while playing and
// ends in STOPPED at the end of the media. Actions run on one background thread; their ControlCallback
// is called on the main thread. While the cast callback is on, the transport is read once a second
// and posted on EventBus as a ControlEvent.
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.utils.VMDate;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ControlManager {

    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    // UPnP AVTransport error codes
    private static final int TRANSITION_NOT_AVAILABLE = 701;
    private static final int ILLEGAL_SEEK_TARGET = 711;
    private static final int RESOURCE_NOT_FOUND = 716;

    private static ControlManager instance;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cast-control");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private volatile CastState state = CastState.STOPED;
    private ScheduledFuture<?> screenCastCallback;

    // The renderer's transport; touched on the executor thread only.
    private String transportState = "NO_MEDIA_PRESENT";
    private long durationSeconds;
    private long positionMillis;
    private long playingSinceNanos;

    public static synchronized ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    /** Loads the item on the chosen renderer and starts playing it from the beginning. */
    public void newPlayCast(final RemoteItem item, final ControlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceManager.getInstance().getCurrClingDevice() == null) {
                    error(callback, TRANSITION_NOT_AVAILABLE, "No renderer chosen");
                    return;
                }
                if (item == null || item.getUrl() == null) {
                    error(callback, RESOURCE_NOT_FOUND, "No item to play");
                    return;
                }
                transportState = "TRANSITIONING";
                positionMillis = 0;
                long duration = VMDate.fromTimeString(item.getDuration());
                if (duration == 0) {
                    try {
                        duration = playlistDuration(item.getUrl());
                    } catch (IOException | IllegalArgumentException e) {
                        transportState = "STOPPED";
                        durationSeconds = 0;
                        error(callback, RESOURCE_NOT_FOUND, String.valueOf(e.getMessage()));
                        return;
                    }
                }
                durationSeconds = duration;
                transportState = "PLAYING";
                playingSinceNanos = System.nanoTime();
                success(callback);
            }
        });
    }

    public void playCast(final ControlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!"PAUSED_PLAYBACK".equals(transportState) && !"STOPPED".equals(transportState)) {
                    error(callback, TRANSITION_NOT_AVAILABLE, "Cannot play in state " + transportState);
                    return;
                }
                transportState = "PLAYING";
                playingSinceNanos = System.nanoTime();
                success(callback);
            }
        });
    }

    public void pauseCast(final ControlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                updatePosition();
                if (!"PLAYING".equals(transportState)) {
                    error(callback, TRANSITION_NOT_AVAILABLE, "Cannot pause in state " + transportState);
                    return;
                }
                transportState = "PAUSED_PLAYBACK";
                success(callback);
            }
        });
    }

    public void stopCast(final ControlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if ("NO_MEDIA_PRESENT".equals(transportState)) {
                    error(callback, TRANSITION_NOT_AVAILABLE, "No media to stop");
                    return;
                }
                transportState = "STOPPED";
                positionMillis = 0;
                success(callback);
            }
        });
    }

    /** Seeks to a "H:MM:SS" position within the loaded item. */
    public void seekCast(final String target, final ControlCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if ("NO_MEDIA_PRESENT".equals(transportState)) {
                    error(callback, TRANSITION_NOT_AVAILABLE, "No media to seek");
                    return;
                }
                long seconds = VMDate.fromTimeString(target);
                if (durationSeconds > 0 && seconds > durationSeconds) {
                    error(callback, ILLEGAL_SEEK_TARGET, "Seek target " + target + " is past the end");
                    return;
                }
                positionMillis = seconds * 1000;
                playingSinceNanos = System.nanoTime();
                success(callback);
            }
        });
    }

    /** Starts reading the renderer's transport once a second, each reading posted as a ControlEvent. */
    public synchronized void initScreenCastCallback() {
        if (screenCastCallback != null) {
            return;
        }
        screenCastCallback = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                updatePosition();
                AVTransportInfo info = new AVTransportInfo(transportState,
                        VMDate.toTimeString((int) durationSeconds), VMDate.toTimeString((int) (positionMillis / 1000)));
                EventBus.getDefault().post(new ControlEvent(info));
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    public synchronized void unInitScreenCastCallback() {
        if (screenCastCallback != null) {
            screenCastCallback.cancel(false);
            screenCastCallback = null;
        }
    }

    // Moves the position on by the time played since the last reading; at the end of the media the
    // renderer stops and goes back to the start.
    private void updatePosition() {
        if (!"PLAYING".equals(transportState)) {
            return;
        }
        long now = System.nanoTime();
        positionMillis += (now - playingSinceNanos) / 1000000;
        playingSinceNanos = now;
        if (durationSeconds > 0 && positionMillis >= durationSeconds * 1000) {
            transportState = "STOPPED";
            positionMillis = 0;
        }
    }

    // Sum of the segment durations of an HLS playlist (following a master playlist to its first
    // variant); 0 when the address is not a playlist.
    private long playlistDuration(String url) throws IOException {
        HttpUrl base = HttpUrl.get(url);
        Request request = new Request.Builder().url(base).build();
        String body;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().string();
        }
        if (!body.startsWith("#EXTM3U")) {
            return 0;
        }
        double seconds = 0;
        boolean variant = false;
        for (String line : body.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (variant && !line.isEmpty() && !line.startsWith("#")) {
                return playlistDuration(base.resolve(line).toString());
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
            }
        }
        return (long) seconds;
    }

    private void success(final ControlCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void error(final ControlCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }
}
