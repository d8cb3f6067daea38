/*
 * Exercises weighbridge weighing through PeseeActivity over a TCP connection on the loopback
 * address. Setup starts TerminalPesee and writes the protocol, return-frame, weighbridge and
 * access-parameter rows into the DAO session. The weighbridge row carries the terminal's port, so
 * it can only be written after the terminal has started. intentDuMouvement stores bon 812, opens
 * the movement screen and presses Pont to obtain the launch intent. ouvrir builds the activity
 * from that intent, peser triggers a weighing and waits for it to end, and pesees reads back what
 * was saved.
 */
package com.brirelin.mobile.ecobm.vues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.PeseePontBascule;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PontBascule;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBascule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.weighbridge.TerminalPesee;

/**
 * Weighing on the weighbridge (PeseeActivity), started from the movement screen's Pont button,
 * against the stand-in terminal: the weighbridge tables point at it.
 */
@RunWith(RobolectricTestRunner.class)
public class PeseeActivityTest {
    /**
     * Started fresh for each test; its recorded frames and current weight are what the assertions
     * compare against.
     */
    private TerminalPesee terminal;
    private DaoSession session;

    @Before
    public void demarrerLeTerminal() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        // The 12480 given here is the weight the truck test expects back on screen and in the
        // saved weighing.
        terminal = TerminalPesee.start(0, 12480);
        session = ECOBMApplication.getInstance().getDaoSession();
        // the weighbridge of stubs/server/data.json as LoadingTask stores it, at the terminal's address
        session.getTypeInfoProtocolePontBasculeDao().insert(new TypeInfoProtocolePontBascule(null, 1, "Poids"));
        session.getTypeInfoProtocolePontBasculeDao().insert(new TypeInfoProtocolePontBascule(null, 2, "DSD"));
        session.getTrameRetourProtocolePontBasculeDao().insert(new TrameRetourProtocolePontBascule(null, 1, 1, 1, 1, 8));
        session.getTrameRetourProtocolePontBasculeDao().insert(new TrameRetourProtocolePontBascule(null, 2, 1, 2, 8, 12));
        // The command string here is what the terminal is expected to receive for each weighing,
        // as the frame assertion in the truck test shows.
        session.getProtocolePontBasculeDao().insert(new ProtocolePontBascule(null, 1, "Indicateur TCP", "0250310D", 26, "02",
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2048, 512, "11", "13", "", "", "", "", 0, "", 0, false));
        // The loopback address plus the terminal's port make the app connect to the terminal
        // started above; the silent-weighbridge test rewrites only this port.
        session.getPontBasculeDao().insert(new PontBascule(null, 1, "PB-VEN", "Pont du dépôt", "", "127.0.0.1",
                terminal.getPort(), 9600, 8, 1, 0, 1));
        // Turns on the ACCESPONTBASCULE parameter before any movement screen is opened, and the
        // Pont row is later asserted visible there.
        session.getParamEcobmDao().insert(new ParamEcobm(null, 1, "ACCESPONTBASCULE", true));
    }

    /**
     * Stops the terminal, then resets the session, the reverse of the setup's order.
     */
    @After
    public void arreterLeTerminal() throws Exception {
        terminal.stop();
        ConnexionActivityTest.reinitialiserSession();
    }

    /** The movement of bon 812 on screen, Pont pressed (with a trailer, "Remorque" chosen in the popup). */
    private Intent intentDuMouvement(boolean remorque) throws Exception {
        // the movement as LoadingTask stores it: every column filled (empty text, 0, today)
        MouvementCourant mouvement = new MouvementCourant();
        // Fills every declared field of type String, Integer, Long, Boolean, Double or Date, so a
        // String column becomes "" and a Double 0.0. Primitive fields and fields of other types
        // keep their defaults.
        for (Field champ : MouvementCourant.class.getDeclaredFields()) {
            champ.setAccessible(true);
            if (champ.getType() == String.class) champ.set(mouvement, "");
            else if (champ.getType() == Integer.class) champ.set(mouvement, 0);
            else if (champ.getType() == Long.class) champ.set(mouvement, 0L);
            else if (champ.getType() == Boolean.class) champ.set(mouvement, false);
            else if (champ.getType() == Double.class) champ.set(mouvement, 0.0);
            else if (champ.getType() == Date.class) champ.set(mouvement, new Date());
        }
        // Cleared after the loop, so the DAO assigns the key itself instead of keeping whatever
        // value the loop gave it.
        mouvement.setId(null);
        mouvement.setClefBon(812L);
        mouvement.setNumBon("BL0812");
        // A trailer movement gets camion-remorque key 4; a truck-only movement gets 0.
        mouvement.setClefCamionRemorque(remorque ? 4L : 0L);
        mouvement.setTypePont(remorque ? "Remorque" : "Camion");
        session.getMouvementCourantDao().insertOrReplace(mouvement);

        // The clefBon extra 812 matches the row just saved, which the movement screen loads.
        MouvementsCourantsEnCoursActivity enCours = Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MouvementsCourantsEnCoursActivity.class).putExtra("clefBon", 812L))
                .setup().get();
        // Checked before the click, so a hidden Pont row fails here rather than at the intent
        // assertion.
        assertEquals(View.VISIBLE, enCours.findViewById(R.id.lnPont).getVisibility());
        enCours.findViewById(R.id.btnPont).performClick();
        if (remorque)
            ShadowDialog.getLatestDialog().findViewById(R.id.neutralButton).performClick();
        // The intent is captured, not launched; callers open PeseeActivity from it with ouvrir.
        Intent intent = shadowOf(enCours).getNextStartedActivity();
        assertEquals(PeseeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static PeseeActivity ouvrir(Intent intent) {
        return Robolectric.buildActivity(PeseeActivity.class, intent).setup().get();
    }

    private void peser(PeseeActivity activity) {
        View btnPesee = activity.findViewById(R.id.btnPesee);
        btnPesee.performClick();
        // Waits until btnPesee reports enabled again. The silent-weighbridge test also asserts
        // this state once its attempt has ended.
        ConnexionActivityTest.attendre(btnPesee::isEnabled);
    }

    private static String texte(PeseeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<PeseePontBascule> pesees() {
        // Sorted by NumPesee ascending, so index 0 is the first weighing of bon 812.
        return session.getPeseePontBasculeDao().queryBuilder().where(PeseePontBasculeDao.Properties.ClefBon.eq(812L))
                .orderAsc(PeseePontBasculeDao.Properties.NumPesee).list();
    }

    @Test
    public void truckWeighingShowsTheTerminalsWeightAndValiderSavesIt() throws Exception {
        Intent intent = intentDuMouvement(false);
        // The default of true means this assertion passes only if the extra is present and false.
        assertFalse(intent.getBooleanExtra("camionRemorque", true));
        PeseeActivity activity = ouvrir(intent);
        // With no trailer, the second-weight field is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txtPoidsPesee2).getVisibility());

        peser(activity);
        // One weighing sends exactly one frame, the protocol's command string.
        assertEquals(Arrays.asList("0250310D"), terminal.getTrames());
        assertEquals("12480", texte(activity, R.id.txtPoidsPesee));
        assertEquals("1", texte(activity, R.id.txtDSDPesee));
        // With a single weighing, the net equals that weight.
        assertEquals("12480", texte(activity, R.id.txtNetPesee));

        // Validating saves the weighing and finishes the screen, as the next assertions check.
        activity.findViewById(R.id.btnValiderPesee).performClick();
        List<PeseePontBascule> pesees = pesees();
        assertEquals(1, pesees.size());
        assertEquals("12480", pesees.get(0).getPoids());
        assertEquals("1", pesees.get(0).getDrireCpt());
        assertEquals(1, pesees.get(0).getNumPesee());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trailerIsWeighedSecondAndEffacerRemovesTheLastWeighing() throws Exception {
        Intent intent = intentDuMouvement(true);
        PeseeActivity activity = ouvrir(intent);
        // A trailer movement shows the second-weight field.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtPoidsPesee2).getVisibility());
        peser(activity);
        // Changed between the two weighings, so the second weighing, the trailer's, reads 8200.
        terminal.setPoids(8200);
        peser(activity);
        assertEquals("12480", texte(activity, R.id.txtPoidsPesee));
        assertEquals("8200", texte(activity, R.id.txtPoidsPesee2));
        assertEquals("2", texte(activity, R.id.txtDSDPesee2));
        // The net is the sum of both weights: 12480 + 8200 = 20680.
        assertEquals("20680", texte(activity, R.id.txtNetPesee));
        activity.findViewById(R.id.btnValiderPesee).performClick();
        // Validating saves both weighings.
        assertEquals(2, pesees().size());

        // back on the screen, the saved weighings are shown; Effacer removes the trailer's
        activity = ouvrir(intent);
        // Reopening with the same intent loads the two saved weighings back into the fields.
        assertEquals("8200", texte(activity, R.id.txtPoidsPesee2));
        // Effacer removes only the last weighing, the trailer's, both from its field and from the
        // saved rows.
        activity.findViewById(R.id.btnEffacer).performClick();
        assertEquals("", texte(activity, R.id.txtPoidsPesee2));
        // The net falls back to the truck's weight alone, 12480.
        assertEquals("12480", texte(activity, R.id.txtNetPesee));
        assertEquals(1, pesees().size());
        // The remaining saved weighing is number 1.
        assertEquals(1, pesees().get(0).getNumPesee());
    }

    @Test
    public void unreachableWeighbridgeShowsAnErrorAndKeepsTheScreen() throws Exception {
        // Stopped before the screen opens, so the connection to the stored port fails when the
        // weighing starts.
        terminal.stop();
        PeseeActivity activity = ouvrir(intentDuMouvement(false));
        peser(activity);
        assertEquals(activity.getString(R.string.txt_erreur_pesee_pont), ShadowToast.getTextOfLatestToast());
        assertEquals("", texte(activity, R.id.txtPoidsPesee));
        // The error does not finish the activity, and no weight is shown.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void silentWeighbridgeIsGivenUpAfterItsTimeoutWithAnError() throws Exception {
        // a weighbridge that takes the connection (the system's backlog) but never answers
        try (ServerSocket muet = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // The single stored weighbridge is repointed to the silent socket's port before the
            // movement screen is built.
            PontBascule pont = session.getPontBasculeDao().loadAll().get(0);
            pont.setPortIp(muet.getLocalPort());
            session.getPontBasculeDao().update(pont);
            PeseeActivity activity = ouvrir(intentDuMouvement(false));
            // the app closes the socket after 15 s; the weighing then ends
            peser(activity);
            assertEquals(activity.getString(R.string.txt_erreur_pesee_pont), ShadowToast.getTextOfLatestToast());
            // The button is enabled again once the attempt ends, which is also the condition peser
            // waited for.
            assertTrue(activity.findViewById(R.id.btnPesee).isEnabled());
            assertEquals("", texte(activity, R.id.txtPoidsPesee));
        }
    }
}
