/*
 * A bottom sheet for entering and protecting an MPIN: a custom keyboard feeds an array of digit
 * fields, a server call returns a symmetric key, and that key decrypts the transaction metadata to
 * obtain a set-PIN reference. getSymmetricKey must run first, because GetDecryptedData only runs
 * from its success path and fills setPinRefNumber. encodeMpin and encryptMPIN then RSA-encrypt the
 * MPIN, using the certificate and time limit held in fields that must already be set. Static and
 * hex helpers build an XOR PIN block, while UI helpers shake, vibrate and slide views.
 */
package com.melvebex.Fragment;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.R;
import com.melvebex.Utils.AadharAuthGenrator;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.ServiceCallBack;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {
    public RelativeLayout rlttopmpin;
    public LinearLayout lnrpin, lnrmpin;
    public EditText[] edit;
    /**
     * Stays null until GetDecryptedData finds the "setPinRefNumber" key in the decrypted metadata;
     * a payload without it leaves any earlier value in place.
     */
    public String setPinRefNumber;
    public BottomSheetKeyboardView keyboard;
    public SDKCustomLoader sdkCustomLoader;
    /**
     * Must hold customerId, PartnerReferenceNumber, mobileNumber, encryptionkey, key and
     * TransactionDetails before getSymmetricKey runs, since every request field and the metadata
     * come from here.
     */
    public Bundle bundle;
    public RelativeLayout rltDummy;
    /**
     * Read by encodeMpin: the certificate gives the RSA public key, and the local time is parsed
     * with the caller's format as the expiry limit.
     */
    public String getCcEmiMpinPubCert = "";
    public String getCcEmiMpinLocalTime = "";
    public TextView txtenter6digit;


    /**
     * Example: mPin 1234 gives "04" + "1234" + ten 'f' = "041234ffffffffff" (16 digits), and
     * characters 3 to 14 of custARQC are prefixed with "0000" to make the other operand. A PIN of
     * 15 or more digits gives no padding, because padLen is floored at zero.
     */
    public static String getDebitCardPinBlock(int mPin, String custARQC) {
        String result="";
        String pinHexaValue = "0" + String.valueOf(mPin).length() + mPin;
        int padLen = 16 - String.valueOf(mPin).length() - 2;
        String paddingData = new String(new char[Math.max(0, padLen)]).replace('\0', 'f');
        String pinHexaValueFinal = pinHexaValue + paddingData;
        // Clamping both indices to the length keeps substring from throwing on a short ARQC, but
        // it yields a shorter VAN, so fewer digits come out of the loop below.
        int startIndex = Math.min(3, custARQC.length());
        int endIndex = Math.min(15, custARQC.length());
        String VAN = custARQC.substring(startIndex, endIndex);
        String VANHexaValue = "0000" + VAN;
        // Both strings are reversed so that they line up from their rightmost digit; the loop XORs
        // each pair of digits and prepends the result, which puts the output back in the original
        // order.
        char[] pinBlockArray = new StringBuilder(pinHexaValueFinal).reverse().toString().toCharArray();
        char[] VANArray = new StringBuilder(VANHexaValue).reverse().toString().toCharArray();


        for (int i = 0; i < pinBlockArray.length; i++) {
            if (i < VANArray.length) {
                // Every character must be a hex digit, otherwise parseInt throws
                // NumberFormatException. Each XOR of two nibbles stays within 0 to f, so each step
                // adds exactly one lower-case character.
                int xorResult = Integer.parseInt(String.valueOf(pinBlockArray[i]), 16) ^ Integer.parseInt(String.valueOf(VANArray[i]), 16);
                String res = Integer.toHexString(xorResult);
                result = res + result;
            }else {
                break;
            }
        }
        return result;

    }


    /**
     * Accepts digits in either case; any other character throws IllegalArgumentException.
     */
    public final int fromHex(final char nybble) {
        if (nybble >= '0' && nybble <= '9')
            return nybble - '0';
        if (nybble >= 'A' && nybble <= 'F')
            return nybble - 'A' + 10;
        if (nybble >= 'a' && nybble <= 'f')
            return (nybble - 'a') + 10;
        throw new IllegalArgumentException();
    }

    public final char toHex(final int nybble) {
        if (nybble < 0 || nybble > 15)
            throw new IllegalArgumentException();
        return ("0123456789ABCDEF").charAt(nybble);
    }

    /**
     * The output is as long as a, so b must be at least that long or charAt throws. For example,
     * "1f" against "0A" gives "15".
     */
    public final String xorHex(final String a, final String b) {
        char[] chars = new char[a.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = toHex(fromHex(a.charAt(i)) ^ fromHex(b.charAt(i)));
        }
        return new String(chars).toLowerCase();
    }

    /**
     * Runs getHash off the main thread and returns null, and onPostExecute is empty. The private
     * constructor means only the enclosing class can create it.
     */
    public final class LongOperation extends AsyncTask<String, Void, String> {
        private LongOperation() {
        }

        @Override
        public String doInBackground(String... params) {
            getHash();

            return null;
        }

        @Override
        public void onPostExecute(String result) {

        }
    }

    public final void vibratePhone() {

        // Shakes the prompt sideways with shrinking swings, 25, 15 and then 6 pixels, over 500 ms,
        // timed to match the vibration below. It needs the fragment to be attached, because
        // getContext() is used to get the vibrator.
        ObjectAnimator anim = ObjectAnimator.ofFloat(txtenter6digit, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        anim.setDuration(500);
        anim.start();
        Vibrator v = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }


    public final boolean isNumericAndTwoDecimal(String str) {
        // A null str makes matches throw; the catch turns that into false.
        String regex = "^\\d{0,9}|\\d{0,9}\\.\\d{1,2}$";
        try {
            return str.matches(regex);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The old view slides one parent width to the left in 300 ms and only becomes GONE when that
     * animation ends. The new view is made visible and slides in from the right after 250 ms, so
     * the two motions overlap for the last 50 ms.
     */
    public final void viewGoneAndSlideAnimator(final View oldView, final View newView) {
        final Animation goneAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        goneAnimation.setDuration(300);
        goneAnimation.setInterpolator(new AccelerateInterpolator());
        oldView.startAnimation(goneAnimation);

        final Animation visibilityAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        visibilityAnimation.setDuration(200);
        visibilityAnimation.setInterpolator(new AccelerateInterpolator());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                newView.setVisibility(View.VISIBLE);
                newView.startAnimation(visibilityAnimation);
            }
        }, 250);


        goneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oldView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public final boolean isTxnLimitValid(final String s) {
        // Accepts at most 17 characters, with no decimal point, that also pass
        // ConstantMethods.isNumeric.
        if (s.length() > 17 || s.contains(".") || !ConstantMethods.isNumeric(s)) {
            return false;
        } else {
            return true;
        }
    }


    public final void changeType() {
        // Gives the keyboard the digit fields, the "setmpin" mode, both PIN layouts and this
        // fragment as the listener, then supplies its layouts; rltDummy fills two of those layout
        // arguments.
        keyboard.setBottomSheetAuthenticationEditTextArray(edit, "setmpin", lnrmpin, lnrpin, BottomSheetAuthentication.this);
        keyboard.getLayouts(rlttopmpin, rltDummy, rltDummy);
    }


    public final void getSymmetricKey(String decryptRefNumber, String pin_purpose) {
        // Shows the loader, which every callback path below except token expiry hides again.
        sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        final JsonObject object = new JsonObject();
        JsonObject object1 = new JsonObject();
        String encrypteData = "";
        object.addProperty("customerId", bundle.getString("customerId"));
        object.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        object.addProperty("mobileNumber", bundle.getString("mobileNumber"));
        object.addProperty("purpose", pin_purpose);
        object.addProperty("decryptRefNumber", decryptRefNumber);
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A new random 16-byte IV is made on every call; the same bytes encrypt the body and
            // are sent Base64-encoded in the "iv" field so that the server can decrypt.
            byte[] iv = new byte[16];
            SecureRandom prng = SecureRandom.getInstance("SHA1PRNG");
            prng.nextBytes(iv);
            encrypteData = ConstantMethods.aesNewEncrypt(object.toString(), bundle.getString("encryptionkey"), iv);
            // An empty result from aesNewEncrypt is treated as a bad "encryptionkey" and ends the
            // flow with code DB011, so no request is sent.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String ivNew = "";
                // Both branches give unwrapped standard Base64, so the "iv" value is the same on
                // every API level.
                if (Build.VERSION.SDK_INT >= 26) {
                    ivNew = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivNew = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                object1.addProperty("iv", ivNew);
                object1.addProperty("key", bundle.getString("key"));
                object1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                object1.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getdeciphersymmetrickey(object1);
                JsonObject finalObject = object1;
                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, retrofit2.Response response) {
                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String mResponse = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(mResponse);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                            // Only status "00" continues. The returned key and random value go to
                            // GetDecryptedData as Base64 strings; when the key is null or empty
                            // this callback does nothing more. Any other status ends the flow with
                            // the server's own message and code.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() == null || getTokenModule.getResult().equals("")) {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                } else {
                                    if (getTokenModule.getResult().getKey() != null && !getTokenModule.getResult().getKey().equals("")) {
                                        String key = getTokenModule.getResult().getKey();
                                        String ivNew = getTokenModule.getResult().getRandom();
                                        GetDecryptedData(key, ivNew);
                                    }
                                }

                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, including a null body,
                            // ends the flow as DB011 with the stack trace attached.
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
                    public void ontokenexpired(Response response, String error) {
                        finishActivity("error", "Unknown Error - " + error, "DB011");
                    }

                    @Override
                    public void onError(String errorCode, String bodyString) {
                        finishActivity("error", "Unknown Error - " + bodyString, "DB011");
                        sdkCustomLoader.hideProgress();

                    }

                });
            }
        } catch (Exception ex) {
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }

    }

    /**
     * Decrypts the "yppMetadata" string in the TransactionDetails JSON, using the key and IV that
     * the server returned, both Base64-decoded without wrapping. The plaintext must itself be
     * JSON. Parse and decrypt failures both end the flow with code DB011.
     */
    public final void GetDecryptedData(String decryptedKey, String ivNew) {

        try {
            JSONObject ecncyjson = new JSONObject(bundle.getString("TransactionDetails"));
            String decryptedString = ConstantMethods.decryptGcmMetadata(ecncyjson.getString("yppMetadata"), android.util.Base64.decode(decryptedKey, android.util.Base64.NO_WRAP), android.util.Base64.decode(ivNew, android.util.Base64.NO_WRAP));


            JSONObject jo = new JSONObject(decryptedString);
            if (jo.has("setPinRefNumber")) {
                setPinRefNumber = jo.getString("setPinRefNumber");
            }

        } catch (JSONException e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));

        }


    }

    /**
     * @param numberString
     * @return true or false
     * Description: This method is used to check whether given number is dividd by 5 and not more that 100.
     */
    public final boolean isMultipleOfFive(String numberString) {
        // Integer.parseInt also throws NumberFormatException for null, so null is logged and gives
        // false. For example "25" gives true, while "0", "105", "7" and "5.0" give false.
        try {
            final int number = Integer.parseInt(numberString);
            if (number <= 0 || number > 100) {
                return false;
            }
            return (number % 5) == 0;
        } catch (NumberFormatException e) {
            Log.e("NumberCheck", "Invalid number format: " + numberString);
            return false;
        }
    }

    /**
     * @param mpin               Is MPIN value created by user
     * @param ccMpinExpiryDate   replaced by the parsed MPIN local time
     * @param adf                format used to parse and format the dates
     * @param currentDateAndTime replaced by the current date and time
     * @return the encrypted MPIN, or an empty string when the MPIN local time has passed
     */
    @SneakyThrows
    public final String encodeMpin(String mpin, Date ccMpinExpiryDate, SimpleDateFormat adf, Date currentDateAndTime) {
        Log.d("encodeMpin", "encodeMpin method called");
        String encrptedMPIN = "";
        // The current time goes through adf twice, once to format and once to parse, so it is cut
        // to the format's precision. The date arguments are overwritten and never read.
        String formattedDate = adf.format(new Date());
        ccMpinExpiryDate = adf.parse(getCcEmiMpinLocalTime);
        currentDateAndTime = adf.parse(formattedDate);
        // With a minute-level pattern, a limit of 10:05 against a current time of 10:04:59
        // compares as 10:05 after 10:04 and encrypts. At 10:05:30 the two are equal, so the flow
        // ends with DB038 and an empty string is returned. A ParseException is rethrown unchecked
        // by @SneakyThrows.
        if (ccMpinExpiryDate.after(currentDateAndTime)) {
            //this will encode MPIN-MPIN
            encrptedMPIN = encryptMPIN(mpin, getCcEmiMpinPubCert);
            Log.d("encrpted Mpin  : {}", encrptedMPIN);
        } else {
            finishActivity("error", "Unable to complete authentication, please try again later", "DB038");
        }

        return encrptedMPIN;

    }

    /**
     * Encrypts the MPIN with RSA-OAEP using the public key taken from the given certificate.
     */
    @SneakyThrows
    public final String encryptMPIN(String base64MPIN, String clientPublicCert) {
        String encryptMpin = "";
        AadharAuthGenrator aadharAuthGenrator = AadharAuthGenrator.getInstance();
        // The key comes from the AadharAuthGenrator singleton, built from the certificate string.
        // Bad input surfaces as an exception that @SneakyThrows rethrows unchecked.
        PublicKey publicKey = aadharAuthGenrator.getPublicKey(clientPublicCert);
        Cipher cipher = null;
        cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // OAEP with SHA-1 limits the plaintext to the modulus size minus 42 bytes, so 214 bytes
        // for a 2048-bit key. The ciphertext is always as long as the modulus, so that key gives
        // 256 bytes, or 344 Base64 characters. getBytes() uses the platform's default charset.
        byte[] encryptedMpinBytes = cipher.doFinal(base64MPIN.getBytes());
        encryptMpin = Base64.getEncoder().encodeToString(encryptedMpinBytes);
        return encryptMpin;
    }
}
