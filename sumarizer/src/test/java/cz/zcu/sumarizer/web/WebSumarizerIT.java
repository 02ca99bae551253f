/*
 * Sends HTTP requests to the running web application at the address in web.url and checks the HTML
 * it returns. get opens a connection that does not follow redirects, so a 302 can be seen; page
 * requires status 200 and reads the body as UTF-8; answer cuts out the paragraph with id response.
 * The tests cover the form and a Czech query, two concurrent requests with different lengths, and
 * the redirect on an empty query along with the limits on the length.
 */
package cz.zcu.sumarizer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import cz.zcu.sumarizer.Programs;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application as Jetty serves it (started by the build before this test).
 */
public class WebSumarizerIT {
	static final String WEB = System.getProperty("web.url");

	@BeforeClass
	public static void stub() throws Exception {
		Programs.startStub();
	}

	private static HttpURLConnection get(String path) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(WEB + path).openConnection();
		// Otherwise the connection would follow the 302 and report the form's 200.
		connection.setInstanceFollowRedirects(false);
		return connection;
	}

	private static String page(String path) throws Exception {
		HttpURLConnection connection = get(path);
		assertEquals(200, connection.getResponseCode());
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void formSendsACzechQueryAndShowsTheAbstractAndItsSources() throws Exception {
		String form = page("");
		assertTrue(form, form.contains("<form action=\"sumarize\"") && form.contains("name=\"q\"") && form.contains("name=\"wlength\""));

		// The query is UTF-8 percent-encoded, and the page must show it decoded as mýtné brány.
		String response = page("sumarize?q=m%C3%BDtn%C3%A9+br%C3%A1ny&wlength=100");
		assertTrue(response, response.contains("<strong id=\"q\">mýtné brány</strong>"));
		assertTrue(response.contains("<span id=\"wlength\">100</span>"));
		int first = response.indexOf("<p id=\"response\">Soud tak vyhověl návrhu");
		// first > 0 shows the answer paragraph exists, and the second index shows that the other
		// sentence follows it.
		assertTrue(first > 0 && response.indexOf("Elektronické mýto by mělo státu přinést") > first);
		assertTrue(response.contains("<span id=\"countSources\">3</span>"));
		assertTrue(response.contains("<a href=\"http://www.novinky.cz/ekonomika/elektronicke-myto-vybere-miliardy_98200_02tbl.html\">Elektronické mýto vybere miliardy korun ročně</a>"));
	}

	private static String answer(String page) {
		// The end is searched from the opening tag, so any earlier </p> is skipped. The result
		// keeps the tag and drops the closing one.
		return page.substring(page.indexOf("<p id=\"response\">"), page.indexOf("</p>", page.indexOf("<p id=\"response\">")));
	}

	@Test
	public void requestsSentTogetherKeepTheirOwnLength() throws Exception {
		String query = "sumarize?q=m%C3%BDtn%C3%A9+br%C3%A1ny&wlength=";
		// An answer made alone at length 50 is the reference.
		String alone = answer(page(query + 50));
		// Two threads keep both requests in flight at once. A length carried over from the other
		// request would change the shorter answer or fail to lengthen the longer one.
		ExecutorService both = Executors.newFixedThreadPool(2);
		Future<String> shorter = both.submit(() -> page(query + 50));
		Future<String> longer = both.submit(() -> page(query + 1000));
		assertEquals(alone, answer(shorter.get()));
		assertTrue(answer(longer.get()).length() > alone.length());
		both.shutdown();
	}

	@Test
	public void emptyQueryReturnsToTheFormAndLengthIsClamped() throws Exception {
		HttpURLConnection empty = get("sumarize?q=&wlength=100");
		// An empty q sends the browser back to the form's address.
		assertEquals(302, empty.getResponseCode());
		assertEquals(WEB, empty.getHeaderField("Location"));

		// "sopka" matches no article, so only the length and the empty result are checked.
		String longest = page("sumarize?q=sopka&wlength=5000");
		// 5000 comes back as the upper limit 1000. Below, 10 is raised to 50, and an empty length
		// gives 255.
		assertTrue(longest, longest.contains("<span id=\"wlength\">1000</span>"));
		assertTrue(longest.contains("K dotazu nebylo nic nalezeno.") && longest.contains("<span id=\"countSources\">0</span>"));
		assertTrue(page("sumarize?q=sopka&wlength=10").contains("<span id=\"wlength\">50</span>"));
		assertTrue(page("sumarize?q=sopka&wlength=").contains("<span id=\"wlength\">255</span>"));
	}
}
