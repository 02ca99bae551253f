package melderel.controller;

import java.util.HashMap;

/**
 * Main aim of the class {@code WeightChecker} is to find input pair word, 
 * weight in HashMap {@code queryWord} and if it is found return new weight, 
 * 1.0 if not.
 */

public class WeightChecker {

  /**
   * HashMap which represents pairs for changing original weights - contains
   * words, weight pairs.
   */
  private HashMap<String, String> queryWords;

  /**
   * Default constructor - initializing queryWords to empty HashMap.
   */
  public WeightChecker() {
    queryWords = new HashMap<String, String>();
  }

  /**
   * Constructor of class WeightChecker. Word-weight pairs are set in parameter
   * queryWords.
   * 
   * @param queryWords
   *          HashMap for changing original weights.
   */
  public WeightChecker(HashMap<String, String> queryWords) {
    // The map is stored without a null check, so a null map makes checkWeight throw.
    this.queryWords = queryWords;
  }

  /**
   * Method checking if word is in HashMap queryWords and if is, return new
   * weight, else return 1.0. If HashMap is empty method returns 1.0.
   * 
   * @param word
   *          word to be checked
   * @param newWeight
   *          weight which should be returned in case word is in HashMap
   * @return 1.0 if word is not in HashMap or parameter newWeight
   */
  public double checkWeight(String word, double newWeight) {
    word = word.toLowerCase();
    // Only the key matters; the String value stored in the map is never read, and the caller gives
    // the weight.
    if ((!queryWords.isEmpty()) && (queryWords.containsKey(word)))
      return newWeight;
    else
      return 1;
  }

}
