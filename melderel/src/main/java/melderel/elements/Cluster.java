package melderel.elements;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cluster dokumentu s dotazy, modely a peery.
 */
public class Cluster {
	private String cid;
	private Title title;
	private Topics topics = new Topics();
	private Queries queries = new Queries();
	private Models models = new Models();
	private Peers peers = new Peers();
	private Documents documents = new Documents();

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public void setTopics(Topics topics) {
		this.topics = topics;
	}

	public Queries getQueries() {
		return queries;
	}

	public void setQueries(Queries queries) {
		this.queries = queries;
	}

	public Models getModels() {
		return models;
	}

	public void setModels(Models models) {
		this.models = models;
	}

	public void setPeers(Peers peers) {
		this.peers = peers;
	}

	public void addPeer(Peer peer) {
		peers.addPeer(peer);
	}

	public Documents getDocuments() {
		return documents;
	}

	public void setDocuments(Documents documents) {
		this.documents = documents;
	}

	/**
	 * @return vsechny vety vsech dokumentu v poradi dokumentu, odstavcu a vet
	 */
	public ArrayList<S> getSs() {
		// Returns a new list on each call; empty documents or paragraphs add nothing.
		ArrayList<S> ss = new ArrayList<S>();
		for (Document document : documents.getDocuments()) {
			for (P p : document.getText().getPs()) {
				ss.addAll(p.getSs());
			}
		}
		return ss;
	}

	/**
	 * @return kazde ruzne getWord2() vyznamoveho slova vet clusteru s indexem radku matice
	 *         0..m-1 v poradi prvniho vyskytu
	 */
	public HashMap<String, Integer> getSenseWord() {
		HashMap<String, Integer> senseWords = new HashMap<String, Integer>();
		for (S s : getSs()) {
			for (Word word : s.getWords()) {
				// The containsKey check keeps the first index when a word repeats.
				if (word.isSense() && !senseWords.containsKey(word.getWord2())) {
					// The size before insertion is the next free index, so for sense words a, b, a
					// you get a=0, b=1.
					senseWords.put(word.getWord2(), senseWords.size());
				}
			}
		}
		return senseWords;
	}

	/**
	 * Hluboka kopie: nove dokumenty, vety a modely, takze zmeny slov kopie nemeni tento cluster.
	 */
	public Cluster getClone() {
		Cluster cluster = new Cluster();
		cluster.cid = cid;
		// Title, topics, queries and peers are shared with the original; only models and documents
		// are copied.
		cluster.title = title;
		cluster.topics = topics;
		cluster.queries = queries;
		cluster.models = models.getClone();
		cluster.peers = peers;
		for (Document document : documents.getDocuments())
			cluster.documents.addDocument(document.getClone());
		return cluster;
	}
}
