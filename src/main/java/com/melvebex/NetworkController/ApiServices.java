/*
 * Declares the backend's endpoints, each a POST that takes a Gson JsonObject body and a path
 * relative to the base URL set in ApiClient.getClient. Only gettoken adds a header. Most endpoints
 * decode into GetAadhaarConsentModule; the customer consent pair uses GetCustomerConsentModule and
 * the token call uses GetTokenModule. Each "-text" path declares the same response type as its
 * counterpart without that suffix. A Call built here can go to ApiClient.hitServer, whose type
 * parameter matches the declared model.
 */
package com.melvebex.NetworkController;

import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.Modules.GetCustomerConsentModule;
import com.melvebex.Modules.GetTokenModule;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiServices {

    /**
     * The userAgent argument is sent as the "version" header; Retrofit leaves the header out when
     * the value is null.
     */
    @POST("system/v2/sdk/mobile/get-token")
    Call<GetTokenModule> gettoken(@Body JsonObject getTokenRequestModel, @Header("version") String userAgent);

    @POST("system/v2/sdk/mobile/get-aadhaar-customer-consent")
    Call<GetAadhaarConsentModule> aadharconsent(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-aadhaar-customer-consent-text")
    Call<GetAadhaarConsentModule> aadharconsentNew(@Body JsonObject getTokenRequestModel);


    @POST("system/v2/sdk/mobile/get-customer-consent")
    Call<GetCustomerConsentModule> customerconsent(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-customer-consent-text")
    Call<GetCustomerConsentModule> customerconsentNew(@Body JsonObject getTokenRequestModel);

    /**
     * Gson ignores JSON fields that the model lacks, so anything these responses carry beyond
     * GetAadhaarConsentModule's fields is dropped without an error.
     */
    @POST("system/v2/sdk/mobile/get-hash-key")
    Call<GetAadhaarConsentModule> gethashkey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-aadhaar-pid-mpin-consent")
    Call<GetAadhaarConsentModule> getaadharotppidkey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-aadhaar-uidai-key")
    Call<GetAadhaarConsentModule> getaadhaaruidaikey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key")
    Call<GetAadhaarConsentModule> getetbandsymmetrickey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-etb-consent-with-symmetric-key-text")
    Call<GetAadhaarConsentModule> getetbandsymmetrickeyNew(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-decipher-info-with-symmetric-key")
    Call<GetAadhaarConsentModule> getdeciphersymmetrickey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/get-decipher-info-lite-with-symmetric-key")
    Call<GetAadhaarConsentModule> getdecipherinfolite(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/view-card-encrypted-key")
    Call<GetAadhaarConsentModule> viewCard(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/getPublicKey")
    Call<GetAadhaarConsentModule> getPublicKey(@Body JsonObject getTokenRequestModel);

    @POST("system/v2/sdk/mobile/fetch-account-number")
    Call<GetAadhaarConsentModule> fetchaccountnumber(@Body JsonObject getTokenRequestModel);


}
