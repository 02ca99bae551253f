package melderel.elements;

import java.util.ArrayList;

/**
 * Referencni souhrn: extrakt (vety s) nebo abstrakt (text).
 */
public class Model extends TextPart {
	private String type = "";
	private String relqid = "";
	private String author = "";
	private int length;
	private String lunit = "";
	private String extunit = "";
	private ArrayList<S> ss = new ArrayList<S>();
	private ArrayList<Word> words = new ArrayList<Word>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setRelqid(String relqid) {
		this.relqid = relqid;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @param length hodnota atributu length, "" pokud chybi (delka je pak 0)
	 */
	public void setLength(String length) {
		this.length = length.trim().matches("\\d+") ? Integer.parseInt(length.trim()) : 0;
	}

	public int getLength() {
		return length;
	}

	public void setLunit(String lunit) {
		this.lunit = lunit;
	}

	public void setExtunit(String extunit) {
		this.extunit = extunit;
	}

	public void addS(S s) {
		ss.add(s);
	}

	/**
	 * Vety odstavce patri mezi vety modelu.
	 */
	public void addP(P p) {
		ss.addAll(p.getSs());
	}

	public ArrayList<S> getSs() {
		return ss;
	}

	public ArrayList<Word> getWords() {
		return words;
	}

	public void setWords(ArrayList<Word> words) {
		this.words = words;
	}

	Model getClone() {
		Model model = new Model();
		model.concatText(getText());
		model.type = type;
		model.relqid = relqid;
		model.author = author;
		model.length = length;
		model.lunit = lunit;
		model.extunit = extunit;
		for (S s : ss)
			model.ss.add(s.getClone());
		return model;
	}
}
