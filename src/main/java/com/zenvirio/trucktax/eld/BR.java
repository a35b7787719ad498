/*
 * Holds one public static int constant, _all, whose value is zero.
 */
package com.zenvirio.trucktax.eld;

public class BR {
  public static final int _all = 0;
}
