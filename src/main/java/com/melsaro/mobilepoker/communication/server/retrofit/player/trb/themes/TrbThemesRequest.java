/*
 * Builds the call for the member's rakeback themes. getInstance stores the token, the superclass
 * receives TRB_THEMES and the Api class, and createCall sends the token as the only query
 * parameter. The request holds no other state, so one object describes the whole call.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themes;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the rakeback themes of the member: GET api/player/trb/themes?token=, answered by a JSON
 * array of TrbTheme.
 */
public class TrbThemesRequest extends RetrofitMessageRequest<TrbThemesRequest.Api, List<TrbTheme>> {

    /**
     * No getter exposes the token; it leaves the object only through createCall.
     */
    private final String token;

    private TrbThemesRequest(String token) {
        super(RetrofitMessageType.TRB_THEMES, Api.class);
        this.token = token;
    }

    public static TrbThemesRequest getInstance(String token) {
        return new TrbThemesRequest(token);
    }

    @Override
    protected Call<List<TrbTheme>> createCall(Api service) {
        return service.getThemes(token);
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        @GET("api/player/trb/themes")
        Call<List<TrbTheme>> getThemes(@Query("token") String token);
    }
}
