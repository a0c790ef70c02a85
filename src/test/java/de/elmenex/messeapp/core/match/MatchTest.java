package de.elmenex.messeapp.core.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.events.MatchConnectionRequestSuccessfulEvent;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.match.data.MatchItemsResponse;
import de.elmenex.messeapp.core.match.data.RequestGroupJson;
import de.elmenex.messeapp.core.model.storage.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Jobs 39 to 42: match lists, connection requests, instant connect and chat. */
public class MatchTest extends BackendTestBase {

    private final CountDownLatch requested = new CountDownLatch(1);

    @Subscribe
    public void onRequested(MatchConnectionRequestSuccessfulEvent event) {
        requested.countDown();
    }

    private static List<String> ids(BackendCommunicator.MatchItemsType type) throws InterruptedException {
        MatchItemsResponse items = run((scope, c) -> BackendHelper.INSTANCE.getMatchItems(type, 0, 10, "", c));
        List<String> ids = new ArrayList<>();
        for (RequestGroupJson group : items.getItems()) ids.add(group.sotUser.getId());
        return ids;
    }

    private static String ownId() {
        return AppHolder.getComponent().getUserProfileStore().getUserProfile().id;
    }

    /** Shows the user's own QR code, then logs in as the scanner and connects through it. */
    private static String[] instantConnect(BackendTestBase test, String shown, String scanner) throws InterruptedException {
        test.login(shown);
        String shownId = ownId();
        String code = run((scope, c) -> BackendHelper.INSTANCE.getAppDeviceId(c));
        // The scanner hands the code's actionParam of action "connect" on as the token.
        String token = code.substring(code.indexOf("actionParam=") + "actionParam=".length());
        test.login(scanner);
        MatchConnectionResult result = run((scope, c) -> BackendHelper.INSTANCE.getConnectionResult(token, c));
        assertEquals(new MatchConnectionResult(BackendCommunicator.ConnectionAction.INSTANT_CONNECT, shownId, MatchConnectionStatus.CONNECTED), result);
        return new String[] { shownId, ownId() };
    }

    @Test
    public void relevantListShowsActiveProfiles() throws Exception {
        login("vera@example.org");
        assertTrue(ids(BackendCommunicator.MatchItemsType.RELEVANT).contains("anna"));
    }

    @Test
    public void connectionRequestMovesPersonToRequested() throws Exception {
        login("vera@example.org");
        EventBus.getDefault().register(this);
        BackendHelper.INSTANCE.requestConnection("anna", "Hi Anna");
        await(requested);
        EventBus.getDefault().unregister(this);
        assertTrue(ids(BackendCommunicator.MatchItemsType.REQUESTED).contains("anna"));
    }

    @Test
    public void scannedQrCodeConnectsInstantly() throws Exception {
        String[] ids = instantConnect(this, "vera@example.org", "bob@example.org");
        assertTrue(ids(BackendCommunicator.MatchItemsType.CONNECTED).contains(ids[0]));
    }

    @Test
    public void sentChatMessageIsInTheConversation() throws Exception {
        String partner = instantConnect(this, "vera@example.org", "bob@example.org")[0];
        AppHolder.getComponent().getMatchSource().sendMessage("Stand 101?", partner);
        long end = System.currentTimeMillis() + 10000;
        List<String> texts = new ArrayList<>();
        while (!texts.contains("Stand 101?") && System.currentTimeMillis() < end) {
            ConversationResult result = run((scope, c) -> BackendHelper.INSTANCE.fetchConversation(partner, null, 0, 10, c));
            texts.clear();
            for (ChatMessage message : result.getChatMessages()) texts.add(message.getText());
        }
        assertTrue(texts.contains("Stand 101?"));
    }
}
