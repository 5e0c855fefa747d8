/*
 * Sends one call of the server's HTTP API and hands its outcome to a listener. A subclass supplies
 * the Retrofit interface class and builds the Call from the created service. send gets the shared
 * Retrofit for the base URL, creates the service, enqueues the call and turns every outcome into
 * exactly one listener call. A successful status with a body goes to onResult. An error status or
 * an empty body becomes a RetrofitException carrying the status code, and a network or conversion
 * failure is passed on unchanged.
 */
package com.melsaro.mobilepoker.communication.server.retrofit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A call of the server's HTTP API, made with Retrofit on the server's HTTP base
 * (ServerConfigData.getServerHttp()). S is the Retrofit interface of the call and T the type that
 * its JSON answer is read into.
 */
public abstract class RetrofitMessageRequest<S, T> {

    /**
     * One Retrofit instance per base URL.
     */
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    /**
     * The message type is also the text that toString returns for this request.
     */
    private final RetrofitMessageType retrofitMessageType;
    private final Class<S> serviceClass;

    protected RetrofitMessageRequest(RetrofitMessageType retrofitMessageType, Class<S> serviceClass) {
        this.retrofitMessageType = retrofitMessageType;
        this.serviceClass = serviceClass;
    }

    public RetrofitMessageType getRetrofitMessageType() {
        return retrofitMessageType;
    }

    /**
     * Makes the call of this request on the given Retrofit interface.
     */
    protected abstract Call<T> createCall(S service);

    /**
     * Sends the request to the API at serverHttp. The listener is called once, with the answer or
     * the failure, on OkHttp's network thread: a listener that touches the UI posts to the main
     * Looper first.
     */
    public void send(String serverHttp, ResultListener listener) {
        // The service proxy is created on every send; only the Retrofit object behind it is
        // cached.
        S service = getRetrofit(serverHttp).create(serviceClass);
        createCall(service).enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A successful status with no body is still reported as a failure: a 204 answer
                // reaches onFailure as a RetrofitException with code 204.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onResult(RetrofitMessageRequest.this, response.body());
                } else {
                    listener.onFailure(RetrofitMessageRequest.this, new RetrofitException(response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached for I/O errors, cancellation or a body the Gson converter cannot read;
                // the Throwable is passed to the listener unchanged.
                listener.onFailure(RetrofitMessageRequest.this, t);
            }
        });
    }

    private static Retrofit getRetrofit(String serverHttp) {
        String baseUrl = serverHttp.endsWith("/") ? serverHttp : serverHttp + "/";
        // On a ConcurrentHashMap, computeIfAbsent builds at most one Retrofit per URL even when
        // sends race. The map is never cleared, so it keeps one entry per distinct base URL.
        return retrofits.computeIfAbsent(baseUrl, url -> new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                // The listener runs on the network thread, on a device as on the JVM.
                .callbackExecutor(Runnable::run)
                .build());
    }

    @Override
    public String toString() {
        // Returns the enum name of the message type, so two requests of the same type print the
        // same text.
        return retrofitMessageType.name();
    }

    /**
     * Receives the result of a sent request, on the network thread.
     */
    public interface ResultListener {
        /**
         * The answer, of the request's type T.
         */
        void onResult(RetrofitMessageRequest<?, ?> request, Object result);

        /**
         * Gets either a RetrofitException for an error status or empty body, or the Throwable that
         * Retrofit reported.
         */
        void onFailure(RetrofitMessageRequest<?, ?> request, Throwable error);
    }

    /**
     * An answer of the API with an HTTP error status.
     */
    public static class RetrofitException extends Exception {
        /**
         * The HTTP status of the failed answer; a code of 404 gives the message "HTTP 404".
         */
        private final int code;

        public RetrofitException(int code) {
            super("HTTP " + code);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
