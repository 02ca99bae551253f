package cz.zcu.sumarizer;

/**
 * Holds shared constant names.
 */
public class Settings {
	public static final String PAGE_PARSER_DEFINITION_FILENAME = "pageparser.def";
	
}
