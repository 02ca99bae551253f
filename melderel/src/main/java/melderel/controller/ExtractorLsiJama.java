/*
 * Scores a cluster's sentences by latent semantic analysis with Jama and picks a summary from
 * them. getClusterLsi runs prepareData, which rebuilds the word-by-sentence matrix through the
 * inherited fillMatrix and setMatrixElement and then decomposes it. It then runs processData,
 * which reads both the SVD and the matrix. The matrix and svd fields are shared state, so
 * processData needs a prior resetSvd for the same cluster.
 */
package melderel.controller;

import Jama.Matrix;
import Jama.SingularValueDecomposition;

import java.util.ArrayList;

import melderel.Settings;
import melderel.elements.Cluster;
import melderel.elements.S;

public class ExtractorLsiJama extends ExtractorLsi {
  private Matrix matrix;
  private SingularValueDecomposition svd;

  /**
   * The matrix is allocated only after inicialization() and must be filled by fillMatrix before
   * the decomposition is taken, because the SVD is computed from its current contents.
   */
  public void resetSvd(Cluster cluster, Settings settings) {
    this.cluster = cluster;
    inicialization();
    matrix = new Matrix(dimM, dimN);

    fillMatrix(settings);
    svd = new SingularValueDecomposition(matrix);
  }

  public S[] getClusterLsi(Cluster cluster, Settings settings) {
    prepareData(cluster, settings);
    return processData(settings);
  }

  @Override
  protected void setMatrixElement(int indexM, int indexN, double weight) {
    matrix.set(indexM, indexN, weight);
  }

  public void prepareData(Cluster cluster, Settings settings) {
    resetSvd(cluster, settings);
  }

  public S[] processData(Settings settings) {
    // This is a shallow copy, so removals during selection leave ssLsi intact. The lsi values set
    // below still land on the SLsi objects that ssLsi shares.
    ArrayList<SLsi> ssLsiTmpNotInserted = (ArrayList<SLsi>) ssLsi.clone();
    int k = (int)treshHoldLsi;
    double[] singularValues = svd.getSingularValues();
    // k is an inclusive row bound, so it is capped at columns minus one; with treshHoldLsi 5 and 4
    // columns, rows 0 to 3 are kept. With fewer words than sentences there are fewer singular
    // values than columns, and k is capped at the last of them.
    if (k >= matrix.getColumnDimension()) k = matrix.getColumnDimension() - 1;
    if (k >= singularValues.length) k = singularValues.length - 1;

    // Keeps rows 0 to k of V transposed, so each column still stands for one sentence.
    Matrix vK = svd.getV().transpose().getMatrix(0, k, 0, matrix.getColumnDimension() - 1);

    for (int i = 0; i < vK.getRowDimension(); i++) {
      for (int j = 0; j < vK.getColumnDimension(); j++) {
        // Row i is weighted by the i-th singular value raised to sigmaPow; with sigmaPow 1 and a
        // value of 2, an entry of 0.5 becomes 1.
        vK.set(i, j, vK.get(i, j) * Math.pow(singularValues[i], settings.getSigmaPow()));
      }
    }

    double index;
    // Each sentence's score is the length of its column, divided by its word count to the power
    // treshHoldSen; a column (3, 4) gives 5, and with 25 words and treshHoldSen 0.5 the score is 5
    // / 5 = 1.
    for (int i = 0; i < vK.getColumnDimension(); i++) {
      index = 0;
      for (int j = 0; j < vK.getRowDimension(); j++) {
        index += Math.pow(vK.get(j, i), 2);
      }
      index = Math.sqrt(index);
      index = index / Math.pow(ssLsi.get(i).getS().getSumOfWords(), treshHoldSen);
      ssLsiTmpNotInserted.get(i).setLsiValue(index);
    }
    ssLsiTmpNotInserted = sortByLsiValue(ssLsiTmpNotInserted);

    ArrayList<SLsi> ssLsiTmpInserted = selectSentencesToExtract(ssLsiTmpNotInserted, settings);
    SLsi[] result = ssLsiTmpInserted.toArray(new SLsi[0]);
    S[] result2 = new S[result.length];
    for (int l = 0; l < result.length; l++) result2[l] = result[l].getS();
    return result2;
  }

  /**
   * Greedy pick: adds the first candidate, in the given order, whose matrix column isSimilar to no
   * inserted one, until the word count reaches settings.getLength(). The last pick may pass the
   * limit; with a limit of 100, sentences of 60 and 50 words give 110.
   */
  private ArrayList<SLsi> selectSentencesToExtract(ArrayList<SLsi> sentences, Settings settings) {
    ArrayList<SLsi> ssLsiTmpInserted = new ArrayList<>();
    int length = 0;
    int index = 0;
    boolean similar = false;
    double treshHoldCosReduce = treshHoldCos;
    while (length < settings.getLength() && sentences.size() > 0) {
      if (ssLsiTmpInserted.size() > 0) {
        index = 0;
        // index stops at the first candidate that is not similar; if every candidate is similar,
        // similar stays true and index is unused.
        for (SLsi candidate : sentences) {
          similar = false; 
          for (SLsi inserted : ssLsiTmpInserted) {
            if (isSimilar(matrix.getMatrix(0, matrix.getRowDimension()-1, candidate.getIndex(), candidate.getIndex()).getColumnPackedCopy(), 
                    matrix.getMatrix(0, matrix.getRowDimension()-1, inserted.getIndex(), inserted.getIndex()).getColumnPackedCopy(), 
                    treshHoldCosReduce)){
              similar = true;
              break;
            }
          }
          if (!similar) break;
          index++;
        }
        if (!similar) {
          ssLsiTmpInserted.add(sentences.get(index));
          length += sentences.get(index).getS().getSumOfWords();
          sentences.remove(index);
        }
        else {
          if (treshHoldCosReduce <= 0) {
            ssLsiTmpInserted.add(sentences.get(0));
            length += sentences.get(0).getS().getSumOfWords();
            sentences.remove(0);
          }
          else {
            // When every candidate is similar, the threshold shrinks by flooring t times
            // cosReduce; 10 with 0.5 goes 5, 2, 1, 0, and at 0 the head of the list is taken
            // anyway.
            treshHoldCosReduce = Math.floor(treshHoldCosReduce * settings.getCosReduce());
          }
        }
      }
      else {
        // With nothing inserted yet, the head of the sorted list is taken unchecked.
        ssLsiTmpInserted.add(sentences.get(0));
        length += sentences.get(0).getS().getSumOfWords();
        sentences.remove(0);
      }
    }
    // The chosen sentences are reordered by sortByOrder before returning.
    return sortByOrder(ssLsiTmpInserted);
  }
}
