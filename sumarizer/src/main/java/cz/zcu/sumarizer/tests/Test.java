/*
 * Sends a Czech accented string through convertToCharset and then convertFromCharset with
 * ISO-8859-2, and prints the result for visual comparison.
 */
package cz.zcu.sumarizer.tests;

import cz.zcu.sumarizer.utils.StringUtils;

import java.io.UnsupportedEncodingException;

public class Test {

	public static void main(String[] args) throws UnsupportedEncodingException {
		String text = StringUtils.convertToCharset("éščřžýáíéůúóňď", "iso-8859-2");
		text = StringUtils.convertFromCharset(text, "iso-8859-2");
		System.out.println(text);			
	}

}
