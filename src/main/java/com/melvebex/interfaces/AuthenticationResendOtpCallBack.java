/*
 * Callback that reports a single status string to its implementer.
 */
package com.melvebex.interfaces;

public interface AuthenticationResendOtpCallBack {
    void getAuthenticationResendOtpCallBack(String status);

}
