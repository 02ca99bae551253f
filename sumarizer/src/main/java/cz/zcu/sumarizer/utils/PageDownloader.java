package cz.zcu.sumarizer.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Trida pro stahovani obsahu zadane stranky.
 * 
 *
 */
public class PageDownloader {
	/** Obsah stranky. **/
	private String content;
	/** Adresa stranky. **/
	private URL url;
	/** Znakova sada stranky. **/
	private String charset;
	/** Defaultni velikost bufferu pro ctení dat. **/
	public static int INPUT_BUFFER = 8196;
	/** Defaultni znakova sada. Pouzita v pripade, ze to nedokazeme zjistit ze stranky. **/
	public static String DEFAULT_CHARSET = "WINDOWS-1250";
	
	/**
	 * Konstruktor
	 */
	public PageDownloader() {
		
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param url	adresa stranky
	 */
	public PageDownloader(URL url) {
		this.url = url;
	}
	
	/**
	 * Provede download zadane stranky.
	 * 
	 * @return PageDownloader
	 */
    public PageDownloader doDownload() {
        // Any failure is only printed; the content then keeps its previous value, which is null
        // after setUrl or on a new instance.
        try {
            HttpURLConnection http = (HttpURLConnection)(url.openConnection());
            http.setDoInput(true);
            // Setting doOutput on a GET request is allowed by HttpURLConnection as long as nothing
            // is written to the output stream.
            http.setDoOutput(true);
            http.setUseCaches(false);
            http.setRequestMethod("GET");
            http.setRequestProperty( "User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; cs; rv:1.8.1.7) Gecko/20070914 Firefox/2.0.0.7" );
            http.setRequestProperty( "Accept", "text/xml,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5" );
            http.setRequestProperty( "Accept-Language", "cs,en-us;q=0.7,en;q=0.3" );
            http.setRequestProperty( "Accept-Charset", "windows-1250,utf-8;q=0.7,*;q=0.7" );
            http.setRequestProperty( "Cache-Control", "max-age=0" );
            
            http.connect();
	        // The default charset is reset on every call, so a charset from an earlier download is
	        // not carried over.
	        charset = DEFAULT_CHARSET;
	        // getContentType can return null when the server sends no Content-Type header; the
	        // exception then falls into the catch below.
	        String ct = http.getContentType().toLowerCase();
	        if (ct.contains("charset=")) {
            	// Takes everything after "charset=", for example "text/html; charset=utf-8" gives
            	// "UTF-8"; any parameter after it stays in the name.
            	charset = ct.substring(ct.indexOf("charset=") + 8).toUpperCase();
	        }
            
	        // An unknown charset name makes the reader constructor throw, and the content is then
	        // not set. The reader is closed after reading, which releases the connection.
	        try (BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream(), charset))) {
	            StringBuilder content = new StringBuilder(INPUT_BUFFER);
	            char[] inputBuffer = new char[INPUT_BUFFER];
	            int inputBufferLength;

	            while((inputBufferLength = in.read(inputBuffer, 0, INPUT_BUFFER)) != -1) {
	                content.append(inputBuffer, 0, inputBufferLength);
	            }
	            this.content = content.toString();
	        }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    /**
     * Vraci obsah stranky.
     * 
     * @return String
     */
    public String getContent() {
    	return this.content;
    }
    
    public URL getUrl() {
    	return url;
    }
    
    public PageDownloader setUrl(URL url) {
    	this.url = url;
    	// Content is cleared so getContent never returns a page for a different address.
    	this.content = null;
    	return this;
    }
}
