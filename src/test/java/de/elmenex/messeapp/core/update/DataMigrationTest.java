package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.datamigration.DataMigrationManager;
import de.elmenex.messeapp.core.datamigration.DataMigrationTask;
import de.elmenex.messeapp.core.datamigration.OrmLiteUserContentMigrationTask;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 4: after a full update the OrmLite user content task moves the user content of an earlier
 * app version's database into Realm, for the fairs the app still has, and is recorded as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class DataMigrationTest {

    @Test
    public void theOldNotesOfThisFairMoveIntoRealm() throws Exception {
        // The earlier version's database: a note for this fair and one for a fair that is gone.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("messeORMLite.db");
        // The database folder may not exist yet in a fresh sandbox.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // Table and columns as the earlier version stored exhibitor user content.
            old.execSQL("CREATE TABLE ExhibitorUserContent (exhibitorId TEXT, topic TEXT, favoriteTimestamp INTEGER,"
                    + " favoriteDeleted INTEGER, notes TEXT, contactLookupKey TEXT, calendarLookupKey INTEGER)");
            String row = "INSERT INTO ExhibitorUserContent VALUES (?, ?, 0, 0, ?, NULL, 0)";
            // The id is prefixed with the topic and "##", but the note is looked up later by "e1"
            // alone.
            old.execSQL(row, new Object[] {"2030_demo##e1", "2030_demo", "ask for prices"});
            old.execSQL(row, new Object[] {"2019_gone##e2", "2019_gone", "closed down"});
        }

        DataMigrationManager.getInstance().runTasksForMode(DataMigrationTask.DataMigrationMode.AFTER_FULL_UPDATE);
        Set<String> finished = Collections.emptySet();
        // Polls for up to 200 × 50 ms = 10 s. It ends at the first recorded task, and the
        // assertion then requires this one among them.
        for (int i = 0; i < 200 && finished.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            finished = AppUtils.getPreferences().getStringSet("finishedMigrationTasks", Collections.emptySet());
        }
        assertTrue("finished: " + finished, finished.contains(OrmLiteUserContentMigrationTask.class.getName()));

        // Where the exhibitor's detail page reads its note.
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            // Only one entry, since the note of the fair that is gone is not moved.
            assertEquals(1, user.where(ScheduleEntry.class).count());
            ScheduleEntry note = UserContentUtils.findOrCreateUserContent(user, UserContentType.EXHIBITOR, "e1", false);
            assertEquals("ask for prices", note.getNotes());
        }
    }
}
