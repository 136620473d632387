/*
 * STAND-IN: the web pages of the app's server (questweblist.do, webprolist.do, webpaylist.do,
 * faq.do, download.do and the banners' pages), plain HTML built from the stand-in's data, with
 * the lock:// links that the app's WebViewClients handle.
 */
package stub.server;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

final class Pages {
    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    static String tasks(AppService.User user, boolean checkedIn) {
        StringBuilder offers = new StringBuilder();
        for (OfferWallService.Offer offer : StubServer.offerWall.offers) {
            offers.append(link("lock://cooperatelist?ad_id=" + offer.id, offer.name + " +" + offer.points + "积分"));
        }
        return page("任务列表", "<p>当前积分：" + user.score + "</p>"
                + "<p>每日签到：" + (checkedIn ? "已完成" : "未完成") + "</p>"
                + link("lock://deeplist", "深度任务") + link("lock://list", "下载应用赚积分")
                + link("lock://cooperatelist", "合作任务") + offers + link("lock://invite", "邀请好友")
                + link("lock://myinfo", "我的消息") + link("lock://exchange", "去兑换")
                + link("lock://back", "返回"));
    }

    static String exchange(AppService.User user) {
        return page("积分兑换", "<p>当前积分：" + user.score + "</p>"
                + "<ul><li>话费10元 - 1000积分</li><li>流量100M - 500积分</li></ul>"
                + link("lock://update-score", "刷新积分") + link("lock://earn", "去赚积分")
                + link("lock://invite", "邀请好友") + link("lock://problem", "常见问题"));
    }

    static String records(AppService.User user) {
        StringBuilder rows = new StringBuilder("<ul>");
        for (Map.Entry<Integer, Integer> entry : user.earned.entrySet()) {
            rows.append("<li>").append(AppService.KINDS.get(entry.getKey())).append("：")
                    .append(entry.getValue()).append("积分</li>");
        }
        return page("兑换记录", "<p>当前积分：" + user.score + "</p>" + rows + "</ul><p>暂无兑换记录</p>");
    }

    static String faq() {
        return page("常见问题", "<h3>如何赚积分？</h3><p>签到、抽奖、下载应用、分享邀请都能赚积分。</p>"
                + "<h3>无法登录怎么办？</h3><p>请确认手机号和密码，忘记密码可以通过短信找回。</p>");
    }

    static String download(String inviteCode) {
        return page("下载应用", "<p>邀请码：" + inviteCode + "</p>"
                + link("http://a.update-service.example/llpz.apk", "立即下载"));
    }

    /** A banner's page; its share link carries what BannerActivity reads (type 7: the share screen). */
    static String banner(JSONObject banner) throws Exception {
        String name = banner.getString("name");
        String share = "lockweb://share?type=7&share_icon=" + encode(banner.getString("pic_url")) + "&share_url="
                + encode(banner.getString("click_url")) + "&cr=" + banner.getInt("id") + "&title=" + encode(name)
                + "&content=" + encode(name + "，快来一起赚积分！");
        return page(name, "<p>活动详情</p>" + link(share, "分享给好友") + link("lockweb://back", "返回"));
    }

    private static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }
}
