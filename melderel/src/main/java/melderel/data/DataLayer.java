package melderel.data;

import java.io.File;
import java.util.HashMap;

import melderel.Settings;
import melderel.elements.Corpus;
import melderel.elements.Peer;
import melderel.utils.TestReport;

/**
 * Loading and saving of corpora, settings, word lists and test reports. Each operation has a File
 * and a String overload for the same data.
 */
public interface DataLayer {

	// GENERAL

	public Corpus		getCorpusFromFile(File file);

	public Corpus		getCorpusFromFile(String filename);

	public Settings		getSettingsFromFile(File file);

	public Settings		getSettingsFromFile(String filename);

	public boolean		saveCorpusToFile(File corpusObj);

	public boolean		saveCorpusToFile(String filename);

	public boolean		saveSettingsToFile(File settingsObj);

	public boolean		saveSettingsToFile(String filename);

	/**
	 * Nacte ze souboru seznam stop slov a ulozi je jako HashMapu. Kazde radek v souboru je jedno stop slovo.
	 */
	public HashMap<String, String>	readStopWordsFromFile(String filename);

	/**
	 * Each line of the file is one stop word, stored as both the key and the value, so a lookup by
	 * word is enough.
	 */
	public HashMap<String, String>	readStopWordsFromFile(File file);

	/**
	 * Nacte ze souboru slovniku lemmat a ulozi jej jako Hash mapu. Kazdy radek v souboru je zapsan ve tvaru
	 * "<slovo> <lemma>".
	 */
	public HashMap<String, String>	readLemmaDictFromFile(String filename);

	/**
	 * Each line holds a word and its lemma separated by a space, e.g. "<word> <lemma>".
	 */
	public HashMap<String, String>	readLemmaDictFromFile(File file);

	
	// Additional functionalities
	
	public boolean		addPeerToCluster(String clusterName, Peer peer);


	// TEST REPORT
	
	public boolean		saveTestReportToFile(String filename, TestReport testReport);

	public boolean		saveTestReportToFile(File filename, TestReport testReport);

}
