// Stand-in for the app's server (its side of the native crypto library's scheme, see
// stubs/java/com/wc/mycode/JniUtils.kt): decrypts what the app RSA-encrypts with the request key
// pair, and encrypts what the app decrypts with the response key pair: one RSA block (the host
// list's domain) or an envelope, random = RSA(16-byte AES key + 16-byte IV), data = AES-128-CBC of
// the payload. Keys come from com.wc.mycode.JniKeys.
package stubserver;

import com.wc.mycode.JniKeys;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String AES = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PrivateKey requestKey;
    private final PublicKey responseKey;

    Crypto() {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            requestKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(JniKeys.REQUEST_PRIVATE_KEY)));
            responseKey = factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(JniKeys.RESPONSE_PUBLIC_KEY)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One RSA block for the app, Base64. */
    String encryptBlock(String text) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, responseKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An envelope for the app: {random, data}, both Base64 without line breaks. */
    String[] encryptEnvelope(String text) {
        byte[] keyAndIv = new byte[32];
        RANDOM.nextBytes(keyAndIv);
        try {
            Cipher rsa = Cipher.getInstance(RSA);
            rsa.init(Cipher.ENCRYPT_MODE, responseKey);
            Cipher aes = Cipher.getInstance(AES);
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
            return new String[]{
                    Base64.getEncoder().encodeToString(rsa.doFinal(keyAndIv)),
                    Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8)))};
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app sent RSA-encrypted and Base64-encoded, or null when it does not decrypt. */
    String decryptRequest(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, requestKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
