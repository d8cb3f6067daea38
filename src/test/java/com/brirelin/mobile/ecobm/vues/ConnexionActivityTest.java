/*
 * Holds the login-screen tests and the helpers that the other screen tests import.
 * reinitialiserSession returns the app's static state to that of a fresh process. attendre polls a
 * condition while draining the main looper, and attendreIntent and attendreActivite wait for a
 * started intent. connecter fills and submits the login form, and prefs reads the default
 * preferences. The tests cover a fresh install going from SplashActivity to the planning, with the
 * URL saved split into host, port and scheme, a refusal for an empty field before any request, a
 * refusal for a wrong password, and a QR scan whose lines fill URL, login and password.
 */
package com.brirelin.mobile.ecobm.vues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.ServeurEcoMobile;

/** Connexion screen: from a fresh install's splash to the planning, the refusals, the QR code. */
@RunWith(RobolectricTestRunner.class)
public class ConnexionActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        reinitialiserSession();
        serveur.stop();
    }

    /** The session is static and outlives a test (and the next test class): back to a fresh process, on Wi-Fi (AppStatus wants a fast network). */
    static void reinitialiserSession() {
        // A connected Wi-Fi network is set on every reset, so a test that changed connectivity
        // does not leak that change into the next one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // FileProvider keeps each authority's roots (the external files dir, another one in each test) in a static cache
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A sync still running when a test ends (its answer waits on the main looper) would hold
        // AsyncTask's queue, which the next tests share: it is let finish first, before the test
        // stops the stand-in server (a request cut by the stop waits out its 40 s timeout).
        AtomicBoolean libre = new AtomicBoolean();
        // This task is queued last on AsyncTask's serial executor, so by the time it runs every
        // task queued before it has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> libre.set(true));
        // attendre idles the main looper while it waits, which lets those earlier tasks deliver
        // their results instead of blocking.
        attendre(libre::get);
        // Then every static field of SessionUserUtils as the class sets it when it loads (read from a
        // fresh copy of the class), and Utils' last token refresh, which holds back the next for 3 s.
        try (InputStream in = SessionUserUtils.class.getResourceAsStream("SessionUserUtils.class")) {
            byte[] octets = in.readAllBytes();
            // A separate loader that defines the same bytes yields a second, independent
            // SessionUserUtils whose static initialiser runs anew, so its fields hold the values
            // the class has right after loading.
            Class<?> neuve = new ClassLoader(SessionUserUtils.class.getClassLoader()) {
                Class<?> charger() {
                    return defineClass(SessionUserUtils.class.getName(), octets, 0, octets.length);
                }
            }.charger();
            for (Field champ : SessionUserUtils.class.getDeclaredFields())
                if (Modifier.isStatic(champ.getModifiers()) && !Modifier.isFinal(champ.getModifiers())) {
                    Field initial = neuve.getDeclaredField(champ.getName());
                    champ.setAccessible(true);
                    initial.setAccessible(true);
                    // Each mutable static of the live class takes the value read from the
                    // same-named field of the freshly loaded copy.
                    champ.set(null, initial.get(null));
                }
            ReflectionHelpers.setStaticField(Utils.class, "tokenRefreshTimestamp", 0L);
        } catch (IOException | ReflectiveOperationException e) {
            // Any read or reflection failure fails the test as an AssertionError rather than as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits at most 40 s. The condition is checked first, so one already true returns at once;
     * otherwise each round runs every message pending on the main looper and sleeps 20 ms, so
     * callbacks posted by background work get to run on the test thread.
     */
    static void attendre(BooleanSupplier condition) {
        long fin = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) throw new AssertionError("délai dépassé");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts an intent that matches; the other intents started meanwhile are dropped. */
    static Intent attendreIntent(Predicate<Intent> voulu) {
        Intent[] trouve = new Intent[1];
        attendre(() -> {
            // Each round drains every queued started intent. A later match overwrites an earlier
            // one, so the last matching intent seen is the one returned.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (voulu.test(i)) trouve[0] = i;
            return trouve[0] != null;
        });
        return trouve[0];
    }

    static Intent attendreActivite(Class<? extends Activity> classe) {
        // Matches on the component's class name only; intents without a component never match.
        return attendreIntent(i -> i.getComponent() != null && i.getComponent().getClassName().equals(classe.getName()));
    }

    /** Opens the connexion screen, fills it and presses Valider. */
    static ConnexionActivity connecter(String url, String login, String mdp) {
        ConnexionActivity activite = Robolectric.buildActivity(ConnexionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConnexionActivity.class)).setup().get();
        ((EditText) activite.findViewById(R.id.prefUrlServeurEcorec)).setText(url);
        ((EditText) activite.findViewById(R.id.prefLoginEcorec)).setText(login);
        ((EditText) activite.findViewById(R.id.prefPasswordEcorec)).setText(mdp);
        // Returns right after the click. The login request runs in the background, so callers wait
        // with attendre or attendreActivite.
        activite.findViewById(R.id.btnValiderConnexion).performClick();
        return activite;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void installationNeuveSplashPuisConnexionMeneAuPlanning() throws Exception {
        // With no stored session the splash sends the user to ConnexionActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        attendreActivite(ConnexionActivity.class);

        ConnexionActivity activite = connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "Benne2024");
        attendreActivite(ListMouvementsCourantsActivity.class);

        assertEquals("127.0.0.1", prefs().getString("prefIpEcorec", ""));
        assertEquals(String.valueOf(serveur.getPort()), prefs().getString("prefPortIpEcorec", ""));
        assertFalse(prefs().getBoolean("isHttps", true));
        assertEquals("jmartin", prefs().getString("prefLoginEcorec", ""));
        assertEquals("Benne2024", prefs().getString("prefPasswordEcorec", ""));
        // The user id "7" and a token other than the "0" default come from the server's answer.
        assertEquals("7", prefs().getString("prefUserId", ""));
        assertNotEquals("0", prefs().getString("token", "0"));
        // The session log in the external files directory must contain a "token" field.
        String session = new String(Files.readAllBytes(new File(activite.getExternalFilesDir(null), "session_ecobm.log").toPath()));
        assertTrue(session, session.contains("\"token\""));
        // Login and password reach the server as parameters of the get/type_user/ request.
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("get/type_user/")
                && "jmartin".equals(r.parametres().get("login")) && "Benne2024".equals(r.parametres().get("password"))));
    }

    @Test
    public void champVideRefuseSurLEcran() {
        ConnexionActivity activite = connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "");
        // The empty-field check needs no server: one idle of the main looper shows the toast, and
        // no request was recorded.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activite.getString(R.string.txt_msg_remplir_param), ShadowToast.getTextOfLatestToast());
        assertTrue(serveur.getRequetes().isEmpty());
        assertFalse(activite.isFinishing());
    }

    @Test
    public void motDePasseFauxRefuseSurLEcran() {
        ConnexionActivity activite = connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "faux");
        String refus = activite.getString(R.string.txt_erreur_login_refuse);
        // The wrong password is refused by the server, so the test waits until the refusal toast
        // appears.
        attendre(() -> refus.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activite.isFinishing());
        // The user id stays at its "0" default, and no activity was started.
        assertEquals("0", prefs().getString("prefUserId", "0"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void qrCodeRemplitLesChamps() {
        ConnexionActivity activite = Robolectric.buildActivity(ConnexionActivity.class).setup().get();
        activite.findViewById(R.id.btnQrCodeConnexion).performClick();
        // The QR button starts the scanner for a result; Robolectric hands back that intent so a
        // result can be fed to the activity.
        ShadowActivity.IntentForResult scan = shadowOf(activite).getNextStartedActivityForResult();

        // The scan text carries URL, login and password on three lines separated by newlines.
        shadowOf(activite).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://127.0.0.1:1\nsleroy\nAmpli69").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("sleroy", ((EditText) activite.findViewById(R.id.prefLoginEcorec)).getText().toString());

        activite.findViewById(R.id.btnValiderConnexion).performClick();
        // An https URL with port 1 is split the same way: host, "1" and isHttps true. All of it is
        // saved on Valider, without waiting for an answer.
        assertEquals("https://127.0.0.1:1", prefs().getString("prefUrlServeurEcorec", ""));
        assertEquals("127.0.0.1", prefs().getString("prefIpEcorec", ""));
        assertEquals("1", prefs().getString("prefPortIpEcorec", ""));
        assertTrue(prefs().getBoolean("isHttps", false));
        assertEquals("Ampli69", prefs().getString("prefPasswordEcorec", ""));
    }
}
