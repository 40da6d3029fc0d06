/*
 * Encrypts and decrypts UTF-8 strings with AES under a key built from a fixed string, exchanging
 * ciphertext as Base64 text via TokenUtils. Failures either way are logged at debug level and
 * return null.
 */
package token.support;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String encrypt(String data) {
        try {
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, createKey("YOUR_AES_KEY"));
            return TokenUtils.base64Encode(c.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtil.debug("LogAESUtil", "encrypt error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Appends delim (key_length − length) times; with a one-character delim a 12-character string
     * reaches 16, and longer strings return unchanged.
     */
    public static String pad(String str, int key_length, String delim) {
        int padding = key_length - str.length();
        if (padding > 0) {
            StringBuilder append = new StringBuilder().append(str);
            int pos = 0;
            while (true) {
                int i = pos;
                int pos2 = padding;
                if (i >= pos2) {
                    return append.toString();
                }
                append.append(delim);
                pos = i + 1;
            }
        }
        return str;
    }

    public static String decrypt(String data) {
        try {
            byte[] src = TokenUtils.base64Decode(data);
            Cipher c = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            c.init(2, createKey("YOUR_AES_KEY"));
            return new String(c.doFinal(src), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.debug("LogAESUtil", "decrypt error:" + e.getMessage());
            return null;
        }
    }

    public static SecretKeySpec createKey(String key_str) {
        // Pads the key text with '=' to 16 characters, giving 16 key bytes when each character is
        // one UTF-8 byte.
        return new SecretKeySpec(pad(key_str, 16, "=").getBytes(StandardCharsets.UTF_8), "AES");
    }
}
