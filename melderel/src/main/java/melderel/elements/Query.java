package melderel.elements;

/**
 * Dotaz clusteru s identifikatorem qid a typem qtype.
 */
public class Query {
	private String qId;
	private String qType;
	private String query;

	public Query(String qId, String qType, String query) {
		this.qId = qId;
		this.qType = qType;
		// element bez textu dava null, dotaz je pak prazdny
		this.query = query == null ? "" : query;
	}

	public String getQId() {
		return qId;
	}

	public String getQuery() {
		return query;
	}
}
