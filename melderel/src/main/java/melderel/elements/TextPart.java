package melderel.elements;

/**
 * Spolecny predek elementu, jejichz text se sklada z useku textovych uzlu a potomku.
 */
public abstract class TextPart {
	private String text = "";

	/**
	 * Pripoji usek textu oddeleny jednou mezerou, prazdne useky preskoci.
	 */
	public void concatText(String part) {
		if (part == null || part.length() == 0)
			return;
		text = text.length() == 0 ? part : text + " " + part;
	}

	public String getText() {
		return text;
	}
}
