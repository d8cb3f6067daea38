/*
 * Maps MouvementCourant objects to rows of one SQLite table of 103 columns and back, on top of
 * greenDAO's AbstractDao. Properties describes each column with an ordinal. createTable and
 * dropTable manage the table itself, the two bindValues overloads copy an entity into a prepared
 * statement, and the readEntity methods copy a cursor row back into an entity. One ordering ties
 * these together: the column at ordinal n is created n-th, bound at statement parameter n + 1, and
 * read at cursor position offset + n. Adding, removing or reordering a column therefore means
 * changing every one of these places in step. Nullable columns use wrapper or unchecked String
 * types and are left unbound when null.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECOBM_MOUVEMENT_COURANT".
 */
public class MouvementCourantDao extends AbstractDao<MouvementCourant, Long> {

    /**
     * Table name for the base class and for queries. createTable and dropTable spell the same
     * quoted name out literally instead of reading this constant, so a rename has to touch all
     * three places.
     */
    public static final String TABLENAME = "ECOBM_MOUVEMENT_COURANT";

    /**
     * Properties of entity MouvementCourant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: the ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the column name. Id is the only entry with the
         * primary-key flag set. It maps to _id, the INTEGER PRIMARY KEY in createTable, and its
         * Long type lets a new entity carry null until the insert supplies a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals run from 0 to 102 without gaps and equal the cursor offsets used by readEntity.
         * The statement parameter index is one higher: ClefMouvCourant at ordinal 1 is bound at
         * index 2 and read at offset + 1.
         */
        public final static Property ClefMouvCourant = new Property(1, long.class, "clefMouvCourant", false, "CLEF_MOUV_COURANT");
        /**
         * Declared as java.util.Date but kept in an INTEGER column as milliseconds since the
         * epoch. bindValues writes getTime(), and readEntity wraps the long back in a new Date.
         */
        public final static Property DateMouv = new Property(2, java.util.Date.class, "dateMouv", false, "DATE_MOUV");
        /**
         * A Property carries no nullability flag. For String fields such as NumTournee, only the
         * NOT NULL in createTable, and the unconditional bindString in bindValues, show that a
         * value is required.
         */
        public final static Property NumTournee = new Property(3, String.class, "numTournee", false, "NUM_TOURNEE");
        public final static Property HeureMouv = new Property(4, String.class, "heureMouv", false, "HEURE_MOUV");
        public final static Property HeureMouvCourant = new Property(5, String.class, "heureMouvCourant", false, "HEURE_MOUV_COURANT");
        public final static Property ClefChauffeur = new Property(6, long.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property ClefClient = new Property(7, long.class, "clefClient", false, "CLEF_CLIENT");
        public final static Property NomClient = new Property(8, String.class, "nomClient", false, "NOM_CLIENT");
        /**
         * Primitive boolean properties such as this one map to NOT NULL INTEGER columns holding 1
         * for true and 0 for false. Nullable Boolean properties, such as IsBordureBottomDisable,
         * use the same encoding but may also hold NULL.
         */
        public final static Property IsClientTrackDechet = new Property(9, boolean.class, "isClientTrackDechet", false, "IS_CLIENT_TRACK_DECHET");
        public final static Property ClefBon = new Property(10, long.class, "clefBon", false, "CLEF_BON");
        public final static Property NumBon = new Property(11, String.class, "numBon", false, "NUM_BON");
        public final static Property IsEnCours = new Property(12, boolean.class, "isEnCours", false, "IS_EN_COURS");
        public final static Property ClefTypeOperation = new Property(13, int.class, "clefTypeOperation", false, "CLEF_TYPE_OPERATION");
        public final static Property PositionPlanning = new Property(14, long.class, "positionPlanning", false, "POSITION_PLANNING");
        public final static Property IsCollecteSelective = new Property(15, boolean.class, "isCollecteSelective", false, "IS_COLLECTE_SELECTIVE");
        public final static Property IsGroupeBenne = new Property(16, boolean.class, "isGroupeBenne", false, "IS_GROUPE_BENNE");
        public final static Property ClefCamion = new Property(17, long.class, "clefCamion", false, "CLEF_CAMION");
        /**
         * This is the first wrapper-typed property. The wrapper types (Long, Integer, Boolean,
         * Double) and the few String columns without NOT NULL mark exactly the columns that
         * bindValues binds only when the getter returns a value.
         */
        public final static Property ClefCamionRemorque = new Property(18, Long.class, "clefCamionRemorque", false, "CLEF_CAMION_REMORQUE");
        public final static Property ClefExutoire = new Property(19, long.class, "clefExutoire", false, "CLEF_EXUTOIRE");
        public final static Property NomExutoire = new Property(20, String.class, "nomExutoire", false, "NOM_EXUTOIRE");
        public final static Property Adresse1Exutoire = new Property(21, String.class, "adresse1Exutoire", false, "ADRESSE1_EXUTOIRE");
        public final static Property Adresse2Exutoire = new Property(22, String.class, "adresse2Exutoire", false, "ADRESSE2_EXUTOIRE");
        public final static Property Adresse3Exutoire = new Property(23, String.class, "adresse3Exutoire", false, "ADRESSE3_EXUTOIRE");
        public final static Property CpExutoire = new Property(24, String.class, "cpExutoire", false, "CP_EXUTOIRE");
        public final static Property VilleExutoire = new Property(25, String.class, "villeExutoire", false, "VILLE_EXUTOIRE");
        /**
         * Integer-typed: the value is widened to long for bindLong and read back with getInt, so
         * on the Java side this column is handled as a 32-bit value.
         */
        public final static Property PositionRemorque = new Property(26, Integer.class, "positionRemorque", false, "POSITION_REMORQUE");
        public final static Property ClefBonRemorque = new Property(27, Integer.class, "clefBonRemorque", false, "CLEF_BON_REMORQUE");
        public final static Property IsBordureBottomDisable = new Property(28, Boolean.class, "isBordureBottomDisable", false, "IS_BORDURE_BOTTOM_DISABLE");
        public final static Property InfoMouvCourant = new Property(29, String.class, "infoMouvCourant", false, "INFO_MOUV_COURANT");
        public final static Property InfoSuppCourant = new Property(30, String.class, "infoSuppCourant", false, "INFO_SUPP_COURANT");
        public final static Property InfoFactCourant = new Property(31, String.class, "infoFactCourant", false, "INFO_FACT_COURANT");
        public final static Property InfoChantiers = new Property(32, String.class, "infoChantiers", false, "INFO_CHANTIERS");
        public final static Property ChantiersAdresse1 = new Property(33, String.class, "chantiersAdresse1", false, "CHANTIERS_ADRESSE1");
        public final static Property ChantiersAdresse2 = new Property(34, String.class, "chantiersAdresse2", false, "CHANTIERS_ADRESSE2");
        public final static Property ChantiersAdresse3 = new Property(35, String.class, "chantiersAdresse3", false, "CHANTIERS_ADRESSE3");
        public final static Property ChantiersCP = new Property(36, String.class, "chantiersCP", false, "CHANTIERS_CP");
        public final static Property ChantiersVille = new Property(37, String.class, "chantiersVille", false, "CHANTIERS_VILLE");
        public final static Property ChantiersTel = new Property(38, String.class, "chantiersTel", false, "CHANTIERS_TEL");
        public final static Property NumChantier = new Property(39, String.class, "numChantier", false, "NUM_CHANTIER");
        public final static Property NumChantier2 = new Property(40, String.class, "numChantier2", false, "NUM_CHANTIER2");
        public final static Property ResponsableChantier = new Property(41, String.class, "responsableChantier", false, "RESPONSABLE_CHANTIER");
        public final static Property SignePar = new Property(42, String.class, "signePar", false, "SIGNE_PAR");
        public final static Property IsPrestationTerminee = new Property(43, boolean.class, "isPrestationTerminee", false, "IS_PRESTATION_TERMINEE");
        public final static Property IsTransfertServeur = new Property(44, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefMotifPause = new Property(45, long.class, "clefMotifPause", false, "CLEF_MOTIF_PAUSE");
        public final static Property ClefNCListe = new Property(46, long.class, "clefNCListe", false, "CLEF_NCLISTE");
        public final static Property TypePont = new Property(47, String.class, "typePont", false, "TYPE_PONT");
        public final static Property NomFichierBsdd = new Property(48, String.class, "nomFichierBsdd", false, "NOM_FICHIER_BSDD");
        public final static Property IsBsddExist = new Property(49, Boolean.class, "isBsddExist", false, "IS_BSDD_EXIST");
        public final static Property ClefBenneChantiers = new Property(50, long.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property MailBSDDClient = new Property(51, String.class, "mailBSDDClient", false, "MAIL_BSDDCLIENT");
        public final static Property MailBSDDChantier = new Property(52, String.class, "mailBSDDChantier", false, "MAIL_BSDDCHANTIER");
        public final static Property TypeDoc = new Property(53, String.class, "typeDoc", false, "TYPE_DOC");
        public final static Property ClefSiteBon = new Property(54, long.class, "clefSiteBon", false, "CLEF_SITE_BON");
        public final static Property NomSiteBon = new Property(55, String.class, "nomSiteBon", false, "NOM_SITE_BON");
        public final static Property Adresse1SiteBon = new Property(56, String.class, "adresse1SiteBon", false, "ADRESSE1_SITE_BON");
        public final static Property Adresse2SiteBon = new Property(57, String.class, "adresse2SiteBon", false, "ADRESSE2_SITE_BON");
        public final static Property Adresse3SiteBon = new Property(58, String.class, "adresse3SiteBon", false, "ADRESSE3_SITE_BON");
        public final static Property CpSiteBon = new Property(59, String.class, "cpSiteBon", false, "CP_SITE_BON");
        public final static Property VilleSiteBon = new Property(60, String.class, "villeSiteBon", false, "VILLE_SITE_BON");
        public final static Property PaysSiteBon = new Property(61, String.class, "paysSiteBon", false, "PAYS_SITE_BON");
        /**
         * DateDebutTmsp and DateFinTmsp are plain long values, not Date objects. Unlike DateMouv,
         * they pass straight through bindLong and getLong with no conversion.
         */
        public final static Property DateDebutTmsp = new Property(62, long.class, "dateDebutTmsp", false, "DATE_DEBUT_TMSP");
        public final static Property DateFinTmsp = new Property(63, long.class, "dateFinTmsp", false, "DATE_FIN_TMSP");
        public final static Property ClefParking = new Property(64, int.class, "clefParking", false, "CLEF_PARKING");
        public final static Property NumParking = new Property(65, String.class, "numParking", false, "NUM_PARKING");
        public final static Property ClefDernierChauffeur = new Property(66, int.class, "clefDernierChauffeur", false, "CLEF_DERNIER_CHAUFFEUR");
        public final static Property MatriculeNomPrenomDernierChauffeur = new Property(67, String.class, "matriculeNomPrenomDernierChauffeur", false, "MATRICULE_NOM_PRENOM_DERNIER_CHAUFFEUR");
        public final static Property TelDernierChauffeur = new Property(68, String.class, "telDernierChauffeur", false, "TEL_DERNIER_CHAUFFEUR");
        public final static Property IsImportant = new Property(69, Boolean.class, "isImportant", false, "IS_IMPORTANT");
        public final static Property ClefChantier = new Property(70, Integer.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property MoisAnnee = new Property(71, String.class, "moisAnnee", false, "MOIS_ANNEE");
        public final static Property IsPrestation = new Property(72, Boolean.class, "isPrestation", false, "IS_PRESTATION");
        public final static Property IsPrestationTransfertServer = new Property(73, Boolean.class, "isPrestationTransfertServer", false, "IS_PRESTATION_TRANSFERT_SERVER");
        public final static Property LibelleNC = new Property(74, String.class, "libelleNC", false, "LIBELLE_NC");
        public final static Property ClefParkingMobile = new Property(75, int.class, "clefParkingMobile", false, "CLEF_PARKING_MOBILE");
        public final static Property ChantiersComplementAdresse1 = new Property(76, String.class, "chantiersComplementAdresse1", false, "CHANTIERS_COMPLEMENT_ADRESSE1");
        public final static Property ChantiersComplementAdresse2 = new Property(77, String.class, "chantiersComplementAdresse2", false, "CHANTIERS_COMPLEMENT_ADRESSE2");
        /**
         * CoordonneX and CoordonneY are primitive doubles in REAL NOT NULL columns, written with
         * bindDouble and read with getDouble. Because the Java type is primitive, there is no way
         * to store an absent coordinate as NULL.
         */
        public final static Property CoordonneX = new Property(78, double.class, "coordonneX", false, "COORDONNE_X");
        public final static Property CoordonneY = new Property(79, double.class, "coordonneY", false, "COORDONNE_Y");
        public final static Property NumParcCamion = new Property(80, String.class, "numParcCamion", false, "NUM_PARC_CAMION");
        public final static Property ImmatriculationCamion = new Property(81, String.class, "immatriculationCamion", false, "IMMATRICULATION_CAMION");
        public final static Property ClefPeriode = new Property(82, int.class, "clefPeriode", false, "CLEF_PERIODE");
        public final static Property CodeTrackDechet = new Property(83, String.class, "codeTrackDechet", false, "CODE_TRACK_DECHET");
        public final static Property IsCodeTrackDechetSend = new Property(84, boolean.class, "isCodeTrackDechetSend", false, "IS_CODE_TRACK_DECHET_SEND");
        public final static Property IsTauxRemplissageModifier = new Property(85, boolean.class, "isTauxRemplissageModifier", false, "IS_TAUX_REMPLISSAGE_MODIFIER");
        public final static Property QteUnitaire = new Property(86, int.class, "qteUnitaire", false, "QTE_UNITAIRE");
        public final static Property ClefZoneChantier = new Property(87, int.class, "clefZoneChantier", false, "CLEF_ZONE_CHANTIER");
        public final static Property IsCompactageRealisation = new Property(88, Boolean.class, "isCompactageRealisation", false, "IS_COMPACTAGE_REALISATION");
        public final static Property ClefTournee = new Property(89, Integer.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property ClefTourneeParent = new Property(90, Integer.class, "clefTourneeParent", false, "CLEF_TOURNEE_PARENT");
        public final static Property PositionTournee = new Property(91, Integer.class, "positionTournee", false, "POSITION_TOURNEE");
        public final static Property IsTourneeDemarrer = new Property(92, Boolean.class, "isTourneeDemarrer", false, "IS_TOURNEE_DEMARRER");
        /**
         * Nullable Double in a plain REAL column. Unlike the coordinates, an amount can be stored
         * as NULL, which stays distinct from 0.0.
         */
        public final static Property MontantFact = new Property(93, Double.class, "montantFact", false, "MONTANT_FACT");
        public final static Property NombrePhotoEtSignature = new Property(94, Integer.class, "nombrePhotoEtSignature", false, "NOMBRE_PHOTO_ET_SIGNATURE");
        public final static Property ListClefBenneCompactage = new Property(95, String.class, "listClefBenneCompactage", false, "LIST_CLEF_BENNE_COMPACTAGE");
        public final static Property IsNumBenneEditionBloque = new Property(96, Boolean.class, "isNumBenneEditionBloque", false, "IS_NUM_BENNE_EDITION_BLOQUE");
        public final static Property IsTransfertNumBenneEditionBloque = new Property(97, Boolean.class, "isTransfertNumBenneEditionBloque", false, "IS_TRANSFERT_NUM_BENNE_EDITION_BLOQUE");
        public final static Property IsBonCompactage = new Property(98, Boolean.class, "isBonCompactage", false, "IS_BON_COMPACTAGE");
        public final static Property NumBenneDepMouv = new Property(99, String.class, "numBenneDepMouv", false, "NUM_BENNE_DEP_MOUV");
        public final static Property NumBenneRetMouv = new Property(100, String.class, "numBenneRetMouv", false, "NUM_BENNE_RET_MOUV");
        public final static Property ClefNumBenneRetMouv = new Property(101, int.class, "clefNumBenneRetMouv", false, "CLEF_NUM_BENNE_RET_MOUV");
        /**
         * Last ordinal, 102, which gives 103 columns in total. Its statement parameter is 103 and
         * its cursor position is offset + 102.
         */
        public final static Property ClefNumBenneDepMouv = new Property(102, int.class, "clefNumBenneDepMouv", false, "CLEF_NUM_BENNE_DEP_MOUV");
    }


    /**
     * Builds the DAO from a DaoConfig alone, so the base class receives no DaoSession.
     */
    public MouvementCourantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both its table configuration and the owning DaoSession, handing both to
     * AbstractDao.
     */
    public MouvementCourantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, and SQLite does
        // nothing when the table is already present. With false, SQLite reports an error in that
        // case, which execSQL raises.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and each trailing comment gives the ordinal and
        // field name. The columns without NOT NULL are exactly the ones bindValues binds
        // conditionally; every NOT NULL column is bound unconditionally. _id as INTEGER PRIMARY
        // KEY is SQLite's rowid alias, so an insert with nothing bound to it lets SQLite choose
        // the next key.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_MOUVEMENT_COURANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_MOUV_COURANT\" INTEGER NOT NULL ," + // 1: clefMouvCourant
                "\"DATE_MOUV\" INTEGER NOT NULL ," + // 2: dateMouv
                "\"NUM_TOURNEE\" TEXT NOT NULL ," + // 3: numTournee
                "\"HEURE_MOUV\" TEXT NOT NULL ," + // 4: heureMouv
                "\"HEURE_MOUV_COURANT\" TEXT NOT NULL ," + // 5: heureMouvCourant
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 6: clefChauffeur
                "\"CLEF_CLIENT\" INTEGER NOT NULL ," + // 7: clefClient
                "\"NOM_CLIENT\" TEXT NOT NULL ," + // 8: nomClient
                "\"IS_CLIENT_TRACK_DECHET\" INTEGER NOT NULL ," + // 9: isClientTrackDechet
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 10: clefBon
                "\"NUM_BON\" TEXT NOT NULL ," + // 11: numBon
                "\"IS_EN_COURS\" INTEGER NOT NULL ," + // 12: isEnCours
                "\"CLEF_TYPE_OPERATION\" INTEGER NOT NULL ," + // 13: clefTypeOperation
                "\"POSITION_PLANNING\" INTEGER NOT NULL ," + // 14: positionPlanning
                "\"IS_COLLECTE_SELECTIVE\" INTEGER NOT NULL ," + // 15: isCollecteSelective
                "\"IS_GROUPE_BENNE\" INTEGER NOT NULL ," + // 16: isGroupeBenne
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 17: clefCamion
                "\"CLEF_CAMION_REMORQUE\" INTEGER," + // 18: clefCamionRemorque
                "\"CLEF_EXUTOIRE\" INTEGER NOT NULL ," + // 19: clefExutoire
                "\"NOM_EXUTOIRE\" TEXT NOT NULL ," + // 20: nomExutoire
                "\"ADRESSE1_EXUTOIRE\" TEXT NOT NULL ," + // 21: adresse1Exutoire
                "\"ADRESSE2_EXUTOIRE\" TEXT NOT NULL ," + // 22: adresse2Exutoire
                "\"ADRESSE3_EXUTOIRE\" TEXT NOT NULL ," + // 23: adresse3Exutoire
                "\"CP_EXUTOIRE\" TEXT NOT NULL ," + // 24: cpExutoire
                "\"VILLE_EXUTOIRE\" TEXT NOT NULL ," + // 25: villeExutoire
                "\"POSITION_REMORQUE\" INTEGER," + // 26: positionRemorque
                "\"CLEF_BON_REMORQUE\" INTEGER," + // 27: clefBonRemorque
                "\"IS_BORDURE_BOTTOM_DISABLE\" INTEGER," + // 28: isBordureBottomDisable
                "\"INFO_MOUV_COURANT\" TEXT NOT NULL ," + // 29: infoMouvCourant
                "\"INFO_SUPP_COURANT\" TEXT NOT NULL ," + // 30: infoSuppCourant
                "\"INFO_FACT_COURANT\" TEXT NOT NULL ," + // 31: infoFactCourant
                "\"INFO_CHANTIERS\" TEXT NOT NULL ," + // 32: infoChantiers
                "\"CHANTIERS_ADRESSE1\" TEXT NOT NULL ," + // 33: chantiersAdresse1
                "\"CHANTIERS_ADRESSE2\" TEXT NOT NULL ," + // 34: chantiersAdresse2
                "\"CHANTIERS_ADRESSE3\" TEXT NOT NULL ," + // 35: chantiersAdresse3
                "\"CHANTIERS_CP\" TEXT NOT NULL ," + // 36: chantiersCP
                "\"CHANTIERS_VILLE\" TEXT NOT NULL ," + // 37: chantiersVille
                "\"CHANTIERS_TEL\" TEXT NOT NULL ," + // 38: chantiersTel
                "\"NUM_CHANTIER\" TEXT NOT NULL ," + // 39: numChantier
                "\"NUM_CHANTIER2\" TEXT NOT NULL ," + // 40: numChantier2
                "\"RESPONSABLE_CHANTIER\" TEXT NOT NULL ," + // 41: responsableChantier
                "\"SIGNE_PAR\" TEXT," + // 42: signePar
                "\"IS_PRESTATION_TERMINEE\" INTEGER NOT NULL ," + // 43: isPrestationTerminee
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 44: isTransfertServeur
                "\"CLEF_MOTIF_PAUSE\" INTEGER NOT NULL ," + // 45: clefMotifPause
                "\"CLEF_NCLISTE\" INTEGER NOT NULL ," + // 46: clefNCListe
                "\"TYPE_PONT\" TEXT," + // 47: typePont
                "\"NOM_FICHIER_BSDD\" TEXT," + // 48: nomFichierBsdd
                "\"IS_BSDD_EXIST\" INTEGER," + // 49: isBsddExist
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 50: clefBenneChantiers
                "\"MAIL_BSDDCLIENT\" TEXT," + // 51: mailBSDDClient
                "\"MAIL_BSDDCHANTIER\" TEXT," + // 52: mailBSDDChantier
                "\"TYPE_DOC\" TEXT," + // 53: typeDoc
                "\"CLEF_SITE_BON\" INTEGER NOT NULL ," + // 54: clefSiteBon
                "\"NOM_SITE_BON\" TEXT NOT NULL ," + // 55: nomSiteBon
                "\"ADRESSE1_SITE_BON\" TEXT NOT NULL ," + // 56: adresse1SiteBon
                "\"ADRESSE2_SITE_BON\" TEXT NOT NULL ," + // 57: adresse2SiteBon
                "\"ADRESSE3_SITE_BON\" TEXT NOT NULL ," + // 58: adresse3SiteBon
                "\"CP_SITE_BON\" TEXT NOT NULL ," + // 59: cpSiteBon
                "\"VILLE_SITE_BON\" TEXT NOT NULL ," + // 60: villeSiteBon
                "\"PAYS_SITE_BON\" TEXT NOT NULL ," + // 61: paysSiteBon
                "\"DATE_DEBUT_TMSP\" INTEGER NOT NULL ," + // 62: dateDebutTmsp
                "\"DATE_FIN_TMSP\" INTEGER NOT NULL ," + // 63: dateFinTmsp
                "\"CLEF_PARKING\" INTEGER NOT NULL ," + // 64: clefParking
                "\"NUM_PARKING\" TEXT NOT NULL ," + // 65: numParking
                "\"CLEF_DERNIER_CHAUFFEUR\" INTEGER NOT NULL ," + // 66: clefDernierChauffeur
                "\"MATRICULE_NOM_PRENOM_DERNIER_CHAUFFEUR\" TEXT NOT NULL ," + // 67: matriculeNomPrenomDernierChauffeur
                "\"TEL_DERNIER_CHAUFFEUR\" TEXT NOT NULL ," + // 68: telDernierChauffeur
                "\"IS_IMPORTANT\" INTEGER," + // 69: isImportant
                "\"CLEF_CHANTIER\" INTEGER," + // 70: clefChantier
                "\"MOIS_ANNEE\" TEXT," + // 71: moisAnnee
                "\"IS_PRESTATION\" INTEGER," + // 72: isPrestation
                "\"IS_PRESTATION_TRANSFERT_SERVER\" INTEGER," + // 73: isPrestationTransfertServer
                "\"LIBELLE_NC\" TEXT NOT NULL ," + // 74: libelleNC
                "\"CLEF_PARKING_MOBILE\" INTEGER NOT NULL ," + // 75: clefParkingMobile
                "\"CHANTIERS_COMPLEMENT_ADRESSE1\" TEXT NOT NULL ," + // 76: chantiersComplementAdresse1
                "\"CHANTIERS_COMPLEMENT_ADRESSE2\" TEXT NOT NULL ," + // 77: chantiersComplementAdresse2
                "\"COORDONNE_X\" REAL NOT NULL ," + // 78: coordonneX
                "\"COORDONNE_Y\" REAL NOT NULL ," + // 79: coordonneY
                "\"NUM_PARC_CAMION\" TEXT NOT NULL ," + // 80: numParcCamion
                "\"IMMATRICULATION_CAMION\" TEXT NOT NULL ," + // 81: immatriculationCamion
                "\"CLEF_PERIODE\" INTEGER NOT NULL ," + // 82: clefPeriode
                "\"CODE_TRACK_DECHET\" TEXT NOT NULL ," + // 83: codeTrackDechet
                "\"IS_CODE_TRACK_DECHET_SEND\" INTEGER NOT NULL ," + // 84: isCodeTrackDechetSend
                "\"IS_TAUX_REMPLISSAGE_MODIFIER\" INTEGER NOT NULL ," + // 85: isTauxRemplissageModifier
                "\"QTE_UNITAIRE\" INTEGER NOT NULL ," + // 86: qteUnitaire
                "\"CLEF_ZONE_CHANTIER\" INTEGER NOT NULL ," + // 87: clefZoneChantier
                "\"IS_COMPACTAGE_REALISATION\" INTEGER," + // 88: isCompactageRealisation
                "\"CLEF_TOURNEE\" INTEGER," + // 89: clefTournee
                "\"CLEF_TOURNEE_PARENT\" INTEGER," + // 90: clefTourneeParent
                "\"POSITION_TOURNEE\" INTEGER," + // 91: positionTournee
                "\"IS_TOURNEE_DEMARRER\" INTEGER," + // 92: isTourneeDemarrer
                "\"MONTANT_FACT\" REAL," + // 93: montantFact
                "\"NOMBRE_PHOTO_ET_SIGNATURE\" INTEGER," + // 94: nombrePhotoEtSignature
                "\"LIST_CLEF_BENNE_COMPACTAGE\" TEXT NOT NULL ," + // 95: listClefBenneCompactage
                "\"IS_NUM_BENNE_EDITION_BLOQUE\" INTEGER," + // 96: isNumBenneEditionBloque
                "\"IS_TRANSFERT_NUM_BENNE_EDITION_BLOQUE\" INTEGER," + // 97: isTransfertNumBenneEditionBloque
                "\"IS_BON_COMPACTAGE\" INTEGER," + // 98: isBonCompactage
                "\"NUM_BENNE_DEP_MOUV\" TEXT NOT NULL ," + // 99: numBenneDepMouv
                "\"NUM_BENNE_RET_MOUV\" TEXT NOT NULL ," + // 100: numBenneRetMouv
                "\"CLEF_NUM_BENNE_RET_MOUV\" INTEGER NOT NULL ," + // 101: clefNumBenneRetMouv
                "\"CLEF_NUM_BENNE_DEP_MOUV\" INTEGER NOT NULL );"); // 102: clefNumBenneDepMouv
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error. Dropping
        // the table removes every stored row with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_MOUVEMENT_COURANT\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the parameters of a prepared insert or update
     * statement; parameter n + 1 carries the property at ordinal n. This overload serves
     * greenDAO's Database wrapper, and the next serves Android's SQLiteStatement. Their bodies
     * match line for line and must be changed together, or the two statement paths would write
     * different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MouvementCourant entity) {
        // Clearing first matters because prepared statements are reused. A nullable field skipped
        // below would otherwise keep whatever the previous entity bound at that index. After
        // clearing, unbound parameters are NULL to SQLite.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so _id is NULL and SQLite assigns a fresh rowid on
        // insert. updateKeyAfterInsert later writes that rowid back into the entity. A non-null id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters like this one are bound unconditionally, because they have no null
        // state to check.
        stmt.bindLong(2, entity.getClefMouvCourant());
        // Stored as epoch milliseconds. getDateMouv must return a non-null Date, because getTime
        // is called on it directly and the column is NOT NULL.
        stmt.bindLong(3, entity.getDateMouv().getTime());
        // Text for NOT NULL columns is bound with no null check, so the entity must supply a value
        // for each of these fields.
        stmt.bindString(4, entity.getNumTournee());
        stmt.bindString(5, entity.getHeureMouv());
        stmt.bindString(6, entity.getHeureMouvCourant());
        stmt.bindLong(7, entity.getClefChauffeur());
        stmt.bindLong(8, entity.getClefClient());
        stmt.bindString(9, entity.getNomClient());
        // Booleans are encoded as 1L or 0L. For example, true is bound as 1 at index 10, and
        // readEntity decodes it with getShort(offset + 9) != 0.
        stmt.bindLong(10, entity.getIsClientTrackDechet() ? 1L: 0L);
        stmt.bindLong(11, entity.getClefBon());
        stmt.bindString(12, entity.getNumBon());
        stmt.bindLong(13, entity.getIsEnCours() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefTypeOperation());
        stmt.bindLong(15, entity.getPositionPlanning());
        stmt.bindLong(16, entity.getIsCollecteSelective() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsGroupeBenne() ? 1L: 0L);
        stmt.bindLong(18, entity.getClefCamion());
 
        // Nullable Long, bound only when present. A null value reaches the column as NULL through
        // the clearBindings call above, not through an explicit bindNull.
        Long clefCamionRemorque = entity.getClefCamionRemorque();
        if (clefCamionRemorque != null) {
            stmt.bindLong(19, clefCamionRemorque);
        }
        stmt.bindLong(20, entity.getClefExutoire());
        stmt.bindString(21, entity.getNomExutoire());
        stmt.bindString(22, entity.getAdresse1Exutoire());
        stmt.bindString(23, entity.getAdresse2Exutoire());
        stmt.bindString(24, entity.getAdresse3Exutoire());
        stmt.bindString(25, entity.getCpExutoire());
        stmt.bindString(26, entity.getVilleExutoire());
 
        // Integer values are unboxed and widened for bindLong. For example, a positionRemorque of
        // 3 is stored as INTEGER 3 at parameter 27.
        Integer positionRemorque = entity.getPositionRemorque();
        if (positionRemorque != null) {
            stmt.bindLong(27, positionRemorque);
        }
 
        Integer clefBonRemorque = entity.getClefBonRemorque();
        if (clefBonRemorque != null) {
            stmt.bindLong(28, clefBonRemorque);
        }
 
        // A nullable Boolean keeps three states in the column (1, 0 or NULL), and readEntity maps
        // them back to TRUE, FALSE or null.
        Boolean isBordureBottomDisable = entity.getIsBordureBottomDisable();
        if (isBordureBottomDisable != null) {
            stmt.bindLong(29, isBordureBottomDisable ? 1L: 0L);
        }
        // Parameters 30 through 42 are all NOT NULL text, each bound directly from its getter.
        stmt.bindString(30, entity.getInfoMouvCourant());
        stmt.bindString(31, entity.getInfoSuppCourant());
        stmt.bindString(32, entity.getInfoFactCourant());
        stmt.bindString(33, entity.getInfoChantiers());
        stmt.bindString(34, entity.getChantiersAdresse1());
        stmt.bindString(35, entity.getChantiersAdresse2());
        stmt.bindString(36, entity.getChantiersAdresse3());
        stmt.bindString(37, entity.getChantiersCP());
        stmt.bindString(38, entity.getChantiersVille());
        stmt.bindString(39, entity.getChantiersTel());
        stmt.bindString(40, entity.getNumChantier());
        stmt.bindString(41, entity.getNumChantier2());
        stmt.bindString(42, entity.getResponsableChantier());
 
        // One of the few nullable text columns: a null signer leaves parameter 43 unbound.
        String signePar = entity.getSignePar();
        if (signePar != null) {
            stmt.bindString(43, signePar);
        }
        stmt.bindLong(44, entity.getIsPrestationTerminee() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(46, entity.getClefMotifPause());
        stmt.bindLong(47, entity.getClefNCListe());
 
        String typePont = entity.getTypePont();
        if (typePont != null) {
            stmt.bindString(48, typePont);
        }
 
        // Parameters 49 to 54 are mostly optional. The file name, the exists flag, both mail
        // addresses and the document type may each be NULL, while CLEF_BENNE_CHANTIERS at 51 is
        // required.
        String nomFichierBsdd = entity.getNomFichierBsdd();
        if (nomFichierBsdd != null) {
            stmt.bindString(49, nomFichierBsdd);
        }
 
        Boolean isBsddExist = entity.getIsBsddExist();
        if (isBsddExist != null) {
            stmt.bindLong(50, isBsddExist ? 1L: 0L);
        }
        stmt.bindLong(51, entity.getClefBenneChantiers());
 
        String mailBSDDClient = entity.getMailBSDDClient();
        if (mailBSDDClient != null) {
            stmt.bindString(52, mailBSDDClient);
        }
 
        String mailBSDDChantier = entity.getMailBSDDChantier();
        if (mailBSDDChantier != null) {
            stmt.bindString(53, mailBSDDChantier);
        }
 
        String typeDoc = entity.getTypeDoc();
        if (typeDoc != null) {
            stmt.bindString(54, typeDoc);
        }
        stmt.bindLong(55, entity.getClefSiteBon());
        stmt.bindString(56, entity.getNomSiteBon());
        stmt.bindString(57, entity.getAdresse1SiteBon());
        stmt.bindString(58, entity.getAdresse2SiteBon());
        stmt.bindString(59, entity.getAdresse3SiteBon());
        stmt.bindString(60, entity.getCpSiteBon());
        stmt.bindString(61, entity.getVilleSiteBon());
        stmt.bindString(62, entity.getPaysSiteBon());
        // The two timestamps are bound as raw longs, unlike dateMouv, which is converted from a
        // Date.
        stmt.bindLong(63, entity.getDateDebutTmsp());
        stmt.bindLong(64, entity.getDateFinTmsp());
        stmt.bindLong(65, entity.getClefParking());
        stmt.bindString(66, entity.getNumParking());
        stmt.bindLong(67, entity.getClefDernierChauffeur());
        stmt.bindString(68, entity.getMatriculeNomPrenomDernierChauffeur());
        stmt.bindString(69, entity.getTelDernierChauffeur());
 
        // Parameters 70 to 74 form a run of five optional values, each skipped when null.
        Boolean isImportant = entity.getIsImportant();
        if (isImportant != null) {
            stmt.bindLong(70, isImportant ? 1L: 0L);
        }
 
        Integer clefChantier = entity.getClefChantier();
        if (clefChantier != null) {
            stmt.bindLong(71, clefChantier);
        }
 
        String moisAnnee = entity.getMoisAnnee();
        if (moisAnnee != null) {
            stmt.bindString(72, moisAnnee);
        }
 
        Boolean isPrestation = entity.getIsPrestation();
        if (isPrestation != null) {
            stmt.bindLong(73, isPrestation ? 1L: 0L);
        }
 
        Boolean isPrestationTransfertServer = entity.getIsPrestationTransfertServer();
        if (isPrestationTransfertServer != null) {
            stmt.bindLong(74, isPrestationTransfertServer ? 1L: 0L);
        }
        stmt.bindString(75, entity.getLibelleNC());
        stmt.bindLong(76, entity.getClefParkingMobile());
        stmt.bindString(77, entity.getChantiersComplementAdresse1());
        stmt.bindString(78, entity.getChantiersComplementAdresse2());
        // The coordinates go in through bindDouble into REAL columns, which keeps the fractional
        // digits that bindLong would lose.
        stmt.bindDouble(79, entity.getCoordonneX());
        stmt.bindDouble(80, entity.getCoordonneY());
        stmt.bindString(81, entity.getNumParcCamion());
        stmt.bindString(82, entity.getImmatriculationCamion());
        stmt.bindLong(83, entity.getClefPeriode());
        stmt.bindString(84, entity.getCodeTrackDechet());
        stmt.bindLong(85, entity.getIsCodeTrackDechetSend() ? 1L: 0L);
        stmt.bindLong(86, entity.getIsTauxRemplissageModifier() ? 1L: 0L);
        stmt.bindLong(87, entity.getQteUnitaire());
        stmt.bindLong(88, entity.getClefZoneChantier());
 
        // Parameters 89 to 95 are all optional. Any subset may be left unbound, and those are
        // stored as NULL.
        Boolean isCompactageRealisation = entity.getIsCompactageRealisation();
        if (isCompactageRealisation != null) {
            stmt.bindLong(89, isCompactageRealisation ? 1L: 0L);
        }
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(90, clefTournee);
        }
 
        Integer clefTourneeParent = entity.getClefTourneeParent();
        if (clefTourneeParent != null) {
            stmt.bindLong(91, clefTourneeParent);
        }
 
        Integer positionTournee = entity.getPositionTournee();
        if (positionTournee != null) {
            stmt.bindLong(92, positionTournee);
        }
 
        Boolean isTourneeDemarrer = entity.getIsTourneeDemarrer();
        if (isTourneeDemarrer != null) {
            stmt.bindLong(93, isTourneeDemarrer ? 1L: 0L);
        }
 
        // A null amount leaves parameter 94 unbound and so is stored as NULL, which is distinct
        // from 0.0.
        Double montantFact = entity.getMontantFact();
        if (montantFact != null) {
            stmt.bindDouble(94, montantFact);
        }
 
        Integer nombrePhotoEtSignature = entity.getNombrePhotoEtSignature();
        if (nombrePhotoEtSignature != null) {
            stmt.bindLong(95, nombrePhotoEtSignature);
        }
        // LIST_CLEF_BENNE_COMPACTAGE is NOT NULL text, so a value must be present even though the
        // columns around it are nullable.
        stmt.bindString(96, entity.getListClefBenneCompactage());
 
        Boolean isNumBenneEditionBloque = entity.getIsNumBenneEditionBloque();
        if (isNumBenneEditionBloque != null) {
            stmt.bindLong(97, isNumBenneEditionBloque ? 1L: 0L);
        }
 
        Boolean isTransfertNumBenneEditionBloque = entity.getIsTransfertNumBenneEditionBloque();
        if (isTransfertNumBenneEditionBloque != null) {
            stmt.bindLong(98, isTransfertNumBenneEditionBloque ? 1L: 0L);
        }
 
        Boolean isBonCompactage = entity.getIsBonCompactage();
        if (isBonCompactage != null) {
            stmt.bindLong(99, isBonCompactage ? 1L: 0L);
        }
        // Parameters 100 to 103 close the mapping. The text pair comes departure then return, but
        // the key pair below comes return then departure, so any reordering must follow the
        // ordinals rather than the names.
        stmt.bindString(100, entity.getNumBenneDepMouv());
        stmt.bindString(101, entity.getNumBenneRetMouv());
        stmt.bindLong(102, entity.getClefNumBenneRetMouv());
        stmt.bindLong(103, entity.getClefNumBenneDepMouv());
    }

    /**
     * The same mapping as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. Only the statement type differs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MouvementCourant entity) {
        stmt.clearBindings();
 
        // bindLong takes a primitive long, so the Long id is unboxed only inside the null test.
        // Unboxing a null id would throw NullPointerException.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefMouvCourant());
        // A null Date here throws NullPointerException before the statement is executed.
        stmt.bindLong(3, entity.getDateMouv().getTime());
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for a null
        // argument. A null from any NOT NULL text getter therefore aborts the bind instead of
        // storing NULL.
        stmt.bindString(4, entity.getNumTournee());
        stmt.bindString(5, entity.getHeureMouv());
        stmt.bindString(6, entity.getHeureMouvCourant());
        stmt.bindLong(7, entity.getClefChauffeur());
        stmt.bindLong(8, entity.getClefClient());
        stmt.bindString(9, entity.getNomClient());
        stmt.bindLong(10, entity.getIsClientTrackDechet() ? 1L: 0L);
        stmt.bindLong(11, entity.getClefBon());
        stmt.bindString(12, entity.getNumBon());
        stmt.bindLong(13, entity.getIsEnCours() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefTypeOperation());
        stmt.bindLong(15, entity.getPositionPlanning());
        stmt.bindLong(16, entity.getIsCollecteSelective() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsGroupeBenne() ? 1L: 0L);
        stmt.bindLong(18, entity.getClefCamion());
 
        Long clefCamionRemorque = entity.getClefCamionRemorque();
        if (clefCamionRemorque != null) {
            stmt.bindLong(19, clefCamionRemorque);
        }
        stmt.bindLong(20, entity.getClefExutoire());
        stmt.bindString(21, entity.getNomExutoire());
        stmt.bindString(22, entity.getAdresse1Exutoire());
        stmt.bindString(23, entity.getAdresse2Exutoire());
        stmt.bindString(24, entity.getAdresse3Exutoire());
        stmt.bindString(25, entity.getCpExutoire());
        stmt.bindString(26, entity.getVilleExutoire());
 
        Integer positionRemorque = entity.getPositionRemorque();
        if (positionRemorque != null) {
            stmt.bindLong(27, positionRemorque);
        }
 
        Integer clefBonRemorque = entity.getClefBonRemorque();
        if (clefBonRemorque != null) {
            stmt.bindLong(28, clefBonRemorque);
        }
 
        Boolean isBordureBottomDisable = entity.getIsBordureBottomDisable();
        if (isBordureBottomDisable != null) {
            stmt.bindLong(29, isBordureBottomDisable ? 1L: 0L);
        }
        stmt.bindString(30, entity.getInfoMouvCourant());
        stmt.bindString(31, entity.getInfoSuppCourant());
        stmt.bindString(32, entity.getInfoFactCourant());
        stmt.bindString(33, entity.getInfoChantiers());
        stmt.bindString(34, entity.getChantiersAdresse1());
        stmt.bindString(35, entity.getChantiersAdresse2());
        stmt.bindString(36, entity.getChantiersAdresse3());
        stmt.bindString(37, entity.getChantiersCP());
        stmt.bindString(38, entity.getChantiersVille());
        stmt.bindString(39, entity.getChantiersTel());
        stmt.bindString(40, entity.getNumChantier());
        stmt.bindString(41, entity.getNumChantier2());
        stmt.bindString(42, entity.getResponsableChantier());
 
        String signePar = entity.getSignePar();
        // Android treats a parameter left unbound after clearBindings as NULL, which is how a
        // missing signer is stored on this path.
        if (signePar != null) {
            stmt.bindString(43, signePar);
        }
        stmt.bindLong(44, entity.getIsPrestationTerminee() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(46, entity.getClefMotifPause());
        stmt.bindLong(47, entity.getClefNCListe());
 
        String typePont = entity.getTypePont();
        if (typePont != null) {
            stmt.bindString(48, typePont);
        }
 
        String nomFichierBsdd = entity.getNomFichierBsdd();
        if (nomFichierBsdd != null) {
            stmt.bindString(49, nomFichierBsdd);
        }
 
        Boolean isBsddExist = entity.getIsBsddExist();
        if (isBsddExist != null) {
            stmt.bindLong(50, isBsddExist ? 1L: 0L);
        }
        stmt.bindLong(51, entity.getClefBenneChantiers());
 
        String mailBSDDClient = entity.getMailBSDDClient();
        if (mailBSDDClient != null) {
            stmt.bindString(52, mailBSDDClient);
        }
 
        String mailBSDDChantier = entity.getMailBSDDChantier();
        if (mailBSDDChantier != null) {
            stmt.bindString(53, mailBSDDChantier);
        }
 
        String typeDoc = entity.getTypeDoc();
        if (typeDoc != null) {
            stmt.bindString(54, typeDoc);
        }
        stmt.bindLong(55, entity.getClefSiteBon());
        stmt.bindString(56, entity.getNomSiteBon());
        stmt.bindString(57, entity.getAdresse1SiteBon());
        stmt.bindString(58, entity.getAdresse2SiteBon());
        stmt.bindString(59, entity.getAdresse3SiteBon());
        stmt.bindString(60, entity.getCpSiteBon());
        stmt.bindString(61, entity.getVilleSiteBon());
        stmt.bindString(62, entity.getPaysSiteBon());
        stmt.bindLong(63, entity.getDateDebutTmsp());
        stmt.bindLong(64, entity.getDateFinTmsp());
        stmt.bindLong(65, entity.getClefParking());
        stmt.bindString(66, entity.getNumParking());
        stmt.bindLong(67, entity.getClefDernierChauffeur());
        stmt.bindString(68, entity.getMatriculeNomPrenomDernierChauffeur());
        stmt.bindString(69, entity.getTelDernierChauffeur());
 
        Boolean isImportant = entity.getIsImportant();
        if (isImportant != null) {
            stmt.bindLong(70, isImportant ? 1L: 0L);
        }
 
        Integer clefChantier = entity.getClefChantier();
        if (clefChantier != null) {
            stmt.bindLong(71, clefChantier);
        }
 
        String moisAnnee = entity.getMoisAnnee();
        if (moisAnnee != null) {
            stmt.bindString(72, moisAnnee);
        }
 
        Boolean isPrestation = entity.getIsPrestation();
        if (isPrestation != null) {
            stmt.bindLong(73, isPrestation ? 1L: 0L);
        }
 
        Boolean isPrestationTransfertServer = entity.getIsPrestationTransfertServer();
        if (isPrestationTransfertServer != null) {
            stmt.bindLong(74, isPrestationTransfertServer ? 1L: 0L);
        }
        stmt.bindString(75, entity.getLibelleNC());
        stmt.bindLong(76, entity.getClefParkingMobile());
        stmt.bindString(77, entity.getChantiersComplementAdresse1());
        stmt.bindString(78, entity.getChantiersComplementAdresse2());
        stmt.bindDouble(79, entity.getCoordonneX());
        stmt.bindDouble(80, entity.getCoordonneY());
        stmt.bindString(81, entity.getNumParcCamion());
        stmt.bindString(82, entity.getImmatriculationCamion());
        stmt.bindLong(83, entity.getClefPeriode());
        stmt.bindString(84, entity.getCodeTrackDechet());
        stmt.bindLong(85, entity.getIsCodeTrackDechetSend() ? 1L: 0L);
        stmt.bindLong(86, entity.getIsTauxRemplissageModifier() ? 1L: 0L);
        stmt.bindLong(87, entity.getQteUnitaire());
        stmt.bindLong(88, entity.getClefZoneChantier());
 
        Boolean isCompactageRealisation = entity.getIsCompactageRealisation();
        if (isCompactageRealisation != null) {
            stmt.bindLong(89, isCompactageRealisation ? 1L: 0L);
        }
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(90, clefTournee);
        }
 
        Integer clefTourneeParent = entity.getClefTourneeParent();
        if (clefTourneeParent != null) {
            stmt.bindLong(91, clefTourneeParent);
        }
 
        Integer positionTournee = entity.getPositionTournee();
        if (positionTournee != null) {
            stmt.bindLong(92, positionTournee);
        }
 
        Boolean isTourneeDemarrer = entity.getIsTourneeDemarrer();
        if (isTourneeDemarrer != null) {
            stmt.bindLong(93, isTourneeDemarrer ? 1L: 0L);
        }
 
        // Unboxing the Double happens inside the null check, so a missing amount never reaches
        // bindDouble.
        Double montantFact = entity.getMontantFact();
        if (montantFact != null) {
            stmt.bindDouble(94, montantFact);
        }
 
        Integer nombrePhotoEtSignature = entity.getNombrePhotoEtSignature();
        if (nombrePhotoEtSignature != null) {
            stmt.bindLong(95, nombrePhotoEtSignature);
        }
        stmt.bindString(96, entity.getListClefBenneCompactage());
 
        Boolean isNumBenneEditionBloque = entity.getIsNumBenneEditionBloque();
        if (isNumBenneEditionBloque != null) {
            stmt.bindLong(97, isNumBenneEditionBloque ? 1L: 0L);
        }
 
        Boolean isTransfertNumBenneEditionBloque = entity.getIsTransfertNumBenneEditionBloque();
        if (isTransfertNumBenneEditionBloque != null) {
            stmt.bindLong(98, isTransfertNumBenneEditionBloque ? 1L: 0L);
        }
 
        Boolean isBonCompactage = entity.getIsBonCompactage();
        if (isBonCompactage != null) {
            stmt.bindLong(99, isBonCompactage ? 1L: 0L);
        }
        stmt.bindString(100, entity.getNumBenneDepMouv());
        stmt.bindString(101, entity.getNumBenneRetMouv());
        stmt.bindLong(102, entity.getClefNumBenneRetMouv());
        // Index 103 is ordinal 102, the last placeholder. It has to line up with the final column
        // in createTable.
        stmt.bindLong(103, entity.getClefNumBenneDepMouv());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the cursor position at offset, and returns null when
        // that column is NULL. This lets the base class get a row's key without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MouvementCourant readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 103 column values to the MouvementCourant constructor
        // in ordinal order. The argument order must match that constructor's parameter list
        // exactly: many neighbouring parameters share a type, so a shift would still compile but
        // fill the wrong fields. offset is the cursor index of this table's first column, so the
        // same code serves cursors where these columns follow another table's.
        MouvementCourant entity = new MouvementCourant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefMouvCourant
            new java.util.Date(cursor.getLong(offset + 2)), // dateMouv
            cursor.getString(offset + 3), // numTournee
            cursor.getString(offset + 4), // heureMouv
            cursor.getString(offset + 5), // heureMouvCourant
            cursor.getLong(offset + 6), // clefChauffeur
            cursor.getLong(offset + 7), // clefClient
            cursor.getString(offset + 8), // nomClient
            cursor.getShort(offset + 9) != 0, // isClientTrackDechet
            cursor.getLong(offset + 10), // clefBon
            cursor.getString(offset + 11), // numBon
            cursor.getShort(offset + 12) != 0, // isEnCours
            cursor.getInt(offset + 13), // clefTypeOperation
            cursor.getLong(offset + 14), // positionPlanning
            cursor.getShort(offset + 15) != 0, // isCollecteSelective
            cursor.getShort(offset + 16) != 0, // isGroupeBenne
            cursor.getLong(offset + 17), // clefCamion
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // clefCamionRemorque
            cursor.getLong(offset + 19), // clefExutoire
            cursor.getString(offset + 20), // nomExutoire
            cursor.getString(offset + 21), // adresse1Exutoire
            cursor.getString(offset + 22), // adresse2Exutoire
            cursor.getString(offset + 23), // adresse3Exutoire
            cursor.getString(offset + 24), // cpExutoire
            cursor.getString(offset + 25), // villeExutoire
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // positionRemorque
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // clefBonRemorque
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isBordureBottomDisable
            cursor.getString(offset + 29), // infoMouvCourant
            cursor.getString(offset + 30), // infoSuppCourant
            cursor.getString(offset + 31), // infoFactCourant
            cursor.getString(offset + 32), // infoChantiers
            cursor.getString(offset + 33), // chantiersAdresse1
            cursor.getString(offset + 34), // chantiersAdresse2
            cursor.getString(offset + 35), // chantiersAdresse3
            cursor.getString(offset + 36), // chantiersCP
            cursor.getString(offset + 37), // chantiersVille
            cursor.getString(offset + 38), // chantiersTel
            cursor.getString(offset + 39), // numChantier
            cursor.getString(offset + 40), // numChantier2
            cursor.getString(offset + 41), // responsableChantier
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // signePar
            cursor.getShort(offset + 43) != 0, // isPrestationTerminee
            cursor.getShort(offset + 44) != 0, // isTransfertServeur
            cursor.getLong(offset + 45), // clefMotifPause
            cursor.getLong(offset + 46), // clefNCListe
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // typePont
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // nomFichierBsdd
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // isBsddExist
            cursor.getLong(offset + 50), // clefBenneChantiers
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // mailBSDDClient
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // mailBSDDChantier
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // typeDoc
            cursor.getLong(offset + 54), // clefSiteBon
            cursor.getString(offset + 55), // nomSiteBon
            cursor.getString(offset + 56), // adresse1SiteBon
            cursor.getString(offset + 57), // adresse2SiteBon
            cursor.getString(offset + 58), // adresse3SiteBon
            cursor.getString(offset + 59), // cpSiteBon
            cursor.getString(offset + 60), // villeSiteBon
            cursor.getString(offset + 61), // paysSiteBon
            cursor.getLong(offset + 62), // dateDebutTmsp
            cursor.getLong(offset + 63), // dateFinTmsp
            cursor.getInt(offset + 64), // clefParking
            cursor.getString(offset + 65), // numParking
            cursor.getInt(offset + 66), // clefDernierChauffeur
            cursor.getString(offset + 67), // matriculeNomPrenomDernierChauffeur
            cursor.getString(offset + 68), // telDernierChauffeur
            cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0, // isImportant
            cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70), // clefChantier
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // moisAnnee
            cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0, // isPrestation
            cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0, // isPrestationTransfertServer
            cursor.getString(offset + 74), // libelleNC
            cursor.getInt(offset + 75), // clefParkingMobile
            cursor.getString(offset + 76), // chantiersComplementAdresse1
            cursor.getString(offset + 77), // chantiersComplementAdresse2
            cursor.getDouble(offset + 78), // coordonneX
            cursor.getDouble(offset + 79), // coordonneY
            cursor.getString(offset + 80), // numParcCamion
            cursor.getString(offset + 81), // immatriculationCamion
            cursor.getInt(offset + 82), // clefPeriode
            cursor.getString(offset + 83), // codeTrackDechet
            cursor.getShort(offset + 84) != 0, // isCodeTrackDechetSend
            cursor.getShort(offset + 85) != 0, // isTauxRemplissageModifier
            cursor.getInt(offset + 86), // qteUnitaire
            cursor.getInt(offset + 87), // clefZoneChantier
            cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0, // isCompactageRealisation
            cursor.isNull(offset + 89) ? null : cursor.getInt(offset + 89), // clefTournee
            cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90), // clefTourneeParent
            cursor.isNull(offset + 91) ? null : cursor.getInt(offset + 91), // positionTournee
            cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0, // isTourneeDemarrer
            cursor.isNull(offset + 93) ? null : cursor.getDouble(offset + 93), // montantFact
            cursor.isNull(offset + 94) ? null : cursor.getInt(offset + 94), // nombrePhotoEtSignature
            cursor.getString(offset + 95), // listClefBenneCompactage
            cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0, // isNumBenneEditionBloque
            cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0, // isTransfertNumBenneEditionBloque
            cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0, // isBonCompactage
            cursor.getString(offset + 99), // numBenneDepMouv
            cursor.getString(offset + 100), // numBenneRetMouv
            cursor.getInt(offset + 101), // clefNumBenneRetMouv
            cursor.getInt(offset + 102) // clefNumBenneDepMouv
        );
        // Nullable columns were tested with isNull before reading, so a stored NULL comes back as
        // null rather than as a number or false. NOT NULL columns are read directly.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MouvementCourant entity, int offset) {
        // Refills an existing instance in place instead of allocating a new one, reading the same
        // positions as the constructor-based readEntity. Every field, the id included, is
        // overwritten with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefMouvCourant(cursor.getLong(offset + 1));
        // Rebuilds the Date from stored milliseconds; for example, 86400000 becomes the instant
        // one day after the epoch.
        entity.setDateMouv(new java.util.Date(cursor.getLong(offset + 2)));
        entity.setNumTournee(cursor.getString(offset + 3));
        entity.setHeureMouv(cursor.getString(offset + 4));
        entity.setHeureMouvCourant(cursor.getString(offset + 5));
        entity.setClefChauffeur(cursor.getLong(offset + 6));
        entity.setClefClient(cursor.getLong(offset + 7));
        entity.setNomClient(cursor.getString(offset + 8));
        // Any non-zero stored value reads as true, so both 1 and 2 give true, and only 0 gives
        // false.
        entity.setIsClientTrackDechet(cursor.getShort(offset + 9) != 0);
        entity.setClefBon(cursor.getLong(offset + 10));
        entity.setNumBon(cursor.getString(offset + 11));
        entity.setIsEnCours(cursor.getShort(offset + 12) != 0);
        entity.setClefTypeOperation(cursor.getInt(offset + 13));
        entity.setPositionPlanning(cursor.getLong(offset + 14));
        entity.setIsCollecteSelective(cursor.getShort(offset + 15) != 0);
        entity.setIsGroupeBenne(cursor.getShort(offset + 16) != 0);
        entity.setClefCamion(cursor.getLong(offset + 17));
        // isNull is tested before getLong, so a NULL trailer key is restored as null instead of a
        // number.
        entity.setClefCamionRemorque(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setClefExutoire(cursor.getLong(offset + 19));
        entity.setNomExutoire(cursor.getString(offset + 20));
        entity.setAdresse1Exutoire(cursor.getString(offset + 21));
        entity.setAdresse2Exutoire(cursor.getString(offset + 22));
        entity.setAdresse3Exutoire(cursor.getString(offset + 23));
        entity.setCpExutoire(cursor.getString(offset + 24));
        entity.setVilleExutoire(cursor.getString(offset + 25));
        entity.setPositionRemorque(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setClefBonRemorque(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        // Three-way read: NULL gives null, otherwise the stored short is compared with zero.
        entity.setIsBordureBottomDisable(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setInfoMouvCourant(cursor.getString(offset + 29));
        entity.setInfoSuppCourant(cursor.getString(offset + 30));
        entity.setInfoFactCourant(cursor.getString(offset + 31));
        entity.setInfoChantiers(cursor.getString(offset + 32));
        entity.setChantiersAdresse1(cursor.getString(offset + 33));
        entity.setChantiersAdresse2(cursor.getString(offset + 34));
        entity.setChantiersAdresse3(cursor.getString(offset + 35));
        entity.setChantiersCP(cursor.getString(offset + 36));
        entity.setChantiersVille(cursor.getString(offset + 37));
        entity.setChantiersTel(cursor.getString(offset + 38));
        entity.setNumChantier(cursor.getString(offset + 39));
        entity.setNumChantier2(cursor.getString(offset + 40));
        entity.setResponsableChantier(cursor.getString(offset + 41));
        entity.setSignePar(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIsPrestationTerminee(cursor.getShort(offset + 43) != 0);
        entity.setIsTransfertServeur(cursor.getShort(offset + 44) != 0);
        entity.setClefMotifPause(cursor.getLong(offset + 45));
        entity.setClefNCListe(cursor.getLong(offset + 46));
        entity.setTypePont(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setNomFichierBsdd(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setIsBsddExist(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setClefBenneChantiers(cursor.getLong(offset + 50));
        entity.setMailBSDDClient(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setMailBSDDChantier(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTypeDoc(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setClefSiteBon(cursor.getLong(offset + 54));
        entity.setNomSiteBon(cursor.getString(offset + 55));
        entity.setAdresse1SiteBon(cursor.getString(offset + 56));
        entity.setAdresse2SiteBon(cursor.getString(offset + 57));
        entity.setAdresse3SiteBon(cursor.getString(offset + 58));
        entity.setCpSiteBon(cursor.getString(offset + 59));
        entity.setVilleSiteBon(cursor.getString(offset + 60));
        entity.setPaysSiteBon(cursor.getString(offset + 61));
        entity.setDateDebutTmsp(cursor.getLong(offset + 62));
        entity.setDateFinTmsp(cursor.getLong(offset + 63));
        entity.setClefParking(cursor.getInt(offset + 64));
        entity.setNumParking(cursor.getString(offset + 65));
        entity.setClefDernierChauffeur(cursor.getInt(offset + 66));
        entity.setMatriculeNomPrenomDernierChauffeur(cursor.getString(offset + 67));
        entity.setTelDernierChauffeur(cursor.getString(offset + 68));
        entity.setIsImportant(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setClefChantier(cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70));
        entity.setMoisAnnee(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setIsPrestation(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        entity.setIsPrestationTransfertServer(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setLibelleNC(cursor.getString(offset + 74));
        entity.setClefParkingMobile(cursor.getInt(offset + 75));
        entity.setChantiersComplementAdresse1(cursor.getString(offset + 76));
        entity.setChantiersComplementAdresse2(cursor.getString(offset + 77));
        entity.setCoordonneX(cursor.getDouble(offset + 78));
        entity.setCoordonneY(cursor.getDouble(offset + 79));
        entity.setNumParcCamion(cursor.getString(offset + 80));
        entity.setImmatriculationCamion(cursor.getString(offset + 81));
        entity.setClefPeriode(cursor.getInt(offset + 82));
        entity.setCodeTrackDechet(cursor.getString(offset + 83));
        entity.setIsCodeTrackDechetSend(cursor.getShort(offset + 84) != 0);
        entity.setIsTauxRemplissageModifier(cursor.getShort(offset + 85) != 0);
        entity.setQteUnitaire(cursor.getInt(offset + 86));
        entity.setClefZoneChantier(cursor.getInt(offset + 87));
        entity.setIsCompactageRealisation(cursor.isNull(offset + 88) ? null : cursor.getShort(offset + 88) != 0);
        entity.setClefTournee(cursor.isNull(offset + 89) ? null : cursor.getInt(offset + 89));
        entity.setClefTourneeParent(cursor.isNull(offset + 90) ? null : cursor.getInt(offset + 90));
        entity.setPositionTournee(cursor.isNull(offset + 91) ? null : cursor.getInt(offset + 91));
        entity.setIsTourneeDemarrer(cursor.isNull(offset + 92) ? null : cursor.getShort(offset + 92) != 0);
        // The amount becomes a Double only when the column holds a value, which keeps NULL apart
        // from 0.0.
        entity.setMontantFact(cursor.isNull(offset + 93) ? null : cursor.getDouble(offset + 93));
        entity.setNombrePhotoEtSignature(cursor.isNull(offset + 94) ? null : cursor.getInt(offset + 94));
        entity.setListClefBenneCompactage(cursor.getString(offset + 95));
        entity.setIsNumBenneEditionBloque(cursor.isNull(offset + 96) ? null : cursor.getShort(offset + 96) != 0);
        entity.setIsTransfertNumBenneEditionBloque(cursor.isNull(offset + 97) ? null : cursor.getShort(offset + 97) != 0);
        entity.setIsBonCompactage(cursor.isNull(offset + 98) ? null : cursor.getShort(offset + 98) != 0);
        entity.setNumBenneDepMouv(cursor.getString(offset + 99));
        entity.setNumBenneRetMouv(cursor.getString(offset + 100));
        entity.setClefNumBenneRetMouv(cursor.getInt(offset + 101));
        // The read ends at offset + 102. A caller reading another table's columns from the same
        // cursor row would start that table at offset + 103.
        entity.setClefNumBenneDepMouv(cursor.getInt(offset + 102));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MouvementCourant entity, long rowId) {
        // Called after an insert with the rowid SQLite returned. Since _id is INTEGER PRIMARY KEY,
        // that rowid is the primary key; for example, an insert that got rowid 42 leaves getId()
        // equal to 42.
        entity.setId(rowId);
        // Returned so the base class can use the same value as the entity's key.
        return rowId;
    }
    
    @Override
    public Long getKey(MouvementCourant entity) {
        // Tolerates null: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MouvementCourant entity) {
        // Unlike getKey, this dereferences the entity, so the argument must be non-null. It
        // returns false for an entity that has not been inserted and has no id set by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // A constant true, telling AbstractDao that instances of this entity can be modified, for
        // example by receiving their key after insert through updateKeyAfterInsert.
        return true;
    }
    
}
