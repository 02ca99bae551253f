/*
 * Drives the text pipeline for summarising a cluster against a query, and builds scored Peer
 * results from it. Sentences are split into words by WordMiner, and SenseChecker marks meaningful
 * words using stop words and a cutting value. Lemmatizer writes a lemma into word2, WeightChecker
 * weights each word by its word2 against the query terms, and an Extractor then ranks the
 * sentences. prepareData fixes that order for one cluster, and test reruns the extractor over a
 * grid of thresholds while summing the scores. createSvd stores an extractor in the extractor
 * field, and createExtract needs that stored extractor, so createSvd must run first.
 */
package melderel.controller;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import melderel.Settings;
import melderel.data.DataLayer;
import melderel.elements.Cluster;
import melderel.elements.Corpus;
import melderel.elements.Document;
import melderel.elements.Model;
import melderel.elements.P;
import melderel.elements.Peer;
import melderel.elements.Query;
import melderel.elements.S;
import melderel.elements.Word;
import melderel.utils.Informator;
import melderel.utils.Result;
import melderel.utils.TestReport;

/**
 * The extractor field is set only by createSvd and is then read by createExtract and getExtractor;
 * it stays null until createSvd meets a type of "melderel" or "random".
 */
public class Controller {                
        /**
         * Ext sumarizátor
         */
        private Extractor extractor;

    /**
     * Rozsirí words v každého clustri v každom document v každom paragrafe v každom vete v corpus o zoznam slov každej vety
     * @param corpus zdrojový corpus
     */    
    public void sentenceIntoWord (Corpus corpus){
        // Corpus-level overloads such as this one only loop over the clusters and delegate to the
        // Cluster overload, so all per-word work lives in the Cluster, Model and query-list
        // versions.
        for (Cluster cluster : corpus.getClusters()) {
            sentenceIntoWord(cluster);
        }//per clusters
    }//end sentenceIntoWord()
    
    public void sentenceIntoWord (Cluster cluster){
        
            // One WordMiner is made per call and replaces the word list of every sentence in every
            // paragraph of every document, so calling this again discards any sense, lemma or
            // weight set on the old words.
            WordMiner wm = new WordMiner();
            
            for (Document document : cluster.getDocuments().getDocuments()) {
                for (P p : document.getText().getPs()) {
                    for (S s : p.getSs()){
                        //ziskam slova
                        s.setWords(wm.wordMining((s.getText())));                   
                    }//per paragraph sentences
                }//per document paragraphs 
                
            }//per cluster documents
        
    }//end sentenceIntoWord()
    
    public void sentenceIntoWord (Model model){
        
            WordMiner wm = new WordMiner();
            
            // String.matches is a full regular-expression match, so the type must be exactly
            // "extract" or "abstract"; extract models keep words per sentence, abstract models
            // keep one word list for the whole text, and any other type is left untouched.
            if(model.getType().matches("extract")){
                 for (S s : model.getSs()) {
                        //ziskam slova
                     s.setWords(wm.wordMining(s.getText()));                   
                    }//per model sentences                                 
            }else if (model.getType().matches("abstract")){
                    model.setWords(wm.wordMining(model.getText()));
            }           
        
    }//end sentenceIntoWord()
    
    /**
     * Unlike sentenceIntoWord(Model), this mines the whole text into the model's word list
     * whatever its type is.
     */
    public void abstractIntoWord (Model abs){
            WordMiner wm = new WordMiner();
                                    
            abs.setWords(wm.wordMining(abs.getText()));
          
        
    }//end abstractIntoWords()   
    
    public ArrayList<Word> queryToWords (Query query){        
        WordMiner wm = new WordMiner();
        return wm.wordMining(query.getQuery());
    }//end queryToWords
    
    public ArrayList<Word> queryToWords (String queryString){        
        WordMiner wm = new WordMiner();
        return wm.wordMining(queryString);
    }//end queryToWords
    
     public void checkSense (Corpus corpus, HashMap<String, String> stopWords, int cutting){
        for (Cluster cluster : corpus.getClusters()) {
            checkSense(cluster, stopWords, cutting);
        }//per clusters
    }//end checkSense()
     
    /**
     * Each word's sense flag comes from SenseChecker on the word's word2 form and the cutting
     * value; the Model and query-list overloads check getWord instead.
     */
    public void checkSense (Cluster cluster, HashMap<String, String> stopWords, int cutting){ 
        SenseChecker sc = new SenseChecker(stopWords);
        for (Document document : cluster.getDocuments().getDocuments()) {
            for (P p : document.getText().getPs()) {
                for (S s : p.getSs()){
                    for (Word word : s.getWords()){
                        word.setSense(sc.checkSense(word.getWord2(), cutting));                        
                    }//per sentence words
                }//per paragraph sentences
            }//per document paragraphs
            
        }//per cluster documents
    }//end checkSense()
    
    public void checkSense (Model model, HashMap<String, String> stopWords, int cutting){ 
        SenseChecker sc = new SenseChecker(stopWords);
        if(model.getType().matches("extract")){
            for (S s : model.getSs()) {                                                               
                for (Word word : s.getWords()){
                    word.setSense(sc.checkSense(word.getWord(), cutting));                        
                }//per sentence words
            }//end Ss                
        }else if (model.getType().matches("abstract")){
            for (Word word : model.getWords()){
                word.setSense(sc.checkSense(word.getWord(), cutting));                        
            }//per sentence words                    
        }        
    }//end checkSense()
    
    /**
     * Query words are checked in place, so the same list returned by queryToWords is later
     * lemmatized and turned into the weighting map.
     */
    public void checkSense (ArrayList<Word> queryWords, HashMap<String, String> stopWords, int cutting){ 
        SenseChecker sc = new SenseChecker(stopWords);
            
            for (Word word : queryWords){
                word.setSense(sc.checkSense(word.getWord(), cutting));                        
            }//per sentence words
            
        
    }//end checkSense()
    
    public void lemmatization (Corpus corpus, HashMap<String, String> pairs, boolean mode){
        for (Cluster cluster : corpus.getClusters()) {
            lemmatization(cluster, pairs, mode);
        }//per clusters
    }//end lemmatization()
    
    /**
     * The test uses the non-short-circuit OR: with mode true every word is lemmatized, with mode
     * false only words already marked meaningful, so checkSense has to run first for the false
     * mode used in this class.
     */
    public void lemmatization (Cluster cluster, HashMap<String, String> pairs, boolean mode){
                
        Lemmatizer lm = new Lemmatizer(pairs);        
        for (Document document : cluster.getDocuments().getDocuments()) {
            for (P p : document.getText().getPs()) {
                for (S s : p.getSs()){
                    for (Word word : s.getWords()){
                        // The lemma goes into word2 while word keeps the mined form, which lets
                        // checkWeight and arrayToHash compare lemmas.
                        if(mode|word.isSense()){                            
                            word.setWord2(lm.lemmatize(word.getWord()));
                        }
                    }//per sentence words
                }//per paragraph sentences
            }//per document paragraphs
        }//per cluster documents
    }//end lemmatization()      
    
    public void lemmatization (Model model, HashMap<String, String> pairs, boolean mode){
                               
        Lemmatizer lm = new Lemmatizer(pairs); 
        if(model.getType().matches("extract")){
            for (S s : model.getSs()) {                                
                for (Word word : s.getWords()){
                    if(mode|word.isSense()){
                        word.setWord2(lm.lemmatize(word.getWord()));
                    }
                }//per sentence words
            }//end Ss
        }else if (model.getType().matches("abstract")){
            for (Word word : model.getWords()){
                if(mode|word.isSense()){
                    // For abstract models the lemmatizer is fed word2 rather than word, unlike the
                    // extract branch above.
                    word.setWord2(lm.lemmatize(word.getWord2()));
                }
            }//per model words
        }                
        
    }//end lemmatization()
    
    /**
     * Same rule as the cluster version: with mode false only query words flagged as meaningful get
     * a lemma in word2.
     */
    public void lemmatization (ArrayList<Word> queryWords, HashMap<String, String> lemmaPairs, boolean mode){                               
       Lemmatizer lm = new Lemmatizer(lemmaPairs);
       for (Word word : queryWords){
            if(mode|word.isSense()){
                word.setWord2(lm.lemmatize(word.getWord()));
            }
        }//per query words                
    }//end lemmatization()
    
    public void checkWeight (Corpus corpus, HashMap<String, String> queryWords, double weight){
        for (Cluster cluster : corpus.getClusters()) {
            checkWeight(cluster, queryWords, weight);
        }//per clusters
    }//end checkWeight()
    
    /**
     * WeightChecker gets the query terms keyed by lemma, so each document word's weight is decided
     * by its word2 and the given weight value.
     */
    public void checkWeight (Cluster cluster, HashMap<String, String> queryWords, double weight){        
            WeightChecker wc = new WeightChecker(queryWords);
            for (Document document : cluster.getDocuments().getDocuments()) {
                for (P p : document.getText().getPs()) {
                    for (S s : p.getSs()){
                        for (Word word : s.getWords()){
                            word.setWeight(wc.checkWeight(word.getWord2(), weight));                         
                        }//per sentence words
                    }//per paragraph sentences
                }//per document paragraphs
            }//per cluster documents
    }//end checkWeight()   
    
    /**
     * The results array is indexed by lsi, cos and sen step. Slots 0 to 2 sum precision, recall
     * and f-measure, and slot 3 counts how many runs added to them. Slots 4 and 5 sum rouge 1 and
     * rouge 2, and slot 6 counts those runs.
     */
    public TestReport test(Corpus corpus, Settings settings, HashMap<String, String> stopWords, HashMap<String, String> lemmaPairs){
        // If the extractor type is neither "melderel" nor "random", lsiMaker stays null and the
        // first use throws.
        Extractor lsiMaker = null;
        if(settings.getExtractorType().matches("melderel")){
            lsiMaker = new ExtractorLsiJama();
        } else if (settings.getExtractorType().matches("random")){
            lsiMaker = new ExtractorRandom();
        }
        //pole na zobrazovanie vysledkov
        //prve 4 sluzia pre extraktovaci test: precision + recall + f-measure + pocitadlo
        //nasledujice 2 sluz ia pre absstraktovaci test rouge 1 + 2
        //posledna hodnota v hornom indexe je pocitadlo
        double[][][][] results = new double[settings.getLsiCount()][settings.getCosCount()][settings.getSenCount()][7];        
        ResultComparator resultComparator = new ResultComparator();
        //nastavim informator        
        Informator inf;
        // The progress total is one step per threshold combination per processed cluster; for
        // example, lsiCount 3, cosCount 2 and senCount 4 give 24 steps, multiplied by the cluster
        // count when cid is "all".
        if(settings.getCid().matches("all")){
            inf = new Informator (0, corpus.getClusters().size()*settings.getLsiCount()*settings.getCosCount()*settings.getSenCount());            
        }else{
            inf = new Informator (0, settings.getLsiCount()*settings.getCosCount()*settings.getSenCount()); 
        }
        inf.start();        
        for (Cluster clusterTmp : corpus.getClusters()) {
            if(settings.getCid().matches("all")||clusterTmp.getCid().matches(settings.getCid())){
                //zavadzam subor template - budem zo nej clonovat dalsich 
                Cluster cluster = clusterTmp.getClone();
                prepareData(lsiMaker, cluster, settings, stopWords, lemmaPairs);
                //for cyklus riesici lsi+cos+sen
                for(int i = 0; i<settings.getLsiCount(); i++){
                    // Each threshold is init plus index times step; with lsiInit 10 and lsiStep 5,
                    // i = 2 gives 20. The sentence threshold is reset innermost, so every lsi, cos
                    // and sen combination is run once.
                    lsiMaker.setThreshHoldLsi(i*settings.getLsiStep()+settings.getLsiInit());
                    for(int j = 0; j<settings.getCosCount(); j++){
                        lsiMaker.setThreshHoldCos(j*settings.getCosStep()+settings.getCosInit());
                        for(int k = 0; k<settings.getSenCount(); k++){
                            lsiMaker.setThreshHoldSen(k*settings.getSenStep()+settings.getSenInit());
                            //vysledkom testu je vo vzrastajucom poryadku serazene pole s-iek
                            S[] sortedS = lsiMaker.processData(settings);
                            // The comparator is passed this Controller, and its precision, recall
                            // and rouge getters are read right after, so those values always
                            // describe the latest processData output.
                            resultComparator.resultCompare(cluster, sortedS, settings, this);
                            //aktualizujem extremy statistik
                            resultComparator.updateMinMaxValues();
                            //ak som naraza na extraktovaci objekt
                            if(resultComparator.isExtTestCorrect()){
                                results[i][j][k][0] = results[i][j][k][0] + resultComparator.getPrecision();
                                results[i][j][k][1] = results[i][j][k][1] + resultComparator.getRecall();
                                results[i][j][k][2] = results[i][j][k][2] + resultComparator.getFMeasure();  
                                results[i][j][k][3] = results[i][j][k][3] + 1;
                            }//ak som narazil na extraktovaci objekt
                            if(resultComparator.isAbsTestCorrect()){
                                results[i][j][k][4] = results[i][j][k][4] + resultComparator.getRouge1();
                                results[i][j][k][5] = results[i][j][k][5] + resultComparator.getRouge2();                            
                                results[i][j][k][6] = results[i][j][k][6] + 1; 
                            }//ak som narazil na abstraktovaci objekt
                            inf.incActual();
                        }//end for cyklus riesici sentences
                    }//end for cyklus riesici cos
                }//end for cyklus riesici lsis
            }//end cluster filter
               
        }//end for cyklus corpus        
        // The progress thread is interrupted and then joined, so the report is built only after
        // that thread has ended; an interrupted join just prints the stack trace and continues.
        inf.interrupt();
        try {
            inf.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return new TestReport(results, resultComparator, settings);
    }//end test()

    /**
     * Unlike prepareData, the query comes from the free settings query string and the cluster's
     * words are not mined, sense-checked or lemmatized here, so checkWeight uses whatever word2
     * values the cluster already holds. If the type is neither "melderel" nor "random", the
     * previous extractor is kept.
     */
    public void createSvd(Cluster cluster, Settings settings, HashMap<String, String> stopWords, HashMap<String, String> lemmaPairs){
       if(settings.getExtractorType().matches("melderel")){
                   extractor = new ExtractorLsiJama();
       } else if (settings.getExtractorType().matches("random")){
                   extractor = new ExtractorRandom();
       }
       ArrayList<Word> queryWords = readQueryString(settings.getQueryString());
       checkSense(queryWords, stopWords, settings.getCutting());
       lemmatization(queryWords, lemmaPairs, false);       

       checkWeight(cluster, arrayToHash(queryWords), settings.getWeight());
       extractor.prepareData(cluster, settings);                  
               
    }

    /**
     * Applies the settings' lsi, cos and sen thresholds to the extractor stored by createSvd, runs
     * it, scores the extract and copies the settings' metadata and all five scores into a new
     * Result.
     */
    public Result createExtract(Cluster cluster, Settings settings){
       Result result = new Result();
       extractor.setThreshHoldLsi(settings.getLsi());
       extractor.setThreshHoldCos(settings.getCos());
       extractor.setThreshHoldSen(settings.getSen());
       result.setExtractS(extractor.processData(settings));
       ResultComparator resultComparator = new ResultComparator();
       resultComparator.resultCompare(cluster, result.getExtractS(), settings, this);
       result.setType("extract");
       result.setExtractorType(settings.getExtractorType());
       result.setLength(settings.getLength());
       result.setLunit(settings.getLunit());
       result.setExtunit(settings.getExtunit());
       result.setQid(settings.getQid());
       result.setPrecision(resultComparator.getPrecision());
       result.setRecall(resultComparator.getRecall());
       result.setFMeasure(resultComparator.getFMeasure());
       result.setRouge1(resultComparator.getRouge1());
       result.setRouge2(resultComparator.getRouge2());
       
       return result;
    }

    /**
     * Prints each ranked sentence's sid and docid to standard output and returns a new Peer to
     * which no sentence is added.
     */
    public Peer createPbm(S[] sortedS){
       
        Peer pbm = new Peer();               
        
        for (S s : sortedS) {           
            System.out.println(s.getSid()+" - "+s.getDocid());             
        }
        
        return pbm;
    }

    /**
     * The progress total is the cluster count for "all" and 1 otherwise; each built peer is added
     * both to the in-memory cluster and to the data layer under the cluster's cid.
     */
    public void createPeers (Corpus corpus, Settings settings, HashMap<String, String> stopWords, HashMap<String, String> lemmaPairs, DataLayer dataLayer){                        
        Informator inf;
        if(settings.getCid().matches("all")){
            inf = new Informator (0, corpus.getClusters().size());            
        }else{
            inf = new Informator (0, 1); 
        }
        inf.start();
        for (Cluster cluster : corpus.getClusters()) {
            if(settings.getCid().matches("all")||cluster.getCid().matches(settings.getCid())){
                Peer peer = createPeer (cluster, settings, stopWords, lemmaPairs, dataLayer);
                cluster.addPeer(peer);
                dataLayer.addPeerToCluster(cluster.getCid(), peer);                
                inf.incActual();
            }//end cluster filter
        }//end per cluster
        inf.interrupt();
        try {
            inf.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }//end createPeers()

    /**
     * The extractor is held as ExtractorLsi, so both ExtractorLsiJama and ExtractorRandom are used
     * through it. Thresholds are set only for "melderel", before prepareData and processData run.
     */
    public Peer createPeer(Cluster cluster, Settings settings, HashMap<String, String> stopWords, HashMap<String, String> lemmaPairs, DataLayer dataLayer){
        //pomocne premenne
        ExtractorLsi lsiMaker = null;        
        //melderel peer potrebuje dopredne nastavit treshHoldy
        if(settings.getExtractorType().matches("melderel")){
            lsiMaker = new ExtractorLsiJama();            
            lsiMaker.setThreshHoldLsi(settings.getLsi());
            lsiMaker.setThreshHoldCos(settings.getCos());
            lsiMaker.setThreshHoldSen(settings.getSen());            
        } else if (settings.getExtractorType().matches("random")){
            lsiMaker = new ExtractorRandom();
        }        
        prepareData(lsiMaker, cluster, settings, stopWords, lemmaPairs);

        //vysledkom testu je vo vzrastajucom poryadku serazene pole s-iek
        S[] sortedS = lsiMaker.processData(settings);

        // The peer's extract unit is fixed to "s", and the ranked sentences are added in the order
        // processData returns them.
        Peer peer = new Peer ("extract", settings.getExtractorType(), settings.getLength(), settings.getLunit(), "s", settings.getQid());
        for (int i=0;i<sortedS.length;i++){
            peer.addS(sortedS[i]);
        }//end for cyklus
                        
        ResultComparator resultComparator = new ResultComparator();
       
        resultComparator.resultCompare(cluster, sortedS, settings, this);
        // The pattern "0.00000" always prints five decimals, for example 0.4 becomes "0.40000",
        // using the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00000");
        peer.setComment(
                "precision: "
                    +df.format(resultComparator.getPrecision())
                    +"; "
                    +"recall: "
                    +df.format(resultComparator.getRecall())
                    +"; "
                    +"f-measure: "
                    +df.format(resultComparator.getFMeasure())
                    +"; "                                           
                    +"rouge 1: "
                    +df.format(resultComparator.getRouge1())
                    +"; "
                    +"rouge 2: "
                    +df.format(resultComparator.getRouge2())
                    +"; "
                    );
                                      
        return peer;
    }//end createPeer()

    /**
     * Builds the peer only from values already stored in the Result, so no extractor or comparator
     * is run here; the comment string has the same layout as the one in the other createPeer.
     */
    public Peer createPeer(Result result){
        
        Peer peer = new Peer (result.getType(), result.getExtractorType(), result.getLength(), result.getLunit(), result.getExtunit(), result.getQid());
        for (int i=0;i<result.getExtractS().length;i++){
            peer.addS(result.getExtractS()[i]);
        }//end for cyklus
                        
      
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0.00000");
        peer.setComment(
                "precision: "
                    +df.format(result.getPrecision())
                    +"; "
                    +"recall: "
                    +df.format(result.getRecall())
                    +"; "
                    +"f-measure: "
                    +df.format(result.getFMeasure())
                    +"; "                                           
                    +"rouge 1: "
                    +df.format(result.getRouge1())
                    +"; "
                    +"rouge 2: "
                    +df.format(result.getRouge2())
                    +"; "
                    );
                                      
        return peer;
    }//end createPeer

    /**
     * The peer goes to both the cluster and the data layer, and the method returns true in every
     * case.
     */
    public boolean addExtract(Cluster cluster, Result result, DataLayer dataLayer){
        Peer peer = createPeer(result);
        cluster.addPeer(peer);
        dataLayer.addPeerToCluster(cluster.getCid(), peer);
        return true;
    }//end addExtract

    /**
     * The order matters. Words must exist before sense checking, sense flags must exist before
     * lemmatizing with mode false, and lemmas must exist before weighting, because weights and
     * query matching use word2. The extractor is prepared last, on the weighted cluster.
     */
    public void prepareData(Extractor lsiMaker, Cluster cluster, Settings settings, HashMap<String, String> stopWords, HashMap<String, String> lemmaPairs){        
        
        //rozsekanie vet na slova
        sentenceIntoWord(cluster);
        ArrayList<Word> queryWords = readQuery(cluster, settings.getQid());

        //kontrola zmysluplnosti a lemmatizacia kazdeho slova v objektoch
        checkSense(cluster, stopWords, settings.getCutting());
        lemmatization(cluster, lemmaPairs, false);                        
        checkSense(queryWords, stopWords, settings.getCutting());
        lemmatization(queryWords, lemmaPairs, false);
        checkWeight(cluster, arrayToHash(queryWords), settings.getWeight());
        lsiMaker.prepareData(cluster, settings);

    }//end prepareData
    
    /**
     * Returns the words of the first query whose id fully matches qid, read as a regular
     * expression; with no match the empty list leads to an empty weighting map.
     */
    private ArrayList<Word> readQuery(Cluster cluster, String qid){
        ArrayList<Word> queryWords = new ArrayList<Word>();
        
        //najdem query ktore chce user
        for (Query query : cluster.getQueries().getQueries()) {
                    if(query.getQId().matches(qid)){
                        return queryToWords(query);
                    }
        }//end per query in cluster
        return queryWords;
    }//end readQuery()
    
    private ArrayList<Word> readQueryString (String queryString){
        return queryToWords(queryString);
    }//end readQueryString

    /**
     * @return the extractor
     */
    public Extractor getExtractor() {
        return extractor;
    }
    
    /**
     * Keys and values are both the lemma, so duplicate query lemmas collapse into one entry and
     * only key presence carries meaning.
     */
    private static HashMap<String,String>arrayToHash(ArrayList<Word> arrayList){
        HashMap <String,String> hash = new HashMap<>();
        for(Word word:arrayList){
            hash.put(word.getWord2(), word.getWord2());
        }//end per arrayList element
        return hash;
        
    }//end arrayToHash
}//end class Controller
