package qq.zz.pp.os.ads;

/**
 * The state listener that TaskManager hands back to the SDK's listener list on release.
 */
final class Helpers {
}
