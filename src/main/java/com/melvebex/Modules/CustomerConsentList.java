/*
 * Carries one consent entry between JSON and Java through Gson, each field bound by its
 * @SerializedName key, with plain getters and setters and no checks or derived values. Text fields
 * stay null until set or read from JSON, and the two boolean flags start as false.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerConsentList {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("isCheckboxRequired")
    @Expose
    private String isCheckboxRequired;
    @SerializedName("languageCode")
    @Expose
    private String languageCode;
    @SerializedName("consentTitle")
    @Expose
    private String consentTitle;
    @SerializedName("consentText")
    @Expose
    private String consentText;
    /**
     * Bound to the all-lowercase key "ischecked", so a JSON key spelled any other way leaves this
     * false.
     */
    @SerializedName("ischecked")
    @Expose
    private boolean ischecked;

    @SerializedName("isAllCheck")
    @Expose
    private boolean isAllCheck;

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getIsAllCheck() {
        return isAllCheck;
    }

    /**
     * Unboxes into a primitive field, so passing null throws a NullPointerException.
     */
    public void setIsAllCheck(Boolean isAllCheck) {
        this.isAllCheck = isAllCheck;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public String getIsCheckboxRequired() {
        return isCheckboxRequired;
    }

    public void setIsCheckboxRequired(String isCheckboxRequired) {
        this.isCheckboxRequired = isCheckboxRequired;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getConsentTitle() {
        return consentTitle;
    }

    public void setConsentTitle(String consentTitle) {
        this.consentTitle = consentTitle;
    }

    public String getConsentText() {
        return consentText;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

}
