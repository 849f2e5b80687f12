/*
 * Callback that passes one boolean, named isRefresh, to its implementer.
 */
package com.melvebex.interfaces;

public interface TokenCallBack {
    void getCallBack(boolean isRefresh);
}
