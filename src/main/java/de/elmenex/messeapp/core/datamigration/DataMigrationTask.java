/*
 * Base for one migration step that does its work off the main thread and declares the mode and
 * target version the manager schedules it by.
 */
package de.elmenex.messeapp.core.datamigration;

import android.os.AsyncTask;

import de.elmenex.messeapp.core.CoreApplication;

public abstract class DataMigrationTask extends AsyncTask<Void, Void, Void> {


    public static enum DataMigrationMode {
        ON_START,
        AFTER_FULL_UPDATE,
        AFTER_YOUTUBE_UPDATE,
        AFTER_RSS_NEWS_UPDATE
    }

    protected CoreApplication application;

    public DataMigrationTask(CoreApplication application) {
        this.application = application;
    }

    @Override
    protected abstract Void doInBackground(Void... voids);

    @Override
    protected final void onPostExecute(Void result) {
        onTaskFinished();
        DataMigrationManager.getInstance().taskFinished(this);
    }

    protected void onTaskFinished() {
        // do nothing per default
    }

    public abstract DataMigrationMode getDataMigrationMode();
    public abstract int getTargetAppcoreVersion();

}
