package melderel.elements;

import java.util.ArrayList;

public class Queries {
	private ArrayList<Query> queries = new ArrayList<Query>();

	public void addQuery(Query query) {
		queries.add(query);
	}

	public ArrayList<Query> getQueries() {
		return queries;
	}
}
