package com.lanberix.assistant;

/**
 * Permission names declared for this package. Both carry the application id
 * "com.renyu.assistant.ai".
 */
public final class Manifest {
  public static final class permission {
    public static final String SERVICE = "com.renyu.assistant.ai.SERVICE";

    public static final String ai = "getui.permission.GetuiService.com.renyu.assistant.ai";
  }
}
