/*
 * Shows a payment card's number, name, expiry and on-demand CVV in a bottom sheet that cannot be
 * cancelled, decrypting the details with a key fetched from a server. onCreateView binds two
 * parallel card layouts (horizontal and vertical, only one visible), starts a 60-second auto-close
 * timer and then calls Validation. Validation checks the arguments bundle in a fixed order and
 * starts viewEncryptedCard. That request encrypts the customer fields with the partner's key and a
 * random IV; a successful reply supplies a key and IV that DecryptedData uses to open yppMetadata
 * and fill both layouts. Tapping an eye icon repeats the request with isCvv true, and
 * DecryptedCVVData then shows the CVV while masking the number and expiry; a second tap restores
 * them. Every failure, the close button and the timer end through finishActivity, which logs,
 * reports "Fail" with a status code to the AuthenticationCallBack and dismisses.
 */
package com.melvebex.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.ServiceCallBack;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps its view references and decrypted card values in fields that the network callback, the
 * timer and the click listeners all read and write, so a change to one path must keep the others'
 * expectations.
 */
public class BottomViewcardDetails extends BottomSheetDialogFragment {
    /**
     * Each value is written to a horizontal view here and to its vertical twin on the next line,
     * so both layouts stay in step whichever is visible; txtload is bound to the verticaltxtload
     * id.
     */
    public TextView txtcardnumber, txtlabelvalidtill, txtvalidtill, txtlabelcvv, txtcvv, txtName, txtload, txttimer;
    public TextView verticaltxtcardnumber, verticaltxtName, verticaltxtlabelcvv, verticaltxtlabelvalidtill, verticaltxtvalidtill, verticaltxtcvv, verticalimgcopy;
    public ImageView imgcopy, img_eye, verticalimg_eye;
    public ShapeableImageView imageView, verticalimgcardview;
    public Bundle bundle;
    /**
     * decRefNumber comes from encryptionDetails and is resent for the CVV request. encryptedCVV is
     * filled by DecryptedData and stays empty until the first reply succeeds, so the CVV path
     * relies on that order.
     */
    public String decRefNumber = "", encryptedCVV = "";
    /**
     * True while the CVV is masked. The eye listeners flip it before acting, so true means the
     * next tap fetches and reveals the CVV.
     */
    public boolean isPasswordShowing = true;
    public AuthenticationCallBack authenticationCallBack;
    public ProgressBar ProgressBar, verticalProgressBar;
    public LottieAnimationView lottieAnimationView;
    /**
     * Started in onCreateView and cancelled in onDestroy, so its close callback cannot run after
     * the sheet is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Plain decrypted values kept for the eye toggle, which rebuilds the unmasked text from them,
     * and for the copy icons. All are null until DecryptedData succeeds.
     */
    public String cardNumber, cardName, expiryDate;
    public RelativeLayout rlt_vertical_card, rlt_card;

    /**
     * Lets the framework re-create the fragment; such an instance has no callback, and onCreate
     * dismisses it.
     */
    public BottomViewcardDetails() {
    }

    /**
     * The context argument is not stored; only the callback is, and every report in finishActivity
     * goes through it.
     */
    public BottomViewcardDetails(Context context, AuthenticationCallBack authenticationCallBack) {
        this.authenticationCallBack = authenticationCallBack;
    }

    /**
     * Checks the arguments in a fixed order, stopping at the first failure and reporting its code
     * through finishActivity. key must be non-blank and exactly 10 characters, and
     * PartnerReferenceNumber non-empty and accepted by isPRNAlphaNumeric. mobileNumber must be 8
     * to 10 characters, encryptionkey and customerId non-empty, and the device must not be flagged
     * by checkRootMethod3. textColor and encryptionDetails must also be present. It writes to
     * views bound in onCreateView, so it must run after them.
     */
    public final void Validation() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A missing key and a blank one both give P006; only a wrong length gives P001.
            if (bundle.getString("key") == null) {
                finishActivity("error", "Please Provide partner key", "P006");
                return;
            } else if (bundle.getString("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
                return;
            } else if (bundle.getString("key").length() != 10) {
                finishActivity("error", "Invalid Partner Key", "P001");
                return;
            } else if (bundle.getString("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;
            } else if (bundle.getString("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;
            } else if (!ConstantMethods.isPRNAlphaNumeric(bundle.getString("PartnerReferenceNumber"))) {
                finishActivity("error", "Invalid Partner Reference Number", "DB021");
                return;
            } else if (bundle.getString("mobileNumber") == null) {
                finishActivity("error", "Please pass mobile number", "P006");
                return;
            } else if (bundle.getString("mobileNumber").equals("")) {
                finishActivity("error", "Please Provide mobile number", "P006");
                return;
            } else if ((bundle.getString("mobileNumber").length() < 8) || (bundle.getString("mobileNumber").length() > 10)) {
                finishActivity("error", "Please Provide correct mobile number", "DB005");
                return;
            } else if (bundle.getString("encryptionkey") == null) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;
            } else if (bundle.getString("encryptionkey").equals("")) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;
            } else if (bundle.getString("customerId") == null) {
                finishActivity("error", "Please Pass Customer Id", "P006");
                return;
            } else if (bundle.getString("customerId").equals("")) {
                finishActivity("error", "Please Provide Customer Id", "P006");
                return;
            } else if (constantMethods.checkRootMethod3(getContext())) {
                finishActivity("error", "Device not supported", "DB010");
                return;
            } else if (!bundle.containsKey("textColor")||(bundle.getString("textColor") == null || bundle.getString("textColor").equals("")) ){
                finishActivity("error", "Parameter Missing", "P006");
                return;
            } else if (!bundle.containsKey("encryptionDetails")) {
                finishActivity("error", "Please Provide Encryption Details", "P006");
                return;
            } else if (bundle.getString("encryptionDetails") == null) {
                finishActivity("error", "Invalid Encryption Details", "DB033");
                return;
            } else if (bundle.getString("encryptionDetails").equals("")) {
                finishActivity("error", "Invalid Encryption Details", "DB033");
                return;
            }
            try {
                // cardImage must be an int id that isResource accepts. Without it the sheet fails
                // with P006 before encryptionDetails is parsed.
                if (bundle.containsKey("cardImage")) {
                    if (!ConstantMethods.isResource(getContext(), bundle.getInt("cardImage"))) {
                        finishActivity("error", "Please Provide valid Card Image", "P006");
                        return;
                    }
                    // encryptionDetails must be a JSON object string with non-empty decRefNumber
                    // and yppMetadata. Text that is not JSON throws JSONException and reports
                    // DB033.
                    JSONObject ecncyjson = new JSONObject(bundle.getString("encryptionDetails"));
                    if (ecncyjson.has("decRefNumber") && ecncyjson.has("yppMetadata")) {
                        if (ecncyjson.getString("decRefNumber").equals("") || ecncyjson.getString("yppMetadata").equals("")) {
                            finishActivity("error", "Invalid Encryption json", "DB033");
                            return;
                        }
                        decRefNumber = ecncyjson.getString("decRefNumber");
                        // Parsed once here for the loader tint; the same textColor string is
                        // parsed again wherever later code colours a view.
                        final int colorCodeDark = Color.parseColor(bundle.getString("textColor"));
                        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), bundle.getInt("cardImage")));
                        verticalimgcardview.setImageDrawable(ContextCompat.getDrawable(getContext(), bundle.getInt("cardImage")));
                        ProgressBar.setIndeterminateTintList(ColorStateList.valueOf(colorCodeDark));
                        verticalProgressBar.setIndeterminateTintList(ColorStateList.valueOf(colorCodeDark));
                        txtload.setTextColor(Color.parseColor(bundle.getString("textColor")));
                        // KeyPath "**" matches every layer, so the whole loading animation is
                        // tinted with textColor.
                        lottieAnimationView.addValueCallback(
                                new KeyPath("**"),
                                LottieProperty.COLOR_FILTER,
                                new SimpleLottieValueCallback<ColorFilter>() {
                                    @Override
                                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                                        return new PorterDuffColorFilter(colorCodeDark, PorterDuff.Mode.SRC_ATOP);
                                    }
                                }
                        );
                        // First request, with isCvv false: fetches the key that opens yppMetadata
                        // and fills the card face.
                        viewEncryptedCard(decRefNumber, false);
                    } else {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                    }
                } else {
                    finishActivity("error", "Please Provide Card Image", "P006");
                }
            } catch (JSONException jsonException) {
                // A JSON failure reports DB033, with the stack trace added only to the logged
                // text.
                finishActivity("error", "Invalid Encryption Details", "DB033", Arrays.toString(jsonException.getStackTrace()));
            }
        } catch (Exception e) {
            // Anything else, including a textColor that parseColor rejects, reports DB011.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Every call, even a "result" one, is logged as an error entry first. Only "result" and
     * "error" reach the callback and dismiss. Any other type just hides the loader. A sheet that is
     * no longer added (closed while a request was in flight) has already answered, so a late
     * outcome is dropped.
     */
    public final void finishActivity(String type, String message, String status_code) {
        if (!isAdded()) {
            return;
        }
        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(getContext(), finalJson);
        lottieAnimationView.setVisibility(View.GONE);
        txtload.setVisibility(View.GONE);
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomViewcard");
            dismiss();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "BottomViewCard");
            dismiss();
        }
    }

    /**
     * Same as the three-argument form, except that the logged message has detailedExceptionMessage
     * appended after a space while the callback still gets only message. Here the loader is hidden
     * before logging rather than after.
     */
    public final void finishActivity(String type, String message, String status_code, String detailedExceptionMessage) {
        if (!isAdded()) {
            return;
        }
        lottieAnimationView.setVisibility(View.GONE);
        txtload.setVisibility(View.GONE);
        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + detailedExceptionMessage, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(getContext(), finalJson);
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomViewcard");
            dismiss();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "BottomViewCard");
            dismiss();
        }
    }

    /**
     * Writes nothing and does not call super, so no state, including the dialog's, is saved for a
     * re-created sheet.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Sends one encrypted request for the card key. With isCvv false the reply fills the card face
     * through DecryptedData; with isCvv true it reveals the CVV through DecryptedCVVData, using
     * the encryptedCVV saved by the earlier call. Failures of any kind end in finishActivity with
     * either the server's status or DB011.
     */
    public final void viewEncryptedCard(String decRefNumber, boolean isCvv) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        // Inner payload: these fields are encrypted together as one JSON string. A missing purpose
        // is added by Gson as JSON null.
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("mobileNumber", bundle.getString("mobileNumber"));
        jsonObject.addProperty("purpose", bundle.getString("purpose"));
        jsonObject.addProperty("decryptRefNumber", decRefNumber);
        jsonObject.addProperty("isCvv", isCvv);
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A fresh 16-byte random IV for each request, matching the AES block size. It is sent
            // in clear alongside the body.
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // aesNewEncrypt signals failure by returning an empty string, which is reported as an
            // invalid encryption key.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
                return;
            }
            String iv = "";
            // java.util.Base64 needs API 26; below that, the Android encoder with NO_WRAP gives
            // the same single-line standard Base64.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                iv = Base64.getEncoder().encodeToString(ivBytes);
            } else
                iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
            // Outer envelope: the IV, the partner key and a fixed service name travel in clear,
            // with the encrypted payload as body.
            requestJsonObject.addProperty("iv", iv);
            requestJsonObject.addProperty("key", bundle.getString("key"));
            requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            requestJsonObject.addProperty("body", encrypteData);
            ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
            Call<GetAadhaarConsentModule> call = apiServices.viewCard(requestJsonObject);
            ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        lottieAnimationView.setVisibility(View.GONE);
                        txtload.setVisibility(View.GONE);
                        ProgressBar.setVisibility(View.GONE);
                        verticalProgressBar.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        JSONObject object = new JSONObject(json);
                        GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                        // "00" is the success status. Any other value is reported with the
                        // server's own message, and its status becomes the error code.
                        if (getTokenModule.getResult().getApi_status().equals("00")) {
                            if (getTokenModule.getResult() == null || getTokenModule.getResult().equals("")) {
                                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                return;
                            }
                            // Without a key nothing can be decrypted, so a missing or empty key
                            // ends with DB011.
                            if (getTokenModule.getResult().getKey() == null || getTokenModule.getResult().getKey().equals("")) {
                                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                return;
                            }
                            String symmetricKey = getTokenModule.getResult().getKey();
                            // key and random arrive Base64-encoded and are decoded inside the
                            // decrypt methods.
                            String randomIV = getTokenModule.getResult().getRandom();
                            // First load: the card text is coloured and the CVV, eye and copy
                            // widgets are made visible before the details are decrypted.
                            if (!isCvv) {
                                txtcardnumber.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtcardnumber.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtlabelvalidtill.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtlabelvalidtill.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtvalidtill.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtvalidtill.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtlabelcvv.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtlabelcvv.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtcvv.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtcvv.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtName.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                verticaltxtName.setTextColor(Color.parseColor(bundle.getString("textColor")));
                                txtlabelvalidtill.setVisibility(View.VISIBLE);
                                verticaltxtlabelvalidtill.setVisibility(View.VISIBLE);
                                txtcvv.setVisibility(View.VISIBLE);
                                verticaltxtcvv.setVisibility(View.VISIBLE);
                                txtlabelcvv.setVisibility(View.VISIBLE);
                                verticaltxtlabelcvv.setVisibility(View.VISIBLE);
                                img_eye.setVisibility(View.VISIBLE);
                                verticalimg_eye.setVisibility(View.VISIBLE);
                                imgcopy.setVisibility(View.VISIBLE);
                                verticalimgcopy.setVisibility(View.VISIBLE);
                                img_eye.setColorFilter(Color.parseColor(bundle.getString("textColor")), android.graphics.PorterDuff.Mode.SRC_IN);
                                verticalimg_eye.setColorFilter(Color.parseColor(bundle.getString("textColor")), android.graphics.PorterDuff.Mode.SRC_IN);
                                imgcopy.setColorFilter(Color.parseColor(bundle.getString("textColor")), android.graphics.PorterDuff.Mode.SRC_IN);
                                // The vertical copy view is a TextView, so its background drawable
                                // is tinted instead of an image colour filter.
                                verticalimgcopy.getBackground().setColorFilter(Color.parseColor(bundle.getString("textColor")), PorterDuff.Mode.SRC_ATOP);
                                DecryptedData(symmetricKey, randomIV, bundle.getString("purpose"));
                            } else {
                                // CVV load: the loaders go off and the CVV field is shown again,
                                // since the eye tap hid it while waiting.
                                ProgressBar.setVisibility(View.GONE);
                                verticalProgressBar.setVisibility(View.GONE);
                                txtcvv.setVisibility(View.VISIBLE);
                                verticaltxtcvv.setVisibility(View.VISIBLE);
                                DecryptedCVVData(symmetricKey, randomIV, encryptedCVV);
                            }
                        } else {
                            finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                        }
                    } catch (Exception e) {
                        // Any parse, cast or null failure in the reply, such as a null body,
                        // reports DB011.
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                        ProgressBar.setVisibility(View.GONE);
                        verticalProgressBar.setVisibility(View.GONE);
                        txtcvv.setVisibility(View.VISIBLE);
                        verticaltxtcvv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure, an error reply and an expired token all end the sheet
                    // with DB011, with the reason appended to the message.
                    finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    ProgressBar.setVisibility(View.GONE);
                    verticalProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(String header, String message) {
                    finishActivity("error", "Unknown Error - " + message, "DB011");
                    ProgressBar.setVisibility(View.GONE);
                    verticalProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void ontokenexpired(Response response, String message) {
                    finishActivity("error", "Unknown Error - " + message, "DB011");
                    ProgressBar.setVisibility(View.GONE);
                    verticalProgressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            ProgressBar.setVisibility(View.GONE);
            verticalProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens yppMetadata through decryptGcmMetadata, using the server key and IV. The result must
     * be JSON with non-empty cardNumber, cardName, expiryDate and encrypted_cvv, or DB011 is
     * reported. The values are stored in fields for the eye toggle and copy icons, and the CVV
     * shows as *** until revealed.
     */
    public final void DecryptedData(String key, String iv, String purpose) {
        try {
            JSONObject ecncyjson = new JSONObject(bundle.getString("encryptionDetails"));
            String decryptedString = ConstantMethods.decryptGcmMetadata(ecncyjson.getString("yppMetadata"),
                    android.util.Base64.decode(key, android.util.Base64.DEFAULT),
                    android.util.Base64.decode(iv, android.util.Base64.DEFAULT));
            JSONObject object = new JSONObject(decryptedString);
            if (!object.has("cardNumber") || object.getString("cardNumber").equals("")) {
                finishActivity("error", "Invalid EncryptionDetails", "DB011");
                return;
            }
            if (!object.has("cardName") || object.getString("cardName").equals("")) {
                finishActivity("error", "Invalid EncryptionDetails", "DB011");
                return;
            }
            if (!object.has("expiryDate") || object.getString("expiryDate").equals("")) {
                finishActivity("error", "Invalid EncryptionDetails", "DB011");
                return;
            }
            if (!object.has("encrypted_cvv") || object.getString("encrypted_cvv").equals("")) {
                finishActivity("error", "Invalid EncryptionDetails", "DB011");
                return;
            }
            // Only FETCH_DEBIT_CARD_DETAILS keeps the number whole. Any other purpose drops the
            // first three characters, so a 19-character value shows its last 16. A null purpose
            // throws here and is reported as DB011.
            if(purpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                cardNumber = object.getString("cardNumber");
            } else
            {
                cardNumber = object.getString("cardNumber").substring(3);
            }

            cardName = object.getString("cardName");
            expiryDate = object.getString("expiryDate");
            // Splits the number into groups of four with two spaces between, leaving the last
            // group alone. "1234567812345678" becomes "1234  5678  1234  5678", and the
            // 15-character "123456789012345" becomes "1234  5678  9012  345".
            String result = cardNumber.replaceAll("....(?!$)", "$0  ");
            txtcardnumber.setText(result);
            verticaltxtcardnumber.setText(result);
            txtName.setText(object.getString("cardName"));
            verticaltxtName.setText(object.getString("cardName"));
            txtvalidtill.setText(expiryDate);
            verticaltxtvalidtill.setText(expiryDate);
            // Kept encrypted; it is opened only after an eye tap, with the key from a fresh isCvv
            // request.
            encryptedCVV = object.getString("encrypted_cvv");
            txtcvv.setText("***");
            verticaltxtcvv.setText("***");
        } catch (JSONException e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Casts context to Activity to inflate the custom toast layout, so a context that is not an
     * Activity throws ClassCastException. The toast shows at the bottom, offset 40 pixels, for the
     * short duration.
     */
    public static void showToast(String msg, Context context) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) ((Activity) context).findViewById(R.id.toast_layout_root));
        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 40);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Reveal state: shows the decrypted CVV while the card number is masked to its last four
     * digits, the expiry is replaced by XX/XX and the copy icons are hidden. The eye icons switch
     * to the visibility-off image; the other branch of the eye listener restores all of this.
     */
    public final void DecryptedCVVData(String key, String iv, String encryptedCVV) {
        try {
            imgcopy.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the vertical layout's spacing while its copy icon
            // is hidden.
            verticalimgcopy.setVisibility(View.INVISIBLE);
            img_eye.setImageResource(R.drawable.ic_visibility_off_tpt);
            verticalimg_eye.setImageResource(R.drawable.ic_visibility_off_tpt);

            String decryptedString = ConstantMethods.decryptGcmMetadata(encryptedCVV,
                    android.util.Base64.decode(key, android.util.Base64.DEFAULT),
                    android.util.Base64.decode(iv, android.util.Base64.DEFAULT));
            txtcvv.setText(decryptedString);
            verticaltxtcvv.setText(decryptedString);
            // Every character with at least four characters after it becomes X, so
            // "1234567812345678" gives "XXXXXXXXXXXX5678". That text is then grouped with three
            // spaces for the horizontal card and one space for the vertical card.
            String sum = cardNumber.replaceAll(".(?=.{4})", "X");
            String result = sum.replaceAll("....(?!$)", "$0   ");
            txtcardnumber.setText(result);
            String resultcard = sum.replaceAll("....(?!$)", "$0 ");
            verticaltxtcardnumber.setText(resultcard);

            String txtExpDate = "XX/XX";
            txtvalidtill.setText(txtExpDate);
            verticaltxtvalidtill.setText(txtExpDate);

        } catch (JSONException e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the card details out of screenshots, screen recordings and non-secure
        // displays.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.bottom_view_card_details, container, false);
        // Back presses and outside taps do not close the sheet; it closes only through the cross,
        // the timer or finishActivity.
        setCancelable(false);
        ConstantMethods.initializeFirebase();
        // The handler is installed process-wide, as the default for every thread that has none of
        // its own.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(requireContext()));
        // Static fields read by finishActivity's error logging, so they are set before Validation
        // can report anything.
        ConstantMethods.partnerRefId = getArguments().getString("key");
        ConstantMethods.mobileNumber = getArguments().getString("mobileNumber");
        ConstantMethods.partnerRefNumber = getArguments().getString("PartnerReferenceNumber");
        lottieAnimationView = view.findViewById(R.id.animationView);

        txtcardnumber = view.findViewById(R.id.txtcardnumber);
        txtlabelvalidtill = view.findViewById(R.id.txtlabelvalidtill);
        txtvalidtill = view.findViewById(R.id.txtvalidtill);
        txtlabelcvv = view.findViewById(R.id.txtlabelcvv);
        txtload = view.findViewById(R.id.verticaltxtload);
        txtcvv = view.findViewById(R.id.txtcvv);
        txtName = view.findViewById(R.id.txtName);
        imgcopy = view.findViewById(R.id.imgcopy);
        img_eye = view.findViewById(R.id.img_eye);
        ImageView img_cross = view.findViewById(R.id.img_cross);
        imageView = view.findViewById(R.id.imgcardview);
        verticalimgcardview = view.findViewById(R.id.verticalimgcardview);
        ProgressBar = view.findViewById(R.id.ProgressBar);
        verticalProgressBar = view.findViewById(R.id.verticalProgressBar);
        txttimer = view.findViewById(R.id.txttimer);

        lottieAnimationView.setAnimation(R.raw.bs_cvv_load);
        verticaltxtcardnumber = view.findViewById(R.id.verticaltxtcardnumber);
        verticaltxtName = view.findViewById(R.id.verticaltxtName);
        verticaltxtlabelcvv = view.findViewById(R.id.verticaltxtlabelcvv);
        verticaltxtlabelvalidtill = view.findViewById(R.id.verticaltxtlabelvalidtill);
        verticaltxtvalidtill = view.findViewById(R.id.verticaltxtvalidtill);
        verticaltxtcvv = view.findViewById(R.id.verticaltxtcvv);
        verticalimgcopy = view.findViewById(R.id.verticalimgcopy);
        verticalimg_eye = view.findViewById(R.id.verticalimg_eye);

        rlt_vertical_card = view.findViewById(R.id.rlt_vertical_card);
        rlt_card = view.findViewById(R.id.rlt_card);
        // The same arguments Bundle that fed the static fields above; later methods read it
        // through this field.
        bundle = getArguments();

        RelativeLayout rltMain = view.findViewById(R.id.rltMain);
        ImageView imgYblTitle = view.findViewById(R.id.imgYblLogo);
        TextView txtHeaderTitle = view.findViewById(R.id.txtHeaderTittle);
        // The dark theme applies only when themeMode equals "dark", ignoring case. It tints the
        // main background with a fixed colour and switches the cross, logo and header to light
        // variants.
        if(bundle.containsKey("themeMode")&&!bundle.getString("themeMode").isEmpty()&& bundle.getString("themeMode").equalsIgnoreCase("dark")){

                Drawable background = rltMain.getBackground();
                if (background != null) {
                    background.setColorFilter(Color.parseColor("#1D2929"), PorterDuff.Mode.SRC_ATOP);
                }
                ImageViewCompat.setImageTintList(img_cross,ColorStateList.valueOf(getContext().getColor(R.color.tpt_btn_white)));
                imgYblTitle.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_yesbank_dark_bs));
                txtHeaderTitle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
        }
        // isVertical must be the string "true"; any other value, or none at all, shows the
        // horizontal card.
        if (bundle.containsKey("isVertical") && bundle.getString("isVertical").equals("true")) {
            rlt_vertical_card.setVisibility(View.VISIBLE);
            rlt_card.setVisibility(View.GONE);
        } else {
            rlt_card.setVisibility(View.VISIBLE);
            rlt_vertical_card.setVisibility(View.GONE);
        }

        // Auto-close after 60 seconds, ticking once a second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                String.valueOf(millisUntilFinished / 1000);
                // Shows only the seconds within the current minute, zero-padded: 45,300 ms left
                // gives 45 minus 0, so "45 sec".
                txttimer.setText("" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + " sec");

            }

            public void onFinish() {

                // Posted to the main looper so the UI and callback work runs there.
                // dismissAllowingStateLoss also closes the sheet when its state was already saved.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reports DB081, the same code as the close button, so the host sees a
                            // timeout as a close.
                            finishActivity("error", "Close button callback on view card", "DB081");
                            dismissAllowingStateLoss();
                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                        }
                    }
                });
            }

        }.start();

        String input = "1233456735249874";
        String date = "12/24";
        String result = input.replaceAll("....(?!$)", "$0    ");
        System.out.println(result);

        // Copies the full unmasked cardNumber rather than the spaced display text, then confirms
        // with the custom toast.
        imgcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", cardNumber);
                clipboard.setPrimaryClip(clip);
                showToast("" + getContext().getString(R.string.card_number_copied_tpt), getContext());
            }
        });

        verticalimgcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", cardNumber);
                clipboard.setPrimaryClip(clip);
                showToast("" + getContext().getString(R.string.card_number_copied_tpt), getContext());
            }
        });

        // Reports DB081 through finishActivity, then dismisses.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity("error", "Close button callback on view card", "DB081");
                dismiss();
            }
        });

        // Eye toggle, repeated by the vertical listener below; both change the same state and
        // update both layouts.
        img_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPasswordShowing) {
                    // mask the CVV again and restore the full card details
                    isPasswordShowing = true;
                    txtcvv.setText("***");
                    verticaltxtcvv.setText("***");
                    String result = cardNumber.replaceAll("....(?!$)", "$0  ");
                    txtcardnumber.setText(result);
                    verticaltxtcardnumber.setText(result);
                    txtvalidtill.setText(expiryDate);
                    verticaltxtvalidtill.setText(expiryDate);
                    imgcopy.setVisibility(View.VISIBLE);
                    verticalimgcopy.setVisibility(View.VISIBLE);
                    img_eye.setImageResource(R.drawable.ic_visibility_tpt);
                    verticalimg_eye.setImageResource(R.drawable.ic_visibility_tpt);
                } else {
                    // fetch the CVV from the server and reveal it
                    isPasswordShowing = false;
                    ProgressBar.setVisibility(View.VISIBLE);
                    verticalProgressBar.setVisibility(View.VISIBLE);
                    txtcvv.setVisibility(View.GONE);
                    verticaltxtcvv.setVisibility(View.GONE);

                    // The hidden CVV field is shown again either in the isCvv branch of the reply
                    // or in its exception path.
                    viewEncryptedCard(decRefNumber, true);
                }
            }
        });

        verticalimg_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPasswordShowing) {
                    // mask the CVV again and restore the full card details
                    isPasswordShowing = true;
                    txtcvv.setText("***");
                    verticaltxtcvv.setText("***");
                    String result = cardNumber.replaceAll("....(?!$)", "$0  ");
                    txtcardnumber.setText(result);
                    verticaltxtcardnumber.setText(result);
                    txtvalidtill.setText(expiryDate);
                    verticaltxtvalidtill.setText(expiryDate);
                    imgcopy.setVisibility(View.VISIBLE);
                    verticalimgcopy.setVisibility(View.VISIBLE);
                    img_eye.setImageResource(R.drawable.ic_visibility_tpt);
                    verticalimg_eye.setImageResource(R.drawable.ic_visibility_tpt);
                } else {
                    // fetch the CVV from the server and reveal it
                    isPasswordShowing = false;
                    ProgressBar.setVisibility(View.VISIBLE);
                    verticalProgressBar.setVisibility(View.VISIBLE);
                    txtcvv.setVisibility(View.GONE);
                    verticaltxtcvv.setVisibility(View.GONE);

                    viewEncryptedCard(decRefNumber, true);
                }
            }
        });

        // Runs last, after every view and the bundle field are set, because it writes to those
        // views and starts the first request.
        Validation();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's onFinish from reporting DB081 for a sheet that is already
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
