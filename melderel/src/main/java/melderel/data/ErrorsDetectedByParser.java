package melderel.data;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Handler chyb parseru: varovani a chyby vypise, pri fatalni chybe vyhodi vyjimku.
 */
public class ErrorsDetectedByParser implements ErrorHandler {

	/**
	 * Warnings and errors only print, so parsing goes on after them.
	 */
	public void warning(SAXParseException e) {
		System.out.println("Varovani: " + describe(e));
	}

	public void error(SAXParseException e) {
		System.out.println("Chyba: " + describe(e));
	}

	public void fatalError(SAXParseException e) throws SAXException {
		System.out.println("Fatalni chyba: " + describe(e));
		// Rethrowing makes the parser stop on a fatal error.
		throw e;
	}

	private String describe(SAXParseException e) {
		// SAX gives -1 when the line is unknown.
		return e.getSystemId() + ", radek " + e.getLineNumber() + ": " + e.getMessage();
	}
}
