package Utilities;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the percent- and plus-escaped links of the feeds in the named charset.
 */
public class URLDecoder {

	/**
	 * Plus signs become spaces, and an unknown charset name throws UnsupportedEncodingException.
	 */
	public static String decode(String s, String enc) throws UnsupportedEncodingException {
		return java.net.URLDecoder.decode(s, enc);
	}
}
