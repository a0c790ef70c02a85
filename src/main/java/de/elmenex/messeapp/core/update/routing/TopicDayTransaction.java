/*
 * Realm transaction that copies the config's default entry and exit onto every NoteRecord in the
 * realm it runs on; with no records it changes nothing.
 */
package de.elmenex.messeapp.core.update.routing;

import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.update.json.ConfigJson;

import io.realm.Realm;
import io.realm.RealmResults;

final class TopicDayTransaction implements Realm.Transaction {

  /**
   * Dereferenced once per record, so a null config throws only when records exist.
   */
  final ConfigJson config;

  TopicDayTransaction(final ConfigJson config) {
    this.config = config;
  }

  @Override
  public void execute(Realm realm) {
    final RealmResults<NoteRecord> records = realm.where(NoteRecord.class).findAll();
    for (NoteRecord record : records) {
      record.setDefaultEntry(config.getDefaultEntry());
      record.setDefaultExit(config.getDefaultExit());
    }
  }
}
