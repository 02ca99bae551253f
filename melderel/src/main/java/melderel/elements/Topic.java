package melderel.elements;

/**
 * Obsah elementu topic korpusu.
 */
public class Topic {
	private String text;

	public Topic(String text) {
		this.text = text;
	}
}
