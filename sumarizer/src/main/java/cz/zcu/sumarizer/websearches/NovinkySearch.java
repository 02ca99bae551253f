package cz.zcu.sumarizer.websearches;

import cz.zcu.sumarizer.utils.PageDownloader;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Text search on novinky.cz
 * </p>
 * 
 */
public class NovinkySearch extends Search {
	/**
	 * <p>
	 * Constructor of class
	 * </p>
	 */
	public NovinkySearch() {
	}

	/**
	 * <p>
	 * Constructor of class
	 * </p>
	 * 
	 * @param keywords
	 */
	public NovinkySearch(String keywords) {
		super(keywords);
	}

	/**
	 * <p>
	 * Search on novinky.cz web according keywords
	 * </p>
	 */
	@Override
	public NovinkySearch doSearch() {
		// Results of an earlier search are dropped first, so a failed search returns none.
		results = new SearchResult[] {};
		count = 0;
		itemsOnPage = 0;
		try {
			// Unlike GoogleSearch, the site takes the 1-based page number directly.
			URL url = new URL("http://www.novinky.cz/hledej?w=" + URLEncoder.encode(keywords, "UTF-8") + "&submit=Hledej&page=" + pageNumber);
			System.out.println(url);
			String content = new PageDownloader(url).doDownload().getContent();

			// Regular expressions for parse search page
			String resultPattern = "<h3 class=\"serif\"><a href=\"([^\"]+)\">(.*?)</a></h3>";
			// Whitespace between the tags may vary, hence the \s* runs; group 3 is the total
			// number of hits.
			String resultPatternCount = "<p class=\"count\">\\s*Zobrazuji\\s*<strong>([^<]+)</strong>\\s*-\\s*<strong>([^<]+)</strong>\\s*z <strong>([^<]+)</strong> nalezen\u00fdch\\s*</p>";

			// Analyza poctu
			Pattern pattern_count = Pattern.compile(resultPatternCount, Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
			Matcher matcher_count = pattern_count.matcher(content);
			if (matcher_count.find()) {
				count = Integer.parseInt(matcher_count.group(3).replace("&nbsp;", ""));
				// Inclusive range, so "1 - 10" yields 10; &nbsp; separators in large numbers are
				// removed first.
				itemsOnPage = (Integer.parseInt(matcher_count.group(2).replace("&nbsp;", "")) - Integer.parseInt(matcher_count.group(1).replace(
						"&nbsp;", ""))) + 1;
			}

			// Pokud ve vysledku neco je tak to analyzuju
			ArrayList<SearchResult> q = new ArrayList<SearchResult>();
			Pattern pattern = Pattern.compile(resultPattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
			Matcher matcher = pattern.matcher(content);

			while (matcher.find()) {
				// A site-relative href is resolved against the search page.
				q.add(new SearchResult(matcher.group(2).replaceAll("<[^>]+>", ""), new URL(url, matcher.group(1))));
			}

			// Vysledek prevedu z dynamickeho pole na staticke a ulozim
			results = q.toArray(new SearchResult[] {});
			// The count of matched links takes precedence over the range in the count header.
			itemsOnPage = results.length;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	public static void main(String[] args) {
		NovinkySearch t = new NovinkySearch("postavil m\u00fdtn\u00e9 br\u00e1ny");
		t.doSearch();
		for (SearchResult sr : t.getResults()) {
			System.out.println(sr.getTitle());
			System.out.println(sr.getUrl());
		}
	}
}
