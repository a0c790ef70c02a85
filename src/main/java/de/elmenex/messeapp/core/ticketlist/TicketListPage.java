/*
 * Shows the user's tickets from a Realm-backed results list sorted by orderKey, filtered by the
 * search text, and can run a network ticket sync before the final delivery. clearItems creates the
 * shared listDataDelegate, so it has to run before loading, counting, binding a counter or
 * closing. loadMoreItems first queries local data, then, if the sync is due and the page is not
 * embedded, syncs and queries again on success or failure. lastUpdateFailed, set by that sync,
 * picks the empty-list message, and the bound swipe container's spinner is stopped on each path
 * that has an activity. Rows and clicks branch on the ticket type: QR tickets get a generated code
 * image and a detail page, PDF tickets get an icon and a PDF page.
 */
package de.elmenex.messeapp.core.ticketlist;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.favorites2.ListPage;
import de.elmenex.messeapp.core.list.SortSpec;
import de.elmenex.messeapp.core.list.SwipeRefreshBinder;
import de.elmenex.messeapp.core.list.query.QueryConfig;
import de.elmenex.messeapp.core.list.query.RealmResultsList;
import de.elmenex.messeapp.core.sponsor2.AppSettings;
import de.elmenex.messeapp.core.localfile.LocalFile;
import de.elmenex.messeapp.core.storage.ticket.Ticket;
import de.elmenex.messeapp.core.storage.ticket.TicketRepository;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.update.ticket.TicketSyncCallback;

import app.listengine.api.ItemCounter;
import app.listengine.api.ListEngine.ListCallback;
import app.listengine.model.Token;

import io.realm.Sort;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * The page that shows a list of all tickets.
 * If a QR-code ticket is opened, the ticket detail page is opened to show the ticket.
 * If a pdf ticket is opened, the pdf is opened in a pdf document page.
 * When the list is loaded, the page looks up for new tickets if the last lookup is long enough ago.
 */
public final class TicketListPage extends ListPage<Ticket> implements SwipeRefreshBinder {

    /**
     * Starts with the ticket wallet string; setPageTitle replaces it and getPageTitle returns the
     * current value.
     */
    private String title = AppUtils.getString(StringResourceIds.profile_ticket_wallet);
    /**
     * Written only by the sync callbacks: true after a failed sync, false after a successful one.
     */
    private boolean lastUpdateFailed;
    /**
     * Null until clearItems runs; each clearItems replaces it with a freshly opened list.
     */
    private RealmResultsList<Ticket, TicketRepository> listDataDelegate;
    /**
     * Remembered from showPage; when non-null, QR ticket details open directly in this activity
     * class.
     */
    private Class<? extends BaseDrawerActivity> activityClass3;
    /**
     * Null until bindSwipeRefreshLayout is called, which is why every use checks it first.
     */
    @Nullable
    private SwipeRefreshLayout swipeContainer;
    @Nullable
    private final String trackingKey = AnalyticsTracker.PageRoute.TICKET_LIST.toString();

    // dependency injection constructor
    @Inject
    public TicketListPage(@NonNull PageManager pageManager, @NonNull AppSettings bannerHandler) {
        super(pageManager, bannerHandler);
        this.setMatchRequired(true);
        this.showHeader = true;
    }

    // overrides

    @Override
    public int getLayoutRes(Class entityType) {
        // The entity type is ignored: every row uses the ticket item layout.
        return LayoutIds.item_ticket;
    }

    @Nullable
    @Override
    protected RealmResultsList<Ticket, TicketRepository> getListAdapter() {
        // No adapter is supplied here; rows reach the list through the callbacks passed to
        // loadMoreItems.
        return null;
    }

    @Override
    public boolean hasMoreItems() {
        // Each query delivers the whole result set, so there is never a further page to request.
        return false;
    }

    @Override
    public String getNoDataMessage() {
        // After a failed sync that leaves the list empty, the error variant is shown instead of
        // the plain no-data text.
        return AppUtils.getString(lastUpdateFailed ? StringResourceIds.ticket_no_data_error : StringResourceIds.ticket_no_data);
    }

    @Override
    public int getSortOrder() {
        // Reports the number of tickets currently held by listDataDelegate, so clearItems must
        // have run first.
        return listDataDelegate.size();
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        this.title = pageTitle;
    }

    @Override
    public void clearItems() {
        listDataDelegate = new RealmResultsList<>(Ticket.class);
        // The new list is opened on a TicketRepository builder before any query can run on it.
        listDataDelegate.open(TicketRepository.builder());
    }

    @Override
    public void loadMoreItems(@NonNull final ListCallback<Ticket> listener, @Nullable final String searchString) {
        final BaseDrawerActivity activity = this.getActivity();
        if (activity != null) {
            final QueryConfig query = new QueryConfig();
            query.searchText = searchString;
            query.ordering = new SortSpec(new String[]{"orderKey"}, new Sort[]{Sort.ASCENDING});
            // Computed once so the first-pass filter and the sync branch below agree on whether a
            // sync follows.
            final boolean refresh = shouldRefreshTickets();
            // When a sync follows, the first pass delivers only non-empty results, so the sync can
            // still deliver later instead of the page settling on "no data" too early.
            listDataDelegate.executeQuery(new ListCallback<Ticket>() {
                @Override
                public void onItemsLoaded(List<Ticket> data) {
                    // With refresh true and no local tickets, nothing is delivered yet; with
                    // refresh false, even an empty list is delivered so the page can show its
                    // no-data message.
                    if (!data.isEmpty() || !refresh) {
                        listener.onItemsLoaded(data);
                    }
                }
            }, query);
            if (refresh) {
                // On success, the timestamp stored here keeps the next loads within ten seconds
                // from syncing again, and the re-query hands the synced tickets to the original
                // listener.
                Function0<Unit> callback = () -> {
                    lastUpdateFailed = false;
                    long time = System.currentTimeMillis();
                    AppUtils.getPreferences().edit()
                            .putLong("lastTicketUpdate", time)
                            .apply();
                    listDataDelegate.executeQuery(listener, query);
                    if(getSwipeContainer() != null) {
                        getSwipeContainer().setRefreshing(false);
                    }
                    return Unit.INSTANCE;
                };
                // On failure, the timestamp is left unchanged so the next load tries again, and
                // the re-query still delivers whatever is stored locally, possibly empty, which
                // now shows the error message.
                Function1<Throwable, Unit> errorCallback = throwable -> {
                    lastUpdateFailed = true;
                    listDataDelegate.executeQuery(listener, query);
                    if(getSwipeContainer() != null) {
                        getSwipeContainer().setRefreshing(false);
                    }
                    return Unit.INSTANCE;
                };
                // The sync runs against the activity's Realm instance; exactly one of the two
                // callbacks above ends the refresh.
                new TicketSyncCallback(activity.getRealm()).sync(callback, errorCallback);
            } else if(this.swipeContainer != null) {
                // No sync follows, so the spinner is stopped right away.
                this.swipeContainer.setRefreshing(false);
            }
        } else {
            // Without an activity no query is run and the listener receives null instead of a
            // list.
            listener.onItemsLoaded(null);
        }
    }

    @Override
    public void close() {
        // Needs clearItems to have run, since listDataDelegate is only assigned there.
        this.listDataDelegate.close();
    }

    @Override
    protected void showPage(@Nullable Class clazz) {
        // Stored before the superclass shows the page, so later item clicks can use it.
        this.activityClass3 = clazz;
        super.showPage(clazz);
    }

    /**
     * Binds the shared {@link TicketListPage#listDataDelegate} instance to the listInfo that
     * displays the list.
     * @param listInfo the listInfo which was just created.
     */
    @Override
    public void setItemCounter(@NonNull ItemCounter listInfo) {
        this.listDataDelegate.decorateAll(listInfo);
    }

    @Nullable
    @Override
    protected String getTrackingKey() {
        return trackingKey;
    }

    // poll ticket list

    // tickets are looked up at most once every 10 seconds
    private boolean shouldRefreshTickets() {
        // Embedded pages never trigger a sync.
        if (this.isEmbedded()) {
            return false;
        }

        // A missing key reads as 0, so the first load ever always syncs.
        long time = AppUtils.getPreferences().getLong("lastTicketUpdate", 0);
        long diff = System.currentTimeMillis() - time;

        // Example: last update 4000 ms ago gives false; 10000 ms or more gives true.
        return diff >= 10000;
    }
    
    //// actions

    @Override
    public void bindSwipeRefreshLayout(@NonNull SwipeRefreshLayout swipeContainer) {
        this.swipeContainer = swipeContainer;
        // Posts a Token carrying this page's fragment tag on the default EventBus once the
        // container is known.
        EventBus.getDefault().post(new Token(this.getFragmentTag()));
    }

    @Nullable
    public SwipeRefreshLayout getSwipeContainer() {
        return this.swipeContainer;
    }
    
    private void openPdf(Ticket ticket) {
        LocalFile localFile = ticket.getPdfFile();
        // Without a PDF file or a note on it there is no file name, and nothing opens.
        String fileName = localFile != null ? localFile.getNote() : null;
        final String directory = AppUtils.getPdfDirectory();
        if (fileName != null) {
            // The note is resolved as a file name inside the app's PDF directory.
            File file = new File(directory, fileName);
            PageItem pdfItem = AppHolder.getComponent().getPageManager()
                    .createInternalPdfPageItem()
                    .withFilePath(file.getAbsolutePath())
                    .setTitle(ticket.getName())
                    .build();
            pdfItem.displayPage();
        }
    }

    // views

    @Override
    public void bindView(@NonNull View view, @NonNull Ticket data) {
        final Ticket.TicketType type = data.getType();
        // Ticket types other than QRCODE and PDF leave the row view as it is.
        switch (type) {
            case QRCODE:
                bindQrCodeTicket(view, data);
                break;
            case PDF:
                bindPdfTicket(view, data);
                break;
            default:
        }
    }

    private void bindQrCodeTicket(View itemView, Ticket ticket) {
        final ImageView ticketIconIv = ((ImageView) itemView.findViewById(ViewIds.img_ticket));
        final TextView ticketNameTv = ((TextView) itemView.findViewById(ViewIds.text_ticket_name));
        final TextView ticketStatusTv = ((TextView) itemView.findViewById(ViewIds.text_ticket_status));

        // Encodes the QR content into a 256 by 256 bitmap; if none is produced, the PDF icon is
        // shown instead.
        final Bitmap codeBitmap = AppUtils.createQrBitmap(ticket.getQrCodeContent(), 256, 256);
        if (codeBitmap != null) {
            ticketIconIv.setImageBitmap(codeBitmap);
        } else {
            ticketIconIv.setImageResource(DrawableResources.ic_icon_pdf);
        }

        ViewUtils.setTextOrHide(ticketNameTv, ticket.getName());
        ViewUtils.setTextOrHide(ticketStatusTv, ticket.getStatus());
    }

    private void bindPdfTicket(View itemView, Ticket ticket) {
        final ImageView ticketIconIv = ((ImageView) itemView.findViewById(ViewIds.img_ticket));
        final TextView ticketNameTv = ((TextView) itemView.findViewById(ViewIds.text_ticket_name));
        final TextView ticketStatusTv = ((TextView) itemView.findViewById(ViewIds.text_ticket_status));

        ticketIconIv.setImageResource(DrawableResources.ic_icon_pdf);

        ViewUtils.setTextOrHide(ticketNameTv, ticket.getName());
        ViewUtils.setTextOrHide(ticketStatusTv, ticket.getStatus());
    }

    public void onItemClick(@NonNull View itemView, @NonNull Ticket ticket) {
        final Ticket.TicketType type = ticket.getType();
        switch (type) {
            case QRCODE:
                // Builds the details page from the ticket id alone, using the listConfig inherited
                // from the base page.
                PageItem itemDetailPageItem = listConfig.createTicketDetailsPageItem()
                        .setTicketId(ticket.getId())
                        .build();
                // Set when showPage received an activity class; otherwise the page manager's
                // normal display path is used.
                if (activityClass3 != null) {
                    itemDetailPageItem.openDirect(activityClass3);
                } else {
                    itemDetailPageItem.displayPage();
                }
                break;
            case PDF:
                openPdf(ticket);
                break;
            default:
        }
    }
}
