/*
 * Checked exception whose message is built from a String.format pattern and its arguments.
 */
package qq.zz.pp.os.ads;

final public class FormatException extends Exception {

	public FormatException() {
	}

	public FormatException(String format, Object ... args) {
		super(String.format(format, args));
	}

}
