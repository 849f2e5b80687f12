/*
 * Checks that aesNewEncrypt returns an empty string for a key that is too short or null, that
 * decryptGcmMetadata throws when one bit of a real ciphertext is flipped, and that
 * encryptnewPinBlock throws InvalidKeySpecException for a Base64 value that is not a key.
 */
package com.melvebex.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

/** The cipher helpers' error paths that no job test reaches; the jobs' round trips are opened by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConstantMethodsCipherTest {

    @Test
    public void aesGcmFailsClosed() throws Exception {
        // 32 ASCII characters give 32 bytes, an AES-256 key; "short" gives 5 bytes, which matches
        // no AES key size.
        String key = "0123456789abcdef0123456789abcdef";
        byte[] iv = new byte[16];
        assertEquals("", ConstantMethods.aesNewEncrypt("{}", "short", iv));
        assertEquals("", ConstantMethods.aesNewEncrypt("{}", null, iv));
        byte[] tampered = Base64.getDecoder().decode(ConstantMethods.aesNewEncrypt("{\"a\":\"1\"}", key, iv));
        // Flipping one bit makes the GCM tag check fail on decryption, so an exception is expected
        // instead of altered text.
        tampered[0] ^= 1;
        try {
            ConstantMethods.decryptGcmMetadata(Base64.getEncoder().encodeToString(tampered), key.getBytes(StandardCharsets.UTF_8), iv);
            fail("tampered text opened");
        } catch (Exception expected) {
        }
    }

    @Test
    public void pinBlockRefusesABadKey() throws Exception {
        try {
            ConstantMethods.encryptnewPinBlock("x", "bm90IGEga2V5");
            fail("accepted a bad key");
        } catch (InvalidKeySpecException expected) {
        }
    }
}
