package melderel.elements;

import java.util.ArrayList;

/**
 * Veta: identifikatory, text a slova, na ktera ji rozdeli Controller.
 */
public class S extends TextPart {
	private String sid;
	private String docid;
	private ArrayList<Sbar> sbars = new ArrayList<Sbar>();
	private ArrayList<Ac> acs = new ArrayList<Ac>();
	private ArrayList<Suba> subas = new ArrayList<Suba>();
	private ArrayList<Rem> rems = new ArrayList<Rem>();
	private ArrayList<Word> words = new ArrayList<Word>();

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void addSbar(Sbar sbar) {
		sbars.add(sbar);
	}

	public void addAc(Ac ac) {
		acs.add(ac);
	}

	public void addSuba(Suba suba) {
		subas.add(suba);
	}

	public void addRem(Rem rem) {
		rems.add(rem);
	}

	public ArrayList<Word> getWords() {
		return words;
	}

	public void setWords(ArrayList<Word> words) {
		this.words = words;
	}

	/**
	 * @return pocet slov vety
	 */
	public int getSumOfWords() {
		return words.size();
	}

	/**
	 * Kopie vety s vlastnim seznamem slov, aby zmeny slov kopie nemenily puvodni vetu.
	 */
	S getClone() {
		S s = new S();
		s.concatText(getText());
		s.sid = sid;
		s.docid = docid;
		s.sbars = sbars;
		s.acs = acs;
		s.subas = subas;
		s.rems = rems;
		for (Word word : words) {
			Word w = new Word(word.getWord());
			w.setWord2(word.getWord2());
			w.setSense(word.isSense());
			w.setWeight(word.getWeight());
			s.words.add(w);
		}
		return s;
	}
}
