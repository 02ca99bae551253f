package melderel.elements;

import java.util.ArrayList;

/**
 * Text dokumentu, seznam odstavcu.
 */
public class Text {
	private ArrayList<P> ps = new ArrayList<P>();

	public void addParagraph(P p) {
		ps.add(p);
	}

	public ArrayList<P> getPs() {
		return ps;
	}
}
