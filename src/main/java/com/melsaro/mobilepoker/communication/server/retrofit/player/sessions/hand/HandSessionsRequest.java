/*
 * Builds the hand history call in one of two forms, chosen by sessionId. The two-argument
 * getInstance stores NO_SESSION_ID with offset 0, and createCall then sends only token and limit.
 * The four-argument one stores a real session id, and createCall sends token, offset, limit and
 * sessionId. Both forms use the same path.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.hand;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the member's hands, either the last ones (GET api/player/sessions/hands?token=&limit=)
 * or a page of one table session's (GET api/player/sessions/hands?token=&offset=&limit=&sessionId=),
 * answered by a HandSessionsResponse.
 */
public class HandSessionsRequest extends RetrofitMessageRequest<HandSessionsRequest.Api, HandSessionsResponse> {

    /**
     * The session id of a request for the last hands of any session.
     */
    public static final int NO_SESSION_ID = -1;

    private final String token;
    private final int offset;
    private final int limit;
    /**
     * Holds NO_SESSION_ID for the last-hands form; createCall chooses the form only by comparing
     * this field with that constant.
     */
    private final int sessionId;

    private HandSessionsRequest(String token, int offset, int limit, int sessionId) {
        super(RetrofitMessageType.HAND_SESSIONS, Api.class);
        this.token = token;
        this.offset = offset;
        this.limit = limit;
        this.sessionId = sessionId;
    }

    /**
     * The member's last hands, up to limit.
     */
    public static HandSessionsRequest getInstance(String token, int limit) {
        // Offset 0 is stored but never sent in this form; getOffset still returns it.
        return new HandSessionsRequest(token, 0, limit, NO_SESSION_ID);
    }

    /**
     * The hands of one table session, limit of them from offset on.
     */
    public static HandSessionsRequest getInstance(String token, int offset, int limit, int sessionId) {
        return new HandSessionsRequest(token, offset, limit, sessionId);
    }

    @Override
    protected Call<HandSessionsResponse> createCall(Api service) {
        // Example: getInstance(token, 20) stores sessionId -1, so the call is
        // hands?token=…&limit=20, while getInstance(token, 40, 20, 7) gives
        // hands?token=…&offset=40&limit=20&sessionId=7.
        if (sessionId == NO_SESSION_ID) {
            return service.getLastHands(token, limit);
        }
        return service.getSessionHands(token, offset, limit, sessionId);
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getSessionId() {
        return sessionId;
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        /**
         * Same path as getSessionHands; the two differ only in which query parameters are sent.
         */
        @GET("api/player/sessions/hands")
        Call<HandSessionsResponse> getLastHands(@Query("token") String token, @Query("limit") int limit);

        @GET("api/player/sessions/hands")
        Call<HandSessionsResponse> getSessionHands(@Query("token") String token, @Query("offset") int offset,
                                                   @Query("limit") int limit, @Query("sessionId") int sessionId);
    }
}
