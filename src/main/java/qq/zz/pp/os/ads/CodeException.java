/*
 * Checked exception whose message is built by String.format and which carries an integer code; the
 * no-argument constructor leaves the code at 0.
 */
package qq.zz.pp.os.ads;

final public class CodeException extends Exception {

	public CodeException() {
	}

	public CodeException(int code, String format, Object ... args) {
		super(String.format(format, args));
		this.code = code;
	}

	private int code;

	public final int getCode()
	{
		return code;
	}

}
