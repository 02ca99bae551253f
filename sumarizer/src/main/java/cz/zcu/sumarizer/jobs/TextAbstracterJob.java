package cz.zcu.sumarizer.jobs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Formatter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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
 * Abstracter, který z vět vybraných v uzlech peerů složí souvislý text abstraktu.
 * Text každé vybrané věty je dohledán v dokumentech shluku podle atributů docid a sid
 * a věty jsou spojeny mezerou v pořadí, v jakém jsou v peerech uvedeny.
 * 
 * V konstruktoru se zadává relativní cesta k souboru s definovaným shlukem. Při run se nejprve načte
 * soubor shluku a vytvoří nový uzel "peer", který obsahuje složený text. Vytvořený uzel je uložen
 * do stejného souboru. Pokud nebyla nalezena žádná věta, soubor se nemění.
 * 
 * Metoda run při chybě vyhodí vyjímku.
 * 
 * @see Jobs
 */
public class TextAbstracterJob implements Job {

	/**
	 * Jméno souboru shluku v němž budou vytvořeny sumarizace a je nutné 
	 * uložit výsledek operaci run().
	 */
	private String filename;
	
	/**
	 * Zastoupení možných vět v elementech peera.
	 */
	private final String XPATH_EXTRACTOR_PARTS = "/corpus/cluster/peers/peer/s";
	
	/**
	 * Zastoupení textu nacházející se v uzlech dokumentů.
	 */
	private final String XPATH_EXTRACTOR_TEXT = "/corpus/cluster/documents/document[@docid='%1$s']/text/p/s[@sid='%2$s']";
	
	/**
	 * Zastoupení uzlu peerů, do kterého je vkládán nově vytvořený uzel sumarizace textu.
	 */
	private final String XPATH_PEERS_NODE = "/corpus/cluster/peers";
	
	/**
	 * Spotřebovaný čas k vykonání práce.
	 */
	private long runTimeInMilis;
	
	/**
	 * Konstruktor, který požaduje relativní cestu k souboru shluku.
	 * 
	 * @param filename String s Relativní cestou k souboru shluku.
	 */
	public TextAbstracterJob(String filename) {
		this.filename = filename;
		this.runTimeInMilis = 0;
	}
	
	/**
	 * Získat spotřebovaný čas v milisekundách pro vykonání úlohy.
	 * 
	 * @return Milisekundy.
	 */
	public long getRunTimeInMilis() {
		return this.runTimeInMilis;
	}
	
	/**
	 * Metoda sumarizující text na úrovni vět.
	 * 
	 * @see For more informations about result and exceptions see: Job.run()
	 */
	public Job run() throws Exception {
		long start = System.currentTimeMillis();
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setValidating(false);
		// External entities are switched off, so a cluster file cannot pull other files or network
		// resources into the parsed text.
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = dbf.newDocumentBuilder();

		// The path is turned into a file URL so relative paths resolve against the working
		// directory and the DTD reference can be found next to it.
		Document doc = builder.parse(new InputSource(new File(this.filename).toURL().toString()));
		
		// -----------------------------------
		// Zpracovavani
		// -----------------------------------
		// nemusime se zabyvat maxlen
		
		// slozeny string vstupujici do sumarizace
		StringBuilder outputText = new StringBuilder();

		// priprava na xpath pridavani textu
		XPathFactory xpf = XPathFactory.newInstance("http://java.sun.com/jaxp/xpath/dom");
        XPath xpath = xpf.newXPath();
		
		// Vety vybrane v peerech
		NodeList nodes = (NodeList) xpath.evaluate(this.XPATH_EXTRACTOR_PARTS, doc, XPathConstants.NODESET);
		
		// Sentences are taken in document order of the peer elements, so text from several peers
		// is joined into one abstract.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			
			Formatter f = new Formatter();
			// A peer sentence without a docid or sid attribute throws NullPointerException and
			// stops the whole job.
			String expr = f.format(XPATH_EXTRACTOR_TEXT,
					node.getAttributes().getNamedItem("docid").getNodeValue(),
					node.getAttributes().getNamedItem("sid").getNodeValue()).toString();

			// pridam mezeru pred kazdou dalsi vetu
			if (i != 0) {
				outputText.append(' ');
			}
			
			// A sentence that is not found evaluates to an empty string, so it adds only a space
			// to the output.
			outputText.append(xpath.evaluate(expr, doc));			
		}

		// Ukoncujeme nebudujeme
		if (outputText.toString().trim().length() == 0) {
			// Nothing was found (the text holds at most the spaces between sentences), so the file
			// is left untouched and the run time stays at its previous value.
			return this;
		}

		Element peers = (Element) xpath.evaluate(this.XPATH_PEERS_NODE, doc, XPathConstants.NODE);

		// Vytvor uzel sumarizace
		Element peer = doc.createElement("peer");
		peer.setAttribute("system", "TextAbstract");
		peer.setAttribute("type", "abstract");
		// The attributes are fixed constants, not computed from the produced text.
		peer.setAttribute("length", "1000");
		peer.setAttribute("lunit", "p");
		peer.setAttribute("relqid", "1");
		peer.appendChild(doc.createTextNode(outputText.toString()));

		peers.appendChild(peer);
		
		// Uloz novy
		TransformerFactory tFactory = TransformerFactory.newInstance();
		// The indent amount is a transformer-specific attribute; a TransformerFactory that does
		// not know it throws IllegalArgumentException.
		tFactory.setAttribute("indent-number", 2);
		Transformer transformer = tFactory.newTransformer();

		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The DOCTYPE is written again because transformation drops the one read from the input.
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "sumxml.dtd");

		DOMSource source = new DOMSource(doc);
		// The same file that was read is overwritten, in UTF-8, with the new peer appended; the
		// writer is closed, which also flushes it.
		try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(this.filename)), "UTF-8")) {
			transformer.transform(source, new StreamResult(writer));
		}
		
		this.runTimeInMilis = System.currentTimeMillis() - start;
		return this;
	}
}
