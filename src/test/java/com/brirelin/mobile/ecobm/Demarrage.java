package com.brirelin.mobile.ecobm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.brirelin.mobile.ecobm.vues.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.ServeurEcoMobile;
import stubs.weighbridge.TerminalPesee;

/**
 * The start (README, "Start"): does the host's part that Android does on a phone, in Robolectric.
 * It starts the EcoMobile server and weighbridge stand-ins on this machine, puts the phone on Wi-Fi
 * (Robolectric's default network is a mobile one of unknown type), stores the settings a
 * user would enter on the Connexion screen when they are given (-Dlogin, -Dmdp, -Dserveur), starts
 * the application and the launcher activity (SplashActivity), then follows each activity the app
 * starts with the intent the app gave, printing its name and writing a PNG of it to target/ecrans.
 * Not a test: surefire runs it only when named (-Dtest=Demarrage).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        // The server port comes from -Dport and defaults to 8080.
        ServeurEcoMobile serveur = ServeurEcoMobile.start(Integer.getInteger("port", 8080));
        TerminalPesee terminal = TerminalPesee.start(0, 12480);
        serveur.getDonnees().setAdressePontBascule("127.0.0.1", terminal.getPort());
        try {
            ConnectivityManager reseau = (ConnectivityManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected Wi-Fi network replaces Robolectric's default mobile one.
            shadowOf(reseau).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            String login = System.getProperty("login", "");
            // Without -Dlogin no settings are stored, and the app starts with the preferences it
            // already has.
            if (!login.isEmpty()) {
                String adresse = System.getProperty("serveur", "127.0.0.1:" + serveur.getPort());
                String[] hotePort = adresse.replaceFirst("^https?://", "").split(":");
                SharedPreferences.Editor prefs =
                        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
                // commit writes synchronously, so the settings are stored before SplashActivity
                // starts.
                prefs.putString("prefUrlServeurEcorec", adresse)
                        .putString("prefIpEcorec", hotePort[0])
                        .putString("prefPortIpEcorec", hotePort.length > 1 ? hotePort[1] : "")
                        .putBoolean("isHttps", adresse.startsWith("https://"))
                        .putString("prefLoginEcorec", login)
                        .putString("prefPasswordEcorec", System.getProperty("mdp", ""))
                        .commit();
            }
            File dossier = new File("target/ecrans");
            dossier.mkdirs();
            // At most -Decrans screens are followed, 8 by default.
            int ecrans = Integer.getInteger("ecrans", 8);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            for (int n = 1; intent != null && n <= ecrans; n++) {
                Activity activite = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // A 1 s wait first picks up an activity started during setup. Only when none came
                // does the loop wait up to -Dattente seconds, 30 by default, after drawing.
                intent = suivante(1);
                // Two-digit numbering keeps the files in order, e.g. "03-SplashActivity.png".
                File png = new File(dossier, String.format("%02d-%s.png", n, activite.getClass().getSimpleName()));
                dessiner(activite, png);
                System.out.println("Écran " + n + " : " + activite.getClass().getSimpleName() + " -> " + png.getPath());
                if (intent == null) intent = suivante(Integer.getInteger("attente", 30));
            }
        } finally {
            terminal.stop();
            serveur.stop();
        }
    }

    /** Lets the app run until it starts another activity (null when none comes within the wait). */
    private static Intent suivante(int secondes) throws InterruptedException {
        // 1000L keeps the product in long arithmetic.
        long fin = System.currentTimeMillis() + secondes * 1000L;
        while (System.currentTimeMillis() < fin) {
            // idle runs the work posted to the main looper; sleeping lets background threads
            // advance in real time.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are consumed and skipped.
            if (intent != null && intent.getComponent() != null) return intent;
            Thread.sleep(50);
        }
        return null;
    }

    private static void dessiner(Activity activite, File png) throws Exception {
        View racine = activite.getWindow().getDecorView().getRootView();
        // Exact 480×800 measure specs make the image size independent of the window.
        racine.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        racine.layout(0, 0, 480, 800);
        Bitmap image = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        racine.draw(new Canvas(image));
        try (FileOutputStream sortie = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
    }
}
