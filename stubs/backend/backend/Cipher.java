// Stand-in for the app's own server (not available): the gateway's body cipher, mirroring the
// app's ApiConfig (AES with the first 16 bytes of SHA-256 of the codeKey, as Base64 text).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

final class Cipher {
    private Cipher() {
    }

    static String encrypt(String codeKey, String plain) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key(codeKey));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String codeKey, String encoded) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key(codeKey));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String codeKey) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
