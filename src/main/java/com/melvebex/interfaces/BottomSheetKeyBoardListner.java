/*
 * Callback that reports a single boolean value to its implementer.
 */
package com.melvebex.interfaces;

public interface BottomSheetKeyBoardListner {
    public void getkeyboardCallBack(boolean value);
}
