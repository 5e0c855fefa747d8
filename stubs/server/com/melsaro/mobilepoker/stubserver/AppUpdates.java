package com.melsaro.mobilepoker.stubserver;

import com.google.gson.JsonObject;

/**
 * Stand-in for the server's app releases: the version the operator published, whether it must be
 * installed, and its file (bytes made up from the version) that the app downloads.
 */
final class AppUpdates {

    static final String PATH = "/app/";
    private static final int FILE_SIZE = 256 * 1024;

    private volatile String version;
    private volatile boolean force;

    void publish(String version, boolean force) {
        this.version = version;
        this.force = force;
    }

    /** The offer (AppUpdateData) to an app of another version than the published one, or null. */
    JsonObject offer(String appVersion, int httpPort) {
        String published = version;
        if (published == null || published.equals(appVersion)) {
            return null;
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("url", "http://127.0.0.1:" + httpPort + PATH + published + ".apk");
        offer.addProperty("force", force);
        return offer;
    }

    /** The file of the published version at the path, or null. */
    byte[] file(String path) {
        if (version == null || !path.equals(PATH + version + ".apk")) {
            return null;
        }
        byte[] file = new byte[FILE_SIZE];
        byte[] seed = version.getBytes();
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (seed[i % seed.length] + i);
        }
        return file;
    }
}
