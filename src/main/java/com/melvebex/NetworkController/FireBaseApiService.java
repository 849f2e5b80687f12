/*
 * Declares the password sign-in call, sending key as a query parameter and the given object as the
 * JSON body.
 */
package com.melvebex.NetworkController;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FireBaseApiService {

    @POST("/v1/accounts:signInWithPassword")
    Call<JsonObject> getToken(@Query("key") String key, @Body JsonObject jsonObject);



}
