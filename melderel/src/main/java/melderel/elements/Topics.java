package melderel.elements;

import java.util.ArrayList;

public class Topics {
	private ArrayList<Topic> topics = new ArrayList<Topic>();

	public void addTopic(Topic topic) {
		topics.add(topic);
	}
}
