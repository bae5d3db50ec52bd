/*
 * Integer ids for data-binding variable names, used to refer to bindable properties; _all, 0,
 * stands for all properties at once.
 */
package com.pelnono.im;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int behalfViewModel = 2;

  public static final int isPause = 3;

  public static final int isPlaybackSuccess = 4;

  public static final int item = 5;

  public static final int startWord = 6;

  public static final int viewModel = 7;

  public static final int word = 8;
}
