/*
 * Drives the visit planner through Robolectric activities built by hand. plan() taps the add
 * button, builds the exhibitor list it starts, picks the exhibitor and the first fair day, and
 * confirms a recalculation dialog if one shows. route() then polls the user Realm for the stored
 * route of the earliest day. The sheet loop instead polls the texts visible in the route sheet.
 * The private find, click and collect helpers walk the view tree depth first. The second test
 * checks that the info menu's address opens a maps link. The class runs with a 1600dp-tall screen
 * qualifier.
 */
package de.elmenex.messeapp.core.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.SampleFairTestBase;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.Path;
import de.elmenex.messeapp.core.schedule.NoteRecord;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 36: the visit planner opens on its planning tab, whose button plans exhibitors for a fair day;
 * the visit tab then lists the day's route from the entrance through each planned hall to the exit,
 * as routing.json's config gives the gates, and a newly planned hall recalculates it. The planner's
 * menu opens the venue's routing info.
 */
@Config(qualifiers = "h1600dp")
public class RoutingPlanningTest extends SampleFairTestBase {

    @Test
    public void plannedExhibitorsGiveTheRouteFromTheEntranceThroughTheirHallsToTheExit() throws Exception {
        // open and pages come from SampleFairTestBase; "routing" selects the planner's page item.
        Activity planner = open(pages.findPageItem("routing"));
        plan(planner, "Acme GmbH");
        click(find(planner.getWindow().getDecorView(), "Visit"));
        // route returns the last route it saw, so a mismatch shows the actual node ids instead of
        // a timeout.
        assertEquals(List.of("N", "H1", "H3", "S"), route(List.of("N", "H1", "H3", "S")));

        // A second hall for the day: the user confirms the recalculation, and the sheet lists the
        // route from the entrance through hall 1 and hall 2, then via hall 3 to the exit.
        plan(planner, "Bitworks Ltd");
        // Polls up to 100 times, idling the main looper and sleeping 20 ms, until the new
        // exhibitor shows in the sheet.
        List<String> sheet = new ArrayList<>();
        for (int i = 0; i < 100 && !sheet.contains("Bitworks Ltd"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Cleared before each pass, so texts from an earlier layout don't pile up.
            sheet.clear();
            collect(planner.findViewById(ViewIds.sheet_route_info), sheet);
        }
        // indexOf gives -1 for a missing hall, which fails the checks below.
        int hall1 = sheet.indexOf("Hall 1");
        int hall2 = sheet.indexOf("Hall 2");
        // The checks need the depth-first order that collect keeps. For example, with the sheet
        // [Entrance, Hall 1, Acme GmbH, Hall 2, Bitworks Ltd, via H3, Exit], hall1 is 1 and hall2
        // is 3. subList(1, 3) holds Acme GmbH, and the tail from 3 holds both Bitworks Ltd and via
        // H3. hall1 > 0 also requires some text before Hall 1.
        assertTrue(sheet.toString(), hall1 > 0 && hall2 > hall1 && sheet.subList(hall1, hall2).contains("Acme GmbH")
                && sheet.subList(hall2, sheet.size()).containsAll(List.of("Bitworks Ltd", "via H3")));
    }

    @Test
    public void theInfoMenuShowsTheVenueWithAMapsLink() throws Exception {
        Activity planner = open(pages.findPageItem("routing"));
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(planner).clickMenuItem(ViewIds.mn_routing_info));
        shadowOf(Looper.getMainLooper()).idle();
        // contentEquals matches only the whole text, so the newlines of the address block must
        // match exactly.
        View address = find(planner.getWindow().getDecorView(), "Demo Fair grounds\nMesseallee 1\n10115 Berlin\nGermany");
        click(address);
        // Read from the application's queue of started activities, which holds the maps intent.
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The expected query is the address lines joined with ", ".
        assertEquals("https://maps.google.com/maps?q=Demo Fair grounds, Messeallee 1, 10115 Berlin, Germany",
                maps.getData().toString());
    }

    /** Plans the exhibitor for the fair's first day through the planning tab's add button. */
    private static void plan(Activity planner, String exhibitor) throws Exception {
        planner.findViewById(ViewIds.routing_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent, so the list activity is built from it here.
        Intent started = shadowOf(planner).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // tap comes from the base class and returns the day-picking activity that the exhibitor
        // row opens.
        Activity days = tap(list, exhibitor);
        click(find(days.getWindow().getDecorView(), "Wed, 12. June"));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog may be absent or left over from an earlier step. The button is pressed
        // only for a showing AlertDialog, which the code treats as the confirmation of the
        // recalculation.
        Dialog recalculate = ShadowDialog.getLatestDialog();
        if (recalculate instanceof AlertDialog && recalculate.isShowing()) {
            ((AlertDialog) recalculate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The day screen is finished before control returns to the planner.
        days.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // Points the module's context back at the planner after the activities built in between.
        AppHolder.getComponent().getModule().setContext(planner);
    }

    /** The first day's route, waiting a while for the expected one to be computed. */
    private static List<String> route(List<String> expected) throws InterruptedException {
        List<String> nodes = new ArrayList<>();
        for (int i = 0; i < 100 && !nodes.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // refresh makes writes from other threads visible to this Realm instance before the
            // query.
            Realm user = AppHolder.getComponent().getUserRealmInstance();
            user.refresh();
            // The day sorting earliest by date is the fair's first day.
            NoteRecord day = user.where(NoteRecord.class).sort("date", Sort.ASCENDING).findFirst();
            Path route = AppHolder.getComponent().getTopicDayProvider().getDayStore().findRouteForDay(day, false);
            nodes = new ArrayList<>();
            // A null route leaves the list empty, so the loop keeps waiting.
            if (route != null) for (Node node : route.getNodes()) nodes.add(node.getId());
        }
        return nodes;
    }

    /**
     * Climbs from the view to the nearest clickable ancestor, unlike the base class, which looks
     * for click listeners.
     */
    private static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No visibility check, so a hidden view with the text can match. The first match in child
     * order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * An invisible or gone view skips its whole subtree. Empty texts are left out, and the order
     * is the depth-first preorder that the index checks rely on.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
