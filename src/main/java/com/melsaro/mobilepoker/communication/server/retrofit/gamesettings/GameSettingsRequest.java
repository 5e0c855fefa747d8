/*
 * Holds one skin and one version for the settings call. createCall sends both as the skin and
 * version query parameters, so each request object is fixed to one pair and another pair needs a
 * new object.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the settings of a skin for an app version: GET api/settings?skin=&version=, answered by
 * a SettingsData object.
 */
public class GameSettingsRequest extends RetrofitMessageRequest<GameSettingsRequest.Api, SettingsData> {

    /**
     * Both are set at construction and never change; getSkin and getVersion return them unchanged.
     */
    private final String skin;
    private final String version;

    private GameSettingsRequest(String skin, String version) {
        super(RetrofitMessageType.GAME_SETTINGS, Api.class);
        this.skin = skin;
        this.version = version;
    }

    public static GameSettingsRequest getInstance(String skin, String version) {
        return new GameSettingsRequest(skin, version);
    }

    @Override
    protected Call<SettingsData> createCall(Api service) {
        return service.getSettings(skin, version);
    }

    public String getSkin() {
        return skin;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        /**
         * Retrofit appends the two values as query parameters, and with Retrofit a null value
         * leaves its parameter out of the address.
         */
        @GET("api/settings")
        Call<SettingsData> getSettings(@Query("skin") String skin, @Query("version") String version);
    }
}
