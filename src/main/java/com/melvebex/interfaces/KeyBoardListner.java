/*
 * Callback with one no-argument method that implementers run when it is invoked.
 */
package com.melvebex.interfaces;

public interface KeyBoardListner {
    public void getDonekeyboardCallBack();
}
