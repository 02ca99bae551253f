package melderel.controller;

import java.util.HashMap;

/**
 * Main aim of the class {@code Lemmatizer} is to lemmatize words in any
 * language. Step is equivalent to lemmatize word is to find pairs in HashMap.
 */

public class Lemmatizer {

  /**
   * It represents lemma-word pairs, where word is key and lemma is value.
   */
  private HashMap<String, String> pairs;

  /**
   * Default constructor - initializing pairs to empty HashMap.
   */
  public Lemmatizer() {
    pairs = new HashMap<String, String>();
  }

  /**
   * Constructor of class Lemmatizer. Lemma-word pairs are set in parameter
   * pairs.
   * 
   * @param pairs
   *          Lemma-word pairs.
   */
  public Lemmatizer(HashMap<String, String> pairs) {
    // The map is stored as passed, not copied, and a null map makes lemmatize throw.
    this.pairs = pairs;
  }

  /**
   * Method which gets word and return lemma. If pairs is empty, it only
   * transform letter of word to lower case and retunr it so. If word is not
   * found in pairs, only transformed letter is returned.
   * 
   * @param word
   *          Word to be lemmatized.
   * @return lemma
   */
  public String lemmatize(String word) {
    // Lower-casing comes before the lookup, so keys must be lower case to match.
    word = word.toLowerCase();
    if (pairs.isEmpty())
      return word;
    // A word with no entry is returned as its lower-case form rather than null.
    if (pairs.containsKey(word))
      return pairs.get(word);
    return word;
  }
}
