package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.AccountActivationActivity.ActivationState;
import de.elmenex.messeapp.core.activities.AccountActivationActivity_;
import de.elmenex.messeapp.core.activities.CoreMainActivity_;
import de.elmenex.messeapp.core.activities.ProfileSettingsActivity_;
import de.elmenex.messeapp.core.model.storage.Person;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 37 and 38: account activation by mailed code from the Match-making tile, the own profile. */
public class AccountTest extends MatchTestBase {

    @Test
    public void matchTileActivatesTheAccountByMailedCodeAndReturnsToTheLists() throws Exception {
        // The dashboard's Match-making tile.
        pages.findPageItem("match").displayPage();
        pass(500);
        ActivityController<CoreMainActivity_> listsHost = Robolectric.buildActivity(CoreMainActivity_.class, single()).setup();
        Activity lists = listsHost.get();
        // Not logged in: the activation screens come first, the lists wait for their result.
        Intent activationIntent = single();
        IntentForResult forResult = shadowOf(lists).getNextStartedActivityForResult();
        while (!forResult.intent.filterEquals(activationIntent)) forResult = shadowOf(lists).getNextStartedActivityForResult();
        listsHost.pause().stop();
        ActivityController<AccountActivationActivity_> activation =
                Robolectric.buildActivity(AccountActivationActivity_.class, activationIntent).setup();
        Activity screen = activation.get();
        // The screen starts each next step on top of itself; being singleTop, it gets it as a new intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, screen.getPackageManager().getActivityInfo(activationIntent.getComponent(), 0).launchMode);

        screen.findViewById(ViewIds.register_button).performClick();
        activation.pause().newIntent(single()).resume();
        // The form takes input once the data privacy document is there.
        for (int i = 0; i < 50 && !screen.findViewById(ViewIds.input_email).isEnabled(); i++) pass(100);
        ((TextView) screen.findViewById(ViewIds.input_email)).setText("vera@example.org");
        screen.findViewById(ViewIds.data_privacy_accept).performClick();
        screen.findViewById(ViewIds.activate_button).performClick();
        pass(1000);
        activation.pause().newIntent(single()).resume();
        pass(500);
        assertTrue(texts(screen).contains("vera@example.org"));

        ((TextView) screen.findViewById(ViewIds.input_token)).setText("000000");
        screen.findViewById(ViewIds.login_button).performClick();
        pass(500);
        assertEquals("Wrong code", dialog().get(0));
        confirmDialog();
        String mail = server.backend().lastMailTo("vera@example.org");
        ((TextView) screen.findViewById(ViewIds.input_token)).setText(mail.substring(mail.lastIndexOf(' ') + 1));
        screen.findViewById(ViewIds.login_button).performClick();
        pass(500);
        assertTrue(screen.isFinishing());

        // The result reaches the lists, which show their tabs and ask for the missing name.
        listsHost.start();
        shadowOf(lists).callOnActivityResult(forResult.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        listsHost.resume();
        Activity profile = next();
        assertTrue(texts(lists).containsAll(List.of("Suggestions", "Requests", "Contacts", "Chats")));
        assertEquals(ProfileSettingsActivity_.class, profile.getClass());
    }

    @Test
    public void ownProfilePageSavesTheNameTheUserEnters() throws Exception {
        login("vera@example.org");
        Activity profile = open(pages.createProfileSettingsPageItem().build());
        ((TextView) profile.findViewById(ViewIds.input_first_name)).setText("Vera");
        ((TextView) profile.findViewById(ViewIds.input_last_name)).setText("Vogel");
        // Leaving saves the changed profile.
        profile.onBackPressed();
        pass(1000);
        assertTrue(profile.isFinishing());
        assertEquals("Vera", AppHolder.getComponent().getUserProfileStore().getUserProfile().firstName);
        // Fetching the data privacy docs again keeps the stored profile.
        assertNotNull(request(callback -> BackendHelper.INSTANCE.fetchDataPrivacy(callback)));
        assertEquals("Vera", AppHolder.getComponent().getUserProfileStore().getUserProfile().firstName);
        // The own profile is a person as well; its page lists what the profile's groups are.
        try (Realm realm = AppHolder.getComponent().getRealmInstance()) {
            Person own = realm.where(Person.class).equalTo("realmId", ownId()).findFirst();
            assertNotNull(own);
            assertEquals("Vogel", own.getLastName());
        }
    }

    @Test
    public void wrongCodeAnsweredAfterTheCodeScreenTurnedIsStillReported() throws Exception {
        assertNotNull(request(callback -> BackendHelper.INSTANCE.fetchDataPrivacy(callback)));
        assertEquals(MatchRequestState.OK, request(callback -> BackendHelper.INSTANCE.registerByEmail("vera@example.org", null, callback)));
        pages.createAccountActivationPageItem().setActivationState(ActivationState.ENTER_TOKEN).setEmail("vera@example.org").build().displayPage();
        ActivityController<AccountActivationActivity_> activation = Robolectric.buildActivity(AccountActivationActivity_.class, single()).setup();
        Activity screen = activation.get();
        ((TextView) screen.findViewById(ViewIds.input_token)).setText("000000");
        screen.findViewById(ViewIds.login_button).performClick();
        // The device is turned before the answer arrives.
        activation.recreate();
        pass(500);
        assertEquals("Wrong code", dialog().get(0));
    }

    /** The one screen the last action started. */
    private static Intent single() {
        List<Intent> intents = started();
        assertEquals(intents.toString(), 1, intents.size());
        return intents.get(0);
    }
}
