/*
 * Builds a database as a schema-70 app left it, then opens it through EcoBMOpenHelper and checks
 * what the upgrade did. The test starts from today's tables as DaoMaster creates them;
 * ancienneTable rebuilds some without their newer columns, and the newest tables are dropped. The
 * first test expects every DAO column present and the old rows readable, with defaults in the
 * added columns. The second makes one upgrade step fail and expects the file still at version 70
 * with no column added.
 */
package com.brirelin.mobile.ecobm.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.DaoMaster;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A database left by an older app (schema 70) opened by today's: upgraded in place, rows kept. */
@RunWith(RobolectricTestRunner.class)
public class EcoBMOpenHelperTest {

    /**
     * Both the hand-built database and the helper use this name, so the helper opens the file the
     * test prepared.
     */
    private static final String BASE = "ecobm-db-v70";

    private static List<String> colonnes(SQLiteDatabase db, String table) {
        List<String> colonnes = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext())
                colonnes.add(c.getString(1));
        }
        return colonnes;
    }

    /** The table as an older version had it: today's columns without those added since. */
    private static void ancienneTable(SQLiteDatabase db, String table, String... ajouteesDepuis) {
        List<String> garder = colonnes(db, table);
        garder.removeAll(Arrays.asList(ajouteesDepuis));
        // _id is declared by the CREATE below as the autoincrement key, so it is removed here to
        // avoid declaring it twice.
        garder.remove("_id");
        // Any rows go with the drop, so the tests insert theirs only after the rebuild.
        db.execSQL("DROP TABLE " + table);
        // The other columns are declared without a type. For example, columns A and B give CREATE
        // TABLE T ("_id" INTEGER PRIMARY KEY AUTOINCREMENT, "A", "B").
        db.execSQL("CREATE TABLE " + table + " (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"" + String.join("\", \"", garder) + "\")");
    }

    @Test
    public void baseDeVersion70MiseANiveauSurPlace() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase ancienne = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(BASE), null);
        // This creates today's full schema without IF NOT EXISTS, so the old tables are derived
        // from it rather than written out.
        DaoMaster.createAllTables(new StandardDatabase(ancienne), false);
        ancienneTable(ancienne, "ECOBM_MOUVEMENT_COURANT", "CLEF_DERNIER_CHAUFFEUR", "MATRICULE_NOM_PRENOM_DERNIER_CHAUFFEUR", "IS_IMPORTANT");
        ancienneTable(ancienne, "ECOBM_CHAUFFEURS", "CLEF_CAMION", "CODE_EDC2", "NBR_BON_ECO_BM");
        // A version-70 app did not have these tables, so the upgrade has to create them.
        for (String recente : new String[]{"ECOBM_QUESTION_TOUR_VEHICULE", "ECOBM_CHAMPS_TOUR_VEHICULE", "ECOBM_CAMION"})
            ancienne.execSQL("DROP TABLE " + recente);
        // Only a few columns are filled, and the rest stay NULL.
        ancienne.execSQL("INSERT INTO ECOBM_MOUVEMENT_COURANT (CLEF_BON, NUM_BON, CLEF_CHAUFFEUR, CLEF_MOUV_COURANT) VALUES (812, 'BL0812', 7, 4101)");
        ancienne.execSQL("INSERT INTO ECOBM_CHAUFFEURS (CLEF_CHAUFFEUR, NOM_CHAUFFEUR) VALUES (7, 'Martin')");
        // This is stored as SQLite's user_version, which the assertion below compares with
        // DaoMaster.SCHEMA_VERSION after the open.
        ancienne.setVersion(70);
        ancienne.close();

        EcoBMOpenHelper helper = new EcoBMOpenHelper(context, BASE);
        // The upgrade runs when the helper opens the file writable.
        Database db = helper.getWritableDb();
        SQLiteDatabase sqlite = (SQLiteDatabase) db.getRawDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, sqlite.getVersion());
        DaoSession session = new DaoMaster(db).newSession();
        // Every column of every DAO must exist now, including those in the dropped tables and the
        // removed columns.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            List<String> presentes = colonnes(sqlite, dao.getTablename());
            for (String colonne : dao.getAllColumns())
                assertTrue(dao.getTablename() + "." + colonne, presentes.contains(colonne));
        }

        MouvementCourant m = session.getMouvementCourantDao().loadAll().get(0);
        assertEquals(812, m.getClefBon());
        assertEquals("BL0812", m.getNumBon());
        assertEquals(4101, m.getClefMouvCourant());
        // The added columns read back as 0 and false, and CODE_EDC2 reads as an empty string, not
        // null.
        assertEquals(0, m.getClefDernierChauffeur());
        assertFalse(m.getIsImportant());
        Chauffeurs c = session.getChauffeursDao().loadAll().get(0);
        assertEquals(7, c.getClefChauffeur());
        assertEquals("Martin", c.getNomChauffeur());
        assertEquals("", c.getCodeEDC2());
        helper.close();
    }

    @Test
    public void etapeEnEchecLaisseLaBaseDansSonAncienneVersion() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase ancienne = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(BASE), null);
        DaoMaster.createAllTables(new StandardDatabase(ancienne), false);
        // One column is removed so that a step has work to do before the failing one.
        ancienneTable(ancienne, "ECOBM_MOUVEMENT_COURANT", "CLEF_DERNIER_CHAUFFEUR");
        // a table that a later step alters and none creates
        ancienne.execSQL("DROP TABLE ECOBM_DETAILS_MOUVEMENT");
        ancienne.setVersion(70);
        ancienne.close();

        EcoBMOpenHelper helper = new EcoBMOpenHelper(context, BASE);
        // The step that alters the missing table makes the open throw.
        assertThrows(SQLException.class, helper::getWritableDb);
        helper.close();
        // The file is reopened read-only and directly, to see what the failed upgrade left.
        SQLiteDatabase apres = SQLiteDatabase.openDatabase(context.getDatabasePath(BASE).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Both the version and the missing column are unchanged, so the work done before the
        // failure did not stay.
        assertEquals(70, apres.getVersion());
        assertFalse(colonnes(apres, "ECOBM_MOUVEMENT_COURANT").contains("CLEF_DERNIER_CHAUFFEUR"));
        apres.close();
    }
}
