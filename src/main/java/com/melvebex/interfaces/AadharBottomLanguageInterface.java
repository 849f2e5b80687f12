/*
 * Single-method callback that passes one String value to its implementer.
 */
package com.melvebex.interfaces;

public interface AadharBottomLanguageInterface {
    void getlanguage(String langg);
}
