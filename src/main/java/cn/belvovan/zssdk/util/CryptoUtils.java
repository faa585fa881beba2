/*
 * Static hashing and symmetric-encryption helpers over the JCA MessageDigest and Cipher classes.
 * md5 delegates to digestHex, which maps each digest byte to two HEX_DIGITS characters, while
 * md5File streams a file and formats its digest through BigInteger. Each encrypt method UTF-8
 * encodes the text, encrypts it and Base64-encodes the result. Its decrypt partner reverses these
 * steps and builds the String with the platform default charset. An empty key or input gives ""
 * from the 3DES methods, while the AES methods give null on an empty key.
 */
package cn.belvovan.zssdk.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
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

public final class CryptoUtils {

    public static String md5File(File file) {
        // Missing files, directories and any read or digest error all return "", so callers can't
        // tell these cases apart.
        if (!file.exists() || file.isDirectory()) {
            return "";
        }
        FileInputStream inputStream = null;
        try {
            int len;
            byte[] buffer = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            byte[] sign = md5.digest();
            // Signum 1 keeps the value positive, and %032x pads with zeros, so a digest starting
            // with byte 0x00 still prints as 32 digits instead of 30.
            BigInteger hash = new BigInteger(1, sign);
            return String.format("%032x", hash);
        } catch (Exception e) {
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 计算md5
     * @param str 待计算的string
     * @return md5计算结果
     */
    public static String md5(String str) {
        // String.getBytes() uses the platform default charset, so hashes of non-ASCII text depend
        // on that charset.
        return digestHex(str.getBytes(), "MD5");
    }

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};

    public static String digestHex(byte[] data, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b is sign-extended to int, so the mask keeps only the high nibble. For (byte)
                // 0xA7 this appends 'a' here and '7' on the next line, and MD5's 16 bytes give 32
                // characters.
                sb.append(HEX_DIGITS[(b >>> 4) & 0xf]);
                sb.append(HEX_DIGITS[b & 0xf]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String decrypt3DES(String src, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(key)) {
            return "";
        }
        // Cipher.init throws InvalidKeyException when the key's byte count isn't a valid DESede
        // key length.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
        // ECB takes no IV, so only the key has to match between encrypt3DES and decrypt3DES.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] retByte = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        return new String(retByte);
    }

    public static String encrypt3DES(String src, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(key)) {
            return "";
        }
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] retByte = cipher.doFinal(src.getBytes(Charset.forName("UTF8")));
        // Base64.DEFAULT wraps lines and adds a trailing newline; the Base64.decode in decrypt3DES
        // accepts that form.
        return new String(Base64.encode(retByte, Base64.DEFAULT));
    }


    public static String encryptAes(String dataStr, String keyStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(dataStr) || TextUtils.isEmpty(keyStr))
            return null;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec ks = new SecretKeySpec(keyStr.getBytes(), "AES");
        // The key bytes also serve as the IV, and CBC needs a 16-byte IV, so any key that is not
        // exactly 16 bytes fails here with InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, ks, new IvParameterSpec(keyStr.getBytes()));
        byte[] retByte = cipher.doFinal(dataStr.getBytes(Charset.forName("UTF8")));
        return new String(Base64.encode(retByte, Base64.DEFAULT));
    }

    public static String decryptAes(String dataStr, String keyStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(keyStr))
            return null;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec ks = new SecretKeySpec(keyStr.getBytes(), "AES");
        cipher.init(Cipher.DECRYPT_MODE, ks, new IvParameterSpec(keyStr.getBytes()));
        byte[] retByte = cipher.doFinal(Base64.decode(dataStr, Base64.DEFAULT));
        return new String(retByte);
    }


}
