/*
 * Callback that passes one integer position to its implementer.
 */
package com.melvebex.interfaces;

public interface LoginLanguageInterface {
    void getSelectedRow(int position);
}
