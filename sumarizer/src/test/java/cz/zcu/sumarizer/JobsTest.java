/*
 * Checks the sentence splitter, a save and load of SumarizerData, and the two jobs run through
 * Jobs on the file that was saved. That XML file is the state the steps share: the jobs read it,
 * and the test reloads it for the abstract text. openHandles checks that no descriptor stays open
 * on it. The last test expects an IOException with a set message for a missing file. It also
 * expects the abstracter to leave a file saved with no documents byte for byte unchanged.
 */
package cz.zcu.sumarizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cz.zcu.sumarizer.jobs.Jobs;
import cz.zcu.sumarizer.jobs.MelderelSumarizerJob;
import cz.zcu.sumarizer.jobs.TextAbstracterJob;
import cz.zcu.sumarizer.utils.MelderelSumarizerUtils;
import cz.zcu.sumarizer.utils.StringUtils;

import org.junit.Test;

/**
 * Rules that the console and the servlet rest on: text into paragraphs and sentences, the
 * corpus file and the two summarization jobs on it.
 */
public class JobsTest {

	@Test
	public void textIsSplitIntoParagraphsAndSentences() {
		// The text ends sentences at . ! or ? followed by space, so "Kdo?" stands alone and the
		// comma inside "Ano," does not split. The blank line starts the second paragraph.
		String[][] text = StringUtils.textToSentences("Soud rozhodl. Řidiči platí mýto! Kdo? \"Ano,\" řekl.\n\nČR 2007. 5 bran stojí.");
		assertArrayEquals(new String[][] { { "Soud rozhodl.", "Řidiči platí mýto!", "Kdo?", "\"Ano,\" řekl." }, { "ČR 2007.", "5 bran stojí." } }, text);
	}

	@Test
	public void jobsSummarizeTheSavedCorpusIntoAnAbstract() throws Exception {
		File file = new File("output", "jobs-test.xml");
		// CreateQuery returns the data object, so the calls chain.
		SumarizerData data = new SumarizerData(file.getPath()).CreateQuery("mýtné brány");
		data.addDocument("http://a/1", null, "Mýtné brány", "Mýtné brány stojí na dálnicích. Firma je postaví.\n\nStavba bran začne.");
		data.addDocument("http://a/2", null, "Povodně", "Řeky zaplavily obce. Hasiči pomáhají lidem.");
		data.save();
		SumarizerSource[] read = new SumarizerData().load(file.getPath()).getDocuments();
		assertEquals(2, read.length);
		// [1][0] is the first sentence of the second paragraph, which the blank line in the first
		// document created.
		assertEquals("Stavba bran začne.", read[0].getText()[1][0]);

		Jobs jobs = new Jobs();
		MelderelSumarizerJob job = new MelderelSumarizerJob(file.getPath(), MelderelSumarizerUtils.readSettings("settings.xml"));
		jobs.add(job);
		jobs.add(new TextAbstracterJob(file.getPath()));
		// Execute runs both jobs, and afterwards the abstract is read back from the same file.
		jobs.Execute();
		// A count of zero shows that the jobs closed every stream on the file. The check needs
		// /proc/self/fd.
		assertEquals(0, openHandles(file));
		// the dictionaries were taken from the files the settings name
		assertTrue(job.getLemmaPairs().containsKey("brány") && job.getStopWords().containsKey("je"));
		String answer = new SumarizerData(file.getPath()).load().getResultAbstractText();
		file.delete();
		assertTrue(answer, answer.startsWith("Mýtné brány stojí na dálnicích."));
		assertTrue(answer.contains("Hasiči pomáhají lidem."));
	}

	/** How many file descriptors of this JVM are open on the file (Linux). */
	static int openHandles(File file) throws IOException {
		int open = 0;
		// Each entry is a link to an open file. Its canonical form resolves the link, so it
		// compares equal to the file's own canonical path.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalFile().equals(file.getCanonicalFile()))
				open++;
		return open;
	}

	@Test
	public void jobsReportWhatTheyCannotDo() throws Exception {
		try {
			// The constructor without settings is enough to reach the failed load.
			new MelderelSumarizerJob("missing.xml").run();
			fail();
		} catch (IOException e) {
			assertEquals("Soubor s daty se nepodarilo nacist!", e.getMessage());
		}
		File file = new File("output", "no-peer.xml");
		// The file is saved with no documents, so there is nothing to abstract.
		new SumarizerData(file.getPath()).save();
		byte[] before = Files.readAllBytes(file.toPath());
		new TextAbstracterJob(file.getPath()).run();
		byte[] after = Files.readAllBytes(file.toPath());
		file.delete();
		// Equal bytes show the job did not rewrite the file.
		assertArrayEquals(before, after);
	}
}
