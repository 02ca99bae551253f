package melderel.elements;

import java.util.ArrayList;

/**
 * Odstavec dokumentu.
 */
public class P extends TextPart {
	private String pid;
	private String docid;
	private ArrayList<S> ss = new ArrayList<S>();
	private ArrayList<Ac> acs = new ArrayList<Ac>();
	private ArrayList<Suba> subas = new ArrayList<Suba>();

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void addS(S s) {
		ss.add(s);
	}

	public void addAc(Ac ac) {
		acs.add(ac);
	}

	public void addSuba(Suba suba) {
		subas.add(suba);
	}

	public ArrayList<S> getSs() {
		return ss;
	}

	P getClone() {
		P p = new P();
		p.concatText(getText());
		p.pid = pid;
		p.docid = docid;
		p.acs = acs;
		p.subas = subas;
		for (S s : ss)
			p.ss.add(s.getClone());
		return p;
	}
}
