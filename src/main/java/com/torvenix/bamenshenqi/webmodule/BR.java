package com.torvenix.bamenshenqi.webmodule;

public class BR {
  /**
   * _all (0) stands for every bindable field. webViewVM is the variable id that setVariable
   * accepts.
   */
  public static final int _all = 0;

  public static final int webViewVM = 1;
}
