package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the get-token response: {"result": {api_status, api_status_message,
 * deviceToken}}. "00" is success, and deviceToken is the customer consent token.
 */
public class GetTokenModule {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {
        @SerializedName("api_status")
        @Expose
        private String api_status;
        @SerializedName("api_status_message")
        @Expose
        private String api_status_message;
        @SerializedName("deviceToken")
        @Expose
        private String deviceToken;

        public String getApi_status() {
            return api_status;
        }

        public String getApi_status_message() {
            return api_status_message;
        }

        public String getDeviceToken() {
            return deviceToken;
        }
    }
}
