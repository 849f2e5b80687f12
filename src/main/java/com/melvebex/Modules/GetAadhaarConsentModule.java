/*
 * Maps a JSON envelope whose result object carries consent, certificate, key and customer values,
 * while pagination and exception are kept untyped. Gson fills the outer object and its Result from
 * matching keys. Callers read getResult() and then its getters, which return the stored strings
 * unchanged. No field is parsed, checked or derived, so times, dates and keys reach callers as raw
 * text, and an absent key leaves its field null.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAadhaarConsentModule {
    /**
     * Null when the JSON has no result key or it is null, so callers must check it before reading
     * any Result getter.
     */
    @SerializedName("result")
    @Expose

    private Result result;
    /**
     * Declared as Object, so Gson fills it with its generic forms (maps, lists, strings, numbers,
     * booleans) rather than a typed model; callers must check the runtime type before casting.
     */
    @SerializedName("pagination")
    @Expose
    private Object pagination;
    /**
     * Untyped like pagination, so its shape is whatever the JSON holds.
     */
    @SerializedName("exception")
    @Expose
    private Object exception;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Object getPagination() {
        return pagination;
    }

    public void setPagination(Object pagination) {
        this.pagination = pagination;
    }

    public Object getException() {
        return exception;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }


    /**
     * Non-static inner class, so building one in Java code needs an enclosing instance, as in
     * module.new Result(). Every value is a String, including the expiry and local-time fields, so
     * any date or time parsing falls to callers.
     */
    public class Result {

        /**
         * Bound to the same customerConsentToken key as GetCustomerConsentModule.Result, so both
         * models read the token from identically named JSON.
         */
        @SerializedName("customerConsentToken")
        @Expose
        private String customerConsentToken;
        /**
         * The Java field keeps the underscore form of the key, unlike GetCustomerConsentModule,
         * which maps the same key to apiStatus; the getter names follow the field, hence
         * getApi_status().
         */
        @SerializedName("api_status")
        @Expose
        private String api_status;
        @SerializedName("api_status_message")
        @Expose
        private String api_status_message;


        @SerializedName("certificate")
        @Expose
        private String certificate;

        @SerializedName("expiryDate")
        @Expose
        private String expiryDate;

        @SerializedName("yppRefNum")
        @Expose
        private String yppRefNum;

        /*MSKey Parsing*/
        @SerializedName("hashKey")
        @Expose
        private String hashKey;
        @SerializedName("msKey")
        @Expose
        private String msKey;
        @SerializedName("msLocalTime")
        @Expose
        private String msLocalTime;

        @SerializedName("uidiaKey")
        @Expose
        private String uidiaKey;
        @SerializedName("uidiaLocalTime")
        @Expose
        private String uidiaLocalTime;

        /**
         * Separate from hashKey, msKey and the other key fields; each maps to its own JSON key,
         * and none is filled from another.
         */
        @SerializedName("key")
        @Expose
        private String key;

        @SerializedName("random")
        @Expose
        private String random;

        /*CCKey Parsing*/
        @SerializedName("ccKey")
        @Expose
        private String ccKey;

        /**
         * A certificate held as text next to ccKey; no decoding happens here.
         */
        @SerializedName("ccEmiMpinPubCert")
        @Expose
        private String ccEmiMpinPubCert;

        @SerializedName("ccEmiMpinLocalTime")
        @Expose
        private String ccEmiMpinLocalTime;

        @SerializedName("ccLocalTime")
        @Expose
        private String ccLocalTime;

        /**
         * Held as text rather than a boolean, so callers compare its contents.
         */
        @SerializedName("internationalMnoAccepted")
        @Expose
        private String internationalMnoAccepted;

        /*CustomerKey Parsing*/
        @SerializedName("customerId")
        @Expose
        private String customerId;
        /**
         * customerId and custId are distinct JSON keys held in distinct fields. A response
         * carrying only one leaves the other null, so callers must choose which to read.
         */
        @SerializedName("custId")
        @Expose
        private String custId;
        /**
         * The field name differs from its JSON key "customerKey". Renaming the field or its
         * accessors changes nothing in the JSON mapping, but editing the annotation string does.
         */
        @SerializedName("customerKey")
        @Expose
        private String customerIdKey;
        /**
         * Independent of customerKey, like custId; neither value is copied to the other.
         */
        @SerializedName("custIdKey")
        @Expose
        private String custIdKey;

        /**
         * Kept as a string, so leading zeros and long digit runs survive where a numeric type
         * could lose them.
         */
        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;

        public String getCcEmiMpinPubCert() {
            return ccEmiMpinPubCert;
        }

        public void setCcEmiMpinPubCert(String ccEmiMpinPubCert) {
            this.ccEmiMpinPubCert = ccEmiMpinPubCert;
        }

        public String getCcEmiMpinLocalTime() {
            return ccEmiMpinLocalTime;
        }

        public void setCcEmiMpinLocalTime(String ccEmiMpinLocalTime) {
            this.ccEmiMpinLocalTime = ccEmiMpinLocalTime;
        }

        public String getCcKey() {
            return ccKey;
        }

        public void setCcKey(String ccKey) {
            this.ccKey = ccKey;
        }

        public String getCcLocalTime() {
            return ccLocalTime;
        }

        public void setCcLocalTime(String ccLocalTime) {
            this.ccLocalTime = ccLocalTime;
        }
        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getMsKey() {
            return msKey;
        }

        public void setMsKey(String msKey) {
            this.msKey = msKey;
        }

        public String getMsLocalTime() {
            return msLocalTime;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerIdKey() {
            return customerIdKey;
        }

        public void setCustomerIdKey(String customerIdKey) {
            this.customerIdKey = customerIdKey;
        }

        public void setMsLocalTime(String msLocalTime) {
            this.msLocalTime = msLocalTime;
        }

        public String getCustomerConsentToken() {
            return customerConsentToken;
        }

        public void setCustomerConsentToken(String customerConsentToken) {
            this.customerConsentToken = customerConsentToken;
        }

        public String getApi_status() {
            return api_status;
        }

        public void setApi_status(String api_status) {
            this.api_status = api_status;
        }

        public String getApi_status_message() {
            return api_status_message;
        }

        public void setApi_status_message(String api_status_message) {
            this.api_status_message = api_status_message;
        }


        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getYppRefNum() {
            return yppRefNum;
        }

        public void setYppRefNum(String yppRefNum) {
            this.yppRefNum = yppRefNum;
        }

        public String getHashKey() {
            return hashKey;
        }

        public void setHashKey(String hashKey) {
            this.hashKey = hashKey;
        }

        public String getUidiaKey() {
            return uidiaKey;
        }

        public void setUidiaKey(String uidiaKey) {
            this.uidiaKey = uidiaKey;
        }

        public String getUidiaLocalTime() {
            return uidiaLocalTime;
        }

        public void setUidiaLocalTime(String uidiaLocalTime) {
            this.uidiaLocalTime = uidiaLocalTime;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getInternationalMnoAccepted() {
            return internationalMnoAccepted;
        }

        public void setInternationalMnoAccepted(String internationalMnoAccepted) {
            this.internationalMnoAccepted = internationalMnoAccepted;
        }


        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustIdKey() {
            return custIdKey;
        }

        public void setCustIdKey(String custIdKey) {
            this.custIdKey = custIdKey;
        }
    }
}
