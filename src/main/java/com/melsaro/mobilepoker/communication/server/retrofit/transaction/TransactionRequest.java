/*
 * Builds one page of the transaction history. getInstance stores token, category, currency, limit
 * and offset, the superclass receives TRANSACTIONS and the Api class, and createCall passes all
 * five, in that order, as query parameters. Paging is by offset and limit: after a page of 20 from
 * offset 0, the next page is a new request with offset 20.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.transaction;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches a page of the member's transactions of one category in one currency:
 * GET api/player/transactions?token=&category=&currencyId=&limit=&offset=, answered by a JSON array
 * of Transaction, newest first.
 */
public class TransactionRequest extends RetrofitMessageRequest<TransactionRequest.Api, List<Transaction>> {

    private final String token;
    /**
     * A String rather than TransactionCategoryType, so the value goes out exactly as given, for
     * example "cash_games" for CASH_GAMES.
     */
    private final String category;
    private final int currencyId;
    private final int limit;
    private final int offset;

    /**
     * limit comes before offset, both here and in getInstance; swapping the two ints still
     * compiles but asks for a different page.
     */
    private TransactionRequest(String token, String category, int currencyId, int limit, int offset) {
        super(RetrofitMessageType.TRANSACTIONS, Api.class);
        this.token = token;
        this.category = category;
        this.currencyId = currencyId;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * category is the server value of a TransactionCategoryType.
     */
    public static TransactionRequest getInstance(String token, String category, int currencyId, int limit, int offset) {
        return new TransactionRequest(token, category, currencyId, limit, offset);
    }

    @Override
    protected Call<List<Transaction>> createCall(Api service) {
        return service.getTransactions(token, category, currencyId, limit, offset);
    }

    public String getCategory() {
        return category;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The Retrofit interface of the call.
     */
    public interface Api {
        @GET("api/player/transactions")
        Call<List<Transaction>> getTransactions(@Query("token") String token, @Query("category") String category,
                                                @Query("currencyId") int currencyId, @Query("limit") int limit,
                                                @Query("offset") int offset);
    }
}
