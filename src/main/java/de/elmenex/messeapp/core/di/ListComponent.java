/*
 * Exposes a cell component and a detail block manager of unspecified type.
 */
package de.elmenex.messeapp.core.di;

import de.elmenex.messeapp.core.detail.DetailBlockManager;

public interface ListComponent {

  CellComponent getCellDescriptor();

  DetailBlockManager<?> getListSource();

}
