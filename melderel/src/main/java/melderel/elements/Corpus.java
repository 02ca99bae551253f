package melderel.elements;

import java.util.ArrayList;

/**
 * Korpus: jmeno, jazyk a clustery.
 */
public class Corpus {
	private Name name;
	private Language language;
	private ArrayList<Cluster> clusters = new ArrayList<Cluster>();

	public void setName(Name name) {
		this.name = name;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public void addCluster(Cluster cluster) {
		clusters.add(cluster);
	}

	/**
	 * Returns the internal list, so callers that add or remove clusters change this corpus.
	 */
	public ArrayList<Cluster> getClusters() {
		return clusters;
	}
}
