/*
 * Builds and holds one greenDAO session over 51 entity types. For each type it takes the shared
 * DaoConfig from the map passed in and clones it. It then gives the clone an identity scope of the
 * requested kind, builds the matching DAO on that clone and registers the DAO under its entity
 * class. Data moves one way, from the map to the private config copies to the DAOs, so every DAO a
 * getter returns caches through a config owned only by this session. The registrations let
 * inherited session-level calls such as insert(entity) or load(Class, key) find the right DAO from
 * an entity's class, and clear() empties all 51 caches at once.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One private config per entity type, each a clone made in the constructor. It carries that
     * type's identity scope, so it is the state shared by the paired DAO below and by clear().
     * Every field here is final, so a new entity's config must be assigned exactly once in the
     * constructor or the class will not compile.
     */
    private final DaoConfig chauffeursDaoConfig;
    private final DaoConfig mouvementCourantDaoConfig;
    private final DaoConfig detailsMouvementDaoConfig;
    private final DaoConfig infosMouvementDaoConfig;
    private final DaoConfig logEcoMobileDaoConfig;
    private final DaoConfig heuresDaoConfig;
    private final DaoConfig logHeuresDaoConfig;
    private final DaoConfig ficheArticleDaoConfig;
    private final DaoConfig ficheArticleDetailDaoConfig;
    private final DaoConfig listFicheArticleDaoConfig;
    private final DaoConfig bonFicheArticleDaoConfig;
    private final DaoConfig fichePrestationDaoConfig;
    private final DaoConfig fichePrestationDetailDaoConfig;
    private final DaoConfig listFichePrestationDaoConfig;
    private final DaoConfig bonFichePrestationDaoConfig;
    private final DaoConfig motifPauseDaoConfig;
    private final DaoConfig nCDaoConfig;
    private final DaoConfig paramEcobmDaoConfig;
    private final DaoConfig pontBasculeDaoConfig;
    private final DaoConfig protocolePontBasculeDaoConfig;
    private final DaoConfig trameRetourProtocolePontBasculeDaoConfig;
    private final DaoConfig typeInfoProtocolePontBasculeDaoConfig;
    private final DaoConfig peseePontBasculeDaoConfig;
    private final DaoConfig assoMouvCourantBenneChantierMobileDaoConfig;
    private final DaoConfig assoArticlesMouvDaoConfig;
    private final DaoConfig exutoireDaoConfig;
    private final DaoConfig clientPrestationDaoConfig;
    private final DaoConfig chantierPrestationDaoConfig;
    private final DaoConfig articlePrestationDaoConfig;
    private final DaoConfig typeContenantPrestationDaoConfig;
    private final DaoConfig operationPrestationDaoConfig;
    private final DaoConfig logPrestationDaoConfig;
    private final DaoConfig parkingDaoConfig;
    private final DaoConfig infoSuppDaoConfig;
    private final DaoConfig docChantierDaoConfig;
    private final DaoConfig posteEquipeMouvDaoConfig;
    private final DaoConfig consommationCarburantDaoConfig;
    private final DaoConfig typeHorodatageDaoConfig;
    private final DaoConfig contenantDaoConfig;
    private final DaoConfig peseeTourneeDaoConfig;
    private final DaoConfig articleContenantDaoConfig;
    private final DaoConfig camionDaoConfig;
    private final DaoConfig camionMouvEnCourDaoConfig;
    private final DaoConfig collecteTourneeDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig dateMessageDaoConfig;
    private final DaoConfig tourneePrestationDaoConfig;
    private final DaoConfig etatTrackDechetDaoConfig;
    private final DaoConfig champsTourVehiculeDaoConfig;
    private final DaoConfig tourVehiculeDaoConfig;
    private final DaoConfig questionTourVehiculeDaoConfig;

    /**
     * One DAO per entity type, each built once in the constructor on its paired config and never
     * replaced. A caller may keep a reference taken from a getter for the whole life of the
     * session. Its cache lives in the paired config, so clear() still affects a DAO reached
     * through a kept reference.
     */
    private final ChauffeursDao chauffeursDao;
    private final MouvementCourantDao mouvementCourantDao;
    private final DetailsMouvementDao detailsMouvementDao;
    private final InfosMouvementDao infosMouvementDao;
    private final LogEcoMobileDao logEcoMobileDao;
    private final HeuresDao heuresDao;
    private final LogHeuresDao logHeuresDao;
    private final FicheArticleDao ficheArticleDao;
    private final FicheArticleDetailDao ficheArticleDetailDao;
    private final ListFicheArticleDao listFicheArticleDao;
    private final BonFicheArticleDao bonFicheArticleDao;
    private final FichePrestationDao fichePrestationDao;
    private final FichePrestationDetailDao fichePrestationDetailDao;
    private final ListFichePrestationDao listFichePrestationDao;
    private final BonFichePrestationDao bonFichePrestationDao;
    private final MotifPauseDao motifPauseDao;
    private final NCDao nCDao;
    private final ParamEcobmDao paramEcobmDao;
    private final PontBasculeDao pontBasculeDao;
    private final ProtocolePontBasculeDao protocolePontBasculeDao;
    private final TrameRetourProtocolePontBasculeDao trameRetourProtocolePontBasculeDao;
    private final TypeInfoProtocolePontBasculeDao typeInfoProtocolePontBasculeDao;
    private final PeseePontBasculeDao peseePontBasculeDao;
    private final AssoMouvCourantBenneChantierMobileDao assoMouvCourantBenneChantierMobileDao;
    private final AssoArticlesMouvDao assoArticlesMouvDao;
    private final ExutoireDao exutoireDao;
    private final ClientPrestationDao clientPrestationDao;
    private final ChantierPrestationDao chantierPrestationDao;
    private final ArticlePrestationDao articlePrestationDao;
    private final TypeContenantPrestationDao typeContenantPrestationDao;
    private final OperationPrestationDao operationPrestationDao;
    private final LogPrestationDao logPrestationDao;
    private final ParkingDao parkingDao;
    private final InfoSuppDao infoSuppDao;
    private final DocChantierDao docChantierDao;
    private final PosteEquipeMouvDao posteEquipeMouvDao;
    private final ConsommationCarburantDao consommationCarburantDao;
    private final TypeHorodatageDao typeHorodatageDao;
    private final ContenantDao contenantDao;
    private final PeseeTourneeDao peseeTourneeDao;
    private final ArticleContenantDao articleContenantDao;
    private final CamionDao camionDao;
    private final CamionMouvEnCourDao camionMouvEnCourDao;
    private final CollecteTourneeDao collecteTourneeDao;
    private final MessageDao messageDao;
    private final DateMessageDao dateMessageDao;
    private final TourneePrestationDao tourneePrestationDao;
    private final EtatTrackDechetDao etatTrackDechetDao;
    private final ChampsTourVehiculeDao champsTourVehiculeDao;
    private final TourVehiculeDao tourVehiculeDao;
    private final QuestionTourVehiculeDao questionTourVehiculeDao;

    /**
     * The map must hold an entry for each of the 51 DAO classes. A missing entry makes get()
     * return null and the following clone() throw NullPointerException, so no session is built.
     * The same IdentityScopeType is applied to every config, so caching cannot differ per entity
     * within one session: IdentityScopeType.None gives no caching anywhere, while
     * IdentityScopeType.Session caches each entity type separately for this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // AbstractDaoSession keeps this database for session-wide helpers such as getDatabase()
        // and the runInTx and callInTx transaction wrappers. The call must come first, as Java
        // requires of a super constructor call.
        super(db);

        // Cloning leaves the map's entry untouched, so the identity scope set on the next line
        // belongs to this session's copy only. Two sessions built from the same map therefore keep
        // separate caches, and an entity loaded in one is never handed out by the other.
        chauffeursDaoConfig = daoConfigMap.get(ChauffeursDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key; with None
        // it gets none and each load builds a new object. Example under Session: two loads of the
        // Chauffeurs row with the same key return the same object until clear() runs.
        chauffeursDaoConfig.initIdentityScope(type);

        mouvementCourantDaoConfig = daoConfigMap.get(MouvementCourantDao.class).clone();
        mouvementCourantDaoConfig.initIdentityScope(type);

        detailsMouvementDaoConfig = daoConfigMap.get(DetailsMouvementDao.class).clone();
        detailsMouvementDaoConfig.initIdentityScope(type);

        infosMouvementDaoConfig = daoConfigMap.get(InfosMouvementDao.class).clone();
        infosMouvementDaoConfig.initIdentityScope(type);

        logEcoMobileDaoConfig = daoConfigMap.get(LogEcoMobileDao.class).clone();
        logEcoMobileDaoConfig.initIdentityScope(type);

        heuresDaoConfig = daoConfigMap.get(HeuresDao.class).clone();
        heuresDaoConfig.initIdentityScope(type);

        logHeuresDaoConfig = daoConfigMap.get(LogHeuresDao.class).clone();
        logHeuresDaoConfig.initIdentityScope(type);

        ficheArticleDaoConfig = daoConfigMap.get(FicheArticleDao.class).clone();
        ficheArticleDaoConfig.initIdentityScope(type);

        ficheArticleDetailDaoConfig = daoConfigMap.get(FicheArticleDetailDao.class).clone();
        ficheArticleDetailDaoConfig.initIdentityScope(type);

        listFicheArticleDaoConfig = daoConfigMap.get(ListFicheArticleDao.class).clone();
        listFicheArticleDaoConfig.initIdentityScope(type);

        bonFicheArticleDaoConfig = daoConfigMap.get(BonFicheArticleDao.class).clone();
        bonFicheArticleDaoConfig.initIdentityScope(type);

        fichePrestationDaoConfig = daoConfigMap.get(FichePrestationDao.class).clone();
        fichePrestationDaoConfig.initIdentityScope(type);

        fichePrestationDetailDaoConfig = daoConfigMap.get(FichePrestationDetailDao.class).clone();
        fichePrestationDetailDaoConfig.initIdentityScope(type);

        listFichePrestationDaoConfig = daoConfigMap.get(ListFichePrestationDao.class).clone();
        listFichePrestationDaoConfig.initIdentityScope(type);

        bonFichePrestationDaoConfig = daoConfigMap.get(BonFichePrestationDao.class).clone();
        bonFichePrestationDaoConfig.initIdentityScope(type);

        motifPauseDaoConfig = daoConfigMap.get(MotifPauseDao.class).clone();
        motifPauseDaoConfig.initIdentityScope(type);

        nCDaoConfig = daoConfigMap.get(NCDao.class).clone();
        nCDaoConfig.initIdentityScope(type);

        paramEcobmDaoConfig = daoConfigMap.get(ParamEcobmDao.class).clone();
        paramEcobmDaoConfig.initIdentityScope(type);

        pontBasculeDaoConfig = daoConfigMap.get(PontBasculeDao.class).clone();
        pontBasculeDaoConfig.initIdentityScope(type);

        protocolePontBasculeDaoConfig = daoConfigMap.get(ProtocolePontBasculeDao.class).clone();
        protocolePontBasculeDaoConfig.initIdentityScope(type);

        trameRetourProtocolePontBasculeDaoConfig = daoConfigMap.get(TrameRetourProtocolePontBasculeDao.class).clone();
        trameRetourProtocolePontBasculeDaoConfig.initIdentityScope(type);

        typeInfoProtocolePontBasculeDaoConfig = daoConfigMap.get(TypeInfoProtocolePontBasculeDao.class).clone();
        typeInfoProtocolePontBasculeDaoConfig.initIdentityScope(type);

        peseePontBasculeDaoConfig = daoConfigMap.get(PeseePontBasculeDao.class).clone();
        peseePontBasculeDaoConfig.initIdentityScope(type);

        assoMouvCourantBenneChantierMobileDaoConfig = daoConfigMap.get(AssoMouvCourantBenneChantierMobileDao.class).clone();
        assoMouvCourantBenneChantierMobileDaoConfig.initIdentityScope(type);

        assoArticlesMouvDaoConfig = daoConfigMap.get(AssoArticlesMouvDao.class).clone();
        assoArticlesMouvDaoConfig.initIdentityScope(type);

        exutoireDaoConfig = daoConfigMap.get(ExutoireDao.class).clone();
        exutoireDaoConfig.initIdentityScope(type);

        clientPrestationDaoConfig = daoConfigMap.get(ClientPrestationDao.class).clone();
        clientPrestationDaoConfig.initIdentityScope(type);

        chantierPrestationDaoConfig = daoConfigMap.get(ChantierPrestationDao.class).clone();
        chantierPrestationDaoConfig.initIdentityScope(type);

        articlePrestationDaoConfig = daoConfigMap.get(ArticlePrestationDao.class).clone();
        articlePrestationDaoConfig.initIdentityScope(type);

        typeContenantPrestationDaoConfig = daoConfigMap.get(TypeContenantPrestationDao.class).clone();
        typeContenantPrestationDaoConfig.initIdentityScope(type);

        operationPrestationDaoConfig = daoConfigMap.get(OperationPrestationDao.class).clone();
        operationPrestationDaoConfig.initIdentityScope(type);

        logPrestationDaoConfig = daoConfigMap.get(LogPrestationDao.class).clone();
        logPrestationDaoConfig.initIdentityScope(type);

        parkingDaoConfig = daoConfigMap.get(ParkingDao.class).clone();
        parkingDaoConfig.initIdentityScope(type);

        infoSuppDaoConfig = daoConfigMap.get(InfoSuppDao.class).clone();
        infoSuppDaoConfig.initIdentityScope(type);

        docChantierDaoConfig = daoConfigMap.get(DocChantierDao.class).clone();
        docChantierDaoConfig.initIdentityScope(type);

        posteEquipeMouvDaoConfig = daoConfigMap.get(PosteEquipeMouvDao.class).clone();
        posteEquipeMouvDaoConfig.initIdentityScope(type);

        consommationCarburantDaoConfig = daoConfigMap.get(ConsommationCarburantDao.class).clone();
        consommationCarburantDaoConfig.initIdentityScope(type);

        typeHorodatageDaoConfig = daoConfigMap.get(TypeHorodatageDao.class).clone();
        typeHorodatageDaoConfig.initIdentityScope(type);

        contenantDaoConfig = daoConfigMap.get(ContenantDao.class).clone();
        contenantDaoConfig.initIdentityScope(type);

        peseeTourneeDaoConfig = daoConfigMap.get(PeseeTourneeDao.class).clone();
        peseeTourneeDaoConfig.initIdentityScope(type);

        articleContenantDaoConfig = daoConfigMap.get(ArticleContenantDao.class).clone();
        articleContenantDaoConfig.initIdentityScope(type);

        camionDaoConfig = daoConfigMap.get(CamionDao.class).clone();
        camionDaoConfig.initIdentityScope(type);

        camionMouvEnCourDaoConfig = daoConfigMap.get(CamionMouvEnCourDao.class).clone();
        camionMouvEnCourDaoConfig.initIdentityScope(type);

        collecteTourneeDaoConfig = daoConfigMap.get(CollecteTourneeDao.class).clone();
        collecteTourneeDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        dateMessageDaoConfig = daoConfigMap.get(DateMessageDao.class).clone();
        dateMessageDaoConfig.initIdentityScope(type);

        tourneePrestationDaoConfig = daoConfigMap.get(TourneePrestationDao.class).clone();
        tourneePrestationDaoConfig.initIdentityScope(type);

        etatTrackDechetDaoConfig = daoConfigMap.get(EtatTrackDechetDao.class).clone();
        etatTrackDechetDaoConfig.initIdentityScope(type);

        champsTourVehiculeDaoConfig = daoConfigMap.get(ChampsTourVehiculeDao.class).clone();
        champsTourVehiculeDaoConfig.initIdentityScope(type);

        tourVehiculeDaoConfig = daoConfigMap.get(TourVehiculeDao.class).clone();
        tourVehiculeDaoConfig.initIdentityScope(type);

        // Last of the 51 config blocks. Java's definite-assignment rule means the DAO
        // constructions below only compile because each config field they read has already been
        // assigned above.
        questionTourVehiculeDaoConfig = daoConfigMap.get(QuestionTourVehiculeDao.class).clone();
        questionTourVehiculeDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, so each DAO starts on a
        // config whose identity scope already exists. Each DAO also receives this session while it
        // is still being constructed, and the registerDao calls further down have not run yet.
        // Anything a DAO constructor looked up through the session's registrations would find
        // nothing at this point.
        chauffeursDao = new ChauffeursDao(chauffeursDaoConfig, this);
        mouvementCourantDao = new MouvementCourantDao(mouvementCourantDaoConfig, this);
        detailsMouvementDao = new DetailsMouvementDao(detailsMouvementDaoConfig, this);
        infosMouvementDao = new InfosMouvementDao(infosMouvementDaoConfig, this);
        logEcoMobileDao = new LogEcoMobileDao(logEcoMobileDaoConfig, this);
        heuresDao = new HeuresDao(heuresDaoConfig, this);
        logHeuresDao = new LogHeuresDao(logHeuresDaoConfig, this);
        ficheArticleDao = new FicheArticleDao(ficheArticleDaoConfig, this);
        ficheArticleDetailDao = new FicheArticleDetailDao(ficheArticleDetailDaoConfig, this);
        listFicheArticleDao = new ListFicheArticleDao(listFicheArticleDaoConfig, this);
        bonFicheArticleDao = new BonFicheArticleDao(bonFicheArticleDaoConfig, this);
        fichePrestationDao = new FichePrestationDao(fichePrestationDaoConfig, this);
        fichePrestationDetailDao = new FichePrestationDetailDao(fichePrestationDetailDaoConfig, this);
        listFichePrestationDao = new ListFichePrestationDao(listFichePrestationDaoConfig, this);
        bonFichePrestationDao = new BonFichePrestationDao(bonFichePrestationDaoConfig, this);
        motifPauseDao = new MotifPauseDao(motifPauseDaoConfig, this);
        nCDao = new NCDao(nCDaoConfig, this);
        paramEcobmDao = new ParamEcobmDao(paramEcobmDaoConfig, this);
        pontBasculeDao = new PontBasculeDao(pontBasculeDaoConfig, this);
        protocolePontBasculeDao = new ProtocolePontBasculeDao(protocolePontBasculeDaoConfig, this);
        trameRetourProtocolePontBasculeDao = new TrameRetourProtocolePontBasculeDao(trameRetourProtocolePontBasculeDaoConfig, this);
        typeInfoProtocolePontBasculeDao = new TypeInfoProtocolePontBasculeDao(typeInfoProtocolePontBasculeDaoConfig, this);
        peseePontBasculeDao = new PeseePontBasculeDao(peseePontBasculeDaoConfig, this);
        assoMouvCourantBenneChantierMobileDao = new AssoMouvCourantBenneChantierMobileDao(assoMouvCourantBenneChantierMobileDaoConfig, this);
        assoArticlesMouvDao = new AssoArticlesMouvDao(assoArticlesMouvDaoConfig, this);
        exutoireDao = new ExutoireDao(exutoireDaoConfig, this);
        clientPrestationDao = new ClientPrestationDao(clientPrestationDaoConfig, this);
        chantierPrestationDao = new ChantierPrestationDao(chantierPrestationDaoConfig, this);
        articlePrestationDao = new ArticlePrestationDao(articlePrestationDaoConfig, this);
        typeContenantPrestationDao = new TypeContenantPrestationDao(typeContenantPrestationDaoConfig, this);
        operationPrestationDao = new OperationPrestationDao(operationPrestationDaoConfig, this);
        logPrestationDao = new LogPrestationDao(logPrestationDaoConfig, this);
        parkingDao = new ParkingDao(parkingDaoConfig, this);
        infoSuppDao = new InfoSuppDao(infoSuppDaoConfig, this);
        docChantierDao = new DocChantierDao(docChantierDaoConfig, this);
        posteEquipeMouvDao = new PosteEquipeMouvDao(posteEquipeMouvDaoConfig, this);
        consommationCarburantDao = new ConsommationCarburantDao(consommationCarburantDaoConfig, this);
        typeHorodatageDao = new TypeHorodatageDao(typeHorodatageDaoConfig, this);
        contenantDao = new ContenantDao(contenantDaoConfig, this);
        peseeTourneeDao = new PeseeTourneeDao(peseeTourneeDaoConfig, this);
        articleContenantDao = new ArticleContenantDao(articleContenantDaoConfig, this);
        camionDao = new CamionDao(camionDaoConfig, this);
        camionMouvEnCourDao = new CamionMouvEnCourDao(camionMouvEnCourDaoConfig, this);
        collecteTourneeDao = new CollecteTourneeDao(collecteTourneeDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        dateMessageDao = new DateMessageDao(dateMessageDaoConfig, this);
        tourneePrestationDao = new TourneePrestationDao(tourneePrestationDaoConfig, this);
        etatTrackDechetDao = new EtatTrackDechetDao(etatTrackDechetDaoConfig, this);
        champsTourVehiculeDao = new ChampsTourVehiculeDao(champsTourVehiculeDaoConfig, this);
        tourVehiculeDao = new TourVehiculeDao(tourVehiculeDaoConfig, this);
        questionTourVehiculeDao = new QuestionTourVehiculeDao(questionTourVehiculeDaoConfig, this);

        // registerDao stores each DAO in AbstractDaoSession's map keyed by entity class. The
        // inherited insert, update, delete, load, loadAll, queryBuilder and getDao methods look up
        // that map, and an unregistered entity class makes them throw DaoException. Example:
        // session.load(Camion.class, k) resolves to camionDao, so it uses the same identity scope
        // as getCamionDao().load(k). Under Session scope both calls return the same object.
        registerDao(Chauffeurs.class, chauffeursDao);
        registerDao(MouvementCourant.class, mouvementCourantDao);
        registerDao(DetailsMouvement.class, detailsMouvementDao);
        registerDao(InfosMouvement.class, infosMouvementDao);
        registerDao(LogEcoMobile.class, logEcoMobileDao);
        registerDao(Heures.class, heuresDao);
        registerDao(LogHeures.class, logHeuresDao);
        registerDao(FicheArticle.class, ficheArticleDao);
        registerDao(FicheArticleDetail.class, ficheArticleDetailDao);
        registerDao(ListFicheArticle.class, listFicheArticleDao);
        registerDao(BonFicheArticle.class, bonFicheArticleDao);
        registerDao(FichePrestation.class, fichePrestationDao);
        registerDao(FichePrestationDetail.class, fichePrestationDetailDao);
        registerDao(ListFichePrestation.class, listFichePrestationDao);
        registerDao(BonFichePrestation.class, bonFichePrestationDao);
        registerDao(MotifPause.class, motifPauseDao);
        registerDao(NC.class, nCDao);
        registerDao(ParamEcobm.class, paramEcobmDao);
        registerDao(PontBascule.class, pontBasculeDao);
        registerDao(ProtocolePontBascule.class, protocolePontBasculeDao);
        registerDao(TrameRetourProtocolePontBascule.class, trameRetourProtocolePontBasculeDao);
        registerDao(TypeInfoProtocolePontBascule.class, typeInfoProtocolePontBasculeDao);
        registerDao(PeseePontBascule.class, peseePontBasculeDao);
        registerDao(AssoMouvCourantBenneChantierMobile.class, assoMouvCourantBenneChantierMobileDao);
        registerDao(AssoArticlesMouv.class, assoArticlesMouvDao);
        registerDao(Exutoire.class, exutoireDao);
        registerDao(ClientPrestation.class, clientPrestationDao);
        registerDao(ChantierPrestation.class, chantierPrestationDao);
        registerDao(ArticlePrestation.class, articlePrestationDao);
        registerDao(TypeContenantPrestation.class, typeContenantPrestationDao);
        registerDao(OperationPrestation.class, operationPrestationDao);
        registerDao(LogPrestation.class, logPrestationDao);
        registerDao(Parking.class, parkingDao);
        registerDao(InfoSupp.class, infoSuppDao);
        registerDao(DocChantier.class, docChantierDao);
        registerDao(PosteEquipeMouv.class, posteEquipeMouvDao);
        registerDao(ConsommationCarburant.class, consommationCarburantDao);
        registerDao(TypeHorodatage.class, typeHorodatageDao);
        registerDao(Contenant.class, contenantDao);
        registerDao(PeseeTournee.class, peseeTourneeDao);
        registerDao(ArticleContenant.class, articleContenantDao);
        registerDao(Camion.class, camionDao);
        registerDao(CamionMouvEnCour.class, camionMouvEnCourDao);
        registerDao(CollecteTournee.class, collecteTourneeDao);
        registerDao(Message.class, messageDao);
        registerDao(DateMessage.class, dateMessageDao);
        registerDao(TourneePrestation.class, tourneePrestationDao);
        registerDao(EtatTrackDechet.class, etatTrackDechetDao);
        registerDao(ChampsTourVehicule.class, champsTourVehiculeDao);
        registerDao(TourVehicule.class, tourVehiculeDao);
        // Registration keys are entity classes, whereas the constructor's map is keyed by DAO
        // classes. Each pair must match, because registering an entity class with another entity's
        // DAO would send the session-level calls for that class to the wrong DAO.
        registerDao(QuestionTourVehicule.class, questionTourVehiculeDao);
    }
    
    /**
     * Empties each of the 51 config identity scopes, so later loads build fresh objects from the
     * database instead of returning cached ones. Objects that callers already hold are left as
     * they are, and the DAOs, fields and registrations stay in place. When the session was built
     * with IdentityScopeType.None there is no scope, and each call has nothing to clear. A new
     * entity needs its own line here, or its cache silently survives clear().
     */
    public void clear() {
        chauffeursDaoConfig.clearIdentityScope();
        mouvementCourantDaoConfig.clearIdentityScope();
        detailsMouvementDaoConfig.clearIdentityScope();
        infosMouvementDaoConfig.clearIdentityScope();
        logEcoMobileDaoConfig.clearIdentityScope();
        heuresDaoConfig.clearIdentityScope();
        logHeuresDaoConfig.clearIdentityScope();
        ficheArticleDaoConfig.clearIdentityScope();
        ficheArticleDetailDaoConfig.clearIdentityScope();
        listFicheArticleDaoConfig.clearIdentityScope();
        bonFicheArticleDaoConfig.clearIdentityScope();
        fichePrestationDaoConfig.clearIdentityScope();
        fichePrestationDetailDaoConfig.clearIdentityScope();
        listFichePrestationDaoConfig.clearIdentityScope();
        bonFichePrestationDaoConfig.clearIdentityScope();
        motifPauseDaoConfig.clearIdentityScope();
        nCDaoConfig.clearIdentityScope();
        paramEcobmDaoConfig.clearIdentityScope();
        pontBasculeDaoConfig.clearIdentityScope();
        protocolePontBasculeDaoConfig.clearIdentityScope();
        trameRetourProtocolePontBasculeDaoConfig.clearIdentityScope();
        typeInfoProtocolePontBasculeDaoConfig.clearIdentityScope();
        peseePontBasculeDaoConfig.clearIdentityScope();
        assoMouvCourantBenneChantierMobileDaoConfig.clearIdentityScope();
        assoArticlesMouvDaoConfig.clearIdentityScope();
        exutoireDaoConfig.clearIdentityScope();
        clientPrestationDaoConfig.clearIdentityScope();
        chantierPrestationDaoConfig.clearIdentityScope();
        articlePrestationDaoConfig.clearIdentityScope();
        typeContenantPrestationDaoConfig.clearIdentityScope();
        operationPrestationDaoConfig.clearIdentityScope();
        logPrestationDaoConfig.clearIdentityScope();
        parkingDaoConfig.clearIdentityScope();
        infoSuppDaoConfig.clearIdentityScope();
        docChantierDaoConfig.clearIdentityScope();
        posteEquipeMouvDaoConfig.clearIdentityScope();
        consommationCarburantDaoConfig.clearIdentityScope();
        typeHorodatageDaoConfig.clearIdentityScope();
        contenantDaoConfig.clearIdentityScope();
        peseeTourneeDaoConfig.clearIdentityScope();
        articleContenantDaoConfig.clearIdentityScope();
        camionDaoConfig.clearIdentityScope();
        camionMouvEnCourDaoConfig.clearIdentityScope();
        collecteTourneeDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        dateMessageDaoConfig.clearIdentityScope();
        tourneePrestationDaoConfig.clearIdentityScope();
        etatTrackDechetDaoConfig.clearIdentityScope();
        champsTourVehiculeDaoConfig.clearIdentityScope();
        tourVehiculeDaoConfig.clearIdentityScope();
        questionTourVehiculeDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, so repeated calls give the same object. Its
     * cache is this session's Chauffeurs identity scope, the same one that session-level calls for
     * Chauffeurs entities use.
     */
    public ChauffeursDao getChauffeursDao() {
        return chauffeursDao;
    }

    /**
     * A reference fetched once and kept stays valid after clear(), since clear() empties the cache
     * in the config but never replaces this final field.
     */
    public MouvementCourantDao getMouvementCourantDao() {
        return mouvementCourantDao;
    }

    public DetailsMouvementDao getDetailsMouvementDao() {
        return detailsMouvementDao;
    }

    public InfosMouvementDao getInfosMouvementDao() {
        return infosMouvementDao;
    }

    public LogEcoMobileDao getLogEcoMobileDao() {
        return logEcoMobileDao;
    }

    public HeuresDao getHeuresDao() {
        return heuresDao;
    }

    public LogHeuresDao getLogHeuresDao() {
        return logHeuresDao;
    }

    public FicheArticleDao getFicheArticleDao() {
        return ficheArticleDao;
    }

    public FicheArticleDetailDao getFicheArticleDetailDao() {
        return ficheArticleDetailDao;
    }

    public ListFicheArticleDao getListFicheArticleDao() {
        return listFicheArticleDao;
    }

    public BonFicheArticleDao getBonFicheArticleDao() {
        return bonFicheArticleDao;
    }

    public FichePrestationDao getFichePrestationDao() {
        return fichePrestationDao;
    }

    public FichePrestationDetailDao getFichePrestationDetailDao() {
        return fichePrestationDetailDao;
    }

    public ListFichePrestationDao getListFichePrestationDao() {
        return listFichePrestationDao;
    }

    public BonFichePrestationDao getBonFichePrestationDao() {
        return bonFichePrestationDao;
    }

    public MotifPauseDao getMotifPauseDao() {
        return motifPauseDao;
    }

    /**
     * The inherited getDao(NC.class) returns this same object, through the registration made in
     * the constructor.
     */
    public NCDao getNCDao() {
        return nCDao;
    }

    public ParamEcobmDao getParamEcobmDao() {
        return paramEcobmDao;
    }

    /**
     * Callers need no null check: the field is final and assigned before the constructor returns,
     * so it is never null on a constructed session.
     */
    public PontBasculeDao getPontBasculeDao() {
        return pontBasculeDao;
    }

    public ProtocolePontBasculeDao getProtocolePontBasculeDao() {
        return protocolePontBasculeDao;
    }

    public TrameRetourProtocolePontBasculeDao getTrameRetourProtocolePontBasculeDao() {
        return trameRetourProtocolePontBasculeDao;
    }

    public TypeInfoProtocolePontBasculeDao getTypeInfoProtocolePontBasculeDao() {
        return typeInfoProtocolePontBasculeDao;
    }

    public PeseePontBasculeDao getPeseePontBasculeDao() {
        return peseePontBasculeDao;
    }

    public AssoMouvCourantBenneChantierMobileDao getAssoMouvCourantBenneChantierMobileDao() {
        return assoMouvCourantBenneChantierMobileDao;
    }

    public AssoArticlesMouvDao getAssoArticlesMouvDao() {
        return assoArticlesMouvDao;
    }

    public ExutoireDao getExutoireDao() {
        return exutoireDao;
    }

    public ClientPrestationDao getClientPrestationDao() {
        return clientPrestationDao;
    }

    public ChantierPrestationDao getChantierPrestationDao() {
        return chantierPrestationDao;
    }

    public ArticlePrestationDao getArticlePrestationDao() {
        return articlePrestationDao;
    }

    public TypeContenantPrestationDao getTypeContenantPrestationDao() {
        return typeContenantPrestationDao;
    }

    public OperationPrestationDao getOperationPrestationDao() {
        return operationPrestationDao;
    }

    public LogPrestationDao getLogPrestationDao() {
        return logPrestationDao;
    }

    public ParkingDao getParkingDao() {
        return parkingDao;
    }

    public InfoSuppDao getInfoSuppDao() {
        return infoSuppDao;
    }

    public DocChantierDao getDocChantierDao() {
        return docChantierDao;
    }

    public PosteEquipeMouvDao getPosteEquipeMouvDao() {
        return posteEquipeMouvDao;
    }

    public ConsommationCarburantDao getConsommationCarburantDao() {
        return consommationCarburantDao;
    }

    public TypeHorodatageDao getTypeHorodatageDao() {
        return typeHorodatageDao;
    }

    public ContenantDao getContenantDao() {
        return contenantDao;
    }

    public PeseeTourneeDao getPeseeTourneeDao() {
        return peseeTourneeDao;
    }

    public ArticleContenantDao getArticleContenantDao() {
        return articleContenantDao;
    }

    /**
     * Example under IdentityScopeType.Session: getCamionDao().load(k) returns object A, and a
     * second load(k) returns A again. After clear(), load(k) builds a new object B from the
     * database row, while A keeps whatever values it had.
     */
    public CamionDao getCamionDao() {
        return camionDao;
    }

    public CamionMouvEnCourDao getCamionMouvEnCourDao() {
        return camionMouvEnCourDao;
    }

    public CollecteTourneeDao getCollecteTourneeDao() {
        return collecteTourneeDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public DateMessageDao getDateMessageDao() {
        return dateMessageDao;
    }

    public TourneePrestationDao getTourneePrestationDao() {
        return tourneePrestationDao;
    }

    public EtatTrackDechetDao getEtatTrackDechetDao() {
        return etatTrackDechetDao;
    }

    public ChampsTourVehiculeDao getChampsTourVehiculeDao() {
        return champsTourVehiculeDao;
    }

    public TourVehiculeDao getTourVehiculeDao() {
        return tourVehiculeDao;
    }

    /**
     * Last of the 51 getters, one per DAO field. Adding an entity to this session takes, in the
     * same pattern, a config field, its clone-and-scope block, a DAO construction, a registerDao
     * call, a clear() line and a getter.
     */
    public QuestionTourVehiculeDao getQuestionTourVehiculeDao() {
        return questionTourVehiculeDao;
    }

}
