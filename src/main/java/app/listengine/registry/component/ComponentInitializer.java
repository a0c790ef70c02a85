/*
 * Single-method contract receiving a ListDependencies object; ComponentRegistry stores these by
 * id.
 */
package app.listengine.registry.component;

import de.elmenex.module.android.listengine.recycler.ListDependencies;

public interface ComponentInitializer
{
	void initialize(ListDependencies dependencies);
}
