/*
 * Gives integer ids to two binding property names: _all is 0 and model is 1.
 */
package com.pelvonex.whatsweb;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;
}
