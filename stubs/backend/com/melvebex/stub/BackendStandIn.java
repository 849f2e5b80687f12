// Stands in for the bank's back end behind NetworkController/ApiServices (the 15 POSTs under system/v2/sdk/mobile/) on localhost:18080.
package com.melvebex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Follows the README's "Wire contract with the bank's back end". Partners and accounts come from
 * stubs/backend/partners.json, consent texts and linked documents from stubs/backend/consents.json
 * (paths relative to the project root, the working directory of Maven and surefire).
 * <p>
 * All state (key pairs, sealed blobs, issued hash keys) sits in one {@code Map<String, Object>} of
 * JDK types kept in the system properties. Robolectric may load this class once per sandbox; every
 * copy then finds the one running server and its keys, so start() is safe to call from each test.
 */
public final class BackendStandIn {

    public static final int PORT = 18080;
    private static final String STATE = BackendStandIn.class.getName() + ".state";
    private static final String DIR = "stubs/backend/";
    private static final String BASE = "/system/v2/sdk/mobile/";
    private static final String OAEP = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> ENDPOINTS = Arrays.asList("get-token", "get-aadhaar-customer-consent",
            "get-aadhaar-customer-consent-text", "get-customer-consent", "get-customer-consent-text", "get-hash-key",
            "get-aadhaar-pid-mpin-consent", "get-aadhaar-uidai-key", "get-etb-consent-with-symmetric-key",
            "get-etb-consent-with-symmetric-key-text", "get-decipher-info-with-symmetric-key",
            "get-decipher-info-lite-with-symmetric-key", "view-card-encrypted-key", "getPublicKey", "fetch-account-number");
    /** DecipherInfoActivity asks for no customerId with these purposes. */
    private static final List<String> NO_CUSTOMER_ID = Arrays.asList("VALIDATE_AADHAAR_OTP", "BIOMETRIC_KYC",
            "VALIDATE_ENCRYPTED_AADHAAR_OTP", "FETCH_CUST_CC_ELIGIBILITY", "FETCH_HF_PROGRAM_BENEFITS", "CHECK_CUST_ELIGIBILITY");

    private BackendStandIn() {
    }

    public static void main(String[] args) {
        start();
        System.out.println("Back-end stand-in listening on http://localhost:" + PORT + "/ (Ctrl-C stops it)");
    }

    /** Starts the server and makes its key pairs once per JVM; later calls do nothing. */
    public static void start() {
        Object lock = System.getProperties().computeIfAbsent(STATE + ".lock", k -> new Object());
        synchronized (lock) {
            if (System.getProperties().get(STATE) != null) {
                return;
            }
            try {
                Map<String, Object> state = new ConcurrentHashMap<>();
                for (String file : new String[]{"partners.json", "consents.json"}) {
                    state.put("file:" + file, new String(Files.readAllBytes(Paths.get(DIR + file)), UTF_8));
                }
                Date now = new Date();
                Date expiry = new Date(now.getTime() + 365L * 24 * 60 * 60 * 1000);
                state.put("expiry", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(expiry));
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                // msKey and ccKey go out as bare public keys, the other three as certificates.
                for (String name : new String[]{"server", "ms", "cc", "uidai", "ccEmi"}) {
                    KeyPair pair = generator.generateKeyPair();
                    state.put("private:" + name, pair.getPrivate().getEncoded());
                    byte[] published = name.equals("ms") || name.equals("cc") ? pair.getPublic().getEncoded()
                            : certificate(name, pair, new Date(now.getTime() - 24 * 60 * 60 * 1000), expiry);
                    state.put("public:" + name, Base64.getEncoder().encodeToString(published));
                }
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                server.createContext("/", BackendStandIn::exchange);
                server.start();
                state.put("server", server);
                System.getProperties().put(STATE, state);
            } catch (IOException | GeneralSecurityException | OperatorCreationException e) {
                throw new IllegalStateException("The back-end stand-in did not start: " + e, e);
            }
        }
    }

    /** Stops the server and forgets every key and seal; a later start() makes new ones. */
    public static void stop() {
        Object state = System.getProperties().remove(STATE);
        if (state != null) {
            ((HttpServer) ((Map<?, ?>) state).get("server")).stop(0);
        }
    }

    // ---- sealing, as the bank does before it hands a partner an encrypted blob ----

    /** Seals plain text under a fresh AES-GCM key; returns {decRefNumber, Base64 blob (yppMetadata)}. */
    public static String[] seal(String plainText) {
        String decRefNumber = random(20);
        return new String[]{decRefNumber, sealAs("seal:" + decRefNumber, plainText)};
    }

    /** Seals a card's details and its CVV apart, as view-card-encrypted-key opens them; returns {decRefNumber, yppMetadata}. */
    public static String[] sealCard(String cardNumber, String cardName, String expiryDate, String cvv) {
        String decRefNumber = random(20);
        JsonObject card = new JsonObject();
        card.addProperty("cardNumber", cardNumber);
        card.addProperty("cardName", cardName);
        card.addProperty("expiryDate", expiryDate);
        card.addProperty("encrypted_cvv", sealAs("cvv:" + decRefNumber, cvv));
        return new String[]{decRefNumber, sealAs("seal:" + decRefNumber, card.toString())};
    }

    /** Seals plain text for get-decipher-info-lite, which finds its key by device token and purpose; returns the encrypted_payload. */
    public static String sealLite(String deviceToken, String purpose, String plainText) {
        return sealAs("lite:" + deviceToken.trim() + "|" + purpose, plainText);
    }

    // ---- opening what the library hands a partner, as the bank does when the partner forwards it ----

    /** Opens an RSA-OAEP-SHA1 result made under the server certificate (enccriptDataWithRSA). */
    public static String openRsa(String cipherText) {
        return new String(rsa(OAEP, "server", decode(cipherText)), UTF_8);
    }

    /** Opens a hybrid request body {encryptedKey, iv, encryptedData} (generateEncryptedRequestBody). */
    public static String openHybrid(String requestBody) {
        JsonObject body = json(requestBody).getAsJsonObject();
        byte[] key = rsa(OAEP, "server", decode(body.get("encryptedKey").getAsString()));
        return new String(gcm(Cipher.DECRYPT_MODE, key, decode(body.get("iv").getAsString()), null,
                decode(body.get("encryptedData").getAsString())), UTF_8);
    }

    /** Opens a PIN block made under msKey, ccKey or the CC EMI certificate: "yppRefNum|yyyyMMddHHmmss|pinHash". */
    public static String openPinBlock(String pinBlock) {
        RuntimeException failure = null;
        for (String name : new String[]{"ms", "cc", "ccEmi"}) {
            try {
                return new String(rsa(OAEP, name, decode(pinBlock)), UTF_8);
            } catch (RuntimeException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /** True when the PIN block carries the hash of this PIN under the hashKey issued with its yppRefNum. */
    public static boolean checkPin(String pinBlock, String pin) {
        String[] parts = openPinBlock(pinBlock).split("\\|");
        Object hashKey = state().get("ypp:" + parts[0]);
        return hashKey != null && parts.length == 3 && parts[2].equals(mpinHash(pin, (String) hashKey));
    }

    /** Names the key a PIN block opens under: "ms", "cc" or "ccEmi". */
    public static String pinBlockKey(String pinBlock) {
        for (String name : new String[]{"ms", "cc", "ccEmi"}) {
            try {
                rsa(OAEP, name, decode(pinBlock));
                return name;
            } catch (RuntimeException e) {
                // not this key
            }
        }
        throw new IllegalArgumentException("The PIN block opens under none of the PIN keys");
    }

    /** Opens a UIDAI PID block {pid, sessionKey, hmac} (other members ignored), checks its hmac and returns the PID XML. */
    public static String openPid(String pidBlock) {
        JsonObject block = json(pidBlock).getAsJsonObject();
        byte[] sessionKey = rsa("RSA/ECB/PKCS1Padding", "uidai", decode(block.get("sessionKey").getAsString()));
        byte[] pid = decode(block.get("pid").getAsString());
        byte[] iv = Arrays.copyOfRange(pid, 7, 19);
        byte[] aad = Arrays.copyOfRange(pid, 3, 19);
        byte[] xml = gcm(Cipher.DECRYPT_MODE, sessionKey, iv, aad, Arrays.copyOfRange(pid, 19, pid.length));
        byte[] hmac = gcm(Cipher.DECRYPT_MODE, sessionKey, iv, aad, decode(block.get("hmac").getAsString()));
        try {
            if (!MessageDigest.isEqual(hmac, MessageDigest.getInstance("SHA-256").digest(xml))) {
                throw new IllegalArgumentException("The PID block's hmac does not match its PID");
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new String(xml, UTF_8);
    }

    // ---- the endpoints ----

    private static void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), UTF_8);
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        String answer;
        JsonElement document = path.startsWith("/docs/")
                ? json(file("consents.json")).getAsJsonObject().getAsJsonObject("documents").get(path.substring(6)) : null;
        if (path.startsWith(BASE) && ENDPOINTS.contains(path.substring(BASE.length())) && exchange.getRequestMethod().equals("POST")) {
            answer = answer(path.substring(BASE.length()), body, exchange.getRequestHeaders().getFirst("version"));
        } else if (document != null) {
            type = "text/html; charset=utf-8";
            answer = document.getAsString();
        } else {
            status = 404;
            answer = "{\"error\":\"no such endpoint\"}";
        }
        byte[] bytes = answer.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one endpoint with {"result": {api_status, api_status_message, ...}}; every refusal is an HTTP 200 too. */
    private static String answer(String endpoint, String body, String version) {
        JsonObject result = new JsonObject();
        try {
            JsonObject request = json(body).getAsJsonObject();
            JsonElement encryptionKey = json(file("partners.json")).getAsJsonObject()
                    .getAsJsonObject("partners").get(need(request, "key"));
            if (encryptionKey == null) {
                throw new Refusal("01", "Invalid partner key");
            }
            boolean plain = endpoint.equals("get-customer-consent") || endpoint.equals("getPublicKey");
            JsonObject in = plain ? request : open(request, encryptionKey.getAsString());
            result.addProperty("api_status", "00");
            result.addProperty("api_status_message", "Success");
            serve(endpoint, in, version, result);
        } catch (Refusal e) {
            result = refusal(e.code, e.getMessage());
        } catch (RuntimeException e) {
            result = refusal("99", "Unable to process the request: " + e);
        }
        JsonObject response = new JsonObject();
        response.add("result", result);
        return response.toString();
    }

    private static void serve(String endpoint, JsonObject in, String version, JsonObject result) {
        Map<String, Object> state = state();
        String server = (String) state.get("public:server");
        String expiry = (String) state.get("expiry");
        switch (endpoint) {
            case "get-token":
                if (version == null || version.isEmpty()) {
                    throw new Refusal("03", "Please provide the version header");
                }
                needAll(in, "partnerReferenceNumber", "deviceId", "simId", "applicationPackageName", "deviceOS", "mobileNumber", "serviceName");
                result.addProperty("deviceToken", random(32));
                break;
            case "get-customer-consent":
                result.addProperty("customerConsentToken", consents("consentText"));
                break;
            case "get-customer-consent-text":
                needAll(in, "productType", "consentType");
                result.addProperty("customerConsentToken", consents("ntbConsentText"));
                break;
            case "get-aadhaar-customer-consent":
            case "get-aadhaar-customer-consent-text":
                String purpose = need(in, "purpose");
                String consentType = "";
                if (endpoint.endsWith("-text")) {
                    need(in, "productType");
                    consentType = in.has("consentType") && !in.get("consentType").isJsonNull() ? in.get("consentType").getAsString() : "";
                }
                result.addProperty("customerConsentToken", consents(purpose.equals("SET_MPIN") || consentType.equals("AADHAAR_MPIN_RESET")
                        ? "mpinAadhaarConsentText" : purpose.equals("SELLER_ON_BOARDING") || consentType.equals("ONBOARDING_ETB")
                        ? "etbAadhaarConsentText" : "aadhaarConsentText"));
                result.addProperty("certificate", server);
                result.addProperty("expiryDate", expiry);
                result.addProperty("internationalMnoAccepted", "true");
                break;
            case "get-hash-key":
                needAll(in, "customerId", "purpose", "partnerReferenceNumber");
                String customerKey = in.has("custIdKey") && !in.get("custIdKey").isJsonNull() ? in.get("custIdKey").getAsString() : "";
                if (!customerKey.isEmpty() && !in.get("customerId").getAsString().equals(state.get("custIdKey:" + customerKey))) {
                    throw new Refusal("04", "Customer id and key do not match");
                }
                pinKeys(in, result);
                result.addProperty("customerKey", customerKey(in.get("customerId").getAsString()));
                result.addProperty("ccKey", (String) state.get("public:cc"));
                result.addProperty("ccLocalTime", expiry);
                result.addProperty("ccEmiMpinPubCert", (String) state.get("public:ccEmi"));
                result.addProperty("ccEmiMpinLocalTime", expiry);
                break;
            case "get-aadhaar-pid-mpin-consent":
                needAll(in, "customerId", "purpose", "partnerReferenceNumber");
                pinKeys(in, result);
                result.addProperty("uidiaKey", (String) state.get("public:uidai"));
                result.addProperty("uidiaLocalTime", expiry);
                break;
            case "get-aadhaar-uidai-key":
                needAll(in, "partnerReferenceNumber", "purpose");
                result.addProperty("uidiaKey", (String) state.get("public:uidai"));
                result.addProperty("expiryDate", expiry);
                result.addProperty("uidiaLocalTime", expiry);
                break;
            case "get-etb-consent-with-symmetric-key":
            case "get-etb-consent-with-symmetric-key-text":
                needAll(in, "customerId", "partnerReferenceNumber", "mobileNumber", "purpose", "decryptRefNumber");
                if (endpoint.endsWith("-text")) {
                    needAll(in, "productType", "consentType");
                }
                keyFor("seal:" + in.get("decryptRefNumber").getAsString(), result);
                result.addProperty("customerConsentToken", consents("etbConsentText"));
                result.addProperty("custId", in.get("customerId").getAsString());
                result.addProperty("custIdKey", customerKey(in.get("customerId").getAsString()));
                break;
            case "get-decipher-info-with-symmetric-key":
                needAll(in, "partnerReferenceNumber", "mobileNumber", "purpose", "decryptRefNumber");
                if (!NO_CUSTOMER_ID.contains(in.get("purpose").getAsString())) {
                    need(in, "customerId");
                }
                keyFor("seal:" + in.get("decryptRefNumber").getAsString(), result);
                break;
            case "get-decipher-info-lite-with-symmetric-key":
                needAll(in, "partnerReferenceNumber", "mobileNumber", "purpose", "deviceToken");
                keyFor("lite:" + in.get("deviceToken").getAsString().trim() + "|" + in.get("purpose").getAsString(), result);
                break;
            case "view-card-encrypted-key":
                needAll(in, "customerId", "partnerReferenceNumber", "mobileNumber", "purpose", "decryptRefNumber", "isCvv");
                keyFor((in.get("isCvv").getAsBoolean() ? "cvv:" : "seal:") + in.get("decryptRefNumber").getAsString(), result);
                break;
            case "getPublicKey":
                result.addProperty("certificate", server);
                result.addProperty("expiryDate", expiry);
                break;
            default: // fetch-account-number
                JsonElement account = json(file("partners.json")).getAsJsonObject()
                        .getAsJsonObject("accounts").get(need(in, "accountKey"));
                if (account == null) {
                    throw new Refusal("04", "Unknown account key");
                }
                result.addProperty("accountNumber", account.getAsString());
        }
    }

    /** The envelope {iv, key, serviceName, body}: body is AES-GCM under the partner's encryption key. */
    private static JsonObject open(JsonObject request, String encryptionKey) {
        needAll(request, "iv", "serviceName", "body");
        try {
            byte[] plain = gcm(Cipher.DECRYPT_MODE, encryptionKey.getBytes(UTF_8), decode(request.get("iv").getAsString()), null,
                    decode(request.get("body").getAsString()));
            return json(new String(plain, UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal("02", "The request body does not open with the partner's encryption key");
        }
    }

    /** The server certificate, a fresh yppRefNum with its hashKey (the PIN salt), the MS key and the customer id. */
    private static void pinKeys(JsonObject in, JsonObject result) {
        Map<String, Object> state = state();
        String yppRefNum = random(16);
        String hashKey = random(32);
        state.put("ypp:" + yppRefNum, hashKey);
        result.addProperty("certificate", (String) state.get("public:server"));
        result.addProperty("expiryDate", (String) state.get("expiry"));
        result.addProperty("yppRefNum", yppRefNum);
        result.addProperty("hashKey", hashKey);
        result.addProperty("msKey", (String) state.get("public:ms"));
        result.addProperty("msLocalTime", (String) state.get("expiry"));
        result.addProperty("customerId", in.get("customerId").getAsString());
    }

    private static String customerKey(String customerId) {
        String key = random(32);
        state().put("custIdKey:" + key, customerId);
        return key;
    }

    private static void keyFor(String sealName, JsonObject result) {
        String[] keyAndIv = (String[]) state().get(sealName);
        if (keyAndIv == null) {
            throw new Refusal("04", "No encrypted data for this reference");
        }
        result.addProperty("key", keyAndIv[0]);
        result.addProperty("random", keyAndIv[1]);
    }

    /** customerConsentToken: a JSON object text whose one member holds the rows as a JSON array text. */
    private static String consents(String name) {
        JsonObject token = new JsonObject();
        token.addProperty(name, json(file("consents.json")).getAsJsonObject().get(name).toString());
        return token.toString();
    }

    private static String need(JsonObject in, String field) {
        JsonElement value = in.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new Refusal("03", "Please provide " + field);
        }
        return value.getAsString();
    }

    private static void needAll(JsonObject in, String... fields) {
        for (String field : fields) {
            need(in, field);
        }
    }

    private static JsonObject refusal(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("api_status", code);
        result.addProperty("api_status_message", message);
        return result;
    }

    // ---- state and ciphers ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        start();
        return (Map<String, Object>) System.getProperties().get(STATE);
    }

    private static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    private static String file(String name) {
        return (String) state().get("file:" + name);
    }

    private static String sealAs(String sealName, String plainText) {
        byte[] key = new byte[32];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
        String blob = Base64.getEncoder().encodeToString(gcm(Cipher.ENCRYPT_MODE, key, iv, null, plainText.getBytes(UTF_8)));
        state().put(sealName, new String[]{Base64.getEncoder().encodeToString(key), Base64.getEncoder().encodeToString(iv)});
        return blob;
    }

    private static byte[] gcm(int mode, byte[] key, byte[] iv, byte[] aad, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES-GCM failed: " + e, e);
        }
    }

    private static byte[] rsa(String transformation, String keyName, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec((byte[]) state().get("private:" + keyName))));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("RSA under the " + keyName + " key failed: " + e, e);
        }
    }

    /** PBKDF2WithHmacSHA512, salt = UTF-8 bytes of hashKey, 500 rounds (as every caller uses), 512 bits, lowercase hex. */
    private static String mpinHash(String pin, String hashKey) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512")
                    .generateSecret(new PBEKeySpec(pin.toCharArray(), hashKey.getBytes(UTF_8), 500, 512)).getEncoded();
            return String.format("%0128x", new BigInteger(1, hash));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] certificate(String name, KeyPair pair, Date from, Date to) throws IOException, OperatorCreationException {
        X500Name subject = new X500Name("CN=Back-end stand-in " + name);
        return new JcaX509v3CertificateBuilder(subject, new BigInteger(64, RANDOM), from, to, subject, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
    }

    /** Base64 as the library writes it; line breaks and PEM-style whitespace are skipped. */
    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    private static String random(int length) {
        String letters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return out.toString();
    }

    private static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
