/*
 * Single-method callback that hands one String value to whoever implements it.
 */
package com.melvebex.interfaces;

public interface AuthenticationMpinCallBack {
    void getAuthenticationMpin(String pin);
}
