/*
 * Maps a JSON object whose result holds an API status, a status message and a consent token, using
 * Gson key bindings and accessors that do no validation.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerConsentModule {
    /**
     * Null when the result key is absent, so callers must check it before calling any Result
     * getter.
     */
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Inner, non-static class, so code that creates one directly needs an enclosing instance. Its
     * Java field names differ from the underscore JSON keys they bind.
     */
    public class Result {

        @SerializedName("api_status")
        @Expose
        private String apiStatus;
        @SerializedName("api_status_message")
        @Expose
        private String apiStatusMessage;
        @SerializedName("customerConsentToken")
        @Expose
        private String customerConsentToken;

        public String getApiStatus() {
            return apiStatus;
        }

        public void setApiStatus(String apiStatus) {
            this.apiStatus = apiStatus;
        }

        public String getApiStatusMessage() {
            return apiStatusMessage;
        }

        public void setApiStatusMessage(String apiStatusMessage) {
            this.apiStatusMessage = apiStatusMessage;
        }

        public String getCustomerConsentToken() {
            return customerConsentToken;
        }

        public void setCustomerConsentToken(String customerConsentToken) {
            this.customerConsentToken = customerConsentToken;
        }

    }
}
