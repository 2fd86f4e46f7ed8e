/*
 * Offers AES encryption and decryption keyed by the raw bytes of a token string, and RSA
 * encryption of a string under a public key read from an app asset. getRSAEncodedValue chains
 * getPublicKey, encrypt and Base64 encoding into one call. The hex helpers convert between byte
 * arrays and uppercase hex text. Most failures are printed and surface as a null array or an empty
 * result string rather than as exceptions.
 */
package com.lge.octopus.tentacles.lte.platform.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String AES = "AES";


    /**
     * Each pair of characters is parsed in base 16, e.g. "0AFF" gives {0x0A, (byte)0xFF}; null or
     * odd-length input returns null, and non-hex characters throw NumberFormatException.
     */
    private static byte[] hex2byte(String hexString) {
        byte[] bytes = null;
        if (hexString != null) {
            int length = hexString.length();
            if (length % 2 == 1) {
                // hexString 의 길이는 짝수가 되어야 함
                return null;
            }
            int j = 0;
            bytes = new byte[length / 2];
            for (int i = 0; i != length / 2; i++) {
                bytes[i] = (byte) (Integer.parseInt(hexString.substring(j, j + 2),
                        16));
                j = j + 2;
            }
        }
        return bytes;
    }

    /**
     * Masking with 0xFF keeps negative bytes from expanding to eight hex digits, and single digits
     * get a leading zero, so {0x0A, -1} becomes "0AFF".
     */
    private static String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }
        return hs.toUpperCase();
    }

    /**
     * The key is the token's bytes in the platform default charset, so init succeeds only when
     * that is a valid AES key length (16, 24 or 32 bytes). A wrong block size yields null, while a
     * padding failure propagates as BadPaddingException.
     */
    public static byte[] decodedAES(byte[] decodedData, String token)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, NoSuchPaddingException {
        byte[] bytes;
        if (token != null) {
            bytes = token.getBytes();
        } else {
            String str = "";
            bytes = str.getBytes();
        }
        SecretKeySpec spec = new SecretKeySpec(bytes, AES);
        // A bare "AES" transformation uses the provider's default mode and padding, so encodedAES
        // must use the same provider for its output to decrypt here.
        Cipher c = Cipher.getInstance(AES);
        c.init(Cipher.DECRYPT_MODE, spec);
        byte[] doFinal = null;
        try {
            doFinal = c.doFinal(decodedData);
        } catch (IllegalBlockSizeException e1) {
            e1.printStackTrace();
        }
        return doFinal;
    }

    /**
     * AES Algorithm를 이용한 암호화
     *
     * @throws javax.crypto.BadPaddingException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     */
    public static byte[] encodedAES(byte[] encodedToken, String token)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, NoSuchPaddingException {
        byte[] bytes;
        if (token != null) {
            bytes = token.getBytes();
        } else {
            String str = "";
            bytes = str.getBytes();
        }
        byte[] encByte = null;
        if (bytes != null) {
            SecretKeySpec ks = new SecretKeySpec(bytes, AES);
            Cipher c = Cipher.getInstance(AES);
            c.init(Cipher.ENCRYPT_MODE, ks);
            try {
                encByte = c.doFinal(encodedToken);
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        }

        return encByte;
    }

    /**
     * Uses RSA with PKCS#1 v1.5 padding, so the default-charset bytes of text must fit in the key
     * size minus 11 bytes (245 for a 2048-bit key). Longer input, or a null key, is caught and
     * yields null.
     */
    public static byte[] encrypt(String text, PublicKey key) {
        byte[] cipherText = null;
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cipherText = cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * The asset must hold a DER-encoded X.509 public key, not PEM text. The buffer is sized from
     * available(), which for an asset stream is taken as the whole asset's length. The cast fails
     * if the stream is not an AssetInputStream, and I/O and key errors propagate to the caller.
     */
    private static PublicKey getPublicKey(Context context, String keyfilename)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        AssetManager.AssetInputStream stream = (AssetManager.AssetInputStream) context.getResources().getAssets()
                .open(keyfilename);
        DataInputStream dis = new DataInputStream(stream);
        byte[] keyBytes = new byte[stream.available()];
        dis.readFully(keyBytes);
        dis.close();

        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }

    /**
     * Any failure leaves the initial result in place, including a null ciphertext from encrypt,
     * which makes encodeToString throw inside the try. NO_WRAP keeps the Base64 text on one line.
     */
    public static String getRSAEncodedValue(Context context, String token, String keyfilename) {
        String result = "";

        try {
            PublicKey key = getPublicKey(context, keyfilename);
            byte[] cipherText = encrypt(token, key);

            result = Base64.encodeToString(cipherText, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
