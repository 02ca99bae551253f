package cz.zcu.sumarizer.pageparser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.ini4j.Ini;
import org.ini4j.InvalidIniFormatException;

/**
 * Třída načítající definice, podle jejíchž pravidel je provedeno parsování vstupní stránky a 
 * získání všech možných metadat. 
 *  
 * 
 */
public class PageParserDefinition {

	private Ini ini;
	
	/**
	 * The shared instance is created lazily without synchronisation and still has to be loaded by
	 * the caller.
	 */
	private static PageParserDefinition instance = null;
	
	/**
	 * Načíst zadané parametry.
	 * 
	 * @param filename Relativní cesta k INI souboru obsahující definice.
	 * 
	 * @return Sám objekt.
	 */
	public PageParserDefinition load(String filename) {
		// A new Ini is created before loading, so even after a failed load isLoaded returns true
		// and the definitions are empty.
		this.ini = new Ini();
		
		try (FileInputStream in = new FileInputStream(filename)) {
			this.ini.load(in);
		} catch (InvalidIniFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return this;
	}
	
	/**
	 * Získat jedinou instanci definic.
	 * 
	 * @return Instance.
	 */
	public static PageParserDefinition getInstance() {
		if (instance == null) {
			instance = new PageParserDefinition();
		}
		return instance;
	}
	
	/**
	 * Zda-li již bylo provedeno načítání definic ze souboru.
	 * 
	 * @return Ano/Ne-li.
	 */
	public boolean isLoaded() {
		
		if (ini != null) {
			return true;
		}

		return false;
	}
	
	/**
	 * Získat z definic definici požadovaného hostname.
	 * 
	 * @param hostname Příslušné hostname k nejhezčí definici.
	 * @return Korespondující PageDefitnition k požadovanému hostname.
	 */
	public PageDefinition get(String hostname) {
		// An unknown hostname makes this fail with NullPointerException; callers check
		// hasHostname first.
		return this.ini.get(hostname).to(PageDefinition.class);
	}
	
	/**
	 * Zda-li existuje definice pro dané hostname.
	 * 
	 * @param hostname
	 * @return Ano/Ne-li.
	 */
	public boolean hasHostname(String hostname) {
		// Section names are matched exactly as written in the INI file, and "*" is looked up as an
		// ordinary name.
		return this.ini.containsKey(hostname);
	}
}
