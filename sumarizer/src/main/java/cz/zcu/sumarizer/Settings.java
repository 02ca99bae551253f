package cz.zcu.sumarizer;

/**
 * Holds shared constant names; the console entry point still uses its own literal with the same
 * value.
 */
public class Settings {
	public static final String PAGE_PARSER_DEFINITION_FILENAME = "pageparser.def";
	
}
