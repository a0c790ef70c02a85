/*
 * Keeps one process-wide scheduler for one-off data migrations. loadTasks reads task class names
 * from a raw resource and builds each task by reflection. It files each task under its migration
 * mode, dropping tasks already finished and tasks whose target version is not above the current
 * one. runTasksForMode starts a mode's tasks on the thread pool. Each task reports back through
 * taskFinished, which records its class name in shared preferences; once no mode has tasks left,
 * it updates the appcore version. init must run before any task completes, because tasks reach the
 * manager through getInstance.
 */
package de.elmenex.messeapp.core.datamigration;

import android.os.AsyncTask;
import android.util.Log;

import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.MigrationResIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DataMigrationManager {

    private CoreApplication app;
    /**
     * Pending tasks grouped by mode. cleanupModes drops emptied sets, so an empty map means
     * nothing is pending.
     */
    private Map<DataMigrationTask.DataMigrationMode, Set<DataMigrationTask>> tasksByMode;

    /**
     * Class names of completed tasks, persisted under finishedMigrationTasks. The synchronized
     * wrapper guards additions made as tasks report back.
     */
    private Set<String> finishedTasks;

    private static DataMigrationManager instance = null;

    private DataMigrationManager(CoreApplication app) {
        this.app = app;
        this.tasksByMode = new HashMap<>();

        // The preference set is copied because the set returned by getStringSet must not be
        // modified.
        this.finishedTasks = Collections.synchronizedSet(new HashSet<>(AppUtils.getPreferences().getStringSet("finishedMigrationTasks", new HashSet<>())));
    }

    private void cleanupModes() {
        // Removal goes through the iterator; removing through the map during the loop would throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<DataMigrationTask.DataMigrationMode, Set<DataMigrationTask>>> iterator = tasksByMode.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<DataMigrationTask.DataMigrationMode, Set<DataMigrationTask>> entries = iterator.next();
            if(entries.getValue().isEmpty()) {
                iterator.remove();
            }
        }

        // no pending tasks left, let's update appcore version to reflect this
        if(tasksByMode.isEmpty()) {
            app.updateAppcoreVersion();
        }
    }

    public static DataMigrationManager getInstance() {
        // Null until init has been called.
        return instance;
    }

    public static DataMigrationManager init(CoreApplication app) {
        // Only the first call builds the instance; later calls ignore their argument and return
        // the existing one.
        if(instance == null) {
            instance = new DataMigrationManager(app);
        }

        return instance;
    }

    public void loadTasks() {
        try {
            CoreApplication application = app;
            // The resource holds one fully qualified class name per line, and each class needs a
            // public constructor taking a CoreApplication.
            BufferedReader reader = new BufferedReader(new InputStreamReader(application.getResources().openRawResource(MigrationResIds.datamigration_tasks)));
            String line;
            while((line = reader.readLine()) != null) {
                Log.i("DataMigrationManager", "data migration task found " + line);
                if(finishedTasks.contains(line)) {
                    Log.i("DataMigrationManager", "data migration task " + line + " already finished");
                    continue;
                }

                // A missing class, an absent constructor or a failing cast throws and jumps to the
                // catch below, so the remaining lines are not read. Tasks already filed stay
                // scheduled, and the appcore version is not updated.
                DataMigrationTask task = (DataMigrationTask) Class.forName(line).getConstructor(CoreApplication.class).newInstance(app);
                int targetAppcoreVersion = task.getTargetAppcoreVersion();
                // A task is kept only while the current version is below its target: with target
                // 290000, current 280000 schedules it and current 290000 skips it.
                if(targetAppcoreVersion <= app.getAppcoreVersion()) {
                    Log.i("DataMigrationManager", "skip data migration task " + line + ", target version: " + targetAppcoreVersion + ", current version: " + app.getAppcoreVersion());
                    continue;
                }

                if(!tasksByMode.containsKey(task.getDataMigrationMode())) {
                    tasksByMode.put(task.getDataMigrationMode(), new HashSet<>());
                }

                tasksByMode.get(task.getDataMigrationMode()).add(task);
                Log.i("DataMigrationManager", "data migration task " + line + " scheduled, target version: " + targetAppcoreVersion + ", current version: " + app.getAppcoreVersion());
            }

            // With nothing pending, the version is updated right away instead of waiting for
            // taskFinished.
            if(tasksByMode.isEmpty()) {
                Log.i("DataMigrationManager", "no data migration tasks to schedule");
                app.updateAppcoreVersion();
            }
        }
        catch (Exception e) {
            Log.e("DataMigrationManager", "initialization of data migration tasks failed!", e);
        }
    }

    void taskFinished(DataMigrationTask task) {
        String className = task.getClass().getName();
        finishedTasks.add(className);

        // update finished tasks in shared preferences
        AppUtils.getPreferences().edit().putStringSet("finishedMigrationTasks", new HashSet<>(finishedTasks)).apply();

        Log.i("DataMigrationManager", "data migration task " + className + " finished");

        // The task is removed from the set of its own mode, even when it was started through
        // AFTER_FULL_UPDATE.
        tasksByMode.get(task.getDataMigrationMode()).remove(task);
        cleanupModes();
    }

    @SuppressWarnings("unchecked")
    public void runTasksForMode(DataMigrationTask.DataMigrationMode mode) {
        Set<DataMigrationTask> tasks = tasksByMode.get(mode);
        if(mode == DataMigrationTask.DataMigrationMode.AFTER_FULL_UPDATE) {
            // a full update also starts the tasks waiting for the rss news and youtube updates
            Set<DataMigrationTask> rssNewsTask = tasksByMode.get(DataMigrationTask.DataMigrationMode.AFTER_RSS_NEWS_UPDATE);
            Set<DataMigrationTask> youtubeTasks = tasksByMode.get(DataMigrationTask.DataMigrationMode.AFTER_YOUTUBE_UPDATE);
            // Working on a copy keeps the stored sets unchanged, so finished tasks are still
            // removed from their own mode's set.
            tasks = tasks == null ? new HashSet<>() : new HashSet<>(tasks);
            if(rssNewsTask != null)
                tasks.addAll(rssNewsTask);
            if(youtubeTasks != null) {
                tasks.addAll(youtubeTasks);
            }
        }

        if(tasks == null || tasks.isEmpty()) {
            Log.i("DataMigrationManager", "no data migration tasks found for mode " + mode);
            return;
        }

        for(DataMigrationTask task : tasks) {
            // All tasks of one call run in parallel on the shared pool, with no order among them.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Log.i("DataMigrationManager", "data migration task " + task.getClass().getName() + " started");
        }
    }

}
