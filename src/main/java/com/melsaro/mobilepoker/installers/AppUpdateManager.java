/*
 * Downloads an app update through the download manager and passes its progress events to two
 * listeners. It registers itself as the download's progress listener, so the download manager
 * calls back into the overridden methods, which forward each event to an installer listener and an
 * update listener. Every call uses the same fixed version string to identify the download. Start,
 * resume, status checks, file lookup and cleanup therefore all address one entry in the app-update
 * folder.
 */
package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.downloader.DownloadProgress;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;

public class AppUpdateManager implements DownloadProgress {

    private final InstallerCallback installerCallback;
    private final AppUpdateCallback appUpdateCallback;
    private final PokerDownloadManger pokerDownloadManger;
    private final boolean isForce;

    public AppUpdateManager(Context context, InstallerCallback installerCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(context, this);
        this.installerCallback = installerCallback;
        // Each constructor gives the listener it was not passed an anonymous implementation that
        // overrides nothing. This keeps both fields non-null, so the progress methods call both
        // listeners without checks.
        this.appUpdateCallback = new AppUpdateCallback() {};
        this.isForce = isForce;
    }

    public AppUpdateManager(FragmentActivity activity, AppUpdateCallback appUpdateCallback, boolean isForce) {
        this.pokerDownloadManger = new PokerDownloadManger(activity, this);
        this.appUpdateCallback = appUpdateCallback;
        this.installerCallback = new InstallerCallback() {};
        this.isForce = isForce;
    }

    public boolean isForce() {
        return isForce;
    }

    public void startInstall(FragmentActivity activity, String url, boolean isSilent) {
        pokerDownloadManger.startDownload(url, activity, "2.5.2.118", isSilent, PokerDownloadManger.FolderType.APP_UPDATE, activity.getString(R.string.app_downloading));
    }

    /**
     * Resumes a running download for the current app version and returns true; otherwise returns
     * whether the download has already finished.
     */
    public boolean resumeInstall(FragmentActivity activity, String url) {
        // A running download is restarted with the silent flag it was first started with, so
        // resuming keeps the original visibility.
        if (pokerDownloadManger.isDownloadRunning(activity, "2.5.2.118")) {
            startInstall(activity, url, pokerDownloadManger.isDownloadSilent(activity, "2.5.2.118"));
            return true;
        }
        return pokerDownloadManger.isDownloadFinished(activity, "2.5.2.118", PokerDownloadManger.FolderType.APP_UPDATE);
    }

    /**
     * Cleans up metadata & files for the app update download.
     */
    public void cleanUp(FragmentActivity activity) {
        pokerDownloadManger.doCleanUp(activity, "2.5.2.118", false);
    }

    public Uri getUriForDownloadedFile(FragmentActivity activity) {
        return pokerDownloadManger.getUriForDownloadedFile(activity, "2.5.2.118");
    }

    public String getFilePathForDownloadedFile(FragmentActivity activity) {
        return pokerDownloadManger.getFilePathForDownloadedFile(activity, "2.5.2.118");
    }

    public void onStop(Context context) {
        pokerDownloadManger.onStop(context);
    }

    @Override
    public void downloadAlreadyInProgress(boolean isSilent) {
        installerCallback.onInstallResume("2.5.2.118", isSilent);
    }

    @Override
    public void onProgressChanged(int progress) {
        installerCallback.onInstallProgress("2.5.2.118", progress, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onComplete(String filePath, Uri file) {
        // The file path and Uri are not forwarded, and listeners read them later through the
        // getters above. The force flag set at construction goes only to the update listener.
        installerCallback.onInstallFinished("2.5.2.118");
        appUpdateCallback.onDownloadComplete(isForce);
    }

    @Override
    public void onCancel() {
        installerCallback.onInstallCanceled("2.5.2.118");
    }

    public boolean isAppDownloaded(FragmentActivity activity) {
        // This is the same check resumeInstall falls back to when no download is running.
        return pokerDownloadManger.isDownloadFinished(activity, "2.5.2.118", PokerDownloadManger.FolderType.APP_UPDATE);
    }
}
