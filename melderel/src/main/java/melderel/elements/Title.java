package melderel.elements;

/**
 * Obsah elementu title korpusu.
 */
public class Title {
	private String text;

	public Title(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
