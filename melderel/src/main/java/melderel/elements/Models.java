package melderel.elements;

import java.util.ArrayList;

public class Models {
	private ArrayList<Model> models = new ArrayList<Model>();

	public void addModel(Model model) {
		models.add(model);
	}

	public ArrayList<Model> getModels() {
		return models;
	}

	Models getClone() {
		Models clone = new Models();
		for (Model model : models)
			clone.addModel(model.getClone());
		return clone;
	}
}
