package melderel.elements;

/**
 * Slovo vety: puvodni tvar, lemma (word2), priznak vyznamovosti a vaha.
 */
public class Word {
	private String word;
	/**
	 * lemma, do lemmatizace shodne s puvodnim tvarem
	 */
	private String word2;
	private boolean sense;
	private double weight;

	public Word(String word) {
		this.word = word;
		this.word2 = word;
		this.sense = true;
		this.weight = 1.0;
	}

	public String getWord() {
		return word;
	}

	public String getWord2() {
		return word2;
	}

	public void setWord2(String word2) {
		this.word2 = word2;
	}

	public boolean isSense() {
		return sense;
	}

	public void setSense(boolean sense) {
		this.sense = sense;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}
}
