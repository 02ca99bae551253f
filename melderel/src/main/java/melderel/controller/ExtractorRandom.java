/*
 * Picks a cluster's sentences at random until their word count reaches settings.getLength().
 * prepareData copies the cluster's sentences into ss. processData draws from a fresh clone, so
 * each call starts again from the full list.
 */
package melderel.controller;

import java.util.ArrayList;

import melderel.Settings;
import melderel.elements.Cluster;
import melderel.elements.S;

public class ExtractorRandom extends ExtractorLsi implements Extractor {
  ArrayList <S> ss = new ArrayList<>();
  ArrayList <S> ssTmp;
  ArrayList <S> ssResult = new ArrayList<>();

  public S[] getClusterLsi(Cluster cluster, Settings settings) {
    prepareData(cluster, settings);
    return processData(settings);
  }

  public void prepareData(Cluster cluster, Settings settings) {
    ss.clear();
    for (S s : cluster.getSs()) {
      ss.add(s);
    }
  }

  public S[] processData(Settings settings) {
    ssResult.clear();
    ssTmp = (ArrayList<S>)ss.clone();
    int i = 0;
    UniformGenerator generator = new UniformGenerator(0, ssTmp.size());
    while (i < settings.getLength() && ssTmp.size() > 0) {
      // The generator is given the remaining count before each draw, since every picked sentence
      // is removed from ssTmp.
      generator.setB(ssTmp.size());
      int index = generator.generate();
      ssResult.add(ssTmp.get(index));
      i += ssTmp.get(index).getSumOfWords();
      ssTmp.remove(index);
    }

    return ssResult.toArray(new S[0]);
  }

  /**
   * No matrix is used here, so this override ignores its input.
   */
  @Override
  void setMatrixElement(int indexM, int indexN, double weight) {
  }
}
