package melderel.elements;

/**
 * Obsah elementu name korpusu.
 */
public class Name {
	private String text;

	public Name(String text) {
		this.text = text;
	}
}
