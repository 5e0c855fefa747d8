/*
 * Fetches a URL with OkHttp into a per-key file under the app's external files folder, and polls
 * its state from the main thread. A static map of Download records, shared by every instance in
 * the process, lets a new screen find a download that another instance started. The OkHttp
 * callback thread writes progress and success into that record, and a Runnable on the main looper
 * reads them every half second and forwards them to the DownloadProgress. Each key's silent flag
 * and folder go to shared preferences, so getDownloadedFile can rebuild the path without the map.
 */
package com.melsaro.mobilepoker.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP into the app's own files, one download per key (e.g. the app
 * version), and reports its progress to a DownloadProgress while a screen watches. A download goes
 * on while screens change; the silent flag and the folder of each key are kept in the app's
 * preferences, so a finished file can be found again.
 */
public class PokerDownloadManger {
    private static final String PREFERENCES_NAME = "poker_download_preferences";
    private static final String SILENT_KEY_PREFIX = "download_silent_";
    private static final String FOLDER_KEY_PREFIX = "download_folder_";
    private static final long PROGRESS_INTERVAL_MILLIS = 500;
    /**
     * Entries stay after a download ends, so its result can still be read; only doCleanUp without
     * keepFile removes them.
     */
    private static final Map<String, Download> DOWNLOADS = new ConcurrentHashMap<>();

    /**
     * The folder, under the app's files, of each kind of download.
     */
    public enum FolderType {
        APP_UPDATE("app_update"),
        THEMES("themes");

        private final String folderName;

        FolderType(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    /**
     * A download of this process: its call, its progress in percent, and its end (null while it runs).
     */
    private static class Download {
        private Call call;
        /**
         * Volatile because the OkHttp thread writes these fields while the main-thread poller
         * reads them.
         */
        private volatile int progress;
        /**
         * True once the body is saved and renamed. False on a network failure, an unsuccessful
         * status, a write error or a failed rename.
         */
        private volatile Boolean success;
    }

    private final DownloadProgress downloadProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The poll now posted, if any; an instance follows at most one key at a time.
     */
    private Runnable progressRunnable;

    public PokerDownloadManger(Context context, DownloadProgress downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Starts downloading the address under the key, or, when that key's download is running
     * already, reports so; either way its progress is then followed. The title names a download
     * that the system shows; these are not shown.
     */
    public void startDownload(String url, Context context, String key, boolean isSilent, FolderType folderType, String title) {
        if (isDownloadRunning(context, key)) {
            downloadProgress.downloadAlreadyInProgress(isSilent);
            followProgress(context, key);
            return;
        }
        File file = getFile(context, key, folderType);
        // Removing an older file means a failed new download leaves nothing that
        // getUriForDownloadedFile would hand out.
        file.delete();
        // apply writes to disk later, but the in-memory preferences change at once, so
        // getDownloadedFile finds the folder right away.
        getPreferences(context).edit()
                .putBoolean(SILENT_KEY_PREFIX + key, isSilent)
                .putString(FOLDER_KEY_PREFIX + key, folderType.name())
                .apply();
        Download download = new Download();
        download.call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        // Put in the map before enqueue, so the first poll and isDownloadRunning already see it as
        // running.
        DOWNLOADS.put(key, download);
        download.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                download.success = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                // success is set only after save returns, so pollers see the end only once the
                // file is in place.
                download.success = response.isSuccessful() && save(response.body(), file, download);
                response.close();
            }
        });
        followProgress(context, key);
    }

    /**
     * Writes the body to a part file that becomes the file when it is complete.
     */
    private static boolean save(ResponseBody body, File file, Download download) {
        // Writing to a side file means the key's file exists only when complete.
        File part = new File(file.getPath() + ".part");
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                // contentLength is -1 when the length is unknown, and progress then stays 0 until
                // the end. For example, 4096 of 8192 bytes gives 50.
                if (total > 0) {
                    download.progress = (int) (done * 100 / total);
                }
            }
        } catch (IOException e) {
            part.delete();
            return false;
        }
        return part.renameTo(file);
    }

    public boolean isDownloadRunning(Context context, String key) {
        Download download = DOWNLOADS.get(key);
        // A key never started in this process, or removed by doCleanUp, counts as not running even
        // if its file is on disk.
        return download != null && download.success == null;
    }

    public boolean isDownloadSilent(Context context, String key) {
        return getPreferences(context).getBoolean(SILENT_KEY_PREFIX + key, false);
    }

    /**
     * True when the key's file is complete in the folder.
     */
    public boolean isDownloadFinished(Context context, String key, FolderType folderType) {
        return getFile(context, key, folderType).exists() && !isDownloadRunning(context, key);
    }

    /**
     * Forgets the key's download; its file is deleted unless keepFile is set.
     */
    public void doCleanUp(Context context, String key, boolean keepFile) {
        stopFollowing();
        // Looked up before the preferences are removed, since its folder comes from them.
        File file = getDownloadedFile(context, key);
        if (!keepFile) {
            // With keepFile, the map entry and any running call are left as they are.
            Download download = DOWNLOADS.remove(key);
            if (download != null) {
                download.call.cancel();
            }
            if (file != null) {
                file.delete();
            }
        }
        getPreferences(context).edit()
                .remove(SILENT_KEY_PREFIX + key)
                .remove(FOLDER_KEY_PREFIX + key)
                .apply();
    }

    /**
     * A content address other apps (the package installer) can read, or null.
     */
    public Uri getUriForDownloadedFile(Context context, String key) {
        File file = getDownloadedFile(context, key);
        if (file == null || !file.exists()) {
            return null;
        }
        // getUriForFile throws unless a FileProvider with this authority is declared and covers
        // the folder.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".downloads", file);
    }

    public String getFilePathForDownloadedFile(Context context, String key) {
        File file = getDownloadedFile(context, key);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * Stops following the progress; the download itself goes on.
     */
    public void onStop(Context context) {
        stopFollowing();
    }

    private void followProgress(Context context, String key) {
        // Replacing any earlier poll keeps one runnable per instance.
        stopFollowing();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                Download download = DOWNLOADS.get(key);
                // A missing entry (cleaned up) or a false result ends polling with onCancel.
                if (download == null || Boolean.FALSE.equals(download.success)) {
                    progressRunnable = null;
                    downloadProgress.onCancel();
                } else if (download.success != null) {
                    progressRunnable = null;
                    downloadProgress.onProgressChanged(100);
                    // Both lookups go through the preferences, so they give null if the key was
                    // cleaned up meanwhile.
                    downloadProgress.onComplete(getFilePathForDownloadedFile(context, key), getUriForDownloadedFile(context, key));
                } else {
                    downloadProgress.onProgressChanged(download.progress);
                    // Reposts the same Runnable, so removeCallbacks with progressRunnable in
                    // stopFollowing still matches it.
                    handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
                }
            }
        };
        handler.post(progressRunnable);
    }

    private void stopFollowing() {
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    private File getDownloadedFile(Context context, String key) {
        String folder = getPreferences(context).getString(FOLDER_KEY_PREFIX + key, null);
        if (folder == null) {
            return null;
        }
        // valueOf throws if the stored name is not a FolderType constant.
        return getFile(context, key, FolderType.valueOf(folder));
    }

    private File getFile(Context context, String key, FolderType folderType) {
        File folder = new File(context.getExternalFilesDir(null), folderType.getFolderName());
        // mkdirs creates the folder on first use and does nothing once it exists.
        folder.mkdirs();
        // Only app updates get an .apk suffix: key 12 becomes app_update/12.apk, while a theme is
        // themes/12.
        return new File(folder, key + (folderType == FolderType.APP_UPDATE ? ".apk" : ""));
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
