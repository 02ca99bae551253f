package melderel.elements;

import java.util.ArrayList;

/**
 * Souhrn vytvoreny systemem (extrakt z vet clusteru).
 */
public class Peer {
	private String type;
	private String system;
	private int length;
	private String lunit;
	private String extunit;
	private String relqid;
	private ArrayList<S> ss = new ArrayList<S>();
	private String comment = "";

	public Peer() {
	}

	public Peer(String type, String system, int length, String lunit, String extunit, String relqid) {
		this.type = type;
		this.system = system;
		this.length = length;
		this.lunit = lunit;
		this.extunit = extunit;
		this.relqid = relqid;
	}

	public String getType() {
		return type;
	}

	public String getSystem() {
		return system;
	}

	public int getLength() {
		return length;
	}

	public String getLunit() {
		return lunit;
	}

	public String getExtunit() {
		return extunit;
	}

	public String getRelqid() {
		return relqid;
	}

	public void addS(S s) {
		ss.add(s);
	}

	public ArrayList<S> getSs() {
		return ss;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
