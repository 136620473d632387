/*
 * Checks two AppUtils helpers under Robolectric. md5 must give the common lowercase hex MD5 text,
 * and a value stored with putEncryptedPreference must come back unchanged from
 * getEncryptedPreference under the same key.
 */
package com.brarilio.llpz.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void md5IsTheStandardHexDigest() {
        // passwords travel as this hash, so the server must be able to compute the same one
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.md5("123456"));
    }

    @Test
    public void encryptedPreferenceReadsBackWhatWasStored() {
        Context context = RuntimeEnvironment.getApplication();
        // The value contains = and &, so those characters must survive the round trip.
        AppUtils.putEncryptedPreference(context, "bin", "user_name=13800000000&uid=7");
        assertEquals("user_name=13800000000&uid=7", AppUtils.getEncryptedPreference(context, "bin"));
    }
}
