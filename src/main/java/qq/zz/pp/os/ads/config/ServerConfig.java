/*
 * Builds the offer wall's detail, range and open-report URLs by appending a fixed path to one
 * shared base address.
 */
package qq.zz.pp.os.ads.config;

/**
 * Where the offer wall's server is.
 */
public final class ServerConfig {
	private static final String BASE = "http://ow.offerwall.example";

	public static String getDetailBaseUrl() {
		return BASE + "/detail";
	}

	public static String getRangeBaseUrl() {
		return BASE + "/range";
	}

	public static String getOpenReportUrl() {
		return BASE + "/open";
	}
}
