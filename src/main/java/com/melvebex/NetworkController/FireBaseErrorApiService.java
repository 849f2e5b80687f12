/*
 * Declares one POST whose full target comes from the url argument, resolved against the client's
 * base URL.
 */
package com.melvebex.NetworkController;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FireBaseErrorApiService {

    @POST
    Call<JsonObject> hitDynamicErrorLog(@Url String url, @Body JsonObject jsonObject);
}
