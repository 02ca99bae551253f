package cz.zcu.sumarizer.pageparser;

/**
 * Definice vlastností stránky.
 * 
 */
public interface PageDefinition {

	/**
	 * Název stránky.
	 * 
	 * @return Text reprezentace XPathQuery dotazu obsahující uzly nadpisu 
	 *              nebo nadpis stránky.
	 */
	public String getTitle();
	
	/**
	 * Obsah stránky.
	 * 
	 * @return Text reprezentace XPathQuery dotazu obsahující uzly s HTML 
	 *              kódem nebo textem obsahujícím obsah stránky.
	 */
	public String getContent();
}
