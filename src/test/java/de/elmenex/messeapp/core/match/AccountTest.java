package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.match.data.UserProfile;

import org.junit.Test;

/** Jobs 37 and 38: account activation by mailed token, then saving the edited match profile. */
public class AccountTest extends BackendTestBase {

    @Test
    public void activationWithMailedTokenLogsIn() throws Exception {
        login("vera@example.org");
        assertTrue(BackendHelper.INSTANCE.isLoggedIn());
        UserProfile profile = AppHolder.getComponent().getUserProfileStore().getUserProfile();
        assertNotNull(profile.id);
        assertEquals("vera@example.org", profile.email);
    }

    @Test
    public void profileEditIsSavedOnTheBackend() throws Exception {
        login("vera@example.org");
        UserProfile profile = AppHolder.getComponent().getUserProfileStore().getUserProfile();
        profile.position = "Buyer";
        UserProfile saved = BackendTestBase.<UserProfile>request(callback -> BackendHelper.INSTANCE.registerByEmail(profile, callback));
        assertEquals("Buyer", saved.position);
    }
}
