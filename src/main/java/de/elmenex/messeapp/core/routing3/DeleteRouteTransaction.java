package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.path.PathRepository;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import io.realm.f0;
import io.realm.w;

/**
 * Transaction body that looks up the route by the day's realm id and deletes it if one is found.
 */
final class DeleteRouteTransaction implements w.b_2 {
    final PathRepository repository;
    final NoteRecord topicDay;
    
    @Override
    public final void b(w realm) {
        f0 route;
        if ((route = repository.findByRealmId(topicDay.getRealmId())) != null) {
            route.m9();
        }
    }
    /**
     * The route argument is ignored; the lookup goes only by the day's realm id.
     */
    DeleteRouteTransaction(PathRepository repository, Path route, NoteRecord topicDay) {
        this.repository = repository;
        this.topicDay = topicDay;
    }
}
