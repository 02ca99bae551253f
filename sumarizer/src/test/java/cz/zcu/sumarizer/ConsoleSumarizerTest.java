/*
 * Feeds ConsoleSumarizer three queries, the third after an empty line, and checks the keywords,
 * source URLs and answers it prints for the first two, which shows that input after the empty line
 * is never read.
 */
package cz.zcu.sumarizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConsoleSumarizerTest {

	/**
	 * Articles and searches come from the local server that Programs.startStub launches once per
	 * JVM.
	 */
	@BeforeClass
	public static void stub() throws Exception {
		Programs.startStub();
	}

	@Test
	public void answersTwoQueriesAndEndsOnAnEmptyLine() throws Exception {
		String printed = Programs.run("Kdo postaví mýtné brány?\nPovodně na Moravě\n\nnot read\n",
				() -> ConsoleSumarizer.main(new String[0]));
		assertTrue(printed, printed.contains("Klicova slova: postaví mýtné brány\n"));
		assertTrue(printed.contains("  http://www.novinky.cz/domaci/mytne-brany-postavi-jina-firma_98120_02tbl.html\n"));
		assertTrue(printed.contains("Klicova slova: Povodně Moravě\n"));
		// There is one "Sumarizuji." per answered query, and the limit -1 counts a match at the
		// very end too.
		assertEquals(2, printed.split("Sumarizuji\\.", -1).length - 1);
		String[] answers = printed.split("Odpoved:\n");
		// The three pieces are the text before the first answer and then one piece per query.
		assertEquals(3, answers.length);
		// sentences of the found articles, in the order they stand there
		assertTrue(answers[1], answers[1].startsWith("Ministerstvo dopravy oznámilo, že mýtné brány na dálnicích postaví jiná firma. Stavba bran"));
		assertTrue(answers[2], answers[2].startsWith("Rozvodněné řeky zaplavily několik obcí na jižní Moravě."));
		// The program prompts once more, reads the empty line and then prints nothing further.
		assertTrue(printed.endsWith("Dotaz: "));
	}
}
