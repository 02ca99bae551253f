package cz.zcu.sumarizer.websearches;

import cz.zcu.sumarizer.utils.PageDownloader;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Tato trida provadi vyhledani na Google
 * </p>
 */
public class GoogleSearch extends Search {
	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 */
	public GoogleSearch() {
	}

	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 * 
	 * @param keywords
	 */
	public GoogleSearch(String keywords) {
		super(keywords);
	}

	/**
	 * <p>
	 * Provede vyhledani na google podle nastavenych klicovych slov
	 * </p>
	 */
	@Override
	public GoogleSearch doSearch() {
		// Results of an earlier search are dropped first, so a failed search returns none.
		results = new SearchResult[] {};
		count = 0;
		itemsOnPage = 0;
		try {
			// Google pages hold 10 results, so page 3 maps to start=20.
			URL url = new URL("http://www.google.cz/search?hl=cs&btnG=Hledat&lr=lang_cs&q=" + URLEncoder.encode(keywords, "UTF-8") + "&start=" + ((pageNumber - 1) * 10));
			String content = new PageDownloader(url).doDownload().getContent();

			// Rgulerni vyrazy pro analyzu stranky
			String resultPattern = "<!--m-->.*?<a href=\"([^\"]+)\"[^>]*>(.*?)</a>";
			// Only matches the Czech result header; on other layouts count stays 0.
			String resultPatternCount = "<font size=-1>V\u00fdsledky <b>([^<]+)</b> - <b>([^<]+)</b> z asi <b>([^<]+)</b>";

			// Analyza poctu
			Pattern pattern_count = Pattern.compile(resultPatternCount);
			Matcher matcher_count = pattern_count.matcher(content);
			if (matcher_count.find()) {
				count = Integer.parseInt(matcher_count.group(3).replace("&nbsp;", ""));
				// Range bounds are inclusive, so "11 - 20" gives 10 items; &nbsp; thousands
				// separators are removed before parsing.
				itemsOnPage = (Integer.parseInt(matcher_count.group(2).replace("&nbsp;", "")) - Integer.parseInt(matcher_count.group(1).replace(
						"&nbsp;", ""))) + 1;
			}

			// Analyza vysledku stranky
			ArrayList<SearchResult> q = new ArrayList<SearchResult>();
			Pattern pattern = Pattern.compile(resultPattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
			Matcher matcher = pattern.matcher(content);

			while (matcher.find()) {
				// Tags inside the link text are stripped to leave a plain title; a relative href
				// is resolved against the search page.
				q.add(new SearchResult(matcher.group(2).replaceAll("<[^>]+>", ""), new URL(url, matcher.group(1))));
			}

			results = q.toArray(new SearchResult[] {});
			// Overwrites the header-derived count with the number of links actually matched.
			itemsOnPage = results.length;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	public static void main(String[] args) {
		GoogleSearch t = new GoogleSearch("postavil mytne brany site:www.novinky.cz");
		t.doSearch();
		for (SearchResult sr : t.getResults()) {
			System.out.println(sr.getTitle());
			System.out.println(sr.getUrl());
		}
	}
}
