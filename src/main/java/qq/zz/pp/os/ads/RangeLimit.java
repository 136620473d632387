package qq.zz.pp.os.ads;

/**
 * The install range that the server allows: from and to.
 */
public final class RangeLimit {
	private final int from;
	private final int to;

	RangeLimit(int from, int to) {
		this.from = from;
		this.to = to;
	}
}
