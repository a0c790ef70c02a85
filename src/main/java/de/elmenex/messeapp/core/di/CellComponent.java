/*
 * Marker type that adds nothing to the ComponentInitializer contract it extends.
 */
package de.elmenex.messeapp.core.di;

import app.listengine.registry.component.ComponentInitializer;

public interface CellComponent extends ComponentInitializer {

}
