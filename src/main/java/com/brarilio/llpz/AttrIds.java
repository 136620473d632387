/*
 * Holds one publicly shared, mutable array of two int constants.
 */
package com.brarilio.llpz;

public final class AttrIds
{
  public static final int[] attrs = { 2130771968, 2130771969 };
}
