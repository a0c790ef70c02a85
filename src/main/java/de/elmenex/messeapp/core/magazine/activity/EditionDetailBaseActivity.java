/*
 * Shows one magazine edition: its cover image, its titles and an embedded list of its articles,
 * with menu actions to delete the downloaded edition or toggle its read state. onCreate builds an
 * edition store and an article store over the same two Realms, and onDestroy closes them.
 * afterViews2 looks up the edition by editionId, fills the header and embeds the list presenter.
 * Read flags are schedule entries in topicRealm reached through store(), and the read percent is
 * recomputed on each resume and after each toggle. Event-bus events hide the header while the
 * list's search is open and show it again when it closes.
 */
package de.elmenex.messeapp.core.magazine.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import app.util.FileUtils;
import app.listengine.model.Caption;
import app.listengine.model.Hint;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.article.list.ArticleListPresenter;
import de.elmenex.messeapp.core.article.list.ArticleListPresenterBuilder;
import de.elmenex.messeapp.core.list.PageItemEmbedder;
import de.elmenex.messeapp.core.model.magazine.Article;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.model.magazine.EditionManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PdfHelper;

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(resName = "activity_edition_detail")
public class EditionDetailBaseActivity
        extends BaseDrawerActivity
        implements View.OnClickListener
{
    private static final String TAG = EditionDetailBaseActivity.class.getSimpleName();

    @ViewById(resName = "pdf_image")
    ImageView pdfImage;
    @ViewById(resName = "title")
    TextView titleView;
    @ViewById(resName = "subtitle")
    TextView subtitleView;
    @ViewById(resName = "maintopic")
    TextView mainTopicView;

    @ViewById(resName = "detail_content")
    RelativeLayout detailContent;

    /**
     * Must hold a valid realm id before afterViews2 runs, because every later method dereferences
     * the edition looked up from it.
     */
    @Extra
    String editionId;

    /**
     * Built in onCreate and closed in onDestroy. All menu, progress and delete code uses them in
     * between.
     */
    private EditionManager editionStore;
    private ArticleManager articleStore;

    private Edition edition;
    private PageItemEmbedder pageEmbedder;
    private ArticleListPresenter listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before content is set, which happens during and after
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        super.onCreate(savedInstanceState);

        EditionManager.Builder editionBuilder = EditionManager.builder();
        editionBuilder.setRealm(realm);
        editionBuilder.setCacheRealm(topicRealm);
        editionStore = editionBuilder.build();

        ArticleManager.Builder articleBuilder = ArticleManager.builder();
        articleBuilder.setRealm(realm);
        articleBuilder.setCacheRealm(topicRealm);
        articleStore = articleBuilder.build();

        pageEmbedder = new PageItemEmbedder(this, getSupportFragmentManager());
    }

    @Override
    protected void afterViews2() {
        super.afterViews2();

        // Sets the edition that showEdition, the menu handlers and the progress code all read.
        edition = editionStore.findByRealmId(editionId);
        showEdition();

        ArticleListPresenterBuilder builder = pageRepository.createArticleListPageItem();
        builder.setEditionIds(editionId);
        listFragment = builder.build();

        // The article list for this edition is placed inside list_container.
        pageEmbedder.embed(listFragment, ViewIds.list_container);
    }

    @Override
    public int getContentViewId() {
        return ViewIds.list_container;
    }

    // menu:

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(IdResIds.edition, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu offers the opposite of the current flag: a read edition shows "mark unread", an
        // unread one shows "mark read".
        ScheduleEntry edScheduleEntry = editionStore.store(edition);
        MenuItem readingFlagItem = menu.findItem(ViewIds.mark_edition_read_unread);

        if (edScheduleEntry.isRead()) {
            readingFlagItem.setTitle(StringResourceIds.magazine_mark_unread);
        }
        else {
            readingFlagItem.setTitle(StringResourceIds.magazine_mark_read);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();

        if (itemId == ViewIds.delete_edition) {
            confirmDelete();
            return true;
        }
        if (itemId == ViewIds.mark_edition_read_unread) {
            // Toggles the edition and all its articles to the opposite of the current edition
            // flag, refreshes the embedded list, tracks the action and recomputes the stored read
            // percent.
            ScheduleEntry edScheduleEntry = editionStore.store(edition);
            setAllRead(!edScheduleEntry.isRead());
            pageEmbedder.refresh(listFragment);

            if (edScheduleEntry.isRead()) {
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FUNCTION, "markAsReadEdition", edition.getId());
            }
            else {
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FUNCTION, "markAsUnreadEdition", edition.getId());
            }
            updateProgress();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isDrawerEnabled()
    {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read states may have changed on other screens, so the percent is refreshed on every
        // resume.
        updateProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editionStore.close();
        articleStore.close();
    }


    @Override
    public void onClick(View view)
    {
        // Only the cover image opens the PDF; other clicks are ignored.
        if (view.getId() == ViewIds.pdf_image) {
            openPdf();
        }
    }

    private void showEdition()
    {
        titleView.setText(edition.getTitle());
        subtitleView.setText(edition.getSubtitle());
        mainTopicView.setText(edition.getMainTopic());

        Picasso.with(this)
                .load("file://" + edition.getFolderPath() + "/" + edition.getImageFileName())
                .into(pdfImage);
    }

    private void confirmDelete() {
        // The delete step builds a File from the folder path, so a null path returns here without
        // showing the dialog.
        if (edition.getFolderPath() == null) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(StringResourceIds.magazine_dialog_delete_edition_title)
                .setMessage(StringResourceIds.magazine_dialog_delete_edition_message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    try {
                        FileUtils.deleteRecursively(new File(edition.getFolderPath()));
                    }
                    catch (IOException e) {
                        // A failed file deletion is only logged, and the Realm cleanup below still
                        // runs.
                        Log.e(TAG, "failed to delete edition " + edition, e);
                    }
                    
                    AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.FUNCTION, "deleteEdition", editionId);
                    // Articles are removed from Realm, but the edition record stays with its
                    // folder path cleared. The folder is deleted above, before the path is
                    // cleared.
                    deleteArticlesInRealm();
                    realm.executeTransaction(innerRealm -> edition.setFolderPath(null));
                    // Resets the stored last-update time to 0.
                    AppUtils.getPreferences().edit().putLong("magazine_lastEditionDescriptionsUpdate", 0L).apply();

                    // Closes this screen, since the edition's content is gone.
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openPdf()
    {
        // Returns without tracking anything when the edition has no PDF file name.
        if (edition.getPdfFileName() == null) {
            return;
        }

        PdfHelper.getInstance().openPdfFromPath(this, edition.getFolderPath() + "/" + edition.getPdfFileName());
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.NAVIGATE, "openEditionPdf", editionId);
        // The tracked screen path is the edition route followed by the edition id and "/pdf".
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PageRoute.MAGAZINE_EDITION + editionId + "/pdf",
                edition.getTrackingName());
    }

    /**
     * One transaction covers the edition entry and every article entry, so they all commit
     * together.
     */
    private void setAllRead(final boolean read) {
        topicRealm.executeTransaction(innerRealm -> {
            ScheduleEntry edScheduleEntryInner = editionStore.store(edition);
            edScheduleEntryInner.setRead(read);
            for (Article article : (RealmResults<Article>) edition.getArticles()) {
                ScheduleEntry scheduleEntry = articleStore.store(article);
                scheduleEntry.setRead(read);
            }
        });
    }

    /**
     * Returns the share of read articles as a whole percent. The cast truncates: 3 of 4 read gives
     * 75, and 2 of 3 gives 0.666… × 100, which becomes 66. With no articles the edition's own flag
     * gives 100 or 0.
     */
    private int computeReadPercent()
    {
        RealmResults<Article> articles = edition.getArticles();
        int cnt = 0;
        for (Article article : articles) {
            if (articleStore.store(article).isRead()) {
                ++cnt;
            }
        }

        // without articles the edition's own read flag decides
        double readPercent;
        if (articles.size() == 0) {
            readPercent = editionStore.store(edition).isRead() ? 1.0d : 0.d;
        }
        else {
            readPercent = (double)cnt / articles.size();
        }

        int roundedPercent = (int)(readPercent * 100d);

        return roundedPercent;
    }

    private void updateProgress() {
        final int percent = computeReadPercent();

        // The percent is stored on the edition's schedule entry inside a topicRealm transaction.
        topicRealm.executeTransaction(innerRealm -> editionStore.store(edition).setReadPercent(percent));
    }


    private void deleteArticlesInRealm() {
        // Deletes every article of the edition from the main Realm in one transaction.
        realm.executeTransaction(innerRealm -> edition.getArticles().deleteAllFromRealm());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSearchViewOpenedEvent(Hint event) {
        detailContent.setVisibility(View.GONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSearchViewClosedEvent(Caption event) {
        detailContent.setVisibility(View.VISIBLE);
    }


}
