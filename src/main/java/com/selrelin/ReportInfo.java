package com.selrelin;

import java.util.HashMap;

/**
 * An app that was reported to the web offer wall's server: its package and its report state.
 */
final class ReportInfo {
    String packageName;
    String state;

    static ReportInfo parse(String text) {
        HashMap map = AppUtils.jsonToMap(text);
        ReportInfo info = new ReportInfo();
        info.packageName = (String) map.get("pack_name");
        info.state = (String) map.get("state");
        return info;
    }
}
