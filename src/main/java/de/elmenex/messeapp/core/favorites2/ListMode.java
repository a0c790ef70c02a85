/*
 * Names two modes a list can be shown in: favorites or scheduled entries.
 */
package de.elmenex.messeapp.core.favorites2;

public enum ListMode {
  FAVORITES,
  SCHEDULED
}
