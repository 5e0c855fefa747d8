/*
 * Builds one theme's summary call. themeId fills the {themeId} segment of the path and the token
 * goes in the query, so getInstance(token, 3) asks for api/player/trb/themes/3/summary?token=….
 * createCall passes themeId before token because the Api method takes its parameters in that
 * order.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.trb.themesummary;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fetches the member's summary in one rakeback theme: GET api/player/trb/themes/{themeId}/summary?token=,
 * answered by a TrbThemeSummaryResponse.
 */
public class TrbThemeSummaryRequest extends RetrofitMessageRequest<TrbThemeSummaryRequest.Api, TrbThemeSummaryResponse> {

    private final String token;
    /**
     * getThemeId exposes this field; the token has no getter.
     */
    private final int themeId;

    private TrbThemeSummaryRequest(String token, int themeId) {
        super(RetrofitMessageType.TRB_THEME_SUMMARY, Api.class);
        this.token = token;
        this.themeId = themeId;
    }

    public static TrbThemeSummaryRequest getInstance(String token, int themeId) {
        return new TrbThemeSummaryRequest(token, themeId);
    }

    @Override
    protected Call<TrbThemeSummaryResponse> createCall(Api service) {
        return service.getSummary(themeId, token);
    }

    public int getThemeId() {
        return themeId;
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        @GET("api/player/trb/themes/{themeId}/summary")
        Call<TrbThemeSummaryResponse> getSummary(@Path("themeId") int themeId, @Query("token") String token);
    }
}
