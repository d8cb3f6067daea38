/*
 * Upgrades the app's SQLite schema in place when the database version changes, so existing rows
 * are kept instead of the whole database being rebuilt. The helper is a greenDAO DevOpenHelper.
 * For any stored version above 3 up to the new one, onUpgrade runs one fixed, ordered list of
 * guarded steps. Tables are created with IF NOT EXISTS, columns are added with ALTER TABLE only
 * when Utils.checkColumnTable does not report them, and two tables that still carry an older
 * column are dropped and rebuilt. Because every step checks before acting, the same list serves
 * every starting version above 3. Other version pairs, including each downgrade routed through
 * onDowngrade, go to the parent helper's upgrade instead.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brirelin.mobile.ecobm.dao.ArticleContenantDao;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCourDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.CollecteTourneeDao;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DaoMaster;
import com.brirelin.mobile.ecobm.dao.DateMessageDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.EtatTrackDechetDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.LogPrestationDao;
import com.brirelin.mobile.ecobm.dao.MessageDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.ParkingDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.TourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.utils.Utils;

import org.greenrobot.greendao.database.Database;

/**
 * Subclasses the generated DevOpenHelper and does not override onCreate, so a fresh database still
 * gets its schema from the parent; only version changes are handled here. The class declares no
 * fields, so all state lives in the database handle the framework passes to each callback.
 */
public class EcoBMOpenHelper extends DaoMaster.DevOpenHelper {

  /**
   * Hands path straight to DevOpenHelper with the default cursor factory. As with any
   * SQLiteOpenHelper, the file is not opened, created or upgraded until a database is first
   * requested from the helper, and that is when the callbacks below run.
   */
  public EcoBMOpenHelper(Context context, String path) {
    super(context, path);
  }

  /**
   * Same as the path constructor, but the caller supplies the CursorFactory that SQLite uses to
   * build cursors for queries on this database. The name is passed to the parent unchanged.
   */
  public EcoBMOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
    super(context, name, factory);
  }

  /**
   * Android's SQLiteOpenHelper throws by default when the stored version is newer than the code's,
   * and this override replaces that with onUpgrade. greenDAO's helper forwards the SQLiteDatabase
   * overload to the Database overload below, where oldVersion is greater than newVersion, so the
   * incremental branch is refused and a downgrade always takes the parent's upgrade. Example:
   * stored 15, code 14 gives onUpgrade(db, 15, 14); 15 > 3 holds, but 15 <= 14 does not.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    onUpgrade(db, oldVersion, newVersion);
  }

  /**
   * The framework calls this with oldVersion below newVersion, and onDowngrade calls it with the
   * two reversed. Steps run top to bottom. Order matters wherever a step alters a table that an
   * earlier step creates or rebuilds, so appending new steps at the end of the incremental branch
   * leaves the preconditions of every earlier step unchanged.
   */
  @Override
  public void onUpgrade(Database db, int oldVersion, int newVersion) {
    // Any exception stops the remaining steps and is rethrown, so the upgrade's transaction is
    // rolled back and the database keeps its old version and schema.
    try {
      // Logged at error priority together with a closing message. If the closing message never
      // appears in the log, a step threw before the end.
      Log.e("Ecobm", "Update open helper - debut");
      // Chooses the incremental branch. Worked cases: 5 to 12 enters it; 3 to 12 fails oldVersion
      // > 3 and goes to the parent; 12 to 11 arriving from onDowngrade fails oldVersion <=
      // newVersion. There is no per-version switch, so a database at version 10 runs exactly the
      // same checks as one at version 4, and changes it already has are skipped by their guards.
      if (oldVersion > 3 && oldVersion <= newVersion) {
        // This is the guard pattern used throughout. The check is negated, so the ALTER runs only
        // when Utils.checkColumnTable returns false for this table and column. The column name
        // comes from the DAO's generated Properties, so the added column carries the same name the
        // generated DAO uses in its SQL, while the table name is a literal written here.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefDernierChauffeur.columnName)) {
          // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so DEFAULT
          // 0 is required. Rows already in the table take that default, so old rows read 0 in this
          // column, never NULL.
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefDernierChauffeur.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Text columns follow the same rule with an empty-string default. Without a DEFAULT
        // clause, SQLite would refuse this NOT NULL column on a table that already holds rows.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.MatriculeNomPrenomDernierChauffeur.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.MatriculeNomPrenomDernierChauffeur.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ECOBM_CHAUFFEURS is only altered in this method, never created. The step therefore
        // relies on that table already existing in any database that reaches this branch, since
        // ALTER TABLE on a missing table is an SQLite error that aborts the upgrade.
        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.ClefCamion.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.ClefCamion.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.CodeEDC2.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.CodeEDC2.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.NbrBonEcoBM.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.NbrBonEcoBM.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // createTable with true emits CREATE TABLE IF NOT EXISTS, so these five calls only add
        // tables that are missing. A table already present keeps its old column set and gains
        // newer columns only through the guarded ALTER steps below.
        ClientPrestationDao.createTable(db, true);
        ChantierPrestationDao.createTable(db, true);
        ArticlePrestationDao.createTable(db, true);
        TypeContenantPrestationDao.createTable(db, true);
        OperationPrestationDao.createTable(db, true);

        // Placed after the create calls so that a table created a moment ago already exists when
        // its columns are checked. A table just created from the generated DDL already has every
        // current column, so its guards skip. A table that predates this upgrade was left alone by
        // createTable, so its guards add whatever is missing.
        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.ClefExutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.ClefExutoire.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // greenDAO stores boolean properties as INTEGER 0 or 1, so for a flag column the default 0
        // reads back as false on existing rows.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsImportant.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsImportant.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // The two ECOBM_DETAILS_MOUVEMENT columns here are added in separate guarded steps, so a
        // database that already has one of them still gains the other.
        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.ClefCubageBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.ClefCubageBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.ClefTypeBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.ClefTypeBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ECOBM_INFOS_MOUVEMENT is also the table tested for LIBELLE_NC a few steps down. If that
        // test succeeds, the InfosMouvementDao table is dropped and recreated from the generated
        // DDL, so nothing that step rebuilds comes from this ALTER.
        if (!Utils.checkColumnTable(db, "ECOBM_INFOS_MOUVEMENT", InfosMouvementDao.Properties.NumBon.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_INFOS_MOUVEMENT ADD COLUMN " + InfosMouvementDao.Properties.NumBon.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefChantier.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefChantier.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Added as TEXT with an empty default; old rows carry no value for it until the app writes
        // one.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.MoisAnnee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.MoisAnnee.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsPrestation.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsPrestation.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (Utils.checkColumnTable(db, "ECOBM_LOG", "DATE_LOG")) {  // ancienne colonne "DATE_LOG" présente : la table est recréée
          // dropTable(db, true) issues DROP TABLE IF EXISTS, so every row of LogEcoMobileDao's
          // table is discarded. createTable(db, true) then rebuilds it from the current generated
          // DDL. If the rebuilt layout lacks DATE_LOG, this check fails on later upgrades and the
          // rebuild is not repeated.
          LogEcoMobileDao.dropTable(db, true);
          LogEcoMobileDao.createTable(db, true);
        }

        // Unlike the column adds, this check is not negated: the presence of LIBELLE_NC is what
        // triggers the drop and recreate. All rows of the InfosMouvementDao table are lost when it
        // fires.
        if (Utils.checkColumnTable(db, "ECOBM_INFOS_MOUVEMENT", "LIBELLE_NC")) {
          // Drop and create must stay in this order and stay adjacent. Running the drop without
          // the create would leave the DAO with no table to read or write.
          InfosMouvementDao.dropTable(db, true);
          InfosMouvementDao.createTable(db, true);
        }

        // Targets ECOBM_MOUVEMENT_COURANT, not the table tested just above, so it runs whether or
        // not that rebuild happened.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.LibelleNC.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.LibelleNC.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Five ECOBM_ASSO_ART_MOUV columns are added one per step. Each has its own check, so the
        // set is completed even when some of them already exist.
        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.Adresse1Exutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.Adresse1Exutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.Adresse2Exutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.Adresse2Exutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.Adresse3Exutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.Adresse3Exutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.CpExutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.CpExutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.VilleExutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.VilleExutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ParkingDao's table is created only if missing. The ClefParkingMobile add that follows is
        // an INTEGER column on ECOBM_MOUVEMENT_COURANT with no constraint naming another table, so
        // it succeeds whether or not this call created anything.
        ParkingDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefParkingMobile.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefParkingMobile.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ChantiersComplementAdresse1.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ChantiersComplementAdresse1.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ChantiersComplementAdresse2.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ChantiersComplementAdresse2.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Like every createTable call in this method, this one passes true and leaves an existing
        // table untouched, even when its columns are older than what the DAO expects.
        InfoSuppDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.ClefTypeEtatBenneRetiree.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.ClefTypeEtatBenneRetiree.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.ClefTypeEtatBenneDeposee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.ClefTypeEtatBenneDeposee.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE", DetailsMouvementDao.Properties.ClefTypeEtatBenneRetiree.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE ADD COLUMN " + AssoMouvCourantBenneChantierMobileDao.Properties.ClefTypeEtatBenneRetiree.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE", AssoMouvCourantBenneChantierMobileDao.Properties.ClefTypeEtatBenneDeposee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE ADD COLUMN " + AssoMouvCourantBenneChantierMobileDao.Properties.ClefTypeEtatBenneDeposee.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // HeureDebutPause2, HeureFinPause2 and Is2Pause are added to ECOBM_HEURES as three
        // independent steps. Rows recorded before the upgrade receive the declared default in each
        // of them.
        if (!Utils.checkColumnTable(db, "ECOBM_HEURES", HeuresDao.Properties.HeureDebutPause2.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_HEURES ADD COLUMN " + HeuresDao.Properties.HeureDebutPause2.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_HEURES", HeuresDao.Properties.HeureFinPause2.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_HEURES ADD COLUMN " + HeuresDao.Properties.HeureFinPause2.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_HEURES", HeuresDao.Properties.Is2Pause.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_HEURES ADD COLUMN " + HeuresDao.Properties.Is2Pause.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Create-if-absent for LogPrestationDao's and DocChantierDao's tables. The column adds on
        // ECOBM_LOG_PRESTATIION come later in the method, after this call.
        LogPrestationDao.createTable(db, true);
        DocChantierDao.createTable(db, true);

        // TelDernierChauffeur gets the usual TEXT default, so existing ECOBM_MOUVEMENT_COURANT
        // rows are valid under the NOT NULL constraint as soon as the column appears.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.TelDernierChauffeur.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.TelDernierChauffeur.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // SQLite accepts DOUBLE as a type name and gives the column REAL affinity, the same
        // storage class as the REAL columns added elsewhere in this method. Existing rows read 0.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.CoordonneX.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.CoordonneX.columnName + " DOUBLE NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.CoordonneY.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.CoordonneY.columnName + " DOUBLE NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.NumParcCamion.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.NumParcCamion.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ImmatriculationCamion.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ImmatriculationCamion.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefPeriode.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefPeriode.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // PosteEquipeMouvDao's and ConsommationCarburantDao's tables follow the same
        // create-if-absent rule. Neither call removes or changes columns of a table that already
        // exists.
        PosteEquipeMouvDao.createTable(db, true);

        ConsommationCarburantDao.createTable(db, true);

        // This ECOBM_LOG step runs after the possible drop and recreate near the top of the
        // branch, so when that rebuild happened, the check inspects the freshly created table.
        if (!Utils.checkColumnTable(db, "ECOBM_LOG", LogEcoMobileDao.Properties.ClefTypeHorodatage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG ADD COLUMN " + LogEcoMobileDao.Properties.ClefTypeHorodatage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // The table name here is a hand-written literal, unlike the column name taken from
        // Properties. It has to match the table name exactly as it exists in the database file, or
        // the check and the ALTER address a table that is not there.
        if (!Utils.checkColumnTable(db, "ECOBM_LOG_PRESTATIION", LogPrestationDao.Properties.ClefTypeHorodatage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG_PRESTATIION ADD COLUMN " + LogPrestationDao.Properties.ClefTypeHorodatage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // TypeHorodatageDao's table is created here. The later IsMAJNumBenne step on
        // ECOBM_TYPE_HORODATAGE comes after this call.
        TypeHorodatageDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.IsDIS.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.IsDIS.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // CodeTrackDechet and IsCodeTrackDechetSend are added in consecutive steps, one TEXT and
        // one INTEGER, each with its own default.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.CodeTrackDechet.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.CodeTrackDechet.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsCodeTrackDechetSend.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsCodeTrackDechetSend.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsTauxRemplissageModifier.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsTauxRemplissageModifier.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ContenantDao's table is created, if absent, ahead of the run of ECOBM_CONTENANT column
        // adds that follows.
        ContenantDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.QteUnitaire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.QteUnitaire.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // The same guarded add is used on ECOBM_DETAILS_MOUVEMENT for a TEXT column. Existing
        // detail rows keep their other values and gain only this column.
        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.Unite.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.Unite.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.LibelleArticle.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.LibelleArticle.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefZoneChantier.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefZoneChantier.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ClefZone joins the other INTEGER additions on ECOBM_CHAUFFEURS. Each of those columns is
        // checked on its own, however many steps apart they sit.
        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.ClefZone.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.ClefZone.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.NumBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.NumBenne.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.ClefTypeReleve.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.ClefTypeReleve.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.IsCompactage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.IsCompactage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsCompactageRealisation.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsCompactageRealisation.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.SeuilCompactageCreationMouv.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.SeuilCompactageCreationMouv.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ClefTournee is added to six tables, each through its own guarded step:
        // ECOBM_MOUVEMENT_COURANT, ECOBM_DETAILS_MOUVEMENT, ECOBM_ASSO_ART_MOUV, and later
        // ECOBM_LOG, ECOBM_LOG_PRESTATIION and ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE. One table
        // already having the column does not stop the others from getting it.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefTourneeParent.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefTourneeParent.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsTourneeDemarrer.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsTourneeDemarrer.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // PeseeTourneeDao's table is created here. Several ECOBM_PESEE_TOURNEE column adds appear
        // further down, all after this call.
        PeseeTourneeDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.ClefOrigineReleveTaux.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.ClefOrigineReleveTaux.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ArticleContenantDao's table is created if missing. The adds right after it target
        // ECOBM_CONTENANT and only need that table to exist.
        ArticleContenantDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.ClefArticleOrigine.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.ClefArticleOrigine.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.ClefArticleNouveau.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.ClefArticleNouveau.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.Unite.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.Unite.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.Code.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.Code.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // CamionDao's table is created before ClefChoixCamion is added to ECOBM_CHAUFFEURS and
        // before the later ECOBM_CAMION add.
        CamionDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.ClefChoixCamion.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.ClefChoixCamion.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // CamionMouvEnCourDao's table is created here. The ECOBM_CAMION_MOUV_ENCOURS column add
        // comes later in the method.
        CamionMouvEnCourDao.createTable(db, true);

        // Declared REAL, while the coordinate columns on ECOBM_MOUVEMENT_COURANT use DOUBLE. Both
        // get REAL affinity in SQLite, and rows already present read 0.
        if (!Utils.checkColumnTable(db, "ECOBM_CHANTIER", ChantierPrestationDao.Properties.X.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHANTIER ADD COLUMN " + ChantierPrestationDao.Properties.X.columnName + " REAL NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHANTIER", ChantierPrestationDao.Properties.Y.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHANTIER ADD COLUMN " + ChantierPrestationDao.Properties.Y.columnName + " REAL NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // CollecteTourneeDao's table is created only where missing. No guard is needed because IF
        // NOT EXISTS makes the call a no-op on databases that have it.
        CollecteTourneeDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.IsFicheArticleParPage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.IsFicheArticleParPage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.IsFichePrestationParPage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.IsFichePrestationParPage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_HEURES", HeuresDao.Properties.DateCourantString.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_HEURES ADD COLUMN " + HeuresDao.Properties.DateCourantString.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // MontantFact is REAL with default 0, so amounts on rows written before the upgrade read
        // 0.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.MontantFact.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.MontantFact.columnName + " REAL NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // VersionAndroid is added to both ECOBM_LOG and ECOBM_LOG_PRESTATIION in adjacent steps,
        // each with its own check.
        if (!Utils.checkColumnTable(db, "ECOBM_LOG", LogEcoMobileDao.Properties.VersionAndroid.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG ADD COLUMN " + LogEcoMobileDao.Properties.VersionAndroid.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_LOG_PRESTATIION", LogPrestationDao.Properties.VersionAndroid.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG_PRESTATIION ADD COLUMN " + LogPrestationDao.Properties.VersionAndroid.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsClientTrackDechet.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsClientTrackDechet.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Adds IsTrackDechet to ECOBM_CLIENT. With the INTEGER default 0, every existing client
        // row reads 0 until it is rewritten.
        if (!Utils.checkColumnTable(db, "ECOBM_CLIENT", ClientPrestationDao.Properties.IsTrackDechet.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CLIENT ADD COLUMN " + ClientPrestationDao.Properties.IsTrackDechet.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ECOBM_PESEE_PONT_BASCULE is altered here but never created in this method. The step
        // relies on the table already being in the file, since ALTER TABLE on a missing table
        // raises an SQLite error that aborts the upgrade.
        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_PONT_BASCULE", PeseePontBasculeDao.Properties.NumPesee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_PONT_BASCULE ADD COLUMN " + PeseePontBasculeDao.Properties.NumPesee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_PONT_BASCULE", PeseePontBasculeDao.Properties.Tare.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_PONT_BASCULE ADD COLUMN " + PeseePontBasculeDao.Properties.Tare.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.NombrePhotoEtSignature.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.NombrePhotoEtSignature.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // DateMessageDao's and MessageDao's tables are created if absent. On databases that
        // already have them, both calls change nothing.
        DateMessageDao.createTable(db, true);
        MessageDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_TOURNEE", PeseeTourneeDao.Properties.ClefMouvCourant.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_TOURNEE ADD COLUMN " + PeseeTourneeDao.Properties.ClefMouvCourant.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_TOURNEE", PeseeTourneeDao.Properties.ClefBon.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_TOURNEE ADD COLUMN " + PeseeTourneeDao.Properties.ClefBon.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CAMION_MOUV_ENCOURS", CamionMouvEnCourDao.Properties.ClefParking.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CAMION_MOUV_ENCOURS ADD COLUMN " + CamionMouvEnCourDao.Properties.ClefParking.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // The ECOBM_OPERATION adds, here and further down, run well after
        // OperationPrestationDao.createTable at the start of the branch.
        if (!Utils.checkColumnTable(db, "ECOBM_OPERATION", OperationPrestationDao.Properties.IsCompactageOperation.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_OPERATION ADD COLUMN " + OperationPrestationDao.Properties.IsCompactageOperation.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.IsCamionCollecteSelective.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.IsCamionCollecteSelective.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Immatriculation is added as TEXT with the usual default. It is a separate step from the
        // ECOBM_CHAUFFEURS flag added just before it.
        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.Immatriculation.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.Immatriculation.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CAMION", CamionDao.Properties.IsCollecteSelective.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CAMION ADD COLUMN " + CamionDao.Properties.IsCollecteSelective.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.IsUnitaire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.IsUnitaire.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_TOURNEE", PeseeTourneeDao.Properties.ClefExutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_TOURNEE ADD COLUMN " + PeseeTourneeDao.Properties.ClefExutoire.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // TourneePrestationDao's table is created here if missing. Steps before this point never
        // depend on it.
        TourneePrestationDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.IsNewBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.IsNewBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.IsNewArtBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.IsNewArtBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ListClefBenneCompactage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ListClefBenneCompactage.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ARTICLE", ArticlePrestationDao.Properties.IsCompactable.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ARTICLE ADD COLUMN " + ArticlePrestationDao.Properties.IsCompactable.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_PESEE_TOURNEE", PeseeTourneeDao.Properties.NomExutoire.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_PESEE_TOURNEE ADD COLUMN " + PeseeTourneeDao.Properties.NomExutoire.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // IsGroupeArticle is an INTEGER on ECOBM_CONTENANT defaulting to 0. Under greenDAO's
        // boolean mapping, that default reads back as false.
        if (!Utils.checkColumnTable(db, "ECOBM_CONTENANT", ContenantDao.Properties.IsGroupeArticle.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CONTENANT ADD COLUMN " + ContenantDao.Properties.IsGroupeArticle.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_ART_MOUV", AssoArticlesMouvDao.Properties.NumBSDDTrackdechets.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_ART_MOUV ADD COLUMN " + AssoArticlesMouvDao.Properties.NumBSDDTrackdechets.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.UrlSuiviGoogleSociete.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.UrlSuiviGoogleSociete.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // EtatTrackDechetDao's table is created only if absent, in the same way as every other
        // create in this method.
        EtatTrackDechetDao.createTable(db, true);

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.IsTourVehiculeSaisie.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.IsTourVehiculeSaisie.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_CHAUFFEURS", ChauffeursDao.Properties.DateTourVehiculeSaisie.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_CHAUFFEURS ADD COLUMN " + ChauffeursDao.Properties.DateTourVehiculeSaisie.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Three more create-if-absent calls. On a database that already has these tables, they
        // change nothing.
        ChampsTourVehiculeDao.createTable(db, true);
        TourVehiculeDao.createTable(db, true);
        QuestionTourVehiculeDao.createTable(db, true);

        // ECOBM_LOG gains ClefTournee here. As with the earlier ECOBM_LOG steps, this happens
        // after the possible rebuild of the log table.
        if (!Utils.checkColumnTable(db, "ECOBM_LOG", LogEcoMobileDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG ADD COLUMN " + LogEcoMobileDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_LOG_PRESTATIION", LogPrestationDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_LOG_PRESTATIION ADD COLUMN " + LogPrestationDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.PositionTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.PositionTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Requires ECOBM_TYPE_HORODATAGE to exist, which is why it comes after
        // TypeHorodatageDao.createTable earlier in the branch.
        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_HORODATAGE", TypeHorodatageDao.Properties.IsMAJNumBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_HORODATAGE ADD COLUMN " + TypeHorodatageDao.Properties.IsMAJNumBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsNumBenneEditionBloque.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsNumBenneEditionBloque.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsTransfertNumBenneEditionBloque.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsTransfertNumBenneEditionBloque.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // Three columns are added to ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE in a row. Each is
        // guarded separately, so whichever are already present are skipped.
        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE", AssoMouvCourantBenneChantierMobileDao.Properties.ClefTournee.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE ADD COLUMN " + AssoMouvCourantBenneChantierMobileDao.Properties.ClefTournee.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE", AssoMouvCourantBenneChantierMobileDao.Properties.IsNumeroBenneEditionBloque.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE ADD COLUMN " + AssoMouvCourantBenneChantierMobileDao.Properties.IsNumeroBenneEditionBloque.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE", AssoMouvCourantBenneChantierMobileDao.Properties.IsCodeExist.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE ADD COLUMN " + AssoMouvCourantBenneChantierMobileDao.Properties.IsCodeExist.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.IsBonCompactage.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.IsBonCompactage.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ClefNumBenneDepMouv, ClefNumBenneRetMouv, NumBenneDepMouv and NumBenneRetMouv are four
        // separate steps. The two Clef columns are INTEGER with default 0, and the other two are
        // TEXT with the empty default.
        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefNumBenneDepMouv.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefNumBenneDepMouv.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.ClefNumBenneRetMouv.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.ClefNumBenneRetMouv.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.NumBenneDepMouv.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.NumBenneDepMouv.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }


        if (!Utils.checkColumnTable(db, "ECOBM_MOUVEMENT_COURANT", MouvementCourantDao.Properties.NumBenneRetMouv.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_MOUVEMENT_COURANT ADD COLUMN " + MouvementCourantDao.Properties.NumBenneRetMouv.columnName + " TEXT NOT NULL DEFAULT ''";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_OPERATION", OperationPrestationDao.Properties.IsOperationSurBenneEnPlace.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_OPERATION ADD COLUMN " + OperationPrestationDao.Properties.IsOperationSurBenneEnPlace.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.IsOperationSurBenneEnPlace.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + OperationPrestationDao.Properties.IsOperationSurBenneEnPlace.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // IsOperationSupp goes first to ECOBM_OPERATION and then to ECOBM_DETAILS_MOUVEMENT in the
        // next step. The two tables are checked independently.
        if (!Utils.checkColumnTable(db, "ECOBM_OPERATION", OperationPrestationDao.Properties.IsOperationSupp.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_OPERATION ADD COLUMN " + OperationPrestationDao.Properties.IsOperationSupp.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_DETAILS_MOUVEMENT", DetailsMouvementDao.Properties.IsOperationSupp.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_DETAILS_MOUVEMENT ADD COLUMN " + DetailsMouvementDao.Properties.IsOperationSupp.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // ClefOperationBenne is added to ECOBM_ARTICLE, ECOBM_TYPE_CONTENANT and ECOBM_EXUTOIRE.
        // The steps take the name from ArticlePrestationDao, TypeContenantPrestationDao and
        // ExutoireDao respectively.
        if (!Utils.checkColumnTable(db, "ECOBM_ARTICLE", ArticlePrestationDao.Properties.ClefOperationBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_ARTICLE ADD COLUMN " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        if (!Utils.checkColumnTable(db, "ECOBM_EXUTOIRE", ExutoireDao.Properties.ClefOperationBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_EXUTOIRE ADD COLUMN " + ExutoireDao.Properties.ClefOperationBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

        // This is the last step of the incremental branch. New schema changes go after it, so they
        // run once everything before them has been applied.
        if (!Utils.checkColumnTable(db, "ECOBM_TYPE_CONTENANT", TypeContenantPrestationDao.Properties.ClefBenne.columnName)) {
          String DROP_TABLE_QUERY = "ALTER TABLE ECOBM_TYPE_CONTENANT ADD COLUMN " + TypeContenantPrestationDao.Properties.ClefBenne.columnName + " INTEGER NOT NULL DEFAULT 0";
          db.execSQL(DROP_TABLE_QUERY);
        }

      } else {
        // Hands over to the parent's upgrade, which in greenDAO's generated DevOpenHelper drops
        // every table and recreates the schema, losing all local rows. This branch is reached for
        // stored versions of 3 or below and for every downgrade.
        super.onUpgrade(db, oldVersion, newVersion);
      }
      // Reached only when no step threw, whichever branch ran.
      Log.e("Ecobm", "Update open helper - fin");
    } catch (Exception e) {
      // Prints the stack trace, then rethrows the same exception, so whoever is opening the
      // database still receives the failure.
      e.printStackTrace();
      throw e;
    }
  }
}
