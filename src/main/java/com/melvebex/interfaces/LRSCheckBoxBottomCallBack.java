/*
 * Callback with a single no-argument method that carries no data.
 */
package com.melvebex.interfaces;

public interface LRSCheckBoxBottomCallBack {
    void getCheckBoxDoneCall();
}
