/*
 * Empty final class with no fields or methods.
 */
package qq.zz.pp.os.ads;

public final class Marker {
}
