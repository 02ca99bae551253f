package melderel.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import melderel.Settings;
import melderel.elements.Cluster;
import melderel.elements.S;
import melderel.elements.Word;

/**
 * Vseobecna trieda extraktoru z corpusu vyuzitim metody lsi
 */
abstract class ExtractorLsi implements Extractor {
    
    /**
     * severější treshold pro LSI - max 180
     */
   protected final double TRESHHOLD_LSI = 0.5;
       
    /*
     * severnejšie treshholdy vč. LSI vygenerujú menej extraktov s vyžim pomerom tp/fp
     * treshold pro senu, rozsah od 0 do 1 -> -1<x<1
     */
    protected final double TRESHHOLD_SEN = 0.5;
    /**
     * treshold pro cosinove podobnost, rozsah od 0 do 180
     */
    protected final double TRESHHOLD_COS = 0.1;  
   
    /**
     * referencia na cluster nad ktorym sa pracuje
     */
    protected Cluster cluster;
    /**
     * 
     * Mnozina slov z document-sentences-words: zmysluplnych slov dokumentovej kolekcie
     * String - zmysluplne slovo
     * Integer - index pre maticu clustru
     */
    protected HashMap<String, Integer> senseWords;
           
    /**
     * obsahuje vsetkz vety v cluster.documents.documents.paragraphs.sentences - dalej iba s-ky, v usporiadanom formate
     * kazda s obsahuje svoj index, ktory je vykorisetny pri rekonstrukcii do povodneho formatu cluster.sentences.
     */
    protected ArrayList<SLsi> ssLsi;
    
    /**
     * pocet riadkov
     */
    protected int dimM;
    /**
     * pocet stlpcov
     */
    protected int dimN;
    
    /**
     * treshold heldany ako podobnost vysledneho extraktoru k tvoriacim ho
     * korelacia hodnot LSI matice
     * hodnoty fungujú v rozsahu 0-90 (stupňov)
     * 0 - maximálna podobnost
     * 90 - neprítomnosť podobnosti
     * všetko čo vyjde <= treshHoldLsi je zahrnutá do výstupného extraktu
     */
    protected double treshHoldLsi;
    
    /**
     * treshold hladany ako podobnost relevantnosti vety vhľadom na Query
     * hodnoty fungujú v rozsahu 0-1
     * -1 - maximálna podobnost
     * 1 - neprítomnosť podobnosti
     * všetko čo vyjde > treshHoldSen je zahrnutá do výstupného extraktu
     */
    protected double treshHoldSen;
    
    /**
     * hodnota theshholdu pre zhodu s Query
     * hodnoty fungujú v rozsahu 0 - 1 
     */
    protected double treshHoldCos;
    
    
    /**
     * nastavi matice na hodnotu
     * pomocná metoda prekrývaná potomkami
     */
    abstract void setMatrixElement(int row, int column, double value);                
    
    
    /**
     * Must run after cluster is set. The matrix has one row per sense word and one column per
     * sentence, and each SLsi keeps its column index.
     */
    protected void inicialization(){
            //inicializujem sensewords z clustru
            senseWords = cluster.getSenseWord();   
            
            //inicializujem ssLsi
            ssLsi = new ArrayList<SLsi>();
            for (S s : cluster.getSs()) {
                // The index is the list size before adding, so indices run 0 to n-1 in cluster
                // sentence order.
                ssLsi.add (new SLsi(s,ssLsi.size()));
            }//end per cluster sentence
            
            //inicializujem rozmery matice
            dimM = senseWords.size();
            dimN = ssLsi.size();
    }//end inicialization()  
    
    /**
     * Vytvori maticu clusteru A m x n
     */
  protected void fillMatrix(Settings settings){
      
      int indexN = 0;
      int indexM = 0;   
      //prezriem vsetky s-ky zo vsetkych dokumentov clustru
      for (SLsi sLsi : ssLsi){
          //ak je word zmysluplne a nachadza sa v mnozine senseword
          for (Word word : sLsi.getS().getWords()) {
              if(word.isSense()&& senseWords.containsKey(word.getWord2())){                                                    
                    indexM = senseWords.get(word.getWord2());
                    setMatrixElement(indexM, indexN, word.getWeight());
                }//ak sa word nachadza medzi senseWords
            }//per s words
          // The column advances for every sentence, even one with no sense words, so columns stay
          // aligned with ssLsi indices.
          indexN++;                    
      }//end per s all in cluster            
                
    }//end fillMatrix
  
  /**
     * Odmeri uhol medzi vektormi
     * @param vectA povodny vektor
     * @param vectB porovnavaný vektor
     * @param treshold maximálna výchylka, pri ktorej je tvrdené o podobnosti vektorov, v stupňoch
     * @return ci sa prekrocil treshold ohľadom podobnosti vektormi
     * založené na výpočte cos(phi)
     */
  protected boolean isSimilar(double[] vectA, double[] vectB, double treshold){
      
      double numerator = 0;
      double denomination = 0;
      double denominationX = 0;
      double denominationY = 0;
      double cos = 0;
      
      if(vectA.length != vectB.length){            
            return false;
        }//end if
      
      
      for (int i=0;i<vectA.length;i++){            
            // Skipping positions where both values are zero leaves the sums unchanged and only
            // saves work.
            if(!(vectA[i] == 0&&vectB[i]==0)){                
                numerator = numerator + (vectA[i]*vectB[i]);
                denominationX = denominationX + Math.pow(vectA[i],2);
                denominationY = denominationY + Math.pow(vectB[i],2);
            }           
        }//end for
      
      // An all-zero vector makes the denominator zero, cos NaN and acos NaN; the comparison is
      // then false, so such vectors count as similar.
      denomination = Math.sqrt(denominationX)*Math.sqrt(denominationY);
      cos = numerator/denomination;
      // Rounding can push cos just above 1, which makes acos NaN and the pair count as similar.
      if(Math.toDegrees(Math.acos(cos))>treshold){
          return false;
      }//end if      
      
      return true;
  }//end isSimilar()  
  
  /**
     * Zmeni threshhold na danu novu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public void setThreshHoldCos(double newValue){
        treshHoldCos = newValue;
    }//end setThreshHoldCos()
      
    /**
     * Zmeni threshhold na danu novu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public void setThreshHoldLsi(int newValue){
        // Although the field is a double, this setter takes an int, so LSI thresholds swept in
        // test are whole degrees.
        treshHoldLsi = newValue;
    }//end setThreshHoldLsi()
    
    
    /**
     * Zmeni threshhold na danu novu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public void setThreshHoldSen(double newValue){
        treshHoldSen = newValue;
    }//end setThreshHoldSen()
  
  /**
     * Zoradi spravy podla lsi hodnoty od najvyssej k najnizsej
     * @param ssLsi vsetky s-lsi spravy
     * @return ssLsi s-lsi spravy zoradene podla lsi hodnoty
     */
  protected ArrayList<SLsi> sortByLsiValue(ArrayList<SLsi> ssLsi){
      // Refills the same list in place.
      SLsi[] result = ssLsi.toArray(new SLsi[]{});
    //usporiadam s-ky od najvyssej lsi hodnoty k najnizsej
    Arrays.sort(result,Collections.reverseOrder(new ComparatorOfSentenceLsi()));
    ssLsi.clear();
    for (int i = 0;i<result.length; i++){
        ssLsi.add(result[i]);        
    }//end for
    return ssLsi;
  }//end sortByLsiValue()
  
  /**
     * Zoradi spravy podla indexu od najnizsieho k najvyssiemu, teda do poradia v clustri
     * @param ssLsi vsetky s-lsi spravy
     * @return ssLsi s-lsi spravy zoradene podla indexu
     */
  protected ArrayList<SLsi> sortByOrder(ArrayList<SLsi> ssLsi){
      SLsi[] result = ssLsi.toArray(new SLsi[]{});
    //usporiadam s-ky od najnizsieho indexu k najvyssiemu
    Arrays.sort(result,new ComparatorOfOrder());
    ssLsi.clear();
    for (int i = 0;i<result.length; i++){
        ssLsi.add(result[i]);        
    }//end for
    return ssLsi;
  }//end sortByOrder()
  
}//end abstract class ExtractorLsi
