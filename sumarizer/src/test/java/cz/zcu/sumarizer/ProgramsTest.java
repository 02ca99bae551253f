/*
 * Runs sumarizer's small command-line programs and checks what they print, with pages and search
 * results from the local server that Programs.startStub launches. PageParser, the two searches and
 * DictionarySpeedTest run in this JVM through Programs.run, which catches their output. SortVoc
 * and the Test program run through Programs.fork in a new JVM, because they need their own working
 * folder or their own encoding settings. Other tests build a PageParser from a definition file
 * written on the fly. They also check that a search object given new keywords drops its old
 * results.
 */
package cz.zcu.sumarizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cz.zcu.sumarizer.pageparser.PageParser;
import cz.zcu.sumarizer.pageparser.PageParserDefinition;
import cz.zcu.sumarizer.tests.DictionarySpeedTest;
import cz.zcu.sumarizer.websearches.GoogleSearch;
import cz.zcu.sumarizer.websearches.NovinkySearch;
import cz.zcu.sumarizer.websearches.Search;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The small programs of sumarizer, started as the README starts them.
 */
public class ProgramsTest {
	/**
	 * Prefix shared by every expected article URL.
	 */
	static final String NEWS = "http://www.novinky.cz/";

	@BeforeClass
	public static void stub() throws Exception {
		Programs.startStub();
	}

	@Test
	public void pageParserPrintsTheTitleAndTheParagraphsOfItsArticle() throws Exception {
		// With no arguments, PageParser parses one fixed article, and the expected text is that
		// article's title followed by its paragraphs.
		String printed = Programs.run("", () -> PageParser.main(new String[0]));
		assertTrue(printed, printed.startsWith("Kapsch nesmí stavět mýtné brány, rozhodl soud\nKrajský soud zakázal"));
		assertTrue(printed.contains("tendru na elektronické mýto.\n\nPodle soudu"));
		assertTrue(printed.endsWith("postupovala podle smlouvy.\n"));
	}

	/**
	 * If the fetch hangs, the 20-second timeout fails the test instead of blocking the build.
	 */
	@Test(timeout = 20000)
	public void pageParserTakesTheTextOfSelectedNodesAndGivesUpWithoutADefinition() throws Exception {
		File definitions = File.createTempFile("pageparser", ".def");
		// Each bracketed section names a host. The title is the first h1, and the content is the
		// div with id articleBody, where *: matches an element in any namespace.
		Files.write(definitions.toPath(), "[novinky.cz]\ntitle = (//*:h1)[1]\ncontent = //*:div[@id = 'articleBody']\n".getBytes(StandardCharsets.UTF_8));
		// The file is deleted right after load, so the parser must work from what it read.
		PageParserDefinition ppd = new PageParserDefinition().load(definitions.getPath());
		definitions.delete();
		PageParser parser = new PageParser(ppd, new URL(NEWS + "domaci/kapsch-nesmi-stavet-mytne-brany--rozhodl-soud_98087_02tbl.html")).parse(true);
		assertEquals("Kapsch nesmí stavět mýtné brány, rozhodl soud", parser.getTitle());
		assertTrue(parser.getContent(), parser.getContent().trim().startsWith("Krajský soud zakázal"));
		// no section for this host, and none for "*"
		parser.setUrl(new URL("http://www.example.org/clanek.html")).parse(true);
		assertNull(parser.getTitle());
	}

	@Test
	public void searchesPrintTheTitlesAndUrlsOfTheMatchingArticles() throws Exception {
		String expected = "Kapsch nesmí stavět mýtné brány, rozhodl soud\n" + NEWS + "domaci/kapsch-nesmi-stavet-mytne-brany--rozhodl-soud_98087_02tbl.html\n"
				+ "Mýtné brány postaví jiná firma, oznámilo ministerstvo\n" + NEWS + "domaci/mytne-brany-postavi-jina-firma_98120_02tbl.html\n"
				+ "Elektronické mýto vybere miliardy korun ročně\n" + NEWS + "ekonomika/elektronicke-myto-vybere-miliardy_98200_02tbl.html\n";
		String novinky = Programs.run("", () -> NovinkySearch.main(new String[0]));
		// NovinkySearch first prints the search URL it built, with the keywords percent-encoded in
		// UTF-8. Both programs then print the same title and URL pairs in the same order.
		assertEquals(NEWS + "hledej?w=postavil+m%C3%BDtn%C3%A9+br%C3%A1ny&submit=Hledej&page=1\n" + expected, novinky);
		assertEquals(expected, Programs.run("", () -> GoogleSearch.main(new String[0])));
	}

	@Test
	public void aSearchKeepsNothingOfTheSearchBefore() throws Exception {
		for (Search search : new Search[] { new NovinkySearch("mýtné brány"), new GoogleSearch("mýtné brány") }) {
			assertEquals(3, search.doSearch().getCount());
			search.setKeywords("sopka").doSearch();
			// Summing the three values catches any one of them left over from the first search.
			assertEquals(0, search.getCount() + search.getItemsOnPage() + search.getResults().length);
		}
	}

	@Test
	public void dictionaryProgramsLoadAndSortTheLemmaDictionary() throws Exception {
		String printed = Programs.run("", () -> DictionarySpeedTest.main(new String[0]));
		// (?s) lets . cross line ends, and since the timings vary, only their form is checked.
		assertTrue(printed, printed.matches("(?s)0\nLoad: [0-9.]+\nsmést\nGet: [0-9.]+\n"));

		File dir = Files.createTempDirectory("voc").toFile();
		// The expected output shows "lone", with one word, and "brána brána", whose word equals
		// its lemma, dropped, and the rest sorted.
		Files.write(new File(dir, "voc.ldict").toPath(), "stavbě stavba\nbrána brána\nbrány brána\nlone\n".getBytes(StandardCharsets.UTF_8));
		// sortVoc reads voc.ldict and writes voc-min.ldict in the working folder, so it runs in a
		// new JVM started in dir.
		Programs.fork(dir, SortVoc.class.getName());
		assertEquals("brány brána\nstavbě stavba\n", new String(Files.readAllBytes(new File(dir, "voc-min.ldict").toPath()), StandardCharsets.UTF_8));
	}

	/** Runs DictionarySpeedTest.sortVoc() in the folder of a new JVM. */
	public static class SortVoc {
		/**
		 * Gives Programs.fork a main class that calls sortVoc.
		 */
		public static void main(String[] args) {
			DictionarySpeedTest.sortVoc();
		}
	}

	@Test
	public void testProgramRoundTripsCzechLetters() throws Exception {
		// The default charset is ISO-8859-1 while System.out encodes in UTF-8. fork decodes the
		// output as UTF-8, so the letters match only if they survive that mix.
		String printed = Programs.fork(new File("."), cz.zcu.sumarizer.tests.Test.class.getName(),
				"-Dfile.encoding=ISO-8859-1", "-Dsun.stdout.encoding=UTF-8");
		assertEquals("éščřžýáíéůúóňď\n", printed);
	}
}
