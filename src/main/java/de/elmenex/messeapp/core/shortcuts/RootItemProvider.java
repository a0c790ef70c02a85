/*
 * Resolves the navigation item groups for a root element type from the Realm of the current
 * BaseDrawerActivity. Configurations are matched by type and by a custom value from
 * NullStringProvider, falling back to configurations without a custom value. When several match,
 * the active one with the latest start date supplies the groups.
 */
package de.elmenex.messeapp.core.shortcuts;

import android.util.Log;

import de.elmenex.messeapp.core.NullStringProvider;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig.Type;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RootItemProvider {

    private final Provider<BaseDrawerActivity> activityProvider;
    private final NullStringProvider customValueProvider;

    @Inject
    public RootItemProvider(@NotNull NullStringProvider customNavigationValueProvider, @NotNull Provider<BaseDrawerActivity> activityProvider) {
        Intrinsics.checkNotNullParameter(customNavigationValueProvider, "customNavigationValueProvider");
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        this.customValueProvider = customNavigationValueProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Example: with custom value "x" and no matching configs, the query runs again with null. A
     * null custom value has no further fallback, so the result may be empty.
     */
    private final RealmResults<RootElementConfig> findConfigs(Realm realm, Type type, String customValue) {
        RealmQuery query = realm.where(RootElementConfig.class);

        query.equalTo("typeString", type.name());
        query.equalTo("customValue", customValue);

        RealmResults<RootElementConfig> results = query.findAll();

        if (results.isEmpty() && customValue != null) {
            // return configs with null-value
            results = findConfigs(realm, type, null);
        }

        Intrinsics.checkNotNullExpressionValue(results, "configs");
        return results;
    }

    /**
     * Folds the configs into the latest by start date. An undated current pick is replaced by the
     * candidate, an undated candidate never replaces a dated pick, and on equal dates the current
     * pick stays. Traced for [undated X, dated Y] and for [Y, X], Y wins either way.
     */
    private final RootElementConfig pickLatest(RootElementConfig config, RootElementConfig candidate) {
        if ((config != null ? config.getFromUtcDateTime() : null) == null) {
            return candidate;
        }

        if ((candidate != null ? candidate.getFromUtcDateTime() : null) == null) {
            return config;
        }

        Date candidateDate = candidate.getFromUtcDateTime();
        Intrinsics.checkNotNull(candidateDate);
        
        if (candidateDate.after(config.getFromUtcDateTime())) {
            return candidate;
        }

        return config;
    }

    private final RealmResults<RootItemGroup> loadGroups(Realm realm, Type type) {
        RealmResults<RootElementConfig> configList = findConfigs(realm, type, customValueProvider.get());

        // A single match is returned without the active check, so its start date may lie in the
        // future.
        if (configList.size() == 1) {
            RootElementConfig config = configList.get(0);
            return config != null ? config.getGroups() : null;
        }

        Date now = new Date();

        // only pick active configs
        List<RootElementConfig> configs = new ArrayList<>();
        for (RootElementConfig config : configList) {
            Intrinsics.checkNotNullExpressionValue(config, "it");
            if (isActive(config, now)) {
                configs.add(config);
            }
        }

        RootElementConfig pickedConfig = null;
        // With no active config, pickedConfig stays null and the method returns null.
        for (RootElementConfig candidate : configs) {
            pickedConfig = pickLatest(pickedConfig, candidate);
        }

        return pickedConfig != null ? pickedConfig.getGroups() : null;
    }

    private final boolean isActive(RootElementConfig config, Date now) {
        Date fromDate = config.getFromUtcDateTime();
        // The check is strictly after, so a config whose start equals now is not yet active; a
        // config without a start date is always active.
        return fromDate != null ? now.after(fromDate) : true;
    }

    @Nullable
    public List<RootItemGroup> getRootItems(@NotNull Type type) {
        Intrinsics.checkNotNullParameter(type, "type");

        // A missing activity is only logged; the null checks below then return null.
        Object activity = activityProvider.get();
        if (activity == null) {
            Log.e("RootItemProvider", "needs base activity context");
        }

        BaseDrawerActivity baseActivity = (BaseDrawerActivity) activity;
        if (baseActivity != null) {
            Realm realm = baseActivity.getRealm();

            if (realm != null) {
                // UNDEFINED has no configuration to load and yields null.
                Type target = type != Type.UNDEFINED ? type : null;
                if (target != null) {
                    return this.loadGroups(realm, type);
                }
            }
        }

        return null;
    }
}
