/*
 * Holds one int constant, set in a static initializer.
 */
package app.res;

public final class SearchRes {
  public static final int search;

  static {
    search = 2131623953;
  }
}
