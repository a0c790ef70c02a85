/*
 * Exposes one raw resource id, datamigration_tasks, from R.raw as a constant.
 */
package de.elmenex.messeapp.core;

public final class MigrationResIds {
    public static final int datamigration_tasks = R.raw.datamigration_tasks;
}
