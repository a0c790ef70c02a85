/*
 * Realm transaction that deletes the stored route whose realm id equals the note record's realm
 * id, doing nothing if no such route is found; deleteFromRealm needs to run inside such a
 * transaction.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.path.PathRepository;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import io.realm.RealmObject;
import io.realm.Realm;

final class DeleteRouteTransaction implements Realm.Transaction {
    final PathRepository repository;
    final NoteRecord topicDay;
    
    @Override
    public final void execute(Realm realm) {
        RealmObject route;
        // The route is looked up by the record's realm id inside the transaction.
        if ((route = repository.findByRealmId(topicDay.getRealmId())) != null) {
            route.deleteFromRealm();
        }
    }
    DeleteRouteTransaction(PathRepository repository, Path route, NoteRecord topicDay) {
        this.repository = repository;
        this.topicDay = topicDay;
    }
}
