package melderel.utils;

import melderel.elements.S;

/**
 * Vygenerovany extrakt s parametry a jeho hodnocenim.
 */
public class Result {
	private S[] extractS = new S[0];
	private String type;
	private String extractorType;
	private int length;
	private String lunit;
	private String extunit;
	private String qid;
	private double precision;
	private double recall;
	private double fMeasure;
	private double rouge1;
	private double rouge2;

	public S[] getExtractS() {
		return extractS;
	}

	public void setExtractS(S[] extractS) {
		this.extractS = extractS;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtractorType() {
		return extractorType;
	}

	public void setExtractorType(String extractorType) {
		this.extractorType = extractorType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getLunit() {
		return lunit;
	}

	public void setLunit(String lunit) {
		this.lunit = lunit;
	}

	public String getExtunit() {
		return extunit;
	}

	public void setExtunit(String extunit) {
		this.extunit = extunit;
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public double getPrecision() {
		return precision;
	}

	public void setPrecision(double precision) {
		this.precision = precision;
	}

	public double getRecall() {
		return recall;
	}

	public void setRecall(double recall) {
		this.recall = recall;
	}

	public double getFMeasure() {
		return fMeasure;
	}

	public void setFMeasure(double fMeasure) {
		this.fMeasure = fMeasure;
	}

	public double getRouge1() {
		return rouge1;
	}

	public void setRouge1(double rouge1) {
		this.rouge1 = rouge1;
	}

	public double getRouge2() {
		return rouge2;
	}

	public void setRouge2(double rouge2) {
		this.rouge2 = rouge2;
	}
}
