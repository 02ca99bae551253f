package melderel.elements;

/**
 * Dokument clusteru.
 */
public class Document {
	private String docid;
	private Title title;
	private Models models = new Models();
	private Peers peers = new Peers();
	private Text text = new Text();

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public void setModels(Models models) {
		this.models = models;
	}

	public void setPeers(Peers peers) {
		this.peers = peers;
	}

	public Text getText() {
		return text;
	}

	public void setText(Text text) {
		this.text = text;
	}

	Document getClone() {
		Document document = new Document();
		document.docid = docid;
		// Title and peers are shared with the original; models and each paragraph are copied.
		document.title = title;
		document.models = models.getClone();
		document.peers = peers;
		for (P p : text.getPs())
			document.text.addParagraph(p.getClone());
		return document;
	}
}
