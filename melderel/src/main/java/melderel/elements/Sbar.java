package melderel.elements;

import java.util.ArrayList;

/**
 * Element sbar s vnorenymi elementy sbar a ac.
 */
public class Sbar extends TextPart {
	private String sbid;
	private ArrayList<Sbar> sbars = new ArrayList<Sbar>();
	private ArrayList<Ac> acs = new ArrayList<Ac>();

	public void setSbid(String sbid) {
		this.sbid = sbid;
	}

	public void addSbar(Sbar sbar) {
		sbars.add(sbar);
	}

	public void addAc(Ac ac) {
		acs.add(ac);
	}
}
