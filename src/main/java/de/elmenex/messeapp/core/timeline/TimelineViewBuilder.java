/*
 * Collects day filters into a map and builds a TimelineViewSwitcher from the injected provider.
 * withDays and withDates fill the DAYS key, withParams replaces the whole map, and build hands the
 * map to the new switcher.
 */
package de.elmenex.messeapp.core.timeline;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.l6.r.days.DayFilterKey;

import io.reactivex.Observable;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class TimelineViewBuilder extends PageItemBuilder<TimelineViewBuilder, TimelineViewSwitcher> {
    private Map<DayFilterKey, String[]> paramsMap = new HashMap<>();

    @Inject
    TimelineViewBuilder(Provider<TimelineViewSwitcher> timelineProvider) {
        super(timelineProvider);
    }

    @Override
    @NonNull
    public TimelineViewSwitcher build() {
        TimelineViewSwitcher item = super.build();
        item.setDayParams(paramsMap);
        return item;
    }

    /**
     * DAYS is written only when AppUtils.F returns a non-null, non-empty array; otherwise the map
     * is left unchanged.
     */
    public TimelineViewBuilder withDays(String... day) {
        String[] value = AppUtils.F(String.class, day);
        if (value != null && value.length > 0) {
            paramsMap.put(DayFilterKey.DAYS, value);
        }
        return this;
    }

    /**
     * Each date is mapped through the format method of AppUtils.W() and forwarded to withDays, so
     * DAYS always holds strings.
     */
    public TimelineViewBuilder withDates(Date... date) {
        Date[] validDates = AppUtils.F(Date.class, date);
        if(validDates != null && validDates.length != 0) {
            List<String> dates = Observable.fromArray(validDates)
                    .map(AppUtils.W()::format)
                    .toList().blockingGet();
            withDays(dates.toArray(new String[dates.size()]));
        }
        return this;
    }


    /**
     * Replaces the map object itself, so later withDays calls write into the caller's map.
     */
    public TimelineViewBuilder withParams(Map<DayFilterKey, String[]> paramsMap) {
        this.paramsMap = paramsMap;
        return this;
    }
}
