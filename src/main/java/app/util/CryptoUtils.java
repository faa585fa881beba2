/*
 * Hashes text to lowercase hex MD5, and encrypts or decrypts text with DESede/ECB or AES/CBC,
 * carrying ciphertext as Android Base64. Each encrypt method encodes UTF-8 bytes, encrypts, then
 * Base64-encodes. Its decrypt partner reverses those steps, so both must be given the same key
 * string. The methods share no state.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Indexed by a 4-bit value 0..15, giving the lowercase hex character for that nibble.
     */
    public static final char[] HEX_DIGITS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Returns 32 hex characters for the 16-byte digest of data in the platform default charset.
     * Returns an empty string if no MD5 provider exists.
     */
    public static String md5Hex(String data) {
        byte[] input = data.getBytes();
        String output = "";

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] digest = m.digest(input);

            StringBuilder s = new StringBuilder();

            for (byte b : digest) {
                // Example: byte 0xA3 is -93, which widens to int 0xFFFFFFA3. The shift plus the
                // mask gives 0xA, so 'a', and the next line gives 3, so the pair is "a3". The mask
                // strips the sign bits that widening copied in.
                s.append(HEX_DIGITS[(b >>> 4) & 0x0f]);
                s.append(HEX_DIGITS[b & 0x0f]);
            }

            output = s.toString();
        } catch (NoSuchAlgorithmException e) {
            // ignore
        }
        return output;
    }

    /**
     * Returns an empty string, not an exception, for empty or null data or key. The decrypted
     * bytes become a String in the platform default charset, which is UTF-8 on Android.
     */
    public static String decryptDes(String data, String key) throws
                                                             InvalidKeyException,
                                                             NoSuchAlgorithmException,
                                                             BadPaddingException,
                                                             IllegalBlockSizeException,
                                                             NoSuchPaddingException {
        if(TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
            return "";
        }
        // Init throws InvalidKeyException unless the key's byte length is one the DESede provider
        // accepts. ECB takes no IV.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] output = cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
        return new String(output);
    }

    /**
     * Unlike the DESede pair, this returns null, and only for an empty or null key; data is not
     * checked.
     */
    public static String decryptAes(String data, String key) throws
                                                          InvalidAlgorithmParameterException,
                                                          InvalidKeyException,
                                                          NoSuchAlgorithmException,
                                                          BadPaddingException,
                                                          IllegalBlockSizeException,
                                                          NoSuchPaddingException {
        if(TextUtils.isEmpty(key)){
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
        // The key bytes are both the AES key and the IV. The IV must fill the 16-byte block, so
        // only a 16-byte key passes init.
        cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(key.getBytes()));
        byte[] output = cipher.doFinal( Base64.decode(data,Base64.DEFAULT));
        return new String(output);
    }

    public static String encryptDes(String data, String key)
            throws InvalidKeyException,
                   NoSuchAlgorithmException,
                   BadPaddingException,
                   IllegalBlockSizeException,
                   NoSuchPaddingException {
        if(TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
            return "";
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] input = cipher.doFinal(data.getBytes(Charset.forName("UTF8")));
        // Base64.DEFAULT wraps lines and ends with a newline; decryptDes decodes with the same
        // flag.
        return new String(android.util.Base64.encode(input, android.util.Base64.DEFAULT));
    }

    /**
     * Same steps as encryptDes but with AES/CBC, the key doubling as the IV. Returns null for
     * empty input.
     */
    public static String encryptAes(String data, String key) throws
                                                             InvalidAlgorithmParameterException,
                                                             InvalidKeyException,
                                                             NoSuchAlgorithmException,
                                                             BadPaddingException,
                                                             IllegalBlockSizeException,
                                                             NoSuchPaddingException {
        if(TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks, new IvParameterSpec(key.getBytes()));
        // PKCS5 padding rounds up to the block size: 5 UTF-8 bytes encrypt to 16, and exactly 16
        // bytes encrypt to 32.
        byte[] output = cipher.doFinal(data.getBytes(Charset.forName("UTF8")));
        return new String(android.util.Base64.encode(output,Base64.DEFAULT));
    }
}
