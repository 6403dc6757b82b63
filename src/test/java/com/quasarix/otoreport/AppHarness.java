package com.quasarix.otoreport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: a stored session, a bounded wait, and a server on loopback. */
final class AppHarness {

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A session as the login would leave it in the "session" store. */
    static void storeSession(String idmem) {
        app().getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("idmem", idmem).putString("nama", "Budi").putString("saldo", "150000")
                .putString("komisi", "2500").putString("poin", "12").putString("kunci", "k1")
                .putString("flashnews", "Halo [nama] ([idmember]), saldo [saldo], komisi [komisi], poin [poin]")
                .commit();
    }

    /** Runs the main looper, with pauses for the app's own threads, until done holds. */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** The tiles and header buttons (views with a "menu..." id) of tab 0, 1 or 2 as created. */
    static List<LinearLayout> tiles(MainActivity activity, int tab) {
        Class<?>[] tabs = {HomeFragment.class, MenuFragment.class, MainMenuFragment.class};
        List<LinearLayout> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tabs[tab]) tilesIn(fragment.getView(), found);
        }
        return found;
    }

    private static void tilesIn(View view, List<LinearLayout> found) {
        if ((view.getId() >>> 24) == 0x7f && view.getResources().getResourceEntryName(view.getId()).startsWith("menu")) {
            found.add((LinearLayout) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tilesIn(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * An HTTP server on loopback that answers every POST to / with the reply set and every GET under
     * /images/ with a small PNG, keeping each request's path and form. The app's setting points at it.
     */
    static final class Server extends ExternalResource implements AutoCloseable {
        static final byte[] PNG = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        final List<String> paths = new CopyOnWriteArrayList<>();
        final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
        volatile String reply = "{}";

        HttpServer http;

        /** Starts it; as a JUnit rule it runs around each test, Glide's threads ended after. */
        Server start() throws IOException {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().getPath());
                byte[] body = PNG;
                int status = exchange.getRequestURI().getPath().startsWith("/images/") ? 200 : 404;
                if (exchange.getRequestMethod().equals("POST")) {
                    status = exchange.getRequestURI().getPath().equals("/") ? 200 : 404;
                    Map<String, String> form = new HashMap<>();
                    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                        String[] kv = pair.split("=", 2);
                        form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                    }
                    forms.add(form);
                    body = reply.getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            http.start();
            PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("serverurl", url()).commit();
            return this;
        }

        @Override
        protected void before() throws IOException {
            start();
        }

        @Override
        protected void after() {
            close();
            Glide.tearDown();
        }

        String url() {
            return "http://localhost:" + http.getAddress().getPort();
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }

    static String encoded(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private AppHarness() {
    }
}
