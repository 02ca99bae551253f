package cz.zcu.sumarizer.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Pomocna trida pro praci s retezci.
 * 
 *
 */
public class StringUtils {
	
	/**
	 * Z textu odstrani zbytečne znaky a diakritiku.
	 * 
	 * @param input		text
	 * 
	 * @return String
	 */
	public static String createHash(String input) {
		char[] oldChars = "śšťžźłąşżľŕáâăäĺćçčéęëěíîďđńňóôőöřůúűüýţŚŠŤŽŹŁĄŞŻĽŔÁÂĂÄĹĆÇČÉĘËĚÍÎĎĐŃŇÓÔŐÖŘŮÚŰÜÝŢ".toCharArray();
		char[] newChars = "sstzzlaszlraaaalccceeeeiiddnnooooruuuuytSSTZZLASZLRAAAALCCCEEEEIIDDNNOOOORUUUUYT".toCharArray();
		
		// Accents are replaced before lowercasing because both tables list upper- and lower-case
		// forms at the same positions.
		String output = replaceChars(input, oldChars, newChars);
		output = output.toLowerCase();
		// Every run of characters other than a-z and 0-9 becomes one underscore, for example
		// "Dobrý den!" gives "dobry_den_".
		output = output.replaceAll("[^a-z0-9]+", "_");
		
		return output;
	}
	
	/**
	 * Nahradi zadane znaky v retezci.
	 * 
	 * @param input		retezec kde nahrazujeme
	 * @param oldChars	znaky ktere se budou nahrazovat
	 * @param newChars	znaky kterymi nahrazujeme
	 * 
	 * @return String
	 */
	public static String replaceChars(String input, char[] oldChars, char[] newChars) {
		StringBuilder sb = new StringBuilder(input);
		for (int i = 0; i < sb.length(); i++) {
			for (int j = 0; j < oldChars.length; j++) {
				// The two tables are matched by position; the first match wins and newChars must
				// be at least as long as oldChars.
				if (sb.charAt(i) == oldChars[j]) {
					sb.setCharAt(i, newChars[j]);
					break;
				}
			}
		}

		return sb.toString();
	}
	
	/**
	 * Z textu vytvori pole s vetama.
	 * 
	 * @param text		text
	 * 
	 * @return String[][]
	 */
	public static String[][] textToSentences(String text) {
		String[][] output = new String[0][0];
		// A break is inserted after end punctuation and optional quote when whitespace is followed
		// by a capital letter, digit or opening quote.
		String pattern = "([.!?…]+[‘\'“\"]?)[ \t\u00A0]+([’\'„\"]?[A-Z0-9ŚŤŽŹŁĄŞŻĽŔÁÂĂÄĹĆÇČÉĘËĚÍÎĎĐŃŇÓÔŐÖŘŮÚŰÜÝŢ]){1}" ;
		String replacement = "$1\n$2" ;
		String[] sentences = new String[0];
		String[] textArray;
		
		// Existing line breaks also split the text, and an empty line closes the current
		// paragraph.
		String preparedText = text.replaceAll(pattern, replacement).trim() ;
		textArray = preparedText.split("\n");
		
		for (String item: textArray) {
			if (item.trim().length() == 0 && sentences.length > 0) {
				// Each paragraph becomes one row of sentences; empty rows are never added.
				output = (String[][])ArrayUtils.addItem(output, sentences);
				sentences = new String[0];
			}
			else if (item.trim().length() == 0) continue;
			else {
				sentences = (String[])ArrayUtils.addItem(sentences, item.trim());
			}
		}
		if (sentences.length > 0) output = (String[][])ArrayUtils.addItem(output, sentences);
		
		return output;
	}

	/**
	 * Konvertuje retezec z dane znakove sady do znakove sady systemu.
	 * 
	 * @param text		text ke konverzi
	 * @param charset	znakova sada ze ktere konvertujeme
	 * 
	 * @return String
	 */
	public static String convertFromCharset(String text, String charset) {
		try {
			// Reinterprets the bytes of the text in the default charset as the given charset, the
			// reverse of convertToCharset.
			return new String(text.getBytes(Charset.defaultCharset().name()), charset);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	
	/**
	 * Konvertuje text ze systemove sady do sady zadane.
	 * 
	 * @param text		text ke konverzi
	 * @param charset	znakova sada do ktere konvertujeme
	 * 
	 * @return String
	 */
	public static String convertToCharset(String text, String charset) {
		try {
			// Encodes the text in the given charset and decodes those bytes with the platform
			// default charset.
			return new String(text.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
	

}
