package melderel.elements;

/**
 * Element suba vety; jeho obsah se necte.
 */
public class Suba extends TextPart {
}
