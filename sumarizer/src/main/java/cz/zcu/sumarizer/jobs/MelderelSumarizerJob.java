package cz.zcu.sumarizer.jobs;

import cz.zcu.sumarizer.exceptions.EmptyException;
import cz.zcu.sumarizer.utils.MelderelSumarizerUtils;

import java.io.IOException;
import java.util.HashMap;

import melderel.Settings;
import melderel.controller.Controller;
import melderel.data.DataLayer;
import melderel.data.DataLayerDOM;
import melderel.elements.Corpus;

/**
 * Sumarizator, v případě potřeby může dostat nastavení parserů (lemmatizer a stop-list)
 * a objekt nastavení. Akceptuje jako vstupní parametr jen relativní cestu k XML souboru
 * shluku, protože si sám otevře správná odpovídající data ze souboru s daty.
 * 
 */
public class MelderelSumarizerJob implements Job {
    /**
     * Název souboru s nastavením.
     */
    public static String SETTINGS_FILENAME = "settings.xml";

    /**
     * Relativní cesta k souboru se zadáním shluku.
     */
    private String filename = null;
    /**
     * Název souboru kde bude uložena sumarizace nebo jinak relativní cesta k souboru.
     */
    private String output_filename = null;

    /**
     * Reprezentace dokumentů shluku.
     */
    private DataLayer dataLayer = null;
    /**
     * Kontroler a parser.
     */
    private Controller controller = null;
    /**
     * Nastavení.
     */
    private Settings settings = null;

    /**
     * Slovník s lemmaty.
     */
    private HashMap<String, String> lemmaPairs = null;
    /**
     * Slovník s SW.
     */
    private HashMap<String, String> stopWords = null;

    /**
     * Dokumenty.
     */
    private Corpus corpus = null;

    /**
     * Spotřebovaný čas k vykonání práce.
     */
    private long runTimeInMilis;

    /**
     * Konstruktór, který požaduje alespoň vstupní soubor XML shluku a odpovídající nastavení.
     * Ostatní objekty mají výchozí hodnoty.
     * 
     * @param filename Relativní cesta k souboru shluku.
     * @param settings Nastavení odpovídající požadavkům výstupního parametru.
     */
    public MelderelSumarizerJob(String filename, Settings settings) {
        this.filename = filename;
        this.settings = settings;
        this.output_filename = filename;
        this.lemmaPairs = new HashMap<String, String>();
        this.stopWords = new HashMap<String, String>();
        this.corpus = new Corpus();
        this.dataLayer = new DataLayerDOM();
        this.controller = new Controller();

        // The output file name equals the input cluster file, so run() overwrites that file with
        // the processed corpus; settings passed later through setSettings do not get this name
        // set.
        this.settings.setOutPutFileName(this.output_filename);
    }

    /**
     * Konstruktór ve kterém lze nastavit pouze relativní cestu k souboru shluku.
     * Settings jsou nastaveny na výchozí podle globální proměnné SETTINGS_FILENAME.
     * 
     * @param filename Relativní cesta k shluku.
     * @throws IOException tj. pokud soubor nastavení neexistuje.
     */
    public MelderelSumarizerJob(String filename) throws IOException {
        // Settings are read from the settings file in the working directory; if it cannot be read,
        // the constructor fails with IOException.
        this(filename, MelderelSumarizerUtils.readSettings(MelderelSumarizerJob.SETTINGS_FILENAME));
    }

    /**
     * Přiřazení slovníku s lemmaty.
     * 
     * @param lemmaPairs Mapa s lemmaty.
     */
    public MelderelSumarizerJob setLemmaPairs(HashMap<String, String> lemmaPairs) {
        // An empty map here makes run() load the dictionary from the file named in the settings;
        // passing null makes run() throw NullPointerException on isEmpty.
        this.lemmaPairs = lemmaPairs;
        return this;
    }

    /**
     * Získat na návrat slovník s lemmaty, který se bude nebo byl použit.
     * 
     * @return Slovník s lemmaty.
     */
    public HashMap<String, String> getLemmaPairs() {
        return this.lemmaPairs;
    }

    /**
     * Nastavit seznam StopWords pro parsování textu.
     * 
     * @param stopWords Seznam StopWords.
     */
    public MelderelSumarizerJob setStopWords(HashMap<String, String> stopWords) {
        // As with lemmas, an empty map means the stop words are loaded from the settings file at
        // run time, and null fails in run().
        this.stopWords = stopWords;
        return this;
    }

    /**
     * Získat seznam StopWords, který se bude nebo byl použit.
     * 
     * @return Seznam StopWords.
     */
    public HashMap<String, String> getStopWords() {
        return this.stopWords;
    }

    /**
     * Pokud je nastavení nastaveno při vytváření objektu jinak, lze je zde změnit.
     * 
     * @param settings Nastavení.
     * 
     * @throws NullPointerException Pokud předávaný parametr je null.
     */
    public MelderelSumarizerJob setSettings(Settings settings) {
        // The check fails early here, because a null settings object would otherwise fail only
        // inside run().
        if (settings == null) {
            throw new NullPointerException("Parametr settings nesmi byt null");
        }

        this.settings = settings;
        return this;
    }

    /**
     * Získat na návrat nastavení, které se bude nebo bylo použito.
     * 
     * @return Nastavení.
     */
    public Settings getSettings() {
        return settings;
    }

    /**
     * 
     * @see For more informations about exceptions see: Job.run()
     * 
     * @throws IOException Pokud soubor neexistuje, načítání se nezdaří nebo nastane chyba
     *          při ukládání Corpusu do souboru.
     * @throws EmptyException Je vyvolaná, pokud lematizační slovník anebo slovník s stop
     *          slovy je prázný a nebo se nepodařilo tyto slovníky nahrát ze souboru (resp.
     *          název výchozího souboru není správný).
     */
    public MelderelSumarizerJob run() throws Exception {
        long start = System.currentTimeMillis();

        // Nacist data (Dokumenty)
        this.corpus = this.dataLayer.getCorpusFromFile(this.filename);
        // Pokud se nepodarilo soubor nacist vyhode se vyjimka
        if (this.corpus == null)
            throw new IOException("Soubor s daty se nepodarilo nacist!");

        // Pokud neni nastaveni slovnik lemmat tak se nahraje(predpoklada se
        // soubor ktery je v nastaveni)
        if (this.lemmaPairs.isEmpty())
            this.lemmaPairs = MelderelSumarizerUtils.getLemmaPairsFromFile(this.settings.getLemmaDict());

        // Pokud neni nastaveni slovnik stop slov tak se nahraje(predpoklada se
        // soubor ktery je v nastaveni)
        if (this.stopWords.isEmpty())
            this.stopWords = MelderelSumarizerUtils.getStopWordsFromFile(this.settings.getStopsDict());

        // Pokud se nacteni slovniku nezdarilo tak se zastavi chod programu a
        // hlasi o tom
        if (this.lemmaPairs.isEmpty())
            throw new EmptyException("Lemmatizacni slovnik se nepodarilo otevrit ci je prazdny!");

        // Both dictionaries are checked only after both load attempts, so a missing lemma file is
        // reported even when the stop words are also missing.
        if (this.stopWords.isEmpty())
            throw new EmptyException("Slovnik se stop slovy se nepodarilo otevrit ci je prazdny!");

        // The corpus is passed together with the data layer that loaded it; the saved file is
        // written from that data layer, not from the corpus field.
        this.controller.createPeers(this.corpus, this.settings, this.stopWords, this.lemmaPairs, this.dataLayer);

        // The save reports failure by returning false, which is turned into IOException so the
        // surrounding Jobs stops.
        if (!this.dataLayer.saveCorpusToFile(this.settings.getOutPutFileName())) {
            throw new IOException("Soubor " + this.settings.getOutPutFileName() + " se nepodarilo ulozit!");
        }

        // The time is set only on success; after an exception it keeps the value from the previous
        // run, or zero.
        this.runTimeInMilis = System.currentTimeMillis() - start;
        return this;
    }

    /**
     * Získat spotřebovaný čas v milisekundách pro vykonání úlohy.
     * 
     * @return Milisekundy.
     */
    public long getRunTimeInMilis() {
        return this.runTimeInMilis;
    }
}
