package melderel.utils;

import melderel.Settings;
import melderel.controller.ResultComparator;

/**
 * Vysledky testu pro kazdou kombinaci lsi, cos a sen s extremy statistik.
 */
public class TestReport {
	private double[][][][] results;
	private ResultComparator resultComparator;
	private Settings settings;

	public TestReport(double[][][][] results, ResultComparator resultComparator, Settings settings) {
		this.results = results;
		this.resultComparator = resultComparator;
		this.settings = settings;
	}

	public double[][][][] getResults() {
		return results;
	}

	public Settings getSettings() {
		return settings;
	}

	public double getMaxPrecision() {
		return resultComparator.getMaxPrecision();
	}

	public double getMaxRecall() {
		return resultComparator.getMaxRecall();
	}

	public double getMaxFMeasure() {
		return resultComparator.getMaxFMeasure();
	}

	public double getMaxRouge1() {
		return resultComparator.getMaxRouge1();
	}

	public double getMaxRouge2() {
		return resultComparator.getMaxRouge2();
	}

	public double getMinPrecision() {
		return resultComparator.getMinPrecision();
	}

	public double getMinRecall() {
		return resultComparator.getMinRecall();
	}

	public double getMinFMeasure() {
		return resultComparator.getMinFMeasure();
	}

	public double getMinRouge1() {
		return resultComparator.getMinRouge1();
	}

	public double getMinRouge2() {
		return resultComparator.getMinRouge2();
	}
}
