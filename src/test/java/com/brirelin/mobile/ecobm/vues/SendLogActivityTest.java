/*
 * Checks that log files named after the app version and the device's ANDROID_ID are uploaded over
 * FTP and then deleted from the app's external files folder. setUp starts an Apache FtpServer on a
 * loopback port chosen by the system, with one writable user whose home is a temporary folder. It
 * publishes that port in the ecobm.ftp.port system property and writes two matching log files, and
 * tearDown stops the server and clears the property. The tests cover the upload during
 * synchronisation, the crash path from MyCustomCrashHandler into SendLogActivity, and the error
 * message when the FTP server is down. assertEnvoye is the shared check: the local file is gone
 * and the remote copy holds the same content.
 */
package com.brirelin.mobile.ecobm.vues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.utils.MyCustomCrashHandler;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import stubs.server.ServeurEcoMobile;

/**
 * Fichiers de log Ecobm-<version>-LogCat-<android id>-*.txt envoyés par FTP (Utils.sendLogFile) à
 * un serveur FTP de cette machine (Apache FtpServer) : à chaque synchronisation, et par
 * SendLogActivity, ouvert par MyCustomCrashHandler après un arrêt de l'application.
 */
@RunWith(RobolectricTestRunner.class)
public class SendLogActivityTest {
    /**
     * The FTP user's home folder, so uploaded files land at its root, where assertEnvoye looks for
     * them; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder dossierFtp = new TemporaryFolder();

    private FtpServer serveurFtp;
    private Application app;
    private File dossierLog;
    private File log1, log2;

    @Before
    public void setUp() throws Exception {
        // The same reset runs again in tearDown, so every test starts and ends with it.
        ConnexionActivityTest.reinitialiserSession();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the operating system pick a free port, so tests never depend on a fixed one.
        listenerFactory.setPort(0);
        // The listener is kept in a local variable so its bound port can be read once the server
        // has started.
        Listener listener = listenerFactory.createListener();
        factory.addListener("default", listener);
        // l'utilisateur et le mot de passe que Utils.sendLogFile envoie
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("<FTP_USER>");
        user.setPassword("<FTP_PASSWORD>");
        user.setHomeDirectory(dossierFtp.getRoot().getPath());
        // Write permission is what lets the client store files in the home folder.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        users.save(user);
        factory.setUserManager(users);
        serveurFtp = factory.createServer();
        serveurFtp.start();
        // The port is only known after start(), so the property is set here and cleared in
        // tearDown.
        System.setProperty("ecobm.ftp.port", String.valueOf(listener.getPort()));

        app = RuntimeEnvironment.getApplication();
        // The folder where the log files are written and where the upload must find them.
        dossierLog = app.getExternalFilesDir(null);
        // Rebuilds the expected name from the running app: the versionName, then LogCat, then the
        // ANDROID_ID, each followed by a dash, and a timestamp suffix added by the callers.
        String prefixe = "Ecobm-" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName
                + "-LogCat-" + Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) + "-";
        log1 = ecrire(prefixe + "20260101-080000.txt", "log 1");
        log2 = ecrire(prefixe + "20260101-090000.txt", "log 2");
    }

    @After
    public void tearDown() {
        ConnexionActivityTest.reinitialiserSession();
        serveurFtp.stop();
        System.clearProperty("ecobm.ftp.port");
    }

    /**
     * Files.write creates the file or truncates an existing one, so rerunning setUp replaces the
     * content.
     */
    private File ecrire(String nom, String contenu) throws Exception {
        File f = new File(dossierLog, nom);
        Files.write(f.toPath(), contenu.getBytes());
        return f;
    }

    /**
     * Checks both halves of an upload: the source is deleted locally, and a file with the same
     * name at the FTP root has the same content.
     */
    private void assertEnvoye(File log, String contenu) throws Exception {
        assertFalse(log.exists());
        assertEquals(contenu, new String(Files.readAllBytes(new File(dossierFtp.getRoot(), log.getName()).toPath())));
    }

    @Test
    public void laSynchronisationEnvoieEtSupprimeLesFichiersDeLog() throws Exception {
        // un log d'une autre version n'est pas repris
        File autreVersion = ecrire("Ecobm-0.1-LogCat-x-20250101-080000.txt", "ancien");
        // Stub application server on a free port; the preferences below point the silent login at
        // it.
        ServeurEcoMobile serveur = ServeurEcoMobile.start(0);
        try {
            // commit() writes synchronously, so the values are stored before the splash reads
            // them.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("prefIpEcorec", "127.0.0.1")
                    .putString("prefPortIpEcorec", String.valueOf(serveur.getPort()))
                    .putBoolean("isHttps", false)
                    .putString("prefLoginEcorec", "jmartin")
                    .putString("prefPasswordEcorec", "Benne2024")
                    .commit();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // connexion silencieuse puis synchronisation complète, jusqu'au planning
            ConnexionActivityTest.attendreActivite(ListMouvementsCourantsActivity.class);
            // The upload runs asynchronously, so the test polls until both files are gone.
            ConnexionActivityTest.attendre(() -> !log1.exists() && !log2.exists());
        } finally {
            // In finally so a failed wait still stops the stub server.
            ConnexionActivityTest.reinitialiserSession();
            serveur.stop();
        }
        assertEnvoye(log1, "log 1");
        assertEnvoye(log2, "log 2");
        // A file with another version in its name stays in place locally and is never uploaded.
        assertTrue(autreVersion.exists());
        assertFalse(new File(dossierFtp.getRoot(), autreVersion.getName()).exists());
    }

    @Test
    public void unArretOuvreSendLogActivityQuiEnvoieLesLogs() throws Exception {
        // le fournisseur déclaré dans le manifeste installe le gestionnaire d'arrêt au démarrage
        Thread.UncaughtExceptionHandler avant = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // A non-null client shows that a provider is registered under this authority.
            assertNotNull(app.getContentResolver().acquireContentProviderClient("com.brirelin.mobile.ecobm.uncaughtexceptionhandler"));
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyCustomCrashHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(avant);
        }
        // MyCustomCrashHandler appelle System.exit(1) juste après startActivity : le contexte
        // l'arrête là pour que la JVM des tests continue
        ContextWrapper contexte = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent);
                throw new IllegalStateException("arrêt avant System.exit");
            }
        };
        new MyCustomCrashHandler(null, contexte).uncaughtException(Thread.currentThread(), new RuntimeException("plantage"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SendLogActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK is required to start an activity from a context that is not an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        SendLogActivity activity = Robolectric.buildActivity(SendLogActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.ctvFtpMessage);
        // chaque fichier envoyé, la vérification suivante de l'écran (une par seconde) le dit
        ConnexionActivityTest.attendre(() -> !log1.exists() && !log2.exists());
        // One more simulated second lets the next periodic check see the deleted files and update
        // the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.txt_msg_envoi_log_ok), message.getText().toString());
        assertEnvoye(log1, "log 1");
        assertEnvoye(log2, "log 2");
    }

    @Test
    public void serveurFtpArreteLEcranDitQueLEnvoiAEchoue() throws Exception {
        // Stopped before the screen opens, so every upload attempt fails and both files stay in
        // place.
        serveurFtp.stop();
        ActivityController<SendLogActivity> controller = Robolectric.buildActivity(SendLogActivity.class).setup();
        TextView message = controller.get().findViewById(R.id.ctvFtpMessage);
        // les fichiers restent : après ses 30 vérifications, une par seconde, l'écran le dit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(app.getString(R.string.txt_msg_envoi_log_erreur), message.getText().toString());
        assertTrue(log1.exists() && log2.exists());
        // Retour quitte l'écran
        controller.get().findViewById(R.id.btnRetour).performClick();
        // Back only finishes the activity; the files are left as they were.
        assertTrue(controller.get().isFinishing());
    }
}
