/*
 * Builds the table-session list call in two forms that share one Api method. One getInstance fills
 * count and leaves both dates null; the other fills from and to and leaves count null. createCall
 * passes all five values, and Retrofit leaves out every null query parameter, so only the filled
 * form's parameters are sent.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.player.sessions.table;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks for the member's table sessions of a type: the last few, or those between two server dates.
 */
public class TableSessionsRequest extends RetrofitMessageRequest<TableSessionsRequest.Api, List<TableSession>> {

    private final String token;
    private final TableSessionType type;
    /**
     * A boxed Integer, so the date form can hold null and have count left out of the query; an int
     * would always send a value.
     */
    private final Integer count;
    private final String from;
    private final String to;

    private TableSessionsRequest(String token, TableSessionType type, Integer count, String from, String to) {
        super(RetrofitMessageType.TABLE_SESSIONS, Api.class);
        this.token = token;
        this.type = type;
        this.count = count;
        this.from = from;
        this.to = to;
    }

    public static TableSessionsRequest getInstance(String token, TableSessionType type, int count) {
        return new TableSessionsRequest(token, type, count, null, null);
    }

    public static TableSessionsRequest getInstance(String token, TableSessionType type, String from, String to) {
        return new TableSessionsRequest(token, type, null, from, to);
    }

    @Override
    protected Call<List<TableSession>> createCall(Api service) {
        // type.name() yields the constant's name, such as RING, so renaming a constant changes
        // what the server receives.
        return service.getSessions(token, type.name(), count, from, to);
    }

    /**
     * The Retrofit interface of the call; a null query is left out.
     */
    public interface Api {
        @GET("api/player/sessions/tables")
        Call<List<TableSession>> getSessions(@Query("token") String token, @Query("type") String type, @Query("count") Integer count,
                                             @Query("from") String from, @Query("to") String to);
    }
}
