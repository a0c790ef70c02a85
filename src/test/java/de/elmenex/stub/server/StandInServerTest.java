package de.elmenex.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the stand-in server on a free port and drives its backend state through HTTP, the way
 * the app's Retrofit interfaces call it.
 */
public class StandInServerTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String DOCS = "[{\"key\":\"privacy-2030-1\"},{\"key\":\"terms-2030-1\"}]";

    private final HttpClient client = HttpClient.newHttpClient();
    private StandInServer server;
    private String rest;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, Paths.get("stubs/server/data"));
        rest = "http://localhost:" + server.port() + "/backend/demo/rest/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void connectionRequestLeadsToContactsAndChat() throws Exception {
        String[] vera = login("vera@example.org");
        String[] bob = login("bob@example.org");
        String veraBase = rest + "seriesoftopicsuser/topic/2030_demo/profile/" + vera[1] + "/";
        String bobBase = rest + "seriesoftopicsuser/topic/2030_demo/profile/" + bob[1] + "/";

        JsonNode seen = call("GET", veraBase + "targetProfile/" + bob[1], vera[0], null).body;
        assertEquals("UNRELATED", seen.path("profile").path("myConnectionStatus").asText());
        assertTrue(seen.path("profile").path("email").isMissingNode());

        call("POST", veraBase + "targetProfile/" + bob[1] + "/connection", vera[0], "{\"action\":\"request\",\"message\":\"Hi Bob\"}");
        JsonNode requests = call("GET", bobBase + "requests?page=0&itemsPerPage=10&searchString=&language=en", bob[0], null).body;
        assertEquals(1, requests.path("totalUnviewedConnections").asInt());
        JsonNode request = requests.path("items").get(0);
        assertEquals(0, request.path("group").asInt());
        assertEquals("OPENREQUEST", request.path("sotUser").path("myConnectionStatus").asText());
        assertEquals("Hi Bob", request.path("sotUser").path("requestMessage").asText());
        assertEquals(403, call("POST", bobBase + "targetProfile/" + vera[1] + "/messages", vera[0], "{\"messages\":[]}").status);
        assertEquals(400, call("POST", veraBase + "targetProfile/" + bob[1] + "/messages", vera[0], "{\"messages\":[{\"clientId\":\"c1\",\"message\":\"early\"}]}").status);

        JsonNode accepted = call("POST", bobBase + "targetProfile/" + vera[1] + "/connection", bob[0], "{\"action\":\"accept\"}").body;
        assertEquals("CONNECTED", accepted.path("profile").path("myConnectionStatus").asText());
        assertEquals("vera@example.org", accepted.path("profile").path("email").asText());
        JsonNode unviewed = call("GET", veraBase + "personconnectionsunviewed", vera[0], null).body;
        assertEquals(1, unviewed.path("unviewedConnected").asInt());
        call("PUT", veraBase + "targetProfile/" + bob[1] + "/personconnectionviewed", vera[0], null);
        assertEquals(0, call("GET", veraBase + "personconnectionsunviewed", vera[0], null).body.path("unviewedConnected").asInt());

        String send = "{\"messages\":[{\"clientId\":\"c1\",\"message\":\"Hello\"},{\"clientId\":\"c2\",\"message\":\"Stand 101?\"}]}";
        JsonNode sent = call("POST", veraBase + "targetProfile/" + bob[1] + "/messages", vera[0], send).body;
        call("POST", veraBase + "targetProfile/" + bob[1] + "/messages", vera[0], "{\"messages\":[{\"clientId\":\"c2\",\"message\":\"Stand 101?\"}]}");
        assertEquals(sent.path("messages").get(0).path("id").asText(), sent.path("messages").get(1).path("previousMessageId").asText());

        JsonNode page = call("GET", bobBase + "targetProfile/" + vera[1] + "/conversation?page=0&itemsPerPage=1", bob[0], null).body;
        assertEquals("Stand 101?", page.path("messages").get(0).path("message").asText());
        assertTrue(page.path("hasNextpage").asBoolean());
        JsonNode next = call("GET", bobBase + "targetProfile/" + vera[1] + "/conversation?page=1&itemsPerPage=1", bob[0], null).body;
        assertEquals("Hello", next.path("messages").get(0).path("message").asText());
        assertFalse(next.path("hasNextpage").asBoolean());

        JsonNode chats = call("GET", bobBase + "profiles/conversations?page=0&itemsPerPage=10", bob[0], null).body;
        assertEquals("Stand 101?", chats.path("items").get(0).path("sotUser").path("lastChatMessage").path("message").asText());

        JsonNode deleted = call("POST", veraBase + "logout", vera[0], null).body;
        assertEquals(404, call("GET", veraBase + "profiles/contacts", deleted.path("beConnectionToken").asText(), null).status);
        assertEquals(0, call("GET", bobBase + "profiles/contacts?page=0&itemsPerPage=10", bob[0], null).body.path("items").size());
    }

    @Test
    public void instantConnectQrCodeConnectsAtOnce() throws Exception {
        String[] vera = login("vera@example.org");
        String[] bob = login("bob@example.org");
        String qr = call("GET", rest + "seriesoftopicsuser/topic/2030_demo/profile/" + bob[1] + "/instantconnectqrcode", bob[0], null)
                .body.path("qrCodeContent").asText();
        String token = qr.substring(qr.indexOf("actionParam=") + 12);

        JsonNode action = call("POST", rest + "qrcode/topic/2030_demo/action", vera[0], "{\"qrContent\":\"" + token + "\"}").body;
        assertEquals("connect", action.path("actionType").asText());
        String connect = rest + "seriesoftopicsuser/topic/2030_demo/profile/" + vera[1] + "/targetProfile/" + bob[1] + "/connection";
        assertEquals(403, call("POST", connect, vera[0], "{\"action\":\"instantconnect\",\"permissionToken\":\"" + token + "x\"}").status);
        JsonNode connected = call("POST", connect, vera[0], "{\"action\":\"instantconnect\",\"permissionToken\":\"" + token + "\"}").body;
        assertEquals("CONNECTED", connected.path("profile").path("myConnectionStatus").asText());
        assertEquals(404, call("POST", rest + "qrcode/topic/2030_demo/action", vera[0], "{\"qrContent\":\"UNKNOWN\"}").status);
    }

    @Test
    public void favoritesSyncKeepsTheNewerChange() throws Exception {
        String[] phone = login("vera@example.org");
        String[] tablet = login("vera@example.org");
        String sync = rest + "sync/topic/2030_demo/favorites/" + phone[1];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        String never = format.format(new Date(0));

        call("POST", sync, phone[0], "{\"changedFavorites\":[{\"id\":\"e1\",\"kind\":\"organization\",\"deleted\":false,\"lastModified\":\""
                + format.format(new Date(now - 60_000)) + "\"}],\"changedNotes\":[{\"id\":\"e1\",\"kind\":\"organization\",\"text\":\"booth at 101\",\"lastModified\":\""
                + format.format(new Date(now - 60_000)) + "\"}],\"lastSyncTime\":\"" + never + "\",\"currentTime\":\"" + format.format(new Date(now)) + "\"}");

        // the tablet's clock runs an hour ahead, and its change of e1 is older than the phone's
        long tabletNow = now + 3_600_000;
        JsonNode merged = call("POST", sync, tablet[0], "{\"changedFavorites\":[{\"id\":\"e1\",\"kind\":\"organization\",\"deleted\":true,\"lastModified\":\""
                + format.format(new Date(tabletNow - 120_000)) + "\"},{\"id\":\"pr1\",\"kind\":\"product\",\"deleted\":false,\"lastModified\":\""
                + format.format(new Date(tabletNow - 10_000)) + "\"}],\"changedNotes\":[],\"lastSyncTime\":\"" + never
                + "\",\"currentTime\":\"" + format.format(new Date(tabletNow)) + "\"}").body;
        assertEquals(1, merged.path("favorites").size());
        assertEquals("e1", merged.path("favorites").get(0).path("id").asText());
        assertFalse(merged.path("favorites").get(0).path("deleted").asBoolean());
        assertEquals("booth at 101", merged.path("notes").get(0).path("text").asText());

        // the phone's last sync started 30 s ago: only the tablet's product is new to it
        JsonNode later = call("POST", sync, phone[0], "{\"changedFavorites\":[],\"changedNotes\":[],\"lastSyncTime\":\""
                + format.format(new Date(now - 30_000)) + "\",\"currentTime\":\"" + format.format(new Date(now + 1_000)) + "\"}").body;
        assertEquals(1, later.path("favorites").size());
        assertEquals("pr1", later.path("favorites").get(0).path("id").asText());
        assertNotNull(format.parse(later.path("currentTime").asText()));
        assertEquals(403, call("POST", rest + "sync/topic/2030_demo/favorites/anna", phone[0], "{}").status);
    }

    /** Creates an app device and logs it in with the mailed token; returns its token and the profile id. */
    private String[] login(String email) throws Exception {
        String device = call("POST", rest + "appdevice/sot/demo/", "series-token", "{\"deviceToken\":\"fcm\",\"kind\":\"android\"}")
                .body.path("beConnectionToken").asText();
        String match = rest + "seriesoftopicsuser/topic/2030_demo/";
        assertEquals(400, call("POST", match + "profile", device, "{\"email\":\"" + email + "\",\"dataPrivacyDocs\":[]}").status);
        String profileId = call("POST", match + "profile", device, "{\"email\":\"" + email + "\",\"dataPrivacyDocs\":" + DOCS + "}")
                .body.path("profileId").asText();
        String mail = server.backend().lastMailTo(email);
        JsonNode login = call("POST", match + "profile/" + profileId + "/connection", device,
                "{\"userToken\":\"" + mail.substring(mail.lastIndexOf(' ') + 1) + "\"}").body;
        assertEquals(profileId, login.path("profile").path("id").asText());
        return new String[]{login.path("beConnectionToken").asText(), profileId};
    }

    private Reply call(String method, String url, String token, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("beConnectionToken", token)
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        return new Reply(response.statusCode(), response.body().isEmpty() ? JSON.nullNode() : JSON.readTree(response.body()));
    }

    private static final class Reply {
        final int status;
        final JsonNode body;

        Reply(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }
}
