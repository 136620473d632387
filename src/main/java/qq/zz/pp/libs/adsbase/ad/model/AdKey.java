/*
 * Builds an identity key for an ad from its ad id and extra value, with an optional source. Both
 * constructors turn empty strings into null, then computeHash joins a decrypted prefix with
 * whichever of the two values are present, digests the result and keeps the digest's hashCode.
 * equals and hashCode compare only that int, so source plays no part in equality. valid is true
 * only when both ad id and extra are non-empty.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import qq.zz.pp.libs.common.crypto.CryptoUtil;
import qq.zz.pp.libs.common.crypto.HashUtil;
import qq.zz.pp.libs.common.util.TextUtil;

public final class AdKey {
    private int hash;
    private String adId;
    private String extra;
    private String source;
    private boolean valid = false;

    public final String getAdId() {
        return adId;
    }

    public final String getSource() {
        return source;
    }

    public final String getExtra() {
        return extra;
    }

    private void setAdId(String value) {
        adId = TextUtil.nullIfEmpty(value);
    }

    public final boolean isValid() {
        return valid;
    }

    private void setExtra(String value) {
        extra = TextUtil.nullIfEmpty(value);
    }

    // The hash covers a fixed prefix plus the ad id and the extra value.
    private void computeHash() {
        String cipherText = "ONfnXUBkOnrzzx3uA8HxDA==";
        String password = "android";
        // The prefix is decrypted again on every key construction.
        String seed = CryptoUtil.decrypt(cipherText, password, "02345678".getBytes());
        if (adId != null) {
            seed = seed + adId;
        }
        if (extra != null) {
            seed = seed + extra;
        }
        // Missing parts are simply left out, so id "ab" with no extra and id "a" with extra "b"
        // build the same seed and therefore equal keys.
        hash = HashUtil.digest(seed).hashCode();
        if (adId == null || extra == null) {
            valid = false;
        } else {
            valid = true;
        }
    }

    public AdKey(String adId, String extra) {
        setAdId(adId);
        setExtra(extra);
        // Must run after both setters, since the hash reads the normalized fields.
        computeHash();
    }

    public AdKey(String source, String adId, String extra) {
        this.source = source;
        setAdId(adId);
        setExtra(extra);
        computeHash();
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdKey)) {
            return false;
        }
        try {
            // Keys are equal exactly when their int hashes match, so two different seeds whose
            // hashes collide also compare equal.
            if (((AdKey) obj).hash == hash) {
                same = true;
            } else {
                same = false;
            }
            return same;
        } catch (Throwable ignored) {
            return super.equals(obj);
        }
    }
}
