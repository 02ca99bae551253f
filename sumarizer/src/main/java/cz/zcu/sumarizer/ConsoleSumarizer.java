/*
 * Answers news questions from the console in a loop. It loads the lemma dictionary, stop list,
 * page parser definition and summarizer settings once, then handles each query in turn. For each
 * query it extracts keywords, searches with them, and parses every result page into a fresh corpus
 * that it saves to sumarize.xml. It then runs the summarizer job and the abstracter job on that
 * file, rereads the file and prints the abstract. Because the file is the only link between the
 * steps, it must be saved before the jobs run and reloaded after them.
 */
package cz.zcu.sumarizer;

import cz.zcu.sumarizer.jobs.Jobs;
import cz.zcu.sumarizer.jobs.MelderelSumarizerJob;
import cz.zcu.sumarizer.jobs.TextAbstracterJob;
import cz.zcu.sumarizer.pageparser.PageParser;
import cz.zcu.sumarizer.pageparser.PageParserDefinition;
import cz.zcu.sumarizer.utils.MelderelSumarizerUtils;
import cz.zcu.sumarizer.websearches.NovinkySearch;
import cz.zcu.sumarizer.websearches.Search;
import cz.zcu.sumarizer.websearches.SearchResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ConsoleSumarizer {
	
	public static void main(String[] args) throws Exception {
		// One fixed path is shared by the writer, both jobs and the reader, so each query
		// overwrites the previous query's corpus.
		String filename = "sumarize.xml";
		System.out.println("Nacitam slovniky...");
		HashMap<String, String> lemmaPairs = MelderelSumarizerUtils.getLemmaPairsFromFile("voc-min.ldict");
		HashMap<String, String> stopWords = MelderelSumarizerUtils.getStopWordsFromFile("stoplist.cz");
		System.out.println("Nacteno.");
		PageParserDefinition ppd = new PageParserDefinition();
		ppd.load(Settings.PAGE_PARSER_DEFINITION_FILENAME);
		melderel.Settings settings = MelderelSumarizerUtils.readSettings(MelderelSumarizerJob.SETTINGS_FILENAME);
		
		// Dictionaries, parser definition and settings are loaded once above and reused for every
		// query; one reader serves every query, so no buffered line is lost.
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		for (;;) {
			System.out.print("Dotaz: ");
			String query = br.readLine();
			// readLine returns null at end of input, so both an empty line and a closed stdin end
			// the program.
			if (query == null || query.length() == 0) {
				return;
			}
		
			String keywords = MelderelSumarizerUtils.getKeywords(query, lemmaPairs, stopWords, 2);
			System.out.println("Klicova slova: " + keywords);
			Search s = new NovinkySearch(keywords); 
			SearchResult[] sr = s.doSearch().getResults();
			// A new SumarizerData starts from an empty skeleton, so documents from earlier queries
			// are not carried over.
			SumarizerData sd = new SumarizerData(filename);
			sd.CreateQuery(query);
			PageParser parser = new PageParser(ppd);
			System.out.println("Nalezena URL:");
			for (SearchResult r : sr) {		
				System.out.println("  " + r.getUrl());
				parser.setUrl(r.getUrl());
				parser.parse(true);
				// Pages without a parsed title are left out of the corpus.
				if (parser.getTitle() != null) {
					sd.addDocument(parser.getUrl().toString(), parser.getDate(), parser.getTitle(), parser.getContent());
				}
			}
			sd.save();
			sr = null;
			s = null;
			sd = null;
			System.out.println("Sumarizuji.");
			Jobs jobs = new Jobs();
			MelderelSumarizerJob msj = new MelderelSumarizerJob(filename, settings);
			msj.setLemmaPairs(lemmaPairs);
			msj.setStopWords(stopWords);
			jobs.add(msj);
			jobs.add(new TextAbstracterJob(filename));
			jobs.Execute();
			System.out.println("Hotovo. Trvalo to: " + (jobs.getRunTimeInMilis() / 1000.0) + " s");
			System.out.println();
			System.out.println("Odpoved:");
			// A fresh instance is loaded from disk because the abstract peer is never written by
			// SumarizerData itself, so it only exists after the jobs have run on the file.
			sd = new SumarizerData(filename).load();
			System.out.println(sd.getResultAbstractText());
			System.out.println();
		}	
	}
}
