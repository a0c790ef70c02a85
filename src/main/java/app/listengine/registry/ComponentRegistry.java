/*
 * Keeps a static map, shared by all callers, from string ids to component initializers.
 * Registering an id again replaces the earlier initializer. get throws NullPointerException for an
 * unknown or unregistered id rather than returning null, so registration must come before lookup.
 */
package app.listengine.registry;

import app.listengine.registry.component.ComponentInitializer;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry
{
	private static Map<String, ComponentInitializer> registry = new HashMap<>();

	public static ComponentInitializer get(String id)
	{
		ComponentInitializer listEngineComponent = registry.get(id);
		if (listEngineComponent == null)
		{
			throw new NullPointerException("you have to specify a ListEngineComponent");
		}
		return listEngineComponent;
	}

	public static void unregister(String id)
	{
		registry.remove(id);
	}

	public static void register(String id, ComponentInitializer manager)
	{
		registry.put(id, manager);
	}
}
