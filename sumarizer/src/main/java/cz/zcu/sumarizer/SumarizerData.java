/*
 * Builds, writes and rereads an XML corpus whose corpus root holds a name, a language and one
 * cluster c1 with queries, models, peers and documents sections. Every instance starts as an empty
 * skeleton from CreateStructure, and load replaces that tree with a parsed file. CreateQuery and
 * addDocument append under the skeleton's queries and documents elements, so they need either the
 * skeleton or a loaded file of the same shape. getDocuments and getResultAbstractText read the
 * tree back. Failures are printed and swallowed rather than thrown, and mutators return this for
 * chaining.
 */
package cz.zcu.sumarizer;

import cz.zcu.sumarizer.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Trida pro ukladani dat do formatu pouzivaneho v projektu.
 */
public class SumarizerData {
	
	/**
	 * Target of the no-argument load and save. It stays null when the no-argument constructor is
	 * used, until load(String) sets it.
	 */
	private String filename;

	/**
	 * The whole corpus tree. It is null if building the skeleton failed.
	 */
	private Document xmlDoc;
	
	
	/**
	 * this() builds the skeleton first, so a named instance is usable before anything is loaded.
	 */
	public SumarizerData(String filename) {
		this();
		this.filename = filename;
		
	}
	
	public SumarizerData() {
		CreateStructure();
	}
	
	/**
	 * The qid is always "0" and qtype is always "general", so calling this twice adds two queries
	 * with the same id.
	 */
	public SumarizerData CreateQuery(String q) {
		Element el = xmlDoc.getDocumentElement();
		el = (Element)el.getElementsByTagName("cluster").item(0);
		el = (Element)el.getElementsByTagName("queries").item(0);
		Element query = xmlDoc.createElement("query");
		query.setAttribute("qid", "0");
		query.setAttribute("qtype", "general");
		query.appendChild(xmlDoc.createTextNode(q));
		el.appendChild(query);
		return this;
	}
	
	/**
	 * Example: with two documents already present and a title whose hash is h, the docid is
	 * "d1.3_h". For text {{a,b},{c}}, paragraph pid 0 holds sentences sid 1 and 2, and pid 1 holds
	 * sid 3. Paragraph ids start at zero per document, while sentence ids run across the whole
	 * document starting at one.
	 */
	public SumarizerData addDocument(String source, Date date, String title, String[][] text) {
		Element el = xmlDoc.getDocumentElement();
		el = (Element)el.getElementsByTagName("cluster").item(0);
		el = (Element)el.getElementsByTagName("documents").item(0);
		
		// The new document's 1-based position, taken from the number of document elements already
		// present.
		long newId = el.getElementsByTagName("document").getLength() + 1;
		String hashedTitle = StringUtils.createHash(title);
		Element document = xmlDoc.createElement("document");
		document.setAttribute("docid", "d1." + newId + "_" + hashedTitle);
		document.appendChild(xmlDoc.createElement("source")).appendChild(xmlDoc.createTextNode(source));
		// A missing date becomes the current day, so the date element is never empty.
		if (date == null) {
			date = new Date();
		}
		// The day-level format must match the parse in getDocuments; any time of day is lost.
		document.appendChild(xmlDoc.createElement("date")).appendChild(xmlDoc.createTextNode(new SimpleDateFormat("dd.MM.yyyy").format(date)));
		document.appendChild(xmlDoc.createElement("title")).appendChild(xmlDoc.createTextNode(title));
		Element textEl = xmlDoc.createElement("text");
		int counter = 1;
		for (int x = 0; x < text.length; x++) {
			Element p = xmlDoc.createElement("p");
			p.setAttribute("pid", Integer.toString(x));
			for (int y = 0; y < text[x].length; y++) {
				Element s = xmlDoc.createElement("s");
				s.setAttribute("sid", Integer.toString(counter));
				s.appendChild(xmlDoc.createTextNode(text[x][y]));
				p.appendChild(s);
				counter++;				
			}
			textEl.appendChild(p);
		}
		document.appendChild(textEl);
		el.appendChild(document);
		return this;
	}
	
	/**
	 * The plain text is split into paragraph and sentence arrays by StringUtils.textToSentences
	 * before being stored.
	 */
	public SumarizerData addDocument(String source, Date date, String title, String text) {
		return addDocument(source, date, title, StringUtils.textToSentences(text));
	}
	
	public SumarizerData addDocument(SumarizerSource s) {
		return addDocument(s.getSource(), s.getDate(), s.getTitle(), s.getText());
	}
	
	/**
	 * Reads the documents in document order back into the same paragraph and sentence shape that
	 * addDocument wrote. An element with no text node makes getFirstChild return null. The
	 * resulting exception, like a date not in dd.MM.yyyy, yields an empty array for the whole
	 * corpus rather than a partial one.
	 */
	public SumarizerSource[] getDocuments() {
		try {
			XPath xpath =  XPathFactory.newInstance("http://java.sun.com/jaxp/xpath/dom").newXPath();
			NodeList nodes = (NodeList) xpath.evaluate("/corpus/cluster/documents/document", xmlDoc,  XPathConstants.NODESET);
			SumarizerSource[] ret = new SumarizerSource[nodes.getLength()];
			for (int i = 0; i < nodes.getLength(); i++) {
				Element node = (Element)nodes.item(i);
				String source = node.getElementsByTagName("source").item(0).getFirstChild().getNodeValue();
				String date = node.getElementsByTagName("date").item(0).getFirstChild().getNodeValue();
				String title = node.getElementsByTagName("title").item(0).getFirstChild().getNodeValue();
				Element nodeText = (Element)node.getElementsByTagName("text").item(0);
				NodeList nodesP = nodeText.getElementsByTagName("p");
				String[][] text = new String[nodesP.getLength()][];
				for (int y = 0; y < nodesP.getLength(); y++) {
					NodeList nodesS = ((Element)nodesP.item(y)).getElementsByTagName("s");
					text[y] = new String[nodesS.getLength()];
					for (int z = 0; z < nodesS.getLength(); z++) {
						text[y][z] = nodesS.item(z).getFirstChild().getNodeValue();
					}
				}
				ret[i] = new SumarizerSource(source, new SimpleDateFormat("dd.MM.yyyy").parse(date), title, text);
			}						
			return ret;
		}
		catch (Exception e) {
			e.printStackTrace();
			return new SumarizerSource[0];
		}
		
	}
	
	/**
	 * CreateQuery and addDocument locate queries and documents by tag name inside this cluster, so
	 * those elements must exist here. If no builder can be made, xmlDoc stays null.
	 */
	private void CreateStructure() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setValidating(false); // Don't perform DTD validation
			DocumentBuilder builder = factory.newDocumentBuilder();			
			xmlDoc = builder.getDOMImplementation().createDocument(null, "corpus", null);
			Node node = xmlDoc.getDocumentElement();
			node.appendChild(xmlDoc.createElement("name")).appendChild(xmlDoc.createTextNode("Czech multi-document summarization corpus")); 
			node.appendChild(xmlDoc.createElement("language")).appendChild(xmlDoc.createTextNode("Czech"));
			Element cluster = xmlDoc.createElement("cluster");
			cluster.setAttribute("cid", "c1");
			cluster.appendChild(xmlDoc.createElement("title"));
			cluster.appendChild(xmlDoc.createElement("topics"));
			cluster.appendChild(xmlDoc.createElement("queries"));
			cluster.appendChild(xmlDoc.createElement("models"));
			cluster.appendChild(xmlDoc.createElement("peers"));
			cluster.appendChild(xmlDoc.createElement("documents"));			
			node.appendChild(cluster);
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * String evaluation gives the text of the first peer whose type is abstract, or an empty
	 * string if there is none. Null is returned only when evaluation throws.
	 */
	public String getResultAbstractText() {
		try {
			XPath xpath =  XPathFactory.newInstance("http://java.sun.com/jaxp/xpath/dom").newXPath();
			return xpath.evaluate("/corpus/cluster/peers/peer[@type='abstract']", xmlDoc);			
		}
		catch(Exception e) {
			
		}
		return null;
		
	}
	
	/**
	 * The filename is updated before parsing, so a later save() targets this file even if parsing
	 * fails. In that case the previous tree is kept.
	 */
	public SumarizerData load(String filename) {
		try {
			this.filename = filename;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false); 
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The file is handed to the parser as a URL system id.
			xmlDoc = builder.parse(new InputSource(new File(filename).toURL().toString()));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public SumarizerData load() {
		return load(filename);
	}
	
	/**
	 * Writes the tree as indented UTF-8 with a sumxml.dtd doctype, overwriting the file. Any error
	 * is printed and the method still returns this.
	 */
	public SumarizerData save(String filename) {
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			tFactory.setAttribute("indent-number", 2);
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "sumxml.dtd");
			DOMSource source = new DOMSource(xmlDoc);
			try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(filename)),"UTF-8")) {
				transformer.transform(source, new StreamResult(writer));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return this;
	}
	
	public SumarizerData save() {
		return save(filename);
	}
}
