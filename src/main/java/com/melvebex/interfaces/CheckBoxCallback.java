/*
 * Callback with one no-argument method, so it signals an event but carries no data.
 */
package com.melvebex.interfaces;

public interface CheckBoxCallback {
    void getCallBack();
}
