package melderel.controller;

import java.util.ArrayList;

import melderel.Settings;
import melderel.elements.Cluster;
import melderel.elements.Model;
import melderel.elements.S;

/**
 * Main aim of the class {@code ResultComparator} is to compare results of 
 * experiments and compute precision, recall, f-measure, ROUGE-1 and ROUGE-2. 
 * It also records their minimal and maximal values.
 */

public class ResultComparator {
  
  /**
   * Boolean holder where true means that {@code Cluster} have at least one 
   * abstract summary and false means no abstract summary.
   */
  private boolean absTestCorrect;
  
  /**
   * Boolean holder where true means that {@code Cluster} have at least one 
   * extractive summary and false means no extractive summary.
   */
  private boolean extTestCorrect;
  
  /** a is number of same extracted sentences as in extractive summary */
  private double a;
  
  /**
   * b is total number of extracted sentences
   */
  private double b;
  
  /**
   * c is total number of sentences in extractive summary
   */
  private double c;
  
  /**
   * Value of ROUGE-1.
   */
  private double rouge1;
  
  /**
   * Value of ROUGE-2.
   */
  private double rouge2;
  
  /**
   * Maximal recorded value of precision.
   */
  private double maxPrecision;
  
  /**
   * Maximal recorded value of recall.
   */
  private double maxRecall;
  
  /**
   * Maximal recorded value of f-measure.
   */
  private double maxFMeasure;

  /**
   * Maximal recorded value of ROUGE-1.
   */
  private double maxRouge1;

  /**
   * Maximal recorded value of ROUGE-2.
   */
  private double maxRouge2;
  
  /**
   * Minimal recorded value of precision.
   */
  private double minPrecision;
  
  /**
   * Minimal recorded value of recall.
   */
  private double minRecall;
  
  /**
   * Minimal recorded value of f-measure.
   */
  private double minFMeasure;

  /**
   * Minimal recorded value of ROUGE-1.
   */
  private double minRouge1;

  /**
   * Minimal recorded value of ROUGE-2.
   */
  private double minRouge2;

  /**
   * Default constructor.
   */
  public ResultComparator() {
    reset();
  }
  
  /**
   * Reset current and max/min values
   */
  public void reset() {
    clearCurrentValues();
    clearMaxMinValues();
  }

  /**
   * Clear current values (test flags, a, b, c, rouge 1, rouge 2)
   */
  public void clearCurrentValues() {
    absTestCorrect = false;
    extTestCorrect = false;
    a = 0;
    b = 0;
    c = 0;
    rouge1 = 0;
    rouge2 = 0;
  }

  /**
   * Clears max and min values found in running cycle.
   */
  public void clearMaxMinValues() {
    // The maximums start at the most negative double, so the first recorded value replaces them.
    maxPrecision = -Double.MAX_VALUE;
    maxRecall = -Double.MAX_VALUE;
    maxFMeasure = -Double.MAX_VALUE;
    maxRouge1 = -Double.MAX_VALUE;
    maxRouge2 = -Double.MAX_VALUE;
    // Until updateMinMaxValues runs, the minimums stay at Double.MAX_VALUE.
    minPrecision = Double.MAX_VALUE;
    minRecall = Double.MAX_VALUE;
    minFMeasure = Double.MAX_VALUE;
    minRouge1 = Double.MAX_VALUE;
    minRouge2 = Double.MAX_VALUE;
  }
  
  /**
   * Method updates all max and min values with the current ones.
   */
  public void updateMinMaxValues() {
    maxPrecision = getPrecision() > maxPrecision ? getPrecision() : maxPrecision;
    minPrecision = getPrecision() < minPrecision ? getPrecision() : minPrecision;
    maxRecall = getRecall() > maxRecall ? getRecall() : maxRecall;
    minRecall = getRecall() < minRecall ? getRecall() : minRecall;
    maxFMeasure = getFMeasure() > maxFMeasure ? getFMeasure() : maxFMeasure;
    minFMeasure = getFMeasure() < minFMeasure ? getFMeasure() : minFMeasure;
    maxRouge1 = rouge1 > maxRouge1 ? rouge1 : maxRouge1;
    minRouge1 = rouge1 < minRouge1 ? rouge1 : minRouge1;
    maxRouge2 = rouge2 > maxRouge2 ? rouge2 : maxRouge2;
    minRouge2 = rouge2 < minRouge2 ? rouge2 : minRouge2;
  }

  /**
   * Increments attribute {@code a} in the case parameter is true.
   * 
   * @param a
   *          True or False
   */
  public void addA(boolean a) {
    if (a)
      this.a++;
  }

  /**
   * Setter for {@code b}.
   * 
   * @param b
   */
  public void setB(int b) {
    this.b = b;
  }
  
  /**
   * Method increments {@code c}.
   * 
   * @param c
   */
  public void addC(int c) {
    this.c += c;
  }

  /**
   * Method returns precion computed by formula a/b.
   * 
   * @return Computed precision.
   */
  public double getPrecision() {
    // Returns 0 when nothing is extracted, which avoids NaN from 0/0.
    return b==0 ? 0 : a / b;
  }

  /**
   * Method returns recall computed by formula a/c.
   * 
   * @return Computed recall.
   */
  public double getRecall() {
    // Returns 0 when the extracts for this length hold no sentences.
    return c==0 ? 0 : a / c;
  }

  /**
   * Method returns f-measure computed by formula 2*(P*R)/(P+R).
   * 
   * @return Computed f-measure.
   */
  public double getFMeasure() {
    // P=0.5 and R=0.25 give 2*0.125/0.75, which is about 0.333.
    double denomination = (getPrecision() + getRecall());
    if (denomination != 0){
      double numerator = 2 * (getPrecision() * getRecall());
      return numerator / denomination;
    }
    else
      return 0;
  }

  /**
   * Returns result of ROUGE-1.
   * 
   * @return ROUGE-1.
   */
  public double getRouge1() {
    return rouge1;
  }

  /**
   * Returns result of ROUGE-2.
   * 
   * @return ROUGE-2.
   */
  public double getRouge2() {
    return rouge2;
  }
  
  /**
   * Method returns recorded max Precision.
   * 
   * @return maxPrecision
   */
  public double getMaxPrecision() {
    return this.maxPrecision;
  }
  
  /**
   * Method returns recorded max Recall.
   * 
   * @return maxRecall
   */
  public double getMaxRecall() {
    return this.maxRecall;
  }
  
  /**
   * Method returns recorded max FMeasure.
   * 
   * @return maxFMeasure
   */
  public double getMaxFMeasure() {
    return this.maxFMeasure;
  }

  /**
   * Returns result of max ROUGE-1.
   * 
   * @return max ROUGE-1.
   */
  public double getMaxRouge1() {
    return maxRouge1;
  }


  /**
   * Returns result of max ROUGE-2.
   * 
   * @return max ROUGE-2.
   */
  public double getMaxRouge2() {
    return maxRouge2;
  }
  
  /**
   * Method returns recorded min Precision.
   * 
   * @return minPrecision
   */
  public double getMinPrecision() {
    return minPrecision;
  }
  
  /**
   * Method returns recorded min Recall.
   * 
   * @return minRecall
   */
  public double getMinRecall() {
    return this.minRecall;
  }
  
  /**
   * Method returns recorded min FMeasure.
   * 
   * @return minFMeasure
   */
  public double getMinFMeasure() {
    return this.minFMeasure;
  }

  /**
   * Returns result of min ROUGE-1.
   * 
   * @return min ROUGE-1.
   */
  public double getMinRouge1() {
    return minRouge1;
  }

  /**
   * Returns result of min ROUGE-2.
   * 
   * @return min ROUGE-2.
   */
  public double getMinRouge2() {
    return minRouge2;
  }

  /**
   * Set ROUGE-1 value in parameter rouge1.
   * 
   * @param rouge1 ROUGE-1 value to be set. 
   */
  public void setRouge1(double rouge1) {
    this.rouge1 = rouge1;
  }

  /**
   * Set ROUGE-2 value in parameter rouge2.
   * 
   * @param rouge2 ROUGE-2 value to be set. 
   */
  public void setRouge2(double rouge2) {
    this.rouge2 = rouge2;
  }

  /**
   * Returns true if {@code Cluster} have at least one abstract summary and false 
   * in other case.
   * 
   * @return Boolean whether summary have an abstract summary.
   */
  public boolean isAbsTestCorrect() {
    return absTestCorrect;
  }

  /**
   * Set boolean parameter whether {@code Cluster} have at least one abstract 
   * summary or not.
   * 
   * @param isCorrect boolean whether {@code Cluster} have at least one 
   * abstract summary or not.
   */
  public void setAbsTestCorrect(boolean isCorrect) {
    this.absTestCorrect = isCorrect;
  }

  /**
   * Returns true if {@code Cluster} have at least one extractive summary and false 
   * in other case.
   * 
   * @return Boolean whether summary have an extractive summary.
   */
  public boolean isExtTestCorrect() {
    return extTestCorrect;
  }

  /**
   * Set boolean parameter whether {@code Cluster} have at least one extractive 
   * summary or not.
   * 
   * @param isCorrect boolean whether {@code Cluster} have at least one 
   * extractive summary or not.
   */
  public void setExtTestCorrect(boolean isCorrect) {
    this.extTestCorrect = isCorrect;
  }

  /**
   * Method which compute precision, recall, f-measure, ROUGE-1 and ROUGE-2 from 
   * incoming parameters. It also sets all variables which are used elsewhere.
   * 
   * @param cluster Instance of {@link Cluster}.
   * @param ss Created summary.
   * @param settings Setted values in current experiment.
   * @param controller Instance of {@link Controller}.
   */
  public void resultCompare(Cluster cluster, S[] ss, Settings settings, Controller controller) {
    boolean a = true;
    ArrayList<Model> abs = new ArrayList<>();
    
    // Counters are cleared each time, but min and max carry over until clearMaxMinValues is
    // called.
    clearCurrentValues();
    setB(ss.length);
    
    for (Model model : cluster.getModels().getModels()) {
      // String.matches takes a regular expression, so the type must equal "extract" exactly; only
      // models of the set length count.
      if (model.getType().matches("extract") && model.getLength() == settings.getLength()) {
        setExtTestCorrect(true);
        // c adds up the sentences of every matching extract, so with several extracts the recall
        // is summed over all of them.
        addC(model.getSs().size());
        for (S s : model.getSs()) {
          a = false;
          for (int i = 0; !a && i < ss.length; i++) {
            // A sentence is a hit when both sid and docid equal those of a produced sentence.
            if (s.getSid().equals(ss[i].getSid()) && s.getDocid().equals(ss[i].getDocid())) a = true;
          }
          addA(a);
        }
      }
      else {
        if (model.getType().matches("abstract") && model.getLength() == settings.getLength()) {
          abs.add(model);
        }
      }
    }
    
    if (!abs.isEmpty()) {
      setAbsTestCorrect(true);
      Model ext = new Model();
      ext.setType("extract");
      for (int i = 0; i < ss.length; i++) ext.addS(ss[i]);
      // ROUGE needs word lists, so both the produced summary and the abstracts are split into
      // words first.
      controller.sentenceIntoWord(ext);
      for (Model absTmp : abs) {
        controller.sentenceIntoWord(absTmp);
      }

      setRouge1(Rouge.computeRouge1(abs, ext));
      setRouge2(Rouge.computeRouge2(abs, ext));
    }
    else {
      // With no abstract of this length, both ROUGE scores are 0.
      setRouge1(0);
      setRouge2(0);
    }
  }
}
