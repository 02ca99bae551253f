package melderel.elements;

/**
 * Element rem vety; do textu vety neprispiva.
 */
public class Rem {
}
