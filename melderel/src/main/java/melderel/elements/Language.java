package melderel.elements;

/**
 * Obsah elementu language korpusu.
 */
public class Language {
	private String text;

	public Language(String text) {
		this.text = text;
	}
}
