/*
 * Each public int names a binding variable by its id, with _all at 0. DataBinderMapperImpl reads
 * these fields by reflection to turn an id back into its name, so an id shared by two fields would
 * keep only one name.
 */
package com.garrilix.common;

/**
 * The ids of the data-binding variables of every layout of the app.
 */
public class BR {
  public static final int _all = 0;

  public static final int userInfo = 1;

  public static final int presenter = 2;

  public static final int type = 3;

  public static final int click = 4;

  public static final int result = 5;

  public static final int text = 6;

  public static final int count = 7;

  public static final int showFree = 8;

  public static final int clickHandler = 9;

  public static final int controller = 10;

  public static final int dialog = 11;

  public static final int eggOpened = 12;

  public static final int activity = 13;

  public static final int vm = 14;

  public static final int ptClick = 15;
}
