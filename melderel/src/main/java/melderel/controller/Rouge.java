package melderel.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import melderel.elements.Model;
import melderel.elements.S;
import melderel.elements.Word;

/**
 * Main aim of the class {@code Rouge} is to compute ROUGE-1 and ROUGE-2 
 * from summaries given as {@code Model}s.
 */

public class Rouge {
  
  /**
   * Computes ROUGE-1.
   * 
   * @param abs Abstract summary of {@code Cluster}
   * @param ext Extractive summary of {@code Cluster}
   * @return Value of ROUGE-1.
   */
  public static double computeRouge1(ArrayList<Model> abs, Model ext) {
    double up = 0;
    double down = 0;
    HashMap<String, Integer> extHash = modelToHash(ext);
    for (Model absItem : abs) {
      HashMap<String, Integer> absHash = modelToHash(absItem);
      // Overlap and reference counts are summed over all abstracts before dividing, so the score
      // is micro-averaged.
      double[] result = computeRouge(absHash, extHash);
      up += result[0];
      down += result[1];
    }
    // Returns 0 when the abstracts hold no significant words.
    if (down == 0)
      return 0;
    return (up / down);
  }

  /**
   * Computes ROUGE-1.
   * 
   * @param abs {@code Abstract} summary of {@code Cluster}
   * @param ext {@code Extractive} summary of {@code Cluster}
   * @return Value of ROUGE-1.
   */
  public static double computeRouge1(Model abs, Model ext) {
    ArrayList<Model> absArray = new ArrayList<Model>();
    absArray.add(abs);
    return computeRouge1(absArray, ext);
  }

  /**
   * Computes ROUGE-2.
   * @param abs Abstract summary of {@code Cluster}
   * @param ext Extractive summary of {@code Cluster}
   * @return Value of ROUGE-2.
   */
  public static double computeRouge2(ArrayList<Model> abs, Model ext) {
    double up = 0;
    double down = 0;
    HashMap<String, Integer> extHash = arrayToHash(modelToArray(ext));
    for (Model absItem : abs) {
      HashMap<String, Integer> absHash = arrayToHash(modelToArray(absItem));
      double[] result = computeRouge(absHash, extHash);
      up += result[0];
      down += result[1];
    }
    if (down == 0)
      return 0;
    return (up / down);
  }

  /**
   * Computes ROUGE-2.
   * 
   * @param abs Abstract summary of {@code Cluster}
   * @param ext Extractive summary of {@code Cluster}
   * @return Value of ROUGE-2.
   */
  public static double computeRouge2(Model abs, Model ext) {
    ArrayList<Model> absArray = new ArrayList<Model>();
    absArray.add(abs);
    return computeRouge2(absArray, ext);
  }

  /**
   *  Importing {@code Model} to {@code HashMap}. Only significant words are taken
   *  in account.
   *  
   * @param model Input model to be rewriten.
   * @return HashMap of significant words and their counts.
   */
  private static HashMap<String, Integer> modelToHash(Model model) {
    HashMap<String, Integer> hash = new HashMap<String, Integer>();
    // Any type other than "extract" or "abstract" gives an empty map.
    if (model.getType().matches("extract")) {
      // rewrite summary into hash model
      for (S s : model.getSs()) {
        for (Word word : s.getWords()) {
          // Only significant words start a count, but a key that is already there is counted up
          // whether significant or not.
          if (word.isSense() && !hash.containsKey(word.getWord2())) {
            hash.put(word.getWord2(), 1);
          }
          else if (hash.containsKey(word.getWord2())) {
            hash.put(word.getWord2(), hash.get(word.getWord2()) + 1);
          }
        }
      }
    }
    else if (model.getType().matches("abstract")) {
      // rewrite summary into hash model
      for (Word word : model.getWords()) {
        if (word.isSense() && !hash.containsKey(word.getWord2())) {
          hash.put(word.getWord2(), 1);
        }
        else if (hash.containsKey(word.getWord2())) {
          hash.put(word.getWord2(), hash.get(word.getWord2()) + 1);
        }
      }
    }

    return hash;
  }

  /**
   * Importing {@code Model} to {@code ArrayList}. Only significant words are taken
   * in account.
   * 
   * @param model Input model to be rewriten.
   * @return ArrayList of significant words.
   */
  private static ArrayList<String> modelToArray(Model model) {
    ArrayList<String> hash = new ArrayList<String>();
    if (model.getType().matches("extract")) {
      // collect significant words of the summary in order
      for (S s : model.getSs()) {
        for (Word word : s.getWords()) {
          if (word.isSense()) {
            hash.add(word.getWord2());
          }
        }
      }
    }
    else if (model.getType().matches("abstract")) {
      // collect significant words of the summary in order
      for (Word word : model.getWords()) {
        if (word.isSense()) {
          hash.add(word.getWord2());
        }
      }
    }

    return hash;
  }

  /**
   * Import only bigrams (two-one-like words bound). Only bigrams from significant words are
   * used.
   * 
   * @param array Input ArrayList.
   * @return Array of two-one-like words.
   */
  private static HashMap<String, Integer> arrayToHash(ArrayList<String> array) {
    HashMap<String, Integer> hash = new HashMap<String, Integer>();
    String newWord;
    // An empty list makes size() - 1 equal -1, so the loop does not run and the map is empty.
    for (int i = 0; i < array.size() - 1; i++) {
      // The two words are joined with a space, so "ab"+"c" and "a"+"bc" stay two bigrams.
      newWord = array.get(i) + " " + array.get(i + 1);
      if (!hash.containsKey(newWord)) {
        hash.put(newWord, 1);
      }
      else if (hash.containsKey(newWord)) {
        hash.put(newWord, hash.get(newWord) + 1);
      }
    }
    return hash;
  }
  
  /**
   * Method computes ROUGE-1/2 from previously transformed {@code Models}. Rouge 
   * rewrites model emplemented as {@code HashMap} into 2-bundle array. In first 
   * value of 2-bundle is number of word occurrences in {@code abs} also found in 
   * {@code ext} (each word counted at most as often as in {@code ext}) and in 
   * second value is number of all word occurrences included in {@code abs} 
   * {@code Model}.
   * 
   * @param abs Abstract summary of {@code Cluster}
   * @param ext Extractive summary of {@code Cluster}
   * @return 2-bundle array with values described above.
   */
  private static double[] computeRouge(HashMap<String, Integer> abs,
          HashMap<String, Integer> ext) {
    
    double[] result = new double[2];
    Set<Map.Entry<String, Integer>> absSet = abs.entrySet();
    double tmp;
    for (Map.Entry<String, Integer> item : absSet) {
      // The reference total counts every abstract occurrence, matched or not.
      result[1] += item.getValue();
      if (ext.containsKey(item.getKey())) {
        tmp = ext.get(item.getKey());
        // The overlap is clipped to the abstract count: abs 2 and ext 5 add 2.
        if (tmp > item.getValue()) {
          tmp = item.getValue();
        }
        result[0] += tmp;
      }
    }
    
    return result;
  }
}
