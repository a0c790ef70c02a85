/*
 * Plans one exhibitor for the first fair day directly in the user Realm and opens the planner on
 * its visit tab. It waits for the default route and taps the sheet's last row, the exit gate, with
 * real touch events. It then builds the gate picker from the intent the planner asked a result
 * for, and picks the north entrance there. The picker's result code and intent are handed back to
 * the planner, and the route is polled again until it ends at the picked gate. The route, find,
 * list and press helpers each work without the base class's view helpers.
 */
package de.elmenex.messeapp.core.routing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.RoutingGatePickerActivity_;
import de.elmenex.messeapp.core.list.SampleFairTestBase;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.Realm;
import io.realm.Sort;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 36: on the visit planner's route, the exit gate opens the gate picker; the gate picked there
 * comes back as the picker's activity result, and the route is computed anew to end at it.
 */
public class GatePickerTest extends SampleFairTestBase {

    @Test
    public void thePickedExitEndsTheRoute() throws Exception {
        // An exhibitor planned for the fair's first day, as its page's planning menu does.
        try (Realm user = AppHolder.getComponent().getUserRealmInstance()) {
            // One transaction creates or finds the exhibitor entry "e1" and adds the earliest
            // NoteRecord's date to it. The try block closes this Realm instance afterwards.
            user.executeTransaction(r -> UserContentUtils.findOrCreateUserContent(r, UserContentType.EXHIBITOR, "e1", true)
                    .addDate(r.where(NoteRecord.class).sort("date", Sort.ASCENDING).findFirst()));
        }
        // The planner opens on the visit tab, which the user had open last.
        AppUtils.getPreferences().edit().putInt("RoutingLastSelectedMode", 1).commit();
        Activity planner = open(pages.findPageItem("routing"));
        // Before a gate is picked, the route runs from the entrance through the planned hall to
        // the exit.
        assertEquals(List.of("N", "H1", "H3", "S"), route(List.of("N", "H1", "H3", "S")));

        // The route list in the sheet ends with the exit gate.
        RecyclerView list = list(planner.findViewById(ViewIds.sheet_route_info));
        int exit = list.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for rows that aren't laid out, so the list
        // is scrolled and the looper idled for 100 ms first.
        list.scrollToPosition(exit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tap goes through the list's touch dispatch instead of performClick on the row, so
        // touch handling attached to the list sees a down and an up.
        press(list, list.findViewHolderForAdapterPosition(exit).itemView);
        // Null if the tap started no activity for a result, which the assertion reports as no gate
        // picker.
        ShadowActivity.IntentForResult asked = shadowOf(planner).getNextStartedActivityForResult();
        assertNotNull("no gate picker", asked);
        assertEquals(RoutingGatePickerActivity_.class.getName(), asked.intent.getComponent().getClassName());

        // Built from the very intent the planner asked with, so the result can be matched to that
        // request later.
        Activity picker = Robolectric.buildActivity(RoutingGatePickerActivity_.class, asked.intent).setup().get();
        // find compares whole strings and ignores visibility; the loop below climbs to a clickable
        // ancestor.
        View gate = find(picker.getWindow().getDecorView(), "Entrance North");
        while (!gate.isClickable()) gate = (View) gate.getParent();
        gate.performClick();
        // Going back finishes the picker; the result code and intent set by the gate tap are then
        // read from its shadow.
        picker.onBackPressed();
        // receiveResult pairs the result with the original intent's request, which delivers it to
        // the planner as an activity result.
        shadowOf(planner).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The picked entrance now also ends the route, so it goes from N through H1 back to N.
        assertEquals(List.of("N", "H1", "N"), route(List.of("N", "H1", "N")));
    }

    /** The first day's route, waiting a while for the expected one to be computed. */
    private static List<String> route(List<String> expected) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps. Each pass starts from an empty list and
        // re-reads the refreshed Realm, and the last seen route is returned for the assertion
        // message.
        List<String> nodes = new ArrayList<>();
        for (int i = 0; i < 100 && !nodes.equals(expected); i++) {
            nodes = new ArrayList<>();
            shadowOf(Looper.getMainLooper()).idle();
            Realm user = AppHolder.getComponent().getUserRealmInstance();
            user.refresh();
            NoteRecord day = user.where(NoteRecord.class).sort("date", Sort.ASCENDING).findFirst();
            de.elmenex.messeapp.core.path.Path route = AppHolder.getComponent().getTopicDayProvider().getDayStore().findRouteForDay(day, false);
            if (route != null) for (Node node : route.getNodes()) nodes.add(node.getId());
            Thread.sleep(20);
        }
        return nodes;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the first RecyclerView found depth first below the sheet, or null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void press(RecyclerView list, View row) {
        // The row's left and top are relative to the list, so the center is in the coordinates
        // that the list's dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now; the up comes 50 ms later at the same point, with
        // meta state 0.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the tap posted, such as the start of the picker, before the caller
        // reads the started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
