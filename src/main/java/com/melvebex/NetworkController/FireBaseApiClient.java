/*
 * Keeps two lazily built Retrofit clients: one for the Identity Toolkit password sign-in, which
 * getTokenForUser uses to store an ID token and refresh token in ConstantMethods, and one for
 * Firestore documents, which logDynamicErrorCode uses to post records with an Authorization header
 * from ConstantMethods. The constructors create the matching service into a static field. The
 * no-arg constructor must therefore run before getTokenForUser, and the Context constructor before
 * logDynamicErrorCode. Both methods report only through the boolean of TokenCallBack.
 */
package com.melvebex.NetworkController;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.interfaces.TokenCallBack;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FireBaseApiClient {
    /**
     * Built once on first use and then returned as is by later calls.
     */
    public static Retrofit retrofit = null;
    public static Retrofit signInRetrofit = null;

    /**
     * Set by the no-arg constructor; getTokenForUser calls through it, so that constructor must
     * have run first.
     */
    public static FireBaseApiService signInApiService;
    /**
     * Set by the Context constructor, which must run before logDynamicErrorCode.
     */
    public static FireBaseErrorApiService apiService;

    public FireBaseApiClient() {
        if (signInApiService == null) signInApiService = getSignInClient().create(FireBaseApiService.class);
    }

    public FireBaseApiClient(Context context) {
        if (apiService == null) apiService = getClient(context).create(FireBaseErrorApiService.class);
    }

    public static Retrofit getSignInClient() {
        if (signInRetrofit == null) {
            // Lenient parsing lets the converter accept slightly malformed JSON instead of failing
            // the call.
            Gson gson = new GsonBuilder().setLenient().create();

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Content-Type", "application/json");

                    Request request = requestBuilder.build();
                    Log.d("TEST!", "Request: " + request.toString());
                    Log.d("TEST!", "Request Headers: " + request.headers().toString());

                    return chain.proceed(request);
                }
            });

            // FireBaseApiService uses a path with a leading slash, so the request goes to
            // /v1/accounts:signInWithPassword on this host.
            signInRetrofit = new Retrofit.Builder()
                    .baseUrl("https://identitytoolkit.googleapis.com/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();
        }
        return signInRetrofit;
    }

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            Gson gson = new GsonBuilder().setLenient().create();

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Content-Type", "application/json")
                            .header("Authorization",ConstantMethods.getAuthTokenForHeader());

                    Request request = requestBuilder.build();
                    Log.d("TEST!", "Request: " + request.toString());
                    // Only header names are logged so the auth token stays out of the log
                    Log.d("TEST!", "Request Headers: " + request.headers().names());

                    return chain.proceed(request);
                }
            });

            // The @Url given to hitDynamicErrorLog resolves against this documents base when it is
            // relative and replaces it when it is absolute.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://firestore.googleapis.com/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();
        }
        return retrofit;
    }

    /**
     * When idToken already holds something other than "NA", no request is made and success is
     * reported at once. Otherwise it signs in with jsonObject as the body and the
     * getFirebaseProjectId value as the key parameter. idToken must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public static void getTokenForUser(String[] bsidArrayData, boolean isUnCaughtException, JsonObject jsonObject, TokenCallBack tokenCallBack) {

        if (ConstantMethods.idToken.equalsIgnoreCase("NA")) {
            Call<JsonObject> call = signInApiService.getToken(ConstantMethods.getFirebaseProjectId(isUnCaughtException, bsidArrayData), jsonObject);
            Log.d("TEST!", "getTokenForUser: token api called");
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // String.valueOf gives the Gson object's JSON text, which org.json
                                // parses again. If refreshToken is missing, getString throws after
                                // idToken has already been stored, so the callback gets false
                                // while the new idToken stays set.
                                JSONObject mainObject = new JSONObject(String.valueOf(response.body()));
                                ConstantMethods.idToken = mainObject.getString("idToken");
                                ConstantMethods.refreshToken = mainObject.getString("refreshToken");
                                tokenCallBack.getCallBack(true);

                            } catch (JSONException e) {
                                Log.d("TEST!", "onResponse: fail json parsing ");
                                tokenCallBack.getCallBack(false);
                            }
                        } else {
                            tokenCallBack.getCallBack(false);
                        }
                    } else {
                        if (response.errorBody() != null) {

                            try {
                                // The error body is read once here to log the error object; every
                                // unsuccessful response reports false, whatever it contains.
                                JSONObject mainObject = new JSONObject(response.errorBody().string());
                                JSONObject errorObject = mainObject.getJSONObject("error");
                                Log.d("TEST!", "onResponse: other error" + errorObject);
                                tokenCallBack.getCallBack(false);
                            } catch (Exception e) {
                                Log.d("TEST!", "dynamic onResponse: parsing failed" + Arrays.toString(e.getStackTrace()));
                                tokenCallBack.getCallBack(false);
                            }
                        } else {
                            tokenCallBack.getCallBack(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("TEST!", "Failed to add data", t);
                    tokenCallBack.getCallBack(false);
                }
            });
        } else {
            Log.d("TEST!", "getTokenForUser: token api not called");
            tokenCallBack.getCallBack(true);
        }
    }


    /**
     * Success reports false, and an error body whose error.code is 401 reports true. Other codes,
     * parse failures and transport errors report false. An unsuccessful response with no error
     * body never invokes the callback.
     */
    public static void logDynamicErrorCode(String webpath, JsonObject jsonObject, final TokenCallBack tokenCallBack) {
        Call<JsonObject> call = apiService.hitDynamicErrorLog(webpath, jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        Log.d("TEST!", "dynamic onResponse: " + response.body());
                    } catch (Exception e) {
                        Log.d("TEST!", "dynamic onResponse: response null");
                    }
                    // Success reports false; only the 401 branch below reports true.
                    tokenCallBack.getCallBack(false);

                } else {
                    if (response.errorBody() != null) {
                        try {
                            JSONObject mainObject = new JSONObject(response.errorBody().string());
                            JSONObject errorObject = mainObject.getJSONObject("error");
                            // The code comes from the JSON error object, not the HTTP status; for
                            // example, {"error":{"code":401}} yields true.
                            int error = errorObject.getInt("code");
                            if (error == 401) {
                                Log.d("TEST!", " dynamic onResponse: token expired!!");
                                tokenCallBack.getCallBack(true);

                            } else {

                                Log.d("TEST!", "onResponse: other error" + errorObject);
                                tokenCallBack.getCallBack(false);
                            }
                        } catch (Exception e) {
                            Log.d("TEST!", "dynamic onResponse: parsing failed" + Arrays.toString(e.getStackTrace()));
                            tokenCallBack.getCallBack(false);
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("TEST!", "dynamic Failed to add data", t);
                tokenCallBack.getCallBack(false);
            }
        });
    }


}
