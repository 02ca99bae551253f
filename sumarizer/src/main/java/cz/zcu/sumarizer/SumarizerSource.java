/*
 * Holds one document's source, date, title and text, with text indexed as
 * text[paragraph][sentence]; that is the shape SumarizerData writes as p and s elements and reads
 * back. The constructor and setters store the array reference as given, and each setter returns
 * this for chaining.
 */
package cz.zcu.sumarizer;

import java.util.Date;

public class SumarizerSource {
	private String source;
	private Date date;
	private String title;
	private String[][] text;
	
	public SumarizerSource(String source, Date date, String title,String[][] text) {
		this.source = source;
		this.date = date;
		this.title = title;
		this.text = text;
	}
	
	public Date getDate() {
		return date;
	}
	public SumarizerSource setDate(Date date) {
		this.date = date;
		return this;
	}
	public String getSource() {
		return source;
	}
	public SumarizerSource setSource(String source) {
		this.source = source;
		return this;
	}
	
	public String[][] getText() {
		return text;
	}
	
	public SumarizerSource setText(String[][] text) {
		this.text = text;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public SumarizerSource setTitle(String title) {
		this.title = title;
		return this;
	}
}
