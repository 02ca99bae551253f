/*
 * Pairs a sentence with its column index in the LSI matrix and the score computed for it.
 */
package melderel.controller;

import melderel.elements.S;

public class SLsi {
  /**
   * Column of this sentence in the matrix.
   */
  private int index;
  private double lsiValue;
  private S s;
  
  public SLsi(S s, int index) {
    this.s = s;
    this.index = index;
    lsiValue = 0;
  }

  public double getLsiValue() {
    return lsiValue;
  }

  public void setLsiValue(double lsiValue) {
    this.lsiValue = lsiValue;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public S getS() {
    return s;
  }

  public void setS(S s) {
    this.s = s;
  }
}
