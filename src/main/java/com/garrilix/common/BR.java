package com.garrilix.common;

/**
 * The ids of the data-binding variables of every layout of the app.
 */
public class BR {
  public static final int _all = 0;
}
