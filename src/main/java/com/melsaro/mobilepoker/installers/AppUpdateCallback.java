/*
 * A callback with a single no-op default, so an implementer overrides it only if it cares.
 */
package com.melsaro.mobilepoker.installers;

/**
 * Told when the downloaded app update is ready; force tells whether the update must be installed.
 */
public interface AppUpdateCallback {
    default void onDownloadComplete(boolean force) {
    }
}
