package com.melvebex.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melvebex.BuildConfig;
import com.melvebex.NetworkController.FireBaseApiClient;
import com.melvebex.R;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.TokenCallBack;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared state, checks, device facts, the ciphers of the wire contract with the bank's back end
 * (README, "Wire contract with the bank's back end") and error logging.
 */
public class ConstantMethods {
    private static final String TAG = "ConstantMethods";
    private static final String GCM = "AES/GCM/NoPadding";
    private static final String RSA_OAEP = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";

    public static String partnerRefId;
    public static String partnerRefNumber;
    public static String mobileNumber;
    /**
     * "NA" means no Firebase token yet; FireBaseApiClient then signs in first.
     */
    public static String idToken = "NA";
    public static String refreshToken = "NA";
    /**
     * Posted as META_DATA by WebViewActivity; set by the host.
     */
    public static String encryptedString;
    public static AuthenticationCallBack authenticationCallBack;
    public static BottomCancelCallBack bottomCancelCallBack;

    /**
     * Firebase parameters in the order {web API key, project id, email, password}. Their only
     * source is BuildConfig.ENCRYPTED_SHAREDPREF_PARAM, which is not decoded here, so they stay
     * null until createFirebaseToken is handed a full set.
     */
    static String[] firebaseParams;

    public enum CustomErrorCodeEnum {
        UN_CAUGHT_EXCEPTION("DB099");

        private final String customErrorCode;

        CustomErrorCodeEnum(String customErrorCode) {
            this.customErrorCode = customErrorCode;
        }

        public String getCustomErrorCode() {
            return customErrorCode;
        }
    }

    /**
     * AES/GCM with a 128-bit tag under the UTF-8 bytes of the key. Returns Base64 of
     * ciphertext and tag, or "" when anything fails (callers read "" as a bad key).
     */
    public static String aesNewEncrypt(String plainJson, String encryptionKey, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(GCM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
            return Base64.encodeToString(cipher.doFinal(plainJson.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens Base64(ciphertext and tag) with AES/GCM under the server's key and IV; throws when the
     * text, key or tag is wrong.
     */
    public static String decryptGcmMetadata(String cipherText, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(GCM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /**
     * RSA-OAEP (SHA-1) under the public key of the X.509 certificate; returns Base64.
     */
    public static String enccriptDataWithRSA(String plain, String certificate, Context context) throws Exception {
        return rsaOaep(plain.getBytes(StandardCharsets.UTF_8), AadharAuthGenrator.getInstance().getPublicKey(certificate));
    }

    /**
     * RSA-OAEP (SHA-1) under a Base64 X.509 SubjectPublicKeyInfo key; returns Base64. Cipher
     * failures are reported through the two exceptions the callers handle.
     */
    public static String encryptnewPinBlock(String plainPinBlock, String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        try {
            return rsaOaep(plainPinBlock.getBytes(StandardCharsets.UTF_8), key);
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(e.getMessage(), e);
        } catch (GeneralSecurityException e) {
            throw new InvalidKeySpecException(e.getMessage(), e);
        }
    }

    /**
     * Hybrid: a fresh AES-256 key and 12-byte IV seal data with AES/GCM, and the AES key is
     * RSA-OAEP wrapped under the certificate. Writes encryptedKey, iv and encryptedData into out.
     */
    public static void generateEncryptedRequestBody(JsonObject data, JsonObject out, Context context, String certificate) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] aesKey = new byte[32];
        byte[] iv = new byte[12];
        random.nextBytes(aesKey);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(GCM);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data.toString().getBytes(StandardCharsets.UTF_8));
        out.addProperty("encryptedKey", rsaOaep(aesKey, AadharAuthGenrator.getInstance().getPublicKey(certificate)));
        out.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
        out.addProperty("encryptedData", Base64.encodeToString(sealed, Base64.NO_WRAP));
    }

    private static String rsaOaep(byte[] plain, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(RSA_OAEP);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
    }

    /**
     * Digits only, e.g. card digits, OTPs and counts.
     */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("[0-9]+");
    }

    /**
     * Letters and digits with single spaces between words, so person names pass as well as
     * tokens, customer ids and IFSCs.
     */
    public static boolean isAlphaNumeric(String value) {
        return value != null && value.matches("[A-Za-z0-9]+( [A-Za-z0-9]+)*");
    }

    /**
     * Letters and digits only: reference numbers, account numbers, IFSCs.
     */
    public static boolean isPRNAlphaNumeric(String value) {
        return value != null && value.matches("[A-Za-z0-9]+");
    }

    /**
     * The Aadhaar flows use the same reference-number rule; the length is checked by the callers.
     */
    public static boolean isAadharPRNAlphaNumeric(String value) {
        return isPRNAlphaNumeric(value);
    }

    /**
     * Transfer remarks: letters, digits, spaces and . , - / with at least one letter or digit.
     */
    public static boolean isRemarkAlphaNumeric(String value) {
        return value != null && value.matches("[A-Za-z0-9 .,\\-/]*[A-Za-z0-9][A-Za-z0-9 .,\\-/]*");
    }

    public static boolean isAlpha(String value) {
        return value != null && value.matches("[A-Za-z]+");
    }

    /**
     * Digits with an optional fraction, such as "1500" or "14.50".
     */
    public static boolean isDecimal(String value) {
        return value != null && value.matches("[0-9]+(\\.[0-9]+)?");
    }

    /**
     * Same rule as isDecimal; Double.parseDouble succeeds on every accepted value.
     */
    public static boolean isdouble(String value) {
        return isDecimal(value);
    }

    /**
     * Strict: "31-02-2024" and trailing text fail.
     */
    public static boolean isValidDate(String value, String pattern) {
        if (value == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }

    /**
     * Indian digit grouping, e.g. 1234567.0 gives "12,34,567" and 2500.5 gives "2,500.5"; the
     * fraction is rounded to two places and shown only when it is not zero.
     */
    public static String currencyObjectWithoutDecimal(double value) {
        BigDecimal amount = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        String plain = amount.abs().toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        StringBuilder grouped = new StringBuilder();
        int length = whole.length();
        for (int i = 0; i < length; i++) {
            int left = length - i;
            if (i > 0 && (left == 3 || (left > 3 && (left - 3) % 2 == 0))) {
                grouped.append(',');
            }
            grouped.append(whole.charAt(i));
        }
        return (amount.signum() < 0 ? "-" : "") + grouped + (dot < 0 ? "" : plain.substring(dot));
    }

    public static String firstTwo(String value) {
        if (value == null) {
            return "";
        }
        return value.length() < 2 ? value : value.substring(0, 2);
    }

    /**
     * True when the id names an existing resource; 0 (an absent extra) is false.
     */
    public static boolean isResource(Context context, int resId) {
        if (context == null || resId == 0) {
            return false;
        }
        try {
            return context.getResources().getResourceName(resId) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public static void setSplashTheme(Activity activity) {
        activity.setTheme(R.style.Theme_Melvebex);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceName() {
        if (Build.MODEL.toLowerCase(Locale.ENGLISH).startsWith(Build.MANUFACTURER.toLowerCase(Locale.ENGLISH))) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device's Settings.Secure.ANDROID_ID.
     */
    public String getDeviceUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for a test-keys build or an su binary or Superuser app under /system. Nothing is run.
     */
    public boolean checkRootMethod3(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su", "/system/sbin/su",
                "/system/bin/.ext/su", "/system/xbin/daemonsu", "/system/usr/we-need-root/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A Firestore document whose string fields describe the error and the device.
     */
    public static JsonObject getFinalJsonModelForError(String statusCode, String message, Context context, String partnerRefNumber, String partnerRefId) {
        JsonObject fields = new JsonObject();
        addField(fields, "statusCode", statusCode);
        addField(fields, "message", message);
        addField(fields, "partnerReferenceNumber", partnerRefNumber);
        addField(fields, "partnerRefId", partnerRefId);
        addField(fields, "packageName", context != null ? context.getPackageName() : null);
        addField(fields, "deviceName", getDeviceName());
        addField(fields, "osVersion", "Android " + Build.VERSION.RELEASE);
        addField(fields, "sdkVersion", BuildConfig.YB_BS_BUILD_VERSION);
        addField(fields, "timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()));
        JsonObject document = new JsonObject();
        document.add("fields", fields);
        return document;
    }

    private static void addField(JsonObject fields, String name, String value) {
        JsonObject stringValue = new JsonObject();
        stringValue.addProperty("stringValue", value == null ? "" : value);
        fields.add(name, stringValue);
    }

    /**
     * Sends the error to Firestore when a token can be had (retrying once when it has expired);
     * without Firebase parameters the error goes to Logcat only. Never throws.
     */
    public static void handleErrorLogging(final Context context, final JsonObject errorJson) {
        try {
            createFirebaseToken(firebaseParams, created -> {
                if (!created) {
                    Log.e(TAG, "Error not sent to Firebase: " + errorJson);
                    return;
                }
                new FireBaseApiClient(context);
                logErrorEvent(errorJson, expired -> {
                    if (expired) {
                        idToken = "NA";
                        createFirebaseToken(firebaseParams, again -> {
                            if (again) {
                                logErrorEvent(errorJson, ignored -> {
                                });
                            }
                        });
                    }
                });
            });
        } catch (Exception e) {
            Log.e(TAG, "Error logging failed: " + errorJson, e);
        }
    }

    /**
     * Posts the document to the project's errorLogs collection. The callback gets true when the
     * token has expired, false otherwise (also when no project is known).
     */
    public static void logErrorEvent(JsonObject errorJson, TokenCallBack callBack) {
        if (firebaseParams == null || FireBaseApiClient.apiService == null) {
            Log.e(TAG, "Error not sent to Firebase: " + errorJson);
            callBack.getCallBack(false);
            return;
        }
        FireBaseApiClient.logDynamicErrorCode("https://firestore.googleapis.com/v1/projects/" + firebaseParams[1]
                + "/databases/(default)/documents/errorLogs", errorJson, callBack);
    }

    /**
     * The parameters stay unset: their only source is BuildConfig.ENCRYPTED_SHAREDPREF_PARAM, and
     * no decoder for it is part of this library.
     */
    public static void initializeFirebase() {
        firebaseParams = null;
    }

    /**
     * Signs in with the email and password of a full parameter set and keeps the set for
     * logErrorEvent; answers false at once when the parameters are missing.
     */
    public static void createFirebaseToken(String[] params, TokenCallBack callBack) {
        if (params == null || params.length < 4) {
            callBack.getCallBack(false);
            return;
        }
        for (String param : params) {
            if (param == null || param.isEmpty()) {
                callBack.getCallBack(false);
                return;
            }
        }
        firebaseParams = params;
        new FireBaseApiClient();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", params[2]);
        credentials.addProperty("password", params[3]);
        credentials.addProperty("returnSecureToken", true);
        FireBaseApiClient.getTokenForUser(params, true, credentials, callBack);
    }

    /**
     * The Firebase web API key (sent as the sign-in "key"): from the given parameters for an
     * uncaught exception, which may be reported from a fresh process, else from the kept set.
     */
    public static String getFirebaseProjectId(boolean isUnCaughtException, String[] params) {
        String[] source = isUnCaughtException ? params : firebaseParams;
        return source != null && source.length > 0 ? source[0] : "";
    }

    public static String getAuthTokenForHeader() {
        return "Bearer " + idToken;
    }
}
