/*
 * Hashes strings with a named MessageDigest algorithm and renders the digest bytes as lowercase
 * hex.
 */
package app.util;

import android.util.Log;

import java.security.MessageDigest;

public final class HexUtils
{
	private static final String TAG = "b";

	public static String toHex(byte[] bytes)
	{
		String characters = "0123456789abcdef";
		char[] hexChars = characters.toCharArray();
		int v;
		char[] hex = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++)
		{
			// Masking to 0..255 removes sign extension; each byte yields its high nibble, then its
			// low nibble, so 0xAF gives "af".
			v = bytes[j] & 0xFF;
			hex[j * 2] = hexChars[v >>> 4];
			hex[j * 2 + 1] = hexChars[v & 0x0F];
		}
		return new String(hex);
	}

	public static String digest2(String s, String algorithm)
	{
		try
		{
			final MessageDigest digest = MessageDigest.getInstance(algorithm);
			final byte[] bytes = digest.digest(s.getBytes("UTF-8"));
			return toHex(bytes);
		}
		catch (Exception e)
		{
			Log.e(TAG, algorithm + " hex generation failed", e);
		}
		// Any failure, such as an unknown algorithm, is logged and yields an empty string.
		return "";
	}

	public static String md5(String s)
	{
		return digest2(s, "MD5");
	}

}
