/*
 * Builds the themes call for one skin. getInstance stores the skin, the superclass receives THEMES
 * and the Api class, and createCall sends the skin as the skin query parameter; getSkin returns
 * the stored value unchanged.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the themes of a skin: GET api/themes?skin=, answered by a JSON array of PokerTheme.
 */
public class ThemesApiRequest extends RetrofitMessageRequest<ThemesApiRequest.Api, List<PokerTheme>> {

    private final String skin;

    private ThemesApiRequest(String skin) {
        super(RetrofitMessageType.THEMES, Api.class);
        this.skin = skin;
    }

    public static ThemesApiRequest getInstance(String skin) {
        return new ThemesApiRequest(skin);
    }

    @Override
    protected Call<List<PokerTheme>> createCall(Api service) {
        return service.getThemes(skin);
    }

    public String getSkin() {
        return skin;
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        /**
         * With Retrofit, a null skin drops the parameter and leaves a plain GET api/themes.
         */
        @GET("api/themes")
        Call<List<PokerTheme>> getThemes(@Query("skin") String skin);
    }
}
