/*
 * Runs match-making flows with several accounts that log in and out in turn on one device, each
 * identified by the id that login returns. `instantConnect` reads the QR code image shown for one
 * account with ZXing and hands the decoded text to the scanner fragment while the other account is
 * logged in. Instance field `vera` holds the first account's id between that helper and the chat
 * test. The helpers `tab`, `page`, `tapRow` and `collectTitles` walk the live view tree of the
 * lists screen and don't go through adapters.
 */
package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.QrCodeScannerFragment;
import de.elmenex.messeapp.core.model.storage.ChatMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 39 to 42 with two accounts of our own on one device: the match lists, a request to an
 * exhibitor, instant connect and chat; and the actions the backend names for scanned codes (46).
 */
public class MatchTest extends MatchTestBase {

    /**
     * Set by `instantConnect` and read afterwards as the chat recipient. It stays null in tests
     * that don't call that helper.
     */
    private String vera;

    /**
     * Vera opens the QR code page from the dashboard, whose own-code tab asks her to log in; logged
     * in, it shows her instant connect code; Bob logs in and scans it; Vera's page opens for Bob.
     */
    private Activity instantConnect() throws Exception {
        // Opened before any login, so the own-code tab shows only the login prompt.
        Activity qr = open(pages.findPageItem("qrcode"));
        tab(qr, "My QR code");
        assertTrue(texts(qr).containsAll(List.of("Scan", "My QR code", "Please log in to see your QR code.", "Log in")));
        // `loginAs` returns the account's id. Its fourth argument turns up on the code tab as the
        // text under the name.
        vera = loginAs("vera@example.org", "Vera", "Vogel", "Buyer");
        // Logged in, the page opened again shows her code.
        qr = open(pages.findPageItem("qrcode"));
        tab(qr, "My QR code");
        assertTrue(texts(qr).containsAll(List.of("Vera Vogel", "Buyer")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(ViewIds.qr_code)).getDrawable()).getBitmap();
        // `getPixels` fills the array row by row with a stride of the width, which is the layout
        // `RGBLuminanceSource` expects.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The bitmap goes through luminance source, binarizer, binary bitmap and reader. If no
        // code is found, the test throws, so it relies on the image really encoding the text the
        // scanner accepts.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // The switch to the second account happens after decoding, so the scan is made as the
        // second account.
        loginAs("bob@example.org", "Bob", "Bauer");
        return scan(code);
    }

    /** Scans the code with the QR scanner page's camera; the page the code leads to opens in its place. */
    private FragmentActivity scan(String code) throws Exception {
        FragmentActivity page = (FragmentActivity) open(pages.findPageItem("qrscanner"));
        // The camera is bypassed: the decoded text is handed to `handleResult` as a QR result,
        // with no raw bytes and no corner points.
        scanner(page.getSupportFragmentManager().getFragments()).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        pass(1500);
        return page;
    }

    @Test
    public void scannedCodeConnectsAndTheListsShowRequestsAndContactsAndExportThem() throws Exception {
        // The scan leads to the first account's page.
        assertTrue(texts(instantConnect()).contains("Vera Vogel"));
        // The last login was the second account's, so `ownId` now returns that id.
        String bob = ownId();
        login("anna.berger@acme.example");
        // A third account sends a request to the second account, which then shows up under
        // Requests.
        BackendHelper.INSTANCE.requestConnection(bob, "Hello Bob");
        pass(500);
        login("bob@example.org");

        Activity lists = open(pages.findPageItem("match"));
        assertEquals(List.of("Tom Clark Bitworks Ltd"), tab(lists, "Suggestions"));
        assertEquals(List.of("Anna Berger Acme GmbH"), tab(lists, "Requests"));
        assertEquals(List.of("Vera Vogel"), tab(lists, "Contacts"));

        // The options menu item is fired directly, with no menu being opened.
        lists.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(lists, ViewIds.action_download_contacts));
        pass(1000);
        // `getNextStartedActivity` removes intents from a queue, so the loop discards starts that
        // came before the chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri csv = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI's path is mapped back onto the external files directory. For example,
        // `/external_files/x.csv` becomes `x.csv` in that directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), csv.getPath().replace("/external_files/", ""));
        // The export is semicolon-separated, with the first and last name as adjacent fields.
        assertTrue(Files.readString(file.toPath()).contains("Vera;Vogel;"));
    }

    @Test
    public void exhibitorRequestIsMailedOrExplainedWithoutContactDetails() throws Exception {
        loginAs("vera@example.org", "Vera", "Vogel");
        click(open(pages.createExhibitorDetailsPageItem().setExhibitorId("e1").build()), "Request contact");
        Activity request = next();
        ((TextView) request.findViewById(ViewIds.input_text)).setText("Your pumps?");
        request.findViewById(ViewIds.btn_send).performClick();
        // Agreeing to share the contact details sends the request.
        confirmDialog();
        assertEquals(List.of("An e-mail has been sent.", "OK"), dialog());
        confirmDialog();
        assertTrue(request.isFinishing());
        // The mail body ends with the typed text.
        assertTrue(server.backend().lastMailTo("info@acme.example").endsWith("Your pumps?"));

        // Bitworks has no mail address.
        click(open(pages.createExhibitorDetailsPageItem().setExhibitorId("e2").build()), "Request contact");
        request = next();
        request.findViewById(ViewIds.btn_send).performClick();
        pass(1000);
        // Sending with no address gives the explanation dialog.
        assertEquals(List.of("No contact details", "This exhibitor has no contact details, so the request cannot be sent.", "OK"), dialog());
    }

    @Test
    public void chatShowsTheHistoryResendsWhatWasWrittenOfflineAndMutes() throws Exception {
        instantConnect();
        String bob = ownId();
        // The pause after each send keeps the server-side order of the two messages.
        for (String text : new String[] { "Hi Vera", "Coffee at ten?" }) {
            AppHolder.getComponent().getMatchSource().sendMessage(text, vera);
            pass(1000);
        }
        login("vera@example.org");
        Activity lists = open(pages.findPageItem("match"));
        assertEquals(List.of("Bob Bauer"), tab(lists, "Contacts"));
        tab(lists, "Chats");
        tapRow(lists, "Bob Bauer");
        // The chat opens in the lists' place.
        Activity chat = lists;
        assertTrue(texts(chat).containsAll(List.of("Hi Vera", "Coffee at ten?")));

        // Offline: the message waits as failed until the user sends it again.
        int port = server.port();
        server.stop();
        ((TextView) chat.findViewById(R.id.input_message)).setText("See you at three");
        chat.findViewById(R.id.btn_sendMessage).performClick();
        pass(1500);
        // The server is back up before the failed bubble is tapped, so the resend can reach it.
        server.restart(port);
        View bubble = find(chat.getWindow().getDecorView(), "See you at three");
        while (bubble.getId() != R.id.chat_bubble) bubble = (View) bubble.getParent();
        bubble.performClick();
        pass(500);
        // Tapping the failed bubble shows this dialog, and confirming it sends the message again.
        assertEquals("The message could not be sent.", dialog().get(0));
        confirmDialog();
        pass(1500);
        List<String> onServer = new ArrayList<>();
        // Fetches the second account's conversation from offset 0 with at most 10 messages.
        ConversationResult conversation = run((scope, c) -> BackendHelper.INSTANCE.fetchConversation(bob, null, 0, 10, c));
        for (ChatMessage message : conversation.getChatMessages()) onServer.add(message.getText());
        // The server returns the newest message first, and the resent message counts as the
        // newest.
        assertEquals(List.of("See you at three", "Coffee at ten?", "Hi Vera"), onServer);

        MenuItem mute = menuItem(chat, R.id.action_mute_conversation);
        assertEquals("Mute conversation", mute.getTitle().toString());
        chat.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, mute);
        pass(1500);
        // Muting flips the same menu item's title, disables the input and shows the muted banner.
        assertEquals("Unmute conversation", mute.getTitle().toString());
        assertFalse(chat.findViewById(R.id.input_message).isEnabled());
        assertTrue(chat.findViewById(R.id.mutedConversationView).isShown());
    }

    @Test
    public void firstConnectionMarkedViewedIsAnswered() throws Exception {
        login("vera@example.org");
        // This local hides the field of the same name for this test only.
        String vera = ownId();
        login("bob@example.org");
        // No pending viewed ids are stored yet.
        assertEquals(Boolean.TRUE, request(callback -> BackendHelper.INSTANCE.setConnectionViewed(vera, callback)));
    }

    @Test
    public void scannedCodesLeadWhereTheBackendSays() throws Exception {
        login("vera@example.org");
        List<String> halls = new ArrayList<>();
        // The stand code opens the hall's page, which is recognised here by a fragment whose
        // arguments carry `hallName`.
        for (Fragment shown : scan("STAND-S1-101").getSupportFragmentManager().getFragments()) {
            if (shown.getArguments() != null && shown.getArguments().containsKey("hallName")) halls.add(shown.getArguments().getString("hallName"));
        }
        assertEquals(List.of("H1"), halls);

        // A code the backend knows no action for.
        scan("UNKNOWN-42");
        // An unknown code gives the generic "not available" dialog, not a dialog specific to the
        // code.
        assertEquals("The scanner is not available right now. Please try again later.", dialog().get(0));
    }

    /** Selects the tab and returns the titles of its rows. */
    private static List<String> tab(Activity lists, String title) throws InterruptedException {
        TabLayout tabs = lists.findViewById(ViewIds.tabLayout);
        // The tab whose text matches is selected. If none matches, nothing changes and the rows of
        // the current tab are returned.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        pass(1000);
        List<String> rows = new ArrayList<>();
        collectTitles(page(lists), rows);
        return rows;
    }

    /** The selected tab's page; pages are laid out side by side, the selected one at its position. */
    private static View page(Activity lists) {
        ViewPager pager = lists.findViewById(ViewIds.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order doesn't follow page position. The pager places page n at n widths from
            // the left, so with item 2 and a width of 1080 the selected page is the child whose
            // left edge is at 2160.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the row with the title on the selected tab's page, as the list takes taps. */
    private static void tapRow(Activity lists, String title) throws InterruptedException {
        View row = find(page(lists), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The centre of the row, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make one tap. The wait lets the page it
        // opens settle.
        pass(500);
    }

    private static void collectTitles(View view, List<String> out) {
        // Only title views that are shown are collected, in depth-first order. Hidden rows and
        // rows held off screen are left out.
        if (view.getId() == ViewIds.listitem_title && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTitles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static MenuItem menuItem(Activity activity, int id) {
        // The menu comes from the activity's shadow. A missing id fails the test here, before any
        // use.
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(id);
        assertNotNull(item);
        return item;
    }

    private static QrCodeScannerFragment scanner(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof QrCodeScannerFragment) return (QrCodeScannerFragment) fragment;
            // Only added fragments are searched into. The search goes depth-first through child
            // fragment managers and returns the first scanner it finds.
            QrCodeScannerFragment found = fragment.isAdded() ? scanner(fragment.getChildFragmentManager().getFragments()) : null;
            if (found != null) return found;
        }
        // Returns null when no scanner fragment exists at any depth.
        return null;
    }
}
