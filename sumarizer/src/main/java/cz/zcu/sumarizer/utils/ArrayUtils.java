package cz.zcu.sumarizer.utils;

import java.lang.reflect.Array;

/**
 * Trida pro praci s arraymi.
 *
 */
public class ArrayUtils {
	
	/**
	 * Funkce spojuje hodnoty v poly do retezce pomocí urciteho `glue` znak.
	 * 
	 * @param glue			Spojovaci retez (napr.: "," , ";" ...)
	 * @param strings		Pole retezcu ke spojeni
	 * 
	 * @return String
	 */
    public static String join(String glue, String[] strings) {
        // An empty array gives an empty string; the glue is written only between items.
        int k = strings.length;
        
        StringBuffer out = new StringBuffer();
        for (int x=0; x < k; ++x) {
            if (x > 0) {
                out.append(glue);
            }
            out.append(strings[x]);
        }
        return out.toString();
    }
    
    /**
     * Funkce upravi velikost pole a vlozi do nj jednu hodnotu.
     * 
     * @param orig			Puvodni pole, do ktere chceme pridat hodnotu
     * @param newItem		Nova polozka kterou pridavame
     * 
     * @return Object (Je treba pretypovat)
     */
    public static Object addItem(Object orig, Object newItem) {
      // Works on arrays of any component type, including primitives, because it goes through
      // reflection.
      int N = Array.getLength(orig);
      // The copy keeps the original component type, so the caller can cast the result back to the
      // array type it passed in.
      Object out = Array.newInstance(orig.getClass().getComponentType(), N + 1);
      System.arraycopy(orig, 0, out, 0, N);
      Array.set(out, Array.getLength(out) - 1, newItem);
      return out;
    }
	
}
