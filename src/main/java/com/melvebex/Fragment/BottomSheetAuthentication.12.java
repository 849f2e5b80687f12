/*
 * Builds encrypted requests from values in the fragment's bundle, sends them through ApiClient,
 * and stores the server's reply in public String fields that the class's other methods read. Every
 * request is built the same way. A JSON payload of bundle values is encrypted by
 * ConstantMethods.aesNewEncrypt with a fresh 16-byte IV. The Base64 IV, the bundle's "key", a
 * fixed service name and the ciphertext then go into an outer object. getHash and getSyncHash send
 * this to gethashkey, but only getSyncHash shows a loader, reports outcomes through finishActivity
 * and continues to sendEncryptedDataToPartner. fetchAccountNumber asks fetchaccountnumber for an
 * account number and then calls validateCloseFD or validateCloseRD.
 */
package com.melvebex.Fragment;
import android.os.Build;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.ServiceCallBack;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the state of one authentication flow in public fields. The request methods return nothing:
 * callers and later steps see their results only through these fields.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Every request value is read from this bundle by name. It must be non-null before any request
     * method runs, because all three read it before their try blocks, so a null bundle throws
     * straight to the caller.
     */
    public Bundle bundle;
    /**
     * Sent as "purpose" in the hash request and compared against fixed strings to choose which key
     * pair to keep. The empty default matches none of them, so the MS values are kept and
     * fetchAccountNumber takes the RD branch.
     */
    public String authenticationPurpose = "";
    /**
     * customerId is overwritten from the hash reply, not taken from the bundle. accountNumber is
     * set only by fetchAccountNumber, and only when the reply carries a non-empty value.
     */
    public String customerId, accountNumber;
    /**
     * Copied from the hash reply without a null or empty check.
     */
    public String customerIDKey;
    /**
     * Two loaders let the hash request and the account lookup each hide only the view they showed.
     * Both must exist before getSyncHash or fetchAccountNumber runs, since showProgress is called
     * outside the try.
     */
    public SDKCustomLoader sdkCustomLoader, sdkCustomLoaderfetchaccount;
    /**
     * Empty until a reply passes every check. The DB036 branch of getSyncHash reads an empty value
     * here as meaning there are no earlier keys to reuse.
     */
    public String
            ypp_request_number = "";
    /**
     * Hash key from the last accepted reply; also one of the five values the DB036 branch requires
     * to be non-empty.
     */
    public String
            hash_from_server = "";
    /**
     * Filled from the reply's certificate, not from a field named publicKey.
     */
    public String
            server_publicKey = "";
    /**
     * Set together with server_publicKey, so the two always come from the same reply.
     */
    public String publickey_expiryDate = "";
    /**
     * Holds the MS key by default. It is replaced by the CC key when authenticationPurpose is one
     * of the seven card purposes, and a later reply for a non-card purpose switches it back to the
     * MS key.
     */
    public String
            MS_CC_PublicKey = "";
    /**
     * Paired with MS_CC_PublicKey and always switched with it, so the key and this local time come
     * from the same source.
     */
    public String
            MS__CC_Key_Expirydate = "";

    /**
     * Filled only for CC_TXN_EMI_CONVERSION and only when both EMI values are non-empty; otherwise
     * it keeps its last value, which starts as "".
     */
    public String
            getCcEmiMpinPubCert = "";
    /**
     * Paired with getCcEmiMpinPubCert and set in the same step.
     */
    public String
            getCcEmiMpinLocalTime = "";

    /**
     * Sends the same request as getSyncHash, but with no loader, no error reporting and no
     * follow-up call. On an accepted reply it only refreshes the key fields. With a non-"00"
     * status, a null or empty required field, or a thrown exception, the fields keep their earlier
     * values. The one outcome it reports is an empty encryption result, which goes to
     * finishActivity.
     */
    private void getHash() {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        // The inner payload is encrypted before sending; only the outer envelope goes out in
        // clear.
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("purpose", authenticationPurpose);
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            // A new 16-byte IV is drawn from the SHA1PRNG SecureRandom for every request, so
            // identical payloads give different ciphertexts. The IV travels next to the body in
            // the outer object.
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // The code treats an empty string from aesNewEncrypt as a bad encryption key. No
            // request is sent, and finishActivity gets DB011.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                // java.util.Base64 exists only from API 26, so older devices use
                // android.util.Base64. NO_WRAP stops that encoder from adding a trailing newline,
                // so both branches give the same text. For example, 16 bytes become 24 characters
                // ending in "==".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                // The outer envelope: IV, the bundle's key, a fixed service name, and the
                // encrypted payload as "body".
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);

                // Retrofit builds the ApiServices implementation from ApiClient's client. The call
                // is created here, and hitServer runs it and reports back through one of the four
                // ServiceCallBack methods.
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            // The body is cast to the module type. A null body or result throws
                            // here, and getHash's catch swallows the exception, leaving the fields
                            // unchanged.
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // Only status "00" stores anything. The null checks come before the
                            // empty checks because calling equals on a null getter result would
                            // throw.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {

                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null &&
                                        getTokenModule.getResult().getCcKey() != null &&
                                        getTokenModule.getResult().getCcLocalTime() != null) {

                                    // The key fields are written only after both the null pass and
                                    // this empty-string pass succeed.
                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getCcLocalTime().equals("")) {
                                        // Default assignment: the MS key and MS local time go into
                                        // the shared MS_CC fields first.
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_CC_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS__CC_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();

                                        // For the seven card purposes, the CC key and CC local
                                        // time overwrite the MS values just stored. For example,
                                        // purpose BLOCK_CC leaves MS_CC_PublicKey holding
                                        // getCcKey(), while CLOSE_FD keeps getMsKey().
                                        if (authenticationPurpose.equals("FETCH_CC_DETAILS") ||
                                                authenticationPurpose.equals("SET_CC_CONTROLS") ||
                                                authenticationPurpose.equals("GENERATE_CC_PIN") ||
                                                authenticationPurpose.equals("BLOCK_CC") ||
                                                authenticationPurpose.equals("UNBLOCK_CC") ||
                                                authenticationPurpose.equals("HOTLIST_CC") ||
                                                authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            MS_CC_PublicKey = getTokenModule.getResult().getCcKey();
                                            MS__CC_Key_Expirydate = getTokenModule.getResult().getCcLocalTime();
                                        }

                                        // Both values are taken from the reply as they are, so
                                        // they can become null even when every checked field is
                                        // present.
                                        customerId = getTokenModule.getResult().getCustomerId();
                                        customerIDKey = getTokenModule.getResult().getCustomerIdKey();
                                        // The EMI certificate and its local time are extra values
                                        // required only for CC_TXN_EMI_CONVERSION, and both must
                                        // be non-empty to be stored.
                                        if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            if (getTokenModule.getResult().getCcEmiMpinPubCert() != null &&
                                                    getTokenModule.getResult().getCcEmiMpinLocalTime() != null &&
                                                    !getTokenModule.getResult().getCcEmiMpinPubCert().equals("") &&
                                                    !getTokenModule.getResult().getCcEmiMpinLocalTime().equals("")) {
                                                getCcEmiMpinPubCert = getTokenModule.getResult().getCcEmiMpinPubCert();
                                                getCcEmiMpinLocalTime = getTokenModule.getResult().getCcEmiMpinLocalTime();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    // No failure callback here does anything, so the caller of getHash gets no
                    // signal and the fields keep whatever they held before.
                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {

                    }

                    @Override
                    public void onError(String header, String message) {

                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fetches the hash and keys while a loader is shown. On an accepted reply it hands off to
     * sendEncryptedDataToPartner, which runs only after the key fields are filled. Most other
     * outcomes end in finishActivity with a status code and a message.
     */
    public final void getSyncHash() {
        // showProgress runs before the try, so a null sdkCustomLoader throws to the caller instead
        // of reaching finishActivity.
        sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("purpose", authenticationPurpose);
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // Same empty-ciphertext rule as getHash: no request is sent and finishActivity gets
            // DB011.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The loader is hidden first, so it goes away whichever branch
                            // follows.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // Status "00" leads to the key checks. Any other status is sorted by
                            // value in the else branch below.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null &&
                                        getTokenModule.getResult().getCcKey() != null &&
                                        getTokenModule.getResult().getCcLocalTime() != null) {
                                    // If any field fails the null or empty checks, the flow ends
                                    // with DB031 and a fixed message instead of the server's own.
                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getCcLocalTime().equals("")) {
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_CC_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS__CC_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();

                                        if (authenticationPurpose.equals("FETCH_CC_DETAILS") ||
                                                authenticationPurpose.equals("SET_CC_CONTROLS") ||
                                                authenticationPurpose.equals("GENERATE_CC_PIN") ||
                                                authenticationPurpose.equals("BLOCK_CC") ||
                                                authenticationPurpose.equals("UNBLOCK_CC") ||
                                                authenticationPurpose.equals("HOTLIST_CC") ||
                                                authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            // Same switch as in getHash: the card purposes keep
                                            // the CC key and CC local time rather than the MS
                                            // pair.
                                            MS_CC_PublicKey = getTokenModule.getResult().getCcKey();
                                            MS__CC_Key_Expirydate = getTokenModule.getResult().getCcLocalTime();
                                        }

                                        customerId = getTokenModule.getResult().getCustomerId();
                                        customerIDKey = getTokenModule.getResult().getCustomerIdKey();
                                        if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            // For CC_TXN_EMI_CONVERSION both EMI values must be
                                            // non-empty; if either is null or empty,
                                            // finishActivity is called with DB031.
                                            if (getTokenModule.getResult().getCcEmiMpinPubCert() != null &&
                                                    getTokenModule.getResult().getCcEmiMpinLocalTime() != null &&
                                                    !getTokenModule.getResult().getCcEmiMpinPubCert().equals("") &&
                                                    !getTokenModule.getResult().getCcEmiMpinLocalTime().equals("")) {
                                                getCcEmiMpinPubCert = getTokenModule.getResult().getCcEmiMpinPubCert();
                                                getCcEmiMpinLocalTime = getTokenModule.getResult().getCcEmiMpinLocalTime();
                                            } else {
                                                finishActivity("error", "Unable to complete authentication, please try again later", "DB031");

                                            }
                                        }
                                        // With the fields filled from this reply, control passes
                                        // to sendEncryptedDataToPartner.
                                        sendEncryptedDataToPartner();
                                    } else {
                                        finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                    }
                                } else {
                                    finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                }
                            } else {
                                // DB037 and DB031 are both reported as DB031 with the same fixed
                                // message; the server's message is not passed on.
                                if (getTokenModule.getResult().getApi_status().equals("DB037") || getTokenModule.getResult().getApi_status().equals("DB031")) {
                                    finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                } else if (getTokenModule.getResult().getApi_status().equals("DB036")) {
                                    // Reuse the previously fetched keys if they are all still present
                                    if (hash_from_server.equals("") ||
                                            server_publicKey.equals("") ||
                                            publickey_expiryDate.equals("") ||
                                            ypp_request_number.equals("") ||
                                            customerId.equals("")) {
                                        // If any of the five stored values is still empty, the
                                        // server's own message and status are passed on. For
                                        // example, on a first call hash_from_server is still "",
                                        // so the flow ends here.
                                        finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                    } else {
                                        // Reuse path: sendEncryptedDataToPartner runs with the
                                        // values kept from an earlier accepted reply on this
                                        // fragment instance.
                                        sendEncryptedDataToPartner();
                                    }
                                } else {
                                    // Any other non-"00" status is passed to finishActivity with
                                    // the server's message and status unchanged.
                                    finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                }
                            }
                        } catch (Exception ex) {
                            // Only these catch blocks pass the stack trace as a fourth argument to
                            // finishActivity; the callbacks pass three.
                            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Transport failures are reported under DB011 with the throwable's message
                        // added to the text.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        // Token expiry is reported under DB011 with the message the callback
                        // supplies.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }

                    @Override
                    public void onError(String header, String message) {
                        // Errors reported by hitServer go to finishActivity under DB011 with their
                        // message.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });
            }
        } catch (Exception ex) {
            // Catches exceptions thrown while building the request, for example from
            // SecureRandom.getInstance or aesNewEncrypt, and reports them with their stack trace.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }
    }


    /**
     * Looks up the account number for the bundle's accountKey. When the reply carries one, it
     * stores it and continues to the FD or RD close validation chosen by authenticationPurpose,
     * using its own loader.
     */
    public final void fetchAccountNumber() {
        sdkCustomLoaderfetchaccount.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        // Only accountKey goes into the inner payload. The envelope, including the service name,
        // is built the same way as for the hash request.
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                // A different endpoint, but the reply is read with the same
                // GetAadhaarConsentModule type.
                Call<GetAadhaarConsentModule> call = apiServices.fetchaccountnumber(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                // accountNumber is stored before either validation method is
                                // called, and only when the reply's value is non-null and
                                // non-empty.
                                if (getTokenModule.getResult().getAccountNumber() != null && !getTokenModule.getResult().getAccountNumber().equals("")) {
                                    accountNumber = getTokenModule.getResult().getAccountNumber();
                                    // CLOSE_FD selects validateCloseFD. Every other purpose,
                                    // including the empty default, goes to validateCloseRD.
                                    if (authenticationPurpose.equals("CLOSE_FD")) {
                                        validateCloseFD();
                                    } else {
                                        validateCloseRD();
                                    }
                                    // This loader is hidden only after the validation call
                                    // returns.
                                    sdkCustomLoaderfetchaccount.hideProgress();
                                }
                            } else {
                                // For a non-"00" status the loader is hidden before the server's
                                // message and status are passed to finishActivity.
                                sdkCustomLoaderfetchaccount.hideProgress();
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            // Exceptions while reading the reply, such as a null body or result,
                            // are reported under DB011 without a stack trace.
                            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011");
                            sdkCustomLoaderfetchaccount.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Each failure callback below reports under DB011 and hides this method's
                        // own loader, not sdkCustomLoader.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }
                });
            }
        } catch (Exception ex) {
            // Catches exceptions thrown while building the request, such as from
            // SecureRandom.getInstance or aesNewEncrypt, and hides this method's loader.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011");
            sdkCustomLoaderfetchaccount.hideProgress();
        }
    }

}
