/*
 * Holds the app's custom maps permission name as a string constant.
 */
package com.welnoza.runningpace;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.welnoza.runningpace.permission.MAPS_RECEIVE";
  }
}
