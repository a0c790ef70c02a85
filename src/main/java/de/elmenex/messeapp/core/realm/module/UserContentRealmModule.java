/*
 * Separate Realm library module for the three schedule and note classes, so they can form a schema
 * apart from the default module.
 */
package de.elmenex.messeapp.core.realm.module;

import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.schedule.ScheduleRecord;

import io.realm.annotations.RealmModule;

@RealmModule(
    library = true,
    classes = {
        ScheduleRecord.class,
        NoteRecord.class,
        ScheduleEntry.class
    }
)
public class UserContentRealmModule {
}
