package melderel.elements;

import java.util.ArrayList;

public class Documents {
	private ArrayList<Document> documents = new ArrayList<Document>();

	public void addDocument(Document document) {
		documents.add(document);
	}

	public ArrayList<Document> getDocuments() {
		return documents;
	}
}
