/*
 * Holds a language code and its consent text, bound by Gson to the same two JSON keys that
 * CustomerConsentList uses but without that class's titles, flags or checkbox field. The accessors
 * pass values in and out unchanged.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryCustomerConsentList {

    @SerializedName("languageCode")
    @Expose
    private String languageCode;
    @SerializedName("consentText")
    @Expose
    private String consentText;
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getConsentText() {
        return consentText;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }
}
