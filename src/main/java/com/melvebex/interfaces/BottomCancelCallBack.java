/*
 * Callback that passes three strings, named status, msg and op, in that order.
 */
package com.melvebex.interfaces;

public interface BottomCancelCallBack {
    public void getBottomCallBack(String status, String msg,String op);
}
