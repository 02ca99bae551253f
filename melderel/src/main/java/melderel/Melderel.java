/*
 * Melderel is the central program object: it holds the settings, the stop-word and lemma
 * dictionaries and the loaded corpus, and it hands them to the Controller and the DataLayerDOM for
 * processing and file access. main picks a mode from the arguments: no arguments opens the GUI,
 * one file name runs a batch extract, and a file name plus the test switch writes a test report.
 * In GUI mode the Gui registers as an Observer, and each action reports back through
 * notifyObservers with an Alert, the Corpus, a Cluster or a Result.
 */
package melderel;

import java.io.File;
import java.util.HashMap;
import java.util.Observable;

import javax.swing.SwingUtilities;

import melderel.controller.Controller;
import melderel.data.DataLayer;
import melderel.data.DataLayerDOM;
import melderel.elements.Cluster;
import melderel.elements.Corpus;
import melderel.gui.Gui;
import melderel.utils.Alert;
import melderel.utils.Result;
import melderel.utils.TestReport;

public class Melderel extends Observable {

	private DataLayer dataLayer;
	private Controller controller;
	private Gui gui;
	/**
	 * obsahuje nastaveni programu
	 */
	private Settings settings;
	/**
	 * Each dictionary is replaced wholesale whenever it is read from a file; an empty map makes
	 * sumarizationCluster skip the step that uses it.
	 */
	private HashMap<String, String> lemmaPairs;
	private HashMap<String, String> stopWords;
	private Corpus corpus;
	
	/**
	 * vytvori instanci programu
	 */
	public Melderel() {
		settings = new Settings();
		lemmaPairs = new HashMap<String, String>();
		stopWords = new HashMap<String, String>();
		corpus = new Corpus();
		dataLayer = new DataLayerDOM();
		controller = new Controller();
	}
	
	public static void main(String[] args) {
		Melderel program = new Melderel();
		//zpracuje vstupy programu
		if (args.length==0) {
			program.readSettings(Settings.SETTINGS_FILE_NAME);
			program.inicializationGui();
		} else if (program.isCorrect(args)) {
			long start = System.currentTimeMillis();
			program.readSettings(Settings.SETTINGS_FILE_NAME);
			program.readCorpusFromFile(args[0]);
			// The corpus becomes null here only when the data layer could not read the file given
			// as the first argument.
			if (program.corpus==null) {
				System.out.println("Soubor s daty se nepodarilo nacist!");
				return;
			}
			program.readDictionariesFromFiles(program.settings);
			// A missing or empty dictionary only prints a warning, and the batch run continues
			// without it.
			if (program.lemmaPairs.isEmpty()) {
				System.out.println("Lemmatizacni slovnik se nepodarilo otevrit ci je prazdny!");
			}
			if (program.stopWords.isEmpty()) {
				System.out.println("Slovnik se stop slovy se nepodarilo otevrit ci je prazdny!");
			}
			// Only two argument counts reach this point, because isCorrect passes only them: one
			// file name means build peers and save the corpus, and file plus switch means the test
			// branch.
			if (args.length==1) {
				program.controller.createPeers(program.corpus, program.settings, program.stopWords, program.lemmaPairs, program.dataLayer);
				if (program.dataLayer.saveCorpusToFile(program.settings.getOutPutFileName()))
					System.out.println("Soubor " + program.settings.getOutPutFileName() + " ulozen bez chyb!");
				else 
					System.out.println("Soubor " + program.settings.getOutPutFileName() + " se nepodarilo ulozit!");
			} else {
				TestReport testReport = program.controller.test(program.corpus, program.settings, program.stopWords, program.lemmaPairs);
				if (program.dataLayer.saveTestReportToFile(program.settings.getTestOutputFileName(), testReport))
					System.out.println("Soubor " + program.settings.getTestOutputFileName() + " ulozen bez chyb!");
				else
					System.out.println("Soubor " + program.settings.getTestOutputFileName() + " se nepodarilo ulozit!");
			}
			long end = System.currentTimeMillis();
			System.out.println("Program trval " + (end-start) + " milisekund.");
		} else {
			writeHelp();
		}
	}

	//testuje platnost vstupnich parametru
	public boolean isCorrect(String[] args) {
		if (args.length==1) return true;
		// The match is a regular-expression match on the whole argument, so "test" passes while
		// "tests" or "-test" fall through to the help text.
		if (args.length==2 && args[1].matches(Settings.TEST)) return true; //prepinac test
		return false;
	}
	
	//pro graficke rozhrani, schedule a spusti vlakno s rozhranim
	public void inicializationGui() {
		// Creating the Gui is queued on the Swing event thread, so the gui field stays null until
		// that task runs; the methods that touch the progress bar depend on it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { createAndShowGUI();	}
		});
	}

	//vytvori instanci gui a nastavi, aby gui observovalo event z .this
	public void createAndShowGUI() {
		gui = new Gui(this);
		// From here on, every notifyObservers call in this class reaches the Gui.
		addObserver(gui); //observovat event ze zivotniho cyklu
	}
	
	public void readCorpusFromFile(String fileName) {
		corpus = dataLayer.getCorpusFromFile(fileName);
	}

	/**
	 * nacte natavene slovnice do pameti
	 * @param settings
	 */
	public void readDictionariesFromFiles(Settings settings) {
		stopWords = dataLayer.readStopWordsFromFile(settings.getStopsDict());
		lemmaPairs = dataLayer.readLemmaDictFromFile(settings.getLemmaDict());
	}
	
	public void openFile(File file) {
		// A file that cannot be read leaves the corpus loaded before.
		Corpus loaded = corpus;
		readCorpusFromFile(file.getAbsolutePath());
		if (corpus==null) {
			corpus = loaded;
			setChanged();
			notifyObservers(new Alert("warning", "Soubor s daty se nepodarilo otevrit ci nacist!"));
		} else {
			setChanged();
			notifyObservers(corpus);
		}
	}

	public void saveFile(File file) {
		// A successful save sends no notification; only a failure raises a warning Alert.
		if (!dataLayer.saveCorpusToFile(file)) {
			setChanged();
			notifyObservers(new Alert("warning", "Soubor se nepodarilo ulozit!"));
		}
	}
	
	public void readStopWordsDictionary(File file) {
		stopWords = dataLayer.readStopWordsFromFile(file.getAbsolutePath());
		if (stopWords.isEmpty()) {
			setChanged();
			notifyObservers(new Alert("warning", "Slovnik se stop slovy se nepodarilo otevrit ci je prazdny!"));
		}
	}
	
	public void readStopWordsDictionary() {
		// Unlike the File overload, this reload from the settings path raises no Alert when the
		// result is empty.
		stopWords = dataLayer.readStopWordsFromFile(settings.getStopsDict());
	}
	
	public void readLematizationDictionary(File file) {
		lemmaPairs = dataLayer.readLemmaDictFromFile(file.getAbsolutePath());
		if (lemmaPairs == null || lemmaPairs.isEmpty()) {
			setChanged();
			notifyObservers(new Alert("warning", "Lemmatizacni slovnik se nepodarilo otevrit ci je prazdny!"));
		}
	}

	public void readLemmatizationDictionary() {
		lemmaPairs = dataLayer.readLemmaDictFromFile(settings.getLemmaDict());
	}

	public void readSettings(String fileName) {
		settings = dataLayer.getSettingsFromFile(fileName);
		// If the settings file cannot be read, a fresh Settings object supplies the built-in
		// defaults, so settings is not left null.
		if (settings==null) {
			System.out.println("Soubor s nastavenim se nepodarilo nacist!");
			settings = new Settings();
		}
	}

	public Corpus getCorpus() {
		return corpus;
	}

	public boolean idDone() {
		return true;
	}

	public void sumarizationCluster(int clusterIndex) {
		// clusterIndex must be a valid position in the corpus cluster list. The steps run in a
		// fixed order: split sentences into words, then the stop-word check using the cutting
		// setting, then lemmatization, then the SVD.
		Cluster cluster = corpus.getClusters().get(clusterIndex);
		gui.getInfoPanel().getProgressBar().setString("sentences into words");
		controller.sentenceIntoWord(cluster);
		if (!stopWords.isEmpty()) {
			gui.getInfoPanel().getProgressBar().setString("check sense");
			controller.checkSense(cluster, stopWords, settings.getCutting());
		}
		if (!lemmaPairs.isEmpty()) {
			gui.getInfoPanel().getProgressBar().setString("lematization");
			controller.lemmatization(cluster, lemmaPairs, false);
		}
		gui.getInfoPanel().getProgressBar().setString("sumarization");
		// createSvd always receives both maps, even when the earlier steps were skipped because a
		// map was empty.
		controller.createSvd(cluster, settings, stopWords, lemmaPairs);
		
		//updatovat grafiku
		setChanged();
		// Observers receive the processed Cluster so that the view can redraw it.
		notifyObservers(cluster);
	}

	public void createExtract(int clusterIndex) {
		Cluster cluster = corpus.getClusters().get(clusterIndex);
		gui.getInfoPanel().getProgressBar().setString("generate extract");
		// The Result is not stored here; it exists only in the notification that follows.
		Result result = controller.createExtract(cluster, settings);
		//updatovat grafiku
		setChanged();
		notifyObservers(result);
	}
	
	public void addExtract(int clusterIndex,Result result) {
		Cluster cluster = corpus.getClusters().get(clusterIndex);
		// The data layer is passed along with the Result, and a false return becomes a warning
		// Alert.
		if (!controller.addExtract(cluster, result, dataLayer)) {
			setChanged();
			notifyObservers(new Alert("warning", "Extract se nepodarilo pridat!"));
		}
	}
	
	public void addExtract(int clusterIndex) {
		Cluster cluster = corpus.getClusters().get(clusterIndex);
		gui.getInfoPanel().getProgressBar().setString("generate extract");
		// This overload only generates a Result and sends it to the observers; nothing is added to
		// the cluster here.
		Result result = controller.createExtract(cluster, settings);
		//updatovat grafiku
		setChanged();
		notifyObservers(result);
	}
	
	public HashMap<String, String> getStopWords() {
		return stopWords;
	}

	public HashMap<String, String> getLemmaPairs() {
		return lemmaPairs;
	}

	private static void writeHelp() {
		System.out.println("-------------------------------------------------");
		System.out.println("napoveda k programu Melderel");
		System.out.println("-------------------------------------------------");
		System.out.println("spusteni v davkovem testovacim rezimu: run <jmeno souboru> test");
		System.out.println("spusteni v davkovem rezimu:            run <jmeno souboru>");
		System.out.println("spusteni s gui:                        run");
		System.out.println();
		// The printed command line shows how the program is started with the jama library on the
		// classpath.
		System.out.println("run = java -Xmx400m -classpath ./lib/jama.jar; melderel.Melderel");
		System.out.println("Pozor! Pokud neni v korenovem adresari aplikaci soubor settings.xml a settings.dtd, pouziji se implicitneprednastavene hodnoty. To lze dodatecne obejit v grafickem rezimu.");
	}

	public Settings getSettings() {
		return settings;
	}
}
