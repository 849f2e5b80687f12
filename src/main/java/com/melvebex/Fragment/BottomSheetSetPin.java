/*
 * Runs a bottom sheet where a customer enters a six-digit OTP, then a six-digit MPIN and its
 * confirmation, and hands an encrypted set-MPIN request to the host through
 * AuthenticationCallBack. onCreateView binds the eighteen digit boxes to the in-sheet keyboard
 * view, checks the launch arguments in Validation and starts a background fetch of the consent
 * data: request number, server certificate, MS and UIDAI keys, their expiry times and a hash
 * value. The submit paths (both sliders, getDonekeyboardCallBack, the proceed button and the IME
 * action on the last MPIN box) test those shared fields. If any field is empty, the submit path
 * fetches them again with a loader and then sends; otherwise it calls sendEncryptedDataToPartner
 * directly. Outcomes reach the host as Success with the request JSON or as Fail with a status code
 * and message, and the sheet then dismisses itself.
 */
package com.melvebex.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.R;
import com.melvebex.Utils.AadharAuthGenrator;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.PinEncryption;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationResendOtpCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.ServiceCallBack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both keyboard listener interfaces; onCreateView hands this fragment to the keyboard
 * view as its listener, so filled-state and done events arrive in getkeyboardCallBack and
 * getDonekeyboardCallBack.
 */
public class BottomSheetSetPin extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner {

    /**
     * The request number, certificate, keys, expiry times and hash value below are all assigned
     * from one successful consent response; the submit paths test them for "" to choose between
     * sending at once and fetching again first.
     */
    public String ypp_request_number = "";
    public String hash_from_server = "";
    public String server_publicKey = "";
    public String publickey_expiryDate = "";
    public String MS_PublicKey = "";
    public String MS_Key_Expirydate = "";
    public String UIDAI_KEY = "";
    /**
     * Has no initializer, so it stays null until a consent response assigns it, unlike the
     * empty-string fields beside it.
     */
    public String UIDAI_KEY_Expirydate;
    public final String DATE_FORMAT = "DD-MM-YYYY";
    public SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Shared loader shown by getSyncAadharOtpPidKey and hidden again by that call's response,
     * failure and error callbacks.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    /**
     * Taken from the consent response rather than the launch arguments, and placed in the
     * pipe-joined metadata string that is hashed.
     */
    public String customerId;
    public LinearLayout btnProcced, lnrNo, lnrmpin;
    public ImageView lnrshowotp, lnrshowmpin, lnrshowmconfirmpin, img_cross;
    public RelativeLayout rltotp, rltentermpin, rltenterconfirmmpin;
    public TextView txttop, txtHeaderTittle, txtotpText, txt6digitpinerror, txtconfirm6digitpinerror;
    public AuthenticationCallBack authenticationCallBack;
    public BottomCancelCallBack bottomCancelCallBack;
    public AuthenticationResendOtpCallBack authenticationResendOtpCallBack;
    public Bundle bundle;
    public SlideToActView slideToActView, sldeswipetoconfirm;
    public TextView txtresend, txtTime, txtattempts;
    public CountDownTimer countDownTimer;
    /**
     * Boxes 1 to 6 hold the OTP, 7 to 12 the MPIN and 13 to 18 the confirmation, one digit each;
     * every value is built by joining the trimmed texts of one group in order.
     */
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12, edit_box13, edit_box14, edit_box15, edit_box16, edit_box17, edit_box18;
    /**
     * Text sizes for masked digits (45) and for digits briefly revealed by the show buttons (14).
     */
    public int maxtextsize = 45;
    public int mintextsize = 14;
    public boolean isMpinEnter = false;
    /**
     * Gate for the resend link, kept as the strings "true" and "false": a finished countdown sets
     * it to "true", and the first tick of a resend countdown sets it back to "false".
     */
    public String isclickable = "false";
    /**
     * Resends left; each accepted resend lowers it by one, and at zero the link is hidden and
     * further clicks are refused.
     */
    public int attemptCount = 3;
    /**
     * Stays AADHAAR unless the launch arguments carry DC; setkeyAction ends the sheet for any
     * other non-empty value. sendEncryptedDataToPartner builds a different request body for each
     * mode.
     */
    public String authenticationMode = "AADHAAR";

    /**
     * Leaves every callback null; the other constructors are the ones that supply them.
     */
    public BottomSheetSetPin() {
    }

    /**
     * The context argument is not kept. The same callback object is cast to
     * AuthenticationResendOtpCallBack, so it must implement both interfaces or construction throws
     * ClassCastException; bottomCancelCallBack stays null, and the close icon then only dismisses.
     */
    public BottomSheetSetPin(Context context, AuthenticationCallBack authenticationCallBack) {
        this.authenticationCallBack = authenticationCallBack;
        this.authenticationResendOtpCallBack = (AuthenticationResendOtpCallBack) authenticationCallBack;
    }


    /**
     * Same as the two-argument form, plus a cancel callback that the close icon notifies with
     * DB035 before dismissing.
     */
    public BottomSheetSetPin(Context context, AuthenticationCallBack authenticationCallBack, BottomCancelCallBack bottomCancelCallBack) {
        this.authenticationCallBack = authenticationCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;
        this.authenticationResendOtpCallBack = (AuthenticationResendOtpCallBack) authenticationCallBack;
    }

    /**
     * Checks the launch arguments in a fixed order and reports only the first failure: key
     * (non-blank, exactly 10 characters), partner reference number (present and accepted by
     * isPRNAlphaNumeric), mobile number (8 to 10 characters), encryption key, device token
     * (alphanumeric), then customer id. For example, a 9-character key stops at P001 and nothing
     * later is examined. Any exception, including one from a null bundle, becomes DB011 with the
     * stack trace attached to the log.
     */
    private void Validation() {

        try {
            ConstantMethods constantMethods = new ConstantMethods();

            if (bundle.getString("key") != null) {
                if (!bundle.getString("key").trim().equals("")) {
                    if (bundle.getString("key").length() == 10) {
                        if (bundle.getString("PartnerReferenceNumber") != null) {
                            if (!bundle.getString("PartnerReferenceNumber").equals("")) {
                                if (ConstantMethods.isPRNAlphaNumeric(bundle.getString("PartnerReferenceNumber"))) {
                                    if (bundle.getString("mobileNumber") != null) {
                                        if (!bundle.getString("mobileNumber").equals("")) {
                                            if (bundle.getString("mobileNumber").length() >= 8 && bundle.getString("mobileNumber").length() <= 10) {

                                                if (bundle.getString("encryptionkey") != null) {
                                                    if (!bundle.getString("encryptionkey").equals("")) {
                                                        if (bundle.getString("deviceToken") != null) {
                                                            if (!bundle.getString("deviceToken").equals("")) {
                                                                if (ConstantMethods.isAlphaNumeric(bundle.getString("deviceToken"))) {

                                                                    if (bundle.getString("customerId") != null) {
                                                                        if (!bundle.getString("customerId").equals("")) {

                                                                            // Runs only after every argument check passes, so
                                                                            // argument errors are always reported before this
                                                                            // device check; a true result ends the sheet with
                                                                            // DB010.
                                                                            if (constantMethods.checkRootMethod3(this.getContext())) {
                                                                                finishActivity("error", "Device not supported", "DB010");

                                                                                return;
                                                                            }
                                                                            // Fetch the Aadhaar OTP, PID and keys in the background.
                                                                            CallAsyncAPi mAsyncTask = new CallAsyncAPi();
                                                                            // The three nulls fill the varargs; doInBackground
                                                                            // ignores them.
                                                                            mAsyncTask.execute(null, null, null);
                                                                        } else
                                                                            finishActivity("error", "Please Provide Customer Id", "P006");

                                                                    } else
                                                                        finishActivity("error", "Please Pass Customer Id", "P006");


                                                                } else
                                                                    finishActivity("error", "Invalid device  token", "DB030");


                                                            } else
                                                                finishActivity("error", "Please Provide Device Token", "P006");

                                                        } else
                                                            finishActivity("error", "Please Provide Device Token", "P006");
                                                    } else
                                                        finishActivity("error", "Please Provide encryption key", "P006");
                                                } else
                                                    finishActivity("error", "Please Provide encryption key", "P006");
                                            } else
                                                finishActivity("error", "Please Provide correct mobile number", "DB005");
                                        } else
                                            finishActivity("error", "Please Provide mobile number", "P006");

                                    } else
                                        finishActivity("error", "Please pass mobile number", "P006");
                                } else {
                                    finishActivity("error", "Invalid Partner Reference Number", "DB021");
                                }


                            } else
                                finishActivity("error", "Please Provide partner reference number", "P006");

                        } else
                            finishActivity("error", "Please Provide partner reference number", "P006");
                    } else
                        finishActivity("error", "Invalid Partner Key", "P001");
                } else
                    finishActivity("error", "Please Provide partner key", "P006");

            } else
                finishActivity("error", "Please Provide partner key", "P006");

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }


    }

    /**
     * Logs every outcome through ConstantMethods.handleErrorLogging, together with the partner
     * reference values that onCreateView stored in ConstantMethods, then reports to the host.
     * "result" sends Success with the message under result, "error" sends Fail with status_code
     * and error_msg, and both dismiss; any other type is only logged and the sheet stays open.
     * requireContext throws if the fragment is no longer attached.
     */
    private void finishActivity(String type, String message, String status_code) {

        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);

        ConstantMethods.handleErrorLogging(requireContext(), finalJson);

        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomSetPin");
            dismiss();

        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "BottomSetPin");
            dismiss();


        }
    }


    /**
     * Same as the three-argument form, except that the detail text is appended only to the logged
     * message; the host sees the short message alone.
     */
    private void finishActivity(String type, String message, String status_code, String detailedExceptionMessage) {

        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + detailedExceptionMessage, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(requireContext(), finalJson);

        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomSetPin");
            dismiss();

        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "BottomSetPin");
            dismiss();


        }
    }


    @SneakyThrows
    private void sendEncryptedDataToPartner() {

        Date currentDate = new Date(System.currentTimeMillis());
        // Expiry strings must match this pattern exactly; a different layout throws ParseException
        // and the sheet ends with DB011.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Fourteen digits, year down to second, used inside the MPIN block and the DC OTP block.
        SimpleDateFormat mpindateformate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date currentdate = new Date();
        // Formatting and parsing back drops the milliseconds, so the expiry comparison works in
        // whole seconds.
        String format = df.format(currentdate);
        Date validatTime = null, metakeyvalidatTime = null, uidiavalidateTime = null, currentTime = null;
        try {
            validatTime = df.parse(publickey_expiryDate);
            metakeyvalidatTime = df.parse(MS_Key_Expirydate);
            uidiavalidateTime = df.parse(UIDAI_KEY_Expirydate);
            currentTime = df.parse(format);
        } catch (ParseException e) {
            // A malformed expiry string ends the sheet here, before any digit is read.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
            return;
        }


        // after() is strict, so a key whose expiry equals the current second counts as expired and
        // the flow falls to DB031.
        if (validatTime.after(currentTime) && metakeyvalidatTime.after(currentTime) && uidiavalidateTime.after(currentTime)) {

            AadharAuthGenrator aadharAuthGenrator = AadharAuthGenrator.getInstance();

            // Both stamps come from the same Date, so they name the same second in two layouts:
            // the ISO-style form for the body and the 14-digit form for the blocks.
            String timeStamp = df.format(currentDate);
            String mPinTimeStamp = mpindateformate.format(currentDate);

            // The PID time comes from AadharAuthGenrator's own formatter and is passed to the
            // session key, PID and HMAC calls, so those three share one timestamp.
            String piddatetimestamp = aadharAuthGenrator.getFormattedCurrentTime(currentDate);
            // Six trimmed OTP boxes joined in order; an empty box just makes the string shorter.
            String pidAadharOTP = edit_box1.getText().toString().trim() + edit_box2.getText().toString().trim() + edit_box3.getText().toString().trim()
                    + edit_box4.getText().toString().trim() + edit_box5.getText().toString().trim() + edit_box6.getText().toString().trim();

            String MPIN = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() + edit_box9.getText().toString().trim()
                    + edit_box10.getText().toString().trim() + edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim();

            // PinEncryption.getMpinHash combines the MPIN with the hash value from the consent
            // response, with 500 as its third argument. The result is joined as request number |
            // 14-digit stamp | hash and encrypted with the MS public key.
            String pinBlock = PinEncryption.getMpinHash(MPIN, hash_from_server, 500);
            String encyptedMPINBlock = ypp_request_number + "|" + mPinTimeStamp + "|" + pinBlock;
            encyptedMPINBlock = ConstantMethods.encryptnewPinBlock(encyptedMPINBlock, MS_PublicKey);

            // The session key bytes serve three uses: encrypted with the UIDAI public key for the
            // sessionKey field, and used to build the PID and its HMAC over the OTP. All three are
            // computed in both modes but sent only in AADHAAR mode.
            byte[] sessionKeyBytes = aadharAuthGenrator.genrateRandomSessionKey(piddatetimestamp);
            String sessionKey = aadharAuthGenrator.genrateSkeyNew(sessionKeyBytes, aadharAuthGenrator.getPublicKey(UIDAI_KEY));
            String pid = aadharAuthGenrator.genratePIDNew(pidAadharOTP, sessionKeyBytes, piddatetimestamp);
            String hmac = aadharAuthGenrator.genrateHmacNew(pidAadharOTP, sessionKeyBytes, piddatetimestamp);


            Log.e("BlockTimeStamp : - ", timeStamp);
            Log.e("PIN_BlockTimeStamp : - ", mPinTimeStamp);
            Log.e("PidDateTimeStamp : - ", piddatetimestamp);

            String plainString = "", encyptedOTP = "";
            try {

                JsonObject requestJsonObject = null;


                // DC mode sends the OTP itself, wrapped like the MPIN block (request number |
                // 14-digit stamp | OTP) and encrypted with the MS key, in place of the PID,
                // session key and HMAC.
                if (authenticationMode.equals("DC")) {

                    encyptedOTP = ypp_request_number + "|" + mPinTimeStamp + "|" + pidAadharOTP;
                    encyptedOTP = ConstantMethods.encryptnewPinBlock(encyptedOTP, MS_PublicKey);

                    // Field order matters for metadata_hash: partner reference number, mobile
                    // number, device token, customer id, timestamp, request number, encrypted MPIN
                    // block, then the encrypted OTP here or the PID in AADHAAR mode, joined with
                    // |.
                    plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedMPINBlock + "|" + encyptedOTP;


                    JsonObject jsonObject = new JsonObject();
                    requestJsonObject = new JsonObject();
                    jsonObject.addProperty("timestamp", timeStamp);
                    jsonObject.addProperty("ypp_request_number", ypp_request_number);
                    jsonObject.addProperty("mpin_block", encyptedMPINBlock);
                    jsonObject.addProperty("dc_otp", encyptedOTP);
                    jsonObject.addProperty("metadata_hash", getHash(plainString));
                    // Fills requestJsonObject from the inner body using the server certificate;
                    // the filled outer object is what the host receives.
                    ConstantMethods.generateEncryptedRequestBody(jsonObject, requestJsonObject, getContext(), server_publicKey);

                } else {

                    // Same field order as the DC string, ending with the PID instead of the
                    // encrypted OTP.
                    plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedMPINBlock + "|" + pid;


                    JsonObject jsonObject = new JsonObject();
                    requestJsonObject = new JsonObject();
                    jsonObject.addProperty("timestamp", timeStamp);
                    jsonObject.addProperty("ypp_request_number", ypp_request_number);
                    jsonObject.addProperty("pid", pid);
                    jsonObject.addProperty("sessionKey", sessionKey);
                    jsonObject.addProperty("hmac", hmac);
                    jsonObject.addProperty("mpin_block", encyptedMPINBlock);
                    jsonObject.addProperty("metadata_hash", getHash(plainString));
                    ConstantMethods.generateEncryptedRequestBody(jsonObject, requestJsonObject, getContext(), server_publicKey);
                }


                // Newlines are stripped from the serialized request before it goes into the result
                // extra. This Success path dismisses directly, without the logging that
                // finishActivity does.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", requestJsonObject.toString().replaceAll("\n", ""));
                authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomSetPin");
                dismiss();


            } catch (JSONException e) {

                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            } catch (Exception e) {

                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            }
        } else {

            // Reached when any of the three keys has expired. The fields are neither cleared nor
            // refetched here, and the host receives DB031.
            finishActivity("error", "Unable to Reset MPIN, please try again later", "DB031");
        }


    }

    /**
     * Returns the SHA-512 of the UTF-8 bytes as lowercase hex; the 64-byte digest always gives 128
     * characters. bytesToHex writes uppercase, so the result is lowered.
     */
    private String getHash(String originalString) throws NoSuchAlgorithmException {

        String sha512hex = "";
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        byte[] hash = digest.digest(originalString.getBytes(StandardCharsets.UTF_8));
        sha512hex = new String(bytesToHex(hash));
        return sha512hex.toLowerCase();

    }

    /**
     * Two empty groups also compare equal, so the caller checks the last MPIN box separately.
     */
    private boolean mpinMatchesConfirm() {
        String MPIN = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() + edit_box9.getText().toString().trim()
                + edit_box10.getText().toString().trim() + edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim();
        String confirmMpin = edit_box13.getText().toString().trim() + edit_box14.getText().toString().trim() + edit_box15.getText().toString().trim()
                + edit_box16.getText().toString().trim() + edit_box17.getText().toString().trim() + edit_box18.getText().toString().trim();
        return MPIN.equals(confirmMpin);
    }


    /**
     * Installs backward delete handling on the OTP and MPIN boxes and reads the authentication
     * mode from the launch arguments. It needs the views and the bundle field, both assigned
     * earlier in onCreateView.
     */
    private void setkeyAction() {

        // The touch listener returns false, so touches are not consumed and the box keeps its
        // normal handling; the focus listener does nothing.
        edit_box1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        edit_box1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Delete on a filled box clears it; delete on an empty box moves focus to the previous box
        // and clears that one as well. Returning true consumes the key so the box's own delete
        // handling does not also run. The same pattern repeats for boxes 3 to 6 and 8 to 12; boxes
        // 13 to 18 get no such listener here.
        edit_box2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box2.getText().toString().isEmpty()) {

                        edit_box1.requestFocus();
                        edit_box1.getText().clear();
                    } else {
                        edit_box2.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box3.getText().toString().isEmpty()) {

                        edit_box2.requestFocus();
                        edit_box2.getText().clear();
                    } else {
                        edit_box3.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box4.getText().toString().isEmpty()) {

                        edit_box3.requestFocus();
                        edit_box3.getText().clear();
                    } else {
                        edit_box4.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box5.getText().toString().isEmpty()) {

                        edit_box4.requestFocus();
                        edit_box4.getText().clear();
                    } else {
                        edit_box5.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box6.getText().toString().isEmpty()) {

                        edit_box5.requestFocus();
                        edit_box5.getText().clear();
                    } else {
                        edit_box6.getText().clear();

                    }
                    return true;
                }
                return false;
            }
        });

        edit_box7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        edit_box7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Box 8 steps back to box 7, the first MPIN box, and never crosses into the OTP group.
        edit_box8.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box8.getText().toString().isEmpty()) {

                        edit_box7.requestFocus();
                        edit_box7.getText().clear();
                    } else {
                        edit_box8.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box9.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box9.getText().toString().isEmpty()) {

                        edit_box8.requestFocus();
                        edit_box8.getText().clear();
                    } else {
                        edit_box9.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box10.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box10.getText().toString().isEmpty()) {

                        edit_box9.requestFocus();
                        edit_box9.getText().clear();
                    } else {
                        edit_box10.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box11.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box11.getText().toString().isEmpty()) {

                        edit_box10.requestFocus();
                        edit_box10.getText().clear();
                    } else {
                        edit_box11.getText().clear();

                    }
                    return true;
                }
                return false;
            }
        });

        edit_box12.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edit_box12.getText().toString().isEmpty()) {

                        edit_box11.requestFocus();
                        edit_box11.getText().clear();
                    } else {
                        edit_box12.getText().clear();

                    }
                    return true;
                }
                return false;
            }
        });

        // An absent, null or empty mode leaves the AADHAAR default in place. Any value other than
        // DC or AADHAAR ends the sheet with BS208.
        if (bundle.containsKey("authenticationMode")) {
            if (bundle.get("authenticationMode") != null) {
                if (!bundle.get("authenticationMode").equals("")) {
                    if (bundle.getString("authenticationMode").equals("DC")) {

                        authenticationMode = bundle.getString("authenticationMode");
                        // For DC only the visible texts change; the boxes and steps stay the same,
                        // and the difference shows up in the request body.
                        txtHeaderTittle.setText(getString(R.string.verify_otp));
                        txtotpText.setText(getString(R.string.enter_otp));
                        txttop.setText(getString(R.string.OTP_has_been_sent_to_mobile_number_linked_with_entered_aadhaar_number_tpt));


                    } else if (bundle.getString("authenticationMode").equals("AADHAAR")) {
                        authenticationMode = bundle.getString("authenticationMode");
                    } else {
                        finishActivity("error", "Invalid Auth Mode", "BS208");
                    }
                }

            }
        }
    }


    /**
     * Moves slideView left by one parent width over 300 ms. In onAnimationEnd it hides that view,
     * shows the confirm slider locked in the disabled colour, sets the SET MPIN header, and slides
     * showView in from one parent width to the right. The second animation starts only after the
     * first ends, so the switch takes about 600 ms.
     */
    private void viewGoneAndSlideAnimator(View slideView, View showView) {
        Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(300);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        slideView.startAnimation(inFromLeft);

        final Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(300);
        inFromRight.setInterpolator(new AccelerateInterpolator());

        inFromLeft.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the hidden panel no longer takes space in the
                // layout.
                slideView.setVisibility(View.GONE);
                sldeswipetoconfirm.setVisibility(View.VISIBLE);

                // Locked here, so the confirm slider cannot be completed until it is unlocked; the
                // slider was handed to the keyboard view in onCreateView.
                sldeswipetoconfirm.setLocked(true);
                sldeswipetoconfirm.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
                sldeswipetoconfirm.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
                txtHeaderTittle.setText(getContext().getString(R.string.SET_MPIN_tpt));

                showView.setVisibility(View.VISIBLE);
                showView.startAnimation(inFromRight);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the custom theme here
        setStyle(STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Builds the sheet: binds the views, disables every box but the first, connects the in-sheet
     * keyboard, validates the arguments, installs key handling, starts the resend countdown and
     * registers the click, slide and editor listeners. The bundle field must be set before
     * Validation and setkeyAction read it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_set_pin, container, false);
        // Back presses and outside taps do not close the sheet; it closes through the close icon,
        // the No button or a reported outcome.
        setCancelable(false);


        ConstantMethods.initializeFirebase();


        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so from here on uncaught
        // exceptions on any thread go to CustomUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(requireContext()));

        // finishActivity reads these statics for every error log, so they are set before
        // Validation can report anything.
        ConstantMethods.partnerRefId = getArguments().getString("key");
        ConstantMethods.mobileNumber = getArguments().getString("mobileNumber");
        ConstantMethods.partnerRefNumber = getArguments().getString("PartnerReferenceNumber");


        edit_box1 = (EditText) view.findViewById(R.id.edit_box1);
        edit_box2 = (EditText) view.findViewById(R.id.edit_box2);
        edit_box3 = (EditText) view.findViewById(R.id.edit_box3);
        edit_box4 = (EditText) view.findViewById(R.id.edit_box4);
        edit_box5 = (EditText) view.findViewById(R.id.edit_box5);
        edit_box6 = (EditText) view.findViewById(R.id.edit_box6);
        edit_box7 = (EditText) view.findViewById(R.id.edit_box7);
        edit_box8 = (EditText) view.findViewById(R.id.edit_box8);
        edit_box9 = (EditText) view.findViewById(R.id.edit_box9);
        edit_box10 = (EditText) view.findViewById(R.id.edit_box10);
        edit_box11 = (EditText) view.findViewById(R.id.edit_box11);
        edit_box12 = (EditText) view.findViewById(R.id.edit_box12);
        edit_box13 = (EditText) view.findViewById(R.id.edit_box13);
        edit_box14 = (EditText) view.findViewById(R.id.edit_box14);
        edit_box15 = (EditText) view.findViewById(R.id.edit_box15);
        edit_box16 = (EditText) view.findViewById(R.id.edit_box16);
        edit_box17 = (EditText) view.findViewById(R.id.edit_box17);
        edit_box18 = (EditText) view.findViewById(R.id.edit_box18);
        lnrNo = (LinearLayout) view.findViewById(R.id.lnrNo);
        btnProcced = (LinearLayout) view.findViewById(R.id.btnProcced);
        lnrshowotp = (ImageView) view.findViewById(R.id.lnrshowotp);
        lnrshowmpin = (ImageView) view.findViewById(R.id.lnrshowmpin);
        lnrshowmconfirmpin = (ImageView) view.findViewById(R.id.lnrshowmconfirmpin);

        rltentermpin = (RelativeLayout) view.findViewById(R.id.rltentermpin);
        lnrmpin = (LinearLayout) view.findViewById(R.id.lnrmpin);
        img_cross = (ImageView) view.findViewById(R.id.img_cross);
        txt6digitpinerror = (TextView) view.findViewById(R.id.txt6digitpinerror);
        txtconfirm6digitpinerror = (TextView) view.findViewById(R.id.txtconfirm6digitpinerror);
        rltotp = (RelativeLayout) view.findViewById(R.id.rltotp);
        txttop = (TextView) view.findViewById(R.id.txttop);
        txtHeaderTittle = (TextView) view.findViewById(R.id.txtHeaderTittle);
        txtotpText = (TextView) view.findViewById(R.id.txtotpText);
        rltenterconfirmmpin = (RelativeLayout) view.findViewById(R.id.rltenterconfirmmpin);
        slideToActView = (SlideToActView) view.findViewById(R.id.example);
        sldeswipetoconfirm = (SlideToActView) view.findViewById(R.id.sldeswipetoconfirm);
        txtresend = (TextView) view.findViewById(R.id.txtresend);
        txtTime = (TextView) view.findViewById(R.id.txtTime);
        txtattempts = (TextView) view.findViewById(R.id.txtattempts);
        // Every later read of the launch arguments goes through this field.
        bundle = getArguments();


        // Only box 1 starts enabled, so input begins with the first OTP digit.
        edit_box2.setEnabled(false);
        edit_box3.setEnabled(false);
        edit_box4.setEnabled(false);
        edit_box5.setEnabled(false);
        edit_box6.setEnabled(false);

        edit_box7.setEnabled(false);
        edit_box8.setEnabled(false);
        edit_box9.setEnabled(false);
        edit_box10.setEnabled(false);
        edit_box11.setEnabled(false);
        edit_box12.setEnabled(false);

        edit_box13.setEnabled(false);
        edit_box14.setEnabled(false);
        edit_box15.setEnabled(false);
        edit_box16.setEnabled(false);
        edit_box17.setEnabled(false);
        edit_box18.setEnabled(false);


        // Cursors are shown only on boxes 7 and 13, the first boxes of the MPIN and confirmation
        // groups.
        edit_box1.setCursorVisible(false);
        edit_box2.setCursorVisible(false);
        edit_box3.setCursorVisible(false);
        edit_box4.setCursorVisible(false);
        edit_box5.setCursorVisible(false);
        edit_box6.setCursorVisible(false);
        edit_box7.setCursorVisible(true);
        edit_box8.setCursorVisible(false);
        edit_box9.setCursorVisible(false);
        edit_box10.setCursorVisible(false);
        edit_box11.setCursorVisible(false);
        edit_box12.setCursorVisible(false);
        edit_box13.setCursorVisible(true);
        edit_box14.setCursorVisible(false);
        edit_box15.setCursorVisible(false);
        edit_box16.setCursorVisible(false);
        edit_box17.setCursorVisible(false);
        edit_box18.setCursorVisible(false);

        // Keeps the 18 boxes in digit order, OTP, then MPIN, then confirmation, as passed to the
        // keyboard view.
        final EditText[] edit = new EditText[]{edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12, edit_box13, edit_box14, edit_box15, edit_box16, edit_box17, edit_box18};


        BottomSheetKeyboardView keyboard = (BottomSheetKeyboardView) view.findViewById(R.id.keyboard);

        // The keyboard view gets an input connection taken from box 1. It also receives this
        // fragment as listener, the box array in setmpin mode with the confirm slider and both
        // error labels, and the three panels.
        InputConnection ic = edit_box1.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        keyboard.setInItListner(this);
        keyboard.setPinBottomSheetEditTextArray(edit, "setmpin", this, sldeswipetoconfirm, txt6digitpinerror, txtconfirm6digitpinerror);
        keyboard.getLayouts(rltotp, rltentermpin, rltenterconfirmmpin);


        // Stops the system soft keyboard from opening when box 1 takes focus; only box 1 gets this
        // setting here.
        edit_box1.setShowSoftInputOnFocus(false);

        // Validation may already have ended the sheet with an error; the setup below runs
        // regardless.
        Validation();


        setkeyAction();

        // First countdown of 60 s with one tick per second; the resend link stays inactive until
        // it finishes.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                String.valueOf(millisUntilFinished / 1000);
                txtresend.setText("Resend OTP in");
                // Whole minutes are subtracted from the total seconds: 59,000 ms gives 0 minutes
                // and 59 - 0 = 59 seconds, shown as 00:59, and 75,000 ms would give 01:15.
                txtTime.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                isclickable = "false";
            }

            // When the countdown finishes, the resend link becomes active, takes the link colour
            // and loses its "Resend OTP in" prefix.
            public void onFinish() {
                isclickable = "true";
                txtTime.setText("Resend OTP");
                txtresend.setVisibility(View.GONE);
                txtTime.setTextColor(Color.parseColor("#2A7DC0"));
            }
        }.start();

        // A click is accepted only after a countdown has finished and while attempts remain. It
        // replaces countDownTimer with a new 60 s countdown; the resend request itself is sent
        // from that countdown's first tick.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclickable.equals("true") && attemptCount > 0) {

                    countDownTimer = new CountDownTimer(60000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            if (attemptCount > 0) {
                                txtTime.setTextColor(Color.parseColor("#1D2929"));
                                txtresend.setText("Resend OTP in");
                                txtTime.setVisibility(View.VISIBLE);
                                txtresend.setVisibility(View.VISIBLE);
                                txtTime.setTextColor(Color.parseColor("#1D2929"));
                                txtTime.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                                // isclickable is still "true" only on the first tick after a
                                // click, so each accepted click causes exactly one decrement and
                                // one resend request; the tick then sets it to "false" for the
                                // rest of the countdown.
                                if (isclickable.equals("true")) {
                                    attemptCount = attemptCount - 1;
                                    authenticationResendOtpCallBack.getAuthenticationResendOtpCallBack("true");
                                    // Each of the three attempts sends a resend request. When the
                                    // count reaches zero, the resend link is hidden.
                                    if (attemptCount == 0) {
                                        txtattempts.setText("You have no attempts left");
                                        txtTime.setVisibility(View.GONE);
                                        txtresend.setVisibility(View.GONE);

                                    } else {

                                        // For example, after the first resend the label reads "2
                                        // attempts left".
                                        txtattempts.setText(attemptCount + " attempts left");
                                    }
                                }
                                isclickable = "false";

                            }

                        }

                        // Re-arms the link for another click; once attemptCount is zero, the click
                        // handler refuses it.
                        public void onFinish() {
                            isclickable = "true";
                            txtTime.setText("Resend OTP");
                            txtresend.setVisibility(View.GONE);
                            txtTime.setTextColor(Color.parseColor("#2A7DC0"));
                        }
                    }.start();
                }
            }
        });

        // The first slider starts locked in the disabled colour; getkeyboardCallBack unlocks it.
        slideToActView.setDuplicateParentStateEnabled(true);
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        // The first slider serves two stages. With a full six-digit OTP while the OTP panel is
        // visible, it reveals the MPIN panels and animates from the OTP panel to lnrmpin. With a
        // full six-digit confirmation that matches the MPIN, it sends the request, or first
        // refetches the consent data if any field is empty.
        slideToActView.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {

                String pidAadharOTP = edit_box1.getText().toString().trim() + edit_box2.getText().toString().trim() + edit_box3.getText().toString().trim()
                        + edit_box4.getText().toString().trim() + edit_box5.getText().toString().trim() + edit_box6.getText().toString().trim();

                String MPIN = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() + edit_box9.getText().toString().trim()
                        + edit_box10.getText().toString().trim() + edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim();

                String confirmMpin = edit_box13.getText().toString().trim() + edit_box14.getText().toString().trim() + edit_box15.getText().toString().trim()
                        + edit_box16.getText().toString().trim() + edit_box17.getText().toString().trim() + edit_box18.getText().toString().trim();

                if (pidAadharOTP.length() == 6) {
                    txttop.setVisibility(View.GONE);

                    // Once the OTP panel is gone, a repeated slide does not restart the animation.
                    if (rltotp.getVisibility() == View.VISIBLE) {
                        rltentermpin.setVisibility(View.VISIBLE);
                        rltenterconfirmmpin.setVisibility(View.VISIBLE);
                        viewGoneAndSlideAnimator(rltotp, lnrmpin);

                    }

                }


                // Checked in the same call after the OTP step, so a slide with all 18 digits
                // filled can both switch panels and submit.
                if (confirmMpin.length() == 6) {

                    if (MPIN.equals(confirmMpin)) {
                        try {
                            // If any one of these fields is empty, the consent data is fetched
                            // again; getSyncAadharOtpPidKey sends the request itself on success.
                            if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {


                                getSyncAadharOtpPidKey();

                            } else {
                                sendEncryptedDataToPartner();
                            }
                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                        }
                    } else {
                        // A mismatch only shows a toast; the boxes keep their digits.
                        Toast.makeText(getContext(), getString(R.string.MPIN_Not_Matching_With_Confirm_MPIN_tpt), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // Unlike the first slider, this listener does not compare the MPIN with its confirmation.
        // With the consent fields present, it submits only on API 24 (N) and later, so on older
        // versions the slide does nothing. An exception here is rethrown as RuntimeException
        // rather than reported through finishActivity.
        sldeswipetoconfirm.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {

                if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {


                    getSyncAadharOtpPidKey();

                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendEncryptedDataToPartner();

                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }


            }
        });
        // Reveals the six OTP digits for about one second. Every 100 ms tick shows them as plain
        // text at size 14, onFinish masks them again at size 45, and the cursor is moved to the
        // end of each box after each change.
        lnrshowotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CountDownTimer(1000, 100) {

                    public void onTick(long millisUntilFinished) {

                        edit_box1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box1.setSelection(edit_box1.getText().length());
                        edit_box1.setTextSize(mintextsize);
                        edit_box2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box2.setSelection(edit_box2.getText().length());
                        edit_box2.setTextSize(mintextsize);
                        edit_box3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box3.setSelection(edit_box3.getText().length());
                        edit_box3.setTextSize(mintextsize);
                        edit_box4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box4.setSelection(edit_box4.getText().length());
                        edit_box4.setTextSize(mintextsize);
                        edit_box5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box5.setSelection(edit_box5.getText().length());
                        edit_box5.setTextSize(mintextsize);
                        edit_box6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box6.setSelection(edit_box6.getText().length());
                        edit_box6.setTextSize(mintextsize);
                    }

                    public void onFinish() {

                        edit_box1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box1.setSelection(edit_box1.getText().length());
                        edit_box1.setTextSize(maxtextsize);
                        edit_box2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        ;
                        edit_box2.setSelection(edit_box2.getText().length());
                        edit_box2.setTextSize(maxtextsize);
                        edit_box3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box3.setSelection(edit_box3.getText().length());
                        edit_box3.setTextSize(maxtextsize);
                        edit_box4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        ;
                        edit_box4.setSelection(edit_box4.getText().length());
                        edit_box4.setTextSize(maxtextsize);
                        edit_box5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box5.setSelection(edit_box5.getText().length());
                        edit_box5.setTextSize(maxtextsize);
                        edit_box6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        ;
                        edit_box6.setSelection(edit_box6.getText().length());
                        edit_box6.setTextSize(maxtextsize);
                    }
                }.start();


            }
        });

        // Same one-second reveal for the MPIN boxes 7 to 12.
        lnrshowmpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CountDownTimer(1000, 100) {

                    public void onTick(long millisUntilFinished) {

                        edit_box7.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box7.setSelection(edit_box7.getText().length());
                        edit_box7.setTextSize(mintextsize);
                        edit_box8.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box8.setSelection(edit_box8.getText().length());
                        edit_box8.setTextSize(mintextsize);
                        edit_box9.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box9.setSelection(edit_box9.getText().length());
                        edit_box9.setTextSize(mintextsize);
                        edit_box10.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box10.setSelection(edit_box10.getText().length());
                        edit_box10.setTextSize(mintextsize);
                        edit_box11.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box11.setSelection(edit_box11.getText().length());
                        edit_box11.setTextSize(mintextsize);
                        edit_box12.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box12.setSelection(edit_box12.getText().length());
                        edit_box12.setTextSize(mintextsize);
                    }

                    public void onFinish() {

                        edit_box7.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box7.setSelection(edit_box7.getText().length());
                        edit_box7.setTextSize(maxtextsize);
                        edit_box8.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box8.setSelection(edit_box8.getText().length());
                        edit_box8.setTextSize(maxtextsize);
                        edit_box9.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box9.setSelection(edit_box9.getText().length());
                        edit_box9.setTextSize(maxtextsize);
                        edit_box10.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box10.setSelection(edit_box10.getText().length());
                        edit_box10.setTextSize(maxtextsize);
                        edit_box11.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box11.setSelection(edit_box11.getText().length());
                        edit_box11.setTextSize(maxtextsize);
                        edit_box12.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box12.setSelection(edit_box12.getText().length());
                        edit_box12.setTextSize(maxtextsize);
                    }
                }.start();


            }
        });


        // Same one-second reveal for the confirmation boxes 13 to 18.
        lnrshowmconfirmpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CountDownTimer(1000, 100) {

                    public void onTick(long millisUntilFinished) {

                        edit_box13.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box13.setSelection(edit_box13.getText().length());
                        edit_box13.setTextSize(mintextsize);
                        edit_box14.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box14.setSelection(edit_box14.getText().length());
                        edit_box14.setTextSize(mintextsize);
                        edit_box15.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box15.setSelection(edit_box15.getText().length());
                        edit_box15.setTextSize(mintextsize);
                        edit_box16.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box16.setSelection(edit_box16.getText().length());
                        edit_box16.setTextSize(mintextsize);
                        edit_box17.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box17.setSelection(edit_box17.getText().length());
                        edit_box17.setTextSize(mintextsize);
                        edit_box18.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box18.setSelection(edit_box18.getText().length());
                        edit_box18.setTextSize(mintextsize);
                    }

                    public void onFinish() {

                        edit_box13.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box13.setSelection(edit_box13.getText().length());
                        edit_box13.setTextSize(maxtextsize);
                        edit_box14.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box14.setSelection(edit_box14.getText().length());
                        edit_box14.setTextSize(maxtextsize);
                        edit_box15.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box15.setSelection(edit_box15.getText().length());
                        edit_box15.setTextSize(maxtextsize);
                        edit_box16.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box16.setSelection(edit_box16.getText().length());
                        edit_box16.setTextSize(maxtextsize);
                        edit_box17.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box17.setSelection(edit_box17.getText().length());
                        edit_box17.setTextSize(maxtextsize);
                        edit_box18.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box18.setSelection(edit_box18.getText().length());
                        edit_box18.setTextSize(maxtextsize);
                    }
                }.start();


            }
        });

        // Closes without logging; only the optional cancel callback hears of it, with DB035,
        // whereas lnrNo reports through finishActivity.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomCancelCallBack != null) {
                    bottomCancelCallBack.getBottomCallBack("error", "SetPin not completed by customer", "DB035");
                }


                dismiss();
            }
        });

        // Any IME action other than IME_ACTION_UNSPECIFIED (0) passes the mask test; for example
        // IME_ACTION_DONE is 6, and 6 & 0xFF is 6. With the last OTP digit present, the listener
        // switches straight to the MPIN panel without the slide animation and consumes the action
        // by returning true.
        edit_box6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0 && !edit_box6.getText().toString().equals("")) {

                    if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {

                        // Unlike the submit paths, a missing key here only starts the silent
                        // prefetch, because no MPIN has been entered at this point.
                        new CallAsyncAPi().execute(null, null, null);
                        // The panels switch in both branches; only the prefetch differs.
                        rltotp.setVisibility(View.GONE);
                        rltentermpin.setVisibility(View.VISIBLE);
                        lnrmpin.setVisibility(View.VISIBLE);

                    } else {
                        try {
                            if (!edit_box6.getText().toString().equals("")) {
                                rltotp.setVisibility(View.GONE);
                                rltentermpin.setVisibility(View.VISIBLE);
                                lnrmpin.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error ", "DB011", Arrays.toString(e.getStackTrace()));
                        }
                    }
                    return true;
                }


                return false;
            }
        });

        // Acts only when box 12 is filled and the MPIN matches its confirmation. Missing consent
        // fields go through the loader fetch, which sends on success.
        edit_box12.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0 && !edit_box12.getText().toString().equals("") && mpinMatchesConfirm()) {

                    if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {

                        getSyncAadharOtpPidKey();

                    } else {
                        try {
                            // Submits only when both the last OTP box and the last MPIN box are
                            // filled. The confirmation boxes have been compared with the MPIN above.
                            if (!edit_box6.getText().toString().equals("") && !edit_box12.getText().toString().equals("")) {

                                sendEncryptedDataToPartner();
                            }
                        } catch (Exception e) {

                            finishActivity("error", "Unknown Error ", "DB011", Arrays.toString(e.getStackTrace()));
                        }
                    }
                    return true;
                }


                return false;
            }
        });


        // Boxes 1 to 5 return false, so their IME actions get the default handling.
        edit_box1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                return false;
            }
        });

        edit_box2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                return false;
            }
        });

        edit_box3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                return false;
            }
        });

        edit_box4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                return false;
            }
        });

        edit_box5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                return false;
            }
        });

        // Sends the request, or fetches first when any consent field is empty, unless the colour
        // text built below equals #2B61AB. Any exception in that path ends the sheet with DB011.
        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Drawable viewColor = (Drawable) btnProcced.getBackground();
                    // The text comes from the background drawable's alpha, which lies in 0 to 255,
                    // masked and printed as six hex digits: alpha 255 gives #0000FF and alpha 0
                    // gives #000000.
                    int colorId = viewColor.getAlpha() & 0xFFFFFF;
                    String hexColor = String.format("#%06X", colorId);
                    if (!hexColor.equals("#2B61AB")) {
                        if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {


                            getSyncAadharOtpPidKey();

                        } else {

                            sendEncryptedDataToPartner();
                        }
                    }
                } catch (Exception e) {
                    finishActivity("error", "Unknown Error ", "DB011", Arrays.toString(e.getStackTrace()));
                }
            }
        });

        // Declining goes through finishActivity, so the event is logged and the host receives Fail
        // with DB035.
        lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishActivity("error", "Authentication not completed by customer", "DB035");

            }
        });

        return view;
    }

    /**
     * Same two-stage logic as the first slider's listener: a full OTP with the OTP panel visible
     * starts the slide to the MPIN panel, and a full matching confirmation sends or fetches first.
     * Unlike the slider, it does not make rltentermpin and rltenterconfirmmpin visible before
     * animating.
     */
    @Override
    public void getDonekeyboardCallBack() {
        String pidAadharOTP = edit_box1.getText().toString().trim() + edit_box2.getText().toString().trim() + edit_box3.getText().toString().trim()
                + edit_box4.getText().toString().trim() + edit_box5.getText().toString().trim() + edit_box6.getText().toString().trim();

        String MPIN = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() + edit_box9.getText().toString().trim()
                + edit_box10.getText().toString().trim() + edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim();

        String confirmMpin = edit_box13.getText().toString().trim() + edit_box14.getText().toString().trim() + edit_box15.getText().toString().trim()
                + edit_box16.getText().toString().trim() + edit_box17.getText().toString().trim() + edit_box18.getText().toString().trim();

        if (pidAadharOTP.length() == 6) {
            txttop.setVisibility(View.GONE);

            if (rltotp.getVisibility() == View.VISIBLE) {
                viewGoneAndSlideAnimator(rltotp, lnrmpin);

            }

        }


        if (confirmMpin.length() == 6) {

            if (MPIN.equals(confirmMpin)) {
                try {
                    if (server_publicKey.equals("") || publickey_expiryDate.equals("") || ypp_request_number.equals("") || MS_PublicKey.equals("") || MS_Key_Expirydate.equals("") || UIDAI_KEY.equals("") || UIDAI_KEY_Expirydate.equals("") || hash_from_server.equals("")) {


                        getSyncAadharOtpPidKey();

                    } else {
                        sendEncryptedDataToPartner();
                    }
                } catch (Exception e) {
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.MPIN_Not_Matching_With_Confirm_MPIN_tpt), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When the flag reports all boxes filled, unlocks the first slider in the active colour;
     * otherwise locks it in the disabled colour. isMpinEnter follows the same flag.
     */
    @Override
    public void getkeyboardCallBack(boolean isAllFileld) {

        if (isAllFileld) {
            slideToActView.setLocked(false);

            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            isMpinEnter = true;
        } else {
            isMpinEnter = false;
            slideToActView.setLocked(true);

            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));

        }
    }

    /**
     * Writes two uppercase hex characters per byte, high nibble first; an empty array gives "".
     * The & 0xFF keeps negative bytes in 0 to 255: byte -81 becomes 175, giving indexes 10 ('A')
     * and 15 ('F'), so "AF". Without the mask, the shift would give an index outside the 16-entry
     * table.
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Cancels the running countdown. The initial countdown and each resend countdown are kept in
     * the same field.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        // countDownTimer is assigned only in onCreateView, so it is null if no view was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs getAadharOtpPidKey on a background thread. doInBackground returns null and
     * onPostExecute does nothing, so the outcome shows only in the shared consent fields.
     */
    public final class CallAsyncAPi extends AsyncTask<String, String, String> {

        private CallAsyncAPi() {
        }

        @Override
        public String doInBackground(String... params) {


            getAadharOtpPidKey();
            return null;
        }


        @Override
        public void onPostExecute(String result) {


        }
    }

    /**
     * Silent prefetch of the consent data. It encrypts a small body (customer id, purpose
     * SET_MPIN, partner reference number) with the partner's encryption key and a fresh IV, and
     * sends it with the partner key. On status "00" with every checked value present and
     * non-empty, it stores the values in the shared fields. Every other outcome leaves the fields
     * unchanged, so a later submit sees an empty field and fetches again with the loader; only an
     * empty encryption result ends the sheet.
     */
    public final void getAadharOtpPidKey() {

        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("purpose", "SET_MPIN");
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A new random 16-byte IV for each request; its Base64 form travels beside the
            // ciphertext in the iv field.
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            if (encrypteData.equals("")) {

                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                // java.util.Base64 exists from API 26; below that, android.util.Base64 with
                // NO_WRAP gives the same single-line text. Sixteen bytes always encode to 24
                // characters ending in ==.
                if (Build.VERSION.SDK_INT >= 26)
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                else
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);

                // The outer body carries the partner key and service name in clear, and the
                // encrypted inner body with its IV.
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                requestJsonObject.addProperty("iv", iv);


                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getaadharotppidkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {

                        try {
                            Gson gson = new Gson();
                            // A null body serializes to "null", which JSONObject rejects with
                            // JSONException, so that case lands in the catch below.
                            String json = gson.toJson(response.body());


                            JSONObject jsonResponse = new JSONObject(json);

                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                            // Only status "00" counts as success.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {

                                // All eight values must be non-null and then non-empty; a single
                                // empty value makes the prefetch give up without changing any
                                // field.
                                if (getTokenModule.getResult().getCertificate() != null && getTokenModule.getResult().getExpiryDate() != null && getTokenModule.getResult().getUidiaKey() != null && getTokenModule.getResult().getCustomerId() != null && getTokenModule.getResult().getUidiaLocalTime() != null && getTokenModule.getResult().getMsKey() != null && getTokenModule.getResult().getMsLocalTime() != null && getTokenModule.getResult().getHashKey() != null) {
                                    if (getTokenModule.getResult().getCertificate().equals("") || getTokenModule.getResult().getExpiryDate().equals("") || getTokenModule.getResult().getUidiaKey().equals("") || getTokenModule.getResult().getUidiaLocalTime().equals("") || getTokenModule.getResult().getMsKey().equals("") || getTokenModule.getResult().getMsLocalTime().equals("") || getTokenModule.getResult().getHashKey().equals("") || getTokenModule.getResult().getCustomerId().equals("")) {

                                        return;
                                    }
                                    // Each successful response overwrites all nine fields,
                                    // including the request number that the MPIN block and
                                    // metadata string later carry.
                                    ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                    server_publicKey = getTokenModule.getResult().getCertificate();
                                    publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                    MS_PublicKey = getTokenModule.getResult().getMsKey();
                                    MS_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();
                                    UIDAI_KEY = getTokenModule.getResult().getUidiaKey();
                                    UIDAI_KEY_Expirydate = getTokenModule.getResult().getUidiaLocalTime();
                                    hash_from_server = getTokenModule.getResult().getHashKey();
                                    customerId = getTokenModule.getResult().getCustomerId();
                                }

                            }

                        } catch (Exception e) {

                        }
                    }

                    // Failure, token expiry and error callbacks do nothing in the prefetch; the
                    // fields keep their values and the next submit fetches again.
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

        } catch (Exception e) {

        }

    }

    /**
     * Same request as the prefetch, but made from a submit with the loader shown, and it completes
     * the flow. On success it stores the fields and calls sendEncryptedDataToPartner at once. A
     * non-"00" status ends with the server's own message and status as the code, missing or empty
     * values end with DB031, and failures, token expiry and errors end with DB011.
     */
    public final void getSyncAadharOtpPidKey() {
        sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("purpose", "SET_MPIN");
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // An empty encryption result ends the sheet with DB011 before any request is made.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");


            } else {
                String iv = "";
                if (Build.VERSION.SDK_INT >= 26)
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                else
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);

                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                requestJsonObject.addProperty("iv", iv);


                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getaadharotppidkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {

                        try {
                            // Hidden first, before the response is examined, so the loader is gone
                            // on every branch below.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());


                            JSONObject jsonResponse = new JSONObject(json);

                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult().getCertificate() != null && getTokenModule.getResult().getExpiryDate() != null && getTokenModule.getResult().getUidiaKey() != null && getTokenModule.getResult().getCustomerId() != null && getTokenModule.getResult().getUidiaLocalTime() != null && getTokenModule.getResult().getMsKey() != null && getTokenModule.getResult().getMsLocalTime() != null && getTokenModule.getResult().getHashKey() != null) {

                                    if (getTokenModule.getResult().getCertificate().equals("") || getTokenModule.getResult().getExpiryDate().equals("") || getTokenModule.getResult().getUidiaKey().equals("") || getTokenModule.getResult().getHashKey().equals("") || getTokenModule.getResult().getUidiaLocalTime().equals("") || getTokenModule.getResult().getMsKey().equals("") || getTokenModule.getResult().getMsLocalTime().equals("") || getTokenModule.getResult().getCustomerId().equals("")) {
                                        // Unlike the prefetch, an empty value here ends the flow
                                        // with DB031 instead of waiting for another attempt.
                                        finishActivity("error", "Unable to Reset MPIN, please try again later", "DB031");
                                        return;
                                    }

                                    ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                    server_publicKey = getTokenModule.getResult().getCertificate();
                                    publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                    MS_PublicKey = getTokenModule.getResult().getMsKey();
                                    MS_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();
                                    UIDAI_KEY = getTokenModule.getResult().getUidiaKey();
                                    UIDAI_KEY_Expirydate = getTokenModule.getResult().getUidiaLocalTime();
                                    hash_from_server = getTokenModule.getResult().getHashKey();
                                    customerId = getTokenModule.getResult().getCustomerId();


                                    // Sends straight from the response callback, so the user's
                                    // slide or button press completes without a second action.
                                    sendEncryptedDataToPartner();

                                } else {
                                    finishActivity("error", "Unable to Reset MPIN, please try again later", "DB031");
                                    return;
                                }


                            } else {

                                // The server's status text becomes the error message, and its
                                // status value becomes the status code.
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }

                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));

                            sdkCustomLoader.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        // The token-expiry path ends the sheet and hides the loader.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });


            }
        } catch (Exception e) {
            // Covers failures before the call is made, such as the IV generator or the encryption
            // throwing.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            sdkCustomLoader.hideProgress();

        }

    }

}
