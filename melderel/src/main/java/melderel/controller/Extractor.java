package melderel.controller;

import melderel.Settings;
import melderel.elements.Cluster;
import melderel.elements.S;

/**
 * Rozhranie definujuce extraktor
 */

public interface Extractor {
    /**
     * 
     * @param cluster clustre z ktoreho sa hlada extrakt
     * @param settings dodatkove nastavenia
     * @return v danom clustre pre dane query pole objektov s najlepsie hodnotenymi vetami
     */
    public abstract S[] getClusterLsi(Cluster cluster, Settings settings);
     
    /**
     * 
     * @param cluster clustre ktory bude spracovany neskor
     */
    public abstract void prepareData(Cluster cluster, Settings settings);
    
    /**
     * Spracuje
     * @return v danom clustre pre dane query pole objektov s najlepsie hodnotenymi vetami
     */
    public abstract S[] processData(Settings settings);
    
    /**
     * nastavi treshold na danu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public abstract void setThreshHoldLsi (int newValue);
    
    /**
     * nastavi treshold na danu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public abstract void setThreshHoldCos (double newValue);
    
    /**
     * nastavi treshold na danu hodnotu
     * @param newValue nová hodnota threshhodu
     */
    public abstract void setThreshHoldSen (double newValue);
    
}
