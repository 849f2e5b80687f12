/*
 * Retrofit Callback extended with a hook for a response plus message, and an error hook taking two
 * strings.
 */
package com.melvebex.interfaces;

import retrofit2.Callback;
import retrofit2.Response;

public interface ServiceCallBack<T> extends Callback<T> {
    void ontokenexpired(Response<T> response, String txt_msg);

    void onError(String error, String error_description);
}
