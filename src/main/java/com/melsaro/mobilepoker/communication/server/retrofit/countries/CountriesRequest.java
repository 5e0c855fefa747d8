/*
 * Builds the call for the countries list. getInstance makes a new request each time, the
 * superclass constructor receives COUNTRIES and the Api class, and createCall turns the Api
 * implementation it is given into the unexecuted Retrofit Call.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.countries;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Fetches the countries the server accepts: GET api/countries, answered by a JSON array of country
 * codes.
 */
public class CountriesRequest extends RetrofitMessageRequest<CountriesRequest.Api, List<String>> {

    /**
     * Private, so instances come only from getInstance.
     */
    private CountriesRequest() {
        super(RetrofitMessageType.COUNTRIES, Api.class);
    }

    public static CountriesRequest getInstance() {
        return new CountriesRequest();
    }

    @Override
    protected Call<List<String>> createCall(Api service) {
        return service.getCountries();
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        @GET("api/countries")
        Call<List<String>> getCountries();
    }
}
