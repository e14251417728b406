// Stand-in for the M3U8Downloader fork (jaygoo.library.m3u8downloader, not served here): the task
// manager. Tasks run one at a time on a background thread, in the order they were started; each
// reports to the one listener attached to its task id (OnTaskDownloadListener, on the main thread)
// and keeps its state and progress in the downloading table. A finished task moves to the done
// table and an "acton_refresh" broadcast is sent. Pausing keeps the saved segments: starting the
// task again fetches only the missing ones. download() of a queued or running task pauses it.
package jaygoo.library.m3u8downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import jaygoo.library.m3u8downloader.bean.M3U8;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.bean.M3U8Ts;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.dao.DowningDao;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public class M3U8DownloaderPro {

    private static M3U8DownloaderPro instance;

    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(r -> daemon(r, "m3u8-download"));
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor(r -> daemon(r, "m3u8-files"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, OnTaskDownloadListener> listeners = new HashMap<>();
    // tasks queued or running, by task id
    private final Map<String, Runner> runners = new HashMap<>();
    // playlist address of each task seen, by task id, for deleting its files
    private final Map<String, String> urls = new HashMap<>();

    public static synchronized M3U8DownloaderPro getInstance() {
        if (instance == null) {
            instance = new M3U8DownloaderPro();
        }
        return instance;
    }

    /**
     * Attaches the listener of a task, in place of an earlier one. A stored task that was queued or
     * downloading when the app last stopped is not running now: it is marked paused (onPause).
     */
    public synchronized void addTaskListener(String taskId, OnTaskDownloadListener listener) {
        if (taskId == null) {
            return;
        }
        listeners.put(taskId, listener);
        Runner runner = runners.get(taskId);
        if (runner != null) {
            if (!runner.started) {
                deliver(runner, OnTaskDownloadListener::onListen);
            }
            return;
        }
        List<M3u8DownloadingInfo> rows = downingDao().getByTaskId(taskId);
        if (rows.isEmpty()) {
            return;
        }
        M3u8DownloadingInfo info = rows.get(0);
        urls.put(taskId, info.getTaskData());
        if (info.getTaskState() <= M3U8Task.DOWNLOADING) {
            M3U8Task task = new M3U8Task(taskId, info.getTaskData());
            task.setProgress(info.getTaskSize());
            task.setState(M3U8Task.PAUSE);
            downingDao().updateState(taskId, M3U8Task.PAUSE);
            deliver(taskId, l -> l.onPause(task));
        }
    }

    /**
     * Starts (or resumes) a stored task, with this listener when not null; a task already queued or
     * running is paused instead (a tap on a download toggles it).
     */
    public synchronized void download(M3u8DownloadingInfo info, OnTaskDownloadListener listener) {
        String taskId = info.getTaskId();
        if (listener != null) {
            listeners.put(taskId, listener);
        }
        if (runners.containsKey(taskId)) {
            cancel(java.util.Collections.singletonList(info));
            return;
        }
        M3U8Task task = new M3U8Task(taskId, info.getTaskData());
        task.setProgress(info.getTaskSize());
        task.setState(M3U8Task.PENDING);
        urls.put(taskId, info.getTaskData());
        downingDao().updateState(taskId, M3U8Task.PENDING);
        Runner runner = new Runner(task, info);
        runners.put(taskId, runner);
        deliver(runner, OnTaskDownloadListener::onStart);
        runner.future = downloadExecutor.submit(runner);
    }

    /** Pauses these tasks (onPause); null or tasks not queued or running are passed over. */
    public synchronized void cancel(List<M3u8DownloadingInfo> infos) {
        if (infos == null) {
            return;
        }
        for (M3u8DownloadingInfo info : infos) {
            Runner runner = runners.remove(info.getTaskId());
            if (runner == null) {
                continue;
            }
            runner.stop();
            M3U8Task task = runner.task;
            task.setState(M3U8Task.PAUSE);
            downingDao().updateState(task.getTaskId(), M3U8Task.PAUSE);
            deliver(task.getTaskId(), l -> l.onPause(task));
        }
    }

    /** Stops the task and deletes its files; its listener is dropped. */
    public void cancelAndDelete(String taskId, OnDeleteTaskListener listener) {
        String url;
        synchronized (this) {
            listeners.remove(taskId);
            url = urls.remove(taskId);
            Runner runner = runners.remove(taskId);
            if (runner != null) {
                runner.stop();
                if (runner.started && !runner.finished) {
                    // the files go once the running download has let go of them
                    runner.afterStop = () -> deleteFiles(url, listener);
                    return;
                }
            }
        }
        deleteFiles(url, listener);
    }

    /** Deletes the saved files of the download of this playlist address. */
    public void deleteLocal(String url, OnDeleteTaskListener listener) {
        deleteFiles(url, listener);
    }

    private void deleteFiles(String url, OnDeleteTaskListener listener) {
        fileExecutor.execute(() -> {
            if (url != null) {
                M3U8Downloader.deleteRecursively(new File(M3U8Downloader.getInstance().getDirPath(url)));
            }
            if (listener != null) {
                mainHandler.post(listener::onSuccess);
            }
        });
    }

    private DowningDao downingDao() {
        return M3U8dbManager.getInstance(M3U8Library.context).downingDao();
    }

    // Calls the task's listener on the main thread, unless the run it comes from is stopped: what it
    // reported before it was stopped still comes ahead of onPause.
    private synchronized void deliver(Runner runner, Consumer<OnTaskDownloadListener> call) {
        if (!runner.stopped) {
            deliver(runner.task.getTaskId(), call);
        }
    }

    private synchronized void deliver(String taskId, Consumer<OnTaskDownloadListener> call) {
        mainHandler.post(() -> {
            OnTaskDownloadListener listener;
            synchronized (this) {
                listener = listeners.get(taskId);
            }
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }

    private final class Runner implements Runnable {
        final M3U8Task task;
        final M3u8DownloadingInfo info;
        volatile boolean stopped;
        // guarded by M3U8DownloaderPro.this
        boolean started;
        boolean finished;
        Runnable afterStop;
        Future<?> future;

        Runner(M3U8Task task, M3u8DownloadingInfo info) {
            this.task = task;
            this.info = info;
        }

        void stop() {
            stopped = true;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public void run() {
            synchronized (M3U8DownloaderPro.this) {
                if (stopped) {
                    return;
                }
                started = true;
            }
            try {
                download();
            } catch (Exception e) {
                if (!stopped) {
                    task.setState(M3U8Task.ERROR);
                    downingDao().updateState(task.getTaskId(), M3U8Task.ERROR);
                    deliver(this, l -> l.onError(e));
                }
            } finally {
                Runnable after;
                synchronized (M3U8DownloaderPro.this) {
                    finished = true;
                    after = afterStop;
                    runners.remove(task.getTaskId(), this);
                }
                if (after != null) {
                    after.run();
                }
            }
        }

        private void download() throws Exception {
            M3U8Downloader downloader = M3U8Downloader.getInstance();
            String taskId = task.getTaskId();
            task.setState(M3U8Task.PREPARE);
            downingDao().updateState(taskId, M3U8Task.PREPARE);
            Map<String, String> headers = M3U8Downloader.headersFor(task.getUrl(), info.getHeaders(), info.getIssethead());
            M3U8 m3u8 = downloader.parse(task.getUrl(), headers);
            File dir = new File(downloader.getDirPath(task.getUrl()));
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new java.io.IOException("Cannot create " + dir);
            }
            List<M3U8Ts> tsList = m3u8.getTsList();
            int total = tsList.size();
            int done = 0;
            long savedBytes = 0;
            for (int i = 0; i < total; i++) {
                File file = downloader.tsFile(dir, i);
                if (file.exists()) {
                    done++;
                    savedBytes += file.length();
                }
            }
            task.setState(M3U8Task.DOWNLOADING);
            downingDao().updateState(taskId, M3U8Task.DOWNLOADING);
            final int already = done;
            deliver(this, l -> l.onStartDownload(total, already));
            for (int i = 0; i < total; i++) {
                File file = downloader.tsFile(dir, i);
                if (file.exists()) {
                    continue;
                }
                if (stopped) {
                    return;
                }
                long begin = System.nanoTime();
                long bytes = downloader.downloadTs(tsList.get(i), file, headers);
                long nanos = Math.max(1, System.nanoTime() - begin);
                done++;
                savedBytes += bytes;
                int before = (int) task.getProgress();
                task.setProgress(done * 100f / total);
                if ((int) task.getProgress() != before) {
                    downingDao().updateProgress(taskId, (int) task.getProgress());
                }
                final int curTs = done;
                final long curSize = savedBytes;
                final String speed = M3U8.formatSize(bytes * 1000000000L / nanos) + "/s";
                deliver(this, l -> l.onDownloading(task, curSize, curSize * total / curTs, total, curTs, speed));
                deliver(this, l -> l.onProgress(task));
            }
            if (stopped) {
                return;
            }
            downloader.writeLocal(m3u8, dir);
            M3u8DoneInfo doneInfo = new M3u8DoneInfo();
            doneInfo.setTaskId(taskId);
            doneInfo.setTaskData(info.getTaskData());
            doneInfo.setTaskName(info.getTaskName());
            doneInfo.setTaskPoster(info.getTaskPoster());
            doneInfo.setFileSize(m3u8.getFileSize());
            doneInfo.setCreateTime(System.currentTimeMillis());
            M3U8dbManager db = M3U8dbManager.getInstance(M3U8Library.context);
            synchronized (M3U8DownloaderPro.this) {
                if (stopped) {
                    return;
                }
                task.setState(M3U8Task.SUCCESS);
                db.doneDao().insert(doneInfo);
                db.downingDao().delete(taskId);
            }
            deliver(this, l -> l.onSuccess(m3u8));
            Context context = M3U8Library.context;
            context.sendBroadcast(new Intent("acton_refresh").setPackage(context.getPackageName()));
        }
    }
}
