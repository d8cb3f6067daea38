/*
 * Stand-in (stubs/) for the company's EcoMobile REST server, which can't be had here.
 *
 * Serves every call the app makes (../shared/docs/jobs.md §3) on this machine: the REST paths
 * under /EcoMobile/rest/ecomobile/ (session, driver's day, uploads, interactive calls) and the
 * static files under /Recylog/tmp/ (site documents, BSDD PDFs, read from stubs/server/files/).
 * Its state lives in Donnees, loaded from stubs/server/data.json. Written from the app's calls,
 * with the JDK's HttpServer and Gson.
 *
 * Alone:      java stubs.server.ServeurEcoMobile [port] [data.json] [version] [token lifetime, s]  (README, "Stand-ins")
 * In a test:  ServeurEcoMobile s = ServeurEcoMobile.start(0); s.getPort(); s.getDonnees(); s.getRequetes(); s.stop();
 *
 * get/version answers VERSION_PAR_DEFAUT unless told otherwise (third argument, setVersion): the
 * app refuses to work when its versionName compares lower (LoadingTask.isUpToDate).
 *
 * The JDK's HttpServer answers 400 to a request whose target is not a valid URI, such as the '|'
 * that VerifCodeBenneTask puts in verif/code/benne/ and that java.net.HttpURLConnection sends as
 * it is; so the port given at start is a small relay that percent-encodes such characters and
 * hands each request, one per connection, to the HttpServer listening on another local port.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServeurEcoMobile {

    /** Version que get/version annonce par défaut ; la versionName de l'application doit être au moins égale. */
    public static final String VERSION_PAR_DEFAUT = "1.0";
    public static final Path DONNEES_PAR_DEFAUT = Path.of("stubs/server/data.json");

    private static final String REST = "/EcoMobile/rest/ecomobile/";
    private static final String FICHIERS = "/Recylog/tmp/";

    /** Une requête reçue : méthode, chemin décodé, champs du formulaire, jeton Bearer, statut rendu. */
    public record Requete(String methode, String chemin, Map<String, String> parametres, String jeton, int statut) {
    }

    private record Reponse(int statut, String type, byte[] corps) {
    }

    private final Donnees donnees;
    private final Path dossierFichiers;
    private final HttpServer serveurHttp;
    private final ServerSocket entree;
    private final ExecutorService relais = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "relais-ecomobile");
        t.setDaemon(true);
        return t;
    });
    private final List<Requete> requetes = Collections.synchronizedList(new ArrayList<>());
    private volatile String version = VERSION_PAR_DEFAUT;

    private ServeurEcoMobile(int port, Path fichierDonnees) throws IOException {
        donnees = new Donnees(fichierDonnees);
        dossierFichiers = fichierDonnees.toAbsolutePath().getParent().resolve("files").normalize();
        serveurHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serveurHttp.createContext("/", echange -> {
            try {
                traiter(echange);
            } finally {
                echange.close();
            }
        });
        entree = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Démarre le serveur sur 127.0.0.1:port (0 = un port libre, voir getPort) avec stubs/server/data.json. */
    public static ServeurEcoMobile start(int port) throws IOException {
        return start(port, DONNEES_PAR_DEFAUT);
    }

    public static ServeurEcoMobile start(int port, Path fichierDonnees) throws IOException {
        ServeurEcoMobile serveur = new ServeurEcoMobile(port, fichierDonnees);
        serveur.serveurHttp.start();
        Thread accueil = new Thread(serveur::accueillir, "accueil-ecomobile");
        accueil.setDaemon(true);
        accueil.start();
        return serveur;
    }

    public void stop() {
        try {
            entree.close();
        } catch (IOException ignored) {
        }
        serveurHttp.stop(0);
        relais.shutdownNow();
    }

    public int getPort() {
        return entree.getLocalPort();
    }

    public Donnees getDonnees() {
        return donnees;
    }

    /** Les requêtes reçues, dans l'ordre d'arrivée. */
    public List<Requete> getRequetes() {
        synchronized (requetes) {
            return new ArrayList<>(requetes);
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ServeurEcoMobile serveur = start(port, args.length > 1 ? Path.of(args[1]) : DONNEES_PAR_DEFAUT);
        if (args.length > 2)
            serveur.setVersion(args[2]);
        if (args.length > 3)
            serveur.getDonnees().setDureeJeton(Duration.ofSeconds(Long.parseLong(args[3])));
        System.out.println("EcoMobile (stand-in) sur http://127.0.0.1:" + serveur.getPort() + "/, version " + serveur.getVersion());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- relais

    private void accueillir() {
        while (!entree.isClosed()) {
            try {
                Socket client = entree.accept();
                relais.execute(() -> relayer(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Une requête par connexion : cible réécrite en URI valide, "Connection: close", puis copie dans les deux sens. */
    private void relayer(Socket client) {
        try (client; Socket interne = new Socket(InetAddress.getLoopbackAddress(), serveurHttp.getAddress().getPort())) {
            InputStream depuisClient = client.getInputStream();
            ByteArrayOutputStream tete = new ByteArrayOutputStream();
            int fin = 0;
            while (fin != 0x0D0A0D0A) {
                int c = depuisClient.read();
                if (c < 0)
                    return;
                tete.write(c);
                fin = (fin << 8) | c;
            }
            String[] lignes = tete.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder nouvelle = new StringBuilder();
            String[] premiere = lignes[0].split(" ");
            if (premiere.length == 3)
                nouvelle.append(premiere[0]).append(' ').append(encoderCible(premiere[1])).append(' ').append(premiere[2]).append("\r\n");
            else
                nouvelle.append(lignes[0]).append("\r\n");
            for (int k = 1; k < lignes.length; k++)
                if (!lignes[k].toLowerCase().startsWith("connection:"))
                    nouvelle.append(lignes[k]).append("\r\n");
            nouvelle.append("Connection: close\r\n\r\n");
            OutputStream versInterne = interne.getOutputStream();
            versInterne.write(nouvelle.toString().getBytes(StandardCharsets.ISO_8859_1));
            versInterne.flush();
            relais.execute(() -> {
                try {
                    depuisClient.transferTo(versInterne);
                } catch (IOException ignored) {
                }
            });
            interne.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static String encoderCible(String cible) {
        StringBuilder sb = new StringBuilder();
        for (char c : cible.toCharArray()) {
            if (c > 0x20 && c < 0x7F && "\"<>\\^`{|}[]".indexOf(c) < 0)
                sb.append(c);
            else
                sb.append(String.format("%%%02X", (int) c));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void traiter(HttpExchange echange) throws IOException {
        String methode = echange.getRequestMethod();
        String brut = echange.getRequestURI().getRawPath();
        Map<String, String> formulaire = lireFormulaire(new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String autorisation = echange.getRequestHeaders().getFirst("Authorization");
        String jeton = autorisation != null && autorisation.startsWith("Bearer ") ? autorisation.substring(7).trim() : null;
        Reponse reponse;
        try {
            reponse = repondre(brut, formulaire, jeton);
        } catch (RuntimeException e) {
            reponse = texte(400, String.valueOf(e));
        }
        requetes.add(new Requete(methode, decoder(brut), formulaire, jeton, reponse.statut()));
        echange.getResponseHeaders().set("Content-Type", reponse.type());
        echange.getResponseHeaders().set("Connection", "close");
        boolean sansCorps = reponse.corps().length == 0 || methode.equals("HEAD");
        echange.sendResponseHeaders(reponse.statut(), sansCorps ? -1 : reponse.corps().length);
        if (!sansCorps)
            echange.getResponseBody().write(reponse.corps());
    }

    private Reponse repondre(String brut, Map<String, String> f, String jeton) throws IOException {
        if (brut.startsWith(FICHIERS))
            return fichier(decoder(brut.substring(FICHIERS.length())));
        if (!brut.startsWith(REST))
            return texte(404, "");
        List<String> seg = new ArrayList<>();
        for (String s : brut.substring(REST.length()).split("/", -1))
            seg.add(decoder(s));
        String route = String.join("/", seg).replaceAll("/+$", "");

        // Sans jeton : la sonde, la connexion et le renouvellement du jeton.
        // Un 403 porte un corps : sans corps, HttpURLConnection du JDK ne donne pas de flux d'erreur et
        // Volley échoue avant de rendre le statut à l'application.
        if (route.equals("userapi/refresh/token")) {
            String nouveau = donnees.rafraichirJeton(jeton);
            return nouveau == null ? texte(403, "Jeton refusé") : json(Donnees.objet("libelle", nouveau));
        }
        if (route.equals("ecobennemobile/get/type_user")) {
            if (!f.containsKey("login"))
                return texte(200, "");
            JsonObject session = donnees.connecter(f.get("login"), f.getOrDefault("password", ""));
            return session == null ? texte(200, "") : json(session);
        }
        if (!route.startsWith("ecobennemobile/"))
            return texte(404, "");
        if (donnees.chauffeurDuJeton(jeton) == null)
            return texte(403, "Jeton refusé");

        String r = route.substring("ecobennemobile/".length());
        List<String> p = seg.subList(1, seg.size());
        switch (r) {
            case "get/version":
                return texte(200, version);
            case "save/tour_vehicule": {
                JsonObject recu = champs(f, "clefChauffeur", "nomImage", "isLastTourVehicule");
                recu.add("tourVehicule", JsonParser.parseString(f.get("tourVehicule")));
                if (!f.getOrDefault("base64", "").isEmpty())
                    recu.addProperty("taille", Donnees.tailleFichier(f.get("base64")));
                return texte(200, String.valueOf(donnees.recevoirTourVehicule(recu, Long.parseLong(f.get("clefChauffeur")), "true".equals(f.get("isLastTourVehicule")))));
            }
            case "send/prestation": {
                JsonArray bennes = tableau(f, "listBenne");
                JsonObject recu = champs(f, "numBon", "datePrestation", "heurePrestation", "clefChauffeur", "clefCamion", "clefClient",
                        "clefChantier", "clefExutoire", "clefTournee", "clefMouvCourant", "isNumBenneEditionBloque");
                recu.add("listBenne", bennes);
                recu.add("listLogDemarrer", tableau(f, "listLogDemarrer"));
                donnees.recevoir("prestations", recu);
                return texte(200, donnees.creerPrestation(f, bennes));
            }
            case "send/infokilometrage":
                return texte(200, String.valueOf(donnees.recevoir("kilometrages", champs(f, "clefChauffeur", "clefCamion", "litrage", "kmDebut", "kmFin"))));
            case "send/consommation/carburant":
                return texte(200, String.valueOf(donnees.recevoir("carburants", champs(f, "clefCamion", "distance", "quantite", "montant", "date", "heure"))));
            case "save/pesee/tournee":
                return texte(200, String.valueOf(donnees.recevoir("peseesTournee", JsonParser.parseString(f.get("peseeTournee")).getAsJsonObject())));
            case "send/image/tp": {
                JsonObject recu = champs(f, "clefTicketPesee", "fileName");
                recu.addProperty("taille", Donnees.tailleFichier(f.get("file")));
                donnees.recevoir("photosTicketPesee", recu);
                return texte(200, "1");
            }
            case "save/encours":
                return texte(200, String.valueOf(donnees.majEnCours(tableau(f, "listMouvement"))));
            case "save_log": {
                JsonArray logs = tableau(f, "listLog");
                for (JsonElement e : logs)
                    donnees.recevoir("logs", e.getAsJsonObject());
                return texte(200, String.valueOf(logs.size()));
            }
            case "send/log": {
                JsonObject recu = champs(f, "fileName");
                recu.addProperty("taille", Donnees.tailleFichier(f.get("file")));
                donnees.recevoir("fichiersLog", recu);
                return texte(200, "1");
            }
            case "save/benne_chantiers":
                donnees.majBennesChantiers(tableau(f, "listBenneInfo"), "true".equals(f.get("isSendOnHorodatage")));
                return texte(200, "1");
            case "save/camion/mouv":
                donnees.majCamionsMouvements(tableau(f, "listCamionMouv"));
                return texte(200, "1");
            case "send/contenant/compactage": {
                JsonArray bennes = tableau(f, "listBenne");
                JsonObject recu = champs(f, "clefChauffeur", "clefBon", "clefMouvCourant", "dateValidation");
                recu.add("listBenne", bennes);
                donnees.recevoir("compactages", recu);
                return texte(200, donnees.ajouterContenants(Long.parseLong(f.get("clefMouvCourant")), Long.parseLong(f.get("clefBon")), bennes));
            }
            case "send/nonconformite": {
                // Le texte arrive encodé une première fois en ISO-8859-15 par UploadUtil, l'euro écrit #EURO#.
                String libelle = URLDecoder.decode(f.getOrDefault("nomenclature", ""), "ISO-8859-15").replace("#EURO#", "\u20AC");
                JsonObject recu = champs(f, "clefBon", "clefMouvCourant");
                recu.addProperty("nomenclature", libelle);
                donnees.recevoir("nonConformites", recu);
                donnees.majNonConformite(Long.parseLong(f.get("clefMouvCourant")), Long.parseLong(f.get("clefBon")), libelle);
                return texte(200, "1");
            }
            case "sendimage/nonconformite": {
                JsonObject recu = champs(f, "clefBon", "fileName", "date", "heure", "X", "Y");
                recu.addProperty("taille", Donnees.tailleFichier(f.get("file")));
                donnees.recevoir("photos", recu);
                return texte(200, "1");
            }
            case "sendbsddregeneratebymail":
                donnees.recevoir("mailsBsdd", champs(f, "clefBon", "mail"));
                return texte(200, "1");
            case "save/taux/remplissage":
                donnees.majTaux(tableau(f, "listTaux"), f.getOrDefault("dateValidation", ""));
                return texte(200, "1");
            case "save/collecte": {
                for (JsonElement e : tableau(f, "listCollecte"))
                    donnees.recevoir("collectes", e.getAsJsonObject());
                return texte(200, "1");
            }
            case "send/code/track/dechet": {
                JsonObject recu = champs(f, "clefBon", "numBon", "codeTrackDechet", "signePar");
                recu.add("listContenant", tableau(f, "listContenant"));
                donnees.recevoir("codesTrackDechet", recu);
                donnees.majCodeTrackDechet(Long.parseLong(f.get("clefBon")), f.getOrDefault("codeTrackDechet", ""), f.getOrDefault("signePar", ""));
                return texte(200, "");
            }
            case "save/x_qte_article":
                donnees.majArticles(tableau(f, "listAssoArticleMouv"), false);
                return texte(200, "1");
            case "save/x_exutoire_article":
                donnees.majArticles(tableau(f, "listAssoArticleMouv"), true);
                return texte(200, "1");
            case "save/bonfiche": {
                for (JsonElement e : tableau(f, "listBonFiche"))
                    donnees.recevoir("fichesArticle", e.getAsJsonObject());
                return texte(200, "1");
            }
            case "save/bonprestation": {
                for (JsonElement e : tableau(f, "listBonFichePrestation"))
                    donnees.recevoir("fichesPrestation", e.getAsJsonObject());
                return texte(200, "1");
            }
            case "finish/mouvement":
                return texte(200, String.valueOf(donnees.terminerMouvements(tableau(f, "listMouvement"))));
            case "send/demande/maintenance":
                return texte(200, String.valueOf(donnees.recevoir("demandesMaintenance", champs(f, "clefChauffeur", "clefCamion", "typeDemande"))));
            case "send/position/gps": {
                donnees.recevoir("positionsGps", champs(f, "X", "Y", "clefChantier"));
                boolean connu = donnees.majPositionChantier(Long.parseLong(f.get("clefChantier")), Double.parseDouble(f.get("X")), Double.parseDouble(f.get("Y")));
                return texte(200, connu ? "1" : "0");
            }
            case "save/message": {
                String message = deseclaper(f.getOrDefault("message", ""));
                return texte(200, String.valueOf(donnees.ajouterMessage(Long.parseLong(f.get("clefBon")), Long.parseLong(f.get("clefChauffeur")), message)));
            }
            default:
                break;
        }
        if (r.startsWith("get/list/chauffeur/"))
            return json(donnees.listeChauffeur(Integer.parseInt(p.get(3))));
        if (r.startsWith("save/heures/") && p.size() >= 14)
            return texte(200, String.valueOf(donnees.majHeures(Long.parseLong(p.get(2)), Long.parseLong(p.get(3)), p.get(4), heure(p.get(5)),
                    heure(p.get(6)), heure(p.get(7)), heure(p.get(8)), p.get(9).equals("1"), Long.parseLong(p.get(10)), heure(p.get(11)),
                    heure(p.get(12)), p.get(13).equals("1"))));
        if (r.startsWith("save/log_heures/") && p.size() >= 10) {
            JsonObject recu = Donnees.objet("clefChauffeur", p.get(2), "appareil", p.get(3), "champs", p.get(4), "valeurSaisie", p.get(5),
                    "dateSaisie", p.get(6), "heureSaisie", p.get(7), "latitude", p.get(8), "longitude", p.get(9));
            return texte(200, String.valueOf(donnees.recevoir("logHeures", recu)));
        }
        if (r.startsWith("verif/affectation/"))
            return texte(200, donnees.verifAffectation(Long.parseLong(p.get(2))));
        if (r.startsWith("affectation/mouv/") && p.size() >= 6)
            return texte(200, donnees.affecter(Long.parseLong(p.get(2)), Long.parseLong(p.get(3)), Long.parseLong(p.get(4)), Long.parseLong(p.get(5))));
        if (r.startsWith("verif/code/benne/"))
            return json(donnees.verifCodesBenne(String.join("/", p.subList(3, p.size()))));
        if (r.startsWith("get/message/"))
            return json(donnees.messagesDuBon(Long.parseLong(p.get(2))));
        if (r.startsWith("get/data/prestation/") && p.size() >= 5)
            return json(donnees.rechercherDonneesPrestation(Integer.parseInt(p.get(3)), String.join("/", p.subList(4, p.size()))));
        if (r.startsWith("get/etat/track/dechet/"))
            return json(donnees.etatsTrackDechet(Long.parseLong(p.get(4))));
        return texte(404, "");
    }

    /** Fichier statique de stubs/server/files/ (documents de chantier, BSDD/...). */
    private Reponse fichier(String nom) throws IOException {
        Path chemin = dossierFichiers.resolve(nom).normalize();
        if (!chemin.startsWith(dossierFichiers) || !Files.isRegularFile(chemin))
            return texte(404, "");
        return new Reponse(200, nom.toLowerCase().endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Files.readAllBytes(chemin));
    }

    // ---------------------------------------------------------------- outils

    private static Reponse texte(int statut, String corps) {
        return new Reponse(statut, "text/plain; charset=UTF-8", corps.getBytes(StandardCharsets.UTF_8));
    }

    private static Reponse json(JsonElement corps) {
        return new Reponse(200, "application/json; charset=UTF-8", corps.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> lireFormulaire(String corps) {
        Map<String, String> champs = new LinkedHashMap<>();
        if (corps.isEmpty())
            return champs;
        for (String paire : corps.split("&")) {
            int egal = paire.indexOf('=');
            String cle = URLDecoder.decode(egal < 0 ? paire : paire.substring(0, egal), StandardCharsets.UTF_8);
            champs.put(cle, egal < 0 ? "" : URLDecoder.decode(paire.substring(egal + 1), StandardCharsets.UTF_8));
        }
        return champs;
    }

    /** Décodage %XX d'un segment de chemin ('+' y reste un '+'). */
    private static String decoder(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Une heure vide arrive en segment vide, une heure absente en "null". */
    private static String heure(String segment) {
        return segment.equals("null") ? "" : segment;
    }

    private static JsonObject champs(Map<String, String> f, String... noms) {
        JsonObject o = new JsonObject();
        for (String nom : noms)
            if (f.containsKey(nom))
                o.addProperty(nom, f.get(nom));
        return o;
    }

    private static JsonArray tableau(Map<String, String> f, String nom) {
        String valeur = f.get(nom);
        return valeur == null || valeur.isBlank() || valeur.equals("null") ? new JsonArray() : JsonParser.parseString(valeur).getAsJsonArray();
    }

    /** Inverse de StringEscapeUtils.escapeJava, avec lequel MessageActivity envoie le texte. */
    private static String deseclaper(String texte) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < texte.length(); k++) {
            char c = texte.charAt(k);
            if (c != '\\' || k + 1 == texte.length()) {
                sb.append(c);
                continue;
            }
            char n = texte.charAt(++k);
            switch (n) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u':
                    if (k + 4 < texte.length()) {
                        sb.append((char) Integer.parseInt(texte.substring(k + 1, k + 5), 16));
                        k += 4;
                    }
                    break;
                default: sb.append(n);
            }
        }
        return sb.toString();
    }
}
