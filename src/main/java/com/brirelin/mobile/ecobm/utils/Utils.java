package com.brirelin.mobile.ecobm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.android.volley.Request;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.controllers.EcobenneGPSService;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View-building helpers for the mouvement screens, GPS position sending and map or navigation
 * launches, all static.
 */
public class Utils implements Parameters {
    private static final String AGRIDENT_WEDGE = "fr.norvodor.tools.cpcagridentwedge";
    private static int champsCourantCB;
    private static boolean isTokenRefreshable = true;
    private static long tokenRefreshTimestamp;

    /**
     * Returns the leaf views under viewOrigin. The method recurses only into ViewGroups that are
     * shown. A hidden ViewGroup is added as a single entry without its children. A null root
     * returns null, and a root with no children returns an empty list.
     */
    public static List<View> getAllChildElements(final ViewGroup viewOrigin) {

        List<View> retViews = new ArrayList<>();

        if (viewOrigin == null) {
            return null;
        }

        final int childCount = viewOrigin.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = viewOrigin.getChildAt(i);

            if (child instanceof ViewGroup && child.isShown()) {
                retViews.addAll(getAllChildElements((ViewGroup) child));
            } else {
                retViews.add(child);
            }
        }

        return retViews;
    }

    public static void initializeViewChantier(Activity activity,
                                              LinearLayout linearRacine,
                                              LinearLayout linearChantier,
                                              MouvementCourant mouvCourant,
                                              String URL,
                                              float sizeTxt,
                                              int widthView,
                                              boolean isGPSToRegistered,
                                              boolean isGPSActive,
                                              boolean isHTTPS,
                                              String urlHost,
                                              String httpsPort) {

        // The chantier block is added only when there is a chantier key above 0. Otherwise nothing
        // is added to linearRacine.
        if (mouvCourant.getClefChantier() > 0) {
            GridLayout gridLayout = new GridLayout(activity);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            gridLayout.setColumnCount(2);
            gridLayout.setPadding(0, 5, 0, 10);

            ImageView img = new ImageView(activity);

            GridLayout.LayoutParams paramsImg = new GridLayout.LayoutParams();
            paramsImg.width = (int) (activity.getResources().getDimension(R.dimen.dim_width_picto_cursor_chantier));
            paramsImg.height = (int) (activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor_chantier));
            paramsImg.setMargins(0, 0, 5, 0);
            img.setLayoutParams(paramsImg);

            img.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_chantier));
            img.setPadding(0, 0, 10, 0);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setAdjustViewBounds(true);
            gridLayout.addView(img);

            CustomFontTextView content = new CustomFontTextView(activity);
            // The text column width is the view width minus the picto width minus 30. For example
            // 720 - 60 - 30 = 630.
            content.setMaxWidth(widthView-paramsImg.width-30);
            content.setPadding(0, 0, 10, 0);
            content.setTextSize(sizeTxt);

            // The parking number, when there is one, is always the first line of the text.
            if(mouvCourant.getClefParking() > 0) {
                if (!content.getText().equals(""))
                    content.append("\n");
                content.append(mouvCourant.getNumParking());
            }

            String info = ((mouvCourant.getChantiersTel() == null) ? "" : mouvCourant.getChantiersTel());
            String chantierAdresse1 = ((mouvCourant.getChantiersAdresse1() == null) ? "" : mouvCourant.getChantiersAdresse1());
            String chantierAdresse2 = ((mouvCourant.getChantiersAdresse2() == null) ? "" : mouvCourant.getChantiersAdresse2());
            String chantierAdresse3 = ((mouvCourant.getChantiersAdresse3() == null) ? "" : mouvCourant.getChantiersAdresse3());
            String chantierCP = ((mouvCourant.getChantiersCP() == null) ? "" : mouvCourant.getChantiersCP());
            String chantierVille = ((mouvCourant.getChantiersVille() == null) ? "" : mouvCourant.getChantiersVille());
            String chantierNumChantier = ((mouvCourant.getNumChantier() == null) ? "" : mouvCourant.getNumChantier());
            String chantierNumchantier2 = ((mouvCourant.getNumChantier2() == null) ? "" : mouvCourant.getNumChantier2());

            // When both numbers are non-blank they are joined with a slash, so "A12" and "B3" give
            // "A12/B3". Otherwise whichever one is non-blank is used, or the result stays empty.
            String chantierNum = "";
            if ((chantierNumChantier != null && !chantierNumChantier.trim().equals(""))
                    && (chantierNumchantier2 != null && !chantierNumchantier2.trim().equals("")))
                chantierNum = chantierNumChantier + "/" + chantierNumchantier2;
            else if (chantierNumChantier != null && !chantierNumChantier.trim().equals(""))
                chantierNum = chantierNumChantier;
            else if (chantierNumchantier2 != null && !chantierNumchantier2.trim().equals(""))
                chantierNum = chantierNumchantier2;

            String chantierResponsable = ((mouvCourant.getResponsableChantier() == null) ? "" : mouvCourant.getResponsableChantier());
            // Each complement part already starts with its own "\n". That is why the append below
            // adds no separator.
            String chantierComplementAdresse1 = ((mouvCourant.getChantiersComplementAdresse1() != null && !"".equals(mouvCourant.getChantiersComplementAdresse1())) ? "\n" + mouvCourant.getChantiersComplementAdresse1() : "");
            String chantierComplementAdresse2 = ((mouvCourant.getChantiersComplementAdresse2() != null && !"".equals(mouvCourant.getChantiersComplementAdresse2())) ? "\n" + mouvCourant.getChantiersComplementAdresse2() : "");
            String chantierComplementAdresse = chantierComplementAdresse1 + chantierComplementAdresse2;

            // Two forms of the address are built. adresseView puts each part on its own line and
            // keeps the CP. adresseIntent joins parts with single spaces and leaves the CP out,
            // for the navigation query. With lines "1 rue A" and "Bat B", CP "75001" and ville
            // "Paris", the view text is "1 rue A\nBat B\n75001 Paris" and the intent text is "1
            // rue A Bat B Paris".
            String adresseIntent = "";
            String adresseView = "";

            if (!chantierAdresse1.trim().equals("")){
                adresseView = adresseView + chantierAdresse1;
                adresseIntent = adresseIntent + chantierAdresse1;
            }

            if (!chantierAdresse2.trim().equals("")) {
                if (!adresseView.trim().equals(""))
                    adresseView = adresseView + "\n";
                adresseView = adresseView + chantierAdresse2;

                adresseIntent = adresseIntent + " " + chantierAdresse2;
            }

            if (!chantierAdresse3.trim().equals("")) {
                if (!adresseView.trim().equals(""))
                    adresseView = adresseView + "\n";
                adresseView = adresseView + chantierAdresse3;

                adresseIntent = adresseIntent + " " + chantierAdresse3;
            }

            if (!chantierCP.trim().equals("")) {
                if (!adresseView.trim().equals(""))
                    adresseView = adresseView + "\n";
                adresseView = adresseView + chantierCP ;
            }

            // The ville always goes after a space, on the same line as the CP, even when nothing
            // comes before it.
            if (!chantierVille.trim().equals("")) {
                adresseView = adresseView + " " + chantierVille ;

                adresseIntent = adresseIntent + " " + chantierVille;
            }

            if (chantierNum != null && !chantierNum.trim().equals("")) {
                if (!content.getText().equals(""))
                    content.append("\n");
                content.append(chantierNum);
            }

            if (chantierResponsable != null && !chantierResponsable.trim().equals("")) {
                if (!content.getText().equals(""))
                    content.append("\n");
                content.append(chantierResponsable);
            }

            if (chantierComplementAdresse != null && !chantierComplementAdresse.trim().equals("")) {
                content.append(chantierComplementAdresse);
            }

            final String adresseIntentGoogle = adresseIntent;

            if (adresseView != null && !adresseView.trim().equals("")) {
                if (!content.getText().equals(""))
                    content.append("\n");
                // The whole address text is one clickable span. A tap opens navigation only when
                // isHostOnline returns true for the chosen scheme.
                Spannable s = (Spannable) Spannable.Factory.getInstance().newSpannable(adresseView);
                s.setSpan(new ClickableSpan() {

                    public void onClick(View widget) {
                        if (isHostOnline(activity, isHTTPS)) {
                            displayMap(activity, adresseIntentGoogle);
                        }
                    }
                }, 0, adresseView.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(s);
            }

            if (info != null && !info.trim().equals("")) {
                if (!content.getText().equals(""))
                    content.append("\n");

                final String testClick = info.trim();
                Spannable sInfo = (Spannable) Spannable.Factory.getInstance().newSpannable(info.trim());
                sInfo.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(android.content.Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + Uri.encode(testClick.trim())));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Without the CALL_PHONE permission, a tap on the number does nothing and
                        // no prompt is shown.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        activity.startActivity(intent);
                    }
                }, 0, info.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(sInfo);
            }

            // The GPS line shows only when GPS is active and at least one coordinate is non-zero.
            // The value 0,0 means no stored position.
            if(isGPSActive && (mouvCourant.getCoordonneX() != 0 || mouvCourant.getCoordonneY() != 0)) {
                if (!content.getText().equals(""))
                    content.append("\n");

                // The larger coordinate is always printed first, whatever the field names say.
                // X=2.35 with Y=48.85 gives "GPS[48.85, 2.35]", and the map click below uses the
                // same order.
                String posGPS = "GPS[" + ((mouvCourant.getCoordonneX() > mouvCourant.getCoordonneY()) ? mouvCourant.getCoordonneX() : mouvCourant.getCoordonneY()) + ", " + ((mouvCourant.getCoordonneX() > mouvCourant.getCoordonneY()) ? mouvCourant.getCoordonneY() : mouvCourant.getCoordonneX()) + "]";

                Spannable sGPS = (Spannable) Spannable.Factory.getInstance().newSpannable(posGPS.trim());
                sGPS.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        displayMap(activity, (mouvCourant.getCoordonneX() > mouvCourant.getCoordonneY()) ? mouvCourant.getCoordonneX() : mouvCourant.getCoordonneY(), (mouvCourant.getCoordonneX() > mouvCourant.getCoordonneY()) ? mouvCourant.getCoordonneY() : mouvCourant.getCoordonneX());
                    }
                }, 0, posGPS.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(sGPS);
            }

            if(!mouvCourant.getInfoChantiers().equals("")) {
                if (!content.getText().equals(""))
                    content.append("\n");
                content.append("Info Chantier : "+mouvCourant.getInfoChantiers());
            }

            final List<DocChantier> lstDocChantier = getListDocChantier(mouvCourant.getClefChantier());

            if(lstDocChantier.size() > 0) {
                if (!content.getText().equals(""))
                    content.append("\n");

                content.append("Doc Chantier :");

                for (int i=0; i<lstDocChantier.size();i++){

                    final String docChantierContent = " -" + lstDocChantier.get(i).getDescriptionDocChantier();
                    final String docChantierNomFichier = lstDocChantier.get(i).getNomFichierDocChantier();

                    // Document entries with no file name are skipped. Because of the " -" prefix,
                    // the description text is never blank.
                    if(docChantierContent != null && !docChantierContent.trim().equals("")
                            && docChantierNomFichier != null && !docChantierNomFichier.trim().equals("")) {
                        if (!content.getText().equals(""))
                            content.append("\n");

                        Spannable sDocChantier = (Spannable) Spannable.Factory.getInstance().newSpannable(docChantierContent.trim());
                        sDocChantier.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                viewPdf(activity,docChantierNomFichier,"docChantier", SessionUserUtils.isInstallationLecteurOk());
                            }
                        }, 0, docChantierContent.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        content.append(sDocChantier);
                    }
                }
            }

            // LinkMovementMethod is needed for the ClickableSpans above to get touch events.
            // Without it the address, phone, GPS and document entries are not clickable.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            gridLayout.addView(content);

            if(isGPSToRegistered) {
                CustomFontButton buttonEnrPosition = new CustomFontButton(activity);
                buttonEnrPosition.setBackgroundColor(activity.getResources().getColor(R.color.fond_button));
                buttonEnrPosition.setTextSize(sizeTxt);
                buttonEnrPosition.setTextColor(activity.getResources().getColor(R.color.txt_titre_activity));
                buttonEnrPosition.setText(activity.getResources().getString(R.string.txt_enregistrement_position));

                GridLayout.LayoutParams paramsButton = new GridLayout.LayoutParams();
                // The button spans both grid columns. Its left margin equals the picto width, so
                // it lines up under the text.
                paramsButton.columnSpec = GridLayout.spec(0,2);
                paramsButton.setMargins(paramsImg.width, 10, 0, 10);
                buttonEnrPosition.setLayoutParams(paramsButton);

                buttonEnrPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read once and GPS is stopped straight away, so each tap
                        // takes a single new fix.
                        GPSTracker gps = new GPSTracker(activity);
                        Double X = gps.getLongitude();
                        Double Y = gps.getLatitude();
                        gps.stopUsingGPS();

                        // The port is added as ":port" only when httpsPort is non-empty. httpsPort
                        // must not be null.
                        final String URL = SessionUserUtils.createURLWithPortAndIP(isHTTPS, urlHost + (!httpsPort.equals("") ? ":" + httpsPort : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/send/position/gps/";

                        Log.e("Ecobm", "URL = " + URL);

                        sendPositionGPS(activity, URL,  X, Y, mouvCourant);
                    }
                });

                gridLayout.addView(buttonEnrPosition);
            }
            linearRacine.addView(gridLayout);
        }

    }

    /**
     * Posts the device position for the chantier using the stored "token" preference, which
     * defaults to "0". On a 403 it calls refreshToken and then reruns this same call with the same
     * arguments.
     */
    private static void sendPositionGPS(final Activity activity, String url, final Double X, final Double Y, final MouvementCourant mouvCourant){
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "0");

        // A response counts as success only when it is non-null and not "0". Only then are the
        // coordinates copied into mouvCourant and saved locally through insertOrReplace.
        MyStringRequest postRequest = new MyStringRequest(token, Request.Method.POST, url, response -> {
            if(response != null && !response.equals("0")) {

                Toast.makeText(activity, activity.getResources().getString(R.string.txt_position_enregistree), Toast.LENGTH_LONG).show();

                mouvCourant.setCoordonneX(X);
                mouvCourant.setCoordonneY(Y);

                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(mouvCourant);
            }
        }, ecobennException -> {
            // Only a 403 leads to a token refresh and retry. Any other error, or no network
            // response at all, is dropped without a message.
            if (ecobennException.networkResponse != null && ecobennException.networkResponse.statusCode == 403) {

                refreshToken(activity, () -> sendPositionGPS(activity, url, X, Y, mouvCourant));

            }
        }) {
            // The values are sent as form parameters. X and Y use String.valueOf, so a null Double
            // goes out as the text "null".
            @Override
            protected Map<String, String> getParams(){
                Map<String, String>  params = new HashMap<String, String>();
                params.put("X", String.valueOf(X));
                params.put("Y", String.valueOf(Y));
                params.put("clefChantier", String.valueOf(mouvCourant.getClefChantier()));

                return params;
            }


        };

        // The request is queued with 20000 as its timeout argument.
        ECOBMApplication.getInstance().addToRequestQueue(postRequest, 20000);

    }

    /**
     * Queues each string for speech with a 1500 ms silence after it.
     */
    public static void read(TTSManager ttsManager, List<String> strRead) {
        for (int i = 0; i < strRead.size(); i++) {
            if (!strRead.equals("")) {
                ttsManager.addQueue(strRead.get(i));
                ttsManager.playSilence(1500, 1, null);
            }
        }
    }

    /**
     * Starts turn-by-turn navigation in Google Maps for a free-text address. The address is
     * URL-encoded as UTF-8 so spaces and accents stay inside the q parameter. The device vibrates
     * for 500 ms first.
     */
    @SuppressWarnings("deprecation")
    private static void displayMap(Activity activity, String adresse) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(activity.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        Uri gmmIntentUri;
        try {
            gmmIntentUri = Uri.parse("google.navigation:q=" + URLEncoder.encode(adresse, StandardCharsets.UTF_8.name()));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Setting the package limits the intent to the Google Maps app.
            mapIntent.setPackage("com.google.android.apps.maps");
            activity.startActivity(mapIntent);

        } catch (UnsupportedEncodingException e) {
            Toast.makeText(activity, "Merci de vérifier l'adresse de destination",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as above for a coordinate pair, sent as "google.navigation:q=first,second" in the given
     * argument order.
     */
    private static void displayMap(Activity activity, double latitude, double longitude) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(activity.VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        Uri gmmIntentUri;
        gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        activity.startActivity(mapIntent);
    }

    /**
     * Starts the GPS service from a new thread. The action string tells the service to run in the
     * foreground.
     */
    public static void startGeoloc (final Activity activity) {
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(new Intent(activity, EcobenneGPSService.class));
                intent.setAction("ACTION_START_FOREGROUND_SERVICE");

                // From API 26 a background start has to go through startForegroundService. The
                // service then has to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
            }
        };

        Thread ecobennThread = new Thread(runnable);

        ecobennThread.start();
    }

    /**
     * Stops the GPS service from a new thread. The stop action is set on the intent passed to
     * stopService.
     */
    public static void stopGeoloc (final Activity activity) {
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(new Intent(activity, EcobenneGPSService.class));
                intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                activity.stopService(intent);
            }
        };

        Thread ecobennThread = new Thread(runnable);
        ecobennThread.start();
    }

    /**
     * Adds the client block: tournee number and date, client, bon, time and info lines. Each line
     * is added only when its value is non-empty, and a line break comes before it only when text
     * is already there. The getters must not return null.
     */
    public static void initializeViewClient(Activity activity, LinearLayout linearRacine, MouvementCourant mouvCourant, float sizeTxt, int widtView) {
        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setColumnCount(2);
        gridLayout.setPadding(0, 5, 0, 5);

        ImageView img = new ImageView(activity);
        GridLayout.LayoutParams paramsImg = new GridLayout.LayoutParams();
        paramsImg.width = (int) (activity.getResources().getDimension(R.dimen.dim_width_picto_cursor));
        paramsImg.height = (int) (activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor));
        paramsImg.setMargins(0, 0, 5, 0);

        img.setLayoutParams(paramsImg);
        img.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_client));
        img.setPadding(0, 0, 10, 0);
        gridLayout.addView(img);

        CustomFontTextView content = new CustomFontTextView(activity);
        content.setTextSize(sizeTxt);
        content.setMaxWidth(widtView - paramsImg.width - 30);
        content.setPadding(0, 0, 0, 0);
        // Phone numbers in the text are linked automatically.
        content.setAutoLinkMask(Linkify.PHONE_NUMBERS);

        if (!mouvCourant.getNumTournee().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            // The date of the mouvement is shown as day-month-year with dashes, on the line after
            // the tournee number.
            String date_format = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(date_format);
            content.append(mouvCourant.getNumTournee());
            if (!content.getText().equals(""))
                content.append("\n");
            content.append(sdf.format(mouvCourant.getDateMouv()));
        }
        if (!mouvCourant.getNomClient().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            content.append(mouvCourant.getNomClient());
        }
        if (!mouvCourant.getNumBon().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            content.append(mouvCourant.getNumBon());
        }
        if (!mouvCourant.getHeureMouvCourant().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            content.append(mouvCourant.getHeureMouvCourant());
        }
        if (!mouvCourant.getInfoMouvCourant().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            // Important info is shown in bold red, and other info in bold only. The text goes
            // inside HTML, so any markup characters in it are read as HTML.
            if (mouvCourant.getIsImportant())
                content.append(Html.fromHtml("Info Mouv : <strong><font color='red'>" + mouvCourant.getInfoMouvCourant() + "</font></strong>"));
            else
                content.append(Html.fromHtml("Info Mouv : <strong>" + mouvCourant.getInfoMouvCourant() + "</strong>"));
        }
        if (!mouvCourant.getInfoSuppCourant().equals("")) {
            if (!content.getText().equals(""))
                content.append("\n");
            content.append(Html.fromHtml("Info Supp : <strong>" + mouvCourant.getInfoSuppCourant() + "</strong>"));
        }
        gridLayout.addView(content);

        linearRacine.addView(gridLayout);

    }

    /**
     * Adds the operation block only when the operation code is 0 or more.
     */
    public static void initializeViewOperation(Activity activity, LinearLayout linearRacine, MouvementCourant mouvCourant, DetailsMouvement detailsMouv, float sizeTxt, int widthView) {
        if (detailsMouv.getOperation() >= 0) {
            GridLayout gridLayout = new GridLayout(activity);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            gridLayout.setPadding(0, 5, 0, 5);
            gridLayout.setColumnCount(2);

            ImageView img = new ImageView(activity);
            GridLayout.LayoutParams paramsImg = new GridLayout.LayoutParams();
            paramsImg.width = (int) (activity.getResources().getDimension(R.dimen.dim_width_picto_cursor));
            paramsImg.height = (int) (activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor));
            paramsImg.setMargins(0, 0, 5, 0);
            img.setLayoutParams(paramsImg);

            Log.e("Ecobm", "ClefBon = " + mouvCourant.getClefBon() + " && ClefParking = " + mouvCourant.getClefParking());

            Drawable drawableToDisplay;
            // A parking key above 0 overrides the operation code for both the picto and the label.
            if (mouvCourant.getClefParking() > 0) {
                drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_contenant_a_vider);
            } else {
                // Codes 0, 1, 2 and 6 have their own picto. Any other code of 0 or more gets the
                // default picto.
                switch (detailsMouv.getOperation()) {
                    case 0:
                        drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_operation_depot);
                        break;
                    case 1:
                        drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_operation_retrait);
                        break;
                    case 2:
                        drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_operation_rotation);
                        break;
                    case 6:
                        drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_operation_autre);
                        break;
                    default:
                        drawableToDisplay = activity.getResources().getDrawable(R.drawable.rf_picto_operation_default);
                }
            }

            img.setImageDrawable(drawableToDisplay);
            img.setPadding(0, 0, 10, 0);
            gridLayout.addView(img);

            CustomFontTextView content = new CustomFontTextView(activity);
            content.setTextSize(sizeTxt);
            content.setMaxWidth(widthView - paramsImg.width - 30);
            content.setPadding(0, 0, 0, 0);
            if (mouvCourant.getClefParking() > 0)
                content.append(activity.getResources().getString(R.string.txt_vidage_contenant));
            else
                if (!detailsMouv.getLibelleOperation().equals(""))
                content.append(detailsMouv.getLibelleOperation());
            gridLayout.addView(content);

            linearRacine.addView(gridLayout);
        }
    }

}
