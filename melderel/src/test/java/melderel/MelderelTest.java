package melderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The batch starts of Melderel, run from the module folder where settings.xml and the
 * dictionaries lie.
 */
public class MelderelTest {
	static final String CORPUS = "src/test/resources/corpus.xml";

	static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Melderel.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	static int count(String text, String part) {
		return text.split(part, -1).length - 1;
	}

	@Test
	public void batchAddsAPeerToEachClusterAndSavesTheCorpus() throws Exception {
		String printed = run(CORPUS);
		assertTrue(printed, printed.contains("Soubor melderel.xml ulozen bez chyb!"));
		String saved = new String(Files.readAllBytes(Paths.get("melderel.xml")), StandardCharsets.UTF_8);
		assertEquals(2, count(saved, "<peer "));
		assertTrue(saved.contains("system=\"melderel\""));
		assertTrue(saved.contains("<!--precision: "));
		// cluster c2 has no models, so its peer scores nothing
		assertTrue(saved.contains("precision: 0.00000; recall: 0.00000"));
	}

	@Test
	public void testModeWritesAScoredRowForEveryConfiguration() throws Exception {
		String printed = run(CORPUS, "test");
		assertTrue(printed, printed.contains("Soubor melderel-test.txt ulozen bez chyb!"));
		String report = new String(Files.readAllBytes(Paths.get("melderel-test.txt")), StandardCharsets.UTF_8);
		assertEquals(5 * 10 * 10, count(report, "konfigurace: "));
		assertTrue(report.contains("konfigurace: lsi = 005.000, cos = 090.000, sen = 000.900"));
		assertEquals(0, count(report, "-x-"));
		assertTrue(report.contains("max rouge 2:"));
	}

	@Test
	public void wrongArgumentsPrintHelpAndAnUnreadableCorpusIsReported() {
		assertTrue(run(CORPUS, "tset").contains("napoveda k programu Melderel"));
		assertTrue(run(CORPUS, "test", "x").contains("napoveda k programu Melderel"));
		assertTrue(run("src/test/resources/broken.xml").contains("Soubor s daty se nepodarilo nacist!"));
	}
}
