package qq.zz.pp.os.ads;

/**
 * The callback of TaskManager.addCallback: the offer list, loaded in the background.
 */
public interface LoadCallback extends AdEventSink {
}
