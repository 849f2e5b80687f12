/*
 * Callback that delivers a status string, an Android Intent and a message string together.
 */
package com.melvebex.interfaces;

import android.content.Intent;

public interface LRSCallback {
    void getLRSCallBack(String status, Intent data, String msg);

}
