/*
 * Realm query that collects the PDF `LocalFile` of every ticket whose `pdfFile` is set and returns
 * them as a read-only list. The shared `instance` holds no state; `TicketSyncCallback` wraps it in
 * `LambdaFunctionAdapter` for the download task.
 */
package de.elmenex.messeapp.core.update.ticket;

import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.storage.ticket.Ticket;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class TicketPdfQuery extends Lambda<List<LocalFile>> implements Function1<Realm, List<LocalFile>> {
	public static final TicketPdfQuery instance = new TicketPdfQuery();

	@NotNull
	@Override
	public final List<LocalFile> invoke(@NotNull Realm realm) {
		RealmQuery<Ticket> query = realm.where(Ticket.class);
		query.isNotNull("pdfFile");
		Iterable<Ticket> result = query.findAll();

		List<LocalFile> pdfFiles = new ArrayList<>();
		for (Ticket ticket : result) {

			LocalFile file = ticket.getPdfFile();
			if (file != null) pdfFiles.add(file);
		}

		return kotlin.collections.CollectionsKt.toList(pdfFiles);
	}

	TicketPdfQuery() {
		// The value 1 is the Kotlin `Lambda` arity, matching the single `Realm` argument.
		super(1);
	}
}
