/*
 * Empty final class with no members, so it holds no constants.
 */
package com.brarilio.llpz;

public final class Constants
{
}
