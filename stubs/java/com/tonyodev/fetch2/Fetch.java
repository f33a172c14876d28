package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Fetch downloader (com.tonyodev.fetch2), which no registry serves. Downloads
 * each enqueued URL into its file with HttpURLConnection on a pool of concurrentLimit threads and
 * reports to the listeners and callbacks on the main thread.
 */
public class Fetch {

    public static class Impl {
        private static Fetch instance;

        public static synchronized Fetch getInstance(FetchConfiguration configuration) {
            if (instance == null)
                instance = new Fetch(configuration);
            return instance;
        }
    }

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Downloads are held only in this in-memory list, so they are gone when the process ends,
     * unlike Fetch, which keeps them in its database.
     */
    private final List<Download> downloads = Collections.synchronizedList(new ArrayList<Download>());
    private final List<FetchListener> listeners = Collections.synchronizedList(new ArrayList<FetchListener>());

    private Fetch(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private void notifyListeners(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FetchListener l : new ArrayList<>(listeners))
                    event.send(l);
            }
        });
    }

    private <T> void callBack(final Func<T> func, final T result) {
        if (func == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                func.call(result);
            }
        });
    }

    public Fetch enqueue(final Request request, Func<Request> onEnqueued, Func<Error> onError) {
        final Download download = new Download(request);
        synchronized (downloads) {
            for (Download d : new ArrayList<>(downloads))
                if (d.getId() == download.getId())
                    downloads.remove(d);
            downloads.add(download);
        }
        notifyListeners(new Event() {
            public void send(FetchListener l) {
                l.onAdded(download);
                // The second argument is always false because this stub never waits for a network
                // type, unlike Fetch, which passes true when a download is queued until the
                // network it needs is available.
                l.onQueued(download, false);
            }
        });
        callBack(onEnqueued, request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (download.status == Status.QUEUED)
                    runDownload(download);
            }
        });
        return this;
    }

    private void runDownload(final Download download) {
        download.status = Status.DOWNLOADING;
        final DownloadBlock block = new DownloadBlock() {
            public int getDownloadId() {
                return download.getId();
            }

            public long getDownloadedBytes() {
                return download.downloaded;
            }
        };
        notifyListeners(new Event() {
            public void send(FetchListener l) {
                l.onStarted(download, Collections.singletonList(block), 1);
            }
        });
        File file = new File(download.getFile());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                fail(download, Error.HTTP_NOT_SUCCESSFUL, new Exception("HTTP " + code));
                return;
            }
            download.total = connection.getContentLength();
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            long start = System.currentTimeMillis(), lastReport = start;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (download.status != Status.DOWNLOADING)
                        return;
                    out.write(buffer, 0, n);
                    download.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 1000) {
                        lastReport = now;
                        final long speed = download.downloaded * 1000 / Math.max(1, now - start);
                        final long eta = download.total > 0 && speed > 0 ? (download.total - download.downloaded) * 1000 / speed : -1;
                        notifyListeners(new Event() {
                            public void send(FetchListener l) {
                                l.onProgress(download, eta, speed);
                            }
                        });
                    }
                }
            }
            download.status = Status.COMPLETED;
            notifyListeners(new Event() {
                public void send(FetchListener l) {
                    l.onCompleted(download);
                }
            });
        } catch (SocketTimeoutException e) {
            file.delete();
            fail(download, Error.CONNECTION_TIMED_OUT, e);
        } catch (Exception e) {
            file.delete();
            fail(download, Error.UNKNOWN, e);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private void fail(final Download download, final Error error, final Throwable throwable) {
        download.status = Status.FAILED;
        download.error = error;
        notifyListeners(new Event() {
            public void send(FetchListener l) {
                l.onError(download, error, throwable);
            }
        });
    }

    /** Forgets every download; their files stay. */
    public Fetch removeAll() {
        for (final Download d : takeAll(Status.REMOVED))
            notifyListeners(new Event() {
                public void send(FetchListener l) {
                    l.onRemoved(d);
                }
            });
        return this;
    }

    /** Forgets every download and deletes its file. */
    public Fetch deleteAll() {
        for (final Download d : takeAll(Status.DELETED)) {
            new File(d.getFile()).delete();
            notifyListeners(new Event() {
                public void send(FetchListener l) {
                    l.onDeleted(d);
                }
            });
        }
        return this;
    }

    private List<Download> takeAll(Status status) {
        List<Download> all;
        synchronized (downloads) {
            all = new ArrayList<>(downloads);
            downloads.clear();
        }
        for (Download d : all)
            d.status = status;
        return all;
    }

    public Fetch getDownloads(Func<List<Download>> func) {
        callBack(func, (List<Download>) new ArrayList<>(downloads));
        return this;
    }

    public Fetch getDownloadsWithStatus(List<Status> statuses, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        for (Download d : new ArrayList<>(downloads))
            if (statuses.contains(d.status))
                result.add(d);
        callBack(func, result);
        return this;
    }
}
