/*
 * Checked exception that can carry an optional message.
 */
package cz.zcu.sumarizer.exceptions;

public class EmptyException extends Exception {
	public EmptyException() {super();}
	public EmptyException(String message) {super(message);}
	private static final long serialVersionUID = 3124363118442161210L;
}
