/*
 * The setters build an address and hand it to load. load first stores the address as the view's
 * url tag, then downloads it on the shared OkHttpClient, decodes the body and posts the bitmap
 * back. Setters that clear the tag make any load still on its way for that view drop its result.
 */
package com.melsaro.mobilepoker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images from the server into image views: the download runs on OkHttp's threads, the
 * decoded bitmap is set on the main thread. Each view remembers the address it waits for, so a
 * late answer for an address the view no longer shows is dropped. Avatars are at
 * BASE/avatars/NAME, flags at BASE/flags/NAME.
 */
public final class ImageUtil {
    /**
     * One client serves all loads, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Views may only be changed on the main thread, so results are posted through this handler.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String AVATARS_FOLDER = "avatars";
    private static final String FLAGS_FOLDER = "flags";

    private ImageUtil() {
    }

    public static void setAvatarImage(String avatarName, String serverUrl, ImageView imageView) {
        setAvatarImage(avatarName, serverUrl, imageView, null);
    }

    /**
     * Shows the default drawable until the avatar has loaded, and keeps it when there is no
     * avatar name or the load fails.
     */
    public static void setAvatarImage(String avatarName, String serverUrl, ImageView imageView, Drawable defaultDrawable) {
        if (defaultDrawable != null) {
            // Shown at once; without a default drawable, the view keeps its old image until the
            // new one arrives.
            imageView.setImageDrawable(defaultDrawable);
        }
        if (TextUtils.isEmpty(avatarName) || TextUtils.isEmpty(serverUrl)) {
            // Clearing the tag drops any earlier load still on its way for this view.
            imageView.setTag(R.id.image_util_url_tag, null);
            return;
        }
        load(imageView, join(join(serverUrl, AVATARS_FOLDER), avatarName));
    }

    /**
     * An empty flag name clears the view.
     */
    public static void setFlagImage(String flagName, String serverUrl, ImageView imageView) {
        if (TextUtils.isEmpty(flagName) || TextUtils.isEmpty(serverUrl)) {
            imageView.setTag(R.id.image_util_url_tag, null);
            imageView.setImageDrawable(null);
            return;
        }
        load(imageView, join(join(serverUrl, FLAGS_FOLDER), flagName));
    }

    /**
     * The club's logo is at the image address joined with the logo path; without a path the view
     * keeps what it shows.
     */
    public static void setClubImage(String logoPath, ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(logoPath)) {
            // The tag is left as it is too, so an earlier load for this view can still land.
            return;
        }
        // Without an image address, the logo path is used as the full address.
        load(imageView, TextUtils.isEmpty(imageUrl) ? logoPath : join(imageUrl, logoPath));
    }

    /**
     * Shows the first frame of the image at the address.
     */
    public static void setGifImage(ImageView imageView, Context context, String url) {
        setImage(imageView, url);
    }

    public static void setImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        load(imageView, url);
    }

    private static void load(ImageView imageView, String url) {
        // Set before the request is built, so even an address that fails to parse supersedes older
        // loads.
        imageView.setTag(R.id.image_util_url_tag, url);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            PokerLog.e("ImageUtil", "Not an image address: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the view keeps what it shows.
                PokerLog.d("ImageUtil", "Image not loaded: " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        PokerLog.d("ImageUtil", "Image not loaded: " + url + " " + response.code());
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    // decodeStream gives null when the bytes are not an image.
                    if (bitmap == null) {
                        return;
                    }
                    MAIN_HANDLER.post(() -> {
                        // Checked on the main thread at the last moment, so a newer request for
                        // this view wins even when this answer arrives later.
                        if (url.equals(imageView.getTag(R.id.image_util_url_tag))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private static String join(String base, String path) {
        // One slash is removed on each side before joining: "base/" and "/avatars" give
        // "base/avatars".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base + "/" + path;
    }
}
