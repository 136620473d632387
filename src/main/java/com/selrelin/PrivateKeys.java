package com.selrelin;

/**
 * The manifest meta-data names that AdSdk reads the channel from.
 */
final class PrivateKeys {
    static final String DLW_VALUE = "DLW_CHANNEL";
    static final String DL_VALUE = "DL_CHANNEL";
}
