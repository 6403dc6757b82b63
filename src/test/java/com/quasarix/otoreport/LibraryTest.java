/*
 * Checks the library classes against the Robolectric application: AppHelper's session reads, a
 * form POST from JSONParser to an AppHarness.Server on loopback with its reply decoded by
 * ResponseDecoder, the ways a request comes back null, and the blank-key check.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.AppHarness.app;
import static com.quasarix.otoreport.AppHarness.encoded;
import static com.quasarix.otoreport.AppHarness.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.JSONParser;
import com.quasarix.otoreport.library.ResponseDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void theSessionIsReadAfreshAndCleared() {
        // getInstance returns this same object on later calls while the application is unchanged.
        AppHelper session = AppHelper.getInstance(app());
        assertTrue(session.getUserDetails().isEmpty());
        storeSession("DD0001");
        assertEquals("DD0001", session.getUserDetails().get("idmem"));
        // Written straight to the store (mode 0 is MODE_PRIVATE); getUserDetails calls getAll each
        // time, so the change shows at once.
        app().getSharedPreferences("session", 0).edit().putString("saldo", "1").commit();
        assertEquals("1", AppHelper.getInstance(app()).getUserDetails().get("saldo"));

        // The store is cleared with commit, so the next read finds no keys.
        session.logoutUser();
        assertTrue(session.getUserDetails().isEmpty());
    }

    @Test
    public void aRequestReachesTheServerAndItsReplyIsDecoded() throws Exception {
        try (AppHarness.Server server = new AppHarness.Server().start()) {
            server.reply = "{\"0001\":\"04\",\"0101\":\"" + encoded("Sesi berakhir") + "\"}";
            // The null regId goes out as an empty field.
            JSONObject reply = new JSONParser(app()).requestData("DD0001", null, "sldr", "", "", "", "", "17", "65535", "510", "10");

            assertEquals("04", reply.getString("0001"));
            assertEquals("Sesi berakhir", new String(new ResponseDecoder().decode(reply.getString("0101"), ""), StandardCharsets.UTF_8));
            // setting trims trailing slashes and adds one back, so the POST lands on the root
            // path.
            assertEquals("/", server.paths.get(0));
            Map<String, String> form = server.forms.get(0);
            assertEquals("DD0001", form.get("idmem"));
            assertEquals("", form.get("regid"));
            assertEquals("sldr", form.get("cmd"));
            assertEquals("17", form.get("cellid"));
            assertEquals("65535", form.get("lac"));
            assertEquals("510", form.get("mcc"));
            assertEquals("10", form.get("mnc"));
            // The version code the package manager reports for the app under test.
            assertEquals("1", form.get("versi"));
        }
    }

    /** No server, an HTTP error or a reply that is not JSON all come back as null. */
    @Test
    public void aFailedRequestGivesNull() throws Exception {
        // Declared outside the try so the address outlives the stopped server.
        String url;
        try (AppHarness.Server server = new AppHarness.Server().start()) {
            // A 200 reply that is not JSON makes parsing throw, which requestData turns into null.
            server.reply = "<html>";
            assertNull(new JSONParser(app()).requestData("DD0001", "r", "sldr", "", "", "", "", "0", "0", "", ""));
            url = server.url();
            // Sent to /missing/, which the server answers with 404.
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("serverurl", url + "/missing/").commit();
            assertNull(new JSONParser(app()).requestData("DD0001", "r", "sldr", "", "", "", "", "0", "0", "", ""));
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("serverurl", url).commit();
        // Nothing listens on the port now, so connecting fails.
        assertNull(new JSONParser(app()).requestData("DD0001", "r", "sldr", "", "", "", "", "0", "0", "", ""));
    }

    @Test
    public void onlyAFilledKeyIsValid() {
        JSONParser parser = new JSONParser(app());
        // Any non-blank text passes; it is not parsed.
        assertTrue(parser.isValidKey("[{\"gambar\":\"a.png\"}]"));
        assertFalse(parser.isValidKey(""));
        assertFalse(parser.isValidKey("  "));
        assertFalse(parser.isValidKey(null));
    }
}
