/*
 * Runs the ticket synchronization and acts as its Retrofit callback. `sync` stores the caller's
 * callbacks, adds an optional JSON password credential and asks the match manager for tickets.
 * `onResponse` marks the existing tickets and PDF records as not current, saves the received
 * tickets with their PDF records, starts the PDF download, deletes files of unconfirmed records
 * and closes both helpers. Failures from the request or from the PDF download all pass through
 * `onFailure`, and both callbacks are cleared after the first report.
 */
package de.elmenex.messeapp.core.update.ticket;

import android.util.Log;

import app.store.EntityType;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.security.KeystoreHelper;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.localfile.LocalFileStore;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
import de.elmenex.messeapp.core.storage.ticket.TicketRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.download.task.DownloadFilesTask;
import de.elmenex.messeapp.core.update.json.TicketJson;
import de.elmenex.messeapp.core.update.json.TicketWebserviceResponse;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class represents the Callback of the ticket sync.
 */
public final class TicketSyncCallback
	implements Callback<TicketWebserviceResponse> {

	@NotNull
	private final String tag = TicketSyncCallback.class.getSimpleName();
	@NotNull
	private final TicketRepository ticketHelper;
	@NotNull
	private final LocalFileStore localFileHelper;
	/**
	 * Set by `sync` and cleared after the first success or failure report, so later reports reach
	 * no one.
	 */
	@Nullable
	private kotlin.jvm.functions.Function0<Unit> successCallback;
	@Nullable
	private Function1<? super Throwable, Unit> errorCallback;

	/**
	 * Both helpers share the given Realm and the `MATCH` source, and `closeHelpers` closes them
	 * together.
	 */
	public TicketSyncCallback(@NotNull Realm realm) {
		final TicketRepository repository = TicketRepository.builder()
			.withSource(EntityType.MATCH)
			.withRealm(realm)
			.build();

		ticketHelper = repository;

		final LocalFileStore store = LocalFileStore.builder()
			.dataSource(EntityType.MATCH)
			.realm(realm)
			.build();

		localFileHelper = store;
	}


	private void closeHelpers() {
		ticketHelper.close();
		localFileHelper.close();
	}

	/**
	 * Each unconfirmed `LocalFile` names its disk file in `note`, relative to the storage path;
	 * records without a note are skipped.
	 */
	private void deleteStalePdfs() {
		ticketHelper.findAll();

		for (LocalFile file : localFileHelper.loadUnconfirmed()) {
			if (file.getNote() == null) continue;
			File locale = new File(AppUtils.getStoragePath(), file.getNote());
			// The boolean result is ignored, so a file that is already gone does not stop the
			// loop.
			locale.delete();
		}
	}

	/**
	 * Failure and cancel reports go through `onFailure`, so the error callback runs at most once;
	 * success runs the success callback and then clears both.
	 */
	private void downloadPdfs(final Call<TicketWebserviceResponse> call) {
		DownloadFilesTask.DownloadFilesCallback callback = new DownloadFilesTask.DownloadFilesCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(boolean canceledByUser) {
				TicketSyncCallback.this.onFailure(call, new IllegalStateException("Downloading pdf ticket failed"));
			}

			@Override
			public void onFilesCancelled() {
				TicketSyncCallback.this.onFailure(call, new IllegalStateException("Downloading pdf ticket canceled"));
			}

			@Override
			public void onSuccess() {
				if (successCallback != null) successCallback.invoke();
				successCallback = null;
				errorCallback = null;
			}
		};

		// This separate Realm is used only to log remote timestamp versus local version.
		// `closeFinally` closes it on both paths, and an error is rethrown after closing.
		Realm realm = AppHolder.getComponent().getRealm();
		try {
			RealmQuery<Ticket> query = realm.where(Ticket.class);
			query.isNotNull("pdfFile");
			Iterable<Ticket> result = query.findAll();

			List<LocalFile> pdfFiles = new ArrayList<>();
			for (Ticket ticket : result) {
				LocalFile pdfFile = ticket.getPdfFile();
				if (pdfFile != null) pdfFiles.add(pdfFile);
			}

			List<LocalFile> files = CollectionsKt.toList(pdfFiles);
			for (LocalFile file : files) {
				Log.i(tag, "Remote: " + file.getTimestamp() + "   Local: " + file.getVersion());
			}
		}
		catch (Throwable throwable) {
			kotlin.io.CloseableKt.closeFinally(realm, throwable);
			throw throwable;
		}
		kotlin.io.CloseableKt.closeFinally(realm, null);
		

		DownloadFilesTask task = AppHolder.getComponent().getDownloadFilesTask();
		// `TicketPdfQuery` repeats the query above inside the download task, adapted to the
		// androidx `Function` interface.
		task.start(new LambdaFunctionAdapter(TicketPdfQuery.instance), callback);
	}

	/**
	 * Position is the index in the response, as a string: the third ticket gets "2". A PDF record
	 * keeps its URL in `fileName`, the local name "ticket_<id>.pdf" in `note`, and the URL's hash
	 * code as its timestamp, so a new URL normally gives a new timestamp.
	 */
	private void saveTickets(ArrayList<TicketJson> ticketJsonList) {
		int index = 0;
		for (TicketJson ticketJson : ticketJsonList) {
			Ticket ticket = ticketJson.toTicket();
			ticket.setPosition(String.valueOf(index));

			String pdfUrl = ticketJson.getPdfUrl();
			if (pdfUrl != null) {
				LocalFile localFile = new LocalFile();
				localFile.setRealmId("ticket_" + ticket.getId() + "_pdf");
				localFile.setNote("ticket_" + ticket.getId() + ".pdf");
				localFile.setFileName(pdfUrl);
				localFile.setTimestamp(pdfUrl.hashCode());
				ticket.setPdfFile(localFile);

				localFileHelper.saveOne(ticket.getPdfFile());
			}

			ticketHelper.save(ticket);
			index++;
		}
	}

	/**
	 * Clears the flags of all stored tickets and marks their PDF records unconfirmed; `distinct`
	 * keeps a record shared by several tickets from being passed twice.
	 */
	private void markTicketsUpdated() {
		Iterable<Ticket> tickets = ticketHelper.getRealm().where(Ticket.class).findAll();
		ticketHelper.setAllFlags(false);

		List<LocalFile> pdfFiles = new ArrayList<>();
		for (Ticket ticket : tickets) {
			LocalFile pdfFile = ticket.getPdfFile();
			if (pdfFile != null) pdfFiles.add(pdfFile);
		}

		localFileHelper.setConfirmedAll(false,
			CollectionsKt.distinct(pdfFiles));
	}

	/**
	 * This method starts the sync.
	 *
	 * @param successCb A function executed if the sync was successful.
	 * @param errorCb A function executed if the sync failed.
	 */
	public void sync(@Nullable kotlin.jvm.functions.Function0<Unit> successCb, @Nullable Function1<? super Throwable, Unit> errorCb) {
		// The callbacks are stored before the request so that `onResponse` and `onFailure` can
		// reach them.
		this.successCallback = successCb;
		this.errorCallback = errorCb;

		try {
			// Without device data, no request is sent and the error callback runs at once.
			if (AppHolder.getComponent().getMatchManager().getAppDeviceData() == null) {
				if (errorCb != null) errorCb.invoke(new IllegalStateException("Response was empty"));
				return;
			}


			String password = KeystoreHelper.INSTANCE.getValue("login_password");
			String managerAuth = null;
			// With no stored password, `managerAuth` stays null; otherwise it becomes a JSON
			// object with a single "password" field.
			if (password != null) {
				JSONObject managerAuthJson = new JSONObject();
				managerAuthJson.put("password", password);
				managerAuth = managerAuthJson.toString();
			}

			AppHolder.getComponent().getMatchManager().requestTickets(this, managerAuth);
		} catch (Throwable e) {
			if (errorCb != null) errorCb.invoke(e);
		}
	}

	@Override
	public void onFailure(@NotNull Call<TicketWebserviceResponse> call, @NotNull Throwable t) {
		// Called by Retrofit and by this class itself; clearing both callbacks makes any later
		// call log only.
		Log.e("BackendWorker", "fail", t);
		Function1<? super Throwable, Unit> callback = errorCallback;
		if (callback != null) {
			callback.invoke(t);
		}
		errorCallback = null;
		successCallback = null;
	}

	@Override
	public void onResponse(@NotNull Call<TicketWebserviceResponse> call,
		@NotNull Response<TicketWebserviceResponse> response) {
		TicketWebserviceResponse webserviceResponse = response.body();
		// Retrofit gives a null body for unsuccessful HTTP responses, so these are treated as
		// failures too.
		if (webserviceResponse == null) {
			onFailure(call, new IllegalStateException("Response was empty"));
			return;
		}

		// The old state is reset before the new tickets are saved, and stale files are deleted
		// only after saving and starting the download.
		markTicketsUpdated();
		saveTickets(webserviceResponse.getTickets());
		downloadPdfs(call);
		deleteStalePdfs();
		closeHelpers();
	}
}
