package de.elmenex.messeapp.core.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GreedyWebViewClientTest {

    @Test
    public void theHallPlanIsServedAtLocalhostFromTheDownloadedNavigationFiles() throws Exception {
        AppUtils.setupContext(RuntimeEnvironment.getApplication());
        File hallplan = new File("stubs/server/data/files/navigation/hallplan.html");
        Files.copy(hallplan.toPath(), new File(AppUtils.getStorageDirectory(), "hallplan.html").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        GreedyWebViewClient client = new GreedyWebViewClient();

        WebResourceResponse page = client.shouldInterceptRequest(null,
                request("http://localhost/hallplan.html?compMode=false&bridge=android&target=H1"));
        assertEquals("text/html", page.getMimeType());
        assertArrayEquals(Files.readAllBytes(hallplan.toPath()), read(page.getData()));

        assertEquals(404, client.shouldInterceptRequest(null, request("http://localhost/hall9.svg")).getStatusCode());
        assertNull(client.shouldInterceptRequest(null, request("https://example.org/hallplan.html")));
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
