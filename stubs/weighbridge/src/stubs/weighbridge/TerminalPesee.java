/*
 * Stand-in (stubs/) for a weighbridge's weighing terminal (pont bascule), a device that can't be had here.
 *
 * A TCP server on 127.0.0.1 speaking the frame protocol of the app's utils.SocketCommunication
 * (../shared/docs/jobs.md §4.1): on each connection it reads one request frame (the bytes up to a
 * CR, or up to a 300 ms silence) and answers one ASCII reply frame, 26 characters, laid out as the
 * weighbridge protocol of stubs/server/data.json describes it (start marker 02, reply size 26):
 *
 *   0       STX (0x02), the start marker
 *   1-8     weight in kg, 7 digits, zero-padded        nomInfo "Poids"
 *   8-12    DSD counter, 4 digits, one more per reply  nomInfo "DSD"
 *   12-20   date ddMMyyyy                              nomInfo "Date"
 *   20-26   time HHmmss                                nomInfo "Heure"
 *
 * The weight is the one it is given (second argument, setPoids). The request frames it received are
 * kept as hex text, the way the protocol tables write them (getTrames).
 *
 * Alone:      java stubs.weighbridge.TerminalPesee [port, default 4001] [weight in kg, default 12480]  (README, "Stand-ins")
 * In a test:  TerminalPesee t = TerminalPesee.start(0, 12480); t.getPort(); t.setPoids(9000); t.getTrames(); t.stop();
 */
package stubs.weighbridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TerminalPesee {

    private final ServerSocket serveur;
    private volatile long poids;
    private int compteurDsd = 0;
    private final List<String> trames = Collections.synchronizedList(new ArrayList<>());

    private TerminalPesee(int port, long poids) throws IOException {
        this.poids = poids;
        serveur = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread ecoute = new Thread(this::ecouter, "terminal-pesee");
        ecoute.setDaemon(true);
        ecoute.start();
    }

    /** Démarre le terminal sur 127.0.0.1 (port 0 : un port libre), qui répondra le poids donné. */
    public static TerminalPesee start(int port, long poids) throws IOException {
        return new TerminalPesee(port, poids);
    }

    public int getPort() {
        return serveur.getLocalPort();
    }

    /** Poids (kg) des prochaines réponses : le camion suivant sur le pont. */
    public void setPoids(long poids) {
        this.poids = poids;
    }

    /** Trames de demande reçues, en hexadécimal (ex. "0250310D"). */
    public List<String> getTrames() {
        return new ArrayList<>(trames);
    }

    public void stop() throws IOException {
        serveur.close();
    }

    private void ecouter() {
        while (!serveur.isClosed()) {
            try (Socket client = serveur.accept()) {
                repondre(client);
            } catch (IOException e) {
                if (!serveur.isClosed()) e.printStackTrace();
            }
        }
    }

    private void repondre(Socket client) throws IOException {
        InputStream entree = client.getInputStream();
        StringBuilder demande = new StringBuilder();
        int octet = entree.read();
        client.setSoTimeout(300);
        try {
            while (octet != -1) {
                demande.append(String.format("%02X", octet));
                if (octet == 0x0D) break;
                octet = entree.read();
            }
        } catch (SocketTimeoutException silence) {
            // trame sans CR : le silence la termine
        }
        if (demande.length() == 0) return;
        trames.add(demande.toString());
        OutputStream sortie = client.getOutputStream();
        sortie.write(trameRetour().getBytes(StandardCharsets.US_ASCII));
        sortie.flush();
    }

    private synchronized String trameRetour() {
        compteurDsd = compteurDsd % 9999 + 1;
        return "\u0002" + String.format("%07d%04d", poids, compteurDsd)
                + new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4001;
        long poids = args.length > 1 ? Long.parseLong(args[1]) : 12480;
        TerminalPesee terminal = start(port, poids);
        System.out.println("Terminal de pesée sur 127.0.0.1:" + terminal.getPort() + ", poids " + poids + " kg");
        Thread.currentThread().join();
    }
}
