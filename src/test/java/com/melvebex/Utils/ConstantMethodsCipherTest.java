package com.melvebex.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ConstantMethodsCipherTest {
    private static TestCertificates keys;

    @BeforeClass
    public static void makeKeys() throws Exception {
        keys = new TestCertificates();
    }

    private static byte[] open(String transformation, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, keys.keyPair.getPrivate());
        return cipher.doFinal(Base64.getDecoder().decode(base64));
    }

    private static byte[] gcmOpen(byte[] key, byte[] iv, byte[] aad, byte[] sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        if (aad != null) cipher.updateAAD(aad);
        return cipher.doFinal(sealed);
    }

    @Test
    public void aesGcmRoundTripsAndFailsClosed() throws Exception {
        String key = "0123456789abcdef0123456789abcdef";
        byte[] iv = new byte[16];
        iv[3] = 7;
        String sealed = ConstantMethods.aesNewEncrypt("{\"a\":\"₹1\"}", key, iv);
        assertEquals("{\"a\":\"₹1\"}", ConstantMethods.decryptGcmMetadata(sealed, key.getBytes(StandardCharsets.UTF_8), iv));
        assertEquals("", ConstantMethods.aesNewEncrypt("{}", "short", iv));
        assertEquals("", ConstantMethods.aesNewEncrypt("{}", null, iv));
        byte[] tampered = Base64.getDecoder().decode(sealed);
        tampered[0] ^= 1;
        try {
            ConstantMethods.decryptGcmMetadata(Base64.getEncoder().encodeToString(tampered), key.getBytes(StandardCharsets.UTF_8), iv);
            fail("tampered text opened");
        } catch (Exception expected) {
        }
    }

    @Test
    public void rsaHelpersOpenWithThePrivateKey() throws Exception {
        String oaep = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
        String plain = "PRN1|9876543210|kyc|2024-01-01T10:00:00|234123412346";
        String pem = "-----BEGIN CERTIFICATE-----\n" + keys.certificate + "\n-----END CERTIFICATE-----\n";
        String sealed = ConstantMethods.enccriptDataWithRSA(plain, pem, null);
        assertTrue(sealed.matches("[A-Za-z0-9+/=]+"));
        assertEquals(plain, new String(open(oaep, sealed), StandardCharsets.UTF_8));

        String spki = Base64.getEncoder().encodeToString(keys.keyPair.getPublic().getEncoded());
        assertEquals("R1|20240101120000|ab", new String(open(oaep, ConstantMethods.encryptnewPinBlock("R1|20240101120000|ab", spki)), StandardCharsets.UTF_8));
        try {
            ConstantMethods.encryptnewPinBlock("x", "bm90IGEga2V5");
            fail("accepted a bad key");
        } catch (InvalidKeySpecException expected) {
        }
    }

    @Test
    public void requestBodyOpensWithTheWrappedKey() throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("mpin_block", new String(new char[344]).replace('\0', 'A'));
        data.addProperty("metadata_hash", new String(new char[128]).replace('\0', 'f'));
        JsonObject out = new JsonObject();
        ConstantMethods.generateEncryptedRequestBody(data, out, null, keys.certificate);
        byte[] aesKey = open("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", out.get("encryptedKey").getAsString());
        assertEquals(32, aesKey.length);
        byte[] iv = Base64.getDecoder().decode(out.get("iv").getAsString());
        assertEquals(12, iv.length);
        byte[] plain = gcmOpen(aesKey, iv, null, Base64.getDecoder().decode(out.get("encryptedData").getAsString()));
        assertEquals(data.toString(), new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void pidBlockOpensWithSessionKeyFromTheTimestamp() throws Exception {
        AadharAuthGenrator generator = AadharAuthGenrator.getInstance();
        String ts = generator.getFormattedCurrentTime(new Date(0L));
        assertTrue(ts.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
        byte[] sessionKey = generator.genrateRandomSessionKey(ts);
        String skey = generator.genrateSkeyNew(sessionKey, generator.getPublicKey(keys.certificate));
        assertArrayEquals(sessionKey, open("RSA/ECB/PKCS1Padding", skey));

        byte[] tsBytes = ts.getBytes(StandardCharsets.UTF_8);
        byte[] iv = Arrays.copyOfRange(tsBytes, tsBytes.length - 12, tsBytes.length);
        byte[] aad = Arrays.copyOfRange(tsBytes, tsBytes.length - 16, tsBytes.length);
        byte[] pidBlock = Base64.getDecoder().decode(generator.genratePIDNew("123456", sessionKey, ts));
        assertArrayEquals(tsBytes, Arrays.copyOf(pidBlock, tsBytes.length));
        byte[] pid = gcmOpen(sessionKey, iv, aad, Arrays.copyOfRange(pidBlock, tsBytes.length, pidBlock.length));
        assertEquals("<Pid ts=\"" + ts + "\" ver=\"2.0\"><Pv otp=\"123456\"/></Pid>", new String(pid, StandardCharsets.UTF_8));
        byte[] hmac = gcmOpen(sessionKey, iv, aad, Base64.getDecoder().decode(generator.genrateHmacNew("123456", sessionKey, ts)));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(pid), hmac);
    }

    @Test
    public void pinHashIsPbkdf2Sha512Hex() throws Exception {
        assertEquals("867f70cf1ade02cff3752599a3a53dc4af34c7a669815ae5d513554e1c8cf252"
                + "c02d470a285a0501bad999bfe943c08f050235d7d68b1da55e63f73b60a57fce", PinEncryption.getMpinHash("password", "salt", 1));
        String hash = PinEncryption.getMpinHash("123456", "hashKey1", 500);
        assertEquals(hash, PinEncryption.getMpinHash("123456", "hashKey1", 500));
        assertNotEquals(hash, PinEncryption.getMpinHash("123456", "hashKey2", 500));
        assertTrue(hash.matches("[0-9a-f]{128}"));
    }
}
