package melderel.controller;

import java.util.HashMap;

/**
 * Main aim of the class {@code SenseChecker} is to check if input word 
 * {@code word} is meaningful or not. Meaningfulness of word is implemented 
 * by two tense
 * <ol> 
 * <li>First tense is to check if word has minimal length</li>
 * <li>Second one is to find word in Hash map stop words mainly adverbs, 
 * prepositions etc.</li>
 * </ol>
 */

public class SenseChecker {
  private HashMap<String, String> stopWords;

  /**
   * Default constructor - initializing stop words to empty HashMap.
   */
  public SenseChecker() {
    stopWords = new HashMap<String, String>();
  }

  /**
   * Constructor of class SenseChecker. Stop words are set in parameter
   * stopWords. If parameter is null, stop words remains an empty HashMap.
   * 
   * @param stopWords
   *          HashMap of stop words
   */
  public SenseChecker(HashMap<String, String> stopWords) {
    this.stopWords = (stopWords != null) ? stopWords : new HashMap<String, String>();
  }

  /**
   * Method checking if word has more letters then parameter cutting and if is
   * not contains in HashMap stopWords. If it is satisfied both terms position
   * is returned true, false else.
   * 
   * @param word
   *          word to be checked
   * @param cutting
   *          border of minimal right length of word
   * @return true if is word signifying, false if not
   */
  public boolean checkSense(String word, int cutting) {
    word = word.toLowerCase();
    // Stop-word keys must be lower case, because the word is lower-cased before the lookup.
    if ((!stopWords.isEmpty()) && (stopWords.containsKey(word)))
      return false;
    // Words of length cutting or less are not significant; with cutting 3, "the" is rejected and
    // "word" passes.
    if (word.length() <= cutting)
      return false;
    return true;
  }
}
