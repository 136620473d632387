package qq.zz.pp.os.ads.config;

/**
 * Formats of the offer wall's log lines.
 */
public final class LogMessages {
	public static String getSyncSummary() {
		return "synced the install state of %d tasks";
	}

	public static String getFilterSummary() {
		return "kept %s: %d tasks";
	}
}
