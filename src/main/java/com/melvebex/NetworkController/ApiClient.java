/*
 * Builds a Retrofit client for the backend whose base URL comes from a string resource, with
 * one-minute read and connect timeouts and three certificate pins bound to that URL's host. It
 * also sends calls and turns each result into a ServiceCallBack event. getClient builds a new
 * instance on every call and overwrites the static field. hitServer checks connectivity first,
 * then enqueues the call so the result arrives asynchronously.
 */
package com.melvebex.NetworkController;

import android.content.Context;

import com.google.gson.Gson;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.interfaces.ServiceCallBack;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Holds the instance from the latest getClient call; each call replaces it instead of reusing
     * it.
     */
    public static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.readTimeout(1, TimeUnit.MINUTES);
        okHttpClient.connectTimeout(1, TimeUnit.MINUTES);

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        CertificatePinner certificatePinner = null;
        try {
            // All three pins are added for the same host, parsed from the base URL; OkHttp accepts
            // the connection when the server's certificate chain matches any one of them.
            certificatePinner = new CertificatePinner.Builder()
                    .add(new URI(context.getResources().getString(R.string.bs_base_url)).getHost(), context.getResources().getString(R.string.sslpinningKey1))
                    .add(new URI(context.getResources().getString(R.string.bs_base_url)).getHost(), context.getResources().getString(R.string.sslpinningKey2))
                    .add(new URI(context.getResources().getString(R.string.bs_base_url)).getHost(), context.getResources().getString(R.string.sslpinningKey3))
                    .build();
        } catch (URISyntaxException e) {
            e.getMessage();
        }

        // The timeouts set above and the pinner go into the one client that carries every request
        // made through this Retrofit.
        OkHttpClient client = okHttpClient
                .certificatePinner(certificatePinner)
                .build();

        // Relative paths in ApiServices resolve against this resource URL, which Retrofit requires
        // to end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.bs_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }

    /**
     * Status 200 goes to callback.onResponse with the raw response, 401 and every other status go
     * to onError with the HTTP message, and transport errors go to onFailure. Without connectivity
     * the call is never enqueued and onError gets a fixed message.
     */
    public static <T> void hitServer(Context context, Call<T> main_call, ServiceCallBack<T> callback) {
        if (ConstantMethods.isNetworkConnected(context)) {
            main_call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    try {
                        if (response.code() == 401) {
                            callback.onError("error", response.message());
                        } else if (response.code() == 200) {
                            try {
                                Gson gson = new Gson();
                                // The body is turned back into JSON and parsed as an object before
                                // success is reported; a null body serializes to "null", which
                                // JSONObject rejects, so onError receives the parse message
                                // instead of onResponse.
                                String json = gson.toJson(response.body());
                                JSONObject object;
                                object = new JSONObject(json);
                                callback.onResponse(call, response);

                            } catch (Exception e) {
                                callback.onError("error", e.getMessage());
                            }
                        } else {
                            callback.onError("error", response.message());

                        }
                    } catch (Exception e) {
                        e.getMessage();

                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(call, t);
                }
            });

        } else {
            callback.onError("error", "No internet connection");
        }
    }


}
