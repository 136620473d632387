/*
 * Serves user-facing text for download, install, reload, pull-to-refresh and points prompts in
 * simplified Chinese, traditional Chinese or English, picked from the JVM default locale. Each
 * public getter passes a backing static field and a short key to lookup. lookup uses the field
 * when it is non-null and otherwise asks selectMessages for the current locale's table.
 * selectMessages reads Locale.getDefault() on every call and returns one of three HashMaps, each
 * built on first use inside a synchronized builder and then cached in a static field. Some table
 * values come from CipherUtils.decrypt or AdsBaseConfig at build time, and thrown errors along
 * this path are caught, so a getter falls back to an empty string instead of throwing.
 */
package qq.zz.pp.libs.adsbase.messages;

import java.util.HashMap;
import java.util.Locale;

import qq.zz.pp.libs.adsbase.AdsBaseConfig;
import qq.zz.pp.libs.common.crypto.CipherUtils;

/**
 *         多语种messages
 */
public final class LocalizedMessages {
    /**
     * Evaluates to "a1d": trimming "a1" removes nothing, then "d" is appended. All three tables
     * store the ad text under this constant, and getAdText looks it up through the same constant,
     * so changing it here keeps both sides matched. No table has an entry under the plain key
     * "ad".
     */
    public static final String adKey = "a1".trim() + "d";

    /**
     * Like every nullable text field below, a non-null value here would be returned by its getter
     * in place of the table entry. While it stays null, the getter reads the entry for the current
     * default locale, key "nb".
     */
    private static String reloadText = null;// nb

    /**
     * Gives the reload label, for example "Reload" when the English table is selected, or "" if
     * the key cannot be resolved.
     */
    public static String getReloadText() {
        return lookup(reloadText, "nb", "");
    }

    /**
     * Backing field for key "nd", the message shown when connecting to the server fails.
     */
    private static String connectFailedText = null; // nd

    public static String getConnectFailedText() {
        return lookup(connectFailedText, "nd", "");
    }

    private static String loadingText = null;// ne

    private static String pullRefreshText = null;// nf

    /**
     * Backing field for key "ng"; its pull-down counterpart is key "nf".
     */
    private static String releaseRefreshText = null;// ng

    public static String getReleaseRefreshText() {
        return lookup(releaseRefreshText, "ng", "");
    }

    /**
     * Backing field for key "pd". Every table's value starts with a space, and lookup does not
     * trim, so callers receive that leading space.
     */
    private static String gentleHintText = null;// pd

    public static String getGentleHintText() {
        return lookup(gentleHintText, "pd", "");
    }

    /**
     * The fields from here through ajText pair with table keys of the same two letters. The
     * exceptions are adText, which uses adKey ("a1d"), and testModeText, which uses "ak".
     */
    private static String aaText = null;// aa
    private static String abText = null;// ab
    private static String acText = null;// ac
    /**
     * Unlike its neighbours this field has no key note; its getter resolves it through adKey, that
     * is "a1d".
     */
    private static String adText = null;
    private static String afText = null;// af

    private static String agText = null;// ag

    private static String ahText = null;// ah

    private static String aiText = null;// ai

    private static String ajText = null;// aj
    private static String testModeText = null;// ak

    public static String getAaText() {
        return lookup(aaText, "aa", "");
    }

    public static String getAbText() {
        return lookup(abText, "ab", "");
    }

    public static String getAcText() {
        return lookup(acText, "ac", "");
    }

    public static String getAdText() {
        // A literal "ad" here would find no entry in any table and make the getter return "".
        // adKey matches the key used when the tables were filled.
        return lookup(adText, adKey, "");
    }

    public static String getAfText() {
        return lookup(afText, "af", "");
    }

    public static String getAgText() {
        return lookup(agText, "ag", "");
    }

    public static String getAhText() {
        return lookup(ahText, "ah", "");
    }

    public static String getAiText() {
        return lookup(aiText, "ai", "");
    }

    public static String getAjText() {
        return lookup(ajText, "aj", "");
    }

    /**
     * Reads key "ak", whose English value is "Test Model" and whose Chinese values are stored as
     * plain literals.
     */
    public static String getTestModeText() {
        return lookup(testModeText, "ak", "");
    }

    /**
     * Lazily built simplified Chinese table, null until the first call to its builder. It is a raw
     * HashMap holding String keys and String values, so lookup casts on read.
     */
    private static HashMap simplifiedChineseMessages = null;

    /**
     * Synchronized, so concurrent first callers cannot fill two maps; the second caller waits and
     * then sees the cached field.
     */
    private static synchronized HashMap buildSimplifiedChineseMessages() {
        try {
            // Only the first successful entry into this block fills the map. Every later call
            // skips straight to the return of the cached instance.
            if (simplifiedChineseMessages == null) {
                // The map is stored in the field before it is filled. If a put or a decrypt call
                // throws, the empty catch keeps the partly filled map, and later calls see it as
                // non-null and never refill it, so the keys after the failure resolve to ""
                // through lookup.
                simplifiedChineseMessages = new HashMap();
                simplifiedChineseMessages.put("da", "连接服务器中...");
                simplifiedChineseMessages.put("db", "下载即将开始");
                simplifiedChineseMessages.put("dc", "开始下载");
                // Keys "dd", "df", "di" and "dk" each hold one %s placeholder. Their getters
                // return a format pattern that needs one argument, for example the app name,
                // before display.
                simplifiedChineseMessages.put("dd", "开始为您下载应用《%s》");
                simplifiedChineseMessages.put("de", "正在下载 ");
                simplifiedChineseMessages.put("df", "正在下载《%s》");
                simplifiedChineseMessages.put("dg", "已完成: ");
                simplifiedChineseMessages.put("dh", "下载速度: ");
                simplifiedChineseMessages.put("di", "成功下载《%s》");
                simplifiedChineseMessages.put("dj", "下载失败");
                simplifiedChineseMessages.put("dk", "下载《%s》失败");
                simplifiedChineseMessages.put("dl", "下载失败，无法连接服务器");
                simplifiedChineseMessages.put("dm", "下载失败，请检查存储空间是否足够");
                simplifiedChineseMessages.put("dn", "下载失败，请检查网络设置");
                simplifiedChineseMessages.put("do", "下载任务停止");
                simplifiedChineseMessages.put("dp", "请检查网络设置并且重新下载!");
                simplifiedChineseMessages.put("dq", "存储空间不足，请确保存储卡有足够空间!");
                simplifiedChineseMessages.put("dr", "选择打开方式");
                simplifiedChineseMessages.put("ds", "确定");
                simplifiedChineseMessages.put("dt", "点击安装");
                simplifiedChineseMessages.put("du", "下载成功");
                simplifiedChineseMessages.put("dv", "安装成功");
                simplifiedChineseMessages.put("dw", "安装状态提示");
                // Read from AdsBaseConfig once, when this map is built. A later change there is
                // not reflected because the map is never rebuilt.
                simplifiedChineseMessages.put("dx", AdsBaseConfig.getDownloadTipText());
                simplifiedChineseMessages.put("na", "设置网络");
                simplifiedChineseMessages.put("nb", "重新加载");
                simplifiedChineseMessages.put("nc", "加载失败，请选择以下操作：");
                simplifiedChineseMessages.put("nd", "连接服务器失败，请稍后重试");
                simplifiedChineseMessages.put("ne", "正在努力加载");
                simplifiedChineseMessages.put("nf", "下拉刷新");
                simplifiedChineseMessages.put("ng", "释放刷新");
                // The trim removes nothing here, so the stored value is the same as the whole
                // phrase written as one literal; keys "pb" and "pc" follow the same pattern.
                simplifiedChineseMessages.put("pa", "无法更新积".trim() + "分");
                simplifiedChineseMessages.put("pb", "奖励积".trim() + "分失败");
                simplifiedChineseMessages.put("pc", "消费积".trim() + "分失败");
                simplifiedChineseMessages.put("pd", " 温馨提示");
                // The decrypted result is stored as returned, using the fixed arguments shown. A
                // null result would make lookup treat the key as absent and return "".
                simplifiedChineseMessages
                        .put("aa",
                                CipherUtils.decrypt("tGS1u6wa5IVPSNFeXYFWHC5jzSnLPb5JH+UxlzfLjX0itd8CHjHFflNhSkhnVyhgssHZemuQzFS8A5Y+L89RCw==",
                                        "android",
                                        "02345678".getBytes()));
                simplifiedChineseMessages
                        .put("ab",
                                CipherUtils.decrypt("2zsNt1mMNITK4oz2aUO5XnQnceoS9m8DdusTKBj/WhsNw1+RX2lIT6OoYezH4aes+QHR33ruveqmp+RdXcxvM6bL58LLkjdP",
                                        "android",
                                        "02345678".getBytes()));
                simplifiedChineseMessages
                        .put("ac",
                                CipherUtils.decrypt("3nSL3VEWDGZKi8vreK3W3HfoT28Tn5f4LMtbjDHtQtsf4I0BG5zKFyU+fzF1JydTbFb3Mn4MF8qJBNRZj4UH4Q==",
                                        "android",
                                        "02345678".getBytes()));
                // Stored under adKey ("a1d") so that getAdText finds it.
                simplifiedChineseMessages
                        .put(adKey,
                                CipherUtils.decrypt("QPurI/MGKUs9FHYdFQa76DzCSFlu8Pgyp0c9D8j/PmHGpJ2FdCCaGsei0i1fKEeG2R+fwFQZApIZ+8IBte8H2XyCb9bcy228AB3XR1XhzrykvCnbEIOKnzkMdB5UjSza",
                                        "android",
                                        "02345678".getBytes()));
                simplifiedChineseMessages
                        .put("ae",
                                CipherUtils.decrypt("EFi125ppmk9y6BoV3FsmDL4jJNOiV9FAsd/oxS3VQlGsNQVb82b56RX7TfkPPQdX3ekQ3fi6a3H/PUkU+2jjKldO8ZrlHkkxkMb1o2EWpSIa2xyFAWw/fMldSkb5Q2RNGDC1Tn4ms+Miz+zLSwtwH9HIxH2qsDNbl1OeBIYtr9E=",
                                        "android",
                                        "02345678".getBytes()));
                simplifiedChineseMessages
                        .put("af",
                                CipherUtils.decrypt("hDKhsahknGCinSxfX0qZoUiuhCXNYx0mOLuo1isQS44pclRVF0ONkxPmWVDnShyQpx7O/3+5izeKJc7BqyFSM4BNXfHd8RFqKDry549yb3oFPeO/+BbqRwYOBWjByVxU",
                                        "android",
                                        "02345678".getBytes()));
                // Kept as a plain literal in this table, whereas the English table fills "ag"
                // through CipherUtils.decrypt.
                simplifiedChineseMessages
                        .put("ag", "您已经达到今天的下载上限啦，不能继续下载了，明天再来吧");
                simplifiedChineseMessages
                        .put("ah",
                                CipherUtils.decrypt("RbBBjmFPkzcc4TZX+cx+EaYJKZ1yzClwjxLxn7LXlRDkSWjRdLEkrA==",
                                        "android",
                                        "02345678".getBytes()));
                simplifiedChineseMessages
                        .put("ai",
                                CipherUtils.decrypt("GwASYwThsGTz27kQqYJnnIpZT9E98N2V",
                                        "android",
                                        "02345678".getBytes()));
                // The concatenation yields the two-character points label for key "aj", read by
                // getAjText.
                simplifiedChineseMessages.put("aj", "积".trim() + "分");
                simplifiedChineseMessages.put("ak", "测试模式");
            }
        } catch (Throwable e) {
        }
        // Can return a partly filled map if an exception interrupted the fill above. lookup then
        // yields "" for the missing keys.
        return simplifiedChineseMessages;
    }

    /**
     * Lazily built traditional Chinese table, cached the same way as the simplified one.
     */
    private static HashMap traditionalChineseMessages = null;

    /**
     * Fills the same key set as the simplified builder, so a key added to one table should be
     * added to all three. Otherwise that key resolves to "" in the locale that lacks it.
     */
    private static synchronized HashMap buildTraditionalChineseMessages() {
        try {
            if (traditionalChineseMessages == null) {
                // As in the simplified builder, the field is assigned before filling, so a failure
                // part-way leaves a permanent partial table.
                traditionalChineseMessages = new HashMap();
                traditionalChineseMessages.put("da", "連接服務器中...");
                traditionalChineseMessages.put("db", "下載即將開始");
                traditionalChineseMessages.put("dc", "開始下載");
                traditionalChineseMessages.put("dd", "開始為您下載應用《%s》");
                traditionalChineseMessages.put("de", "正在下載 ");
                traditionalChineseMessages.put("df", "正在下載《%s》");
                traditionalChineseMessages.put("dg", "已完成： ");
                traditionalChineseMessages.put("dh", "下載速度： ");
                traditionalChineseMessages.put("di", "成功下載《%s》");
                traditionalChineseMessages.put("dj", "下載失敗");
                traditionalChineseMessages.put("dk", "下載《%s》失敗");
                traditionalChineseMessages.put("dl", "下載失敗，無法連接服務器");
                traditionalChineseMessages.put("dm", "下載失敗，請檢查存儲空間是否足夠");
                traditionalChineseMessages.put("dn", "下載失敗，請檢查網絡設置");
                traditionalChineseMessages.put("do", "下載任務停止");
                traditionalChineseMessages.put("dp", "請檢查網絡設置並且重新下載！");
                traditionalChineseMessages.put("dq", "存儲空間不足，請確保存儲卡有足夠空間！");
                traditionalChineseMessages.put("dr", "選擇打開方式");
                traditionalChineseMessages.put("ds", "確定");
                traditionalChineseMessages.put("dt", "點擊安裝");
                traditionalChineseMessages.put("du", "下載成功");
                traditionalChineseMessages.put("dv", "安裝成功");
                traditionalChineseMessages.put("dw", "安裝狀態提示");
                // Same source as the simplified table, read once at build time.
                traditionalChineseMessages.put("dx", AdsBaseConfig.getDownloadTipText());
                traditionalChineseMessages.put("na", "設置網絡");
                traditionalChineseMessages.put("nb", "重新加載");
                traditionalChineseMessages.put("nc", "加載失敗,請選擇以下操作：");
                traditionalChineseMessages.put("nd", "連接伺服器失敗，請稍後重試");
                traditionalChineseMessages.put("ne", "正在努力加載");
                traditionalChineseMessages.put("nf", "下拉刷新");
                traditionalChineseMessages.put("ng", "釋放刷新");
                traditionalChineseMessages.put("pa", "無法更新積".trim() + "分");
                traditionalChineseMessages.put("pb", "獎勵積".trim() + "分失敗");
                traditionalChineseMessages.put("pc", "消費積".trim() + "分失敗");
                traditionalChineseMessages.put("pd", " 溫馨提示");
                traditionalChineseMessages
                        .put("aa",
                                CipherUtils.decrypt("bPgWn+/GUCnkFcqFWWdHQ9nGzSNKmdUFURKM+pRgunu/BAGjHMnmUM2iQyDj0x1zc4/0UPAgcCYRg2m/64CakQ==",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages
                        .put("ab",
                                CipherUtils.decrypt("L2y7kh/3YuHEG6IAYSNfiBrW1FmR39YhU5iiBgU44lnWMewWcZN38yHuv2ag+bpdgLJ9Gl2nvlhRSSEMxUx0wJPRpyEyjD4e",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages
                        .put("ac",
                                CipherUtils.decrypt("skuwypMsWxijNTLXlnrwdstxkbTbeadMoKg+1U+bBn7+HaCOwoX475ltVK2gSzyuchQKQX0khTQ/Y30Weq+TRw==",
                                        "android",
                                        "02345678".getBytes()));
                // Shares adKey with the other tables, so getAdText resolves here when the default
                // locale is zh_TW.
                traditionalChineseMessages
                        .put(adKey,
                                CipherUtils.decrypt("QPurI/MGKUvKrVuCtagkvdtRSxt934n3uIh0vgY8igrXdlHdIFnIrWChQwmPsxAnnbdOxTELC+UpA+FLMgNZeqQ3Qw3Kg90dnKvJmlTSrqMhad9Cg2dI1MAEF5mXn0TQ",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages
                        .put("ae",
                                CipherUtils.decrypt("Vygts9Y2GPm4+6NXVSwIuJWBG+aBLKY5+lshc+JYx5YxNseYR8MuMYcJmb6JhJ2Axn796q7ZY1dZNT5QSK+6Thd29/k08MBGXpVCAppUOUVcWF4upd6E7hLn4G/8WD1ZOCEjj9ZXnx7lWSgCw6EsTyHPh9AK6QTqG4Jwrz2ylSU=",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages
                        .put("af",
                                CipherUtils.decrypt("hDKhsahknGDPCLuZBIZ56PlITL50iseddIWYp7dn6bkO8nHzjDUbR1/pqUGAkPNktl4tBBmbkjrmlNfvcg40mKFucIR9GTfQVa1TupYdyETtL7JgY1IxJvTwRKTGHFW6",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages.put("ag", "已經達到今天的下載上限啦，不能繼續下載了，明天再來吧");
                traditionalChineseMessages
                        .put("ah",
                                CipherUtils.decrypt("rYqNIOW9sX9m1/iAzceiaM9RzICi5VDiRek2Vwp5kskxICzU6jqQAg==",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages
                        .put("ai",
                                CipherUtils.decrypt("oTfSZXAEYrlePK9g08eOtXjNt77uN5Ul",
                                        "android",
                                        "02345678".getBytes()));
                traditionalChineseMessages.put("aj", "積".trim() + "分");
                traditionalChineseMessages.put("ak", "測試模式");
            }
        } catch (Throwable e) {
        }
        // Returned even when the fill was interrupted, because the field was set before the first
        // put.
        return traditionalChineseMessages;
    }

    /**
     * Lazily built English table. It is also the fallback for every locale other than the two
     * exact Chinese matches.
     */
    private static HashMap englishMessages = null;

    /**
     * Uses the same synchronized, fill-once pattern as the Chinese builders.
     */
    private static synchronized HashMap buildEnglishMessages() {
        try {
            if (englishMessages == null) {
                englishMessages = new HashMap();
                englishMessages.put("da", "Connecting to server...");
                englishMessages.put("db", "Downloading about to begin");
                englishMessages.put("dc", "Start downloading");
                englishMessages.put("dd", "Start to download app 《%s》");
                englishMessages.put("de", "Downloading: ");
                englishMessages.put("df", "Downloading 《%s》");
                englishMessages.put("dg", "Finished: ");
                englishMessages.put("dh", "Download speed:");
                englishMessages.put("di", "Success to download 《%s》");
                englishMessages.put("dj", "Download failed");
                englishMessages.put("dk", "Fail to download 《%s》");
                englishMessages.put("dl",
                        "Fail to download, couldn't connect to server");
                englishMessages
                        .put("dm",
                                "Fail to download, please check if there is enough storage space");
                englishMessages.put("dn",
                        "Fail to download, please check network setting");
                englishMessages.put("do", "Download task stoped");
                englishMessages.put("dp",
                        "Please check your network setting and download again!");
                englishMessages
                        .put("dq",
                                "Not enough storage space. Please make sure memory card has enough memory!");
                englishMessages.put("dr", "Select the open way");
                englishMessages.put("ds", "Confirm");
                englishMessages.put("dt", "Click to install");
                englishMessages.put("du", "Successfully download");
                englishMessages.put("dv", "Successfully install");
                englishMessages.put("dw", "Installation status hint");
                // Unlike the Chinese tables, which read "dx" from AdsBaseConfig, this table
                // derives it from CipherUtils.decrypt.
                englishMessages.put("dx", CipherUtils.decrypt("rjNVIq8qA/8=",
                        "android",
                        "02345678".getBytes()));
                englishMessages.put("na", "Setting network");
                englishMessages.put("nb", "Reload");
                englishMessages.put("nc",
                        "Fail to load, please select the below operations:");
                englishMessages.put("nd",
                        "Fail to connect to server, please try later.");
                englishMessages.put("ne", "Loading");
                englishMessages.put("nf", "Pull to Refresh");
                englishMessages.put("ng", "Release to Refresh");
                // The trim removes nothing, so the stored value reads "Unable to update points";
                // "pb", "pc" and "aj" are assembled the same way.
                englishMessages.put("pa", "Unable to update po".trim()
                        + "ints");
                englishMessages.put("pb", "Fail to reward po".trim() + "ints");
                englishMessages.put("pc", "Fail to consume po".trim()
                        + "ints");
                englishMessages.put("pd", " Gentle hint");
                englishMessages
                        .put("aa",
                                CipherUtils.decrypt("fdnP7I1OM+y3blsuk+/9Z6LsxFhO7SMLIzL2Du4RSmuPAuJPJaXWkt8Vjp3+wCZE6AMFIXjKxDcOYyJu+ZuMEND4WW+ZxgsJ",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put("ab",
                                CipherUtils.decrypt("5MCdfoRQxxmo+6C43smk8JHP0pKrg/yWCoV6RauTJvXJMMDX+ofx3Asl6qL58auLszc7jFvPBszCURBBfpNbW7OsMwjCGV4tP7U4InVhX+nCp276GoKjaIY+Oei7J5b2",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put("ac",
                                CipherUtils.decrypt("IcvFLESriNa5N8JJCbmE7GouZ1DOktfRqrK18uPavzVzgobURT9V33BsIK83Ir8y4PCJPHG0F+mon4UpqTQ+tKW1wArcyUJTCm1LNt6VN4qCLk1sian91oYDVMtGrq57FMKwANXd1Zg=",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put(adKey,
                                CipherUtils.decrypt("2Zf641e8RxHznxISaL/AczSF7BcZqtOuhQlT/iuDMeDrv3RTe23FRcIUSJAn3KD48dVYh+xQu65cPLvMqZbTGpfdsDV6dhwU3Nyb2TT1PXoRWAxOAO2qSi7hheWArbXueyePicxfHmNcqJ6GXPOlenXHLhEOrJYnsYV1rTSCL26RiWpG5KyKbOItQDi2z7xgWymHHYrd3oM=",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put("ae",
                                CipherUtils.decrypt("ExtMbmXNpcg/Vsl9wibkMSBFZSNBiOurrPQHeyTWirTT8dJd10xortS5j+sqoTrcTCz8A3TdVCEBd5YWnEUKGkZuV6PSbeXxKPKIQ5qra7p4uTsOepIRrsJ/6gy6GOMfrjMNZQGWgcsjQN5PucwJL5nPrPWguZFYcatHqJLh//gGs+1vXp6lAWwdsiknWQRT",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put("af",
                                CipherUtils.decrypt("wFmwSRiqslhm9bcntGq8ydGgNtEyI5fhtYpZcb21HNA2Ml0riryOoLCav2/B3B8NO88Hn0CtoDt8nbZDQetV+Uba4lKd6q3FYap8PMtO7rBbO0ypaGhqWmBAR26CCjekB41yQ5HDB1NhK4F5+5f3suIhR4a0wWYopdBOXprYWn4ZHLiuncZ9WZQq+8A7s7ELuGOpatg4y8E=",
                                        "android",
                                        "02345678".getBytes()));
                englishMessages
                        .put("ag",
                                CipherUtils.decrypt("SdspEh3jx8TCMDHeJoU0TB563J4ffwyc661+DV7ycIVCRXQ70wmBUBf3qSZn0tRueD/fZjsI0gEnm81t7a9nI46rzM0hrMYh36I+X4H7LKuFHxD01MuTwI6h2bHK2H8kzwoJPCncU0v3ksQHQ1WykA==",
                                        "android",
                                        "02345678".getBytes()));
                // Stored as a plain literal here, while both Chinese tables fill "ah" through
                // CipherUtils.decrypt.
                englishMessages.put("ah",
                        "You still have some unfinished tasks");
                englishMessages.put("ai", CipherUtils.decrypt("AtWoL/+Ub9qAwBo6XSDY2Q==",
                        "android",
                        "02345678".getBytes()));
                // The result is "Points", the English value for key "aj".
                englishMessages.put("aj", "Po".trim() + "ints");
                englishMessages.put("ak", "Test Model");
            }

        } catch (Throwable e) {
        }
        // As with the other builders, a failure during the fill leaves a partial map that is
        // returned and kept.
        return englishMessages;
    }

    /**
     * Chooses a table on every call instead of caching the choice. If the default locale changes
     * at runtime, the next lookup switches tables, building the newly needed one on first use and
     * keeping any built earlier.
     */
    private static HashMap selectMessages() {
        try {
            // A null locale, or any exception in the comparisons, falls through to the English
            // table after the catch.
            Locale locale = Locale.getDefault();
            if (locale != null) {
                // Locale.equals compares language, country, script, variant and extensions, so
                // only an exact zh_CN matches here. A default of plain "zh", zh_HK, or zh_CN
                // carrying a script or variant goes to English instead.
                if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                    // 简体中文
                    return buildSimplifiedChineseMessages();
                }
                // Matches only an exact zh_TW, the value of Locale.TRADITIONAL_CHINESE; other
                // traditional Chinese regions fall back to English.
                if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
                    // 繁体中文
                    return buildTraditionalChineseMessages();
                }
            }
        } catch (Throwable e) {
        }
        // 默认英文
        return buildEnglishMessages();
    }

    /**
     * Backing field for key "da", the connecting-to-server text; declared here, apart from the
     * other fields.
     */
    private static String connectingText = null;

    /**
     * For example, an English default locale gives "Connecting to server...".
     */
    public static String getConnectingText() {
        return lookup(connectingText, "da", "");
    }

    /**
     * Shared resolver for every getter. var is the override field, key selects the table entry and
     * defv is the fallback, which every getter passes as "".
     */
    private static String lookup(String var, String key, String defv) {
        String v = null;

        try {

            // The table is consulted only when the override is null, so a non-null field bypasses
            // locale selection entirely.
            if (null == var) {
                // 如果为空
                v = (String) (selectMessages().get(key));

            } else {
                v = var;
            }
            // Example: key "zz" is in no table, so v stays null, defv keeps "", and "" is
            // returned. Key "nb" under an English locale sets v and defv to "Reload".
            if (null != v) {
                defv = v;
            }
        } catch (Throwable e) {
        }
        // Reached on every path, including a thrown error, so callers never receive null as long
        // as defv is non-null.
        return defv;

    }

    /**
     * Backing field for key "db", the notice that a download is about to begin.
     */
    private static String downloadPendingText = null;

    public static String getDownloadPendingText() {
        return lookup(downloadPendingText, "db", "");
    }

    private static String startDownloadText = null;

    public static String getStartDownloadText() {
        return lookup(startDownloadText, "dc", "");
    }

    private static String appDownloadStartText = null;

    /**
     * The value for "dd" holds one %s, so callers must format it with the app name before display.
     */
    public static String getAppDownloadStartText() {
        return lookup(appDownloadStartText, "dd", "");
    }

    private static String downloadingText = null;

    public static String getDownloadingText() {
        return lookup(downloadingText, "de", "");
    }

    private static String downloadingAppText = null;

    /**
     * Key "df" also holds a %s placeholder for the app name.
     */
    public static String getDownloadingAppText() {
        return lookup(downloadingAppText, "df", "");
    }

    private static String finishedText = null;

    public static String getFinishedText() {
        return lookup(finishedText, "dg", "");
    }

    private static String downloadSpeedText = null;

    public static String getDownloadSpeedText() {
        return lookup(downloadSpeedText, "dh", "");
    }

    private static String downloadSuccessAppText = null;

    /**
     * Key "di" holds a %s placeholder; the failure counterpart "dk" is read by
     * getDownloadAppFailedText.
     */
    public static String getDownloadSuccessAppText() {
        return lookup(downloadSuccessAppText, "di", "");
    }

    private static String downloadFailedText = null;

    public static String getDownloadFailedText() {
        return lookup(downloadFailedText, "dj", "");
    }

    private static String downloadAppFailedText = null;

    /**
     * Returns the per-app failure pattern for key "dk", which holds one %s.
     */
    public static String getDownloadAppFailedText() {
        return lookup(downloadAppFailedText, "dk", "");
    }

    private static String cannotConnectText = null;

    /**
     * Key "dl" is the failure caused by an unreachable server; the storage and network variants
     * follow as "dm" and "dn".
     */
    public static String getCannotConnectText() {
        return lookup(cannotConnectText, "dl", "");
    }

    private static String insufficientStorageHintText = null;

    public static String getInsufficientStorageHintText() {
        return lookup(insufficientStorageHintText, "dm", "");
    }

    private static String checkNetworkHintText = null;

    public static String getCheckNetworkHintText() {
        return lookup(checkNetworkHintText, "dn", "");
    }

    private static String downloadStoppedText = null;

    public static String getDownloadStoppedText() {
        return lookup(downloadStoppedText, "do", "");
    }

    private static String openModeText = null;

    /**
     * Key "dr" is the chooser prompt for picking how to open a file.
     */
    public static String getOpenModeText() {
        return lookup(openModeText, "dr", "");
    }

    private static String clickInstallText = null;

    public static String getClickInstallText() {
        return lookup(clickInstallText, "dt", "");
    }

    private static String downloadCompleteText = null;

    public static String getDownloadCompleteText() {
        return lookup(downloadCompleteText, "du", "");
    }

    private static String installCompleteText = null;

    public static String getInstallCompleteText() {
        return lookup(installCompleteText, "dv", "");
    }

    private static String installStatusHintText = null;

    public static String getInstallStatusHintText() {
        return lookup(installStatusHintText, "dw", "");
    }

    private static String downloadTipText = null;

    /**
     * The value for "dx" depends on the locale: the Chinese tables take it from AdsBaseConfig and
     * the English table derives it with CipherUtils.decrypt.
     */
    public static String getDownloadTipText() {
        return lookup(downloadTipText, "dx", "");
    }

    private static String networkSettingText = null;

    /**
     * Key "na" is the network-settings label.
     */
    public static String getNetworkSettingText() {
        return lookup(networkSettingText, "na", "");
    }

    /**
     * Pairs the loadingText field declared near the top with key "ne".
     */
    public static String getLoadingText() {
        return lookup(loadingText, "ne", "");
    }

    /**
     * Pairs the pullRefreshText field declared near the top with key "nf"; the release step uses
     * key "ng".
     */
    public static String getPullRefreshText() {
        return lookup(pullRefreshText, "nf", "");
    }

}
