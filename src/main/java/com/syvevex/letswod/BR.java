/*
 * Holds the binding variable ids; only _all, value 0, is declared.
 */
package com.syvevex.letswod;

public class BR {
  public static final int _all = 0;
}
