package com.lge.adsuclient.dmclient.bootstrap;

import android.util.Base64;
import android.util.Log;

import com.lge.adsuclient.util.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The credential generator is used to generate encrypted credentials.
 * <p>
 * It provides the following functionalities:
 * <ul>
 * <li>compute a SHA-512 digest of a user-generated string</li>
 * <li>encrypt an user-generated string with AES-256 in CBC mode</li>
 * <li>
 * generate two credentials based on a user name and a device key</li>
 * </ul>
 */
public class CredentialGenerator {

	private static String logTag = CredentialGenerator.class.getSimpleName();

	private String userName = null;
	private String deviceKey = null;

	/**
	 * Constructs an empty credential generator
	 */
	public CredentialGenerator() {
		// do nothing
	}

	/**
	 * Constructs an credential generator
	 * 
	 * @param userName
	 *            The user name
	 * @param deviceKey
	 *            The device key
	 */
	public CredentialGenerator(String userName, String deviceKey) {
		this.userName = userName;
		this.deviceKey = deviceKey;
	}

	private static final String aesKey = "DpfWlETmAkXmVhsQksEmTlEoQkrSksEk";
	private static final String aesIv = "DlfEmdEkfTjdGkWk";
	private static final String suffixKey = "dpfwleotnlaoslwlajsxmtjqltm";

	/**
	 * Computes a digest of the concatenated Strings with SHA-512
	 * 
	 * @param firstPart
	 *            The first part of the String to digest
	 * @param secondPart
	 *            The second part of the String to digest
	 * @param suffix
	 *            The suffix to append before digesting
	 * @return The base64 encoded digest is returned as a new String by this
	 *         method
	 */
	private String digestCredential(String firstPart, String secondPart, String suffix) {
		MessageDigest sha512 = null;
		byte[] digest = null;
		String encodedDigest = null;
		String inputStr = firstPart + secondPart + suffix;

		try {
			sha512 = MessageDigest.getInstance("SHA-512");
			sha512.update(inputStr.getBytes());
			digest = sha512.digest();
		} catch (NoSuchAlgorithmException | NullPointerException e) {
			Logger.log(logTag, Log.DEBUG,
					"Exception. Message is " + e.getMessage());
			return null;
		}

		encodedDigest = new String(Base64.encode(digest, Base64.NO_WRAP));
		encodedDigest = encodedDigest.replaceAll("[+]", "m");
		encodedDigest = encodedDigest.replaceAll("[/]", "f");

		return encodedDigest.substring(0, 86);
	}

	/**
	 * Creates an AES-256 bit encryption cipher in CBC mode
	 * 
	 * @return The cipher object configured with an AES-256 secret key and a
	 *         16 byte IV. Returns {@code null}, if the cipher cannot be created.
	 */
	private static Cipher createCipher() {
		Cipher c = null;
		try {
			SecretKey key = new SecretKeySpec(aesKey.getBytes(), "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(aesIv.getBytes());

			c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		} catch (IllegalArgumentException | NullPointerException
				| NoSuchAlgorithmException | NoSuchPaddingException
				| InvalidKeyException | InvalidAlgorithmParameterException e) {
			Logger.log(logTag, Log.DEBUG,
					"Exception. Message is " + e.getMessage());
			return null;
		}

		return c;
	}

	/**
	 * Encrypts the given String with AES-256 in CBC mode using the AES secret
	 * key and a fixed IV
	 * 
	 * @param input
	 *            The String to encrypt
	 * @return The base64 encoded cipher text as a String. Returns {@code null},
	 *         if the String cannot be encrypted.
	 */
	public String encrypt(String input) {
		byte[] encryptedBytes = null;
		String result = null;

		Cipher c = createCipher();
		if (input != null && c != null) {
			try {
				encryptedBytes = c.doFinal(input.getBytes());
			} catch (IllegalBlockSizeException | BadPaddingException
					| IllegalStateException e) {
				Logger.log(logTag, Log.DEBUG,
						"Exception. Message is " + e.getMessage());
				return null;
			}

			result = new String(Base64.encode(encryptedBytes, Base64.NO_WRAP));
		}
		return result;
	}

	public String[] generateCredentials() {
		final String[] credentials = new String[2];
		if (!(userName != null && deviceKey != null)) {
			Logger.log(logTag, 0, "generateCredentials() is failed due to invalid constructors");
			return null;
		}

		credentials[0] = digestCredential(userName, deviceKey.toUpperCase(), suffixKey);
		credentials[1] = digestCredential(deviceKey.toUpperCase(), userName,  suffixKey);

		if (credentials[0] == null || credentials[1] == null) {
			return null;
		}

		return credentials;
	}

}
