package melderel.elements;

import java.util.ArrayList;

/**
 * Element ac s vnorenymi elementy sbar a ac.
 */
public class Ac extends TextPart {
	private String aid;
	private String acid;
	private ArrayList<Sbar> sbars = new ArrayList<Sbar>();
	/**
	 * Nested ac elements form a tree; both lists start empty, never null.
	 */
	private ArrayList<Ac> acs = new ArrayList<Ac>();

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAcid(String acid) {
		this.acid = acid;
	}

	public void addSbar(Sbar sbar) {
		sbars.add(sbar);
	}

	public void addAc(Ac ac) {
		acs.add(ac);
	}
}
