/*
 * Follows the navigation drawer from screen to screen after a day's planning is loaded from the
 * mock server. About must show its title, version and font. The log page must report an empty log.
 * The database page must list 27 tables and open the movement table's contents. The privacy entry
 * must produce a browser chooser. The helpers tap a drawer item and capture the intent it starts,
 * check that intent's target class before building the activity, and read back the HTML a WebView
 * was given. At the end, deleting every driver sends the database entry to the connection screen
 * instead.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.DocumentsChantierTest.lancePar;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyTypeface;

import stubs.server.ServeurEcoMobile;

/** The drawer of a screen with the toolbar: About, the local log, the database browser, the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ViewListTableTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** The drawer's item, as a tap on it. */
    private static Intent menu(Activity ecran, int item) {
        // The drawer is looked up by the same id on every screen in the chain, so each of those
        // screens has to include it.
        NavigationView tiroir = ecran.findViewById(R.id.activity_main_nav_view);
        // performIdentifierAction runs the item's handler the way a tap would. The intent that
        // handler starts is what comes back.
        return lancePar(ecran, () -> tiroir.getMenu().performIdentifierAction(item, 0));
    }

    private static <T extends Activity> T ouvrir(Class<T> classe, Intent intent) {
        // Checking the target class first makes a wrong navigation fail here, with both class
        // names, instead of quietly building the expected screen.
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    private static String page(Activity ecran, int webView) {
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call. A page filled
        // any other way would give nothing here.
        return shadowOf((android.webkit.WebView) ecran.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aProposJournalBaseDeDonneesEtPolitique() {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        // About: the toolbar's title, the version, the app's font
        ViewAPropos apropos = ouvrir(ViewAPropos.class, menu(planning, R.id.menu_apropos));
        assertEquals(apropos.getString(R.string.txt_apropos), ((TextView) apropos.findViewById(R.id.txtv_titre_activity)).getText().toString());
        TextView version = apropos.findViewById(R.id.textVersion);
        assertEquals("Version 1.0", version.getText().toString());
        // The legacy typeface shadow keeps the description the font was created from. A family
        // name ending in the asset path shows the app's own font was loaded.
        assertTrue(((ShadowLegacyTypeface) shadowOf(version.getTypeface())).getFontDescription().getFamilyName().endsWith("fonts/neosanspro-regular.otf"));
        assertNotNull(apropos.findViewById(R.id.activity_main_nav_view));

        // the local log, empty
        ViewListLog log = ouvrir(ViewListLog.class, menu(apropos, R.id.menu_log));
        assertTrue(page(log, R.id.WebViewContentLog).contains("Aucune contenu du log à afficher"));

        // the database: the list of tables, then the movements'
        ViewListTable tables = ouvrir(ViewListTable.class, menu(log, R.id.menu_bd));
        ListView liste = tables.findViewById(R.id.listTables);
        assertEquals(27, liste.getCount());
        // Clicks row 1, passing position 1 and id 1. That row has to be the movement table, whose
        // name goes out as the TABLE_NAME extra.
        Intent table = lancePar(tables, () -> liste.performItemClick(liste.getAdapter().getView(1, null, liste), 1, 1));
        assertEquals("MOUVEMENT COURANT", table.getStringExtra("TABLE_NAME"));
        ViewContentTable contenu = ouvrir(ViewContentTable.class, table);
        String mouvements = page(contenu, R.id.WebViewContentTable);
        // The table's HTML must hold both note numbers from the loaded day and the NUM_BON column
        // header.
        assertTrue(mouvements.contains("BL0812") && mouvements.contains("BL0814") && mouvements.contains("NUM_BON"));

        // the privacy policy: a chooser for the browser, not followed
        Intent politique = menu(contenu, R.id.menu_politique);
        assertEquals(Intent.ACTION_CHOOSER, politique.getAction());
        // The chooser wraps the real view intent in EXTRA_INTENT. Only that inner intent's data is
        // checked, and nothing is launched.
        Intent vue = politique.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.app-vendor.example/politique-d-utilisation-des-donnees/", vue.getDataString());

        // without a driver (logged out), the database is not shown: the connection screen
        ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().deleteAll();
        assertEquals(ConnexionActivity.class.getName(), menu(contenu, R.id.menu_bd).getComponent().getClassName());
    }
}
