package melderel.controller;

import java.util.ArrayList;

import melderel.elements.Word;

/**
 * Main query of the class {@code WordMiner} is to separate given text into
 * words. Parameter text is cut into words by whitespace and any of these
 * characters: . , " ! ? „ “ … : ; ( ) [ ]. For example from string
 * "Are. Are! and - see http:" returns words "Are", "Are", "and", "-", "see"
 * and "http".
 */

public class WordMiner {

  /**
   * Method separate text into words.
   * 
   * @param text
   *          Text to be cut.
   * @return Words cut from parameter text.
   */
  public ArrayList<Word> wordMining(String text) {
    ArrayList<Word> words = new ArrayList<Word>();
    // Runs of delimiters are treated as one split, but leading delimiters give an empty first
    // token.
    String[] tmp = text.split("[\\s.,\"!?\u201e\u201c\u2026:;()\\[\\]]+");
    Word word;
    for (int i = 0; i < tmp.length; i++) {
      // Skips the empty token a leading delimiter produces; matching "" as a pattern is true only
      // for the empty string.
      if (!tmp[i].matches("")) {
        word = new Word(tmp[i]);
        words.add(word);
     }
    }
    return words;
  }
}
