/*
 * Single injection entry point, which fills in a data update service.
 */
package de.elmenex.messeapp.core.di;

import de.elmenex.messeapp.core.update.DataUpdateService;

public interface DataUpdateComponent {

  void injectUpdateService(DataUpdateService updateService);
}
