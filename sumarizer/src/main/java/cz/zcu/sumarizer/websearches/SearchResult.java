package cz.zcu.sumarizer.websearches;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 * Takova obycejna trida pro uchovani vysledku ve spravnem tvaru. Jen je vidno
 * ze se o trideLite jedna ;) Protoze to jsou jen prosta uklada vysledky
 * vyhledavani.
 * </p>
 */
public class SearchResult {
	/**
	 * Title and description default to "" and url to null, so constructors that omit them leave
	 * those values.
	 */
	private String title = "";
	private URL url = null;
	private String description = "";

	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 */
	public SearchResult() {
	}

	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 * 
	 * @param title
	 * @param url
	 * @param description
	 */
	public SearchResult(String title, URL url, String description) {
		this.title = title;
		this.url = url;
		this.description = description;
	}

	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 * 
	 * @param title
	 * @param url
	 */
	public SearchResult(String title, URL url) {
		// Description keeps its "" default here.
		this.title = title;
		this.url = url;
	}

	/**
	 * <p>
	 * Konstruktor tridy
	 * </p>
	 * 
	 * @param url
	 */
	public SearchResult(URL url) {
		// Title and description stay "", so only the URL is meaningful.
		this.url = url;
	}

	/**
	 * <p>
	 * Metoda ktera vraci title vysleku
	 * </p>
	 * 
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * <p>
	 * Metoda nastavuje title vysledku
	 * </p>
	 * 
	 * @param title
	 * @return SearchResult
	 */
	public SearchResult setTitle(String title) {
		// Setters return this so calls can be chained.
		this.title = title;
		return this;
	}

	/**
	 * <p>
	 * Metoda vraci URL objekt s odkazem na styranku vysledku
	 * </p>
	 * 
	 * @return URL
	 */
	public URL getUrl() {
		return url;
	}

	/**
	 * <p>
	 * Metoda nastaven objekt URL s odkazem na webovou stranku
	 * </p>
	 * 
	 * @param url
	 * @return SearchResult
	 */
	public SearchResult setUrl(URL url) {
		this.url = url;
		return this;
	}

	/**
	 * <p>
	 * Metoda nastaven objekt URL s odkazem na webovou stranku
	 * </p>
	 * 
	 * @param url
	 * @return SearchResult
	 * @throws MalformedURLException
	 */
	public SearchResult setUrl(String url) throws MalformedURLException {
		// Throws MalformedURLException before any field changes, so a bad string leaves the old
		// URL in place.
		return setUrl(new URL(url));
	}

	/**
	 * <p>
	 * Metoda vraci popis neco co bylo nalezeno
	 * </p>
	 * 
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <p>
	 * Metoda nastavuje popis nalezene stranky
	 * </p>
	 * 
	 * @param description
	 * @return SearchResult
	 */
	public SearchResult setDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * <p>
	 * Metoda vraci navu vysledku
	 * </p>
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// A null url prints as "null" through string concatenation.
		return "[title: " + title + "; url: " + url + "; description: " + description + "]";
	}
}
