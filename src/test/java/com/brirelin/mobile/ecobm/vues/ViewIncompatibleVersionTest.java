/*
 * Robolectric check of the path taken when the server reports version 99.0: the login lands on
 * ViewIncompatibleVersion, which shows the error and an update button. Before the test, the server
 * data is copied into a temporary folder next to a files/ directory holding the update package.
 * Pressing the button downloads that package, keeps a progress panel visible while it runs, saves
 * the package in the app's external files folder, and fires an install intent. The panel is hidden
 * once the download ends.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.connecter;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import stubs.server.ServeurEcoMobile;

/** A server newer than the app: the login ends on ViewIncompatibleVersion, whose button downloads and installs the update. */
@RunWith(RobolectricTestRunner.class)
public class ViewIncompatibleVersionTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the copied data and
     * the package never outlive the test.
     */
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    private ServeurEcoMobile serveur;
    /**
     * Only the first five bytes are set; Arrays.copyOf pads the rest with zeros up to 4 << 20 =
     * 4,194,304 bytes. The saved file is compared with this array byte for byte.
     */
    private final byte[] apk = Arrays.copyOf(new byte[]{'P', 'K', 3, 4, 42}, 4 << 20);

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        // Copy of the stand-in's data, with the update in its files/ folder (Recylog/tmp/)
        Path donnees = dossier.getRoot().toPath().resolve("data.json");
        Files.copy(ServeurEcoMobile.DONNEES_PAR_DEFAUT, donnees);
        Files.createDirectories(dossier.getRoot().toPath().resolve("files"));
        // The file name carries the same version as setVersion below, and the same name is checked
        // in the app's folder at the end.
        Files.write(dossier.getRoot().toPath().resolve("files/EcoBM_99.0.apk"), apk);
        serveur = ServeurEcoMobile.start(0, donnees);
        // The reported version must differ from the app's own for the login to end on the
        // incompatible-version screen.
        serveur.setVersion("99.0");
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    @Test
    public void serveurPlusRecentAfficheLeMessageEtLaMiseAJour() throws Exception {
        connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "Benne2024");
        // The screen's intent is captured rather than launched, so the activity is built from it
        // by hand below.
        Intent intent = attendreActivite(ViewIncompatibleVersion.class);
        String message = intent.getStringExtra("ERROR_MSG");
        // The message must end with a space, the translated version error and the server version.
        // On failure, the message itself is printed as the assertion text.
        assertTrue(message, message.endsWith(" " + RuntimeEnvironment.getApplication().getString(R.string.txt_erreur_version) + " 99.0"));

        ViewIncompatibleVersion activite = Robolectric.buildActivity(ViewIncompatibleVersion.class, intent).setup().get();
        assertEquals(message, ((TextView) activite.findViewById(R.id.txtPasMouv)).getText().toString());
        View maj = activite.findViewById(R.id.btnMaj);
        assertEquals(View.VISIBLE, maj.getVisibility());

        maj.performClick();
        // the download runs behind the screen, which stays free with its progress shown until the end
        shadowOf(Looper.getMainLooper()).idle();
        View avancement = activite.findViewById(R.id.loadingPanel);
        assertEquals(View.VISIBLE, avancement.getVisibility());
        // Waits for an ACTION_VIEW intent; its APK type shows it is the install request and not
        // some other view intent.
        Intent installation = ConnexionActivityTest.attendreIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", installation.getType());
        // The package must be saved whole under the same name in the app's external files folder.
        assertArrayEquals(apk, Files.readAllBytes(new File(activite.getExternalFilesDir(null), "EcoBM_99.0.apk").toPath()));
        // The panel is hidden only after the install intent and the file are there, which ends the
        // test.
        attendre(() -> avancement.getVisibility() == View.GONE);
    }
}
