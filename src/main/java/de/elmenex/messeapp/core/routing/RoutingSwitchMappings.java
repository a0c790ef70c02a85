/*
 * Holds two lookup tables indexed by enum ordinal that turn a PlanningMode or a SelectionMode into
 * a branch number starting at 1. Any constant not listed keeps the array default 0.
 */
package de.elmenex.messeapp.core.routing;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.routing2.RouteSelectionPage;

// Tables mapping enum ordinals to the branch numbers of the routing fragment's switches.
public final class RoutingSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[AppConfig.PlanningMode.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[AppConfig.PlanningMode.FULL.ordinal()] = 1;
        $EnumSwitchMapping$0[AppConfig.PlanningMode.PLANNING_ONLY.ordinal()] = 2;
        $EnumSwitchMapping$0[AppConfig.PlanningMode.NONE.ordinal()] = 3;
        // Sized from SelectionMode.values(), so every ordinal is a valid index; for example, ROUTE
        // maps to 2.
        $EnumSwitchMapping$1 = new int[RouteSelectionPage.SelectionMode.values().length];
        $EnumSwitchMapping$1[RouteSelectionPage.SelectionMode.DESTINATIONS.ordinal()] = 1;
        $EnumSwitchMapping$1[RouteSelectionPage.SelectionMode.ROUTE.ordinal()] = 2;
        $EnumSwitchMapping$1[RouteSelectionPage.SelectionMode.LAST_USED.ordinal()] = 3;
    }
}
