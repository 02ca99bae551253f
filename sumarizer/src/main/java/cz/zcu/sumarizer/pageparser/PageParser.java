package cz.zcu.sumarizer.pageparser;

import cz.zcu.sumarizer.Settings;
import cz.zcu.sumarizer.utils.PageDownloader;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.ccil.cowan.tagsoup.XMLWriter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Třída pro parsování jednotlivých stránek. 
 *  
 * 
 */
public class PageParser {

	private URL url = null;
	
	private String inputHtml = null;
	private String title = null;
	private String content = null;
	private URL[] imageUrl = new URL[0];
	private Date date = null;
	private URL[] relatedUrl = new URL[0];
	
	private PageParserDefinition parserDefinition;
	
	public PageParser(PageParserDefinition parserDefinition) {
		this.parserDefinition = parserDefinition;
	}
	
	/**
	 * Vytvoř a nastavení parseru.
	 * 
	 * @param parserDefinition Definice parseru.
	 * @param url URL stránky k parsování.
	 */
	public PageParser(PageParserDefinition parserDefinition, URL url) {
		this(parserDefinition);
		this.setUrl(url);
	}


	/**
	 * Zparsovat obsah stránky.
	 * 
	 * @param correctingTags Při příliš špinavém html kódu je doporučena oprava pro fungování
	 *          parseru. Hezká stránka sama neprovede zastavení.
	 * 
	 * @return PageParser sám.
	 */
	public PageParser parse(boolean correctingTags) {
		
		// zjistit, zda pro hostname existuje definice
		String hostname = url.getHost();
		
		// Ořezávat subdomény, dokud se nenajde definice, jinak se použije "*"
		while (!parserDefinition.hasHostname(hostname)) {
			// Without a "*" section either, nothing can be parsed: title and content stay null.
			if (hostname.equals("*")) {
				return this;
			}
			if (hostname.indexOf('.') > -1) {
				hostname = hostname.substring(hostname.indexOf('.') + 1);
			} else {
				hostname = "*";
			}
		}
		
		// The section must exist because the loop above stops only on a known hostname.
		PageDefinition pageDefinition = parserDefinition.get(hostname);
		try {
			// HTML already present is reused, so a repeated parse does not download it again;
			// setUrl clears it.
			if (inputHtml == null) {
				inputHtml = new PageDownloader(url).doDownload().getContent();
			}
			
			if (correctingTags) {
	            // TagSoup rewrites the HTML into well-formed XML; without this, the
	            // namespace-aware SAX parser below fails on broken markup.
	            XMLReader r = new Parser();

	            HTMLSchema theSchema = new HTMLSchema();
	            r.setProperty(Parser.schemaProperty, theSchema);
	            r.setFeature(Parser.namespacesFeature, false);

	            StringWriter sw = new StringWriter();
	            XMLWriter w = new XMLWriter(sw);
	            // An empty prefix for the XHTML namespace keeps element names unprefixed in the
	            // output.
	            w.setPrefix(theSchema.getURI(), "");
	            r.setContentHandler(w);

	            InputSource s = new InputSource(new StringReader(inputHtml));
	            r.parse(s);

	            inputHtml = sw.toString();				
			}
			
			Configuration config = new Configuration();
			StaticQueryContext sqc = new StaticQueryContext(config);
			DynamicQueryContext dqc = new DynamicQueryContext(config);
			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			XMLReader documentReader = spf.newSAXParser().getXMLReader();
			// External entities and the external DTD are not loaded, so the doctype of an XHTML
			// page does not cause a network fetch.
			documentReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			// One document is built and serves as the context for both the title and the content
			// query.
			dqc.setContextItem(config.buildDocument(new SAXSource(documentReader, new InputSource(new StringReader(inputHtml)))));
			
			// Only the first item of each query result is kept; an empty result gives null.
			this.title = (String) this.getXQueryItem(dqc, sqc, pageDefinition.getTitle());
			this.content = (String) this.getXQueryItem(dqc, sqc, pageDefinition.getContent());
			
		} catch (XPathException e) {
			// Errors are printed and swallowed, so the caller sees only null title or content,
			// never an exception.
			e.printStackTrace();
		} catch (SAXNotRecognizedException e) {
			e.printStackTrace();
		} catch (SAXNotSupportedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		
		return this;
	}

	/**
	 * Zparsovat obsah stránky.
	 * 
	 * @return PageParser sám.
	 */
	public PageParser parse() {
		return this.parse(false);
	}
	
	/**
	 * Vrátit URL stránky, nad kterou naparsována data.
	 * @see for more informations about return value @see: URL
	 * 
	 * @return URL.
	 */
	public URL getUrl() {
		return this.url;
	}

	/**
	 * Nastavit URL a vymazat dříve naparsovaná data.
	 * 
	 * @param url URL stránky k parsování.
	 */
	public PageParser setUrl(URL url) {
		// Changing the URL discards all results and the cached HTML, so the next parse downloads
		// the new page.
		this.url = url;
		this.inputHtml = null;
		this.title = null;
		this.content = null;
		this.imageUrl = new URL[0];
		this.date = null;
		this.relatedUrl = new URL[0];
		return this;
	}

	/**
	 * Vrátit titulek stránky.
	 * 
	 * @return Titulek nebo null, pokud se jeho parsování nezdařilo.
	 */
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * Vrátit obsah stránky.
	 * 
	 * @return Obsah nebo null, pokud se jeho parsování nezdařilo.
	 */
	public String getContent() {
		return this.content;
	}
	

	/**
	 * Vrátit URL v kterých se nacházejí obrázky stránky.
	 * 
	 * @return URL adresy nebo prázdné pole.
	 */
	public URL[] getImageUrl() {
		return this.imageUrl;
	}

	/**
	 * Vrátit datum zveřejnění stránky.
	 * 
	 * @return Datum nebo null, pokud se jeho parsování nezdařilo.
	 */
	public Date getDate() {
		return this.date;
	}
	
	/**
	 * Vrátit odkazy souvisejících stránek.
	 * 
	 * @return Odkazy nebo prázdné pole.
	 */
	public URL[] getRelatedUrl() {
		return this.relatedUrl;
	}
	
	private Object getXQueryItem(DynamicQueryContext dqc, StaticQueryContext sqc, String xquery) throws XPathException {
		XQueryExpression exp = sqc.compileQuery(xquery);
		Object obj = exp.evaluateSingle(dqc);
		// A query that selects a node gives the node's text.
		return obj instanceof NodeInfo ? ((NodeInfo) obj).getStringValue() : obj;
	}
	
	private Object[] getXQueryItems(DynamicQueryContext dqc, StaticQueryContext sqc, String xquery) throws XPathException {
		XQueryExpression exp = sqc.compileQuery(xquery);
		return exp.evaluate(dqc).toArray();
	}
	
	public static void main(String args[]) throws Exception {
		PageParserDefinition ppd = new PageParserDefinition();
		ppd.load(Settings.PAGE_PARSER_DEFINITION_FILENAME);
		PageParser pp = new PageParser(ppd);
		pp.setUrl(new URL("http://www.novinky.cz/domaci/kapsch-nesmi-stavet-mytne-brany--rozhodl-soud_98087_02tbl.html"));
		pp.parse(true);
		System.out.println(pp.getTitle());
		System.out.println(pp.getContent());
	}
}
