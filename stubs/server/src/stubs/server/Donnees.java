/*
 * Stand-in (stubs/) for the company's EcoMobile server: the state it keeps in memory.
 *
 * Loaded at start from a plain JSON file (stubs/server/data.json): drivers with login, password,
 * id and token, trucks, clients, sites (chantiers), outlets (exutoires), articles, container
 * types, operations, containers on site (bennesChantiers), numbered skips (bennes), movements
 * with their details, parameters, reference lists, weighbridges and messages. The downloads are
 * built from this state for the asking driver, and every upload is stored (getRecus) and changes
 * the state it stands for. Written from the app's own calls (LoadingTask, Utils, UploadUtil,
 * SplashActivity, MessageLoadingTask, VerifCodeBenneTask, VerifStatusTDTask); not the vendor's.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Donnees {

    private static final DateTimeFormatter JOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter JOUR_FR = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter JOUR_MESSAGE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Jeton de session d'un chauffeur et sa date de fin de validité. */
    private static final class Jeton {
        final int clefChauffeur;
        long finValidite;
        Jeton(int clefChauffeur, long finValidite) {
            this.clefChauffeur = clefChauffeur;
            this.finValidite = finValidite;
        }
    }

    private final JsonObject racine;
    private final Map<String, Jeton> jetons = new HashMap<>();
    private final Map<String, List<JsonObject>> recus = new LinkedHashMap<>();
    private final SecureRandom aleatoire = new SecureRandom();
    private Duration dureeJeton = Duration.ofHours(8);
    private long prochaineClef = 10000;

    public Donnees(Path fichier) throws IOException {
        racine = JsonParser.parseString(Files.readString(fichier, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : tab("chauffeurs")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "token").isEmpty())
                jetons.put(s(c, "token"), new Jeton(i(c, "id"), System.currentTimeMillis() + dureeJeton.toMillis()));
            if (b(c, "tourVehiculeFaitAujourdhui"))
                c.addProperty("dateTourVehicule", LocalDate.now().format(JOUR_FR));
        }
        for (JsonElement e : tab("mouvements")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("jour"))
                m.addProperty("jour", LocalDate.now().format(JOUR));
        }
        for (JsonElement e : tab("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("date"))
                m.addProperty("date", LocalDate.now().format(JOUR_MESSAGE));
        }
    }

    /** L'état entier, tel qu'il vit en mémoire (lecture et réglages des tests, sous synchronized sur ces Donnees). */
    public JsonObject getRacine() {
        return racine;
    }

    /** Ce que chaque envoi a déposé, par type ("mouvementsTermines", "logs", "photos"...). */
    public synchronized List<JsonObject> getRecus(String type) {
        return new ArrayList<>(recus.getOrDefault(type, Collections.emptyList()));
    }

    public synchronized JsonObject getMouvement(long clefMouvCourant) {
        return trouver("mouvements", "clefMouvCourant", clefMouvCourant);
    }

    public synchronized JsonObject getChauffeur(int id) {
        return trouver("chauffeurs", "id", id);
    }

    /** Active ou coupe un paramètre d'affichage (nom comme dans listParamAffichage). */
    public synchronized void setParametre(String param, boolean actif) {
        for (JsonElement e : tab("parametres"))
            if (s(e.getAsJsonObject(), "param").equalsIgnoreCase(param))
                e.getAsJsonObject().addProperty("actif", actif);
    }

    /** Adresse TCP des ponts bascule envoyés dans listPontBascule (le terminal de pesée d'un test). */
    public synchronized void setAdressePontBascule(String ip, int port) {
        for (JsonElement e : tab("pontsBascule")) {
            e.getAsJsonObject().addProperty("ip", ip);
            e.getAsJsonObject().addProperty("portIp", port);
        }
    }

    public synchronized void setDureeJeton(Duration duree) {
        dureeJeton = duree;
    }

    // ---------------------------------------------------------------- session

    /** Corps de la réponse de connexion, ou null si le login ou le mot de passe est refusé. */
    public synchronized JsonObject connecter(String login, String password) {
        for (JsonElement e : tab("chauffeurs")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "login").equals(login) && s(c, "password").equals(password)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", i(c, "id"));
                r.addProperty("token", nouveauJeton(c));
                return r;
            }
        }
        return null;
    }

    /** Clef du chauffeur d'un jeton valide et non expiré, sinon null. */
    public synchronized Integer chauffeurDuJeton(String jeton) {
        Jeton j = jeton == null ? null : jetons.get(jeton);
        return j != null && j.finValidite > System.currentTimeMillis() ? j.clefChauffeur : null;
    }

    /** Nouveau jeton contre un jeton connu, même expiré (l'ancien cesse de valoir), sinon null. */
    public synchronized String rafraichirJeton(String ancien) {
        Jeton j = ancien == null ? null : jetons.remove(ancien);
        if (j == null)
            return null;
        JsonObject c = trouver("chauffeurs", "id", j.clefChauffeur);
        return nouveauJeton(c);
    }

    private String nouveauJeton(JsonObject chauffeur) {
        String jeton = s(chauffeur, "login") + "-" + Long.toHexString(aleatoire.nextLong());
        jetons.put(jeton, new Jeton(i(chauffeur, "id"), System.currentTimeMillis() + dureeJeton.toMillis()));
        chauffeur.addProperty("token", jeton);
        return jeton;
    }

    // ---------------------------------------------------------------- téléchargement (get/list/chauffeur)

    /** {"chauffeurs":[...]} du chauffeur demandé : lui, ses listes de référence et ses mouvements. */
    public synchronized JsonObject listeChauffeur(int id) {
        JsonObject reponse = new JsonObject();
        JsonArray chauffeurs = new JsonArray();
        JsonObject c = trouver("chauffeurs", "id", id);
        if (c != null)
            chauffeurs.add(chauffeurJson(c));
        reponse.add("chauffeurs", chauffeurs);
        return reponse;
    }

    private JsonObject chauffeurJson(JsonObject c) {
        JsonObject camion = trouver("camions", "clef", i(c, "clefCamion"));
        JsonObject societe = racine.getAsJsonObject("societe");
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(i(c, "id")));
        j.addProperty("nom", s(c, "nom"));
        j.addProperty("prenom", s(c, "prenom"));
        j.addProperty("matricule", s(c, "matricule"));
        j.addProperty("loginEDC2", "");
        j.addProperty("passwordEDC2", "");
        j.addProperty("distanceGeoloc", String.valueOf(i(c, "distanceGeoloc")));
        j.addProperty("nomSociete", s(societe, "nom"));
        j.addProperty("urlSuiviGoogleSociete", s(societe, "urlSuiviGoogle"));
        j.addProperty("codePays", s(societe, "codePays"));
        j.addProperty("clefCamion", String.valueOf(i(c, "clefCamion")));
        j.addProperty("codeEDC2", s(c, "codeEDC2"));
        j.addProperty("nbrBonEcoBM", i(c, "nbrBonEcoBM"));
        j.addProperty("isDebutNumerotation", false);
        j.addProperty("clefZone", i(c, "clefZone"));
        j.addProperty("seuilCompactageCreationMouv", 0);
        j.addProperty("isCollecteSelective", camion != null && b(camion, "collecteSelective"));
        j.addProperty("immatriculation", camion == null ? "" : s(camion, "immatriculation"));
        String dateTour = s(c, "dateTourVehicule");
        j.addProperty("isTourVehiculeSaisie", dateTour.equals(LocalDate.now().format(JOUR_FR)));
        j.addProperty("dateTourVehiculeSaisie", dateTour);

        boolean afficherRealise = false;
        JsonArray params = new JsonArray();
        for (JsonElement e : tab("parametres")) {
            JsonObject p = e.getAsJsonObject();
            params.add(objet("param", s(p, "param"), "clefParamEcobm", l(p, "clef"), "actif", b(p, "actif")));
            if (s(p, "param").equalsIgnoreCase("AFFICHERMOUVREALISE") && b(p, "actif"))
                afficherRealise = true;
        }
        j.add("listParamAffichage", params);
        j.add("listPontBascule", tab("pontsBascule").deepCopy());
        j.add("listMotifPause", liste("motifsPause", p -> objet("libelleMotifPause", s(p, "libelle"), "clefMotifPause", l(p, "clef"))));
        j.add("listNCEcomobile", liste("nonConformites", p -> objet("libelleNCEcomobile", s(p, "libelle"), "clefNCEcomobile", l(p, "clef"))));
        j.add("listExutoire", liste("exutoires", this::exutoireJson));
        j.add("listParking", liste("parkings", p -> objet("clefParkingMobile", l(p, "clef"), "nomParkingMobile", s(p, "nom"))));
        j.add("listTypeHorodatage", liste("typesHorodatage", p -> objet("clefTypeHorodatage", l(p, "clef"), "libelle", s(p, "libelle"), "isMAJNumBenne", b(p, "majNumBenne"))));
        j.add("listCamionMobile", liste("camions", p -> objet("clefCamion", i(p, "clef"), "numParc", s(p, "numParc"), "immatriculation", s(p, "immatriculation"), "isCollecteSelective", b(p, "collecteSelective"))));
        j.add("listClientPrestationMobile", liste("clients", p -> objet("clefClient", i(p, "clef"), "nomClient", s(p, "nom"), "codeClient", s(p, "code"), "isTrackDechet", b(p, "trackDechet"))));
        j.add("listChantierPrestationMobile", liste("chantiers", p -> objet("clefChantier", i(p, "clef"), "numChantier", s(p, "num"), "villeChantier", s(p, "ville"), "clefClient", i(p, "clefClient"), "x", d(p, "x"), "y", d(p, "y"))));
        ajouterCataloguePrestation(j);
        j.add("listOperationPrestationMobile", liste("operations", p -> objet("clefOperation", i(p, "clef"), "libelleOperation", s(p, "libelle"), "isCompactage", b(p, "compactage"), "isOperationSurBenneEnPlace", b(p, "surBenneEnPlace"))));
        j.add("listTourneePrestationMobile", liste("tournees", p -> objet("clefTournee", i(p, "clef"), "description", s(p, "description"), "clefMouvCourant", i(p, "clefMouvCourant"))));
        j.add("listChampsTourVehicule", liste("champsTourVehicule", p -> objet("clef", i(p, "clef"), "libelle", s(p, "libelle"))));
        j.add("heures", heuresJson(c));

        // Ses mouvements (les réalisés seulement avec AFFICHERMOUVREALISE), puis ceux que personne
        // n'a encore pris, de toutes les zones (écrans Zone et Autre).
        List<JsonObject> mouvements = new ArrayList<>();
        for (JsonElement e : tab("mouvements")) {
            JsonObject m = e.getAsJsonObject();
            long chauffeur = l(m, "clefChauffeur");
            if ((chauffeur == i(c, "id") && (!b(m, "realise") || afficherRealise)) || (chauffeur == 0 && !b(m, "realise")))
                mouvements.add(m);
        }
        mouvements.sort((a, b) -> Long.compare(dateMouv(a), dateMouv(b)) != 0 ? Long.compare(dateMouv(a), dateMouv(b))
                : Integer.compare(i(a, "positionPlanning"), i(b, "positionPlanning")));
        JsonArray dateMouv = new JsonArray();
        for (JsonObject m : mouvements)
            dateMouv.add(mouvementJson(m));
        j.add("dateMouv", dateMouv);
        return j;
    }

    /**
     * Catalogue de la création de prestation : les contenants en place (avec leur article, par
     * chantier) pour les opérations de collecte, et pour les autres opérations (chantier vers
     * exutoire) les types de contenant et les articles de l'opération, sans chantier.
     */
    private void ajouterCataloguePrestation(JsonObject j) {
        JsonArray tcEnPlace = new JsonArray();
        JsonArray articlesEnPlace = new JsonArray();
        for (JsonElement e : tab("bennesChantiers")) {
            JsonObject bc = e.getAsJsonObject();
            JsonObject benne = benneSur(l(bc, "clef"));
            if (benne == null)
                continue;
            JsonObject tc = trouver("typesContenant", "clef", l(bc, "clefTypeContenant"));
            JsonObject t = typeContenantJson(tc, 0);
            t.addProperty("clefChantier", i(bc, "clefChantier"));
            t.addProperty("clefArticle", i(bc, "clefArticle"));
            t.addProperty("clefBenneChantiers", i(bc, "clef"));
            t.addProperty("clefExutoire", i(bc, "clefExutoire"));
            t.addProperty("clefBenne", i(benne, "clef"));
            tcEnPlace.add(t);
            JsonObject a = trouver("articles", "clef", l(bc, "clefArticle"));
            articlesEnPlace.add(articlePrestationJson(a, i(bc, "clefChantier"), 0));
        }
        JsonArray tcOperation = new JsonArray();
        JsonArray articlesOperation = new JsonArray();
        for (JsonElement o : tab("operations")) {
            JsonObject op = o.getAsJsonObject();
            if (b(op, "surBenneEnPlace") || i(op, "clef") == 2)
                continue;
            for (JsonElement t : tab("typesContenant"))
                tcOperation.add(typeContenantJson(t.getAsJsonObject(), i(op, "clef")));
            for (JsonElement a : tab("articles"))
                articlesOperation.add(articlePrestationJson(a.getAsJsonObject(), 0, i(op, "clef")));
        }
        j.add("listArticlePrestationMobile", articlesEnPlace);
        j.add("listArticlePrestationBenneSurPlaceMobile", articlesOperation);
        j.add("listTypeContenantPrestationMobile", tcEnPlace);
        j.add("listTypeContenantPrestationBenneSurPlaceMobile", tcOperation);
    }

    private JsonObject typeContenantJson(JsonObject tc, int clefOperation) {
        return objet("clefTypeContenant", i(tc, "clef"), "clefTypeBenne", i(tc, "clefTypeBenne"), "typeBenne", s(tc, "typeBenne"),
                "clefCubageBenne", i(tc, "clefCubage"), "cubage", s(tc, "cubage"), "clefChantier", 0, "clefArticle", 0,
                "clefBenneChantiers", 0, "clefExutoire", 0, "unite", s(tc, "unite"), "code", s(tc, "code"),
                "isUnitaire", b(tc, "unitaire"), "clefOperationBenne", clefOperation, "clefBenne", 0);
    }

    private JsonObject articlePrestationJson(JsonObject a, int clefChantier, int clefOperation) {
        return objet("clefArticle", i(a, "clef"), "libelleArticle", s(a, "libelle"), "clefIconDecheterie", 0,
                "libelleIconDecheterie", "", "clefChantier", clefChantier, "isCompactable", b(a, "compactable"),
                "clefOperationBenne", clefOperation);
    }

    private JsonObject exutoireJson(JsonObject x) {
        return objet("clefExutoireMobile", l(x, "clef"), "nomExutoireMobile", s(x, "nom"), "adresse1ExutoireMobile", s(x, "adresse1"),
                "adresse2ExutoireMobile", s(x, "adresse2"), "adresse3ExutoireMobile", s(x, "adresse3"), "telExutoireMobile", s(x, "tel"),
                "cpExutoireMobile", s(x, "cp"), "villeExutoireMobile", s(x, "ville"), "mailExutoireMobile", s(x, "mail"),
                "clefOperationBenne", 0);
    }

    /** Heures du jour du chauffeur ; celles d'un autre jour ne comptent plus (clefHeure 0). */
    private JsonObject heuresJson(JsonObject c) {
        JsonObject h = c.has("heures") ? c.getAsJsonObject("heures") : new JsonObject();
        String aujourdhui = LocalDate.now().format(JOUR);
        boolean duJour = s(h, "dateCourant").equals(aujourdhui);
        JsonObject j = new JsonObject();
        j.addProperty("pause", duJour && b(h, "pause"));
        j.addProperty("clefChauffeur", l(c, "id"));
        for (String k : new String[]{"heureDebut", "heureFin", "heureDebutPause", "heureFinPause"})
            j.addProperty(k, duJour ? s(h, k) : "");
        j.addProperty("clefHeure", duJour ? l(h, "clefHeure") : 0);
        j.addProperty("clefCamion", duJour && h.has("clefCamion") ? l(h, "clefCamion") : l(c, "clefCamion"));
        j.addProperty("dateCourant", aujourdhui);
        j.addProperty("heureDebutPause2", duJour ? s(h, "heureDebutPause2") : "");
        j.addProperty("heureFinPause2", duJour ? s(h, "heureFinPause2") : "");
        j.addProperty("isPause2", duJour && b(h, "pause2"));
        return j;
    }

    private JsonObject mouvementJson(JsonObject m) {
        JsonObject ch = trouver("chantiers", "clef", l(m, "clefChantier"));
        JsonObject cl = trouver("clients", "clef", l(ch, "clefClient"));
        JsonObject ex = trouver("exutoires", "clef", l(m, "clefExutoire"));
        JsonObject si = trouver("sites", "clef", l(m, "clefSite"));
        JsonObject camion = trouver("camions", "clef", l(m, "clefCamion"));
        JsonObject dernier = trouver("chauffeurs", "id", l(ch, "clefDernierChauffeur"));
        JsonObject parking = trouver("parkings", "clef", l(m, "clefParking"));
        JsonArray details = m.has("details") ? m.getAsJsonArray("details") : new JsonArray();
        JsonObject j = new JsonObject();
        j.addProperty("date", dateMouv(m));
        j.addProperty("clefBon", String.valueOf(l(m, "clefBon")));
        j.addProperty("clefCamion", l(m, "clefCamion") == 0 ? "" : String.valueOf(l(m, "clefCamion")));
        j.addProperty("numBon", s(m, "numBon"));
        j.addProperty("clefTypeOperation", String.valueOf(i(m, "clefTypeOperation")));
        j.addProperty("nomClient", s(cl, "nom"));
        j.addProperty("isClientTrackDechet", b(cl, "trackDechet"));
        j.addProperty("heure", s(m, "heure"));
        j.addProperty("clefClient", i(cl, "clef"));
        j.addProperty("clefCamionRemorque", "");
        j.addProperty("isRealise", b(m, "realise"));
        j.addProperty("isMouvementParkingRealise", b(m, "realise"));
        j.addProperty("clefMouvCourant", i(m, "clefMouvCourant"));
        j.addProperty("heureMouvCourant", s(m, "heureMouvCourant"));
        j.addProperty("enCours", b(m, "enCours"));
        j.addProperty("positionPlanning", i(m, "positionPlanning") == 0 ? "" : String.valueOf(i(m, "positionPlanning")));
        j.addProperty("adresse1Exutoire", s(ex, "adresse1"));
        j.addProperty("adresse2Exutoire", s(ex, "adresse2"));
        j.addProperty("adresse3Exutoire", s(ex, "adresse3"));
        j.addProperty("clefExutoire", l(ex, "clef"));
        j.addProperty("collecteSelective", camion != null && b(camion, "collecteSelective"));
        j.addProperty("isGroupeBenne", false);
        j.addProperty("cpExutoire", s(ex, "cp"));
        j.addProperty("nomExutoire", s(ex, "nom"));
        j.addProperty("villeExutoire", s(ex, "ville"));
        j.addProperty("positionRemorque", 0);
        j.addProperty("clefBonRemorque", 0);
        j.addProperty("bordureBottomDisable", false);
        j.addProperty("infoMouvCourant", s(m, "info"));
        j.addProperty("infoSuppCourant", s(m, "infoSupp"));
        j.addProperty("infoFactCourant", s(m, "infoFact"));
        j.addProperty("infoChantiers", s(ch, "info"));
        j.addProperty("numChantier", s(ch, "num"));
        j.addProperty("numChantier2", s(ch, "num2"));
        j.addProperty("chantiersAdresse1", s(ch, "adresse1"));
        j.addProperty("chantiersAdresse2", s(ch, "adresse2"));
        j.addProperty("chantiersAdresse3", s(ch, "adresse3"));
        j.addProperty("chantiersCP", s(ch, "cp"));
        j.addProperty("chantiersVille", s(ch, "ville"));
        j.addProperty("chantiersTel", s(ch, "tel"));
        j.addProperty("responsableChantier", s(ch, "responsable"));
        j.addProperty("numTournee", s(m, "numTournee"));
        JsonArray bsdd = m.has("bsdd") ? m.getAsJsonArray("bsdd") : new JsonArray();
        j.addProperty("isBsddExist", bsdd.size() > 0);
        j.addProperty("clefBenneChantiers", details.size() > 0 ? l(details.get(0).getAsJsonObject(), "clefBenneChantiers") : 0);
        j.addProperty("mailBSDDClient", s(cl, "mailBSDD"));
        j.addProperty("mailBSDDChantier", s(ch, "mailBSDD"));
        j.addProperty("adresse1Site", s(si, "adresse1"));
        j.addProperty("adresse2Site", s(si, "adresse2"));
        j.addProperty("adresse3Site", s(si, "adresse3"));
        j.addProperty("clefSite", l(si, "clef"));
        j.addProperty("cpSite", s(si, "cp"));
        j.addProperty("nomSite", s(si, "nom"));
        j.addProperty("villeSite", s(si, "ville"));
        j.addProperty("paysSite", s(si, "pays"));
        j.addProperty("dateDebut", l(m, "dateDebut"));
        j.addProperty("clefParking", i(parking, "clef"));
        j.addProperty("numParking", s(parking, "nom"));
        j.addProperty("clefDernierChauffeur", i(dernier, "id"));
        j.addProperty("matriculeNomPrenomDernierChauffeur", dernier == null ? "" : s(dernier, "matricule") + " " + s(dernier, "nom") + " " + s(dernier, "prenom"));
        j.addProperty("telDernierChauffeur", s(dernier, "telephone"));
        j.addProperty("coordonneX", d(ch, "x"));
        j.addProperty("coordonneY", d(ch, "y"));
        j.addProperty("isImportant", b(m, "important"));
        j.addProperty("numParcCamion", s(camion, "numParc"));
        j.addProperty("immatriculationCamion", s(camion, "immatriculation"));
        j.addProperty("clefPeriode", 0);
        j.addProperty("chantiersComplementAdresse1", s(ch, "complement1"));
        j.addProperty("chantiersComplementAdresse2", s(ch, "complement2"));
        JsonArray docs = new JsonArray();
        if (ch != null && ch.has("documents"))
            for (JsonElement e : ch.getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                docs.add(objet("clefDocChantier", i(doc, "clef"), "descriptionDocChantier", s(doc, "description"), "nomFichierDocChantier", s(doc, "fichier")));
            }
        j.add("listDocChantier", docs);
        j.addProperty("clefChauffeur", l(m, "clefChauffeur"));
        j.addProperty("clefChantier", i(ch, "clef"));
        j.addProperty("clefZoneChantier", i(ch, "clefZone"));
        j.addProperty("clefTournee", i(m, "clefTournee"));
        j.addProperty("clefTourneeParent", i(m, "clefTourneeParent"));
        j.addProperty("positionTournee", i(m, "positionTournee"));
        j.addProperty("montantFact", d(m, "montantFact"));
        j.addProperty("isNumBenneEditionBloqueMobile", b(m, "numBenneEditionBloque"));
        j.addProperty("numBenneDepMouv", s(m, "numBenneDepMouv"));
        j.addProperty("numBenneRetMouv", s(m, "numBenneRetMouv"));
        j.addProperty("clefNumBenneDepMouv", i(m, "clefNumBenneDepMouv"));
        j.addProperty("clefNumBenneRetMouv", i(m, "clefNumBenneRetMouv"));
        j.add("listBSDD", bsdd.deepCopy());

        JsonArray contenants = new JsonArray();
        JsonArray ficheArticles = new JsonArray();
        JsonArray fichePrestations = new JsonArray();
        JsonArray detailsMouv = new JsonArray();
        for (JsonElement e : details) {
            JsonObject det = e.getAsJsonObject();
            JsonObject bc = trouver("bennesChantiers", "clef", l(det, "clefBenneChantiers"));
            JsonObject tc = trouver("typesContenant", "clef", l(bc, "clefTypeContenant"));
            JsonObject op = trouver("operations", "clef", l(det, "operation"));
            JsonObject benne = benneSur(l(det, "clefBenneChantiers"));
            JsonObject articleBc = trouver("articles", "clef", l(bc, "clefArticle"));
            if (benne != null)
                contenants.add(objet("clefBenneChantier", i(bc, "clef"), "clefBenne", i(benne, "clef"), "clefTypeBenne", i(tc, "clefTypeBenne"),
                        "typeBenne", s(tc, "typeBenne"), "clefCubageBenne", i(tc, "clefCubage"), "cubageBenne", (int) Double.parseDouble(s(tc, "cubage").isEmpty() ? "0" : s(tc, "cubage")),
                        "unite", s(tc, "unite"), "isGroupeBenne", false, "libelleArticle", s(articleBc, "libelle"), "numBenne", s(benne, "num"),
                        "clefTypeReleve", i(bc, "typeReleve"), "clefArticleOrigine", i(articleBc, "clef"), "isGroupeArticle", false));
            JsonArray articles = new JsonArray();
            if (det.has("articles"))
                for (JsonElement ea : det.getAsJsonArray("articles")) {
                    JsonObject da = ea.getAsJsonObject();
                    JsonObject a = trouver("articles", "clef", l(da, "clefArticle"));
                    JsonObject exA = da.has("clefExutoire") ? trouver("exutoires", "clef", l(da, "clefExutoire")) : ex;
                    articles.add(objet("qtePrevisionnelle", s(da, "qtePrevisionnelle"), "clefArticle", l(a, "clef"), "tarifArticle", d(a, "tarif"),
                            "codeArticle", s(a, "code"), "libelleArticle", s(a, "libelle"), "libelleUnite", s(a, "unite"),
                            "nomExutoire", s(exA, "nom"), "clefExutoire", l(exA, "clef"), "adresse1Exutoire", s(exA, "adresse1"),
                            "adresse2Exutoire", s(exA, "adresse2"), "adresse3Exutoire", s(exA, "adresse3"), "cpExutoire", s(exA, "cp"),
                            "villeExutoire", s(exA, "ville"), "isDIS", b(a, "dis"), "isFicheArticleParPage", b(da, "ficheArticleParPage"),
                            "numBSDDTrackDechets", s(da, "numBSDDTrackDechets")));
                    JsonObject fiche = trouver("fichesArticle", "clefArticle", l(a, "clef"));
                    if (fiche != null)
                        ficheArticles.add(ficheArticleJson(fiche, a));
                }
            JsonObject fichePrestation = trouver("fichesPrestation", "clefTypeContenant", l(tc, "clef"));
            if (fichePrestation != null) {
                JsonObject f = objet("libelleContenant", s(tc, "typeBenne") + " " + s(tc, "cubage") + " " + s(tc, "unite"), "clefTypeContenant", i(tc, "clef"));
                f.add("listDetailFichePrestation", champsFiche(fichePrestation, "Prestation"));
                fichePrestations.add(f);
            }
            JsonObject dj = objet("qteContenant", i(det, "qteContenant"), "unitaire", b(tc, "unitaire"), "isGroupeArticle", false,
                    "cubage", s(tc, "cubage"), "clefBenneChantiers", l(bc, "clef"), "clefTypeContenant", l(tc, "clef"),
                    "nomTypeContenant", s(tc, "typeBenne") + " " + s(tc, "cubage") + " " + s(tc, "unite"),
                    "codeBennes", s(benne, "num"), "typeBenne", s(tc, "typeBenne"),
                    "clefBenne", String.valueOf(l(benne, "clef")), "clefBenneAPoser", String.valueOf(l(det, "clefBenneAPoser")),
                    "infoBenneChantiers", s(det, "info"), "operation", i(op, "clef"), "libelleOperation", s(op, "libelle"),
                    "unite", s(tc, "unite"), "clefTypeBenne", i(tc, "clefTypeBenne"), "clefCubage", i(tc, "clefCubage"),
                    "isCompactage", b(op, "compactage"), "isFichePrestationParPage", b(det, "fichePrestationParPage"),
                    "isOperationSurBenneEnPlace", b(op, "surBenneEnPlace"), "isOperationSupp", false);
            dj.add("listArticleMobile", articles);
            detailsMouv.add(dj);
        }
        j.add("listContenant", contenants);
        JsonArray postes = new JsonArray();
        if (m.has("equipe"))
            for (JsonElement e : m.getAsJsonArray("equipe")) {
                JsonObject p = e.getAsJsonObject();
                postes.add(objet("clefChauffeur", i(p, "clefChauffeur"), "nom", s(p, "nom"), "poste", s(p, "poste")));
            }
        j.add("listPoste", postes);
        j.add("ficheArticles", ficheArticles);
        j.add("fichePrestations", fichePrestations);
        j.add("detailsMouv", detailsMouv);
        return j;
    }

    private JsonObject ficheArticleJson(JsonObject fiche, JsonObject article) {
        JsonObject f = objet("libelleArticle", s(article, "libelle"), "clefArticle", i(article, "clef"));
        f.add("listDetailFicheArticle", champsFiche(fiche, "Article"));
        return f;
    }

    /** Champs d'une fiche ("Article" ou "Prestation") : clefFiche<nom>, listFiche<nom> de clefListeFiche<nom>, libelleListFiche<nom>. */
    private JsonArray champsFiche(JsonObject fiche, String nom) {
        JsonArray champs = new JsonArray();
        for (JsonElement e : fiche.getAsJsonArray("champs")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray choix = new JsonArray();
            for (JsonElement x : ch.getAsJsonArray("liste"))
                choix.add(objet("clefListeFiche" + nom, i(x.getAsJsonObject(), "clef"), "libelleListFiche" + nom, s(x.getAsJsonObject(), "libelle")));
            JsonObject cj = objet("position", i(ch, "position"), "lectureCB", b(ch, "lectureCB"), "libelle", s(ch, "libelle"),
                    "clefFiche" + nom, i(ch, "clefFiche" + nom), "clefTypeChamp", i(ch, "clefTypeChamp"));
            cj.add("listFiche" + nom, choix);
            champs.add(cj);
        }
        return champs;
    }

    private long dateMouv(JsonObject m) {
        LocalTime heure = s(m, "heure").isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(s(m, "heure"));
        return LocalDateTime.of(LocalDate.parse(s(m, "jour"), JOUR), heure).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- envois de l'application

    /** Garde une trace de ce qui a été reçu et rend sa nouvelle clef (> 0). */
    public synchronized long recevoir(String type, JsonObject recu) {
        long clef = prochaineClef++;
        recu.addProperty("clefServeur", clef);
        recus.computeIfAbsent(type, k -> new ArrayList<>()).add(recu);
        return clef;
    }

    /** Décode un fichier en Base64 reçu dans un formulaire et rend sa taille en octets. */
    public static int tailleFichier(String base64) {
        return Base64.getMimeDecoder().decode(base64 == null ? "" : base64).length;
    }

    /** finish/mouvement : chaque mouvement reçu est réalisé et ne sera plus listé. */
    public synchronized int terminerMouvements(JsonArray liste) {
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recevoir("mouvementsTermines", recu);
            JsonObject m = mouvementRecu(recu);
            if (m == null)
                continue;
            m.addProperty("realise", true);
            m.addProperty("enCours", false);
            m.addProperty("clefTypeOperation", 4);
            m.addProperty("dateFin", l(recu, "dateFinTmsp"));
            m.addProperty("signePar", s(recu, "signePar"));
            if (!s(recu, "libelleNC").isEmpty())
                m.addProperty("libelleNC", s(recu, "libelleNC"));
            JsonObject ch = trouver("chantiers", "clef", l(m, "clefChantier"));
            if (ch != null && l(m, "clefChauffeur") > 0)
                ch.addProperty("clefDernierChauffeur", l(m, "clefChauffeur"));
        }
        return liste.size();
    }

    /** save/encours : l'état de chaque mouvement tel que l'appareil le voit. */
    public synchronized int majEnCours(JsonArray liste) {
        int n = 0;
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recevoir("encours", recu);
            JsonObject m = mouvementRecu(recu);
            if (m == null || b(m, "realise"))
                continue;
            m.addProperty("enCours", b(recu, "isEnCours"));
            m.addProperty("clefTypeOperation", i(recu, "clefTypeOperation"));
            m.addProperty("dateDebut", l(recu, "dateDebutTmsp"));
            m.addProperty("heureMouvCourant", s(recu, "heureMouvCourant"));
            m.addProperty("clefMotifPause", l(recu, "clefMotifPause"));
            n++;
        }
        return n;
    }

    private JsonObject mouvementRecu(JsonObject recu) {
        // les bons d'une tournée partagent son clefMouvCourant : le bon d'abord
        for (JsonElement e : tab("mouvements"))
            if (l(e.getAsJsonObject(), "clefMouvCourant") == l(recu, "clefMouvCourant") && l(e.getAsJsonObject(), "clefBon") == l(recu, "clefBon"))
                return e.getAsJsonObject();
        JsonObject m = trouver("mouvements", "clefMouvCourant", l(recu, "clefMouvCourant"));
        return m != null ? m : trouver("mouvements", "clefBon", l(recu, "clefBon"));
    }

    /** verif/affectation : "0" si le mouvement est libre, sinon la clef de son chauffeur. */
    public synchronized String verifAffectation(long clefMouvCourant) {
        JsonObject m = trouver("mouvements", "clefMouvCourant", clefMouvCourant);
        if (m == null)
            return "-1";
        return String.valueOf(l(m, "clefChauffeur"));
    }

    /** affectation/mouv : le mouvement libre (ou déjà à lui) prend le chauffeur et son camion ; "0" sinon. */
    public synchronized String affecter(long clefMouvCourant, long clefBon, long clefChauffeur, long clefCamion) {
        JsonObject m = trouver("mouvements", "clefMouvCourant", clefMouvCourant);
        if (m == null || l(m, "clefBon") != clefBon || b(m, "realise") || trouver("chauffeurs", "id", clefChauffeur) == null
                || (l(m, "clefChauffeur") != 0 && l(m, "clefChauffeur") != clefChauffeur))
            return "0";
        m.addProperty("clefChauffeur", clefChauffeur);
        m.addProperty("clefCamion", clefCamion);
        m.addProperty("enCours", true);
        m.addProperty("clefTypeOperation", 3);
        m.addProperty("dateDebut", System.currentTimeMillis());
        recevoir("affectations", objet("clefMouvCourant", clefMouvCourant, "clefBon", clefBon, "clefChauffeur", clefChauffeur, "clefCamion", clefCamion));
        return String.valueOf(clefMouvCourant);
    }

    /**
     * verif/code/benne : pour chaque "numéro_clefBenneChantiers", le numéro est en service s'il
     * désigne une benne posée sur un autre emplacement. Liste vide = aucun numéro en service.
     */
    public synchronized JsonArray verifCodesBenne(String parametre) {
        JsonArray enService = new JsonArray();
        for (String paire : parametre.split("\\|")) {
            int sep = paire.lastIndexOf('_');
            if (sep <= 0)
                continue;
            String num = paire.substring(0, sep);
            long clefBc;
            try {
                clefBc = Long.parseLong(paire.substring(sep + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject benne = trouver("bennes", "num", num);
            if (benne != null && l(benne, "clefBenneChantiers") != 0 && l(benne, "clefBenneChantiers") != clefBc)
                enService.add(objet("numBenneDeposeeMobile", num, "numBenneRetireeMobile", "", "isCodeExist", true));
        }
        return enService;
    }

    /** save/benne_chantiers : numéros saisis ; la benne retirée revient au dépôt, la déposée est sur l'emplacement. */
    public synchronized void majBennesChantiers(JsonArray liste, boolean surHorodatage) {
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recu.addProperty("isSendOnHorodatage", surHorodatage);
            recevoir("bennesChantiers", recu);
            long clefBc = l(recu, "clefBenneChantiers");
            JsonObject m = mouvementRecu(recu);
            JsonObject retiree = trouver("bennes", "num", s(recu, "numBenneRetireeMobile"));
            if (retiree != null && !s(recu, "numBenneRetireeMobile").isEmpty()) {
                retiree.addProperty("clefBenneChantiers", 0);
                if (m != null) {
                    m.addProperty("numBenneRetMouv", s(retiree, "num"));
                    m.addProperty("clefNumBenneRetMouv", l(retiree, "clef"));
                }
            }
            String numDeposee = s(recu, "numBenneDeposeeMobile");
            if (!numDeposee.isEmpty()) {
                JsonObject deposee = trouver("bennes", "num", numDeposee);
                if (deposee == null) {
                    deposee = objet("clef", prochaineClef++, "num", numDeposee, "clefTypeContenant", l(trouver("bennesChantiers", "clef", clefBc), "clefTypeContenant"));
                    tab("bennes").add(deposee);
                }
                deposee.addProperty("clefBenneChantiers", clefBc);
                if (m != null) {
                    m.addProperty("numBenneDepMouv", numDeposee);
                    m.addProperty("clefNumBenneDepMouv", l(deposee, "clef"));
                }
            }
            if (m != null) {
                for (JsonElement d : m.getAsJsonArray("details"))
                    if (l(d.getAsJsonObject(), "clefBenneChantiers") == clefBc && recu.has("qteContenantMobile") && d(recu, "qteContenantMobile") > 0)
                        d.getAsJsonObject().addProperty("qteContenant", (int) d(recu, "qteContenantMobile"));
                if (surHorodatage)
                    m.addProperty("numBenneEditionBloque", true);
            }
        }
    }

    /** save/x_qte_article et save/x_exutoire_article : quantités réelles et exutoires des articles. */
    public synchronized void majArticles(JsonArray liste, boolean exutoire) {
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recevoir(exutoire ? "exutoiresArticles" : "quantitesArticles", recu);
            JsonObject m = mouvementRecu(recu);
            if (m == null)
                continue;
            for (JsonElement d : m.getAsJsonArray("details")) {
                if (l(d.getAsJsonObject(), "clefBenneChantiers") != l(recu, "clefBenneChantier"))
                    continue;
                for (JsonElement a : d.getAsJsonObject().getAsJsonArray("articles")) {
                    JsonObject art = a.getAsJsonObject();
                    if (l(art, "clefArticle") != l(recu, "clefArticle"))
                        continue;
                    if (exutoire)
                        art.addProperty("clefExutoire", l(recu, "clefExutoire"));
                    else
                        art.addProperty("qteArticle", d(recu, "qteArticle"));
                }
            }
        }
    }

    /** save/taux/remplissage : taux relevé de chaque contenant en place. */
    public synchronized void majTaux(JsonArray liste, String dateValidation) {
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recu.addProperty("dateValidation", dateValidation);
            recevoir("tauxRemplissage", recu);
            JsonObject bc = trouver("bennesChantiers", "clef", l(recu, "clefBenneChantier"));
            if (bc != null)
                bc.addProperty("tauxRemplissage", d(recu, "tauxRemplissage"));
        }
    }

    /** save/camion/mouv : le camion (et le parking) choisis pour chaque mouvement. */
    public synchronized void majCamionsMouvements(JsonArray liste) {
        for (JsonElement e : liste) {
            JsonObject recu = e.getAsJsonObject();
            recevoir("camionsMouvements", recu);
            JsonObject m = trouver("mouvements", "clefMouvCourant", l(recu, "clefMouv"));
            if (m == null)
                m = trouver("mouvements", "clefBon", l(recu, "clefBon"));
            if (m == null)
                continue;
            if (l(recu, "clefCamion") > 0)
                m.addProperty("clefCamion", l(recu, "clefCamion"));
            if (l(recu, "clefParking") > 0)
                m.addProperty("clefParking", l(recu, "clefParking"));
        }
    }

    /** save/heures : les heures du jour du chauffeur ; rend leur clef. */
    public synchronized long majHeures(long clefChauffeur, long clefCamion, String date, String debut, String debutPause, String finPause,
                                       String fin, boolean pause, long clefHeure, String debutPause2, String finPause2, boolean pause2) {
        JsonObject c = trouver("chauffeurs", "id", clefChauffeur);
        JsonObject h = objet("clefChauffeur", clefChauffeur, "clefCamion", clefCamion, "dateCourant", date, "heureDebut", debut,
                "heureDebutPause", debutPause, "heureFinPause", finPause, "heureFin", fin, "pause", pause,
                "heureDebutPause2", debutPause2, "heureFinPause2", finPause2, "pause2", pause2);
        JsonObject ancien = c != null && c.has("heures") ? c.getAsJsonObject("heures") : null;
        long clef = clefHeure > 0 ? clefHeure : ancien != null && s(ancien, "dateCourant").equals(date) ? l(ancien, "clefHeure") : 0;
        h.addProperty("clefHeure", clef > 0 ? clef : prochaineClef++);
        recevoir("heures", h);
        if (c != null)
            c.add("heures", h);
        return l(h, "clefHeure");
    }

    /** save/tour_vehicule : le dernier champ envoyé marque le tour du jour comme fait. */
    public synchronized long recevoirTourVehicule(JsonObject recu, long clefChauffeur, boolean dernier) {
        long clef = recevoir("toursVehicule", recu);
        JsonObject c = trouver("chauffeurs", "id", clefChauffeur);
        if (dernier && c != null)
            c.addProperty("dateTourVehicule", LocalDate.now().format(JOUR_FR));
        return clef;
    }

    /** send/nonconformite : libellé de non-conformité du bon. */
    public synchronized void majNonConformite(long clefMouvCourant, long clefBon, String libelle) {
        JsonObject m = trouver("mouvements", "clefMouvCourant", clefMouvCourant);
        if (m == null)
            m = trouver("mouvements", "clefBon", clefBon);
        if (m != null)
            m.addProperty("libelleNC", libelle);
    }

    /** send/position/gps : nouvelle position du chantier. */
    public synchronized boolean majPositionChantier(long clefChantier, double x, double y) {
        JsonObject ch = trouver("chantiers", "clef", clefChantier);
        if (ch == null)
            return false;
        ch.addProperty("x", x);
        ch.addProperty("y", y);
        return true;
    }

    /** send/code/track/dechet : le code de signature du producteur fait passer les BSDD du bon à signés. */
    public synchronized void majCodeTrackDechet(long clefBon, String code, String signePar) {
        JsonObject m = trouver("mouvements", "clefBon", clefBon);
        if (m != null) {
            m.addProperty("codeTrackDechet", code);
            m.addProperty("signePar", signePar);
        }
    }

    /** État Trackdéchets des articles DIS d'un bon (pour VerifStatusTDTask). */
    public synchronized JsonArray etatsTrackDechet(long clefBon) {
        JsonArray etats = new JsonArray();
        JsonObject m = trouver("mouvements", "clefBon", clefBon);
        if (m == null)
            return etats;
        String etat = s(m, "codeTrackDechet").isEmpty() ? "SEALED" : "SIGNED_BY_PRODUCER";
        for (JsonElement e : m.getAsJsonArray("details")) {
            JsonObject det = e.getAsJsonObject();
            JsonObject bc = trouver("bennesChantiers", "clef", l(det, "clefBenneChantiers"));
            for (JsonElement a : det.getAsJsonArray("articles")) {
                JsonObject art = trouver("articles", "clef", l(a.getAsJsonObject(), "clefArticle"));
                if (b(art, "dis"))
                    etats.add(objet("clefArticle", i(art, "clef"), "clefTypeContenant", i(bc, "clefTypeContenant"), "etat", etat));
            }
        }
        return etats;
    }

    /**
     * send/prestation : le bon créé sur l'appareil devient un mouvement du serveur (et ses
     * contenants de nouveaux emplacements). Rend "clefBon|clefMouvCourant|clefBenneChantiers|locale_serveur*...".
     */
    public synchronized String creerPrestation(Map<String, String> f, JsonArray bennes) {
        JsonObject existant = trouver("mouvements", "numBon", f.get("numBon"));
        if (existant != null)
            return l(existant, "clefBon") + "|" + l(existant, "clefMouvCourant") + "|" + s(existant, "correspondanceBennes");
        long clefChantier = Long.parseLong(f.getOrDefault("clefChantier", "0"));
        long clefExutoire = Long.parseLong(f.getOrDefault("clefExutoire", "0"));
        JsonArray details = new JsonArray();
        List<String> paires = new ArrayList<>();
        long premier = 0;
        for (JsonElement e : bennes) {
            JsonObject bd = e.getAsJsonObject();
            long locale = l(bd, "clefBenneChantier");
            JsonObject bc = trouver("bennesChantiers", "clef", locale);
            if (bc == null || l(bc, "clefChantier") != clefChantier)
                bc = nouvelEmplacement(clefChantier, bd, clefExutoire);
            paires.add(locale + "_" + l(bc, "clef"));
            if (premier == 0)
                premier = l(bc, "clef");
            details.add(detail(bd, l(bc, "clef")));
        }
        long clefMouv = max("mouvements", "clefMouvCourant") + 1;
        long clefBon = max("mouvements", "clefBon") + 1;
        LocalDate jour = LocalDate.parse(f.getOrDefault("datePrestation", LocalDate.now().format(JOUR_MESSAGE)), JOUR_MESSAGE);
        String heure = f.getOrDefault("heurePrestation", "");
        JsonObject m = objet("clefMouvCourant", clefMouv, "clefBon", clefBon, "numBon", f.get("numBon"), "jour", jour.format(JOUR),
                "heure", heure.length() >= 5 ? heure.substring(0, 5) : "", "positionPlanning", 0,
                "clefChauffeur", Long.parseLong(f.getOrDefault("clefChauffeur", "0")), "clefCamion", Long.parseLong(f.getOrDefault("clefCamion", "0")),
                "clefSite", l(tab("sites").get(0).getAsJsonObject(), "clef"), "clefChantier", clefChantier, "clefExutoire", clefExutoire,
                "info", "Prestation créée par le chauffeur", "infoSupp", "", "infoFact", "", "montantFact", 0.0, "important", false,
                "numBenneEditionBloque", Boolean.parseBoolean(f.get("isNumBenneEditionBloque")),
                "correspondanceBennes", premier + "|" + String.join("*", paires));
        m.add("bsdd", new JsonArray());
        m.add("equipe", new JsonArray());
        m.add("details", details);
        tab("mouvements").add(m);
        return clefBon + "|" + clefMouv + "|" + premier + "|" + String.join("*", paires);
    }

    /** send/contenant/compactage : les contenants ajoutés sur l'appareil rejoignent le bon ; rend "locale_serveur*...". */
    public synchronized String ajouterContenants(long clefMouvCourant, long clefBon, JsonArray bennes) {
        JsonObject m = trouver("mouvements", "clefMouvCourant", clefMouvCourant);
        if (m == null)
            m = trouver("mouvements", "clefBon", clefBon);
        if (m == null)
            return "";
        List<String> paires = new ArrayList<>();
        for (JsonElement e : bennes) {
            JsonObject bd = e.getAsJsonObject();
            JsonObject bc = nouvelEmplacement(l(m, "clefChantier"), bd, l(m, "clefExutoire"));
            m.getAsJsonArray("details").add(detail(bd, l(bc, "clef")));
            paires.add(l(bd, "clefBenneChantier") + "_" + l(bc, "clef"));
        }
        return String.join("*", paires);
    }

    private JsonObject nouvelEmplacement(long clefChantier, JsonObject benneData, long clefExutoire) {
        JsonArray articles = benneData.has("listClefArticle") ? benneData.getAsJsonArray("listClefArticle") : new JsonArray();
        JsonObject bc = objet("clef", max("bennesChantiers", "clef") + 1, "clefChantier", clefChantier,
                "clefTypeContenant", l(benneData, "clefTypeContenant"), "clefArticle", articles.size() > 0 ? articles.get(0).getAsLong() : 0,
                "clefExutoire", clefExutoire);
        tab("bennesChantiers").add(bc);
        return bc;
    }

    private JsonObject detail(JsonObject benneData, long clefBc) {
        JsonArray articles = new JsonArray();
        if (benneData.has("listClefArticle"))
            for (JsonElement a : benneData.getAsJsonArray("listClefArticle"))
                articles.add(objet("clefArticle", a.getAsLong(), "qtePrevisionnelle", ""));
        JsonObject d = objet("clefBenneChantiers", clefBc, "operation", l(benneData, "clefOperation"), "qteContenant", 1, "info", "");
        d.add("articles", articles);
        return d;
    }

    // ---------------------------------------------------------------- messages

    public synchronized long ajouterMessage(long clefBon, long clefChauffeur, String texte) {
        JsonObject c = trouver("chauffeurs", "id", clefChauffeur);
        long id = max("messages", "id") + 1;
        LocalDateTime maintenant = LocalDateTime.now();
        tab("messages").add(objet("id", id, "clefBon", clefBon, "clefChauffeur", clefChauffeur, "clefUser", 0, "clefUserEcoGED", 0,
                "nom", c == null ? "" : s(c, "prenom") + " " + s(c, "nom"), "date", maintenant.format(JOUR_MESSAGE),
                "heure", maintenant.format(DateTimeFormatter.ofPattern("HH:mm")), "message", texte, "luParClient", false));
        return id;
    }

    /** get/message : les dates et les messages du bon. */
    public synchronized JsonObject messagesDuBon(long clefBon) {
        TreeSet<LocalDate> dates = new TreeSet<>();
        JsonArray messages = new JsonArray();
        for (JsonElement e : tab("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (l(m, "clefBon") != clefBon)
                continue;
            dates.add(LocalDate.parse(s(m, "date"), JOUR_MESSAGE));
            messages.add(objet("id", i(m, "id"), "nom", s(m, "nom"), "heure", s(m, "heure"), "clefChauffeur", i(m, "clefChauffeur"),
                    "clefUserEcoGED", i(m, "clefUserEcoGED"), "clefUser", i(m, "clefUser"), "luParClient", b(m, "luParClient"),
                    "date", s(m, "date"), "message", s(m, "message")));
        }
        JsonArray dateList = new JsonArray();
        for (LocalDate d : dates)
            dateList.add(d.format(JOUR_MESSAGE));
        JsonObject r = new JsonObject();
        r.add("dateList", dateList);
        r.add("messageLiteMobileList", messages);
        return r;
    }

    /** get/data/prestation : recherche dans les articles (0), types de contenant (1) ou exutoires (2). */
    public synchronized JsonObject rechercherDonneesPrestation(int type, String texte) {
        String cherche = texte.toLowerCase();
        JsonArray trouves = new JsonArray();
        String tableau = type == 0 ? "articles" : type == 1 ? "typesContenant" : "exutoires";
        for (JsonElement e : tab(tableau)) {
            JsonObject o = e.getAsJsonObject();
            String libelle = type == 0 ? s(o, "libelle") : type == 1 ? s(o, "code") + " " + s(o, "typeBenne") : s(o, "nom");
            if (libelle.toLowerCase().contains(cherche))
                trouves.add(type == 0 ? articlePrestationJson(o, 0, 0) : type == 1 ? typeContenantJson(o, 0) : exutoireJson(o));
        }
        JsonObject r = new JsonObject();
        r.add(type == 0 ? "listArticlePrestationMobile" : type == 1 ? "listTypeContenantPrestationMobile" : "listExutoireMobile", trouves);
        return r;
    }

    // ---------------------------------------------------------------- outils

    private JsonObject benneSur(long clefBenneChantiers) {
        return clefBenneChantiers == 0 ? null : trouver("bennes", "clefBenneChantiers", clefBenneChantiers);
    }

    private JsonArray tab(String nom) {
        if (!racine.has(nom))
            racine.add(nom, new JsonArray());
        return racine.getAsJsonArray(nom);
    }

    private JsonArray liste(String nom, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonElement e : tab(nom))
            a.add(f.apply(e.getAsJsonObject()));
        return a;
    }

    private JsonObject trouver(String tableau, String cle, long valeur) {
        for (JsonElement e : tab(tableau)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(cle) && !o.get(cle).isJsonNull() && o.get(cle).getAsLong() == valeur)
                return o;
        }
        return null;
    }

    private JsonObject trouver(String tableau, String cle, String valeur) {
        for (JsonElement e : tab(tableau))
            if (s(e.getAsJsonObject(), cle).equals(valeur))
                return e.getAsJsonObject();
        return null;
    }

    private long max(String tableau, String cle) {
        long max = 0;
        for (JsonElement e : tab(tableau))
            max = Math.max(max, l(e.getAsJsonObject(), cle));
        return max;
    }

    /** Objet JSON à partir de paires clef, valeur (String, Number ou Boolean). */
    static JsonObject objet(Object... paires) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < paires.length; k += 2) {
            Object v = paires[k + 1];
            if (v instanceof Number)
                o.addProperty((String) paires[k], (Number) v);
            else if (v instanceof Boolean)
                o.addProperty((String) paires[k], (Boolean) v);
            else
                o.addProperty((String) paires[k], v == null ? "" : v.toString());
        }
        return o;
    }

    private static JsonElement val(JsonObject o, String k) {
        return o == null || !o.has(k) ? JsonNull.INSTANCE : o.get(k);
    }

    static String s(JsonObject o, String k) {
        JsonElement v = val(o, k);
        return v.isJsonNull() ? "" : v.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement v = val(o, k);
        return v.isJsonNull() || v.getAsString().isBlank() ? 0 : (long) v.getAsDouble();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        JsonElement v = val(o, k);
        return v.isJsonNull() || v.getAsString().isBlank() ? 0 : v.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement v = val(o, k);
        return !v.isJsonNull() && v.getAsBoolean();
    }
}
