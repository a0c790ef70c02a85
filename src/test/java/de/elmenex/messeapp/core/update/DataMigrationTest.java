package de.elmenex.messeapp.core.update;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elmenex.messeapp.app.MesseApp;
import de.elmenex.messeapp.core.datamigration.DataMigrationManager;
import de.elmenex.messeapp.core.datamigration.DataMigrationTask;
import de.elmenex.messeapp.core.datamigration.OrmLiteUserContentMigrationTask;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 4: the app schedules the tasks of raw/datamigration_tasks; after a full update the OrmLite
 * user content task runs and is recorded as finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MesseApp.class)
public class DataMigrationTest {

    @Test
    public void theTasksAfterAFullUpdateRunAndAreRecorded() throws Exception {
        DataMigrationManager.getInstance().runTasksForMode(DataMigrationTask.DataMigrationMode.AFTER_FULL_UPDATE);
        Set<String> finished = Collections.emptySet();
        for (int i = 0; i < 200 && finished.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            finished = AppUtils.getPreferences().getStringSet("finishedMigrationTasks", Collections.emptySet());
        }
        assertTrue("finished: " + finished, finished.contains(OrmLiteUserContentMigrationTask.class.getName()));
    }
}
