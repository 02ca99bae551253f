package cz.zcu.sumarizer.jobs;

/**
 * Rozhraní pro prováděné úlohy. Po spuštění můžete z objektu získat časovou
 * značku provádění úlohy.
 * 
 */
public interface Job {
	/**
	 * Spustit práci. Pro jednotlivé objekty implementované touto programovou
	 * funkci typicky exituje nějaká metoda set* k nastavení vstupních
	 * parametrů.
	 * 
	 * @throws Exception
	 *             Při chybě v úloze je vyhozena vyjímka, která zastavuje další
	 *             zpracování. Upozorňuje, co nastalo.
	 * 
	 * @return Vrací objekt vykonané úlohy, pomocí něj lze zjisti dobu běhu nebo
	 *         případné výstupní parametry.
	 */
	public Job run() throws Exception;

	/**
	 * Získat spotřebovaný čas v milisekundách pro vykonání úlohy.
	 * 
	 * @return Milisekundy.
	 */
	public long getRunTimeInMilis();
}
