package com.melvebex.Utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the UIDAI PID block: the session key wrapped with the UIDAI certificate's key, and the
 * PID and its HMAC sealed with AES/GCM under the session key, the IV and AAD taken from the
 * timestamp (README, "Wire contract with the bank's back end").
 */
public class AadharAuthGenrator {
    private static AadharAuthGenrator instance;

    public static synchronized AadharAuthGenrator getInstance() {
        if (instance == null) {
            instance = new AadharAuthGenrator();
        }
        return instance;
    }

    public String getFormattedCurrentTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date);
    }

    /**
     * A fresh 256-bit session key for the PID block of this timestamp.
     */
    public byte[] genrateRandomSessionKey(String timeStamp) {
        byte[] sessionKey = new byte[32];
        new SecureRandom().nextBytes(sessionKey);
        return sessionKey;
    }

    /**
     * RSA/ECB/PKCS1Padding of the session key under the UIDAI key; Base64.
     */
    public String genrateSkeyNew(byte[] sessionKey, PublicKey publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(sessionKey), Base64.NO_WRAP);
    }

    /**
     * Public key of an X.509 certificate given as Base64 DER.
     */
    public PublicKey getPublicKey(String certificate) throws GeneralSecurityException {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(certificate, Base64.DEFAULT))).getPublicKey();
    }

    /**
     * Base64 of the timestamp bytes followed by the sealed PID.
     */
    public String genratePIDNew(String otp, byte[] sessionKey, String timeStamp) throws GeneralSecurityException {
        byte[] ts = timeStamp.getBytes(StandardCharsets.UTF_8);
        byte[] sealed = seal(pid(otp, timeStamp), sessionKey, ts);
        byte[] out = Arrays.copyOf(ts, ts.length + sealed.length);
        System.arraycopy(sealed, 0, out, ts.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Base64 of the sealed SHA-256 of the same PID.
     */
    public String genrateHmacNew(String otp, byte[] sessionKey, String timeStamp) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(pid(otp, timeStamp));
        return Base64.encodeToString(seal(digest, sessionKey, timeStamp.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private byte[] pid(String otp, String timeStamp) {
        return ("<Pid ts=\"" + timeStamp + "\" ver=\"2.0\"><Pv otp=\"" + otp + "\"/></Pid>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * AES/GCM, 128-bit tag; IV = last 12 bytes of the timestamp, AAD = its last 16 bytes.
     */
    private byte[] seal(byte[] plain, byte[] sessionKey, byte[] ts) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"),
                new GCMParameterSpec(128, Arrays.copyOfRange(ts, ts.length - 12, ts.length)));
        cipher.updateAAD(Arrays.copyOfRange(ts, ts.length - 16, ts.length));
        return cipher.doFinal(plain);
    }
}
