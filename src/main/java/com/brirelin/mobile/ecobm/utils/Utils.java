package com.brirelin.mobile.ecobm.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.controllers.EcobenneGPSService;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.ArticleContenant;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.BenneDataToSend;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCour;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCourDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.CollecteTournee;
import com.brirelin.mobile.ecobm.dao.CollecteTourneeDao;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburant;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.ContenantTDToSend;
import com.brirelin.mobile.ecobm.dao.DateMessage;
import com.brirelin.mobile.ecobm.dao.DateMessageDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSupp;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.LogPrestation;
import com.brirelin.mobile.ecobm.dao.LogPrestationDao;
import com.brirelin.mobile.ecobm.dao.Message;
import com.brirelin.mobile.ecobm.dao.MessageDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.Parking;
import com.brirelin.mobile.ecobm.dao.ParkingDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBascule;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PeseeTournee;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouv;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehicule;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.TourVehicule;
import com.brirelin.mobile.ecobm.dao.TourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.vues.HorodatageActivity;
import com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivity;
import com.brirelin.mobile.ecobm.vues.PdfViewActivity;
import com.brirelin.mobile.ecobm.vues.SplashActivity;
import com.brirelin.mobile.ecobm.vues.ViewQRCodeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImage;
import com.itextpdf.text.pdf.PdfIndirectObject;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.iharder.Base64;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View-building helpers for the mouvement screens, GPS position sending and map or navigation
 * launches, all static.
 *
 * Classe utilisateur contenant des methodes generiques.
 *
 * Class regroupant des méthodes utiles
 *
 * Static helpers shared by the screens. They cover the fill rates (Contenant), the GPS position of
 * the current movement, and the calls to the Ecobennemobile REST service. Every server call reads
 * the token from the app's default preferences. On a 403 it refreshes the token and replays the
 * same method with the same arguments.
 *
 * Static helpers that query the local database, build payloads for the compactage web service, and
 * resize, rotate and encode images. Every helper reads ECOBMApplication.getInstance(), so that
 * instance and its database must already exist when they are called.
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

    public static void initializeViewExutoire(final Activity activity, final boolean isConnected, LinearLayout linearLayout,
                                              final MouvementCourant mvtCourant, final DetailsMouvement mvt, boolean notNullExutoire,
                                              boolean isAfficherExutoire, boolean driverAuthorized, float fontSize, int width,
                                              MouvementCourantDao mvtCourantDao, ExutoireDao exutoireDao)
    {
        String nomExutoire;
        String adresseExutoire;

        if (mvtCourant.getClefExutoire() > 0)
        {
            if (mvtCourant.getNomExutoire() == null)
                nomExutoire = "";
            else
                nomExutoire = mvtCourant.getNomExutoire();

            // The map query uses only the first address line and the postal code, for example "1
            // rue A, 75001". It is built from the raw getters, not the copies where null becomes
            // "".
            String adresseIntentExutoire = mvtCourant.getAdresse1Exutoire() + ", " + mvtCourant.getCpExutoire();
            String adresse1 = mvtCourant.getAdresse1Exutoire() == null ? "" : mvtCourant.getAdresse1Exutoire();
            String adresse2 = mvtCourant.getAdresse2Exutoire() == null ? "" : mvtCourant.getAdresse2Exutoire();
            String adresse3 = mvtCourant.getAdresse3Exutoire() == null ? "" : mvtCourant.getAdresse3Exutoire();
            String cpExutoire = mvtCourant.getCpExutoire() == null ? "" : mvtCourant.getCpExutoire();
            String villeExutoire = mvtCourant.getVilleExutoire() == null ? "" : mvtCourant.getVilleExutoire();
            adresseExutoire = adresse1.trim().equals("") ? "" : adresse1;
            // Each non-blank part goes on its own line and blank parts add no empty line. For
            // example, adresse1 "1 rue A", adresse2 "", adresse3 "", cp "75001" and ville "Paris"
            // give "1 rue A\n75001 Paris".
            adresseExutoire = adresse2.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + adresse2 : adresseExutoire + "\n" + adresse2);
            adresseExutoire = adresse3.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + adresse3 : adresseExutoire + "\n" + adresse3);
            adresseExutoire = cpExutoire.trim().equals("") ? adresseExutoire : (adresseExutoire.trim().equals("") ? adresseExutoire + cpExutoire : adresseExutoire + "\n" + cpExutoire);
            // The town joins the postal code line with a space rather than starting a new line. If
            // the postal code is blank, the town follows the last address line.
            adresseExutoire = villeExutoire.trim().equals("") ? adresseExutoire : adresseExutoire + " " + villeExutoire;

            // The block is shown when the name is non-blank, or when notNullExutoire is set and
            // the built address is non-blank. Otherwise nothing is added to linearLayout.
            if (!nomExutoire.trim().equals("") || (notNullExutoire
                    && (adresseExutoire != null && !adresseExutoire.trim().equals(""))))
            {
                GridLayout grdExutoire = new GridLayout(activity);
                grdExutoire.setOrientation(LinearLayout.HORIZONTAL);
                grdExutoire.setColumnCount(2);
                grdExutoire.setPadding(0, 5, 0, 5);

                //Image exutoire
                ImageView icExutoire = new ImageView(activity);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                layoutParams.width = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
                layoutParams.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);
                layoutParams.setMargins(0, 0, 5, 0);
                icExutoire.setLayoutParams(layoutParams);
                icExutoire.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_exutoire));
                icExutoire.setPadding(0, 0, 10, 0);
                grdExutoire.addView(icExutoire);

                CustomFontTextView txvExutoire = new CustomFontTextView(activity);
                txvExutoire.setTextSize(fontSize);
                // The text width leaves room for the icon plus 30 px, so the name and address wrap
                // beside the picto instead of pushing past width.
                txvExutoire.setMaxWidth(width - layoutParams.width - 30);
                txvExutoire.setPadding(0, 0, 0, 0);

                txvExutoire.append(nomExutoire);
                // The clickable address is added only when notNullExutoire is set. Otherwise only
                // the name is shown.
                if (notNullExutoire)
                {
                    txvExutoire.append("\n");
                    final Spannable cs = Spannable.Factory.getInstance().newSpannable(adresseExutoire);
                    cs.setSpan(new ClickableSpan()
                    {
                        public void onClick(View widget)
                        {
                            // The map opens only if isHostOnline allows it. When offline, a tap on
                            // the address does nothing.
                            if (isHostOnline(activity, isConnected))
                                displayMap(activity, adresseIntentExutoire);
                        }
                    }, 0, adresseExutoire.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txvExutoire.append(cs);
                }

                // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
                txvExutoire.setMovementMethod(LinkMovementMethod.getInstance());
                grdExutoire.addView(txvExutoire);

                linearLayout.addView(grdExutoire);
            }
        }

        //Affichage du champ exutoire editable (pas en mode compactage)
        if (isAfficherExutoire && driverAuthorized && !mvt.getIsCompactage()
                && (mvtCourant.getNumTournee().equals("") || (!mvtCourant.getNumTournee().equals("") && !mvtCourant.getIsCollecteSelective())))
            initializeViewEditExutoire(activity, linearLayout, mvtCourant, fontSize, mvtCourantDao, exutoireDao);
    }

    public static void initializeViewDernierChauffeur(final Activity activity, LinearLayout linearLayout,
                                                      MouvementCourant mouvementCourant, float fontSize, int width)
    {
        // A leading space is added so the name follows the bold label. A null value becomes "" and
        // hides the whole block.
        final String matriculeNomPrenomDernierChauffeur = mouvementCourant.getMatriculeNomPrenomDernierChauffeur() == null ?
                "" : (" " + mouvementCourant.getMatriculeNomPrenomDernierChauffeur());

        if (!matriculeNomPrenomDernierChauffeur.trim().equals(""))
        {
            GridLayout grd = new GridLayout(activity);
            grd.setOrientation(LinearLayout.HORIZONTAL);
            grd.setColumnCount(1);
            grd.setPadding(0, 5, 0, 5);

            CustomFontTextView txvLibelle = new CustomFontTextView(activity);
            txvLibelle.setTextSize(fontSize);
            txvLibelle.setPadding(0, 0, 0, 0);
            txvLibelle.append(Html.fromHtml("<b>" + activity.getString(R.string.txt_dernier_chauff) + "</b>" + matriculeNomPrenomDernierChauffeur));
            txvLibelle.setMaxWidth(width - 30);

            String tel = mouvementCourant.getTelDernierChauffeur();
            final String testClick;
            // The phone line is added only for a non-blank number. The trimmed value is used both
            // for the span text and for the call.
            if (tel != null && !tel.trim().equals(""))
            {
                if (!txvLibelle.getText().equals(""))
                    txvLibelle.append("\n");
                final Spannable cs = Spannable.Factory.getInstance().newSpannable(tel.trim());
                testClick = tel.trim();
                cs.setSpan(new ClickableSpan()
                {
                    public void onClick(View widget)
                    {
                        //si on a l'autorisation d'appeler
                        Intent intentCalling = new Intent(Intent.ACTION_CALL);
                        intentCalling.setData(Uri.parse("tel:" + Uri.encode(testClick.trim())));
                        // NEW_TASK lets the dialer start as its own task.
                        intentCalling.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Without the CALL_PHONE permission the tap is ignored silently. No
                        // request is made here.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                            return;
                        activity.startActivity(intentCalling);
                    }
                }, 0, tel.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvLibelle.append(cs);
            }

            txvLibelle.setMovementMethod(LinkMovementMethod.getInstance());
            grd.addView(txvLibelle);

            linearLayout.addView(grd);
        }

    }

    /**
     * This builds a two-column row with the label and an autocomplete field that writes the choice
     * into mouvementCourant. It shows the current name only when an exutoire is already set.
     */
    private static void initializeViewEditExutoire(Activity activity, LinearLayout ll, MouvementCourant mouvementCourant,
                                                   float fontSize, MouvementCourantDao mouvementCourantDao, ExutoireDao exutoireDao)
    {
        GridLayout grd = new GridLayout(activity);
        grd.setOrientation(LinearLayout.HORIZONTAL);
        grd.setPadding(0, 5, 0, 5);
        grd.setColumnCount(2);

        CustomFontTextView txvLibelle = new CustomFontTextView(activity);
        txvLibelle.setTextSize(fontSize);
        txvLibelle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));
        txvLibelle.setGravity(Gravity.BOTTOM);
        txvLibelle.setText(activity.getString(R.string.txt_exutoire) + " : ");
        grd.addView(txvLibelle);

        AutoCompleteTextView autoCompleteExutoire = new AutoCompleteTextView(activity);
        autoCompleteExutoire.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
        autoCompleteExutoire.setTextColor(activity.getResources().getColor(R.color.txt_color));
        autoCompleteExutoire.setTextSize(fontSize);
        autoCompleteExutoire.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.custom_edittext_global));
        // Suggestions appear only after two characters have been typed.
        autoCompleteExutoire.setThreshold(2);
        if (mouvementCourant.getClefExutoire() > 0)
            autoCompleteExutoire.setText(mouvementCourant.getNomExutoire());
        initializeAutocomplete(activity, mouvementCourant, mouvementCourantDao, autoCompleteExutoire, exutoireDao);
        grd.addView(autoCompleteExutoire);
        ll.addView(grd);
    }

    /**
     * This adds the label and field to the caller's grid and does not add a row to the layout. The
     * tabulation prefix indents it under its article group.
     */
    private static void initializeViewEditExutoireGroupeArticle(Activity activity, GridLayout grd, AssoArticlesMouv assoArticlesMouv,
                                                                float fontSize, AssoArticlesMouvDao assoArticlesDao, ExutoireDao exutoireDao)
    {

        CustomFontTextView txvLibelle = new CustomFontTextView(activity);
        txvLibelle.setTextSize(fontSize);
        txvLibelle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));
        txvLibelle.setGravity(Gravity.BOTTOM);
        txvLibelle.setText(activity.getString(R.string.txt_tabulation) + activity.getString(R.string.txt_exutoire) + " : ");
        grd.addView(txvLibelle);

        AutoCompleteTextView autoCompleteExutoire = new AutoCompleteTextView(activity);
        autoCompleteExutoire.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
        autoCompleteExutoire.setTextColor(activity.getResources().getColor(R.color.txt_color));
        autoCompleteExutoire.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.custom_edittext_global));
        autoCompleteExutoire.setThreshold(2);
        if (assoArticlesMouv.getClefExutoire() > 0)
            autoCompleteExutoire.setText(assoArticlesMouv.getNomExutoire());
        initializeAutocompleteGroupeArticle(activity, assoArticlesMouv, assoArticlesDao, autoCompleteExutoire, exutoireDao);
        grd.addView(autoCompleteExutoire);
    }

    private static void initializeAutocompleteGroupeArticle(final Activity activity, final AssoArticlesMouv assoArticlesMouv,
                                                            final AssoArticlesMouvDao assoArticlesMouvDao, final AutoCompleteTextView autoCompleteExutoire,
                                                            final ExutoireDao exutoireDao)
    {

        // Récupération liste complète des exutoires
        ArrayAdapter adapter1 = new ArrayAdapter<Exutoire>(activity, android.R.layout.simple_dropdown_item_1line, exutoireDao.loadAll());
        adapter1.setDropDownViewResource(android.R.layout.simple_list_item_1);
        autoCompleteExutoire.setAdapter(adapter1);
        autoCompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                //bascule le clavier une fois un élément de la liste sélectionné
                autoCompleteExutoire.requestFocus();
                autoCompleteExutoire.setSelection(0);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                // The item is taken from the AdapterView's adapter because position refers to the
                // filtered suggestion list, not to the full list.
                Exutoire exut = (Exutoire) arg0.getAdapter().getItem(position);
                // Only the key and the name are copied for an article group. Address fields are
                // not.
                assoArticlesMouv.setClefExutoire(exut.getClefExutoireMobile());
                assoArticlesMouv.setNomExutoire(exut.getNomExutoireMobile());

                // The choice is saved as soon as it is picked. Typing text without choosing a
                // suggestion leaves the record unchanged.
                assoArticlesMouvDao.insertOrReplace(assoArticlesMouv);
            }
        });
    }

    private static void initializeAutocomplete(final Activity activity, final MouvementCourant mouvementCourant,
                                               final MouvementCourantDao mouvementCourantDao, final AutoCompleteTextView autoCompleteExutoire,
                                               final ExutoireDao exutoireDao)
    {

        // Liste des exutoires proposés
        ArrayAdapter adapter1 = new ArrayAdapter<Exutoire>(activity, android.R.layout.simple_dropdown_item_1line, getListExutoire(activity, true, null));
        adapter1.setDropDownViewResource(android.R.layout.simple_list_item_1);
        autoCompleteExutoire.setAdapter(adapter1);
        autoCompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                //bascule le clavier une fois un élément de la liste sélectionné
                autoCompleteExutoire.requestFocus();
                autoCompleteExutoire.setSelection(0);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                Exutoire exut = (Exutoire) arg0.getAdapter().getItem(position);
                // All address fields are copied so that the read-only block above can rebuild the
                // address from mouvementCourant alone.
                mouvementCourant.setClefExutoire(exut.getClefExutoireMobile());
                mouvementCourant.setNomExutoire(exut.getNomExutoireMobile());
                mouvementCourant.setAdresse1Exutoire(exut.getAdresse1ExutoireMobile());
                mouvementCourant.setAdresse2Exutoire(exut.getAdresse2ExutoireMobile());
                mouvementCourant.setAdresse3Exutoire(exut.getAdresse3ExutoireMobile());
                mouvementCourant.setCpExutoire(exut.getCpExutoireMobile());
                mouvementCourant.setVilleExutoire(exut.getVilleExutoireMobile());

                // The record is saved immediately on selection. Free text that matches no
                // suggestion is never stored.
                mouvementCourantDao.insertOrReplace(mouvementCourant);
            }
        });
    }

    /**
     * This finds an exutoire whose name equals adresse, ignoring case and surrounding spaces on
     * the argument. It returns null when nothing matches. If several rows match, the first row
     * returned is used.
     */
    public static Exutoire getExutoireSelectionne(String adresse, ExutoireDao exutoireDao)
    {
        // Both sides are upper-cased so that "Dechetterie" matches "DECHETTERIE".
        String adresseCompletColumn = "UPPER(" + ExutoireDao.Properties.NomExutoireMobile.columnName + ")";
        String whereClause = adresseCompletColumn + "=?";

        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

        Cursor cursorAdresse = db.query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), whereClause,
                new String[]{adresse.trim().toUpperCase()}, null, null, null);

        Exutoire exutoire = null;
        if (cursorAdresse != null && cursorAdresse.moveToFirst())
        {
            // This reads column 0 as the key, so the first column of getAllColumns must be the
            // primary key used by load.
            Long cle = cursorAdresse.getLong(0);
            exutoire = exutoireDao.load(cle);
        }
        cursorAdresse.close();
        return exutoire;
    }

    /**
     * M&eacute;thode permettant d'initialiser la partie contenant du d&eacute;tail du mouvement.
     *
     * @param activity                       Activit&eacute;.
     * @param isHttps                        Mode authentification.
     * @param ll                             LinearLayout où sera afficher les informations.
     * @param mouvCourant                    Mouvement concern&eacute;.
     * @param listDetailsMouv                Liste des d&eacute;tails de mouvement
     * @param lineSeparator                  S&eacute;parateur entre les d&eacute;tails du mouvement.
     * @param textDimension                  Dimension du texte des d&eacute;tails du mouvement.
     * @param btnTextDimension               Dimension du texte du bouton.
     * @param dimDisplaySizeX                Dimension width de l'&eacute;cran.
     * @param isEditable                     Vrai si modifiable, faux sinon.
     * @param isSaisieBenne                  Vrai ou faux si saisieBenne/btnNFC.
     * @param isSaisieArticle                Vrai ou faux si saisieArticle.
     * @param isArticleEditable              Vrai si l'article est editable, faux sinon.
     * @param isEditContenant                Vrai ou faux si saisie contenant.
     * @param showAddress                    Vrai ou faux si les informations (adresse, code postal, ville) de l'exutoire s'affichent.
     * @param isShowBenneCode                Vrai ou faux si les informations de la benne s'affichent.
     * @param showArticles                   Vrai ou faux si ResfArt s'affichent.
     * @param detailsMouvementDao            Objet {@link DetailsMouvementDao}.
     * @param assoArticlesMouvDao            Objet {@link com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao}.
     * @param mouvementDao                   Objet {@link com.brirelin.mobile.ecobm.dao.MouvementCourantDao}.
     * @param exutoireDao                    Objet {@link com.brirelin.mobile.ecobm.dao.ExutoireDao}.
     * @param displayBtnsInitialiserContenant Vrai ou faux si le bouton initialiser le contenant s'affiche.
     * @param displayBtnsSaisirBenneOuNFC    Vrai ou faux si les boutons saisie benne vide et lecture NFC s'affichent.
     * @param listBenneDataList              Liste des donn&eacute;es de benne {@link BenneData}.
     */
    public static void initializeViewContenant(Activity activity, boolean isHttps, LinearLayout ll, MouvementCourant mouvCourant, List<DetailsMouvement> listDetailsMouv, String lineSeparator, final float textDimension,
                                               final float btnTextDimension, final int dimDisplaySizeX, boolean isEditable, boolean isSaisieBenne,
                                               boolean isSaisieArticle, boolean isArticleEditable, boolean isEditContenant, boolean showAddress, boolean isShowBenneCode,
                                               boolean showArticles, DetailsMouvementDao detailsMouvementDao, AssoArticlesMouvDao assoArticlesMouvDao,
                                               MouvementCourantDao mouvementDao, ExutoireDao exutoireDao, boolean displayBtnsInitialiserContenant,
                                               Dialog dialogNFC, boolean displayBtnsSaisirBenneOuNFC, List<BenneData> listBenneDataList) {
        int extendedSize = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
        // Text width leaves room for the picto and a fixed 30-pixel margin; for an 800-pixel
        // screen and a 60-pixel picto the text may use 710 pixels.
        int textSize = dimDisplaySizeX - extendedSize - 30;

        if(listDetailsMouv != null && !listDetailsMouv.isEmpty()) {


            int count = 0;

            List<AssoArticlesMouv> listAssoArtMouv;
            for(DetailsMouvement detailsMouv : listDetailsMouv) {

                String prefix = "";
                // The prefix is only non-empty when there are several details; it is then used
                // only to decide whether a separator line is drawn between them.
                if (listDetailsMouv.size() > 1)
                    prefix = " " + String.valueOf(count + 1);

                // Only movements outside a round (round key 0) show the container picto and its
                // description line; round movements go straight to the waste part.
                if (mouvCourant.getClefTournee() == 0) {
                    // Ajout picto benne
                    GridLayout glLigne = new GridLayout(activity);
                    glLigne.setOrientation(LinearLayout.HORIZONTAL);
                    glLigne.setPadding(0, 5, 0, 5);
                    glLigne.setColumnCount(2);


                    ImageView imageView = new ImageView(activity);
                    imageView.setId(count + 1);
                    GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
                    lapr.width = extendedSize;
                    lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                    lapr.setMargins(0, 0, 5, 0);
                    imageView.setLayoutParams(lapr);
                    imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_contenant));
                    imageView.setPadding(0, 0, 10, 0);
                    glLigne.addView(imageView);

                    // Textview contenant l'objet et la quantité
                    CustomFontTextView ctvTextLigne = new CustomFontTextView(activity);
                    ctvTextLigne.setTextSize(textDimension);
                    ctvTextLigne.setMaxWidth(textSize);
                    ctvTextLigne.setPadding(0, 0, 0, 0);
                    String strLigne = "";

                    // The bin number line is only added when showing is requested and the detail
                    // has a non-empty bin code.
                    if (isShowBenneCode && !detailsMouv.getCodeBennes().equals("")) {
                        // Si clef parking > 0 et paramètre isSynchroTpsReelNumBenne alors le code barre est affiché à partir du champ NumBenneRetMouv du mouvementCourant
                        // sinon il est affiché à partir du champ codeBennes du détail du mouvement
                        boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
                        // With real-time bin sync on, a parking key above zero and a non-empty
                        // return bin number, the number comes from the current movement instead of
                        // the detail.
                        if (isSynchroTpsReelNumBenne && !mouvCourant.getNumBenneRetMouv().equals("") && mouvCourant.getClefParking() > 0)
                            ctvTextLigne.append(activity.getResources().getString(R.string.txt_num_benne) + mouvCourant.getNumBenneRetMouv() + "\n");
                        else
                            ctvTextLigne.append(activity.getResources().getString(R.string.txt_num_benne) + detailsMouv.getCodeBennes() + "\n");
                    }

                    if (detailsMouv.getTypeBenne() != null) {
                        strLigne = strLigne + detailsMouv.getTypeBenne();
                    }
                    // A space separates the bin type from the capacity only when a type was added.
                    if (strLigne != null && !strLigne.trim().equals("")) {
                        strLigne = strLigne + " ";
                    }

                    // Capacity and unit are concatenated with no separator, so a capacity of 10
                    // and unit m3 give "10m3".
                    strLigne = strLigne + detailsMouv.getCubageBenne();


                    strLigne = strLigne + detailsMouv.getUnite();

                    if (strLigne != null && !strLigne.trim().equals("")) {

                        ctvTextLigne.append(strLigne);
                    }

                    glLigne.addView(ctvTextLigne);
                    ll.addView(glLigne);


                    // Opérations sur la benne
                    if(mouvCourant.getIsGroupeBenne())
                        initializeViewOperation(activity, ll, mouvCourant, detailsMouv, textDimension, dimDisplaySizeX);
                }

                // Déchets
                listAssoArtMouv = getListAssoXArtMouvByClefBonEtClefBenneChantier(activity, mouvCourant.getClefBon(), detailsMouv.getClefBenneChantiers(), mouvCourant.getClefTournee());
                // The waste part is drawn for every detail, whether or not the container line was
                // drawn.
                initializeViewDechet(activity, isHttps, ll, detailsMouv, listAssoArtMouv, textDimension, dimDisplaySizeX,showAddress);

                // Exutoires : uniquement si le mouvement n'est pas groupé par benne
                if(!mouvCourant.getIsGroupeBenne())
                    initializeViewExutoire(activity, isHttps, ll, mouvCourant, detailsMouv, showAddress, isEditable, showArticles, textDimension, dimDisplaySizeX, mouvementDao, exutoireDao);

                if(isEditable) {
                    // Quantité contenant
                    if(isEditContenant) {
                        if (!detailsMouv.getIsUnitaire())
                            initializeViewEditContenant(activity, ll, mouvCourant, detailsMouv, textDimension, detailsMouvementDao);
                    }


                    // Saisie benne uniquement pour un détail de mouvement unitaire
                    if(isSaisieBenne && detailsMouv.getIsUnitaire()) {
                        // Bin entry is offered for movements without a round number, or for rounds
                        // that are not selective collection.
                        if (mouvCourant.getNumTournee().equals("") || (!mouvCourant.getNumTournee().equals("") && !mouvCourant.getIsCollecteSelective())) {
                            boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
                            // The empty-bin buttons are only drawn when real-time bin number sync
                            // is off, or when the operation is on a bin already in place, or when
                            // the detail is not an additional operation.
                            if (!isSynchroTpsReelNumBenne || detailsMouv.getIsOperationSurBenneEnPlace() || !detailsMouv.getIsOperationSupp()) {

                                // Bouton benne vide
                                if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && mouvCourant.getClefParking() == 0))
                                    initializeViewSaisieBenneDeposer(activity, ll, mouvCourant, detailsMouv, count + (int) detailsMouv.getClefBenneChantiers() + 10, textDimension, btnTextDimension, detailsMouvementDao, displayBtnsInitialiserContenant, dialogNFC, displayBtnsSaisirBenneOuNFC);

                                // Bouton benne retirer
                                if (!detailsMouv.getIsCompactage())
                                    initializeViewSaisieBenneRetirer(activity, ll, mouvCourant, detailsMouv, count + (int) detailsMouv.getClefBenneChantiers() + 20, textDimension, btnTextDimension, detailsMouvementDao, displayBtnsInitialiserContenant, dialogNFC, displayBtnsSaisirBenneOuNFC);

                            }
                        }
                    }

                    if (isSaisieArticle || (showArticles && detailsMouv.getIsGroupeArticle())) {
                        initializeViewEditArticle(activity, ll, mouvCourant, detailsMouv, listAssoArtMouv, isArticleEditable, isSaisieArticle, showArticles, textDimension, assoArticlesMouvDao, exutoireDao);
                    }
                }

                // S&eacute;parateur entre 2 details de mouvements
                if (!prefix.equals("")) {
                    // No separator is drawn after the last detail.
                    if (count < listDetailsMouv.size() - 1) {
                        GridLayout glLigne = new GridLayout(activity);
                        glLigne.setOrientation(LinearLayout.HORIZONTAL);

                        CustomFontTextView tvLabel = new CustomFontTextView(activity);
                        tvLabel.setSingleLine(true);
                        tvLabel.append(lineSeparator);
                        glLigne.addView(tvLabel);

                        ll.addView(glLigne);
                    }
                }

                count++;
            }
        }


        // The added containers list from the session is drawn after the movement details, preceded
        // by one separator line.
        if (listBenneDataList != null && !listBenneDataList.isEmpty()) {
            GridLayout glLigne = new GridLayout(activity);
            glLigne.setOrientation(LinearLayout.HORIZONTAL);

            CustomFontTextView tvLabel = new CustomFontTextView(activity);
            tvLabel.setSingleLine(true);
            tvLabel.append(lineSeparator);
            glLigne.addView(tvLabel);

            ll.addView(glLigne);
            int count = 0;
            for (BenneData benneData : listBenneDataList) {
                int indice = count + 1;

                String prefix = "";
                if (listBenneDataList.size() > 1) {
                    prefix = " " + String.valueOf(count + 1);
                }

                // Ajout picto benne
                glLigne = new GridLayout(activity);
                glLigne.setOrientation(LinearLayout.HORIZONTAL);
                glLigne.setPadding(0, 5, 0, 5);
                glLigne.setColumnCount(2);
                ImageView imageView = new ImageView(activity);
                // Ids here start after listBenneDataList.size(), so with three entries the pictos
                // get ids 4, 5 and 6; the article picto below gets the same id as the container
                // picto of its row.
                imageView.setId(count + 1 + listBenneDataList.size());

                GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
                lapr.width = extendedSize;
                lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                lapr.setMargins(0, 0, 5, 0);
                imageView.setLayoutParams(lapr);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_contenant));
                glLigne.addView(imageView);

                // Textview contenant l'objet et la quantité
                CustomFontTextView ctvTextLigne = new CustomFontTextView(activity);
                // This replaces the id set a few lines above with the same value, since indice +
                // size equals count + 1 + size.
                imageView.setId(indice + listBenneDataList.size());
                ctvTextLigne.setTextSize(textDimension);
                ctvTextLigne.setMaxWidth(textSize);
                ctvTextLigne.setPadding(0, 0, 0, 0);
                // The container label is built from toString() on the prestation container type,
                // so the object returned must not be null here.
                String strLigne = benneData.getTypeContenantPrestation().toString();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    ctvTextLigne.append(strLigne);
                }
                glLigne.addView(ctvTextLigne);

                // Ajout picto article
                imageView = new ImageView(activity);
                imageView.setId(indice + listBenneDataList.size());
                lapr = new GridLayout.LayoutParams();
                lapr.width = extendedSize;
                lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                lapr.setMargins(0, 0, 5, 0);
                imageView.setLayoutParams(lapr);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_dechet));
                imageView.setPadding(0, 0, 10, 0);
                glLigne.addView(imageView);

                // Textview contenant l'article et la quantité
                ctvTextLigne = new CustomFontTextView(activity);
                ctvTextLigne.setTextSize(textDimension);
                ctvTextLigne.setMaxWidth(textSize);
                ctvTextLigne.setPadding(0, 0, 0, 0);
                strLigne = benneData.getArticlePrestation().toString();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    strLigne = strLigne + "\n";
                }

                // The filling rate line is always appended, so this text is never empty and the
                // check below always passes.
                strLigne = strLigne + activity.getString(R.string.txt_pourcentage_rempl) + " : " + benneData.getTauxRemplissage();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    ctvTextLigne.append(strLigne);
                }

                glLigne.addView(ctvTextLigne);

                // Bouton de suppression du contenant ajouté
                CustomFontButton btnNfc = new CustomFontButton(activity);
                btnNfc.setText(activity.getString(R.string.txt_btn_supp));
                // The button id is the zero-based position, so the first delete button has id 0.
                btnNfc.setId(count);

                GridLayout.LayoutParams laprBtn = new GridLayout.LayoutParams();
                laprBtn.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
                laprBtn.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
                laprBtn.setMargins(5, 0, 0, 0);

                btnNfc.setLayoutParams(laprBtn);
                btnNfc.setTextSize(btnTextDimension);

                int indexBuffer = count;

                btnNfc.setOnClickListener(view -> {
                            // indexBuffer is a copy of count taken for this iteration, so each
                            // button removes its own row and not the final value of the loop
                            // counter.
                            removeContenantAjouter(indexBuffer);
                            // The whole activity is rebuilt after a removal so the remaining rows
                            // are drawn again with indices matching the shortened session list.
                            activity.recreate();

                        }
                );
                glLigne.addView(btnNfc);
                ll.addView(glLigne);
                // S&eacute;parateur entre 2 details de mouvements
                if (!prefix.equals("")) {
                    if (count < listBenneDataList.size() - 1) {

                        glLigne = new GridLayout(activity);
                        glLigne.setOrientation(LinearLayout.HORIZONTAL);

                        tvLabel = new CustomFontTextView(activity);
                        tvLabel.setSingleLine(true);
                        tvLabel.append(lineSeparator);
                        glLigne.addView(tvLabel);
                        ll.addView(glLigne);
                    }
                }
                // indice is always count + 1, so this is a plain increment; count stays the
                // zero-based position of the BenneData used by the delete button.
                count = indice;
            }


        }

    }

    /**
     * Removes one added container from the session list and stores the list back into the session.
     */
    private static void removeContenantAjouter(int indexBuffer) {
        if (indexBuffer >= 0) {
            List<BenneData> listSession = SessionUserUtils.getListBenneDataAjoutContenant();
            // Only a non-negative index is removed; the index is the row's position in the session
            // list at the time the screen was built, so it holds only because the activity is
            // recreated right after each removal and every button gets a fresh index.
            listSession.remove(indexBuffer);
            Log.e("Ecobm", "listSession After supp = " + listSession);
            SessionUserUtils.setListBenneDataAjoutContenant(listSession);
        }
    }


    /**
     * M&eacute;thode permettant d'initialiser la partie d&eacute;chets du d&eacute;tail du mouvement.
     *
     * @param activity            Activit&eacute;.
     * @param isHttps             Mode d'authentification.
     * @param ll                  LinearLayout || Où sera afficher l'item.
     * @param detailsMouv         Un d&eacute;tail du mouvement {@link DetailsMouvement}.
     * @param listAssoArtMouv     Liste des d&eacute;chets (articles) associ&eacute;s au mouvement.
     * @param textDimension       Dimension du texte des d&eacute;tails du mouvement.
     * @param dimDisplaySizeX     Dimension width de l'&eacute;cran.
     * @param isShowAddress       Vrai si l'exutoire et son adresse s'affichent.
     */
    private static void initializeViewDechet(Activity activity, boolean isHttps, LinearLayout ll, DetailsMouvement detailsMouv, List<AssoArticlesMouv> listAssoArtMouv, final float textDimension, int dimDisplaySizeX,boolean isShowAddress) {
        GridLayout glLigne = new GridLayout(activity);
        glLigne.setOrientation(LinearLayout.HORIZONTAL);
        glLigne.setColumnCount(2);
        glLigne.setPadding(0, 5, 0, 5);

        // Article x Exutoire
        GridLayout glArtExu = new GridLayout(activity);
        glArtExu.setOrientation(LinearLayout.HORIZONTAL);
        glArtExu.setColumnCount(1);
        glArtExu.setPadding(0, 5, 0, 5);

        // Cas ou un mouvement propre avec un article seulement
        if(listAssoArtMouv != null && !listAssoArtMouv.isEmpty() && (detailsMouv.getClefTournee() == 0 ||
                        (detailsMouv.getClefTournee() > 0 && detailsMouv.getClefBenneChantiers() == 0 && listAssoArtMouv.size() == 1 && listAssoArtMouv.get(0).getClefArticle() > 0))) {

            // Clef article valide. Ajout picto article
            ImageView imageView = new ImageView(activity);
            GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
            lapr.width = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

            lapr.setMargins(0, 0, 5, 0);
            imageView.setLayoutParams(lapr);
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_dechet));
            imageView.setPadding(0, 0, 10, 0);
            glLigne.addView(imageView);

            int extendedSize = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            int textSize = dimDisplaySizeX - extendedSize - 30;
            int count = 1;
            for(AssoArticlesMouv assoArticlesMouv : listAssoArtMouv) {
                CustomFontTextView ctvDechet = new CustomFontTextView(activity);
                ctvDechet.setTextSize(textDimension);
                ctvDechet.setMaxWidth(textSize);
                ctvDechet.setPadding(0, 0, 0, 0);

                String prefixPrefix = "";
                // Numbering such as "1 : " is only added when there are several articles.
                if(listAssoArtMouv.size() > 1)
                    prefixPrefix = String.valueOf(count) + " : ";

                String qte = "";
                // The planned quantity must parse as a number after trimming; an empty or
                // non-numeric value makes parseDouble throw. The quantity is only shown when above
                // zero.
                if(Double.parseDouble(assoArticlesMouv.getQtePrevisionnelle().trim()) > 0) {
                    qte = " " + assoArticlesMouv.getQtePrevisionnelle() + " ";
                }

                // Each TextView is new, so its text is always empty here and no line break is ever
                // added.
                if(!ctvDechet.getText().equals(""))
                    ctvDechet.append("\n");
                ctvDechet.append(prefixPrefix + qte + assoArticlesMouv.getLibelleArticle());

                glArtExu.addView(ctvDechet);

                // Exutoires
                if(detailsMouv.getIsGroupeArticle()) {
                    if (assoArticlesMouv.getClefExutoire() > 0) {

                        // TextView contenant l'exutoire
                        CustomFontTextView ctvExutoire = new CustomFontTextView(activity);
                        ctvExutoire.setTextSize(textDimension);
                        ctvExutoire.setMaxWidth(textSize);
                        ctvExutoire.setPadding(0, 0, 0, 0);

                        String strExu = "";
                        strExu = strExu + "Exutoire : " + assoArticlesMouv.getNomExutoire();
                        ctvExutoire.append(strExu);

                        // Informations liées à exutoire (adresse, code postal, ville)
                        if(isShowAddress) {
                            strExu = "";
                            if (!assoArticlesMouv.getAdresse1Exutoire().trim().equals(""))
                                strExu = assoArticlesMouv.getAdresse1Exutoire();
                            if (!assoArticlesMouv.getAdresse2Exutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getAdresse2Exutoire();
                            }
                            if (!assoArticlesMouv.getAdresse3Exutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getAdresse3Exutoire();
                            }
                            if (!assoArticlesMouv.getCpExutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getCpExutoire();
                            }
                            // The city joins the postal code line with a space rather than
                            // starting a new line.
                            if (!assoArticlesMouv.getVilleExutoire().trim().equals("")) {
                                strExu = strExu + " " + assoArticlesMouv.getVilleExutoire();
                            }
                            // The address block is only made clickable when at least one address
                            // part is non-blank.
                            if (!strExu.trim().equals("")) {
                                ctvExutoire.append("\n");

                                Spannable spannableExutoire = Spannable.Factory.getInstance().newSpannable(strExu);
                                // A final copy is needed because the click handler captures the
                                // string and strExu is reassigned above.
                                String finalStrExu = strExu;
                                spannableExutoire.setSpan(new ClickableSpan() {
                                                              @Override
                                                              public void onClick(View widget) {
                                                                  // The map is only opened when the host is reachable;
                                                                  // otherwise the click does nothing.
                                                                  if (! Utils.isHostOnline(activity, isHttps)) {
                                                                      return;
                                                                  }
                                                                  Utils.displayMap(activity, finalStrExu);
                                                              }
                                                          }, 0, strExu.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                ctvExutoire.append(spannableExutoire);
                                // LinkMovementMethod is needed for the ClickableSpan to receive
                                // touches.
                                ctvExutoire.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The exit TextView is only added to the layout when addresses are
                            // shown, so without isShowAddress the exit name is built but never
                            // displayed.
                            glArtExu.addView(ctvExutoire);
                        }
                    }
                }
                count++;
            }
        }
        // The row is always added, even empty when no article condition matched.
        glLigne.addView(glArtExu);
        ll.addView(glLigne);
    }

    /**
     * M&eacute;thode permettant de vider la layout dynamique
     * @param layoutDynamique Layout &agrave; vider.
     */
    public static void removeAllViewLayoutDynamique(LinearLayout layoutDynamique){
        layoutDynamique.removeAllViews();
    }


    /**
     * Permet de retourner la liste des articles contenant les exutoires adequate à un mouvement et une benne
     * et un idite passé en parramètre.
     * @param clefBon
     * @param clefBenneChantier
     * @return List<AssoArticlesMouv></>
     */
    public static List<AssoArticlesMouv> getListAssoXArtMouvByClefBonEtClefBenneChantier(final long clefBon, final long clefBenneChantier,final int clefTournee) {
        return getListAssoXArtMouvByClefBonEtClefBenneChantier(null, clefBon, clefBenneChantier, clefTournee);
    }

    /**
     * Permet de retourner la liste des articles contenant les exutoires adequate à un mouvement et une benne
     * et un idite passé en parramètre.
     * @param clefBon
     * @param clefBenneChantier
     * @return List<AssoArticlesMouv></>
     */
    public static List<AssoArticlesMouv> getListAssoXArtMouvByClefBonEtClefBenneChantier(Activity activity, final long clefBon, final long clefBenneChantier,final int clefTournee) {
        List<AssoArticlesMouv> list = new ArrayList<>();
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();

        // Keys are concatenated into the SQL text; they are numeric parameters, so the clause
        // stays a plain equality on three columns.
        String whereQ = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " +
                AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " + clefBenneChantier + " AND " +
                AssoArticlesMouvDao.Properties.ClefTournee.columnName + " = " + clefTournee;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(),
                assoArticlesMouvDao.getAllColumns(), whereQ, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()){
            do{
                //on lit la ligne à pointé par le cursor et on créé les objet c8ajout à la liste
                list.add(assoArticlesMouvDao.load(cursor.getLong(0)));

            }while(cursor.moveToNext());
        }

        // close() is called even when the cursor check above allowed a null cursor, so a null
        // cursor here would throw.
        cursor.close();
        return list;
    }


    /**
     * M&eacute;thode permettant de retourner la liste des d&eacute;tails du mouvement courant d&agrave; finaliser.
     * @param clefBon                 Numero du bon courant.
     * @param clefTournee               Clef tournee du mouvement courant.
     * @return List<DetailsMouvement> Liste du d&eacute;tails du mouvement finalis&eacute;s
     */
    public static List<DetailsMouvement> getListDetailsMouvementsAFinaliser(final long clefBon, final int clefTournee) {
        // Delegates with a null activity; the overload never uses the activity.
        return getListDetailsMouvementsAFinaliser(null, clefBon, clefTournee);
    }

    /**
     * M&eacute;thode permettant de retourner la liste des d&eacute;tails du mouvement courant d&agrave; finaliser.
     * @param clefBon                 Numero du bon courant.
     * @param clefTournee               Clef tournee du mouvement courant.
     * @return List<DetailsMouvement> Liste du d&eacute;tails du mouvement finalis&eacute;s
     */
    public static List<DetailsMouvement> getListDetailsMouvementsAFinaliser(Activity activity, final long clefBon, final int clefTournee) {
        List<DetailsMouvement> list = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        String whereQ = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " +
                DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee;


        Cursor cursor = db.query(detailsMouvementDao.getTablename(),
                detailsMouvementDao.getAllColumns(), whereQ, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()){
            do{
                //on lit la ligne à pointé par le cursor et on créé les objet c8ajout à la liste
                list.add(detailsMouvementDao.load(cursor.getLong(0)));

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * M&eacute;thode permettant d'initialiser la saisie de la quantit&eacute; de contenant du d&eacute;tail du mouvement.
     *
     * @param activity         Activit&eacute;.
     * @param ll               LinearLayout || Où sera afficher l'item.
     * @param mouvCourant      Mouvement concern&eacute;.
     * @param detailsMouv      Un d&eacute;tail du mouvement {@link DetailsMouvement}.
     * @param textDimension    Dimension du texte des d&eacute;tails du mouvement.
     * @param detailsMouvementDao  Objet {@link DetailsMouvementDao}.
     */
    private static void initializeViewEditContenant(Activity activity, LinearLayout ll, MouvementCourant mouvCourant, DetailsMouvement detailsMouv, final float textDimension, final DetailsMouvementDao detailsMouvementDao) {

        GridLayout glLigne = new GridLayout(activity);
        glLigne.setOrientation(LinearLayout.HORIZONTAL);
        glLigne.setPadding(0, 5, 0, 5);
        glLigne.setColumnCount(2);

        // Libellé quantité contenant
        CustomFontTextView ctvLibelleEdQteContenant = new CustomFontTextView(activity);
        ctvLibelleEdQteContenant.setTextSize(textDimension);
        ctvLibelleEdQteContenant.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_libelle));
        ctvLibelleEdQteContenant.setGravity(Gravity.BOTTOM);
        ctvLibelleEdQteContenant.setText(activity.getString(R.string.txt_qte_contenant) + " : ");
        glLigne.addView(ctvLibelleEdQteContenant);

        // EditText contenant la valeur de la qte prévisionnelle du contenant
        CustomFontEditText edQteContenant = new CustomFontEditText(activity);
        edQteContenant.setTextSize(textDimension);
        edQteContenant.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_edit_text));
        edQteContenant.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A quantity of zero or below shows an empty field rather than 0.
        edQteContenant.setText(detailsMouv.getQteContenant() > 0 ? String.valueOf(detailsMouv.getQteContenant()) : "");
        edQteContenant.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s)
            {
                int qteContenant = 0;

                // trim() never returns null, so only the emptiness test matters; an empty field
                // stores a quantity of 0.
                if(s.toString().trim() != null && !s.toString().trim().equals(""))
                    qteContenant = Utils.convertInteger(s.toString().trim());

                detailsMouv.setQteContenant(qteContenant);
                // Every keystroke writes the detail to the database and then updates the waste
                // tracking form.
                detailsMouvementDao.insertOrReplace(detailsMouv);

                // Màj bsdd s'il existe
                Utils.updateBsddAfterChangeQteCont(activity, qteContenant, mouvCourant);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

        });
        glLigne.addView(edQteContenant);

        ll.addView(glLigne);
    }

    /**
     * Permet de mettre à jour un bsdd s'il existe.
     * @param qteContenant - Valeur entier
     * @param mouvCourant - Mouvement courant {@link MouvementCourant}
     */
    private static void updateBsddAfterChangeQteCont(Activity activity, int qteContenant, MouvementCourant mouvCourant){
        // Màj bsdd s'il existe
        if (mouvCourant.getIsBsddExist()) {
            // Failures while rewriting the form are only printed, so the typed quantity stays
            // saved even when the form update fails.
            try {
                String signePar = "";
                if (mouvCourant.getSignePar() != null)
                    signePar = mouvCourant.getSignePar();

                // A null signer is passed on as an empty string.
                Utils.updateBsddFile(activity, mouvCourant.getNumBon(),  mouvCourant.getClefBon(), signePar,
                        String.valueOf(qteContenant));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void zoom(CustomFontButton btnZoomMoins, CustomFontButton btnZoomPlus, ViewGroup vg, String strCtvIgnored, float tx) {
        // The minus button is hidden and the plus button shown, so only the opposite zoom stays
        // available.
        btnZoomMoins.setVisibility(View.GONE);
        btnZoomPlus.setVisibility(View.VISIBLE);

        List<View> listViews = Utils.getAllChildElements(vg);
        for (int i = 0; i < listViews.size(); i++) {
            View v = listViews.get(i);

            if(v instanceof CustomFontTextView) {
                CustomFontTextView ctv = (CustomFontTextView) v;

                // Text views whose text contains strCtvIgnored keep their size; an empty
                // strCtvIgnored is contained in every text, so then nothing is resized.
                if (! ctv.getText().toString().contains(strCtvIgnored))
                    ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tx);
            }
        }

    }

    /**
     * Initialiser la cellule de d'Edit Benne/OL à déposer
     *
     * @param activity
     * @param mainLayout
     * @param mouvementCourant
     * @param submouv
     * @param indxEditView
     * @param textSize
     * @param textSizeBtnScanCb
     * @param detailsMouvementDao
     * @param isEtatBenne          afficher le spinner d'etat de benne
     * @param dialog               dialog intent
     * @param isNfc                déterminer si edittext doit etre editable pour accepter carte NFC
     */
    private static void initializeViewSaisieBenneDeposer(Activity activity, LinearLayout mainLayout,
                                                         MouvementCourant mouvementCourant, DetailsMouvement submouv,
                                                         final int indxEditView,
                                                         float textSize, float textSizeBtnScanCb,
                                                         final DetailsMouvementDao detailsMouvementDao,
                                                         boolean isEtatBenne,
                                                         Dialog dialog, boolean isNfc) {

        /*parametres*/
        final boolean cacherBtnCB_NFC = getParamEcoBM("cacherBtnCBetNFC");
        final boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
        final boolean horodatage = getParamEcoBM("horodatage");

        GridLayout.LayoutParams paramsBtnNFC;
        GridLayout.LayoutParams params;

        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setPadding(0, 5, 0, 5);

        String libelleCompaction = "";

        // The fourth column exists only for the NFC button, which is added further down under the
        // same condition (dialog != null || isNfc).
        if (dialog == null && !isNfc) {
            gridLayout.setColumnCount(3);
        } else {
            gridLayout.setColumnCount(4);
        }

        // libelle d'un edit Num Benne
        CustomFontTextView tvNumBenne = new CustomFontTextView(activity);
        tvNumBenne.setGravity(Gravity.BOTTOM);
        tvNumBenne.setTextSize(textSize);

        tvNumBenne.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));

        // The label depends on the compaction flag, so the same cell can serve for deposit or for
        // compaction.
        libelleCompaction = activity.getString(submouv.getIsCompactage() ? R.string.txt_num_bennes_compactage : R.string.txt_num_bennes_deposee);
        tvNumBenne.setText(libelleCompaction + ":");

        gridLayout.addView(tvNumBenne);

        /** Init du champ de saisie d'un Num de Benne*/
        final CustomFontEditText editBenneDRetirer = new CustomFontEditText(activity);
        editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text_benne));

        // A container number already saved locally must not change, so the field is disabled here
        // and both reader buttons are hidden below.
        if (mouvementCourant.getIsNumBenneEditionBloque()) {
            // Cas stocké dans la base locale . L'utilisateur ne peut plus modifier la Benne !
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
            editBenneDRetirer.setEnabled(false);

        } else if (cacherBtnCB_NFC) {
            // Cas disparition des 2 lecteurs CB / NFC
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));

        }

        editBenneDRetirer.setTextSize(textSize);
        editBenneDRetirer.setId(indxEditView);
        editBenneDRetirer.setInputType(InputType.TYPE_CLASS_TEXT);

        // The watcher is attached before the initial setText below. The pre-filled value therefore
        // goes through afterTextChanged and is persisted straight away.
        editBenneDRetirer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The trimmed text is saved on every change, so the record always holds the
                // current field value. Blank or whitespace-only input is stored as "".
                String codeBennes = (s.toString().trim() != null && !s.toString().trim().equals("")) ? s.toString().trim() : "";
                submouv.setNumBenneDeposer(codeBennes);
                // insertOrReplace writes the whole DetailsMouvement each time, so it also keeps
                // the spinner state set on the same object.
                detailsMouvementDao.insertOrReplace(submouv);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // The Done action gives the user an explicit key for finishing input, which the listener
        // below turns into the timestamp screen.
        if (isSynchroTpsReelNumBenne && horodatage) {
            // Gestion spéciale avec le édirect en synchro temps réel !
            editBenneDRetirer.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        editBenneDRetirer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This handles the IME Done action or a hardware Enter key-down, but not
                // Shift+Enter. Both branches return false, so the default editor behaviour and any
                // other listener still run.
                if ((actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || !event.isShiftPressed())) {
                    // the user is done typing.

                    if (isSynchroTpsReelNumBenne && horodatage) {
                        // Gestion spéciale avec le édirect en synchro temps réel !
                        Intent parkingIntent = new Intent(activity, HorodatageActivity.class);
                        parkingIntent.putExtra("clefBon", mouvementCourant.getClefBon());
                        parkingIntent.putExtra("numBon", mouvementCourant.getNumBon());
                        activity.startActivity(parkingIntent);

                    }

                    return false;
                }
                return false; // pass on to other listeners.
            }
        });

        // The value to show is chosen in this order: a deposit number already entered, then for
        // compactage the container codes. Otherwise the field stays empty.
        String numBennes = "";
        if (!submouv.getNumBenneDeposer().equals(""))
            numBennes = submouv.getNumBenneDeposer();
        else if (submouv.getIsCompactage()) {
            numBennes = submouv.getCodeBennes();
        }
        // setText fires the watcher above, so this also writes numBennes into submouv and the
        // database.
        editBenneDRetirer.setText(numBennes);

        if (submouv.getNumBenneDeposer().equals("")) {
            if (submouv.getIsCompactage()) {
                numBennes = submouv.getCodeBennes();
                editBenneDRetirer.setText(numBennes);
            }
        }

        Log.e("Ecobm", "editBenneDRetirer id " + editBenneDRetirer.getId());
        gridLayout.addView(editBenneDRetirer);

        /** Init de l'icône de scan que l'on ajoute au champ de saisie d'un Num de Benne*/
        final CustomFontButton btnScanCB = new CustomFontButton(activity);
        // The scan button keeps its place in the grid code but takes no space when GONE. The field
        // is widened in the same cases to fill the row.
        if (mouvementCourant.getIsNumBenneEditionBloque() || cacherBtnCB_NFC)
            btnScanCB.setVisibility(View.GONE);
        btnScanCB.setText(activity.getString(R.string.txt_codebarre));

        paramsBtnNFC = new GridLayout.LayoutParams();
        paramsBtnNFC.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_cb);
        paramsBtnNFC.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
        paramsBtnNFC.setMargins(5, 0, 0, 0);
        btnScanCB.setLayoutParams(paramsBtnNFC);

        btnScanCB.setTextSize(textSizeBtnScanCb);
        btnScanCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field id is passed so the scan result can be written back into this EditText
                // when the result returns.
                scanCode(activity, indxEditView);
            }
        });

        gridLayout.addView(btnScanCB);

        if (dialog != null || isNfc) {
            final CustomFontButton btnNFC = new CustomFontButton(activity);

            if (mouvementCourant.getIsNumBenneEditionBloque() || cacherBtnCB_NFC) {
                btnNFC.setVisibility(View.GONE);
            }
            btnNFC.setText(activity.getString(R.string.txt_tag));
            params = new GridLayout.LayoutParams();
            params.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
            params.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
            params.setMargins(5, 0, 0, 0);
            btnNFC.setLayoutParams(params);

            btnNFC.setTextSize(textSizeBtnScanCb);
            btnNFC.setOnClickListener( view -> {
                // Clearing the field first also fires the watcher, so the stored number becomes ""
                // until a tag value arrives.
                editBenneDRetirer.setText("");
                if (isNfc) {
                    // cas où l'on utilise la tablette sans NFC - > On lance directement l'appli cpc_wedge
                    // pour lire un Tag NFC . A la reception du Num on appelle onResume() donc un requestFocus() sur le editBenneDRetirer
                    editBenneDRetirer.requestFocus();

                    // getLaunchIntentForPackage returns null when that package is not installed.
                    // In that case nothing is started and the field stays empty with focus.
                    Intent i = activity.getPackageManager().getLaunchIntentForPackage("fr.norvodor.tools.cpcagridentwedge");
                    if (i != null) {
                        activity.startActivity(i);
                    }

                } else {
                    // lancer ici un dialog avec le champ intent . Pour saisir un FC qui est envoyé à la réception on onResume !
                    setChampIntent(dialog, indxEditView);
                }
            });

            gridLayout.addView(btnNFC);
        }

        /** Init du spinner etat de la benne*/
        if (isEtatBenne) {
            CustomFontTextView tvTypeEtatBenneVide = new CustomFontTextView(activity);
            tvTypeEtatBenneVide.setGravity(Gravity.BOTTOM);
            tvTypeEtatBenneVide.setTextSize(textSize);

            tvTypeEtatBenneVide.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));

            tvTypeEtatBenneVide.setText(activity.getString(R.string.txt_etat_bennes_deposee) + ":");
            gridLayout.addView(tvTypeEtatBenneVide);

            // The spinner position is stored as the condition key. Position 0 is "Aucun" and 3 is
            // "Mauvais", so reordering this array changes the meaning of stored keys.
            final String listTypeEtatBennes[] = {"Aucun", "Bon", "Moyen", "Mauvais"};
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Spinner s = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

            // Initialiser le adapter et lui indiquer quel est le layout de chaque item
            CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listTypeEtatBennes);
            // On affecte notre adapter au spinner
            s.setAdapter(adapter);

            // The stored key is used directly as a position, so it must be in the range 0 to 3.
            s.setSelection(submouv.getClefTypeEtatBenneDeposee());

            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Appelé lorsqu'un item est sélectionné

                    submouv.setClefTypeEtatBenneDeposee(arg2);
                    detailsMouvementDao.insertOrReplace(submouv);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    // Appelé si aucun item n'est sélectionné

                }

            });

            gridLayout.addView(s);
        }
        mainLayout.addView(gridLayout);
    }

    /**
     * Initialiser la cellule de d'Edit Benne/OL à retirer
     *
     * @param activity
     * @param mainLayout
     * @param mouvementCourant
     * @param detailsMouvement
     * @param indxEditView
     * @param textSize
     * @param textSizeBtnScanCb
     * @param detailsMouvementDao
     * @param isEtatBenne          afficher le spinner d'etat de benne
     * @param dialog               dialog intent
     * @param isNfc                déterminer si edittext doit etre editable pour accepter carte NFC
     */
    private static void initializeViewSaisieBenneRetirer(Activity activity, LinearLayout mainLayout,
                                                         MouvementCourant mouvementCourant, final DetailsMouvement detailsMouvement,
                                                         final int indxEditView, float textSize, float textSizeBtnScanCb,
                                                         final DetailsMouvementDao detailsMouvementDao, boolean isEtatBenne,
                                                         Dialog dialog, boolean isNfc) {

        GridLayout gridLayout = new GridLayout(activity);
        GridLayout.LayoutParams paramsBtnNFC;
        GridLayout.LayoutParams params;

        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setPadding(0, 5, 0, 5);
        if (dialog == null && !isNfc) {
            gridLayout.setColumnCount(3);
        } else {
            gridLayout.setColumnCount(4);
        }

        // libelle d'un edit Num Benne
        CustomFontTextView tvNumBenne = new CustomFontTextView(activity);
        tvNumBenne.setGravity(Gravity.BOTTOM);

        tvNumBenne.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));
        tvNumBenne.setTextSize(textSize);
        tvNumBenne.setText(activity.getString(R.string.txt_num_bennes_retiree) + ":");
        gridLayout.addView(tvNumBenne);

        /** Init du champ de saisie d'un Num de Benne*/
        final CustomFontEditText editBenneDRetirer = new CustomFontEditText(activity);
        editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text_benne));

        /*parametres*/
        final boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
        final boolean cacherBtnCB_NFC = getParamEcoBM("cacherBtnCBetNFC");

        // With real-time sync the number to remove comes from the mouvement and cannot be edited.
        // This differs from the deposit cell, where sync only changes the IME action.
        if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne) {
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
            editBenneDRetirer.setEnabled(false);
        } else if (cacherBtnCB_NFC)
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));

        editBenneDRetirer.setTextSize(textSize);
        editBenneDRetirer.setId(indxEditView);
        editBenneDRetirer.setInputType(InputType.TYPE_CLASS_TEXT);

        String numBennes = "";
        // The value is chosen in this order: a number already entered, then (with sync, a parking
        // key > 0 and a non-empty number on the mouvement) that number, then the detail's
        // container codes.
        if (!detailsMouvement.getNumBenneRetirer().equals("")) {
            numBennes = detailsMouvement.getNumBenneRetirer();
        } else if (isSynchroTpsReelNumBenne && mouvementCourant.getClefParking() > 0 && !mouvementCourant.getNumBenneRetMouv().equals("")) {
            // Cas Synchro Temps Reel avec Historisation au niveau du récepissé des Numéros de Benne
            numBennes = mouvementCourant.getNumBenneRetMouv();
        } else
            numBennes = detailsMouvement.getCodeBennes();

        editBenneDRetirer.setText(numBennes);

        // The watcher is attached only after setText, so the fallback value is stored here in
        // memory only. It reaches the database on the next edit or on another insertOrReplace of
        // this object.
        if (detailsMouvement.getNumBenneRetirer().equals("")) {
            detailsMouvement.setNumBenneRetirer(numBennes);
        }

        // Edits are saved trimmed, and blank input is stored as "".
        editBenneDRetirer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String codeBennes = (s.toString().trim() != null && !s.toString().trim().equals("")) ? s.toString().trim() : "";
                detailsMouvement.setNumBenneRetirer(codeBennes);
                detailsMouvementDao.insertOrReplace(detailsMouvement);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        Log.e("Ecobm", "editBenneDRetirer id " + editBenneDRetirer.getId());
        gridLayout.addView(editBenneDRetirer);

        /** Init de l'icône de scan que l'on ajoute au champ de saisie d'un Num de Benne*/
        CustomFontButton btnScanCB = new CustomFontButton(activity);
        // With the field disabled, the scan and tag buttons are hidden as well, so nothing can
        // write into it.
        if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne || cacherBtnCB_NFC)
            btnScanCB.setVisibility(View.GONE);
        btnScanCB.setText(activity.getString(R.string.txt_codebarre));

        paramsBtnNFC = new GridLayout.LayoutParams();
        paramsBtnNFC.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_cb);
        paramsBtnNFC.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
        paramsBtnNFC.setMargins(5, 0, 0, 0);
        btnScanCB.setLayoutParams(paramsBtnNFC);

        btnScanCB.setTextSize(textSizeBtnScanCb);
        btnScanCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCode(activity, indxEditView);
            }
        });
        gridLayout.addView(btnScanCB);

        if (dialog != null || isNfc) {
            CustomFontButton btnNFC = new CustomFontButton(activity);

            if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne || cacherBtnCB_NFC) {
                btnNFC.setVisibility(View.GONE);
            }
            btnNFC.setText(activity.getString(R.string.txt_tag));
            params = new GridLayout.LayoutParams();
            params.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
            params.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
            params.setMargins(5, 0, 0, 0);
            btnNFC.setLayoutParams(params);
            btnNFC.setTextSize(textSizeBtnScanCb);
            btnNFC.setOnClickListener( view -> {
                // Clearing the field fires the watcher, which stores "" before the tag value comes
                // in.
                editBenneDRetirer.setText("");

                if (isNfc) {
                    // cas où l'on utilise la tablette sans NFC - > On lance directement l'appli cpc_wedge
                    // pour lire un Tag NFC . A la reception du Num on appelle onResume() donc un requestFocus() sur le editBenneDRetirer
                    editBenneDRetirer.requestFocus();
                    Intent i = activity.getPackageManager().getLaunchIntentForPackage("fr.norvodor.tools.cpcagridentwedge");
                    if (i != null) {
                        activity.startActivity(i);
                    }
                } else {
                    // soit lancer ici un dialog avec le champ intent . Pour saisir un FC qui est envoyée à la réception on onResume !
                    setChampIntent(dialog, indxEditView);
                }
            });

            gridLayout.addView(btnNFC);
        }

        /** Init du spinner etat de la benne*/
        if (isEtatBenne) {
            CustomFontTextView tvTypeEtatBenneVide = new CustomFontTextView(activity);
            tvTypeEtatBenneVide.setGravity(Gravity.BOTTOM);
            tvTypeEtatBenneVide.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));
            tvTypeEtatBenneVide.setTextSize(textSize);
            tvTypeEtatBenneVide.setText(activity.getString(R.string.txt_etat_bennes_retiree) + " : ");
            gridLayout.addView(tvTypeEtatBenneVide);

            final String listTypeEtatBennes[] = {"Aucun", "Bon", "Moyen", "Mauvais"};

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Spinner s = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

            // Initialiser le adapter et lui indiquer quel est le layout de chaque item
            CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listTypeEtatBennes);
            // On affecte notre adapter au spinner
            s.setAdapter(adapter);

            // The stored key is used as the spinner position, in the range 0 to 3 of the array
            // above.
            s.setSelection(detailsMouvement.getClefTypeEtatBenneRetiree());

            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Appelé lorsqu'un item est sélectionné
                    detailsMouvement.setClefTypeEtatBenneRetiree(arg2);
                    detailsMouvementDao.insertOrReplace(detailsMouvement);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    // Appelé si aucun item n'est sélectionné
                }
            });
            gridLayout.addView(s);
        }
        mainLayout.addView(gridLayout);
    }

    /**
     * Field current position IntentResult
     *
     * @param dialog
     * @param indexEditNFC
     */
    public static void setChampIntent(Dialog dialog, int indexEditNFC) {
        // cas où l'on dispose d'une tablette NFC -> Réponse Immédiate

        SessionUserUtils.setCurrentIdEditTextNFC(indexEditNFC);

        // With no dialog, only the target field index is recorded.
        if (dialog != null) dialog.show();
    }

    public static List<String> list(String... values) {
        // This returns a fixed list that cannot be modified, backed by the given values. Adding or
        // removing elements throws.
        return Collections.unmodifiableList(Arrays.asList(values));
    }

    /**
     * Scan un code barre que l'on renseigne dans l'EditText d'index indexEdit
     */
    private static void scanCode(Activity activity, int indexEdit) {
        Log.e("Ecobm", "scanCode - champsCourantCB = " + indexEdit);
        // The index is stored in the session so the scan result, which arrives later in the
        // activity, can find the EditText with this id.
        SessionUserUtils.setCurrentIndexCB(indexEdit);
        IntentIntegrator integrator = new IntentIntegrator(activity);
        // Only Code 39 and Code 128 barcodes are accepted.
        List<String> mList = list("CODE_39", "CODE_128");
        // formats de code barre acceptés
        integrator.setDesiredBarcodeFormats(mList);
        // The beep is turned off, and the scan keeps an image of the barcode it read.
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * initialiser la view de la saisie d'article(s)
     *
     * @param activity
     * @param mainLayout
     * @param listArticlesSelected       liste d'articles selectionné
     * @param isQteArticleReadOnly       Les champs de saisie Qte dans la liste d'articles ne sont pas éditables.
     *                                   Qté = pourcentage de remplissage choisi dans une liste
     * @param isSaisieQTEArticle         afficher le champs de saisie de Qté d'article
     * @param isArticleScrollEnabled     afficher le groupe article
     * @param assoArticlesMouvDao
     * @param exutoireDao
     */
    private static void initializeViewEditArticle(Activity activity, LinearLayout mainLayout,
                                                  MouvementCourant mouvementCourant, DetailsMouvement detailsMouvement, List<AssoArticlesMouv> listArticlesSelected, boolean isQteArticleReadOnly,
                                                  boolean isSaisieQTEArticle, boolean isArticleScrollEnabled, float textSize,
                                                  final AssoArticlesMouvDao assoArticlesMouvDao, ExutoireDao exutoireDao) {

        if (listArticlesSelected.size() > 0) {

            // initialisation de la liste de Pourcentages selon l'article selectionné
            for (int i = 0; i < listArticlesSelected.size(); i++) {

                GridLayout glArticles = new GridLayout(activity);
                glArticles.setOrientation(GridLayout.HORIZONTAL);
                glArticles.setPadding(0, 5, 0, 5);

                GridLayout qteArticles = new GridLayout(activity);
                qteArticles.setOrientation(GridLayout.HORIZONTAL);
                qteArticles.setColumnCount(2);

                final AssoArticlesMouv articleSelectionne = listArticlesSelected.get(i);
                // The article number is shown only when there are several articles, e.g. "Art1",
                // "Art2". A single article gets no number.
                String indexArt = listArticlesSelected.size() > 1 ? String.valueOf(i + 1) : "";

                CustomFontTextView tvLibArticle = new CustomFontTextView(activity);
                tvLibArticle.setTextSize(textSize);
                tvLibArticle.setGravity(Gravity.BOTTOM);

                // The planned quantity must parse as a number, otherwise parseDouble throws. It is
                // shown before the label only when it is above zero, e.g. "3 " followed by the
                // article name.
                String qteLabel = Double.parseDouble(articleSelectionne.getQtePrevisionnelle().trim()) > 0 ? articleSelectionne.getQtePrevisionnelle() + " " : "";
                String libArticle = activity.getString(R.string.txt_art) + indexArt + " : ";
                tvLibArticle.setText(libArticle + qteLabel + articleSelectionne.getLibelleArticle());

                glArticles.addView(tvLibArticle);

                if (isSaisieQTEArticle) {

                    // The labels and their numeric values are parallel arrays. The same index must
                    // give the same percentage in both.
                    String listPourcentage[] = {"100%", "75%", "50%", "25%", "0%"};
                    double listPourcentageDouble[] = {100.0, 75.0, 50.0, 25.0, 0.0};

                    // Rounds and compaction use 11 steps of 10%. Other cases use 5 steps of 25%.
                    if (!mouvementCourant.getNumTournee().equals("") || detailsMouvement.getIsCompactage()) {
                        // Tournée ou compactage -> Saisie du Pourcentage de remplissage par tranche de 10 !

                        listPourcentage = new String[]{"100%", "90%", "80%", "70%", "60%",
                                "50%", "40%", "30%", "20%", "10%", "0%"};
                        listPourcentageDouble = new double[]{100.0, 90.0, 80.0, 70.0, 60.0,
                                50.0, 40.0, 30.0, 20.0, 10.0, 0.0};
                    }

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    CustomFontTextView tvQteArticleSaisi = new CustomFontTextView(activity);
                    tvQteArticleSaisi.setTextSize(textSize);
                    tvQteArticleSaisi.setGravity(Gravity.BOTTOM);

                    tvQteArticleSaisi.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));

                    // Here the quantity is a fill percentage picked from the list, not a typed
                    // number.
                    if (isQteArticleReadOnly || detailsMouvement.getIsCompactage()) {
                        // cas : quantité non éditable ou bien compactage
                        tvQteArticleSaisi.setText(activity.getString(R.string.txt_tabulation)
                                + activity.getString(R.string.txt_pourcentage_rempl) + " : ");
                        qteArticles.addView(tvQteArticleSaisi);

                        Spinner pourcentage = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

                        // Initialiser le adapter et lui indiquer quel est le layout de chaque item
                        CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listPourcentage);
                        // On affecte notre adapter au spinner
                        pourcentage.setAdapter(adapter);
                        // Position 0, which is 100% in both lists, is the spinner's own default,
                        // so only a stored position above 0 needs to be restored.
                        if (articleSelectionne.getPositionPourcentage() > 0) {
                            pourcentage.setSelection(articleSelectionne.getPositionPourcentage());
                        } // else le pourcentage selectionné par defaut est 100%

                        // A final copy is needed because listPourcentageDouble may be reassigned
                        // above, and only effectively final locals can be captured by the
                        // listener.
                        final double[] listPourcentageDouble2 = listPourcentageDouble;

                        pourcentage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // Appelé lorsqu'un item est sélectionné

                                    double qtePourcentage = listPourcentageDouble2[arg2];
                                    articleSelectionne.setQteArticle(qtePourcentage);
                                    // The position is stored too, so the same entry can be
                                    // selected again when the view is rebuilt.
                                    articleSelectionne.setPositionPourcentage(arg2);

                                // Saving happens on every selection, including the one the spinner
                                // may report for its initial position.
                                assoArticlesMouvDao.insertOrReplace(articleSelectionne);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                // Appelé si aucun item n'est sélectionné
                            }
                        });

                        qteArticles.addView(pourcentage);

                    } else {

                        String libQte = articleSelectionne.getLibelleUnite();
                        if (libQte != null && !libQte.trim().isEmpty()) {
                            // Only a unit that is not blank gets brackets. "CUBE" becomes "3"
                            // after upper-casing, e.g. "m cube" gives " (M 3)".
                            libQte = " (" + libQte.toUpperCase().replace("CUBE", "3") + ")";
                        }

                        tvQteArticleSaisi.setText(activity.getString(R.string.txt_tabulation) + " Qte " + libQte + " : ");
                        qteArticles.addView(tvQteArticleSaisi);

                        // La QteArticle est saisie par l'utilisateur
                        final CustomFontEditText editArticle = new CustomFontEditText(activity);
                        // The article id becomes the view id, so it is truncated to int. Two
                        // articles whose ids give the same int would share a view id.
                        editArticle.setId(articleSelectionne.getId().intValue());
                        Log.e("Ecobm", "edit article id " + editArticle.getId());

                        editArticle.setTextSize(textSize);
                        editArticle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text));

                        // The keyboard accepts digits and a decimal separator only.
                        editArticle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        // Zero or negative stored quantities show an empty field rather than
                        // "0.0".
                        Double qteArticle = 0.0;
                        if (articleSelectionne.getQteArticle() > 0.0)
                            qteArticle = articleSelectionne.getQteArticle();

                        String qte = (qteArticle > 0.0) ? String.valueOf(qteArticle) : "";
                        editArticle.setText(qte);

                        editArticle.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                                // An empty field is saved as 0.0. Other text goes through
                                // convertNumber.
                                double qteArticle = (s.toString().trim() != null && !s.toString().trim().equals("")) ? convertNumber(s.toString().trim()) : 0.0;
                                articleSelectionne.setQteArticle(qteArticle);

                                assoArticlesMouvDao.insertOrReplace(articleSelectionne);
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                        });
                        qteArticles.addView(editArticle);
                    }

                }
                mainLayout.addView(glArticles);

                // The outlet selection is shown only for article groups with scrolling enabled and
                // no compaction. It is also excluded for a round that is selective collection.
                if (detailsMouvement.getIsGroupeArticle() && isArticleScrollEnabled
                        && !detailsMouvement.getIsCompactage()
                        && (mouvementCourant.getNumTournee().equals("") || (!mouvementCourant.getNumTournee().equals("") && !mouvementCourant.getIsCollecteSelective()))) {
                  // The outlet views go into qteArticles, so they appear on the quantity row of
                  // this article.
                  initializeViewEditExutoireGroupeArticle( activity, qteArticles, articleSelectionne, textSize, assoArticlesMouvDao, exutoireDao);
                }
                // The quantity row is added after the article label, so each article shows its
                // label first and its inputs under it.
                mainLayout.addView(qteArticles);
            }
        }
    }
    /**
     * Récupérer la liste des images d'une notification non conforme
     *
     * @param patch
     * @param isExcludeSign exclure les fichiers signature et fichiers nom + code barre
     * @return list d'images
     */
    public static ArrayList<String> getListImagesNonConforme(String patch, boolean isExcludeSign) {
        // By default the returned names carry the folder path.
        return getListImagesNonConforme(patch, isExcludeSign, true);
    }

    /**
     * Récupérer la liste des images d'une notification non conforme
     *
     * @param patch
     * @param isExcludeSign exclure les fichiers signature et fichiers nom + code barre
     * @param isWithPatch préfixer chaque nom de fichier par le chemin du dossier
     * @return list d'images
     */
    public static ArrayList<String> getListImagesNonConforme(String patch, boolean isExcludeSign, boolean isWithPatch) {
        ArrayList<String> listImages = new ArrayList<>();

        Log.e("Path Images", "getListImagesNonConforme = " + patch);
        File dirNotifNonConf = new File(patch);

        // A missing folder gives an empty list, never null.
        if (dirNotifNonConf.exists()) {
            // listFiles returns null when the path is not a readable directory.
            File[] listImageNotif = dirNotifNonConf.listFiles();

            for (File imgFile : listImageNotif) {
                Log.i("List Images :::", imgFile.getName());

                // Entries named "thumb" and "tp" are never returned, whatever the flags.
                if (!imgFile.getName().equals("thumb") && !imgFile.getName().equals("tp")) {

                    if (isExcludeSign) {
                        // The signature files and the receipt-number barcode files are recognised
                        // by their name prefix.
                        if (!imgFile.getName().trim().startsWith("sign_ecobennemobile_app_") && !imgFile.getName().trim().startsWith("numbon_codebarre")) {
                            // A separator is added only when the path lacks one, e.g. "/a/b" and
                            // "x.jpg" give "/a/b/x.jpg", and so do "/a/b/" and "x.jpg".
                            listImages.add((isWithPatch ? patch + (patch.endsWith("/") ? "" : "/") : "") + imgFile.getName());
                        }
                    } else {
                        listImages.add((isWithPatch ? patch + (patch.endsWith("/") ? "" : "/") : "") + imgFile.getName());
                    }
                }
            }
        }
        return listImages;
    }

    /**
     * Suppression d'un folder
     * @param dir
     * @return booléen si la suppression est ok
     */
    public static boolean deleteDir(File dir) {
        // Files are deleted before their folder, because a directory can only be removed when it
        // is empty.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first failure stops the walk and returns false. Entries already deleted stay
                // deleted.
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file this is the only step. Its result is the overall result.
        return dir.delete();
    }

	// Ajoute les détails BM sélectionnés au document CMR à partir du modèle
	public static void addContentToCMR(Activity activity, final MouvementCourant courant, String mesureTotalStr, String sourceFile, String destPathName) {
		try {
			File fileCMR=new File(sourceFile);
			if (!fileCMR.exists()) {
				copyAssets(activity, sourceFile);
			}

			PdfReader reader = new PdfReader(sourceFile);
			PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(destPathName));

			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

			final int pageNumber = 1;
			PdfContentByte content = stamper.getOverContent(pageNumber);
			content.beginText();
			content.setColorFill(new BaseColor(0,0,0));
			content.setFontAndSize(bf, 15);

			int posXBonNum=473;
			int posYBonNum=820;
			int posXDepart=55;
			int posYDepart=973-203;

			content.setTextMatrix(posXBonNum, posYBonNum);
			content.showText(courant.getNumBon());

			content.setFontAndSize(bf, 9);

			content.setTextMatrix(posXDepart, posYDepart);
			content.showText(courant.getNomClient());

			String numChantier1=courant.getNumChantier() == null ? "" : courant.getNumChantier();
			String numChantier2=courant.getNumChantier2()==null ? "" : courant.getNumChantier2();
			String numChantier=(numChantier1!=null && !(numChantier1.trim().equals(""))
					&& numChantier2!=null && !(numChantier2.trim().equals(""))) ? (numChantier1+"/"+numChantier2) : ((numChantier1!=null && !(numChantier1.trim().equals(""))) ? numChantier1 : ((numChantier2!=null && !(numChantier2.trim().equals(""))) ? numChantier2 : ""));
			if (numChantier!=null && !numChantier.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(numChantier);
			}

			String chantierAdresse1 = courant.getChantiersAdresse1() == null ? "" : courant.getChantiersAdresse1();
			String chantierAdresse2 = courant.getChantiersAdresse2() == null ? "" : courant.getChantiersAdresse2();
			String chantierAdresse3 = courant.getChantiersAdresse3() == null ? "" : courant.getChantiersAdresse3();
			String chantierCP = courant.getChantiersCP() == null ? "" : courant.getChantiersCP();
			String chantierVille = courant.getChantiersVille() == null ? "" : courant.getChantiersVille();
			String chantierAdresse = "";
			if (!chantierAdresse1.trim().equals("")) {
				chantierAdresse+=chantierAdresse1;
			}
			if (!chantierAdresse2.trim().equals("")) {
				if (!chantierAdresse.trim().equals("")) {
					chantierAdresse+="\n";
				}
				chantierAdresse+=chantierAdresse2;
			}
			if (!chantierAdresse3.trim().equals("")) {
				if (!chantierAdresse.trim().equals("")) {
					chantierAdresse+="\n";
				}
				chantierAdresse+=chantierAdresse3;
			}
			if (!chantierCP.trim().equals("")) {
				if (!chantierAdresse.trim().equals("")) {
					chantierAdresse+="\n";
				}
				chantierAdresse+=chantierCP;
			}
			if (!chantierVille.trim().equals("")) {
				chantierAdresse+=" "+ chantierVille;
			}
			if (chantierAdresse != null
					&& !chantierAdresse.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(chantierAdresse);
			}
			String chantierTel=courant.getChantiersTel() == null ? "" : courant.getChantiersTel();
			if (chantierTel != null
					&& !chantierTel.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(chantierTel);
			}
			String nomExutoire=courant.getNomExutoire() == null ? "" : courant.getNomExutoire();
			if (nomExutoire != null
					&& !nomExutoire.trim().equals("")) {
				content.setTextMatrix(posXDepart, 973-274);
				content.showText(nomExutoire);
			}
			String exutoireAdresse1 = courant.getAdresse1Exutoire() == null ? "" : courant.getAdresse1Exutoire();
			String exutoireAdresse2 = courant.getAdresse2Exutoire() == null ? "" : courant.getAdresse2Exutoire();
			String exutoireAdresse3 = courant.getAdresse3Exutoire() == null ? "" : courant.getAdresse3Exutoire();
			String exutoireCP = courant.getCpExutoire() == null ? "" : courant.getCpExutoire();
			String exutoireVille = courant.getVilleExutoire() == null ? "" : courant.getVilleExutoire();
			String exutoireAdresse = "";
			if (!exutoireAdresse1.trim().equals("")) {
				exutoireAdresse+=exutoireAdresse1;
			}
			if (!exutoireAdresse2.trim().equals("")) {
				if (!exutoireAdresse.trim().equals("")) {
					exutoireAdresse+="\n";
				}
				exutoireAdresse+=exutoireAdresse2;
			}
			if (!exutoireAdresse3.trim().equals("")) {
				if (!exutoireAdresse.trim().equals("")) {
					exutoireAdresse+="\n";
				}
				exutoireAdresse+=exutoireAdresse3;
			}
			if (!exutoireCP.trim().equals("")) {
				if (!exutoireAdresse.trim().equals("")) {
					exutoireAdresse+="\n";
				}
				exutoireAdresse+=exutoireCP;
			}
			if (!exutoireVille.trim().equals("")) {
				exutoireAdresse+=" "+ exutoireVille;
			}
			if (exutoireAdresse != null
					&& !exutoireAdresse.trim().equals("")) {
				content.setTextMatrix(posXDepart, 973-285);
				content.showText(exutoireAdresse);
			}
			if (exutoireAdresse != null
					&& !exutoireAdresse.trim().equals("")) {
				content.setTextMatrix(55, 973-348);
				content.showText(exutoireAdresse);
			}
			// Second bloc chantier : repart de sa propre position verticale
			posYDepart=973-385;
			if (numChantier!=null && !numChantier.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(numChantier);
			}
			if (chantierAdresse != null
					&& !chantierAdresse.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(chantierAdresse);
			}
			String dateMouv=new SimpleDateFormat("dd-MM-yyyy").format(courant.getDateMouv());
			if (dateMouv != null
					&& !dateMouv.trim().equals("")) {
				posYDepart-=11;
				content.setTextMatrix(posXDepart, posYDepart);
				content.showText(dateMouv);
			}
			content.setTextMatrix(posXDepart, 973-443);
			content.showText(mesureTotalStr);
			String siteVilleDepot1 = courant.getAdresse1SiteBon() == null ? "" : courant.getAdresse1SiteBon();
			String siteVilleDepot2 = courant.getAdresse2SiteBon() == null ? "" : courant.getAdresse2SiteBon();
			String siteVilleDepot3 = courant.getAdresse3SiteBon() == null ? "" : courant.getAdresse3SiteBon();
			String siteVilleDepotCP = courant.getCpSiteBon() == null ? "" : courant.getCpSiteBon();
			String siteVilleDepotVille = courant.getVilleSiteBon() == null ? "" : courant.getVilleSiteBon();
			String siteVilleDepotPays = courant.getPaysSiteBon() == null ? "" : courant.getPaysSiteBon();

			String siteVilleDepotAdresse = "";
			if (!siteVilleDepot1.trim().equals("")) {
				siteVilleDepotAdresse+=siteVilleDepot1;
			}
			if (!siteVilleDepot2.trim().equals("")) {
				if (!siteVilleDepotAdresse.trim().equals("")) {
					siteVilleDepotAdresse+="\n";
				}
				siteVilleDepotAdresse+=siteVilleDepot2;
			}
			if (!siteVilleDepot3.trim().equals("")) {
				if (!siteVilleDepotAdresse.trim().equals("")) {
					siteVilleDepotAdresse+="\n";
				}
				siteVilleDepotAdresse+=siteVilleDepot3;
			}
			if (!siteVilleDepotCP.trim().equals("")) {
				if (!siteVilleDepotAdresse.trim().equals("")) {
					siteVilleDepotAdresse+="\n";
				}
				siteVilleDepotAdresse+=siteVilleDepotCP;
			}
			if (!siteVilleDepotVille.trim().equals("")) {
				siteVilleDepotAdresse+=" "+ siteVilleDepotVille;
			}
			if (!siteVilleDepotPays.trim().equals("")) {
				siteVilleDepotAdresse+=" "+ siteVilleDepotPays;
			}
			if (siteVilleDepotAdresse != null && !siteVilleDepotAdresse.trim().equals("")) {
				content.setTextMatrix(posXDepart, 973-454);
				content.showText(siteVilleDepotAdresse);
			}
			List<DetailsMouvement> listDets=getListDetailsMouvementsAFinaliser(activity, courant.getClefBon(), courant.getClefTournee().intValue());
			int posYTav=973-493;
			if (listDets != null && !listDets.isEmpty()) {
				for (DetailsMouvement det : listDets) {
					content.setTextMatrix(140, posYTav);
					content.showText(det.getQteContenant()+"");
					content.setTextMatrix(210, posYTav);
					content.showText(det.getNomTypeContenant() + "");
					List<AssoArticlesMouv> listAssos = getListAssoXArtMouvByClefBonEtClefBenneChantier(activity, courant.getClefBon(), det.getClefBenneChantiers(), courant.getClefTournee().intValue());
					if (listAssos!=null && !listAssos.isEmpty()) {
						String artLibellesTmp="";
						int count=1;
						for (AssoArticlesMouv asso : listAssos) {
							artLibellesTmp+=asso.getLibelleArticle();
							if (count!=(listAssos.size())) {
								artLibellesTmp+="/";
							}
							count++;
						}
						content.setTextMatrix(290, posYTav);
						content.showText(artLibellesTmp);
					}
					content.setTextMatrix(510, posYTav);
					content.showText(det.getCubageBenne() + "");
					posYTav-=11;
				}
			}

			content.endText();
			stamper.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void copyAssets(Activity activity, String fileCMRName) {
		AssetManager assetManager = activity.getAssets();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open("cmr/cmr_model.pdf");
			File outFile = new File(fileCMRName);
			out = new FileOutputStream(outFile);
			copyFile(in, out);
		} catch(IOException e) {
			Log.e("tag", "Failed to copy asset file: " + fileCMRName, e);
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// NOOP
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// NOOP
				}
			}
		}
	}

	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

	// Suppression des fichiers PDF selon le type (bsdd, cmr)
	public static void deletePdf(Activity activity, String fileName,String typeDoc) {
		File file = activity.getExternalFilesDir(null);
		if (file == null) return;
		String dirPath = file.getAbsolutePath();

		File pdfFile = new File(dirPath + "/"+typeDoc+"/"+fileName);
		if (pdfFile.exists()) {
			pdfFile.delete();
		}
	}

	//Pop-up choix BSDD/CMR
	public static void showPopupBsddOrCmr(final Activity activity, MouvementCourantDao mouvCourantDao, final MouvementCourant mouvCourant, final List<DetailsMouvement> listDetailMouv, boolean isAfficherCMR){
		if( (mouvCourant.getIsBsddExist() || Utils.isHaveNumBSDDTrackdechets(mouvCourant, listDetailMouv)) && isAfficherCMR) {
			//BSDD et CMR existants
			final MouvementCourantDao mcd = mouvCourantDao;
			final CustomFontPopupDialog.Builder customBuilder = new CustomFontPopupDialog.Builder(activity);
			LayoutInflater inflater =LayoutInflater.from(activity) ;
			View view = inflater.inflate(R.layout.layout_popup_spinner, null);
			final Spinner spinnerPont = (Spinner) view.findViewById(R.id.spinnerPopup);
			String[] spinnerItems = new String[]{"BSDD", "CMR"};
			CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, spinnerItems);
			adapter.setTextColor(activity.getResources().getColor(R.color.fond_ligne));
			adapter.setTextColorDropDown(activity.getResources().getColor(R.color.txt_color));
			adapter.setPictoSpinner(R.drawable.rf_picto_spinner);
			spinnerPont.setAdapter(adapter);
			int index = getIndexSpinnerDocSelected(mouvCourant.getTypeDoc());
			if (index > 0) {
				spinnerPont.setSelection(index,true);
			}

			spinnerPont.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view , int position, long id) {
					String selectedItem = (String) parent.getItemAtPosition(position);
					mouvCourant.setTypeDoc(selectedItem);
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) { }
			});

			customBuilder.setTitle(activity.getResources().getString(R.string.txt_titre_choix_doc))
					.setContentView(view)
					.setNeutralButton(activity.getResources().getString(R.string.txt_valider), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								String selectedSpinnerAdapter = (String) spinnerPont.getSelectedItem();

								mcd.insertOrReplace(mouvCourant);

									if (selectedSpinnerAdapter.trim().toUpperCase().equals("BSDD")) {
										if (mouvCourant.getIsBsddExist()) {
											String numBon=mouvCourant.getNumBon();
											viewPdf(activity, "BSDD_"+numBon+".pdf" , "bsdd",SessionUserUtils.isInstallationLecteurOk());
										}
										else if (Utils.isHaveNumBSDDTrackdechets(mouvCourant, listDetailMouv)) {
											Utils.viewQRCode(activity, mouvCourant);
										}
									}
									else {
										String numBon=mouvCourant.getNumBon();
										viewPdf(activity, "CMR_"+numBon+".pdf" , "cmr",SessionUserUtils.isInstallationLecteurOk());
									}

									dialog.dismiss();
								}
							});

			CustomFontPopupDialog alert1 = customBuilder.create();
			alert1.show();
		}
		else {
			if (mouvCourant.getIsBsddExist()) {
				String numBon=mouvCourant.getNumBon();
				viewPdf(activity, "BSDD_"+numBon+".pdf" , "bsdd",SessionUserUtils.isInstallationLecteurOk());
			}
			if (isAfficherCMR) {
				String numBon=mouvCourant.getNumBon();
				viewPdf(activity, "CMR_"+numBon+".pdf" , "cmr",SessionUserUtils.isInstallationLecteurOk());
			}

			if (Utils.isHaveNumBSDDTrackdechets(mouvCourant, listDetailMouv)) {
				Utils.viewQRCode(activity, mouvCourant);
			}
		}
	}

	// Récupére l'index du spinner pour bsdd/cmr selon le type d'un document "CMR" ou vide ou null
	private static int getIndexSpinnerDocSelected(String typeDoc) {
		if (typeDoc!=null && !typeDoc.trim().equals("") && !typeDoc.trim().toUpperCase().equals("BSDD")) {
			return 1;
		} else {
			return 0;
		}
	}

	// Affichage du PDF selon le type (bsdd, cmr)
	private static void viewPdf(Activity activity, String fileName, String typeDoc,boolean isInstallationLecteurOk) {
		File pdfFile = null;

		String filePath;
		SessionUserUtils.setInstallationLecteurOk(isInstallationLecteurOk);


		File file = activity.getExternalFilesDir(null);
		if (file == null) return;
		String dirPath = file.getAbsolutePath();

		if (typeDoc.equals("bsdd")) {
			pdfFile = new File(dirPath + "/bsdd/sign/"+fileName);
			if (pdfFile.exists())
			{
				typeDoc="bsdd/sign";
			}
		}

		filePath = dirPath + "/"+typeDoc+"/"+fileName;

		Log.e("Ecobm","viewPdf - filename = "+filePath);
		pdfFile = new File(filePath);
		Log.e("Ecobm","viewPdf - pdfFile.exists() = "+pdfFile.exists());

		if (pdfFile.exists()) {
			//On ouvre avec l'ereader
			Uri contentUri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), pdfFile);

			File ecobmFile = new File(dirPath+"/"+"ecobm/");
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(contentUri, "application/pdf");
				intent.addFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				activity.startActivity(intent);

				SessionUserUtils.setInstallationLecteurOk(true);
				deleteDir(ecobmFile);
			}
			catch (ActivityNotFoundException e) {
				//Si on a déjà tenté de télécharger et d'installer l'apk du lecteur PDF
				Log.e("test","isInstallationLecteurOk = "+SessionUserUtils.isInstallationLecteurOk());

				if (!SessionUserUtils.isInstallationLecteurOk()) {
					if (!ecobmFile.exists()) {
						ecobmFile.mkdirs();
					}

					String urlString = "http://www.pdf-downloads.example/download/Android/pdf-reader-4-2-multi-android.apk";
					File file1 = new File(ecobmFile, "pdf-reader-4-2-multi-android.apk");

					if (file1.exists()) {
						file1.delete();
					}

					downloadAndInstallFichier(activity, urlString, file1);
					SessionUserUtils.setInstallationLecteurOk(true);
				}
				else {
					try {
						Intent intent = new Intent(activity, PdfViewActivity.class);
						intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", filePath);

						activity.startActivity(intent);
					} catch (Exception e1) {
						Toast.makeText(activity,"Erreur d'installation du lecteur PDF",Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	// Affichage Liste des Mouvements Courants en cours ou cloturés
	public static void afficherListMouvs (Activity activity, boolean isAffichageActifEnCours) {
		activity.finish();
		Intent intent = new Intent(activity, ListMouvementsCourantsActivity.class);
		SessionUserUtils.setAfficherMouvEnCours(isAffichageActifEnCours);
		activity.startActivity(intent);
	}

	public static boolean isFichierExist(String urlString) {
		boolean fileExists=false;
		try {
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("HEAD");
			int responseCode = connection.getResponseCode();

			if (responseCode==HttpURLConnection.HTTP_OK) {
				fileExists=true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}; return fileExists;
	}

	public static void downloadAndInstallFichier (Activity activity, String urlString, File file1) {
		try {
			if (isFichierExist(urlString)) {
				if (FileDownloader.downloadFile(urlString, file1)) {

					Intent intent;

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// Get URI and MIME type of file
						Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file1);

						// Open file with user selected app
						intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
						intent.setDataAndType(uri, "application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						Uri apkUri = Uri.fromFile(file1);
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}

					activity.startActivity(intent);
				} else {
					activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.erreur_telechargement_apk_maj), Toast.LENGTH_LONG).show());
				}
			}
			else {
				activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.version_inexistante_apk_maj), Toast.LENGTH_LONG).show());
			}
		} catch (Exception e) {
			Log.e("Ecobm","erreur_telechargement_apk_maj");
			e.printStackTrace();
		}
	}

    /**
     * Position 1 gets the top border. Any other position gets the middle border if another
     * movement follows, and the bottom border if not.
     */
    public static void setBordureMouv(Activity activity, int position, boolean isSuivant, RelativeLayout rlLinearLayoutEntete){

        Drawable drawableBordureTop = activity.getResources().getDrawable(R.drawable.rect_shape_top);
        Drawable drawableBordureMiddle = activity.getResources().getDrawable(R.drawable.rect_shape_middle);
        Drawable drawableBordureBottom = activity.getResources().getDrawable(R.drawable.rect_shape_bottom);

        if(position == 1){
            rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureTop);
        }else {
            if(isSuivant){
                rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureMiddle);
            }else{
                rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureBottom);
            }
        }
    }

    /**
     * Returns true when the movement is neither the first nor the last among the movements on the
     * same trailer, which means it does not get the bottom border. When showMsqAlertError is
     * false, finished prestations are left out of the count.
     */
    public static boolean isBorderBottomDiable(Activity activity,MouvementCourant nouveauMouvCourant, boolean showMsqAlertError){

        /*Recuperer le nombre de mouvement du meme remorque*/



        MouvementCourantDao mMouvementCourantDao;
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        Cursor cursor;
        MouvementCourant mouvementCourant;
        mMouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        List<MouvementCourant> mListMouvementCourant = new ArrayList<>();


        // The trailer key is concatenated into the SQL directly, not bound as an argument.
        String whereClause = MouvementCourantDao.Properties.ClefBonRemorque.columnName + " = "+nouveauMouvCourant.getClefBonRemorque();
        if(!showMsqAlertError){
            whereClause = whereClause +" AND "+MouvementCourantDao.Properties.IsPrestationTerminee.columnName+" <> 1";
        }

        cursor = db.query(mMouvementCourantDao.getTablename(),mMouvementCourantDao.getAllColumns(),whereClause,null,null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
                do {
                   mouvementCourant = new MouvementCourant();
                   // Column 0 is the primary key. Each row is then loaded again through the DAO,
                   // so that greenDAO entity caching applies.
                   long id = cursor.getLong(0);
                   mouvementCourant = mMouvementCourantDao.load(id);
                   mListMouvementCourant.add(mouvementCourant);
                } while (cursor.moveToNext());
        }

        // This is reached even when query returned null, so cursor.close() would throw there,
        // despite the null check above.
        cursor.close();

        return (nouveauMouvCourant.getPositionRemorque()!=1 && nouveauMouvCourant.getPositionRemorque()<mListMouvementCourant.size());
    }

    /**
     * Writes a stamped copy of bsdd/BSDD_<numBon>.pdf to bsdd/sign/, adding the signature image,
     * the signer's name and the BSDD number to every page. If the source PDF is missing, the
     * IOException is only logged and no copy is made.
     */
    public static void updateBsddFile(Activity activity, String num_bon, long clef_bon,String name, String numberBsdd) throws DocumentException {

        try {
            Log.e("Ecobm", "numBon = " + num_bon);
            Log.e("Ecobm", "clefBon = " + clef_bon);

            File externalFilesDir = activity.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return;
            }

            String originalPdf = externalFilesDir.getAbsolutePath() + "/";
            String pathFileBSDD = originalPdf + "bsdd/BSDD_"+num_bon+".pdf";

            String dest = originalPdf + "bsdd/sign/" + "BSDD_"+num_bon+".pdf";
            String pathImgSign = originalPdf + num_bon + "/sign_ecobennemobile_app_0.jpg";

            //Create file directory if it doesn't exist
            File fileDirectory = new File(originalPdf + "/bsdd/sign");
            if(!fileDirectory.exists()){
                fileDirectory.mkdirs();
            }

            File file = new File(dest);
            // Any previous signed copy is removed first, so the output is always rebuilt from the
            // unsigned source.
            if(file.exists()){
                file.delete();
            }

            PdfReader reader = new PdfReader(pathFileBSDD);
            PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(dest));

            Log.e("Ecobm","pathImgSign = "+pathImgSign);
            File imageSignature = new File(pathImgSign);
            Log.e("Ecobm","imageSignature.exists() = "+ imageSignature.exists());

            Image img = null;
            if(imageSignature.exists()){
                img = Image.getInstance(pathImgSign);

                // The image is added to the document body once, and each page then refers to the
                // same object. This avoids embedding a copy per page.
                PdfImage stream = new PdfImage(img, "", null);
                stream.put(new PdfName("ITXT_SpecialId"), new PdfName("123456789"));
                PdfIndirectObject ref = stamp.getWriter().addToBody(stream);
                img.setDirectReference(ref.getIndirectReference());

                // The coordinates are in PDF points from the bottom-left corner. The image is
                // scaled to fit within a 170 by 38 box.
                img.setAbsolutePosition(380, 252);
                img.scaleToFit(170f, 38f);
            }


            BaseFont font = BaseFont.createFont("Helvetica-Bold", "Cp1252", true);

            int nbXPageBSDD = reader.getNumberOfPages();
            for(int i = 1; i <= nbXPageBSDD; i++){

                /*SIGN*/
                if(img!=null){
                    PdfContentByte over = stamp.getOverContent(i);
                    over.addImage(img);
                }
                /*END SIGN*/


                /*SIGNATAIRE*/
                if(!name.trim().equals("")){

                    PdfContentByte cb6 = stamp.getOverContent(i);
                    cb6.beginText();

                    cb6.setFontAndSize(font, 12f);
                    cb6.setTextMatrix(298, 252);
                    cb6.showText("Signer par : " + name);
                    cb6.endText();
                }
                /*END SIGNATAIRE*/

                /*NUMERO BSDD*/
                if(!numberBsdd.trim().equals("")){


                    PdfContentByte cb6 = stamp.getOverContent(i);
                    cb6.beginText();

                    cb6.setFontAndSize(font, 12f);
                    cb6.setTextMatrix(510, 485);
                    cb6.showText(numberBsdd.trim());
                    cb6.endText();
                }
                /*END NUMERO BSDD*/
            }
            // Closing the stamper writes the output file. Without it the signed PDF is incomplete.
            stamp.close();

            reader.close();



        }catch (IOException e){


            e.printStackTrace();
            Log.e("Ecobm", "Errerur bsdd Utils = " + e.getMessage());
        }


    }

    public static boolean checkColumnTable(Database db, String tableName, String columnName) {
        boolean result = false;
        try {
            Cursor c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            int i = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                String name = c.getString(i);
                if (name.equals(columnName))
                    result = true;
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shows a reason picker. On confirmation, it posts a maintenance request to the configured
     * host. An empty port leaves the ":port" part out of the URL.
     */
    public static void showPopupDemandeMaintenance(Activity activity, int clefChauffeur, int clefCamion, String IPEcorec,String PortIPEcorec,boolean mIsHttps){

        final String EcoStockURL = "EcoMobile/rest/ecomobile/ecobennemobile/send/demande/maintenance/";
        LayoutInflater li = LayoutInflater.from(activity);
        View promptView = li.inflate(R.layout.layout_popup_spinner, null);
        Spinner spinnerDemandeMaintenance = (Spinner) promptView.findViewById(R.id.spinnerPopup);


        String[] motifTypesMaintenance = {"Casse","Accident","Préventif"};
        CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity,
                motifTypesMaintenance);

        adapter.setTextColor(activity.getResources().getColor(R.color.fond_ligne));
        adapter.setTextColorDropDown(activity.getResources().getColor(R.color.txt_color));
        adapter.setPictoSpinner(R.drawable.rf_picto_spinner);
        spinnerDemandeMaintenance.setAdapter(adapter);

        CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(activity);
        builder
                .setTitle(activity.getResources().getString(R.string.titre_motif_maintenance))
                .setContentView(promptView)
                .setPositiveButton(activity.getResources().getString(R.string.txt_valider),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String choixDemande = (String) spinnerDemandeMaintenance.getSelectedItem();
                        String port = PortIPEcorec.equals("") ? "" : ":"+PortIPEcorec;
                        String url = SessionUserUtils.createURLWithPortAndIP(mIsHttps,IPEcorec+port) + EcoStockURL;

                        maintenanceRequest(activity,url, clefChauffeur, clefCamion, choixDemande);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.txt_annuler),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomFontPopupDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private static void maintenanceRequest(Activity activity,String url,int clefChauffeur, int clefCamion, String choixDemande){
        final MyStringRequest myStringRequest;

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final String userToken = prefs.getString("token", "0");

        // A response of "0", or no response, is treated as a failure and shows no message.
        myStringRequest = new MyStringRequest(userToken, Request.Method.POST,url, response -> {
            if(response!=null && !response.trim().equals("0")){
                Toast.makeText(activity,activity.getResources().getString(R.string.txt_demande_maintenance_ok),Toast.LENGTH_LONG).show();
            }
        }, error -> {


            // On 403 the token is refreshed and the same request is sent again. A server that
            // keeps answering 403 would repeat this without limit.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                refreshToken(activity,()->{
                    maintenanceRequest(activity,url, clefChauffeur, clefCamion, choixDemande);
                });

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("clefChauffeur",String.valueOf(clefChauffeur));
                params.put("clefCamion", String.valueOf(clefCamion) );
                params.put("typeDemande", choixDemande);
                return params;
            }
        };
        // 10000 is passed with the request to the application's queue.
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10000);
    }

    public static void initializeViewCodeBarre(Activity activity,LinearLayout llBarcodeMvt, MouvementCourant mouvementCourant,boolean CodeBarreSurcharge,String directory){

        GridLayout glBarcode  = new GridLayout(activity);
        glBarcode.setOrientation(GridLayout.HORIZONTAL);
        glBarcode.setColumnCount(1);
        glBarcode.setPadding(0,7,0,15);

        CodeBarreUtil codeBarreUtil = new CodeBarreUtil();

        String pathDirectoryThumb = (directory +"/"+ mouvementCourant.getNumBon()+"/thumb/");

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The barcode is 90% of the screen width, with a 5:1 ratio. On a 1080 px wide screen this
        // gives 972 by 194.
        int width = (int) (dm.widthPixels*0.90);
        int height = width/5;

        codeBarreUtil.generateBarCode(mouvementCourant.getNumBon(),pathDirectoryThumb,"numbon_codebarre",width,height);

        ImageView ivCodeBarre = new ImageView(activity);
        ivCodeBarre.setBackgroundColor(activity.getResources().getColor(R.color.fond_mouvcourant_alt1));
        ivCodeBarre.setVisibility(View.VISIBLE);
        // Reads back the file that generateBarCode just wrote. If decoding fails, the view keeps
        // only its background colour.
        Bitmap bitmapCodeBarre = BitmapFactory.decodeFile(pathDirectoryThumb+"/numbon_codebarre.jpg");

        if(bitmapCodeBarre!=null){
            ivCodeBarre.setImageBitmap(bitmapCodeBarre);
        }


        GridLayout.LayoutParams paramsCodeBarre = new GridLayout.LayoutParams();
        paramsCodeBarre.width = width;
        paramsCodeBarre.height = height;
        if(CodeBarreSurcharge){
            paramsCodeBarre.setGravity(Gravity.LEFT);
        }else {
            paramsCodeBarre.setGravity(Gravity.CENTER);
        }
        ivCodeBarre.setLayoutParams(paramsCodeBarre);

        glBarcode.addView(ivCodeBarre);

        llBarcodeMvt.addView(glBarcode);

    }

    /**
     * Sends every prestation not yet transferred, one asynchronous POST each. Only the sending
     * happens here; the rows are marked as transferred in the response callback. The duration
     * logged at the end covers queuing, not the server replies.
     */
    public static void sendPrestationToServer(Activity activity, String IPEcorec,String PortIPEcorec,boolean mIsHttps){
        try {

            Date dateDebut = new Date();
            Log.e("Ecobm", "sendPrestationToServer Debut = " + dateDebut.toString());
            final String EcoStockURL = "EcoMobile/rest/ecomobile/ecobennemobile/send/prestation/";

            MouvementCourantDao mMouvementCourantDao;

            mMouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
            // These getters have results that are never used.
            ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();
            ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
            ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();
            ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
            Cursor cursor;

            MouvementCourant mouvementCourant;
            List<MouvementCourant> listPrestation = new ArrayList<>();

            String whereClause = MouvementCourantDao.Properties.IsPrestation.columnName+ " <> 0 AND " +MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName+ " <> 1";
            cursor = db.query(mMouvementCourantDao.getTablename(), mMouvementCourantDao.getAllColumns(), whereClause, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    mouvementCourant = mMouvementCourantDao.load(id);
                    listPrestation.add(mouvementCourant);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.e("Ecobm", "listPrestation.size = " + listPrestation.size());

            if (listPrestation.size() > 0) {
                List<LogPrestation> listLogPrestation;

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                List<BenneDataToSend> mBenneDataToSendList;
                for (MouvementCourant currentPrestation:listPrestation) {

                    mBenneDataToSendList = Utils.createObjectBenneDataToSend(currentPrestation);

                    Log.e("Ecobm", "mBenneDataToSendList.size = " + mBenneDataToSendList.size());
                    // A prestation with no details to finalise is skipped. It stays untransferred
                    // and is retried on the next call.
                    if (mBenneDataToSendList.size() > 0) {

                        // The same log list is passed to the request, so that exactly these logs
                        // are deleted after success.
                        listLogPrestation = Utils.getLogPrestation(currentPrestation.getId(),false);

                        String port = PortIPEcorec.equals("") ? "" : ":" + PortIPEcorec;
                        String automtaEcorectUrl = SessionUserUtils.createURLWithPortAndIP(mIsHttps, IPEcorec+port) + EcoStockURL;

                        Gson gson = new Gson();
                        String listLogPresta = gson.toJson(listLogPrestation);
                        String mBenneDataToSendListJson = gson.toJson(mBenneDataToSendList);

                        Log.e("Ecobm", "urlPrestation=" + automtaEcorectUrl);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("numBon",String.valueOf(currentPrestation.getNumBon()));
                        params.put("datePrestation", sdf.format(currentPrestation.getDateMouv()));
                        params.put("heurePrestation", currentPrestation.getHeureMouv());
                        params.put("clefChauffeur", String.valueOf(currentPrestation.getClefChauffeur()) );
                        params.put("clefCamion", String.valueOf(currentPrestation.getClefCamion()));
                        params.put("clefClient", String.valueOf(currentPrestation.getClefClient()));
                        params.put("clefChantier", String.valueOf(currentPrestation.getClefChantier()));
                        params.put("listBenne", mBenneDataToSendListJson);
                        params.put("clefExutoire", String.valueOf(currentPrestation.getClefExutoire()));
                        params.put("clefTournee", String.valueOf(currentPrestation.getClefTourneeParent()));
                        params.put("clefMouvCourant", String.valueOf(currentPrestation.getClefMouvCourant()));
                        params.put("isNumBenneEditionBloque", String.valueOf(currentPrestation.getIsNumBenneEditionBloque()));
                        params.put("listLogDemarrer", listLogPresta);

                        sendPrestationRequest(activity, automtaEcorectUrl,currentPrestation,listLogPrestation,params);


                    }
                }
            }

            Date dateFin = new Date();
            Log.e("Ecobm", "sendPrestationToServer Fin = " + dateFin);
            Log.e("Ecobm", "sendPrestationToServer Durée = " + (dateFin.getTime()-dateDebut.getTime()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void sendPrestationRequest(Activity activity,String url,MouvementCourant currentPrestation,List<LogPrestation> listLogPrestation,Map<String, String> params){
        final MyStringRequest myStringRequest;

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final String userToken = prefs.getString("token", "0");

        myStringRequest = new MyStringRequest(userToken, Request.Method.POST,url, response -> {
            // An empty body counts as no result, and local data is left unchanged. A null body
            // would throw here.
            if(response.equals("")){
                return;
            }

            //DBG
            Date dateDebut = new Date();
            Log.e("Ecobm", "sendPrestationToServer update response Debut = " + dateDebut);
            Utils.updateMouvementCourantAfterSend(currentPrestation,listLogPrestation,response);

            Date dateFin = new Date();
            Log.e("Ecobm", "sendPrestationToServer update response Fin = " + dateFin);
            Log.e("Ecobm", "sendPrestationToServer update response Durée = " + (dateFin.getTime()-dateDebut.getTime()));

        }, error -> {


            // On 403 the request is repeated with the same params after a token refresh. The other
            // errors are dropped, and the prestation is retried on the next pass.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                refreshToken(activity,()->{
                    sendPrestationRequest(activity, url,currentPrestation,listLogPrestation,params);
                });
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10000);
    }

    /**
     * Builds one entry per detail to finalise, each holding its benne keys and the article keys
     * linked to that benne-chantier. The long keys are narrowed to int.
     */
    public static List<BenneDataToSend> createObjectBenneDataToSend(MouvementCourant currentPrestation){

        List<DetailsMouvement> listDetailsMouvementsAFinaliser;
        List<AssoArticlesMouv> listAssoArticlesMouvParBenneChantier;
        List<Integer> listclefarticles;
        List<BenneDataToSend> mBenneDataToSendList = new ArrayList<>();
        BenneDataToSend mBenneDataToSend;

        listDetailsMouvementsAFinaliser = Utils.getListDetailsMouvementsAFinaliser(currentPrestation.getId(),currentPrestation.getClefTournee());
        for (DetailsMouvement currentDetailsMouv:listDetailsMouvementsAFinaliser) {

            listAssoArticlesMouvParBenneChantier = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers(),currentPrestation.getClefTournee());

            mBenneDataToSend = new BenneDataToSend();
            mBenneDataToSend.setClefBenneChantier((int)currentDetailsMouv.getClefBenneChantiers());
            mBenneDataToSend.setClefTypeContenant((int)currentDetailsMouv.getClefTypeContenant());
            mBenneDataToSend.setClefCubageBenne(currentDetailsMouv.getClefCubageBenne());
            mBenneDataToSend.setClefTypeBenne(currentDetailsMouv.getClefTypeBenne());
            mBenneDataToSend.setClefOperation(currentDetailsMouv.getOperation());
            mBenneDataToSend.setCode(currentDetailsMouv.getCodeBennes());
            mBenneDataToSend.setClefBenne((int)currentDetailsMouv.getClefBenne());

            listclefarticles = new ArrayList<Integer>();
            for (AssoArticlesMouv currentAssoArticlesMouv:listAssoArticlesMouvParBenneChantier) {
                listclefarticles.add((int)currentAssoArticlesMouv.getClefArticle());
            }
            mBenneDataToSend.setListClefArticle(listclefarticles);
            mBenneDataToSendList.add(mBenneDataToSend);
        }


        return mBenneDataToSendList;
    }

    /**
     * Called from the success callback of sendPrestationRequest. It writes the server-side keys
     * back into the prestation and into its details, article links and benne links.
     */
    public static void updateMouvementCourantAfterSend(MouvementCourant currentPrestation,List<LogPrestation> listLogPrestation,String response){

        Log.e("Ecobm","updateMouvementCourantAfterSend response = "+ response);
        // The response is parsed as "clefBon|clefMouvCourant|clefBenneChantier|childPairs", for
        // example "812|4501|77|12_340*15_351". Any missing field keeps its default of 0 or "".
        String[] idTab = response.split("\\|");

        long clefbon = 0;
        long mouvcourant = 0;
        long cleBennechantier = 0;
        String cleBennechantierEnfant = "";
        try {
            clefbon = idTab.length > 0 ? Long.parseLong(idTab[0]) : 0;
            mouvcourant = idTab.length > 1 ? Long.parseLong(idTab[1]) : 0;
            cleBennechantier = idTab.length > 2 ? Long.parseLong(idTab[2]) : 0;
            cleBennechantierEnfant = idTab.length > 3 ? idTab[3] : "";
        }catch (NumberFormatException ex){
            Log.e("Ecobm","error parsing id "+ ex.getLocalizedMessage());
        }


        // Local rows are rewritten only when the server returned both keys. Otherwise the
        // prestation stays unsent and is picked up again by the next sendPrestationToServer pass.
        if(mouvcourant > 0 && clefbon > 0){

            //UPDATE MOUVEMNTCOURANT
            currentPrestation.setIsPrestationTransfertServer(true);

            currentPrestation.setClefBon(clefbon);
            currentPrestation.setClefMouvCourant(mouvcourant);
            currentPrestation.setClefBenneChantiers(cleBennechantier);
            ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(currentPrestation);

            // The details are reloaded with the local id and tournee, so they still carry their
            // old benne-chantier keys when passed to getClefBenneChantierEnfant.
            List<DetailsMouvement> listDetailsMouvementsAFinaliser = Utils.getListDetailsMouvementsAFinaliser(currentPrestation.getId(),currentPrestation.getClefTournee());
            for (DetailsMouvement currentDetailsMouv:listDetailsMouvementsAFinaliser) {
                currentDetailsMouv.setClefBon(clefbon);

                long clefBenneChantierEnfant = getClefBenneChantierEnfant(cleBennechantier,currentDetailsMouv.getClefBenneChantiers(),cleBennechantierEnfant);
                currentDetailsMouv.setClefBenneChantiers(clefBenneChantierEnfant);
                ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao().insertOrReplace(currentDetailsMouv);

                // Setting clefBenneChantiers on the detail on line 545 happens before this query,
                // so the query runs with the key already replaced by the server's.
                List<AssoArticlesMouv> listAssoArticlesMouvParBenneChantier = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers(),currentPrestation.getClefTournee());
                for (AssoArticlesMouv currentAssoArticlesMouv:listAssoArticlesMouvParBenneChantier) {
                    currentAssoArticlesMouv.setClefBon(clefbon);
                    currentAssoArticlesMouv.setClefMouvCourant(mouvcourant);
                    currentAssoArticlesMouv.setClefBenneChantier(clefBenneChantierEnfant);
                    ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao().insertOrReplace(currentAssoArticlesMouv);
                }

                // This query also uses the already-replaced key, so the order of these steps
                // decides which associated rows are found.
                List<AssoMouvCourantBenneChantierMobile> listAssoXBenneChantiers = Utils.getAllBenneChantierToSend(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers());
                if (listAssoXBenneChantiers.size() > 0) {
                    for (AssoMouvCourantBenneChantierMobile currentAssoBenneChantier: listAssoXBenneChantiers) {
                        currentAssoBenneChantier.setClefBon(clefbon);
                        currentAssoBenneChantier.setClefMouvCourant(mouvcourant);
                        currentAssoBenneChantier.setClefBenneChantiers(clefBenneChantierEnfant);
                        ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao().insertOrReplace(currentAssoBenneChantier);
                    }
                }
            }

            //DELETE LOG PRESTATION
            if(listLogPrestation.size()>0){
                for (LogPrestation currentLogPrestation:listLogPrestation) {
                    ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao().delete(currentLogPrestation);
                }

            }
        }

    }

    /**
     * Maps a local benne-chantier key to the one the server assigned. The server string is a list
     * of "local_server" pairs joined by '*', for example "12_340*15_351". Called with a second
     * argument of 15, this returns 351. If no pair matches, or the string is empty, the first
     * argument is returned, which is the single benne-chantier key from the response.
     */
    private static long getClefBenneChantierEnfant(long clefBenneChantier,long cleBennechantierEnfant,String cleBennechantierEnfantServeur){
        Log.e("Ecobm","getClefBenneChantierEnfant - clefBenneChantierEnfant = "+ cleBennechantierEnfantServeur);
        if (!cleBennechantierEnfantServeur.equals("")){
            String[] arrbenneChantierEnfant = cleBennechantierEnfantServeur.split("\\*");
            String[] arr = null;
            long clefbenneChantierFoed = 0;
            long clefbennechantierEnfant = 0;
            for (String tmp:arrbenneChantierEnfant) {
                Log.e("Ecobm","getClefBenneChantierEnfant - tmp = "+ tmp);
                arr = tmp.split("\\_");
                if(arr.length>1){
                    // A non-numeric part throws NumberFormatException here, and nothing in this
                    // method catches it. Pairs with fewer than two parts are skipped.
                    clefbenneChantierFoed = Long.parseLong(arr[0]);
                    clefbennechantierEnfant = Long.parseLong(arr[1]);
                    if(clefbenneChantierFoed==cleBennechantierEnfant){
                        return clefbennechantierEnfant;
                    }
                }
            }
        }

        return clefBenneChantier;
    }

	/**
	 * Permet de récupérer les clés des benne sur chantiers enfant à partir du champ ClefBenneChantierEnfant
	 * La valeur retournée est celle de la clé enfant si elle existe
	 * 
	 * @param clefBenneChantier, la clé de la benne sur chantier dont on veut récupérer le contenu
	 * @param clefBenneChantierEnfant, la valeur du champ ClefBenneChantierEnfant pour le chantier en cours
	 */
	private static long getClefBenneChantierEnfant(long clefBenneChantier, String clefBenneChantierEnfant){
		long result = clefBenneChantier;
		Log.e("Ecobm", "getClefBenneChantierEnfant - clefBenneChantierEnfant = " + clefBenneChantierEnfant);
		// On regarde si clefBenneChantierEnfant vide => pas de structure
		// On regarde cas une parent-enfant
		// On regarde le cas plusieur parent-enfant en les splittant sur *
		if(!clefBenneChantierEnfant.equals("")){
			String[] array = clefBenneChantierEnfant.split("\\*");
			for(String tmp : array){
				Log.e("Ecobm", "getClefBenneChantierEnfant - tmp = " + tmp);
				String[] table = tmp.split("\\_");
				if(table.length > 1){
					long parent = Long.parseLong(table[0]);
					long enfant = Long.parseLong(table[1]);
					if(parent == clefBenneChantier){
						return enfant;
					}
				}
			}
		}
		return result;
	}

	public static void sendLogFile(Activity activity, final String nameFileToSend) throws IOException {
		String path = "";
		File dir = activity.getExternalFilesDir(null);
		if (dir != null) {
			path += dir.getAbsolutePath();
		} else {
			return;
		}
		final File filenameToSend = new File(path+ "/" + nameFileToSend);
		if (filenameToSend.exists()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Log.e("TAG","Debut thread send FTP");
						// Serveur FTP : réglable par les propriétés système ecobm.ftp.server et ecobm.ftp.port (tests)
						String server = System.getProperty("ecobm.ftp.server", "203.0.113.10");
						String user = "<FTP_USER>";
						String pass = "<FTP_PASSWORD>";

						FTPClient ftpClient = new FTPClient();
						ftpClient.connect(server, Integer.getInteger("ecobm.ftp.port", FTP.DEFAULT_PORT));
						if (ftpClient.login(user, pass)) {
							ftpClient.enterLocalPassiveMode();
							ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
							if (filenameToSend.length() > 0) {
								// APPROACH: stores files in the root directory
								FileInputStream inputStream = new FileInputStream(filenameToSend);
								final boolean isSend = ftpClient.storeFile(nameFileToSend, inputStream);
								inputStream.close();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										try {
											if (isSend) {
												filenameToSend.delete();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							ftpClient.logout();
							ftpClient.disconnect();
						}
						Log.e("TAG","Fin thread send FTP");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	public static List<String> getListLogFile(Activity activity, final String prefixeName){
		String path = "";
		ArrayList<String> arrayFile = new ArrayList<>();

		File dir = activity.getExternalFilesDir(null);
		if (dir != null) {
			path += dir.getAbsolutePath();
		} else {
			return arrayFile;
		}
		File root = new File(path + "");
		if (!root.exists()) {
			return arrayFile;
		}
		File[] listFiles = root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().endsWith("txt");
			}
		});
		if (listFiles != null) {
			for (File file : listFiles) {
				if (file.getName().startsWith(prefixeName)) {
					arrayFile.add(file.getName());
				}
			}
		}
		return arrayFile;
	}

	public static List<LogPrestation> getLogPrestation(long clefBon, boolean warningAround){
		LogPrestationDao logPrestationDao = ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneClefBon = LogPrestationDao.Properties.ClefBon.columnName;
		String colonneClefTypeOperation = LogPrestationDao.Properties.ClefTypeOperation.columnName;
		String where = colonneClefBon + " = " + clefBon;
		if (warningAround) {
			where += " AND " + colonneClefTypeOperation + " = 3";
		}
		Cursor cursor = db.query(logPrestationDao.getTablename(), logPrestationDao.getAllColumns(), where, null, null, null, null);
		List<LogPrestation> logPrestationList = new ArrayList<>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				logPrestationList.add(logPrestationDao.load(cursor.getLong(0)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return logPrestationList;
	}

	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", 0, "");
	}
	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, int clefTournee){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", 0, "", clefTournee);
	}
	/**
	 * Permet d'insérer un paramètre le log en bdd + l'info mouvement si nécessaire
	 * @param clefLog : utiliser 0 si création ; id du log si update.
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, int clefTypeHorodatage, String heureLog, boolean logPrestation){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, 0l, "", "", clefTypeHorodatage, heureLog);
	}

	/**
	 * Permet d'insérer le log en bdd + l'info mouvement avec la clef du mouvement courant
	 *
	 */
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, clefMouvCourant, numBon, nameImage, 0, "");
	}
	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage, int clefTypeHorodatage, String heureMvmt){
		return insertLog(activity, clefLog, clefBon, clefBenneChantier, clefTypeOperation, logPrestation, clefMouvCourant, numBon, nameImage, clefTypeHorodatage, heureMvmt, 0);
	}

	public static long insertLog(Activity activity, long clefLog, long clefBon, int clefBenneChantier, int clefTypeOperation, boolean logPrestation, long clefMouvCourant, String numBon, String nameImage, int clefTypeHorodatage, String heureMvmt, int clefTournee) {
		Date dTraceDebutInsertLog = new Date();
		Log.e("Ecobm", "insertLog Debut = " + dTraceDebutInsertLog.toString());

		GPSTracker gps = new GPSTracker(activity);
		double coordLat = gps.getLatitude();
		double coordLong = gps.getLongitude();
		double vitesse = gps.getVitesse();
		double precision = gps.getAccuracy();
		gps.stopUsingGPS();

		Date currentTime = new Date();

		// Format de la date
		String heureLog = "";
		if(heureMvmt.equals("")){
			SimpleDateFormat simpleFormatHeure = new SimpleDateFormat("HH:mm:ss");
			heureLog = simpleFormatHeure.format(currentTime);
		}else{
			heureLog = heureMvmt;
		}
		SimpleDateFormat simpleFormatDate = new SimpleDateFormat("yyyy-MM-dd");
		String dateLog = simpleFormatDate.format(currentTime);
		String dateHorodatage = dateLog;

		long result = 0;

		Log.e("Ecobm", "Insertion Log - clefTypeOperation =  " + clefTypeOperation);
		Log.e("Ecobm", "Insertion Log - clefBon =  " + clefBon);
		
		// Insertion du log en BDD
		result = insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation,
				clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, clefTypeHorodatage, logPrestation, clefTournee);
		
		// Pour les opérations 10 et 9 => on insère aussi dans InfoMouv
		if(clefTypeOperation == 10 || clefTypeOperation == 9){
			Log.e("Ecobm", "Insertion InfoMouv ");
			Log.e("Ecobm", "clefBon" + clefBon);
			Log.e("Ecobm", "numBon" + numBon);
			insertInfoMouv(clefBon, clefMouvCourant, numBon, nameImage, dateHorodatage, heureLog, coordLat, coordLong);				
		}
		
		// Pour les opérations 17 et 16 => on supprime dans InfoMouv aussi
		if(clefTypeOperation == 17 || clefTypeOperation == 16){
			Log.e("Ecobm", "Delete InfoMouv ");
			Log.e("Ecobm", "clefBon" + clefBon);
			Log.e("Ecobm", "numBon" + numBon);
			deleteInfoMouv(numBon, nameImage);
		}
		Date dTraceFinInsertLog = new Date();
		Log.e("Ecobm", "insertLog Fin = " + dTraceFinInsertLog.toString());
		Log.e("Ecobm", "insertLog Durée = " + (dTraceFinInsertLog.getTime() - dTraceDebutInsertLog.getTime()));

		return result;
	}

	/**
	 * Permet d'insérer un log en bdd
	 * @param clefLog : utiliser 0 si création ; id du log si update.
	 */
	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, boolean logPrestation){
		return insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation, clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, 0, logPrestation);
	}

	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, int clefTypeHorodatage, boolean logPrestation){
		return insertLog(activity, clefLog, coordLat, coordLong, clefTypeOperation, clefBon, clefBenneChantier, vitesse, precision, dateLog, heureLog, clefTypeHorodatage, logPrestation, 0);
	}

	public static long insertLog(Activity activity, long clefLog, double coordLat, double coordLong, int clefTypeOperation, long clefBon, int clefBenneChantier, double vitesse, double precision, String dateLog, String heureLog, int clefTypeHorodatage, boolean logPrestation, int clefTournee){
		// Récupération du device ID
		String deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Récupération du type user + de la clef chauffeur
		String typeUser = SessionUserUtils.getTypeUser();
		int clefChauffeur = SessionUserUtils.getClefChauffeur();

		PackageManager manager = activity.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
			versionName = info.versionName;
			Log.e("Ecobm", "Versionname" + versionName);
		}catch(PackageManager.NameNotFoundException e){
		}

		// Version android
		String versionAndroid = Build.VERSION.SDK_INT + " / " + Build.VERSION.RELEASE;

		long result = 0;
		// si on est en prestation
		if (logPrestation){
			LogPrestation laLigne = new LogPrestation();
			laLigne.setDateLogString(dateLog);
			laLigne.setHeureLog(heureLog);
			laLigne.setCoordGPSLat(coordLat);
			laLigne.setCoordGPSLong(coordLong);
			laLigne.setClefTypeOperation(clefTypeOperation);
			laLigne.setClefBon(clefBon);
			laLigne.setClefBenneChantiers(clefBenneChantier);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDeviceID(deviceID);
			laLigne.setTypeUser(typeUser);
			laLigne.setClefChauffeur(clefChauffeur);
			laLigne.setVersion(versionName);
			laLigne.setClefTypeHorodatage(clefTypeHorodatage);
			laLigne.setVersionAndroid(versionAndroid);
			laLigne.setClefTournee(clefTournee);
			if (clefLog > 0) {
				laLigne.setId(clefLog);
			}
			result = ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao().insertOrReplace(laLigne);
		}
		else {
			LogEcoMobile laLigne = new LogEcoMobile();
			laLigne.setClefBon(clefBon);
			laLigne.setCoordGPSLat(coordLat);
			laLigne.setCoordGPSLong(coordLong);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDateLogString(dateLog);
			laLigne.setHeureLog(heureLog);
			laLigne.setIsTransfertServeur(false);
			laLigne.setClefTypeOperation(clefTypeOperation);
			laLigne.setClefBenneChantiers(clefBenneChantier);
			laLigne.setVitesse(vitesse);
			laLigne.setPrecision(precision);
			laLigne.setDeviceID(deviceID);
			laLigne.setTypeUser(typeUser);
			laLigne.setClefChauffeur(clefChauffeur);
			laLigne.setVersion(versionName);
			laLigne.setClefTypeHorodatage(clefTypeHorodatage);
			laLigne.setVersionAndroid(versionAndroid);
			laLigne.setClefTournee(clefTournee);
			if (clefLog > 0) {
				laLigne.setId(clefLog);
			}
			result = ECOBMApplication.getInstance().getDaoSession().getLogEcoMobileDao().insertOrReplace(laLigne);
		}
		return result;
	}


	/**
	 * Récupère les associations mouvement courant / benne sur chantier pour un bon et une benne sur chantier
	 */
	public static List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToSend(long clefBon, long clefBenneChantierMobile){
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		AssoMouvCourantBenneChantierMobileDao assoDao = ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();
		String where = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + " = " + clefBon + " AND "+AssoMouvCourantBenneChantierMobileDao.Properties.ClefBenneChantiers.columnName + " = " + clefBenneChantierMobile; 
		Cursor cursor = db.query(assoDao.getTablename(), assoDao.getAllColumns(), where, null, null, null, null);
		List<AssoMouvCourantBenneChantierMobile> assoList = new ArrayList<>();
		if(cursor != null && cursor.moveToFirst()){
			do{
				AssoMouvCourantBenneChantierMobile asso = assoDao.load(cursor.getLong(0));
				assoList.add(asso);
			}while(cursor.moveToNext());
		}		
		cursor.close();
		return assoList;
	}


	/**
	 * Permet d'insérer les infosMouvement dans la bdd
	 */
	public static void insertInfoMouv(long clefBon, long clefMouvCourant, String numBon, String nameImage, String dateMvmt, String heureMvmt, double coordLat, double coordLong){
		// Instance du dao
		InfosMouvementDao infosDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();

		// Création de l'objet à inserer dans la base
		InfosMouvement infos = new InfosMouvement();
		infos.setClefBon(clefBon);
		infos.setClefMouvCourant(clefMouvCourant);
		infos.setNumBon(numBon);
		infos.setNameImage(nameImage);
		infos.setDateHorodatage(dateMvmt);
		infos.setHeureHorodatage(heureMvmt);
		infos.setXHorodatage(coordLat);
		infos.setYHorodatage(coordLong);
		infos.setIsTransfertServeur(false);
		infosDao.insert(infos);
		
	}
	
	/**
	 * Permet de supprimer les infos mouvements dans la bdd
	 */
	public static void deleteInfoMouv(String numBon, String nameImage){
		// Instance du dao
		InfosMouvementDao infosDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();
		
		String where = InfosMouvementDao.Properties.NumBon.columnName + " = ? AND " + InfosMouvementDao.Properties.NameImage.columnName + " = ?";
		String[] whereArgs = new String[]{String.valueOf(numBon), String.valueOf(nameImage)};
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(infosDao.getTablename(), infosDao.getAllColumns(), where, whereArgs, null, null, null);
		if(cursor != null && cursor.moveToFirst()){
			do{
				InfosMouvement infos = infosDao.load(cursor.getLong(0));
				infosDao.delete(infos);
			}while(cursor.moveToNext());
		}		
		cursor.close();
	}

	public static void initialiseViewEditParking(final Activity caller,final LinearLayout mLayout,final MouvementCourant mouvCourant, float textSize) {
		// On regarde si la liste des parkings en BDD est vide
		final ParkingDao mParkingDao = ECOBMApplication.getInstance().getDaoSession().getParkingDao();
		final MouvementCourantDao mMouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		if(mParkingDao.loadAll().size() >  0) {
			// Liste des parkings existe alors on affiche le bouton parking
			// On cree la grille qui contient la case et la liste
			GridLayout grid = new GridLayout(caller);
			grid.setOrientation(LinearLayout.HORIZONTAL);
			grid.setPadding(0, 5, 0, 5);
			grid.setColumnCount(1);

			final CustomFontCheckBox chkboxParking = new CustomFontCheckBox(caller);
			chkboxParking.setTextSize(textSize);
			chkboxParking.setGravity(Gravity.BOTTOM);
			chkboxParking.setText(caller.getString(R.string.txt_parking));
			chkboxParking.setTextColor(caller.getResources().getColor(R.color.txt_color));
			chkboxParking.setButtonDrawable(caller.getResources().getDrawable(R.drawable.checkbox_selector));
			grid.addView(chkboxParking);

			// On cree la liste des parkings
			final Spinner spinnerParking = (Spinner) ((LayoutInflater) caller.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_spinner, null);
			CustomFontSpinnerAdapter<Parking> adapterSpinner = new CustomFontSpinnerAdapter<Parking>(caller, mParkingDao.loadAll());
			spinnerParking.setAdapter(adapterSpinner);
			spinnerParking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
					// On enregistre le parking sélectionné
					Parking leParking = (Parking) spinnerParking.getSelectedItem();
					mouvCourant.setClefParkingMobile((int) leParking.getClefParkingMobile()) ;
					mMouvCourantDao.insertOrReplace(mouvCourant);

				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			grid.addView(spinnerParking);
			mLayout.addView(grid);
			chkboxParking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(chkboxParking.isChecked()){
						// On rend visible la liste
						spinnerParking.setVisibility(View.VISIBLE);
						mouvCourant.setClefParkingMobile((int) mParkingDao.loadAll().get(0).getClefParkingMobile());
						mMouvCourantDao.insertOrReplace(mouvCourant);

					}else{
						// On cache la liste
						spinnerParking.setVisibility(View.GONE);
						mouvCourant.setClefParkingMobile(0);
						mMouvCourantDao.insertOrReplace(mouvCourant);
					}
				}
			});

			if(mouvCourant.getClefParkingMobile() > 0){
				// Le parking est défini, on active le champ
				chkboxParking.setChecked(true);
				spinnerParking.setSelection(getIndexSpinnerParkingSelected(mParkingDao.loadAll(), mouvCourant.getClefParkingMobile()));
				spinnerParking.setVisibility(View.VISIBLE);
			}else{
				// Le parking n'est pas défini, on le cache
				spinnerParking.setVisibility(View.GONE);
			}
		}else{
			// Liste des parkings est vide alors on affiche un message
			Toast.makeText(caller, caller.getString(R.string.txt_erreur_liste_parking), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Retourne l'index du Spinner à activer suivant la liste des parkings et selon la clef d'un parking
	 */
	private static int getIndexSpinnerParkingSelected(List<Parking> listParking, int ClefParkingPrecedemment){
		int index = 0;
		int i = 0;
		for(Parking parking : listParking){
			if(parking.getClefParkingMobile() == ClefParkingPrecedemment){
				index = i;
				break;
			}
			i++;
		}
		return index;
	}
	
	/**
	 * Retourne la dernier info supp du chauffeur qui n'a pas encore été envoyé au serveur
	 * @param clefChauffeur, l'identification du chauffeur
	 */
	public static InfoSupp getInfoSuppNotSend(int clefChauffeur){
		InfoSupp result = null;
		InfoSuppDao infoSuppDao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneIsSend = InfoSuppDao.Properties.IsTransfertServeur.columnName;
		String colonneClefChauffeur = InfoSuppDao.Properties.ClefChauffeur.columnName;
		String colonneId = InfoSuppDao.Properties.Id.columnName;
		String where = colonneClefChauffeur+"="+clefChauffeur+" AND "+colonneIsSend+" <> 1";
		String orderBy = colonneId+" DESC LIMIT 1";
		Cursor cursor = db.query(infoSuppDao.getTablename(), infoSuppDao.getAllColumns(), where, null, null, null, orderBy);
		if(cursor != null && cursor.moveToFirst()){
			do{
				result = infoSuppDao.load(cursor.getLong(0));
			}while (cursor.moveToNext());			
		}
		cursor.close();
		return result;		
	}
	
	/**
	 * Permet de modifier la clef camion pour la première info supp non envoyée et sans clef camion trouvée dans la BDD
	 * @param clefCamion, la nouvelle clef camion à enregistrer
	 */
	public static InfoSupp updateClefCamionInfoSupp(long clefCamion){
		InfoSuppDao infoSuppDao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
		SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
		String colonneIsSend = InfoSuppDao.Properties.IsTransfertServeur.columnName;
		String colonneClefCamion = InfoSuppDao.Properties.ClefCamion.columnName;
		String where = colonneIsSend+" <> 1 AND "+colonneClefCamion+" = 0 ";
		Cursor cursor = db.query(infoSuppDao.getTablename(), infoSuppDao.getAllColumns(), where, null, null, null, null);
		InfoSupp laDernierInfoSupp = null;
		if(cursor != null && cursor.moveToFirst()){
			laDernierInfoSupp = infoSuppDao.load(cursor.getLong(0));
			laDernierInfoSupp.setClefCamion(clefCamion);
			infoSuppDao.insertOrReplace(laDernierInfoSupp);
		}
		cursor.close();
		Log.e("Ecobm", "miampy test null");
		if(laDernierInfoSupp!=null && laDernierInfoSupp.getClefCamion() > 0 && laDernierInfoSupp.getKmDebut() > 0 && laDernierInfoSupp.getLitrage() > 0 && laDernierInfoSupp.getKmFin() > 0){
			// Si on a toutes les infos de remplissage, on crée une nouvelle ligne ne possédant pas la clef camion
			InfoSupp lInfoSupp = new InfoSupp();
			lInfoSupp.setLitrage(laDernierInfoSupp.getLitrage());
			lInfoSupp.setKmDebut(laDernierInfoSupp.getKmDebut());
			lInfoSupp.setKmFin(laDernierInfoSupp.getKmFin());
			lInfoSupp.setClefChauffeur(laDernierInfoSupp.getClefChauffeur());
			lInfoSupp.setClefCamion(0L);
			lInfoSupp.setIsTransfertServeur(false);
			// INsertion en base
			infoSuppDao.insertOrReplace(lInfoSupp);
		}
		return laDernierInfoSupp;
	}

    public static void sendInfoSuppToServer(final Activity _activity, final String _ip, final String _port, final boolean _https) {
        try {
            InfoSuppDao dao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

            String isTransfertServeurField = InfoSuppDao.Properties.IsTransfertServeur.columnName;
            // A row is sent only once its end mileage and truck are set and it has not been
            // transferred yet; a start mileage of 0 is accepted.
            String where = InfoSuppDao.Properties.KmDebut.columnName + " >= 0 " +
                    "AND " +
                    InfoSuppDao.Properties.KmFin.columnName + " > 0 " +
                    "AND " +
                    InfoSuppDao.Properties.ClefCamion.columnName + " > 0 " +
                    "AND " +
                    isTransfertServeurField + " <> 1";
            Cursor cursor = db.query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
            List<InfoSupp> listInfo = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 is the primary key; each row is reloaded through the DAO so it
                        // comes back as an entity that insertOrReplace can later update.
                        InfoSupp item = dao.load(cursor.getLong(0));
                        listInfo.add(item);
                    } while (cursor.moveToNext());
                }
            }
            // close() sits outside the null check, so a null cursor would throw here and be
            // swallowed by the catch below.
            cursor.close();

            Log.e("Ecobm", "listInfo.size = " + listInfo.size());
            if (listInfo.size() > 0) {
                for (final InfoSupp item : listInfo) {
                    // The port is appended only when non-empty, so an empty port yields "host"
                    // rather than "host:"; the URL is rebuilt for every row although it never
                    // changes inside the loop.
                    String urlPrestation = SessionUserUtils.createURLWithPortAndIP(_https, _ip + (_port.equals("") ? "" : ":" + _port)) + "EcoMobile/rest/ecomobile/ecobennemobile/send/infokilometrage/";
                    Log.e("Ecobm", "urlPrestation=" + urlPrestation);

                    // The token is read from the default shared preferences file
                    // ("<package>_preferences"); "0" is sent when none has been stored.
                    String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                    MyStringRequest request;
                    request = new MyStringRequest(token, Request.Method.POST, urlPrestation,
                            response -> {
                                // The server answers with a count or key as text; "" and "0" are
                                // ruled out first, and any other non-numeric body makes parseInt
                                // throw inside the callback, leaving the row untransferred.
                                if (!response.equals("") && !response.equals("0")) {
                                    if (Integer.parseInt(response.trim()) > 0) {
                                        // Only a positive server answer marks the row as sent, so
                                        // a failed or rejected request leaves it eligible for the
                                        // next call.
                                        item.setIsTransfertServeur(true);
                                        dao.insertOrReplace(item);
                                    }
                                }
                            },
                            error -> {
                                // A 403 means the token has expired: after refreshing it the whole
                                // method runs again, which re-reads every pending row, not only
                                // the one that failed.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                    Utils.refreshToken(
                                            _activity,
                                            () -> Utils.sendInfoSuppToServer(_activity,_ip,_port,_https)
                                    );
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("clefChauffeur", String.valueOf(item.getClefChauffeur()));
                            params.put("clefCamion", String.valueOf(item.getClefCamion()));
                            params.put("litrage", String.valueOf(item.getLitrage()));
                            params.put("kmDebut", String.valueOf(item.getKmDebut()));
                            params.put("kmFin", String.valueOf(item.getKmFin()));
                            return params;
                        }
                    };
                    // Each request is queued with a 10000 ms (10 s) socket timeout.
                    int socketTimeOut = 10000;
                    ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
                }
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }


    /**
     * Counts the current movements whose service is not finished; returns 0 when the query yields
     * no row.
     */
    public static int getNbrPrestationEcoBM() {
        ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

        String where = "SELECT COUNT(" + MouvementCourantDao.Properties.Id.columnName + ") FROM ECOBM_MOUVEMENT_COURANT WHERE " +
                MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1";

        Cursor cursor = db.rawQuery(where, null);
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        }
        cursor.close();

        return count;
    }

    private static List<DocChantier> getListDocChantier(int _clefChantier) {
        List<DocChantier> listItem = new ArrayList<>();
        DocChantierDao dao = ECOBMApplication.getInstance().getDaoSession().getDocChantierDao();

        String where =
                DocChantierDao.Properties.ClefChantier.columnName + " = " + _clefChantier;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DocChantier item = dao.load(cursor.getLong(0));
                    listItem.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return listItem;
    }

    /**
     * Parses a user-typed decimal: negatives give 0, a leading "." becomes "0.", a comma is taken
     * as decimal separator and whitespace is dropped, so " 1 234,5" gives 1234.5 and ".5" gives
     * 0.5. A null input throws at trim().
     */
    public static double convertNumber(String _number) {
        String str = _number.trim();

        // gestion des chiffre négatifs
        if (_number.trim().startsWith("-")) return 0;

        // gestion numéro qui commence par .
        if (_number.trim().startsWith(".")) str = "0" + _number.trim();

        if (str != null && !str.trim().isEmpty())
            return Double.parseDouble(str
                    .replaceAll(",","\\.")
                    .replaceAll("\\s+", "")
            );

        return 0;
    }

    /**
     * Parses a non-negative integer: negatives and values starting with "." give 0, blank gives 0,
     * and any other non-digit text such as "1,5" throws NumberFormatException.
     */
    public static int convertInteger(String _number) {
        String str = _number.trim();

        // gestion des chiffre négatifs
        if (_number.trim().startsWith("-")) return 0;

        // gestion numéro qui commence par .
        if (_number.trim().startsWith(".")) return 0;

        if (str != null && !str.trim().isEmpty())
            return Integer.parseInt(str);

        return 0;
    }

    /**
     * Builds a truck from the driver's data, then overrides it with the first pending movement
     * when one exists, so the planning wins over the driver profile. A null driver gives key 0 and
     * an empty registration.
     */
    public static Camion getClefCamion(Chauffeurs _itemChauffeur) {
        long clefCamion = _itemChauffeur != null ? _itemChauffeur.getClefCamion() : 0;
        String immatriculation =  _itemChauffeur != null && _itemChauffeur.getImmatriculation() != null ? _itemChauffeur.getImmatriculation() : "";
        boolean isCamionCollecteSelective =  _itemChauffeur != null ? _itemChauffeur.getIsCamionCollecteSelective() : false;

        // On surcharge avec les valeurs du premier mouvement courant remonté dans la base.
        MouvementCourant firstMouv = getPremierMouvementCourant();
        if(firstMouv != null) {
            clefCamion = firstMouv.getClefCamion();
            immatriculation = firstMouv.getImmatriculationCamion() != null ? firstMouv.getImmatriculationCamion() : "";
            isCamionCollecteSelective = firstMouv.getIsCollecteSelective();
            Log.e("Ecobm","getClefCamion - mouv = " + firstMouv.getClefMouvCourant());
        }
        Log.e("Ecobm","getClefCamion - clefCamion = " + clefCamion);

        Camion item = new Camion();
        // The long key is narrowed to int; keys above Integer.MAX_VALUE would wrap.
        item.setClefCamion((int) clefCamion);
        item.setNumParc("");
        item.setImmatriculation(immatriculation);
        item.setIsCollecteSelective(isCamionCollecteSelective);
        return item;
    }

    /**
     * Picks the earliest movement, ordered by date then planning position, that is still open, or
     * finished but parked (parking key > 0), and that has both a driver and a truck. Returns null
     * when none matches.
     */
    private static MouvementCourant getPremierMouvementCourant() {
        String where =
                "(" + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1 " +
                        "OR " +
                        "(" + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " = 1 AND " + MouvementCourantDao.Properties.ClefParking.columnName + " > 0)" +
                        ") " +
                        " AND " +
                        MouvementCourantDao.Properties.ClefChauffeur.columnName + " > 0 " +
                        "AND " +
                        MouvementCourantDao.Properties.ClefCamion.columnName + " > 0 ";

        String orderBy = MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),
                where,
                null,
                null,
                null,
                orderBy,
                "1"
        );
        MouvementCourant item = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursor.getLong(0));
            }
        }
        cursor.close();
        return item;
    }

    public static void initializeViewAffichageCamion(Activity _activity, LinearLayout _llParent, MouvementCourant _mouv, float _fontSize, int _screenWidth) {
        // Registration and fleet number each get a leading space; " / " separates them only when a
        // fleet number exists, e.g. " 12 /  AB-123".
        String parc = _mouv.getNumParcCamion() == null ? "" : " " + _mouv.getNumParcCamion();
        // On affiche le '/' entre le num.parc et l'immatriculation
        if(!parc.equals("")) parc += " / ";
        String immat = _mouv.getImmatriculationCamion() == null ? "" : " " + _mouv.getImmatriculationCamion();

        String str = parc + immat;
        // Nothing is added to the parent when neither value is known.
        if (!str.trim().equals("")) {
            GridLayout glInformation = new GridLayout(_activity);
            glInformation.setOrientation(GridLayout.HORIZONTAL);
            glInformation.setColumnCount(1);
            glInformation.setPadding(0, 5, 0, 5);

            final CustomFontTextView txtTitre = new CustomFontTextView(_activity);
            txtTitre.setTextSize(_fontSize);
            txtTitre.setPadding(0, 0, 0, 0);
            txtTitre.append(Html.fromHtml("<b>" + _activity.getString(R.string.txt_camion) + "</b>" + str));
            txtTitre.setMaxWidth(_screenWidth - 30);
            glInformation.addView(txtTitre);

            _llParent.addView(glInformation);
        }
    }

    private static List<PosteEquipeMouv> getListPosteEquipe(int _clefBon) {
        List<PosteEquipeMouv> listItem = new ArrayList<>();
        PosteEquipeMouvDao dao = ECOBMApplication.getInstance().getDaoSession().getPosteEquipeMouvDao();

        String where =
                PosteEquipeMouvDao.Properties.ClefBon.columnName + " = " + _clefBon;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PosteEquipeMouv item = dao.load(cursor.getLong(0));
                    listItem.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return listItem;
    }

    /**
     * Lists each team member on its own line as " -post : name"; the view is skipped when the job
     * has no team.
     */
    public static void initializeViewAffichageEquipe(Activity _activity, LinearLayout _llParent, MouvementCourant mouvementCourant, float _fontSize, int _screenWidth) {

        // The job key is narrowed to int for the query.
        List<PosteEquipeMouv> listPosteEquipeMouv = getListPosteEquipe((int) mouvementCourant.getClefBon());
        String str = "";
        if(listPosteEquipeMouv.size() > 0) {
            for (int i = 0; i < listPosteEquipeMouv.size(); i++) {
                str += " -" + listPosteEquipeMouv.get(i).getPosteChauffeurPonct();
                str += " : " + listPosteEquipeMouv.get(i).getNomChauffeurPonct();
                str += "\n";
            }
        }

        if (!str.trim().equals("")) {
            GridLayout glInformation = new GridLayout(_activity);
            glInformation.setOrientation(GridLayout.HORIZONTAL);
            glInformation.setColumnCount(1);
            glInformation.setPadding(0, 5, 0, 5);

            final CustomFontTextView txtTitre = new CustomFontTextView(_activity);
            txtTitre.setTextSize(_fontSize);
            txtTitre.setPadding(0, 0, 0, 0);
            txtTitre.append(Html.fromHtml("<b>" + _activity.getString(R.string.txt_equipe) + " </b>"));
            txtTitre.append("\n");
            txtTitre.append(str);
            txtTitre.setMaxWidth(_screenWidth - 30);
            glInformation.addView(txtTitre);

            _llParent.addView(glInformation);
        }
    }

    public static void sendConsommationToServer(final Activity _activity, final String _ip, final String _port, final boolean _https) {
        try {
            ConsommationCarburantDao dao = ECOBMApplication.getInstance().getDaoSession().getConsommationCarburantDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

            // The column name is taken from InfoSuppDao; this works only while the fuel table uses
            // the same column name for its transfer flag.
            String where = InfoSuppDao.Properties.IsTransfertServeur.columnName + " <> 1";
            Cursor cursor = db.query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);

            List<ConsommationCarburant> listConsommation = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ConsommationCarburant item = dao.load(cursor.getLong(0));
                        listConsommation.add(item);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

            Log.e("Ecobm", "listConsommation.size = " + listConsommation.size());
            if (listConsommation.size() > 0) {
                for (final ConsommationCarburant item : listConsommation) {
                    String urlConsommation = SessionUserUtils.createURLWithPortAndIP(_https, _ip + (_port.equals("") ? "" : ":" + _port)) + "EcoMobile/rest/ecomobile/ecobennemobile/send/consommation/carburant/";
                    Log.e("Ecobm", "urlConsommation=" + urlConsommation);

                    String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                    MyStringRequest request;
                    request = new MyStringRequest(token, Request.Method.POST, urlConsommation,
                            response -> {
                                if (!response.equals("") && !response.equals("0")) {
                                    if (Integer.parseInt(response.trim()) > 0) {
                                        item.setIsTransfertServeur(true);
                                        dao.insertOrReplace(item);
                                    }
                                }
                            },
                            error -> {
                                // On 403 the token is refreshed and the whole method retried,
                                // resending every pending fuel row.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                    Utils.refreshToken(
                                            _activity,
                                            () -> Utils.sendConsommationToServer(_activity, _ip, _port, _https)
                                    );
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("clefCamion", String.valueOf(item.getClefCamion()));
                            params.put("distance", String.valueOf(item.getDistance()));
                            params.put("quantite", String.valueOf(item.getQuantite()));
                            params.put("montant", String.valueOf(item.getMontant()));
                            params.put("date", item.getDate());
                            params.put("heure", item.getHeure());
                            return params;
                        }
                    };
                    int socketTimeOut = 10000;
                    ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
                }
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * True as soon as one article of any detail still to finalise is flagged DIS; false when there
     * are no details or articles.
     */
    public static boolean isArticleDIS(final Activity _activity, final MouvementCourant _mouv) {

        List<DetailsMouvement> listDetailMouv = getListDetailsMouvementsAFinaliser(_activity, _mouv.getClefBon(), _mouv.getClefTournee().intValue());

        // On construit la liste de tous les articles des détails à finaliser
        List<AssoArticlesMouv> listAssoXArtMouv = new ArrayList<>();
        for (DetailsMouvement detail : listDetailMouv) {
            listAssoXArtMouv.addAll(
                    getListAssoXArtMouvByClefBonEtClefBenneChantier(
                            _activity,
                            _mouv.getClefBon(),
                            detail.getClefBenneChantiers(),
                            _mouv.getClefTournee().intValue()
                    )
            );
        }

        // On parcours cette liste et on regarde si on trouve un article DIS ou non
        for (AssoArticlesMouv assoXArtMouv : listAssoXArtMouv) {
            if (assoXArtMouv.getIsDIS()) return true;
        }
        return false;
    }

    public static void sendCodeTrackDechet(final Activity _activity, final String _ipRec, final String _portRec, final boolean _https, final MouvementCourant _mouv) {
        try {
            // Sends only a 4-character code not yet sent; a null code throws here and is swallowed
            // by the catch.
            if (!_mouv.getCodeTrackDechet().equals("") && _mouv.getCodeTrackDechet().length() == 4 && !_mouv.getIsCodeTrackDechetSend()) {

                MouvementCourantDao mouvDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
                String urlCodeTrackDechet = SessionUserUtils.createURLWithPortAndIP(_https, _ipRec + (!_portRec.equals("") ? ":" + _portRec : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/send/code/track/dechet/";
                Log.e("Ecobm", "urlCodeTrackDechet=" + urlCodeTrackDechet);

                Gson gson = new Gson();
                // The container list is serialised once, before queuing, so the params reflect the
                // movement as it was at call time.
                String jsonListContenant = gson.toJson(getListContenantTD(_mouv));

                String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                MyStringRequest request = new MyStringRequest(token, Request.Method.POST, urlCodeTrackDechet,
                        response -> {
                            // Here success is an empty body, unlike the other senders which expect
                            // a positive number.
                            if (response.equals("")) {
                                _mouv.setIsCodeTrackDechetSend(true);
                                mouvDao.insertOrReplace(_mouv);
                            }
                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                Utils.refreshToken(
                                        _activity,
                                        () -> Utils.sendCodeTrackDechet(_activity,_ipRec,_portRec,_https,_mouv)
                                );
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("clefBon", String.valueOf(_mouv.getClefBon()));
                        params.put("numBon", _mouv.getNumBon());
                        params.put("codeTrackDechet", _mouv.getCodeTrackDechet());
                        params.put("signePar", _mouv.getSignePar());

                        params.put("listContenant", jsonListContenant);
                        return params;
                    }
                };
                int socketTimeOut = 10000;
                ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Returns either the log directory path or a file name built from the device id and today's
     * date (dd-MM-yyyy), so one name per device per day; "" when external storage is unavailable.
     */
    private static String getFileName(Activity _activity, boolean _isForPath){
        File rootPath = _activity.getExternalFilesDir(null);
        if (rootPath == null) return "";

        String saveDirPath = rootPath.getAbsolutePath() + "/ecobm/log/";

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateOfToday = sdf.format(new Date());

        String android_id = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        return !_isForPath ? ("LOG_ECOBM_" + android_id + "_" + dateOfToday + ".log") : saveDirPath;
    }

    /**
     * read() may return fewer bytes than asked, so the loop keeps reading until the file's length
     * is filled or the stream ends; the bytes are decoded with the platform default charset.
     */
    private static String getContentFile (File file) throws IOException {
        InputStream fis = new FileInputStream(file);
        int len = (int) file.length();
        byte[] buf = new byte[len];
        int off = 0;
        int n;
        while ((off < len) && (n = fis.read(buf, off, len - off)) != -1) off += n;

        fis.close();
        return new String(buf);
    }

    public static void sendLogFileToTomcatLog(Activity _activity, String prefIPEcorec, String prefPortIPEcorec, boolean _isHttps) throws Exception {
        try {
            File rootPath = _activity.getExternalFilesDir(null);
            if (rootPath == null) return;

            String rootPathStorage = rootPath.getAbsolutePath();

            // The file is deleted only after the server accepts it, so a failed upload is retried
            // with the accumulated content next time.
            final File fileLog = new File(rootPathStorage + "/EcoBM_LogComplet.txt");
            if (!fileLog.exists()) return;

            byte[] bytes = FileUtils.readFileToByteArray(fileLog);
            final String fileContent = Base64.encodeBytes(bytes);
            // An empty log file gives an empty Base64 string and nothing is sent.
            if (fileContent.equals("")) return;
            final String nameFileToSend = getFileName(_activity,false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlLogFile = SessionUserUtils.createURLWithPortAndIP(_isHttps, prefIPEcorec + (!prefPortIPEcorec.equals("") ? ":" + prefPortIPEcorec : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/send/log/";
                        String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                        MyStringRequest request = new MyStringRequest(token, Request.Method.POST, urlLogFile,

                                response -> {
                                    Log.e("Ecobm", "File log To tomcat/logs/ send");
                                    if (fileLog.exists()) fileLog.delete();
                                },
                                error -> {
                                    // After a token refresh the upload is not retried; the file
                                    // stays on disk for the next call.
                                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) Utils.refreshToken(_activity,() -> {} );
                                }) {

                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("file", fileContent);
                                params.put("fileName", nameFileToSend);
                                return params;
                            }
                        };
                        int socketTimeOut = 10000;
                        ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);

                    } catch (Exception _e) {
                        _e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Looks a parameter up by name, case-insensitive and ignoring surrounding spaces in the stored
     * name; an unknown name counts as inactive.
     */
    public static boolean getParamEcoBM(String _paramName){
        ParamEcobmDao paramEcobmDao = ECOBMApplication.getInstance().getDaoSession().getParamEcobmDao();
        List<ParamEcobm> paramEcobms = paramEcobmDao.loadAll();
        if(paramEcobms.size()>0){
            for(ParamEcobm paramEcobm : paramEcobms){
                if(paramEcobm.getParam().trim().toUpperCase().equals(_paramName.toUpperCase())) return paramEcobm.getActif();
            }
        }
        return false;
    }

    /**
     * Upsert keyed on container and job keys; fields set on the device are kept from the stored
     * row so that a server refresh does not overwrite them.
     */
    public static void addContenantToDB(Contenant _item) {
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        Contenant contenantExist = getContenantByClef(_item.getClefBenneChantier(), _item.getClefBon());

        // Si le contenant existe, on conserve son identifiant, son taux de remplissage, la position du taux,
        // l'origine du relevé et l'article nouveau déjà enregistrés
        // Si le contenant n'existe pas, on créé un nouvel enregistrement
        if(contenantExist != null) {
            _item.setId(contenantExist.getId());
            _item.setTauxRemplissage(contenantExist.getTauxRemplissage());
            _item.setPositionTauxRemplissage(contenantExist.getPositionTauxRemplissage());
            _item.setClefOrigineReleveTaux(contenantExist.getClefOrigineReleveTaux());
            _item.setClefArticleNouveau(contenantExist.getClefArticleNouveau());
        }
        contenantDao.insertOrReplace(_item);
    }

    /**
     * Envoie au serveur Ecobennemobile les taux de remplissage des contenants du bon, puis remet ces taux à 0 en local
     * @param activity
     * @param mouvementCourant
     * @param ipAdresse
     * @param portAdresse
     * @param isHttps
     */
    public static void sendTauxToServer(final Activity activity, MouvementCourant mouvementCourant, String ipAdresse, String portAdresse, boolean isHttps){
        String url = SessionUserUtils.createURLWithPortAndIP(isHttps, ipAdresse + (!portAdresse.equals("") ? ":" + portAdresse : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/save/taux/remplissage/";
        Log.e("Ecobm", "url send taux remplissage = " + url);
        Gson gson = new Gson();
        // The list is read once, before sending. The success callback resets these same objects,
        // so the rows reset locally are exactly the rows that were sent.
        final List<Contenant> listContenantByNumBon = getListContenantByNumBon(mouvementCourant.getNumBon());
        String jsonListTaux = gson.toJson(listContenantByNumBon);
        final String finalJsonListTaux = jsonListTaux;
        Log.e("Ecobm", "jsonListTaux = " + jsonListTaux);
        Log.e("Ecobm", "dateValidation = " + mouvementCourant.getDateFinTmsp());
        // If no token has been stored yet, "0" is sent. The server then rejects it, which leads to
        // the 403 refresh path.
        final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
        final MouvementCourant mouvCourant = mouvementCourant;
        MyStringRequest myStringRequest = new MyStringRequest(token, Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Ecobm", "response sendTauxToServer = " + response);
                // The local rates are reset to 0 only after the server has answered. If the
                // request fails, the rates stay in the database and will be sent again on the next
                // call.
                if(response != null){
                    Contenant contenant;
                    for(int i = 0; i < listContenantByNumBon.size(); i++){
                        contenant = listContenantByNumBon.get(i);
                        contenant.setTauxRemplissage(0d);
                        contenant.setPositionTauxRemplissage(0);
                        ECOBMApplication.getInstance().getDaoSession().getContenantDao().insertOrReplace(contenant);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 403 triggers a retry. Any other failure is silently dropped here, and the
                // local rates are kept.
                if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                    // si le token a expiré, on le rafraichit précédemment
                    Utils.refreshToken(activity, new Runnable(){
                        @Override
                        public void run() {
                            sendTauxToServer(activity, mouvCourant, ipAdresse, portAdresse, isHttps);
                        }
                    });
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Paramètres de la requête
                final Map<String, String> headers = new HashMap<String, String>();
                // These values go out as POST form parameters, not HTTP headers. The map is only
                // named "headers".
                headers.put("listTaux", finalJsonListTaux);
                // dateValidation is the end timestamp of the movement in milliseconds, as a
                // decimal string.
                headers.put("dateValidation", String.valueOf(mouvCourant.getDateFinTmsp()));
                return headers;
            }
        };

        // Ajout de la requête à la file d'attente
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 20000);
    }

    /**
     * Retourne la liste de tous les contenants liés au numBon
     * @param numBon
     * @return List
     */
    public static List<Contenant> getListContenantByNumBon(String numBon){
        // Loads every Contenant of a bon. When no row matches, the result is an empty list, never
        // null.
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        List<Contenant> contenants = new ArrayList<>();
        Contenant contenant;
        String where = ContenantDao.Properties.NumBon.columnName + "=?";
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(contenantDao.getTablename(), contenantDao.getAllColumns(), where, new String[]{String.valueOf(numBon)}, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            do{
                // Column 0 is the primary key. Each row is reloaded through the DAO so that the
                // entity comes from its identity scope rather than a raw cursor read.
                contenant = contenantDao.load(cursor.getLong(0));
                contenants.add(contenant);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return contenants;
    }

    /**
     * Retourne le contenant dont on donne la clef benneChantier et la clef bon
     * @param clefBenneChantier
     * @param clefBon
     * @return Contenant, ou null s'il n'existe pas
     */
    private static Contenant getContenantByClef(int clefBenneChantier, int clefBon) {
        // Returns the first row matching both keys, or null when none exists.
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        Contenant contenant = null;
        String where = ContenantDao.Properties.ClefBenneChantier.columnName + "=" + clefBenneChantier + " AND " + ContenantDao.Properties.ClefBon.columnName + " = " + clefBon;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(contenantDao.getTablename(), contenantDao.getAllColumns(), where, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            // Only the first match is used. If the same benne/bon pair was stored more than once,
            // the other rows are ignored.
            contenant = contenantDao.load(cursor.getLong(0));
        }
        cursor.close();
        return contenant;
    }

    /**
     * Initialise la fonctionnalité quantité unitaire dans compte-rendu de mouvement
     * @param activity
     * @param layout
     * @param mouvCourant
     * @param unit
     */
    public static void initializeViewEditQteUnitaire(Activity activity, LinearLayout layout, final MouvementCourant mouvCourant, float unit) {
        // Builds a two-column row: a label, then a numeric field. Every edit is saved straight to
        // the current movement.
        final MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        GridLayout qteLayout = new GridLayout(activity);
        qteLayout.setOrientation(GridLayout.HORIZONTAL);
        qteLayout.setPadding(0, 5, 0, 5);
        qteLayout.setColumnCount(2);
        CustomFontTextView libelleTextView = new CustomFontTextView(activity);
        libelleTextView.setTextSize(unit);
        libelleTextView.setGravity(Gravity.BOTTOM);
        libelleTextView.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_libelle));
        libelleTextView.setText(activity.getResources().getString(R.string.txt_qte_unitaire));
        qteLayout.addView(libelleTextView);
        CustomFontEditText qteEditText = new CustomFontEditText(activity);
        qteEditText.setTextSize(unit);
        qteEditText.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_edit_text));
        qteEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A quantity of 0 or less shows as an empty field. Clearing the field saves 0 again, so
        // the two states round-trip.
        qteEditText.setText((mouvCourant.getQteUnitaire() > 0) ? String.valueOf(mouvCourant.getQteUnitaire()) : "");

        // On enregistre la quantité unitaire à chaque modification du texte
        qteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input is stored as 0. Any other text goes through convertInteger.
                int nb = (s.toString().trim() == null || s.toString().trim().equals("")) ? 0 : convertInteger(s.toString().trim());
                mouvCourant.setQteUnitaire(nb);
                // Saved on every keystroke. Typing "12" writes 1 and then 12.
                mouvementCourantDao.insertOrReplace(mouvCourant);
            }
        });
        qteLayout.addView(qteEditText);
        layout.addView(qteLayout);
    }

    /**
     * On stocke la nouvelle coordonnée dans la table MouvementCourant si la distance entre la nouvelle position et l'ancienne est supérieure à 100 m.
     *
     * @param clefBon
     * @param newLatitude
     * @param newLongitude
     */
    public static void changeCoordonneeGPS(double clefBon, double newLatitude, double newLongitude) {
        // Moves the stored position only when the new fix is far enough from the old one. This
        // stops GPS jitter from rewriting the row on every update.
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        // The double key is cast to int before the lookup, so it must fit in an int.
        MouvementCourant mouvementCourant = getMouvementCourantByClefBon((int) clefBon);
        Log.e("Ecobm", "ancienLat = " + mouvementCourant.getCoordonneX() + " && ancienLong = " + mouvementCourant.getCoordonneY());
        Log.e("Ecobm", "newLat = " + newLatitude + " && newLong = " + newLongitude);
        // on ne fait quelque chose que si
        // - la position actuelle vaut 0, ou
        // - la position actuelle est différente de 0, et la nouvelle position est différente de 0, et la distance entre les deux est > 100m
        if ((mouvementCourant.getCoordonneX() == 0 && mouvementCourant.getCoordonneY() == 0) || ((newLatitude != 0 || newLongitude != 0) && !(mouvementCourant.getCoordonneX() == 0 && mouvementCourant.getCoordonneY() == 0) && (calcDistanceGPS(mouvementCourant.getCoordonneX(), mouvementCourant.getCoordonneY(), newLatitude, newLongitude) > 100))) {
            mouvementCourant.setCoordonneX(newLatitude);
            mouvementCourant.setCoordonneY(newLongitude);
            mouvementCourantDao.insertOrReplace(mouvementCourant);
        }
    }

    /**
     * On calcule la distance entre les positions en format float : le double correspond à la distance entre les deux points GPS, en mètres.
     *
     * @param oldLatitude
     * @param oldLongitude
     * @param newLatitude
     * @param newLongitude
     * @return double
     */
    public static double calcDistanceGPS(double oldLatitude, double oldLongitude, double newLatitude, double newLongitude) {
        // distanceBetween needs at least one slot. With two slots it also writes the initial
        // bearing into index 1, which is not used here.
        float[] distance = new float[2];
        Location.distanceBetween(oldLatitude, oldLongitude,
                newLatitude, newLongitude, distance);
        Log.e("Ecobm", "distance = " + distance.toString());
        Log.e("Ecobm", "distance[0] = " + distance[0]);
        // Index 0 holds the distance in metres, widened from float to double.
        return distance[0];
    }

    /**
     * Récupère le mouvement en cours, à partir de la clef du bon
     * @param clefBon
     * @return MouvementCourant
     */
    private static MouvementCourant getMouvementCourantByClefBon(long clefBon) {
        // When no row matches, a new, unsaved MouvementCourant is returned instead of null, so
        // callers always get an object.
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        MouvementCourant mouvementCourant = new MouvementCourant();
        // Only the first row with this bon key is used.
        String where = MouvementCourantDao.Properties.ClefBon.columnName + "=" + clefBon;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), where, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            mouvementCourant = mouvementCourantDao.load(cursor.getLong(0));
        }
        cursor.close();
        return mouvementCourant;
    }

    /**
     * On insère le Contenant (c'est-à-dire le taux pour une benne) en local, si un taux a bien été renseigné
     * @param mouvCourant
     * @param detailsMouvementList
     */
    public static void insertTauxQteArticle(MouvementCourant mouvCourant, List<DetailsMouvement> detailsMouvementList){
        // Every exception is caught and only printed. Contenants inserted before the failure stay
        // in the database.
        try{
            // Nothing is recorded unless the "modifQteArticle" parameter is on.
            if(getParamEcoBM("modifQteArticle")){
                // This branch covers a movement that is not tied to a tournée (empty number and no
                // parent key), and any movement that is not selective collection. The else branch
                // is therefore only selective collection inside a tournée.
                if((mouvCourant.getNumTournee().equals("") && mouvCourant.getClefTourneeParent() <= 0) || !mouvCourant.getIsCollecteSelective()) { // autre mouvement : collecte en compactage ou autre
                    // For selective collection outside a tournée, all details are kept.
                    List<DetailsMouvement> detailsMouvementListToSend = detailsMouvementList; // contiendra le même résultat qu'au dessus si c'est une collecte sélective
                    if(!mouvCourant.getIsCollecteSelective()){ // si ce n'est pas une collecte sélective, on ne garde que les bennes en compactage
                        detailsMouvementListToSend = getDetailMouvCompactage(detailsMouvementList);
                    }if(detailsMouvementListToSend.size() > 0){
                        DetailsMouvement detailsMouvement;
                        Chauffeurs chauffeurs = new Chauffeurs();
                        ChauffeursDao chauffeursDao = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao();
                        boolean isNewbenne;
                        List<AssoArticlesMouv> assoArticlesMouvList;
                        AssoArticlesMouv assoArticlesMouv;
                        Contenant contenant;
                        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
                        String listClefBenneChantiersCompactage = "";

                        List<Chauffeurs> listChauffeurs = chauffeursDao.loadAll();
                        Iterator<Chauffeurs> iterateur = listChauffeurs.iterator();
                        // récupération du chauffeur connecté
                        while(iterateur.hasNext()){
                            chauffeurs = iterateur.next();
                        }
                        for(int i = 0; i < detailsMouvementListToSend.size(); i++){
                            detailsMouvement = detailsMouvementListToSend.get(i);
                            assoArticlesMouvList = getAllArticleToSend(mouvCourant.getClefBon(), detailsMouvement.getClefBenneChantiers());
                            isNewbenne = (detailsMouvement.getIsNewBenne() != null) ? detailsMouvement.getIsNewBenne() : false;
                            Log.e("Ecobm", "insertTauxQteArticle - details.getId() = " + detailsMouvement.getId() + " isNewbenne = " + isNewbenne);

                            for(int j = 0; j < assoArticlesMouvList.size(); j++){
                                assoArticlesMouv = assoArticlesMouvList.get(j);
                                // New bennes get no Contenant and cannot add to the compactage
                                // list.
                                if(!isNewbenne){
                                    contenant = new Contenant();
                                    contenant.setNumBon(mouvCourant.getNumBon());
                                    contenant.setClefBon((int) mouvCourant.getClefBon());
                                    contenant.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
                                    contenant.setClefBenne((int) detailsMouvement.getClefBenne());
                                    contenant.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
                                    contenant.setTypeBenne(detailsMouvement.getTypeBenne());
                                    contenant.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
                                    contenant.setCubageBenne(convertNumber(detailsMouvement.getCubageBenne()));
                                    contenant.setUnite(detailsMouvement.getUnite());
                                    contenant.setLibelleArticle(assoArticlesMouv.getLibelleArticle());
                                    contenant.setNumBenne(detailsMouvement.getNumBenneDeposer());
                                    // Record type 1. The selective tournée branch writes the same
                                    // type, but a different origin.
                                    contenant.setClefTypeReleve(1);
                                    contenant.setTauxRemplissage((double) assoArticlesMouv.getQteArticle());
                                    contenant.setPositionTauxRemplissage((int) assoArticlesMouv.getPositionPourcentage());
                                    contenant.setIsGroupeBenne(false);
                                    // Origin 2 marks rates recorded from this branch. The tournée
                                    // branch writes -1.
                                    contenant.setClefOrigineReleveTaux(2);
                                    contenant.setClefArticleOrigine((int) assoArticlesMouv.getClefArticle());
                                    // Original and new article start identical; nothing here
                                    // records an article change.
                                    contenant.setClefArticleNouveau((int) assoArticlesMouv.getClefArticle());

                                    addContenantToDB(contenant);
                                    Log.e("Ecobm", "insertTauxQteArticle - assoArticlesMouv.getQteArticle() = " + assoArticlesMouv.getQteArticle());
                                    Log.e("Ecobm", "insertTauxQteArticle - chauffeursConnectee.getSeuilCompactageCreationMouv() = " + chauffeurs.getSeuilCompactageCreationMouv());
                                    Log.e("Ecobm", "insertTauxQteArticle - detail.getClefBenneChantiers() = " + detailsMouvement.getClefBenneChantiers());
                                    Log.e("Ecobm", "insertTauxQteArticle - detail.getIsCompactage() = " + detailsMouvement.getIsCompactage());

                                    // The threshold is inclusive. With a threshold of 80, a rate
                                    // of 80 counts and 79 does not. Only bennes flagged for
                                    // compactage are considered.
                                    if(assoArticlesMouv.getQteArticle() >= chauffeurs.getSeuilCompactageCreationMouv() && detailsMouvement.getIsCompactage()){ // si l'article a un taux de remplissage supérieur ou égal au seuil du compactage
                                        if(!listClefBenneChantiersCompactage.equals("")){
                                            // Keys are joined with "|". For two qualifying bennes,
                                            // 12 and 45, the result is "12|45".
                                            listClefBenneChantiersCompactage += "|";
                                        }
                                        // The key is appended once per qualifying article. A benne
                                        // with two qualifying articles appears twice, as "12|12".
                                        listClefBenneChantiersCompactage += detailsMouvement.getClefBenneChantiers(); // on rajoute la clef de la BenneChantier dans la liste
                                    }
                                }
                            }
                        }
                        Log.e("Ecobm", "insertTauxQteArticle - listClefBenneCompactage = " + listClefBenneChantiersCompactage);
                        // The flag is true exactly when at least one key was collected.
                        mouvCourant.setIsCompactageRealisation(!listClefBenneChantiersCompactage.equals("")); // vrai seulement si au moins une benne a atteint le seuil de compactage
                        mouvCourant.setListClefBenneCompactage(listClefBenneChantiersCompactage);
                        mouvementCourantDao.insertOrReplace(mouvCourant);
                    }
                }else{ // cas d'une collecte sélective liée à une tournée
                    DetailsMouvement detailsMouvement;
                    boolean isNewbenne;
                    List<AssoArticlesMouv> assoArticlesMouvList;
                    Contenant contenant;
                    // Tournée case: there is no compactage filter and no threshold check. Every
                    // existing benne's articles are stored.
                    for(int i = 0; i < detailsMouvementList.size(); i++){
                        detailsMouvement = detailsMouvementList.get(i);
                        isNewbenne = (detailsMouvement.getIsNewBenne() != null) ? detailsMouvement.getIsNewBenne() : false;
                        Log.e("Ecobm", "insertTauxQteArticle - details.getId() = " + detailsMouvement.getId() + " isNewbenne = " + isNewbenne);
                        if(!isNewbenne){
                            assoArticlesMouvList = getAllArticleToSend(mouvCourant.getClefBon(), detailsMouvement.getClefBenneChantiers());
                            for(int j = 0; j < assoArticlesMouvList.size(); j++){
                                AssoArticlesMouv assoArticlesMouv = assoArticlesMouvList.get(j);
                                contenant = new Contenant();
                                contenant.setNumBon(mouvCourant.getNumBon());
                                contenant.setClefBon((int) mouvCourant.getClefBon());
                                contenant.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
                                contenant.setClefBenne((int) detailsMouvement.getClefBenne());
                                contenant.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
                                contenant.setTypeBenne(detailsMouvement.getTypeBenne());
                                contenant.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
                                contenant.setCubageBenne(convertNumber(detailsMouvement.getCubageBenne()));
                                contenant.setUnite(detailsMouvement.getUnite());
                                contenant.setLibelleArticle(assoArticlesMouv.getLibelleArticle());
                                contenant.setNumBenne(detailsMouvement.getNumBenneDeposer());
                                contenant.setClefTypeReleve(1);
                                contenant.setTauxRemplissage((double) assoArticlesMouv.getQteArticle());
                                contenant.setPositionTauxRemplissage((int) assoArticlesMouv.getPositionPourcentage());
                                contenant.setIsGroupeBenne(false);
                                // Origin -1 marks rates recorded for selective collection within a
                                // tournée.
                                contenant.setClefOrigineReleveTaux(-1);
                                contenant.setClefArticleOrigine((int) assoArticlesMouv.getClefArticle());
                                contenant.setClefArticleNouveau((int) assoArticlesMouv.getClefArticle());

                                addContenantToDB(contenant);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Retourne la liste des benneChantier qui ont compactage = true
     * @param listBennesChantier
     * @return List
     */
    public static List<DetailsMouvement> getDetailMouvCompactage(List<DetailsMouvement> listBennesChantier) {
        // Keeps the input order. The input list itself is not modified.
        List<DetailsMouvement> detailsMouvements = new ArrayList<>();
        DetailsMouvement bennesChantier;
        for(int i = 0; i < listBennesChantier.size(); i++){
            bennesChantier = listBennesChantier.get(i);
            if(bennesChantier.getIsCompactage()){
                detailsMouvements.add(bennesChantier);
            }
        }
        return detailsMouvements;
    }

    /**
     * Retourne tous les articles à envoyer pour ce détail de mouvement
     * @param clefBon
     * @param clefBenneChantier
     * @return List
     */
    public static List<AssoArticlesMouv> getAllArticleToSend(long clefBon, long clefBenneChantier) {
        // Returns every article linked to this bon and benne-chantier, or an empty list when there
        // are none.
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
        List<AssoArticlesMouv> assoArticlesMouvList = new ArrayList<>();
        String where = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon
                + " AND " + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " +     clefBenneChantier;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(), where, null, null, null, null);
        AssoArticlesMouv assoArticlesMouv;
        if(cursor != null && cursor.moveToFirst()){
            do{
                // Column 0 is the primary key, reloaded through the DAO as elsewhere in this
                // class.
                assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
                assoArticlesMouvList.add(assoArticlesMouv);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return assoArticlesMouvList;
    }

    /**
     * Traitement du clic sur "Prendre le mouvement"
     *
     * @param activity
     */
    public static void traitementBtnPrendreMouv(final Activity activity, final MouvementCourant mouvCourant, final Chauffeurs chauffeurs) {
        // The host, port and HTTPS values keep these defaults when no user parameters are stored.
        String ipAdresse = "", portAdresse = "", strIsHttps;
        boolean isHttps = false;

        // récupération de l'adresse IP et du port pour construire la requête à envoyer au Web Service REST de Ecobennemobile
        HashMap<String, String> hashMap = SessionUserUtils.getParametreUser(activity);
        if (!hashMap.isEmpty()) {
            ipAdresse = hashMap.get("prefIpEcorec");
            portAdresse = hashMap.get("prefPortIpEcorec");
            strIsHttps = hashMap.get("isHttps");
            isHttps = Boolean.valueOf(strIsHttps);
        }

        // When the host cannot be reached, only a toast is shown and no request is queued.
        if(!isHostOnline(activity, isHttps)){
            Toast.makeText(activity, activity.getString(R.string.erreur_connexion), Toast.LENGTH_LONG).show();
        }else{
            String urlEcobennemobile = SessionUserUtils.createURLWithPortAndIP(isHttps, ipAdresse + (!portAdresse.equals("") ? ":" + portAdresse : ""));
            // This first call only checks that the movement can still be assigned. The assignment
            // itself is done in affectationMouvChauff.
            String url = urlEcobennemobile + "EcoMobile/rest/ecomobile/ecobennemobile/verif/affectation/" + mouvCourant.getClefMouvCourant();
            Log.e("Ecobm", "URL traitementBtnPrendreMouv = " + url);
            final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
            final String finalUrlEcobennemobile = urlEcobennemobile;
            MyStringRequest myStringRequet = new MyStringRequest(token, Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // For this check, "0" means the movement is free. Any other answer, or null,
                    // blocks the assignment.
                    if(response != null && response.equals("0")){
                        // tout va bien
                        affectationMouvChauff(finalUrlEcobennemobile, activity, mouvCourant, chauffeurs);
                    }else{
                        Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                        Exception e = new Exception("Réponse nulle ou égale à 0");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On 403 the whole check is replayed after the refresh, including the
                    // reachability test. Other errors are shown to the user and sent to
                    // Crashlytics.
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                        // si le token a expiré, on le rafraichit précédemment
                        Utils.refreshToken(activity, new Runnable(){
                            @Override
                            public void run() {
                                traitementBtnPrendreMouv(activity, mouvCourant, chauffeurs);
                            }
                        });
                    }else{
                        Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                        // When there is no HTTP response (timeout, no connection), the VolleyError
                        // itself is recorded. Otherwise the status code is wrapped in a new
                        // exception.
                        Exception e = error.networkResponse != null
                                ? new Exception("Le serveur a répondu avec le code " + error.networkResponse.statusCode) : error;
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            });

            // Ajout de la requête à la file d'attente
            ECOBMApplication.getInstance().addToRequestQueue(myStringRequet, 20000);
        }
    }

    /**
     * Affecte le mouvement au chauffeur connecté.
     */
    public static void affectationMouvChauff(String urlEcoBennemobile, final Activity activity, final MouvementCourant mouvCourant, final Chauffeurs chauffeurs){
        // The truck chosen by the driver is used only if truck choice is enabled and a positive
        // key was chosen. Otherwise getClefCamion supplies it.
        final long clefCamion = (getParamEcoBM("choixCamion") && chauffeurs.getClefChoixCamion() > 0) ? chauffeurs.getClefChoixCamion() : Utils.getClefCamion(chauffeurs).getClefCamion();

        // The path carries, in order: movement key, bon key, driver key, truck key.
        String	url = urlEcoBennemobile + "EcoMobile/rest/ecomobile/ecobennemobile/affectation/mouv/" + mouvCourant.getClefMouvCourant() + "/" + mouvCourant.getClefBon() + "/" + chauffeurs.getClefChauffeur() + "/" + clefCamion;
        Log.e("Ecobm", "URL affectationMouvChauff = " + url);
        final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
        final String finalUrlEcobennemobile = urlEcoBennemobile;
        MyStringRequest myStringRequet = new MyStringRequest(token, Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The convention here is the reverse of the check call: "0" means the assignment
                // failed. Any other non-null answer means success.
                if(response != null && !response.equals("0")){
                    Date date = new Date(); // heure d'aujourd'hui
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String dateHeureDebutMouv = sdf.format(date);

                    // The local movement is marked started only after the server has accepted the
                    // assignment. A failed call leaves it unchanged.
                    mouvCourant.setIsEnCours(true);
                    // Operation type 3 is also passed to insertLog below, so the two stay in step.
                    mouvCourant.setClefTypeOperation(3);
                    // The start timestamp is in milliseconds and comes from the same Date used for
                    // the formatted time.
                    mouvCourant.setDateDebutTmsp(date.getTime());
                    mouvCourant.setClefCamion(clefCamion);
                    mouvCourant.setClefChauffeur(chauffeurs.getClefChauffeur());
                    ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(mouvCourant);
                    Log.e("Ecobm", "mouvementCourant.setClefTypeOperation - affectationMouvChauff = " + mouvCourant.getClefTypeOperation());

                    // The last argument is true only for a prestation that has not yet been
                    // transferred to the server.
                    Utils.insertLog(activity, 0L, mouvCourant.getClefBon(), (int) mouvCourant.getClefBenneChantiers(), 3, (mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer()));
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // Returns to SplashActivity so the screens reload with the movement now in
                    // progress.
                    activity.startActivity(intent);
                }else{
                    Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                    Exception e = new Exception("Réponse nulle ou égale à 0");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                    // si le token a expiré, on le rafraîchit avant de relancer la requête
                    Utils.refreshToken(activity, new Runnable(){
                        @Override
                        public void run() {
                            // The replay reuses the truck key computed before the refresh, since
                            // it is recomputed from the same inputs.
                            affectationMouvChauff(finalUrlEcobennemobile, activity, mouvCourant, chauffeurs);
                        }
                    });
                }else{
                    Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                    Exception e = error.networkResponse != null
                            ? new Exception("Le serveur a répondu avec le code " + error.networkResponse.statusCode) : error;
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });

        // Ajout de la requête à la file d'attente
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequet, 20000);
    }

    /**
     * Returns "" unless the server, login and password are all set. Callers must treat an empty
     * string as "not configured".
     */
    public static String getUrl(final Activity activity, final boolean isUrlForChauffeur,
                                final int idChauffeur, final boolean isPortNeeded){
        HashMap<String, String> params = SessionUserUtils.getParametreUser(activity);
        String serveur = "";
        String prefPort = "";
        String prefLogin = "";
        String prefPassword = "";
        boolean isHttps = false;
        if(!params.isEmpty()) {
            serveur = params.get("prefIpEcorec");
            prefPort = params.get("prefPortIpEcorec");
            prefLogin = params.get("prefLoginEcorec");
            prefPassword = params.get("prefPasswordEcorec");
            isHttps = Boolean.valueOf(params.get("isHttps"));
        }

        if(isPortNeeded){
            serveur = serveur + (prefPort.equals("") ? "" : ":"+prefPort);
        }
        String url = "";
        if(! serveur.equals("") && ! prefLogin.equals("") && ! prefPassword.equals("")) {
            // idChauffeur is used only in the chauffeur URL. The type_user URL ignores it, which
            // is why isHostOnline passes -1.
            url = !isUrlForChauffeur?
                    SessionUserUtils.createURLWithPortAndIP(isHttps, serveur) + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/"
                    : SessionUserUtils.createURLWithPortAndIP(isHttps, serveur) + "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/"+idChauffeur;

        }
        return url;
    }

    /**
     * Reachability is probed on the type_user URL with the port included.
     */
    public static boolean isHostOnline(Activity activity, boolean isHttps) {
        Log.e("Ecobm", "isHostOnline started");
        boolean isConnected = new AppStatus().isURLAccessible(activity, getUrl(activity, false, -1, true), isHttps);
        Log.e("Ecobm", "isHostOnline isConnected=" + isConnected);
        return isConnected;
    }

    public static boolean isHostOnline(Activity activity) {
        HashMap<String, String> params = SessionUserUtils.getParametreUser(activity);
        boolean isHttps = false;
        if(!params.isEmpty()) {
            isHttps = Boolean.valueOf(params.get("isHttps"));
        }
        boolean isConnected = new AppStatus().isURLAccessible(activity, getUrl(activity, false, -1, true), isHttps);
        return isConnected;
    }

    /**
     * Returns a new, empty MouvementCourant, never null, when no row matches, so callers cannot
     * test for null to detect "not found".
     */
    public static MouvementCourant getMouvementCourantTournee(int clefTourneeParent, long clefMouvCourantParent){
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        MouvementCourant mouvementCourant = new MouvementCourant();
        String whereCond = MouvementCourantDao.Properties.ClefTournee.columnName + "="+clefTourneeParent
                +" AND "+MouvementCourantDao.Properties.ClefMouvCourant.columnName+" = "+clefMouvCourantParent;
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), whereCond, null, null, null, null);

        if(c != null && c.moveToFirst()){
            // Column 0 holds the primary key passed to load. Only the first matching row is used.
            long id = c.getLong(0);
            mouvementCourant = mouvementCourantDao.load(id);
        }
        c.close();
        return mouvementCourant;
    }

    /**
     * Loads each matching row by the key in column 0. An empty list is returned when nothing
     * matches.
     */
    public static List<MouvementCourant> getListMouvementCourantEnfantTournee(int clefTourneeParent, long clefMouvCourantParent){
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        List<MouvementCourant> listMouvementCourantEnfant = new ArrayList<>();
        String whereCond = MouvementCourantDao.Properties.ClefTourneeParent.columnName + "="+clefTourneeParent
                +" AND "+MouvementCourantDao.Properties.ClefMouvCourant.columnName+" = "+MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), whereCond, null, null, null, null);

        if(c != null && c.moveToFirst()){
            do {
                long id = c.getLong(0);
                MouvementCourant mouvementCourant = mouvementCourantDao.load(id);
                listMouvementCourantEnfant.add(mouvementCourant);
            } while(c.moveToNext());

        }
        c.close();
        return listMouvementCourantEnfant;
    }

    /**
     * Sends each pesée not yet marked as transferred in its own POST, so one rejected pesée does
     * not hold back the others.
     */
    public static void sendPeseeTourneeToServer(final Activity activity, final String serveurParam, final String portParam, boolean isHttps){

        try {
            PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
            Gson gson = new Gson();
            List<PeseeTournee> listPeseeTournee = getListPeseeTourneeToSend();
            Log.e("Ecobm", "listPeseeTournee.size = "+listPeseeTournee.size());
            if (listPeseeTournee.size() > 0) {
                String urlSendPeseeTournee = SessionUserUtils.createURLWithPortAndIP(isHttps
                        , serveurParam+(!portParam.equals("") ? ":"+portParam : ""))
                        +"EcoMobile/rest/ecomobile/ecobennemobile/save/pesee/tournee/";
                Log.e("Ecobm", "urlSendPeseeTournee="+urlSendPeseeTournee);
                for (final PeseeTournee pt : listPeseeTournee) {

                    String jsonTournee = gson.toJson(pt);
                    Log.e("Ecobm", "jsonTournee = "+jsonTournee);

                    // getParams runs later on the request queue, so the JSON is fixed into a final
                    // local now. The request body is the pesée as it was when the request was
                    // built.
                    final String finalJsonTournee = jsonTournee;
                    // The token is read fresh for every request, so a retry after refreshToken
                    // picks up the new value. It falls back to "0" when none is stored.
                    final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                            .getString("token", "0");
                    MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                            urlSendPeseeTournee, response -> {
                        Log.e("Ecobm", "sendPeseeTourneeToServer - response = "+response);
                        // An empty or "0" response leaves the pesée unmarked, so the next call to
                        // this method sends it again.
                        if(!response.equals("") && !response.equals("0")) {
                            int clefTicketPesee = Integer.parseInt(response.trim());
                            // Only a positive ticket key or -1 counts as accepted. Any other value
                            // leaves isTransfertServeur false and the pesée is picked up again by
                            // getListPeseeTourneeToSend.
                            if (clefTicketPesee > 0 || clefTicketPesee == -1) {
                                pt.setIsTransfertServeur(true);
                                // The pesée is marked as transferred before its images are sent.
                                // From then on, image uploads go only through
                                // sendImagePeseeTournee for this ticket and never through a resend
                                // of the pesée.
                                peseeTourneeDao.insertOrReplace(pt);
                                //send image
                                Utils.sendImagePeseeTournee(activity, serveurParam, portParam, isHttps, pt, clefTicketPesee);
                            }
                        }
                    }, error -> {
                        // 403: expired token, refresh it and retry
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            // The retry re-runs the whole batch, not just this pesée. It reloads
                            // the unsent list, so pesées already accepted in the meantime are not
                            // sent twice.
                            Utils.refreshToken(activity, () -> Utils.sendPeseeTourneeToServer(activity, serveurParam, portParam, isHttps));
                        }
                    }) {

                        /**
                         * Passing the request parameters
                         * */
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("peseeTournee", finalJsonTournee);
                            return params;
                        }

                    };

                    // The second argument differs per call site: 10000 here, 5000 for each image
                    // and 20000 for the batched camion list.
                    ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 10000);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void sendImagePeseeTournee(final Activity activity, final String serveurParam, final String portParam,
                                             boolean isHttps, PeseeTournee pesee, final int clefTicketPesee){

        MouvementCourant mouvementCourantTournee
                = Utils.getMouvementCourantByClefBon(pesee.getClefBon());

        try {
            File directory = activity.getExternalFilesDir(null);
            // With no external storage available, nothing is sent and the images stay where they
            // are.
            if(directory == null) return;
            // Images live under <external files dir>/<numBon>/tp/<pesée id>/ with thumbnails in a
            // thumb subfolder, e.g. .../B123/tp/42/ and .../B123/tp/42//thumb/.
            String directoryPesee = directory.getAbsolutePath()+"/"
                    +mouvementCourantTournee.getNumBon()+"/tp/"+pesee.getId()+"/";

            List<String> listImages = Utils.getListImagesNonConforme(directoryPesee, false, false);
            Log.e("Ecobm", "sendImagePeseeTournee - listImage = "+listImages);
            String urlSendImagePesee = SessionUserUtils.createURLWithPortAndIP(isHttps
                    , serveurParam+(!portParam.equals("") ? ":"+portParam : ""))
                    +"EcoMobile/rest/ecomobile/ecobennemobile/send/image/tp/";
            Log.e("Ecobm", "sendImagePeseeTournee - url = "+urlSendImagePesee);
            for (String img : listImages) {
                String imgFileLocation = directoryPesee + img;
                File imgFileOriginal = new File(imgFileLocation);
                Log.e("Ecobm", "sendImagePeseeTournee - f = "+imgFileLocation);
                Log.e("Ecobm", "sendImagePeseeTournee - file.exists() = "+imgFileOriginal.exists());
                // Names listed but missing on disk are skipped. Each remaining image goes out as
                // its own Base64-encoded POST tied to clefTicketPesee.
                if(imgFileOriginal.exists() ){
                    byte[] bytesOfImage = FileUtils.readFileToByteArray(imgFileOriginal);
                    String convertedFile = Base64.encodeBytes(bytesOfImage);
                    final String imageNameFile = img;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("file", convertedFile);
                    params.put("fileName", String.valueOf(imageNameFile));
                    params.put("clefTicketPesee", String.valueOf(clefTicketPesee));
                    String fileNameThumb = directoryPesee + "/thumb/"+img;
                    sendImagePeseeTourneeRequest(activity, params, urlSendImagePesee, fileNameThumb, imgFileOriginal);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void sendImagePeseeTourneeRequest(final Activity activity, final Map<String, String> params,
                                                     String url, final String fileNameThumb, final File imgFileOriginal) {

        final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                .getString("token", "0");
        MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                url, response -> {

            // The original and its thumbnail are deleted only after the server answers. An image
            // whose upload fails stays on disk.
            if (imgFileOriginal.exists()) {
                imgFileOriginal.delete();
            }
            File thumb = new File(fileNameThumb);
            if (thumb.exists()) {
                thumb.delete();
            }

        }, error -> {
            // 403: expired token, refresh it and retry
            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                // The retry resends this single image with the same parameters, not the whole
                // pesée.
                Utils.refreshToken(activity, () -> {
                    Utils.sendImagePeseeTourneeRequest(activity, params, url, fileNameThumb, imgFileOriginal);
                });
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

        };

        ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);
    }


    /**
     * Returns an empty list when the tournée has no pesée for this mouvement.
     */
    public static List<PeseeTournee> getListPeseeTourneeByClefTournee(int clefTournee, long clefMouvCourant) {
        List<PeseeTournee> listPeseeTournee = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        String where = PeseeTourneeDao.Properties.ClefTournee.columnName + " =  " + clefTournee + " AND "
                + PeseeTourneeDao.Properties.ClefMouvCourant.columnName + " = " + clefMouvCourant;
        Cursor cursor = db.query(peseeTourneeDao.getTablename()
                , peseeTourneeDao.getAllColumns(), where, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                PeseeTournee pesee = peseeTourneeDao.load(id);
                listPeseeTournee.add(pesee);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return listPeseeTournee;
    }

    private static List<PeseeTournee> getListPeseeTourneeToSend(){
        List<PeseeTournee> listPeseeTournee = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        // In SQL a comparison with NULL is never true, so rows whose flag is NULL are not returned
        // either.
        String where = PeseeTourneeDao.Properties.IsTransfertServeur.columnName + " <> 1";
        Cursor cursor = db.query(peseeTourneeDao.getTablename()
                , peseeTourneeDao.getAllColumns(), where, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                PeseeTournee pesee = peseeTourneeDao.load(id);
                listPeseeTournee.add(pesee);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return listPeseeTournee;
    }

    /**
     * Returns the index of the first matching entry, or the list size when none matches. A null
     * entry still counts towards the position.
     */
    public static int getPositionArticleContenant(Contenant contenant, List<ArticleContenant> listArtCont){
        int position = 0;
        for(ArticleContenant ac : listArtCont){
            if(ac != null){
                // The new article key wins when it is positive. The original key is compared only
                // when the new key is exactly 0, so a negative new key matches nothing.
                if((contenant.getClefArticleNouveau() > 0 && contenant.getClefArticleNouveau() == ac.getClefArticleContenant())
                        || ((contenant.getClefArticleNouveau() == 0 && contenant.getClefArticleOrigine() > 0)
                        && contenant.getClefArticleOrigine() == ac.getClefArticleContenant())){
                    break;
                }
            }

            position++;
        }

        return position;
    }

    /**
     * Returns -1 when no camion has this key.
     */
    public static int getPositionCamion(long clefCamion, List<Camion> listCamion){
        int position = 0;
        for(Camion camion: listCamion){
            if(camion.getClefCamion() == clefCamion){
                return position;
            }
            position++;
        }

        return -1;
    }

    public static List<ArticleContenant> getListArticleContenantByNumBon(String numBon){
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        List<ArticleContenant> listArtCont = new ArrayList<>();
        String whereCond = ContenantDao.Properties.NumBon.columnName + "=?";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(contenantDao.getTablename(), contenantDao.getAllColumns(), whereCond,
                        new String[]{String.valueOf(numBon)}, null, null, null);

        if(c != null && c.moveToFirst()){
            do {
                long id = c.getLong(0);
                Contenant contenant = contenantDao.load(id);
                // Contenants with no original article (key 0) add nothing to the list.
                if(contenant.getClefArticleOrigine() != 0) {
                    ArticleContenant art = new ArticleContenant();
                    art.setClefArticleContenant(contenant.getClefArticleOrigine());
                    art.setLibelle(contenant.getLibelleArticle());

                    // De-duplication depends on how ArticleContenant defines equals.
                    if(!listArtCont.contains(art)) {
                        listArtCont.add(art);
                    }
                }
            } while(c.moveToNext());

        }
        c.close();
        return listArtCont;
    }

    /**
     * Acts only when there is a parent tournée (key > 0). The parent is marked finished once every
     * child prestation is finished.
     */
    public static void validationParentTournee(MouvementCourant mouvementCourantEnCours) {
        if(mouvementCourantEnCours.getClefTourneeParent() > 0){
            List<MouvementCourant> mouvementCourantEnfantList = Utils.getListMouvementCourantEnfantTournee(mouvementCourantEnCours.getClefTourneeParent(),
                    mouvementCourantEnCours.getClefMouvCourant());
            Boolean mouvementCourantEnfantListTermine = true;
            // An empty child list leaves the flag true, so the parent is then marked finished as
            // well.
            for(MouvementCourant mouvement : mouvementCourantEnfantList){
                if(!mouvement.getIsPrestationTerminee()){
                    mouvementCourantEnfantListTermine = false;
                    break;
                }
            }

            Log.e("Ecobm", "mouvementCourantEnfantListTermine = "+mouvementCourantEnfantListTermine);
            if(mouvementCourantEnfantListTermine) {
                MouvementCourant mouvementCourantTournee = Utils.getMouvementCourantTournee(mouvementCourantEnCours.getClefTourneeParent(),
                        mouvementCourantEnCours.getClefMouvCourant());
                mouvementCourantTournee.setIsPrestationTerminee(true);

                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao()
                        .insertOrReplace(mouvementCourantTournee);
            }

        }
    }

    public static void insertCamionMouvEnCour(int clefBon, int clefMouv, int clefParking) {
        ChauffeursDao chauffeursDao = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao();
        CamionMouvEnCourDao camionMouvEnCourDao = ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao();
        // The last chauffeur returned by loadAll is taken as the connected one.
        List<Chauffeurs> chauffeurs = chauffeursDao.loadAll();
        Chauffeurs chauffeursConnectee = null;
        for (Chauffeurs chauffeur : chauffeurs){
            chauffeursConnectee = chauffeur;
        }
        Log.e("Ecobm", "chauffeursConnectee.getClefChoixCamion() = "+chauffeursConnectee.getClefChoixCamion());
        // Nothing is recorded when the chauffeur has not chosen a camion (key 0 or less).
        if(chauffeursConnectee.getClefChoixCamion() > 0) {
            CamionMouvEnCour camionMouvEnCour = new CamionMouvEnCour();
            camionMouvEnCour.setClefBon(clefBon);
            camionMouvEnCour.setClefMouv(clefMouv);
            camionMouvEnCour.setClefCamion(chauffeursConnectee.getClefChoixCamion());
            camionMouvEnCour.setClefParking(clefParking);
            // Starts unsent, so getListCamionMouvEnCourToSend picks it up on the next send.
            camionMouvEnCour.setIsTransfertServeur(false);
            camionMouvEnCourDao.insertOrReplace(camionMouvEnCour);
        }
    }

    public static List<CamionMouvEnCour> getListCamionMouvEnCourToSend(){
        CamionMouvEnCourDao camionMouvEnCourDao = ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao();
        List<CamionMouvEnCour> listCamionMouvEnCour = new ArrayList<>();
        String where = CamionMouvEnCourDao.Properties.IsTransfertServeur.columnName + "<> 1";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(camionMouvEnCourDao.getTablename(), camionMouvEnCourDao.getAllColumns(), where, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                CamionMouvEnCour camionMouvEnCour = camionMouvEnCourDao.load(id);
                listCamionMouvEnCour.add(camionMouvEnCour);
            } while (c.moveToNext());
        }
        c.close();
        return listCamionMouvEnCour;
    }

    public static void sendCamionMouvEnCourToServer(final Activity activity, final String serveurParam
            , final String portParam, boolean isHttps) {

        String urlSendCamionMouvEnCour = SessionUserUtils.createURLWithPortAndIP(isHttps
                , serveurParam + (!portParam.equals("") ? ":" + portParam : ""))
                + "EcoMobile/rest/ecomobile/ecobennemobile/save/camion/mouv/";

        Log.e("Ecobm", "url sendCamionMouvEnCourToServer = " + urlSendCamionMouvEnCour);

        Gson gson = new Gson();
        // The whole unsent list goes out in a single POST, unlike pesées, which are sent one by
        // one.
        List<CamionMouvEnCour> listCamionMouvEnCour = Utils.getListCamionMouvEnCourToSend();
        String jsonListCamionMouvEnCour = gson.toJson(listCamionMouvEnCour);
        Log.e("Ecobm", "jsonListCamionMouvEnCour = "+jsonListCamionMouvEnCour);
        if(listCamionMouvEnCour.size() > 0) {
            final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                    .getString("token", "0");
            MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                    urlSendCamionMouvEnCour, response -> {
                // Any non-null response marks every row of this snapshot as transferred. Rows
                // inserted after the list was read stay unsent for the next call.
                if (response != null) {
                    for (int i = 0; i < listCamionMouvEnCour.size(); i++) {
                        CamionMouvEnCour camionMouvEnCour = listCamionMouvEnCour.get(i);
                        camionMouvEnCour.setIsTransfertServeur(true);
                        ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao()
                                .insertOrReplace(camionMouvEnCour);
                    }
                }
            }, error -> {
                // 403: expired token, refresh it and retry
                if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                    // The retry re-reads the unsent rows rather than reusing this snapshot.
                    Utils.refreshToken(activity, () -> {
                        Utils.sendCamionMouvEnCourToServer(activity, serveurParam, portParam, isHttps);
                    });
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("listCamionMouv", jsonListCamionMouvEnCour);
                    return params;
                }

            };

            ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 20000);
        }
    }

    /**
     * Returns null when no InfosMouvement matches this bon and image name.
     */
    public static InfosMouvement getInfoMouv(String numBon, String nameImage) {
        InfosMouvementDao infosMouvementDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();
        String where = InfosMouvementDao.Properties.NumBon.columnName + " = ? AND "
                + InfosMouvementDao.Properties.NameImage.columnName + " = ?";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(infosMouvementDao.getTablename(), infosMouvementDao.getAllColumns(), where,
                        new String[]{String.valueOf(numBon), String.valueOf(nameImage)}, null, null, null);
        InfosMouvement infosMouvement;
        if (c != null && c.moveToFirst()) {
            long id = c.getLong(0);
            infosMouvement = infosMouvementDao.load(id);
        }else{
            infosMouvement = null;
        }
        c.close();
        return infosMouvement;
    }

    public static boolean verificationDistance(ChantierPrestation chantierPrestation, Location myPosition){

        // Y is used as latitude and X as longitude.
        Location ChantierPosition = new Location("ChantierPosition");
        ChantierPosition.setLatitude(chantierPrestation.getY());
        ChantierPosition.setLongitude(chantierPrestation.getX());

        float distance = myPosition.distanceTo(ChantierPosition);

        Log.e("Ecobm", "myPosition = "+myPosition.getLatitude() +"||"+myPosition.getLongitude());
        Log.e("Ecobm", "ChantierPosition = "+ChantierPosition.getLatitude() +"||"+ChantierPosition.getLongitude());
        Log.e("Ecobm", "distance = "+distance);
        // distanceTo is in metres, so the chantier counts as reached within 50 m inclusive. For
        // example, 50.0 passes and 50.1 fails.
        return distance <= 50;
    }

    /**
     * insertOrReplace overwrites a row with the same key. The new collecte always starts as not
     * transferred.
     */
    public static void insertCollecteTournee(int clefTournee, int clefMouv, int clefBennChant) {
        CollecteTournee collecteTournee = new CollecteTournee();
        collecteTournee.setClefTournee(clefTournee);
        collecteTournee.setClefMouvementCourant(clefMouv);
        collecteTournee.setClefBenneChantiers(clefBennChant);
        collecteTournee.setIsTransfertServeur(false);
        ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().insertOrReplace(collecteTournee);
    }

    /**
     * Returns only collectes of this tournée that have not yet been transferred.
     */
    public static List<CollecteTournee> getListCollecteByClefTournee(int clefTournee) {
        CollecteTourneeDao collecteTourneeDao = ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao();
        List<CollecteTournee> listCollecteTournee = new ArrayList<>();
        String where = CollecteTourneeDao.Properties.ClefTournee.columnName + "=" + clefTournee
                + " AND "+ CollecteTourneeDao.Properties.IsTransfertServeur.columnName + " <> 1 ";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(collecteTourneeDao.getTablename(), collecteTourneeDao.getAllColumns(), where, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                CollecteTournee collecteTournee = collecteTourneeDao.load(id);
                listCollecteTournee.add(collecteTournee);
            } while (c.moveToNext());

        }
        c.close();
        return listCollecteTournee;
    }

    public static void sendCollecteToServer(final Activity activity, final MouvementCourant mouvementCourant, final String ipServer, final String portServer, final boolean useHttps) {
        String urlServer = SessionUserUtils.createURLWithPortAndIP(useHttps, ipServer + (!portServer.equals("") ? ":" + portServer : ""));
        String url = urlServer + "EcoMobile/rest/ecomobile/ecobennemobile/save/collecte";

        Log.e("Ecobm", "url send collecte remplissage = " + url);
        Gson gson = new Gson();
        // The payload covers every collecte of the parent tour, not just this movement. The same
        // list object is reused in the success callback, so exactly the rows that were sent get
        // flagged.
        final List<CollecteTournee> collecteTourneeList = getListCollecteByClefTournee(mouvementCourant.getClefTourneeParent());

        final String jsonListCollecte = gson.toJson(collecteTourneeList);
        Log.e("Ecobm", "jsonListCollecte = " + jsonListCollecte);

        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // "0" is the fallback token when none has been stored yet. In that case the server's 403
        // drives the refresh path.
        String token = preferences.getString("token", "0");

        // Any non-null response counts as success. The response body is not inspected before the
        // rows are marked as transferred.
        MyStringRequest myStringRequest = new MyStringRequest(token, Request.Method.POST, url, response  -> {
                Log.e("Ecobm", "response sendTauxToServer = " + response);

                if (response != null) {
                    for (int i = 0; i < collecteTourneeList.size(); i++) {
                        CollecteTournee collecteTournee = collecteTourneeList.get(i);
                        // The rows are flagged and written back with insertOrReplace so that a
                        // later send can tell them apart from rows still waiting for the server.
                        collecteTournee.setIsTransfertServeur(true);
                        ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().insertOrReplace(collecteTournee);
                    }
                }
        }, error -> {
            // Only a 403 is handled. The token is refreshed and then the whole method runs again,
            // which rebuilds the list from the database and rereads the stored token. Other errors
            // leave the rows unflagged.
            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                refreshToken(activity, () -> sendCollecteToServer(activity, mouvementCourant, ipServer, portServer, useHttps));
            }
        }) {
            // The JSON goes as a single form field named "listCollecte", not as a raw request
            // body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> listCollecte = new HashMap<>();
                listCollecte.put("listCollecte", jsonListCollecte);
                return listCollecte;
            }

        };

        // The 20 * 1000 is the request timeout in milliseconds, that is 20 seconds.
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 20 * 1000);
    }
    /**
     * Returns true as soon as any article linked to any detail of the bon has the per-page flag.
     * It returns false when there are no details or no articles.
     */
    public static boolean isArticleFicheParParge(Activity activity, long clefBon, int clefSolution) {
        List<AssoArticlesMouv> listAssUnique = new ArrayList<>();
        List<DetailsMouvement> listAllDetailsMouvAFinaliser = getListDetailsMouvementsAFinaliser(activity, clefBon, clefSolution);

        for (DetailsMouvement detailsMouvTemp : listAllDetailsMouvAFinaliser) {
            List<AssoArticlesMouv> listAssXArt = getListAssoXArtMouvByClefBonEtClefBenneChantier(activity, clefBon, detailsMouvTemp.getClefBenneChantiers(), clefSolution);
            listAssUnique.addAll(listAssXArt);
        }

        boolean isFicheArticleParPages = false;
        for (AssoArticlesMouv ass : listAssUnique) {
            Log.e("Ecobm", "article = " + ass.getLibelleArticle());
            Log.e("Ecobm", "ass.getIsFicheArticleParPage() = " + ass.getIsFicheArticleParPage());
            if (ass.getIsFicheArticleParPage()) {
                isFicheArticleParPages = true;
                break;
            }
        }

        return isFicheArticleParPages;
    }
    /**
     * Same rule as isArticleFicheParParge, but it reads the flag on the movement details
     * themselves instead of their articles.
     */
    public static boolean isPrestationFicheParParge(Activity activity, long clefBon, int clefSolution) {
        List<DetailsMouvement> listAllDetailsMouvAFinaliser = getListDetailsMouvementsAFinaliser(activity, clefBon, clefSolution);
        boolean isFichePrestationParPages = false;
        for (DetailsMouvement ass : listAllDetailsMouvAFinaliser) {
            Log.e("Ecobm", "prestation = " + ass.toString());
            Log.e("Ecobm", "ass.getIsFicheArticleParPage() = " + ass.getIsFichePrestationParPage());
            if (ass.getIsFichePrestationParPage()) {
                isFichePrestationParPages = true;
                break;
            }
        }

        return isFichePrestationParPages;
    }
    public static boolean isHoursExistInDB(long clefChauffeur) {
        HeuresDao heuresDao = ECOBMApplication.getInstance().getDaoSession().getHeuresDao();
        // strftime('%Y-%m-%d', 'now') in SQLite gives the current UTC date. Only a row whose date
        // string matches that exact format and day is found.
        String sqlWhere = HeuresDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur + " AND " + HeuresDao.Properties.DateCourantString.columnName + " = strftime('%Y-%m-%d', 'now')";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                heuresDao.getTablename(),
                heuresDao.getAllColumns(),
                sqlWhere, null, null, null, null);
        Log.e("Ecobm", "sqlWhere = " + sqlWhere);
        boolean exist = (cursor != null && cursor.moveToFirst());
        cursor.close();
        return exist;
    }
    public static Heures getHeureByClefChauffeur(final long clefChauffeur) {
        HeuresDao heuresDao = ECOBMApplication.getInstance().getDaoSession().getHeuresDao();
        String sqlWhere = HeuresDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur + " AND " + HeuresDao.Properties.DateCourantString.columnName + " = strftime('%Y-%m-%d', 'now')";

        Cursor cursorHours = ECOBMApplication.getInstance().getDb().query(
                heuresDao.getTablename(),
                heuresDao.getAllColumns(),
                sqlWhere, null, null, null, null
        );

        Log.e("Ecobm", "cursorHours = " + cursorHours.toString());
        Heures hours = null;
        if (cursorHours != null && cursorHours.moveToFirst()) {
            // Column 0 of getAllColumns is taken as the primary key and reloaded through the DAO,
            // so the entity comes from the DAO session. Only the first matching row is used.
            hours = heuresDao.load(cursorHours.getLong(0));
        }

        cursorHours.close();
        return hours;
    }
    /**
     * Chooses the file name for the next signature. _1 is returned only when double signing is on,
     * _0 already exists and _1 does not. In every other case _0 is returned, so with both files
     * present a new signature reuses _0.
     */
    public static String getFileNameSignature(String rootDir, String mainFolder, boolean isDoubleSign) {
        String rootPath = rootDir + "/" + mainFolder + "/";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            return "sign_ecobennemobile_app_0.jpg";
        }
        File fileFirstSign = new File(rootPath + "sign_ecobennemobile_app_0.jpg");
        File fileSecondSign = new File(rootPath + "sign_ecobennemobile_app_1.jpg");

        if (fileFirstSign.exists() && isDoubleSign && !fileSecondSign.exists()) {
            return "sign_ecobennemobile_app_1.jpg";
        }
        return "sign_ecobennemobile_app_0.jpg";
    }

    /**
     * True only when both _0 and _1 exist. A missing folder gives false.
     */
    public static boolean isAllSignExist(String rootDir, String mainFolder) {
        boolean isAllSingExist = false;
        String rootPath = rootDir + "/" + mainFolder + "/";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            isAllSingExist = false;
        } else {
            //Check if sign file exist,
            File fileFirstSign = new File(rootPath + "sign_ecobennemobile_app_0.jpg");
            File fileSecondSign = new File(rootPath + "sign_ecobennemobile_app_1.jpg");

            if (fileFirstSign.exists() && fileSecondSign.exists()) {
                isAllSingExist = true;
            }
        }
        return isAllSingExist;
    }
    public static void initializeViewMontantFact(Activity activity, LinearLayout parentLayout, MouvementCourant mouvCourant, float textSize, int cardViewWidth) {
        Log.e("Ecobm", "mouvCourant.getMontantFact() = " + mouvCourant.getMontantFact());
        // Nothing is added for an amount of zero or below.
        if (mouvCourant.getMontantFact() > 0) {
            GridLayout gridLayout = new GridLayout(activity);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            gridLayout.setPadding(0, 5, 0, 5);
            gridLayout.setColumnCount(2);

            ImageView imgPicto = new ImageView(activity);
            GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();

            int widthPicto = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            int heightPicto = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

            linearLayoutParamsAbs.width = widthPicto;
            linearLayoutParamsAbs.height = heightPicto;
            linearLayoutParamsAbs.setMargins(0, 0, 5, 0);
            imgPicto.setLayoutParams(linearLayoutParamsAbs);
            imgPicto.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_btn_euro));
            imgPicto.setPadding(0, 0, 10, 0);
            gridLayout.addView(imgPicto);

            CustomFontTextView textViewMontantFact = new CustomFontTextView(activity);
            textViewMontantFact.setTextSize(textSize);
            // The text width leaves room for the picto plus 30 px. For example, a 400 px card with
            // a 48 px picto gives 322 px.
            textViewMontantFact.setMaxWidth(cardViewWidth - widthPicto - 30);
            textViewMontantFact.setPadding(0, 0, 0, 0);
            textViewMontantFact.setText(Html.fromHtml("<strong><font color='red'>" + mouvCourant.getMontantFact() + " €</font></strong>"));
            gridLayout.addView(textViewMontantFact);

            parentLayout.addView(gridLayout);
        }
    }

    /**
     * Returns the index of the first non-null entry whose key matches. Null entries are skipped
     * but still counted. With no match the loop runs to the end and p equals the list size,
     * because inside the loop p never exceeds size - 1 when it is compared.
     */
    public static int getPositionExutoire(int clefExutoire, List<Exutoire> listExutoires) {
        int p = 0;
        for (Exutoire exut : listExutoires) {
            if (exut != null) {
                if (exut.getClefExutoireMobile() == clefExutoire) {
                    break;
                }
            }
            if (p == listExutoires.size()) {
                p = 0;
                break;
            }
            p++;
        }
        return p;
    }

    public static List<PeseePontBascule> getListPesee(long clefBon) {
        PeseePontBasculeDao peseePontBasculeDao = ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao();
        List<PeseePontBascule> listPesee = new ArrayList<>();
        String sqlWhere = PeseePontBasculeDao.Properties.ClefBon.columnName + " = " + clefBon;

        Cursor cursorCustom = ECOBMApplication.getInstance().getDb().query(
                peseePontBasculeDao.getTablename(),
                peseePontBasculeDao.getAllColumns(),
                sqlWhere,
                null, null, null, null
        );

        if (cursorCustom != null && cursorCustom.moveToFirst()) {
            do {
                // Column 0 is the key passed to load, so every row is fetched again through the
                // DAO session.
                PeseePontBascule peseePontAdd = peseePontBasculeDao.load(cursorCustom.getLong(0));
                listPesee.add(peseePontAdd);
            } while (cursorCustom.moveToNext());
        }

        cursorCustom.close();

        return listPesee;
    }

    /**
     * Only the first row matching the bon and pesee number is deleted, even if there are several.
     */
    public static void deletePeseePontBascule(long clefBon, int numPesee) {
        PeseePontBasculeDao peseePontBasculeDao = ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao();
        List<PeseePontBascule> listPeseeP = new ArrayList<>();
        String sqlWhere = PeseePontBasculeDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " + PeseePontBasculeDao.Properties.NumPesee.columnName + " = " + numPesee;

        Cursor peseeP = ECOBMApplication.getInstance().getDb().query(
                peseePontBasculeDao.getTablename(),
                peseePontBasculeDao.getAllColumns(),
                sqlWhere, null, null, null, null
        );

        if (peseeP != null && peseeP.moveToFirst()) {
            PeseePontBascule monMouv = peseePontBasculeDao.load(peseeP.getLong(0));
            peseePontBasculeDao.delete(monMouv);
        }
        peseeP.close();
    }

    public static void updateNombrePhotoSignatureBon(MouvementCourant mouvementCourant, int increment) {
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        // Only the value 1 increments. Any other value, including 0, decrements by one, and the
        // count is not clamped at zero.
        if (increment == 1) {
            mouvementCourant.setNombrePhotoEtSignature(mouvementCourant.getNombrePhotoEtSignature() + 1);
        } else {
            mouvementCourant.setNombrePhotoEtSignature(mouvementCourant.getNombrePhotoEtSignature() - 1);
        }

        mouvementCourantDao.insertOrReplace(mouvementCourant);

    }

    public static List<DateMessage> getListDateMessage(long clefBon) {
        List<DateMessage> messages = new ArrayList<>();

        DateMessageDao messageDao = ECOBMApplication.getInstance().getDaoSession().getDateMessageDao();

        String sqlWhere = DateMessageDao.Properties.ClefBon.columnName + " = " + clefBon;
        // DateMessage is sorted as text with Android's LOCALIZED collation. The order is
        // chronological only if the stored date strings sort that way.
        String sqlOrder = DateMessageDao.Properties.DateMessage.columnName + " COLLATE LOCALIZED ASC ";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                messageDao.getTablename(),
                messageDao.getAllColumns(),
                sqlWhere,
                null, null, null, sqlOrder
        );

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DateMessage messageAdd = messageDao.load(cursor.getLong(0));
                messages.add(messageAdd);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return messages;
    }

    public static List<Message> getListMessage(long clefBon, String dateList) {
        List<Message> messages = new ArrayList<>();

        MessageDao messageDao = ECOBMApplication.getInstance().getDaoSession().getMessageDao();

        // The date is passed as a bound argument, which keeps its quotes and special characters
        // out of the SQL text. The bon key is numeric and concatenated directly.
        String sqlWhere = MessageDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " + MessageDao.Properties.DateMessage.columnName + " = ?";
        String sqlOrder = MessageDao.Properties.HeureMessage.columnName + " COLLATE LOCALIZED ASC ";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                messageDao.getTablename(),
                messageDao.getAllColumns(),
                sqlWhere,
                new String[]{String.valueOf(dateList)}, null, null, sqlOrder
        );

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Message messageAdd = messageDao.load(cursor.getLong(0));
                messages.add(messageAdd);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return messages;
    }
    public static void initializeViewDate(final LinearLayout linearLayout, final Activity context, DateMessage message, int cardViewWidth, float textSize) {
        GridLayout gridLayout = new GridLayout(context);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setColumnCount(1);
        gridLayout.setPadding(5, 15, 5, 15);

        GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();
        linearLayoutParamsAbs.setGravity(Gravity.CENTER);

        CustomFontTextView textViewDate = new CustomFontTextView(context);
        textViewDate.setMaxWidth(cardViewWidth);
        textViewDate.setPadding(5, 0, 5, 0);
        textViewDate.setTextSize(textSize);
        textViewDate.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner));
        textViewDate.setText(message.getDateMessage());
        textViewDate.setGravity(Gravity.CENTER);
        textViewDate.setLayoutParams(linearLayoutParamsAbs);
        gridLayout.addView(textViewDate);

        linearLayout.addView(gridLayout);
    }
    public static void initializeViewMessage(final LinearLayout linearLayout, final Activity activity, Message message, int cardViewWidth, float textSize, float textSizeHour, Chauffeurs chauffeurs) {
        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setColumnCount(1);
        gridLayout.setPadding(5, 5, 5, 5);

        GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();
        // Messages whose chauffeur key equals the given chauffeur's are treated as the user's own.
        // They are right-aligned and tinted.
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            linearLayoutParamsAbs.setGravity(Gravity.RIGHT);
        } else {
            linearLayoutParamsAbs.setGravity(Gravity.LEFT);
        }

        LinearLayout linearLayoutMessage = new LinearLayout(activity);
        linearLayoutMessage.setLayoutParams(linearLayoutParamsAbs);
        linearLayoutMessage.setOrientation(LinearLayout.VERTICAL);
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            Drawable d = activity.getResources().getDrawable(R.drawable.rounded_corner);
            // mutate() is needed because drawables loaded from the same resource share state.
            // Without it, the color filter would tint every rounded_corner background, including
            // received messages and date headers.
            d.mutate();
            // MULTIPLY blends the green over the base drawable's colors instead of replacing them.
            d.setColorFilter(Color.parseColor("#DCF8C6"), PorterDuff.Mode.MULTIPLY);
            linearLayoutMessage.setBackground(d);
        } else {
            linearLayoutMessage.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corner));
        }

        CustomFontTextView textViewNom = new CustomFontTextView(activity, Typeface.BOLD);
        textViewNom.setMaxWidth(cardViewWidth);
        textViewNom.setPadding(5, 0, 5, 0);
        textViewNom.setTextSize(textSize);
        textViewNom.setText(message.getNom());
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            textViewNom.setGravity(Gravity.RIGHT);
        }

        CustomFontTextView textViewMessage = new CustomFontTextView(activity, Typeface.BOLD);
        textViewMessage.setMaxWidth(cardViewWidth);
        textViewMessage.setPadding(5, 0, 5, 0);
        textViewMessage.setTextSize(textSize);
        // The stored text holds Java-style escapes. They are unescaped first and then rendered as
        // HTML, so tags in the message are interpreted.
        textViewMessage.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(message.getMessage())));
        textViewMessage.setGravity(Gravity.LEFT);

        CustomFontTextView textViewMessageHour = new CustomFontTextView(activity);
        textViewMessageHour.setMaxWidth(cardViewWidth);
        textViewMessageHour.setPadding(5, 0, 5, 0);
        textViewMessageHour.setTextSize(textSizeHour);
        textViewMessageHour.setText(message.getHeureMessage());
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            textViewMessageHour.setGravity(Gravity.RIGHT);
        }

        linearLayoutMessage.addView(textViewNom);
        linearLayoutMessage.addView(textViewMessage);
        linearLayoutMessage.addView(textViewMessageHour);

        gridLayout.addView(linearLayoutMessage);

        linearLayout.addView(gridLayout);
    }

    /**
     * The log file is opened in append mode, so each call adds to the end and nothing is
     * truncated.
     */
    public static void saveContentLogToFile(String contentLog, String rootDir) throws IOException {
        File fileLog = new File(rootDir + "/EcoBM_LogComplet.txt");
        if (!fileLog.exists()) {
            fileLog.createNewFile();
        }
        FileWriter fw = new FileWriter(fileLog, true);
        fw.write(contentLog);
        fw.close();
    }


    public static MouvementCourant getMouvementCourantEnCours() {
        // Construction de la requete SQL
        String sqlWhere = "(";
        // Movements with these operation types are selected whether or not IsEnCours is set. The
        // parentheses keep the OR from escaping the AND conditions that follow.
        sqlWhere += MouvementCourantDao.Properties.ClefTypeOperation.columnName + " IN (3,7,8,9,10) ";
        sqlWhere += " OR ";
        sqlWhere += MouvementCourantDao.Properties.IsEnCours.columnName + " = 1) ";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1";
        sqlWhere += " AND ";
        // Rows without an assigned chauffeur or truck (key 0) are never returned.
        sqlWhere += MouvementCourantDao.Properties.ClefChauffeur.columnName + " <> 0";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.ClefCamion.columnName + " <> 0";
        // ORDER BY (date mouv, clef periode et position planning)
        sqlWhere += " ORDER BY ";
        sqlWhere += MouvementCourantDao.Properties.DateMouv.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.ClefPeriode.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.PositionPlanning.columnName;
        // LIMIT 1
        sqlWhere += " LIMIT 1";

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),                     // The table to query
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),             // The columns to return
                sqlWhere,                           // The columns for the WHERE clause
                null,                               // The values for the WHERE clause
                null,                               // don't group the rows
                null,                               // don't filter by row groups
                null                                // sort order
        );

        MouvementCourant mouvementCourant = null;
        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            mouvementCourant = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursorMouv.getLong(0));
        }

        cursorMouv.close();
        return mouvementCourant;
    }

    /**
     * Cette fonction retourne la tournée démarrée
     */
    public static MouvementCourant getTourneeDemarrer() {
        // Construction de la requete SQL
        String sqlWhere = MouvementCourantDao.Properties.IsTourneeDemarrer.columnName + " = " + 1 + " ";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1 ";
        // ORDER BY (date mouv, clef periode et position planning)
        sqlWhere += " ORDER BY ";
        sqlWhere += MouvementCourantDao.Properties.DateMouv.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.ClefPeriode.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.PositionPlanning.columnName;
        // LIMIT 1
        sqlWhere += " LIMIT 1";

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),                     // The table to query
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),             // The columns to return
                sqlWhere,                           // The columns for the WHERE clause
                null,                               // The values for the WHERE clause
                null,                               // don't group the rows
                null,                               // don't filter by row groups
                null                                // sort order
        );

        MouvementCourant mouvementCourant = null;
        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            mouvementCourant = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursorMouv.getLong(0));
        }

        cursorMouv.close();
        return mouvementCourant;
    }


    /**
     * Cette methode permet de retourner la liste de mouvement courrant enregistrer dans la BD.
     * Si le paramètre 'isAll' est pasée à true, la méthode ne filtre pas sur l'état terminé/non terminé.
     */
    public static List<MouvementCourant> getListMouvCourant(boolean isAll) {
        List<MouvementCourant> list = new ArrayList<>();

        MouvementCourantDao mouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        // This filter starts with AND so it can be appended after the fixed WHERE conditions.
        // isAll replaces it with a blank string.
        String sqlWhere = " AND " + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + "=0 ";

        if (isAll) {
            sqlWhere = " ";
        }

        String samTempTableColumnsMvtCourant = "";

        for (String tempTabCol : mouvCourantDao.getAllColumns()) {
            if (!samTempTableColumnsMvtCourant.trim().equals("")) {
                samTempTableColumnsMvtCourant += ", ";
            }
            // Every column is aliased to its bare name. This keeps names unqualified in the
            // cursor, and column 0 stays the first DAO column, which is used as the key for load.
            samTempTableColumnsMvtCourant += mouvCourantDao.getTablename() + "." + tempTabCol + " AS " + tempTabCol;
        }

        String querySqlMvtCourant = "SELECT " + samTempTableColumnsMvtCourant + " FROM " + mouvCourantDao.getTablename();

        querySqlMvtCourant += " WHERE " + MouvementCourantDao.Properties.ClefChauffeur.columnName + " <>0 ";
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefCamion.columnName + " <>0 ";
        // Only top-level movements are listed. Those with a parent tour key are excluded.
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";

        querySqlMvtCourant += sqlWhere;

        querySqlMvtCourant += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.ClefPeriode.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().rawQuery(querySqlMvtCourant, null);

        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            do {
                MouvementCourant tempC = mouvCourantDao.load(cursorMouv.getLong(0));
                list.add(tempC);
            } while (cursorMouv.moveToNext());
        }

        cursorMouv.close();

        return list;
    }

    /**
     * Cette methode permet de retourner la liste de mouvement courrant non assigné à un chauffeur et devant
     * être effectué dans une autre zone.
     */

    public static List<MouvementCourant> getListMouvCourantAutre(int clefChauffeursConnectee) {
        List<MouvementCourant> list = new ArrayList<>();

        MouvementCourantDao mouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        String sqlWhere = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;

        String samTempTableColumnsMvtCourant = "";

        for (String tempTabCol : mouvCourantDao.getAllColumns()) {
            if (!samTempTableColumnsMvtCourant.trim().equals("")) {
                samTempTableColumnsMvtCourant += ", ";
            }
            samTempTableColumnsMvtCourant += mouvCourantDao.getTablename() + "." + tempTabCol + " AS " + tempTabCol;
        }

        String querySqlMvtCourant = "SELECT " + samTempTableColumnsMvtCourant + " FROM " + mouvCourantDao.getTablename();

        // Only unassigned movements (chauffeur key 0) are listed. The finished state is not
        // filtered here.
        querySqlMvtCourant += " WHERE " + MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 ";
        Log.e("Ecobm", "chauffeursConnectee.getClefZone() = " + clefChauffeursConnectee);
        // Movements whose site zone equals the given key are excluded. The value is concatenated
        // directly into the SQL as a number.
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefZoneChantier.columnName + " <> " + clefChauffeursConnectee;
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";

        querySqlMvtCourant += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.ClefPeriode.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().rawQuery(querySqlMvtCourant, null);

        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            do {
                MouvementCourant tempC = mouvCourantDao.load(cursorMouv.getLong(0));
                list.add(tempC);
            } while (cursorMouv.moveToNext());
        }

        cursorMouv.close();
        return list;
    }

	/**
	 * Returns the movements of one zone that no driver holds (ClefChauffeur = 0) and that belong
	 * to no round (ClefTourneeParent = 0), ordered by date, then period, then planning position.
	 * An empty list is returned when nothing matches.
	 */
	public static List<MouvementCourant> getListMouvCourantZone(int clefZone) {
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		String select_champ = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;	
		// ajout des champs à sélectionner
		String selectFields = "";
		// Each column is qualified with the table name and aliased back to its bare name. A comma
		// goes in only once the list is non-empty, so there is never a leading comma.
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 " + " AND " 
						+ MouvementCourantDao.Properties.ClefZoneChantier.columnName + " = " + clefZone + " AND " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";
		query += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.ClefPeriode.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// Column 0 is the first of getAllColumns(), the row key. Each row is therefore
				// reloaded through the DAO by key instead of being read from the cursor.
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				
				listMvt.add(mvt);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	/**
	 * Returns the movements of one round for one round header, ordered by position in the round.
	 * In debug mode the IsPrestationTerminee = 0 filter is dropped, so finished movements are
	 * listed too.
	 */
	public static List<MouvementCourant> getListBonTournee(boolean isModeDebug, int clefTournee, long clefMouvTournee) {
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		String condition = " AND " + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + "=0 ";
		if (isModeDebug) condition = " ";
		// ajout des champs à sélectionner
		String selectFields = "";
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " = " + " " + clefTournee + " AND "
						+ MouvementCourantDao.Properties.ClefMouvCourant.columnName + " = " + " " + clefMouvTournee;
		query += condition;
		query += " ORDER BY " + MouvementCourantDao.Properties.PositionTournee.columnName;
		
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				
				listMvt.add(mvt);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	/**
	 * True as soon as at least one detail line is a compaction line. An empty input gives false.
	 */
	public static boolean isOperationCompactage (List<DetailsMouvement> listDM){
		boolean isCompactable = false;
		List<DetailsMouvement> listCompactage = Utils.getDetailMouvCompactage(listDM);
		if (!listCompactage.isEmpty() && listCompactage.size() > 0) isCompactable = true;
		return isCompactable; 
	}
	
	/**
	 * Sorts the child movements of the round by their natural order and returns the first. When
	 * there are none, a new empty MouvementCourant is returned, never null.
	 */
	public static MouvementCourant getBonTourneePesee(int clefTournee, long clefMouvTournee) {
		List<MouvementCourant> listFilles = getListMouvementCourantEnfantTournee (clefTournee, clefMouvTournee);
		MouvementCourant mouvMere = new MouvementCourant();
		if (!listFilles.isEmpty()){
			Collections.sort(listFilles);
			mouvMere = listFilles.get(0);
		}
		return mouvMere;
	}
	
	// ---------------------- CAMION ----------------------
	
	public static Camion getCamionByClef(int clef) {
		// Only the first matching row is loaded. When no row matches, a new empty Camion is
		// returned instead of null.
		Log.e("Ecobm", "getCamionByClef-clefCamion = "+clef);
		CamionDao camionDao = ECOBMApplication.getInstance().getDaoSession().getCamionDao();
		Camion camion = new Camion();
		String where = CamionDao.Properties.ClefCamion.columnName + "=" + clef;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(camionDao.getTablename(), camionDao.getAllColumns(), where, null,
				null, null, null);
		if (cursor != null && cursor.moveToFirst())
			camion = camionDao.load(cursor.getLong(0));
		cursor.close();
		return camion;
	}
	
	// ---------------------- MOUVEMENT ----------------
	
	public static List<MouvementCourant> getListMouvCourantCreationPrestation( int clientC, int clefChantier, String numParking, int article, int BenneChantier, int operation, int exutoire){
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefClient = "+clientC);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefChantier = "+clefChantier);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - numChantier = "+numParking);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefArticle = "+article);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefBenneChantier = "+BenneChantier);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefOperation = "+operation);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefExutoire = "+exutoire);
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		// ajout des champs à sélectionner
		String selectFields = "";
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// Only the client and the outlet are filtered in SQL, and each only when its key is > 0.
		// Site, parking, article and operation are checked row by row below.
		String condition = "";
		if (clientC > 0)
			condition += " AND " + MouvementCourantDao.Properties.ClefClient.columnName 
			+ " = " + clientC ;
		
		if (exutoire > 0)
			condition += " AND " + MouvementCourantDao.Properties.ClefExutoire.columnName 
			+ " = " + exutoire ;
		
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 " + " AND " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 " + condition;
		
		query += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.ClefPeriode.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				Log.e("Ecobm", "m.getClefBenneChantier = "+mvt.getClefBenneChantiers());
				Log.e("Ecobm", "m.getClefChantier = "+mvt.getClefChantier());
				Log.e("Ecobm", "m.getNumChantier = "+mvt.getNumChantier());
				Log.e("Ecobm", "m.getNumBon = "+mvt.getNumBon());
				Log.e("Ecobm", "m.getClefParking = "+mvt.getClefParking());
				Log.e("Ecobm", "m.getNumParking = "+mvt.getNumParking());
				
				// With no site (<= 0), an empty parking number, no article (<= 0) and operation
				// -1, every row is kept as is. numParking must not be null.
				if (clefChantier > 0 || !numParking.equals("") || article > 0 || operation > -1){
					boolean ajouter = false;	
					boolean verifChantier = false;
					if (clefChantier <= 0){
						verifChantier = true;
					}else{
						// A movement on a parking matches when its site number contains its own
						// parking number. Otherwise its site key must equal clefChantier.
						if (mvt.getClefParking() > 0){
							if (mvt.getNumChantier().contains(mvt.getNumParking())) verifChantier = true;
						}else{
							if (mvt.getClefChantier() == clefChantier) verifChantier = true;
						}
					}
					if (verifChantier){
						boolean verifArticle = false;	
						boolean verifOperation = false;
						List<DetailsMouvement> listDetMvt = Utils.getListDetailsMouvementsAFinaliser(mvt.getClefBon(), mvt.getClefTournee());		
						for (DetailsMouvement dm:listDetMvt) {
							// An operation of -1 or below accepts any detail. A movement with no
							// detail to finalise leaves verifOperation false and is dropped.
							if (operation <= -1){
								verifOperation = true;
							}else{
								if (!verifOperation && dm.getOperation() == operation)	verifOperation = true;
							}	
							List<AssoArticlesMouv> listArticle = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(mvt.getClefBon(), dm.getClefBenneChantiers(), mvt.getClefTournee());					
							for (AssoArticlesMouv art:listArticle) {
								// With article <= 0, any associated article is enough. A movement
								// with no article association at all is still dropped.
								if (article >0){
									if (!verifArticle && art.getClefArticle() == article)
										verifArticle = true;
								}else verifArticle = true;
								
							}
						}
						if (verifOperation && verifArticle) ajouter = true;
						if (ajouter)	listMvt.add(mvt);
					}
					
				}else	listMvt.add(mvt);
				Log.e("Ecobm", "------------------");
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	// ---------------------- CLIENT --------------------
	
	public static List<ClientPrestation> getListClientPrestation(Activity act) {
		// Clients are sorted by name. With the "verifProximite" setting, a client is kept only if
		// it has at least one site near the current position.
		List<ClientPrestation>listAll= ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao().queryBuilder().orderAsc(ClientPrestationDao.Properties.NomClient).list();
		List<ClientPrestation> listClient = new ArrayList<ClientPrestation>();
		if (getParamEcoBM("verifProximite")){
			for (ClientPrestation cli:listAll){
				List<ChantierPrestation> listC = Utils.getListChantierPrestationByClefClient(act, cli.getClefClient());
				// In proximity mode no placeholder site is added, so a non-empty list means at
				// least one real site.
				if (!listC.isEmpty() && listC.size() > 0){
					listClient.add(cli);
				}
				
			}
		}else{
			listClient.addAll(listAll);
		}
		return listClient;
	}
	
	// ---------------------- CHANTIER PRESTATION -------------------
	public static List<ChantierPrestation> getListChantierPrestationByClefClient(Activity act, int cleClient) {
		List<ChantierPrestation> list = new ArrayList<ChantierPrestation>();	
		ChantierPrestationDao chantierPrestationDao = ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao();
		String where = ChantierPrestationDao.Properties.ClefClient.columnName + " = " + cleClient;
		String orderBy = ChantierPrestationDao.Properties.NumChantier.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(chantierPrestationDao.getTablename(), chantierPrestationDao.getAllColumns(), where, null, null, null, orderBy);
		// ajout du chantier de choix
		boolean verifProximite = getParamEcoBM("verifProximite");
		if (!verifProximite){
			ChantierPrestation cp = new ChantierPrestation();
			cp.setClefClient(cleClient);
			cp.setClefChantier(0);
			String numChantier = act.getString(R.string.lbl_choix_chantier);
			cp.setNumChantier(numChantier);
			cp.setVilleChantier("");
			cp.setX(0.00);
			cp.setY(0.00);
			list.add(cp);	
		}
		
		// A client key of 0 or below yields only the placeholder, or an empty list in proximity
		// mode.
		if (cleClient > 0){
			// Proximité
			GPSTracker geoLoc = new GPSTracker(act);
			// Tracking is stopped right after creation. The position used is whatever the tracker
			// holds at that moment.
			geoLoc.stopUsingGPS();
			Location locMe = new Location("MyPosition");
			locMe.setLatitude(geoLoc.getLatitude());
			locMe.setLongitude(geoLoc.getLongitude());
			
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					ChantierPrestation chantier = chantierPrestationDao.load(cursor.getLong(0));
					// Outside proximity mode every site is added. In proximity mode only sites
					// passing verificationDistance against the current position are added.
					if (!verifProximite || verifProximite && verificationDistance(chantier, locMe)){
						list.add(chantier);						
					}	
				} while (cursor.moveToNext());				
			}
			cursor.close();	
		}
		
		return list;
	}
	
	/**
	 * Returns every outlet whose mobile key equals clefExu, in table order.
	 */
	public static List<Exutoire> getExutoire(int clefExu) {
		List<Exutoire> listExu = new ArrayList<Exutoire>();
		ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();
		String where = ExutoireDao.Properties.ClefExutoireMobile.columnName + " = " + clefExu;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), where, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {				
				Exutoire exu = exutoireDao.load(cursor.getLong(0));
				
				listExu.add(exu);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listExu;
	}
	// ---------------------- ARTICLE PRESTATION / TYPE CONTENANT PRESTATION ---
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, OperationPrestation operation){
		return getListArticlePrestationByCleChantier(act, cleChantier, false, operation);
	}
	
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, boolean isZone, OperationPrestation operation){
		return getListArticlePrestationByCleChantier(act, cleChantier, isZone, null, operation);
	}	
	
	/**
	 * The list always starts with a "choose an article" placeholder whose article key is 0. With
	 * no operation (null or key <= 0) and isZone false, only the placeholder is returned.
	 */
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, boolean isZone, List<Long> listContenantDansVG, OperationPrestation operation) {
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = clefChantier = "+cleChantier);
		List<ArticlePrestation> list = new ArrayList<ArticlePrestation>();
		ArticlePrestationDao articlePrestationDao = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
		
		ArticlePrestation art = new ArticlePrestation();
		art.setClefChantier(cleChantier);
		art.setClefArticle(0);
		art.setClefIconDecheterie(0);
		String libelleArticle = act.getString(R.string.lbl_choix_article);
		art.setLibelleArticle(libelleArticle);
		art.setLibelleIconDecheterie("");
		
		list.add(art);
		String orderBy = ArticlePrestationDao.Properties.LibelleArticle.columnName;
		if((operation != null && operation.getClefOperation() > 0)||isZone){
			String where = "";
			// Collection on the site applies for an operation on a bin in place, for operation key
			// 2, or in zone mode. It needs a site key > 0, otherwise only the placeholder is
			// returned. Zone or compaction restricts the list to compactable articles.
			if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || isZone){//Operations de collecte sur le chantier
				if (cleChantier > 0){
					where = ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + cleChantier;
					// In zone mode operation may be null, but isZone is tested first, so operation
					// is not read then.
					if (isZone || operation.getIsCompactageOperation()){
						where += " AND " + ArticlePrestationDao.Properties.IsCompactable.columnName + " = " + 1 + " " ;
					}
				}else
					return list; 
			}else{//Operations chantier <-> Exutoire
				where = ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + 0
						+ " AND " + ArticlePrestationDao.Properties.ClefArticle.columnName + " != " + 0
						+ " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
			}
			Log.e("Ecobm", "getListArticlePrestationByCleChantier = sqlWhere = "+where);
			Cursor cursor = ECOBMApplication.getInstance().getDb().query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), where, null, null,
					null, orderBy);
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					art = articlePrestationDao.load(cursor.getLong(0));
					Log.e("Ecobm", "getListArticlePrestationByCleChantier = art.getClefArticle() = "+art.getClefArticle());
					boolean verifContenant = true; 
					// In zone mode with containers to exclude, an article is kept only if its
					// container list holds more than the placeholder, i.e. at least one real
					// container remains.
					if (isZone && listContenantDansVG != null && !listContenantDansVG.isEmpty()){
						List<TypeContenantPrestation> listCont = getListTypeContenantPrestation(act, art.getClefArticle(), cleChantier, false, listContenantDansVG,operation, isZone);
						Log.e("Ecobm", "getListArticlePrestationByCleChantier = listCont = "+listCont.size());
						if (listCont.size() > 1) verifContenant = true;
						else verifContenant = false;
					}
					Log.e("Ecobm", "getListArticlePrestationByCleChantier = verifContenant = "+verifContenant);
					// Articles already in the list are skipped, so each article appears once.
					if (!isArticlePrestationExist(list, art) && verifContenant)
						list.add(art);

				} while (cursor.moveToNext());
			}
			cursor.close();	
		}
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = listArticle = "+list.size());
		return list;
	}
	
	/**
	 * Returns catalogue articles that have no site and no bin operation (both 0), sorted by label
	 * and without duplicates.
	 */
	public static List<ArticlePrestation> getListArticlePrestationSansAsso( ) {
		List<ArticlePrestation> list = new ArrayList<ArticlePrestation>();
		ArticlePrestationDao articlePrestationDao = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
		
		String sqlWhere = ArticlePrestationDao.Properties.ClefChantier.columnName + " = 0" 
				+ " AND " + ArticlePrestationDao.Properties.ClefArticle.columnName + " != 0" 
				+ " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = 0";
		String orderBy = ArticlePrestationDao.Properties.LibelleArticle.columnName;
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = sqlWhere = "+sqlWhere);
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), sqlWhere, null, null,
					null, orderBy);
		if (cursor != null && cursor.moveToFirst()) {
			do {				
				ArticlePrestation art = articlePrestationDao.load(cursor.getLong(0));
				
				if (!isArticlePrestationExist(list, art))
					list.add(art);
				
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return list;
	}
	
	public static List<TypeContenantPrestation> getListTypeContenantPrestation (Activity act, int clefArticle, int clefChantier, OperationPrestation operation){
		return getListTypeContenantPrestation (act,  clefArticle,  clefChantier,  false, operation);
	}
	
	public static List<TypeContenantPrestation> getListTypeContenantPrestation (Activity act, int clefArticle, int clefChantier, boolean isZoneDecheterie, OperationPrestation operation){
		return getListTypeContenantPrestation (act,  clefArticle,  clefChantier,  isZoneDecheterie,  null, operation, false);
	}
	/**
	 * The list always starts with a "choose a container type" placeholder where every key is 0.
	 * Rows are sorted by code, bin type, volume and unit.
	 */
	public static List<TypeContenantPrestation> getListTypeContenantPrestation(Activity act, int clefArticle, int clefChantier, boolean isZoneDecheterie, List<Long> listContenantDansVG, OperationPrestation operation, boolean verifListContenant) {
		List<TypeContenantPrestation> list = new ArrayList<TypeContenantPrestation>();
		TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
		
		TypeContenantPrestation t = new TypeContenantPrestation();
		t.setClefChantier(clefChantier);
		t.setClefArticle(clefArticle);
		t.setClefBenneChantiers(0);
		t.setClefCubageBenne(0);
		t.setCubage("");
		t.setClefExutoire(0);
		t.setIsUnitaire(false);
		t.setTypeBenne("");
		t.setClefTypeContenant(0);
		t.setUnite("");
		String libelleTypeContenant = act.getString(R.string.lbl_choix_TCs);
		t.setCode(libelleTypeContenant);
		
		list.add(t);
		// pour trier la liste des tcs
		String orderBy = TypeContenantPrestationDao.Properties.Code.columnName + ","+ TypeContenantPrestationDao.Properties.TypeBenne.columnName + "," + TypeContenantPrestationDao.Properties.Cubage.columnName + "," + TypeContenantPrestationDao.Properties.Unite.columnName;
		//Types contenants lies à une operation precise (Collecte, exutoire...)
		if((operation != null && operation.getClefOperation() > 0)||verifListContenant){
			String where = "";
			// Collection case. Outside a waste zone, both the article and the site must match and
			// be non-zero. In a waste zone with both keys 0, only the placeholder is returned.
			if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || verifListContenant)		{//Collecte
				if (!isZoneDecheterie){
					String clefArticleStr = TypeContenantPrestationDao.Properties.ClefArticle.columnName;
					String clefChantierStr = TypeContenantPrestationDao.Properties.ClefChantier.columnName;
					where = clefArticleStr + " = " + clefArticle + " AND " + clefChantierStr + " = " + clefChantier
							+ " AND " + clefArticleStr + " != " + 0 + " AND " + clefChantierStr + " != 0" ;
				}else{// zone decheterie
					if (clefArticle == 0 && clefChantier == 0){
						return list; 
					}
					
				}
				String additionnelle = "";
				// Container keys already in the vehicle are excluded. For example, [5, 7] builds "
				// AND ... NOT IN (5,7)". The opening bracket is added only for the first value.
				if (listContenantDansVG != null && !listContenantDansVG.isEmpty()){
					// ajout des clefs contenants à exclure dans la liste d'objet future
					String arrayDonnees = "";
					for (long cont:listContenantDansVG) {
						if (!arrayDonnees.equals("")) arrayDonnees += ",";
						if (arrayDonnees.equals("")) arrayDonnees += "(";
						arrayDonnees += cont;
					}
					arrayDonnees += ")";
					additionnelle = " AND " + TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " NOT IN " + arrayDonnees;
				}
				
				where = where + additionnelle;
			}else{//Operations chantier <-> Exutoire
				where = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = " + 0
						+ " AND " + TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + " != " + 0
						+ " AND " + TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
			}
			Log.e("Ecobm", "getListTypeContenantPrestation - sqlWhere = "+where);
			Cursor cursor = ECOBMApplication.getInstance().getDb().query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), where, null, null,
					null, orderBy);
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					TypeContenantPrestation tccc = typeContenantPrestationDao.load(cursor.getLong(0));	
					Log.e("Ecobm", "tc = "+tccc.getClefBenneChantiers());
					list.add(tccc);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		return list;
	}

    //Liste des Types de contenant de la prestation liées a aucune benne chantier
    public static List<TypeContenantPrestation> getListTypeContenantPrestationSansAsso(){
        List<TypeContenantPrestation> listTypeContenantPrestation = new ArrayList<>();

        TypeContenantPrestationDao type = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        String sqlWhere = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = 0" +" AND "+
                TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + " != 0"+" AND "+
                TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName +" = 0";
        String orderBy = TypeContenantPrestationDao.Properties.Code.columnName + "," +
                TypeContenantPrestationDao.Properties.TypeBenne.columnName+ ","+
                TypeContenantPrestationDao.Properties.Cubage.columnName+ ","+
                TypeContenantPrestationDao.Properties.Unite.columnName;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(type.getTablename(), type.getAllColumns(), sqlWhere, null, null, null, orderBy);

        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                TypeContenantPrestation t = type.load(id);
                Log.e("Ecobm", "tc = "+t.getClefBenneChantiers());
                listTypeContenantPrestation.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return listTypeContenantPrestation;
    }

    //Get list exutoire
    public static List<Exutoire> getListExutoire(Activity activity, boolean isForLavage, OperationPrestation operation){
        List<Exutoire> listExutoire = new ArrayList<>();
        String orderBy = "";

        ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();

        //Si on n'est pas dans le cas du lavage, on ajoute le texte "Choisir..." en premier pour dire à l'utilisateur de choisir un exutoire
        if(!isForLavage) {
            Exutoire exutoire0 = new Exutoire();
            exutoire0.setClefExutoireMobile(0L);
            exutoire0.setNomExutoireMobile(activity.getString(R.string.lbl_choix_exutoire));
            listExutoire.add(exutoire0);
        }

        orderBy = ExutoireDao.Properties.NomExutoireMobile.columnName;

        // && binds tighter than ||, so this reads (operation has a positive key) OR isForLavage.
        // With isForLavage true, operation may be null.
        if(operation != null && operation.getClefOperation() > 0 || isForLavage){
            String sqlWhere = "";
            String groupBy = null;

            //Opération sur benne en place, rotation ou lavage : tous les exutoires, regroupés par clef
            if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || isForLavage)
            {
                // Grouping by the exutoire key collapses the one-row-per-operation duplicates, so
                // each exutoire appears once. The where clause stays empty and therefore matches
                // every row.
                groupBy = ExutoireDao.Properties.ClefExutoireMobile.columnName;
            }

            //Sinon : les exutoires liés à l'opération
            else if(operation != null) {
                // The key is concatenated into the SQL, which is acceptable only because it is a
                // long.
                sqlWhere = ExutoireDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
            }


            Log.e("Ecobm", "getListExutoire - sqlWhere = " + sqlWhere);

            Cursor c = ECOBMApplication.getInstance().getDb()
                    .query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), sqlWhere, null, groupBy, null, orderBy);

            if (c != null && c.moveToFirst()) {

                do {
                    long id = c.getLong(0);
                    Exutoire exutoire = exutoireDao.load(id);
                    listExutoire.add(exutoire);
                } while (c.moveToNext());
            }
            c.close();

        }


        return listExutoire;
    }

    //Get list exutoire
    public static List<Exutoire> getListExutoireSansAsso(){
        String orderBy = "";

        ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();

        String sqlWhere = "";
        String groupBy = null;
        List<Exutoire> listExutoire = new ArrayList<>();
        sqlWhere = ExutoireDao.Properties.ClefOperationBenne.columnName + " = 0";
        orderBy = ExutoireDao.Properties.NomExutoireMobile.columnName;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), sqlWhere, null, groupBy, null, orderBy);

        if (c != null && c.moveToFirst()) {

            do {
                long id = c.getLong(0);
                Exutoire exutoire = exutoireDao.load(id);
                listExutoire.add(exutoire);
            } while (c.moveToNext());
        }
        if (c != null) c.close();

        return listExutoire;
    }

    public static List<OperationPrestation> getListOperationPrestation(){
        List<OperationPrestation> listOperation = new ArrayList<>();

        OperationPrestationDao dao = ECOBMApplication.getInstance().getDaoSession().getOperationPrestationDao();
        listOperation.addAll(dao.loadAll());

        OperationPrestation operationRotation = new OperationPrestation();
        operationRotation.setClefOperation(2);
        operationRotation.setLibelleOperation("Rotation");
        // The Rotation entry is prepended only when no stored operation already has key 2.
        // Otherwise the list is exactly what the DAO holds.
        if(isOperationExistInList(2) == -1) listOperation.add(0, operationRotation);

        return listOperation;
    }

    /**
     * Returns the index of the first stored operation with that key in loadAll() order, or -1 when
     * none matches. It reloads the whole table on every call.
     */
    public static int isOperationExistInList(long clefOperation){
        int position = 0;
        OperationPrestationDao dao = ECOBMApplication.getInstance().getDaoSession().getOperationPrestationDao();
        List<OperationPrestation> operationList = dao.loadAll();

        for(OperationPrestation operation : operationList){
            if(operation.getClefOperation() == clefOperation) return position;
            position++;
        }
        return -1;
    }

    public static DetailsMouvement getDetailMouvementCompactage(List<DetailsMouvement> listDetailsMouvement)
    {
        List<DetailsMouvement> list2= getDetailMouvCompactage(listDetailsMouvement);
        // Returns the first compactage detail, or null when there is none. The two emptiness tests
        // are equivalent.
        return(!list2.isEmpty() && list2.size()>0?list2.get(0):null);
    }


    /**
     * Posts the new containers of this movement to the compactage endpoint. When nothing is
     * pending, no request is queued at all. The call is asynchronous: the local keys are rewritten
     * later, in the response callback.
     */
    public static void sendNewContenantToServer(Activity activity, MouvementCourant mouvementCourant, String ipt, String portt, boolean httpSSL)
    {

        String ip = "", port = "";

        try {

            Date dateDebutRequet = new Date();
            Log.e("Ecobm", "sendNewContenantToServer Debut = " + dateDebutRequet.toString());

            List<BenneDataToSend> listBenneToSend = createObjectMouvEnCourBenneDataToSend(mouvementCourant);
            Log.e("Ecobm", "sendNewContenantToServer.size = "+listBenneToSend.size());

            //Si la liste est vide on n'appelle pas le WS
            if (listBenneToSend.size() > 0  )
            {
                ip = ipt;
                port = portt;
                String url = SessionUserUtils.createURLWithPortAndIP(httpSSL, ip + (!port.equals("") ? ":" + port : ""))
                        + "EcoMobile/rest/ecomobile/ecobennemobile/send/contenant/compactage/";
                MyStringRequest request;

                //Transformer la liste en json
                String listBenneDataToSend = new Gson().toJson(listBenneToSend);

                Log.e("Ecobm", "sendNewContenantToServer - url =" + url);

                // "0" is the fallback token when none is stored in the default preferences file.
                String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                request  = new MyStringRequest(token, Request.Method.POST, url, response -> {

                    // An empty body is treated as nothing to apply, and the local keys stay
                    // unchanged.
                    if (!response.equals("")) {

                        Date dateDebutUserUpdate = new Date();
                        Log.e("Ecobm", "sendPrestationToServer update response Debut = " + dateDebutUserUpdate.toString());

                            //On met a jour les bennes avec les clefs renvoyées par le WS
                            updateNewBenneAfterSend(mouvementCourant, response);


                        Date dateFinUserUpdate = new Date();
                        Log.e("Ecobm", "sendPrestationToServer update response Fin = " + dateFinUserUpdate.toString());
                        Log.e("Ecobm", "sendPrestationToServer update response Durée = " + (dateFinUserUpdate.getTime()-dateDebutUserUpdate.getTime()));

                    }
                }, error -> {



                    // On 403 the token is refreshed and the whole send is retried from scratch,
                    // which rebuilds the list from the database. Any other error is silently
                    // dropped.
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403)
                    {
                        Utils.refreshToken(activity, () -> {
                            sendNewContenantToServer(activity, mouvementCourant, ipt, portt, httpSSL);
                        });
                        return;

                    }



                })
                {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("clefChauffeur", String.valueOf(mouvementCourant.getClefChauffeur()));
                        params.put("clefBon", String.valueOf(mouvementCourant.getClefBon()));
                        params.put("clefMouvCourant", String.valueOf(mouvementCourant.getClefMouvCourant()));
                        //Envoi des benne en cours de données au WS
                        params.put("listBenne",listBenneDataToSend);
                        params.put("dateValidation", String.valueOf(mouvementCourant.getDateFinTmsp()));

                        return params;
                    }
                };

                // The second argument is passed to the queue helper along with the request,
                // presumably as a timeout in milliseconds.
                ECOBMApplication.getInstance().addToRequestQueue(request, 10000);
            }


            Date dateFinRequet = new Date();
            Log.e("Ecobm", "sendPrestationToServer Fin = " + dateFinRequet.toString());
            Log.e("Ecobm", "sendPrestationToServer Durée = " + (dateFinRequet.getTime()-dateDebutRequet.getTime()));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Selects the details of this bon and tournee whose IsNewBenne flag is non-zero, meaning
     * containers created on the device.
     */
    public static List<DetailsMouvement> getListContenantToSend(long clefBon, int clefTournee) {

        List<DetailsMouvement> listDetailsMouvement = new ArrayList<>();

        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();
        //Clauses de base
        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon + " AND "
                + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee + " AND "
                + DetailsMouvementDao.Properties.IsNewBenne.columnName + " <> " + 0 + " ";

        Log.e("Ecobm", "getListContenantToSend - sqlWhere = " + sqlWhere);

        Cursor c = db.query(detailsMouvementDao.getTablename(), detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                DetailsMouvement detailsMouvement = detailsMouvementDao.load(id);
                listDetailsMouvement.add(detailsMouvement);
            } while (c.moveToNext());
        }
        c.close();

        return listDetailsMouvement;
    }

    public static List<BenneDataToSend> createObjectMouvEnCourBenneDataToSend(MouvementCourant mouvementCourant)
    {
        List<BenneDataToSend> list = new ArrayList<>();
        List<DetailsMouvement> listDetails = getListContenantToSend(mouvementCourant.getClefBon(), mouvementCourant.getClefTournee());
        Log.e("Ecobm", " createObjectMouvEnCourBenneDataToSend - listDetailsMouvements = "+listDetails);

        for(DetailsMouvement detailsMouvement : listDetails)
        {
            List<AssoArticlesMouv> l = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee());

            BenneDataToSend b = new BenneDataToSend();
            // The keys are narrowed to int, so any value above Integer.MAX_VALUE would wrap.
            b.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
            b.setClefTypeContenant((int) detailsMouvement.getClefTypeContenant());
            b.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
            b.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
            b.setClefOperation(detailsMouvement.getOperation());
            b.setCode(detailsMouvement.getCodeBennes());

            List<Integer> listClefArticle = new ArrayList<>();
            double qteArticle = 0;

            for(AssoArticlesMouv assoArticlesMouv: l)
            {
                listClefArticle.add((int) assoArticlesMouv.getClefArticle());
                // Each iteration overwrites the quantity, so the fill rate sent for the container
                // is that of its last associated article, not a sum. With no articles it stays at
                // 0.
                qteArticle = assoArticlesMouv.getQteArticle();
            }
            b.setListClefArticle(listClefArticle);
            b.setTauxRemplissage(qteArticle);

            list.add(b);
        }

        return list;
    }

    /**
     * Replaces each temporary container key with the child key that the server returned. The
     * detail, its article associations and its movement associations must all move together, or
     * they would no longer match.
     */
    public static void updateNewBenneAfterSend(MouvementCourant mouvementCourant, String response)
    {
        // Same bon key as the send (getClefBon()); the associations are looked up under the old key.
        List<DetailsMouvement> list = getListDetailsMouvementsAFinaliser(mouvementCourant.getClefBon(), mouvementCourant.getClefTournee());
        for(DetailsMouvement detailsMouvement : list)
        {
            long clefAvant = detailsMouvement.getClefBenneChantiers();
            long clefEnfant = getClefBenneChantierEnfant(clefAvant, response);
            detailsMouvement.setClefBenneChantiers(clefEnfant);
            ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao().insertOrReplace(detailsMouvement);

            List<AssoArticlesMouv> listAssoArticles = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), clefAvant, mouvementCourant.getClefTournee());
            for(AssoArticlesMouv a : listAssoArticles)
            {
                a.setClefBenneChantier(clefEnfant);
                ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao().insertOrReplace(a);
            }
            List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourant =  getAllBenneChantierToSend(mouvementCourant.getClefBon(), clefAvant);
            if(listAssoMouvCourant.size() >0)
                for(AssoMouvCourantBenneChantierMobile a: listAssoMouvCourant)
                {
                    a.setClefBenneChantiers(clefEnfant);
                    ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao().insertOrReplace(a);
                }

        }
    }

    private static boolean isArticlePrestationExist(List<ArticlePrestation> listArticle, ArticlePrestation article) {
        boolean b = false;
        for(ArticlePrestation a : listArticle){
            if(a.getClefArticle() == article.getClefArticle()) {
                b = true;
                break;
            }
        }
        return b;
    }

    private static boolean isTypeContenantPrestationExist(List<TypeContenantPrestation> listTypeContenantPrestation, TypeContenantPrestation  typeContenantPrestation){
        boolean b = false;
        for(TypeContenantPrestation tCP : listTypeContenantPrestation){
            if(tCP.getClefCubageBenne() == typeContenantPrestation.getClefCubageBenne()
                    && tCP.getClefTypeBenne() == typeContenantPrestation.getClefTypeBenne()
                    && tCP.getClefTypeContenant() == typeContenantPrestation.getClefTypeContenant())
            {
                b = true;
                break;
            }
        }
        return b;
    }

    public static void createThumbnail(Activity activity, String pathImg, int wImg, int hImg, String container, boolean isDeleteFile){
        Bitmap thumb;

        try
        {
            File file = new File(pathImg);
            Log.e("Ecobm","createThumbnail - pathImg = "+pathImg);
            Log.e("Ecobm","createThumbnail - file.exists() = "+file.exists());
            if(file.exists())
            {
                // From Q onward the platform thumbnail helper handles scaling and orientation.
                // Older versions scale manually and then apply the EXIF rotation themselves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    thumb = ThumbnailUtils.createImageThumbnail(file, new Size(wImg, hImg), null);
                }
                else
                {
                    // The bitmap is stretched to exactly wImg by hImg, with no aspect ratio kept.
                    // decodeFile returns null on an undecodable file, and that case falls into the
                    // catch.
                    thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathImg), wImg, hImg, false);
                    Uri myUri = FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authority),
                            file);
                    thumb = rotateImageIfRequired(activity, thumb, myUri, pathImg);
                }

                File file2 = new File(container);
                OutputStream fOut = new FileOutputStream(file2);

                thumb.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                fOut.flush();
                fOut.close();
                // The source is deleted only after the thumbnail has been written successfully.
                // Any exception before this point keeps it.
                if(isDeleteFile) file.delete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void resizeImage(Activity activity, String pathImg, int wImg, int hImg){
        Bitmap originalImage;
        int newWidth;
        int newHeight;

        try
        {
            File file = new File(pathImg);
            Log.e("Ecobm","createThumbnail - pathImg = "+pathImg);
            Log.e("Ecobm","createThumbnail - file.exists() = "+file.exists());
            if(file.exists())
            {
                originalImage = BitmapFactory.decodeFile(file.getPath());

                // The side with the larger ratio becomes the bound, keeping the aspect ratio. For
                // example, 4000x3000 into 800x800 gives scales 5 and 3.75, so the output is
                // 800x600.
                float widthScale = originalImage.getWidth() / (float) wImg;
                float heightScale = originalImage.getHeight() / (float) hImg;

                if (widthScale >= heightScale) {
                    newWidth = wImg;
                    newHeight = (int) (wImg / (float) originalImage.getWidth() * originalImage.getHeight());
                } else {
                    newHeight = hImg;
                    newWidth = (int) (hImg / (float) originalImage.getHeight() * originalImage.getWidth());
                }

                // This is the rotation that applies before deletion. The EXIF data is read from
                // the original file, which must still exist here.
                Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

                // scale around the center, keeping the aspect ratio
                float sx = newWidth / (float) originalImage.getWidth();
                float sy = newHeight / (float) originalImage.getHeight();
                float x = newWidth / 2.0f;
                float y = newHeight / 2.0f;

                Matrix matrix = new Matrix();
                matrix.setScale(sx, sy, x, y);

                Canvas canvas = new Canvas(output);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(originalImage, x - (originalImage.getWidth() / 2.0f), y - (originalImage.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));

                Bitmap thumb = rotateImageIfRequired(activity, output, FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authority),
                            file), pathImg);

                //Deleting original image before writing the resized one
                file.delete();

                // The output is written back to the original path. If compress fails at this
                // point, the original is already gone.
                File file2 = new File(pathImg);
                OutputStream fOut = new FileOutputStream(file2);

                thumb.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                fOut.flush();
                fOut.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage, String pathImg) throws IOException {
        ExifInterface ei;

        // Above API 23, EXIF is read through the content resolver stream. Older versions read it
        // directly from the file path.
        if (Build.VERSION.SDK_INT > 23) {
            InputStream input = context.getContentResolver().openInputStream(selectedImage);
            ei = new ExifInterface(input);
            input.close();
        }
        else
            ei = new ExifInterface(pathImg);


        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                // Orientations that are not plain rotations, such as flipped or transposed ones,
                // are left unchanged.
                return img;
        }
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // The input bitmap is recycled, so callers must only use the returned bitmap. If
        // createBitmap returns the same instance, the result would already be recycled.
        img.recycle();
        return rotatedImg;
    }

    public static long getPossibleTicketPesee(){
        long l = 0;
        PeseeTourneeDao peseeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        // The ORDER BY and LIMIT clauses are smuggled through the selection argument after "1=1",
        // because query() places the selection straight after WHERE. Moving them into the orderBy
        // parameter would need LIMIT passed separately.
        String sqlWhere = PeseeTourneeDao.Properties.Id.columnName+ " DESC  LIMIT 1";
        sqlWhere = " 1=1 ORDER BY "+sqlWhere;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(peseeDao.getTablename(), peseeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            long id = c.getLong(0);
            l = peseeDao.load(id).getId();
        }
        c.close();
        Log.e("Ecobm", "getPossibleTicketPesee = sqlWhere = "+sqlWhere);
        Log.e("Ecobm", "getPossibleTicketPesee = id = "+l);
        // Returns the highest id plus one, so an empty table yields 1. The result is only a guess
        // at the next id; nothing here reserves it.
        return l+1;
    }

    public static boolean isHaveNumBSDDTrackdechets(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvement)
    {
        List<String> listNumBSDD = getNumBSDDTrackdechets(mouvementCourant, listDetailsMouvement);

        Log.e("Ecobm", "isHaveNumBSDDTrackdechets + test = "+(!listNumBSDD.isEmpty() && listNumBSDD.size()>0));
        // This is true as soon as any associated article carries a non-empty number.
        return !listNumBSDD.isEmpty() && listNumBSDD.size()>0 ;
    }

    public static List<String> getNumBSDDTrackdechets(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvement)
    {
        List<String> listNumBSDD= new ArrayList<>();

        if(!listDetailsMouvement.isEmpty()){
            for(DetailsMouvement detailsMouvement : listDetailsMouvement){
                List<AssoArticlesMouv> listAssoXArticlesMouv = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee());
                for(AssoArticlesMouv associationArticleMouv : listAssoXArticlesMouv){
                    // A null number would throw here, so the stored value must be non-null.
                    // Duplicates are kept.
                    if(!associationArticleMouv.getNumBSDDTrackdechets().equals("")) listNumBSDD.add(associationArticleMouv.getNumBSDDTrackdechets());
                }
            }
        }
        return  listNumBSDD;
    }

    private static void viewQRCode(Activity activity, MouvementCourant prestation) {
        // This screen replaces the current one, because the caller activity is finished after the
        // start call.
        Intent intent = new Intent(activity, ViewQRCodeActivity.class);
        intent.putExtra("clefBon", prestation.getClefBon());
        intent.putExtra("numBon", prestation.getNumBon());
        activity.startActivity(intent);
        activity.finish();
    }

    public static Bitmap generateQRCode(Activity activity, String myCodeText) {
        // An empty text returns null without encoding, as does any encoding failure.
        if(!myCodeText.equals("")) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            int width = point.x;
            int height = point.y;
            int smallestDimension = width < height ? width : height;
            // The code is square, sized at three quarters of the shorter screen side. For example,
            // a 1080x1920 display gives 810.
            smallestDimension = smallestDimension * 3 / 4;

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(myCodeText, BarcodeFormat.QR_CODE, smallestDimension, smallestDimension);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an empty, non-persisted instance when no row matches, never null. Only the first
     * match is loaded, by the key in column 0.
     */
    public static AssoArticlesMouv getAssoArticleMouvByNumBSDDTrackdechet(String NumBSDD_trackdechet) {
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
        AssoArticlesMouv assoArticlesMouv = new AssoArticlesMouv();

        String sqlTable = assoArticlesMouvDao.getTablename();
        String sqlWhere = AssoArticlesMouvDao.Properties.NumBSDDTrackdechets.columnName + " = ?";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(sqlTable, assoArticlesMouvDao.getAllColumns(), sqlWhere, new String[]{String.valueOf(NumBSDD_trackdechet)}, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
        }
        cursor.close();

        return assoArticlesMouv;
    }

    /**
     * Returns an empty DetailsMouvement when nothing matches. The keys are inlined as numbers, so
     * a null key yields "= null", which matches no row.
     */
    public static DetailsMouvement getDetailMouvementByAssoArticlesMouv(AssoArticlesMouv assoArticlesMouv) {
        DetailsMouvement opmDetail = new DetailsMouvement();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        String sqlTable = detailsMouvementDao.getTablename();

        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + assoArticlesMouv.getClefBon()
                + " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + assoArticlesMouv.getClefTournee()
                + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + " = " + assoArticlesMouv.getClefBenneChantier();

        Log.e("Ecobm", "getDetailMouvementByAssoArticlesMouv - sqlWhere = " + sqlWhere);

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(sqlTable, detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            opmDetail =  detailsMouvementDao.load(cursor.getLong(0));
        }
        cursor.close();

        return opmDetail;
    }

    public static List<ContenantTDToSend> getListContenantTD(MouvementCourant mouvementCourant) {
        // The container quantity is sent only when the modifQteContenant parameter is on.
        // Otherwise 0 is sent.
        boolean modifQteContenant = getParamEcoBM("modifQteContenant");

        List<ContenantTDToSend> contenantTDToSends = new ArrayList<>();
        for(DetailsMouvement detailsMouvement : getListDetailsMouvementsAFinaliser(mouvementCourant.getClefBon(), mouvementCourant.getClefTournee().intValue())) {
            ContenantTDToSend contenantTDToSend = new ContenantTDToSend();
            contenantTDToSend.setClefBenneChantier((int)detailsMouvement.getClefBenneChantiers());
            contenantTDToSend.setQteContenant(modifQteContenant ? detailsMouvement.getQteContenant() : 0);
            List<Integer> clefArticles = new ArrayList<>();
            for(AssoArticlesMouv assoArticlesMouv : getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee().intValue())) {
                clefArticles.add((int)assoArticlesMouv.getClefArticle());
            }
            contenantTDToSend.setListClefArticle(clefArticles);
            contenantTDToSends.add(contenantTDToSend);
        }
        return contenantTDToSends;
    }

    /**
     * Columns are aliased to their own names so column 0 is the primary key used by load. Rows
     * come back sorted by label, ascending.
     */
    public static List<ChampsTourVehicule> getListChampsTourVehicule() {
        ChampsTourVehiculeDao champsTourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao();
        List<ChampsTourVehicule> champsTourVehicules = new ArrayList<>();

        String concateColumns = "";
        for(String column : champsTourVehiculeDao.getAllColumns()) {
            if (!concateColumns.trim().equals("")) {
                concateColumns += ", ";
            }
            concateColumns += champsTourVehiculeDao.getTablename() +"."+ column +" AS " + column;
        }

        String sql = "SELECT "
                + concateColumns
                +" FROM "    + champsTourVehiculeDao.getTablename()
                + " ORDER BY " + ChampsTourVehiculeDao.Properties.Libelle.columnName + " ASC";

        Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(sql, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChampsTourVehicule champsTourVehicule = champsTourVehiculeDao.load(cursor.getLong(0));
                champsTourVehicules.add(champsTourVehicule);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return champsTourVehicules;
    }

    /**
     * Returns an empty instance when the key is unknown.
     */
    public static ChampsTourVehicule getChampsTourVehiculeByClef(int clef) {
        ChampsTourVehiculeDao champsTourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao();

        ChampsTourVehicule champsTourVehicule = new ChampsTourVehicule();
        String sqlWhere = ChampsTourVehiculeDao.Properties.ClefchampsTourVehicule.columnName +"="+ clef;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(champsTourVehiculeDao.getTablename(), champsTourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst())
            champsTourVehicule = champsTourVehiculeDao.load(cursor.getLong(0));
        cursor.close();

        return champsTourVehicule;
    }

    /**
     * Only the last driver returned by loadAll is checked. True only when that driver entered the
     * vehicle tour today, compared as a dd-MM-yyyy string.
     */
    public static  boolean verifTourVehiculeSaisie() {
        List<Chauffeurs> chauffeursList = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll();
        Chauffeurs chauffeurs = null;

        for(Chauffeurs mChauffeurs :  chauffeursList) {
            chauffeurs = mChauffeurs;
        }

        // This format must match how getDateTourVehiculeSaisie is stored. The tour tables below
        // use yyyy-MM-dd instead.
        Date todayDate = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.FRENCH);
        String date = sdf1.format(todayDate);

        return chauffeurs != null && chauffeurs.getIsTourVehiculeSaisie() && chauffeurs.getDateTourVehiculeSaisie().equals(date);
    }

    public static void deleteAncienTourVehicule(){
        TourVehiculeDao tourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao();
        Date todayDate = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
        String date = sdf1.format(todayDate);

        String sqlWhere = TourVehiculeDao.Properties.DateString.columnName + "<> '" + date + "'";
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(tourVehiculeDao.getTablename(), tourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                TourVehicule tourVehicule = tourVehiculeDao.load(cursor.getLong(0));
                tourVehiculeDao.delete(tourVehicule);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    private static List<TourVehicule> getTourVehiculeAEnvoyer() {
        List<TourVehicule> tourVehicules = new ArrayList<>();

        // Selects tours not yet transferred and dated today, as a yyyy-MM-dd string.
        String sqlWhere = TourVehiculeDao.Properties.IsTransfertServeur.columnName + "<> 1" +" AND +"+
                          TourVehiculeDao.Properties.DateString.columnName + " = '"    + new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH).format(new Date())  + "'" ;

        TourVehiculeDao tourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao();
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(tourVehiculeDao.getTablename(), tourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            tourVehicules = new ArrayList<>();
            do {
                TourVehicule tourVehicule = tourVehiculeDao.load(cursor.getLong(0));
                tourVehicules.add(tourVehicule);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return tourVehicules;
    }

    /**
     * Queues one POST per tour of today not yet transferred. Exceptions, including file read
     * failures, are caught and printed, and the remaining tours are then not sent.
     */
    public static void sendTourVehiculeToServer(Activity activity, String baseStorageLocale, int clefChauffeur, String server, String port, boolean isHTTPS
    ) {
        try {
            // Tours not dated today are purged first, so only today's tours can be selected for
            // sending.
            deleteAncienTourVehicule();
            final String urlTourVehicule = SessionUserUtils.createURLWithPortAndIP(isHTTPS , (server + (port.equals("") ? "" : ":"+ port)))
                    + "EcoMobile/rest/ecomobile/ecobennemobile/save/tour_vehicule/";

            Gson gson = new Gson();
            List<TourVehicule> tourVehiculeList = getTourVehiculeAEnvoyer();

            Log.e("Ecobm", "URL TOUR VEHICULE = " + urlTourVehicule);
            int position = 0;

            final String imageDirecoryTourVehicule = baseStorageLocale + "/TOUR_VEHICULE/";

            boolean isLastTourVehicule = false;
            // The return value is ignored here. Only the per-field subfolders below supply the
            // images to send.
            Utils.getListImagesNonConforme(imageDirecoryTourVehicule, false, false);

            int nbImg = 0;

            for (TourVehicule tourVehicule : tourVehiculeList) {
                // The flag marks the final element before position is incremented. The image name
                // below then uses the 1-based position.
                isLastTourVehicule = position == tourVehiculeList.size() - 1;
                position++;
                List<String> imageToSendList = Utils.getListImagesNonConforme(imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() + "/", false, false);

                Log.e("Ecobm", "tourVehicule.getClefChampsTourVehicule() = " + tourVehicule.getClefChampsTourVehicule() + " && imageToSendList = " + imageToSendList);

                String imageName = "";
                String imageBase64 = "";

                int tailleImg = 0;

                // Only the first image in the field's folder is encoded and sent. On success,
                // every listed image in that folder is deleted.
                if (!imageToSendList.isEmpty()) {
                    String imagePath = imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() +"/"+ imageToSendList.get(0);
                    File imgFile = new File(imagePath);
                    final byte[] bytes = FileUtils.readFileToByteArray(imgFile);
                    imageBase64 = Base64.encodeBytes(bytes);
                    imageName = "Image_Tour_vehicule_" + position +".jpg";
                    nbImg++;
                    tailleImg = 1;
                }

                if (isLastTourVehicule) {
                    try{
                        // Waits on the calling thread before the last request is queued: 3000 ms
                        // per image sent so far, or 500 ms per tour when none had an image. For
                        // example, 2 images give 6000 ms, and 4 tours without images give 2000 ms.
                        int timeInt = nbImg > 0 ? nbImg * 3000 : tourVehiculeList.size()*500;
                        Thread.sleep(timeInt);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> params = new HashMap<>();
                params.put("clefChauffeur", String.valueOf(clefChauffeur));
                params.put("nomImage", imageName);
                params.put("base64", imageBase64);
                params.put("tourVehicule", gson.toJson(tourVehicule));
                params.put("isLastTourVehicule", String.valueOf(isLastTourVehicule));

                // Request timeout: 50000 ms when an image is attached, otherwise 10000 ms. The
                // last tour adds another 50000 ms, so the last tour with an image gets 100000 ms.
                int constDelay = 10000;
                int nbImgSize = tailleImg > 0 ? 50000 : constDelay;
                int endTimeOut = (isLastTourVehicule ? 50000 : 0) + nbImgSize;

                sentTourVehiculeRequest(activity, urlTourVehicule, tourVehicule, imageToSendList, imageDirecoryTourVehicule, params, endTimeOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty response other than "0" marks the tour as transferred and deletes its images.
     * A 403 refreshes the token and resends the same parameters. Other errors are ignored, so the
     * tour stays untransferred and is picked up by the next send.
     */
    private static void sentTourVehiculeRequest(final Activity activity, String urlTourVehicule, final TourVehicule tourVehicule, final List<String> imageToSendList, final String imageDirecoryTourVehicule, final Map<String, String> params, final int endTimeOut) {
        // Falls back to the token "0" when none is stored in preferences.
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
        MyStringRequest postTourRequest = new MyStringRequest(token, Request.Method.POST, urlTourVehicule,
                        response -> {
                            try {
                                if(!response.equals("") && !response.trim().equals("0")) {
                                    tourVehicule.setIsTransfertServeur(true);
                                    ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().insertOrReplace(tourVehicule);

                                    if (!imageToSendList.isEmpty()) {
                                        for (String image : imageToSendList) {
                                            final File imageToDel = new File(imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() + "/" + image);
                                            if (imageToDel.exists()) imageToDel.delete();
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            if(error.networkResponse != null && error.networkResponse.statusCode == 403) { // mauvais token
                                refreshToken(activity, () -> sentTourVehiculeRequest(activity, urlTourVehicule, tourVehicule, imageToSendList, imageDirecoryTourVehicule, params, endTimeOut));
                            }
                        }){
                    @Override
                    protected Map<String,String> getParams(){
                        return params;
                    }
                };
        ECOBMApplication.getInstance().addToRequestQueue(postTourRequest, endTimeOut);
    }

    /*SAVE QUESTION TOURNEE VEHICULE*/
    public static void insertSaveQuestionTourVehicule(Date mDate, String choice) {
        QuestionTourVehicule questionTourVehicule = new QuestionTourVehicule();
        questionTourVehicule.setDate(mDate);
        questionTourVehicule.setChoix(choice);

        ECOBMApplication.getInstance().getDaoSession().getQuestionTourVehiculeDao().insertOrReplace(questionTourVehicule);
    }

    /**
     * Matches on the exact millisecond value, so the date must equal the one saved by
     * insertSaveQuestionTourVehicule.
     */
    public static boolean isQuestionTourVehiculeExist(Date dateQuestion) {

        final String sqlWhere = QuestionTourVehiculeDao.Properties.Date.columnName + " =  " + dateQuestion.getTime();

        final QuestionTourVehiculeDao questionTourVehiculeDao    = ECOBMApplication.getInstance().getDaoSession().getQuestionTourVehiculeDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(questionTourVehiculeDao.getTablename(), questionTourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        boolean isExist = cursor.getCount() > 0;
        cursor.close();

        return isExist;
    }

    /**
     * Deletes the details of this bon and tournee whose bin-site key is not in the given list.
     * An empty list gives "NOT IN ()", which deletes every detail of this bon and tournee.
     */
    public static void deleteAncienDetailMouv(List<Long> clefsBenneChantiers, long clefBon, long clefTournee) {
        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon
                        +" AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee
                        +" AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + " NOT IN ";

        String clefBenneChantiersNums = "";
        // Builds "(a,b,c)": the opening parenthesis is added only before the first key, and the
        // comma only from the second key on.
        for(long clef : clefsBenneChantiers) {
            if(!clefBenneChantiersNums.equals("")) clefBenneChantiersNums += ",";
            if(clefBenneChantiersNums.equals("")) clefBenneChantiersNums += "(";
            clefBenneChantiersNums += clef;
        }
        clefBenneChantiersNums = (clefBenneChantiersNums.equals("") ? "(" : clefBenneChantiersNums) + ")";

        Log.e("Ecobm", "deleteAncienDetailMouv = " + clefBenneChantiersNums);
        sqlWhere += clefBenneChantiersNums;

        Log.e("Ecobm", "deleteAncienDetailMouv sqlWhere = " + sqlWhere);

        final DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(detailsMouvementDao.getTablename(), detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                DetailsMouvement detailsMouvementToDel = detailsMouvementDao.load((cursor.getLong(0)));
                detailsMouvementDao.delete(detailsMouvementToDel);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Same pattern as deleteAncienDetailMouv, restricted to one bin-site: articles not in the list
     * are deleted. A non-empty list is required for valid SQL.
     */
    public static void deleteAncienAssoArticle(List<Long> clefAssoArticleMouvList, long clefBenneChantier, long clefBon, long clefTournee) {
        String sqlWhere = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon
                +" AND " + AssoArticlesMouvDao.Properties.ClefTournee.columnName + " = " + clefTournee
                +" AND " + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " + clefBenneChantier
                +" AND " + AssoArticlesMouvDao.Properties.ClefArticle.columnName + " NOT IN ";

        String clefArticleRemplacees = "";
        for(long clef : clefAssoArticleMouvList) {
            if(!clefArticleRemplacees.equals("")) clefArticleRemplacees += ",";
            if(clefArticleRemplacees.equals("")) clefArticleRemplacees += "(";
            clefArticleRemplacees += clef;
        }
        clefArticleRemplacees += ")";

        Log.e("Ecobm", "deleteAncienAssoArticle = " + clefArticleRemplacees);
        sqlWhere += clefArticleRemplacees;

        Log.e("Ecobm", "deleteAncienAssoArticle sqlWhere = " + sqlWhere);

        final AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                AssoArticlesMouv assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
                assoArticlesMouvDao.delete(assoArticlesMouv);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    public static boolean verifNumBenne(List<DetailsMouvement> listDetailsMouvements, MouvementCourant mouvementCourant) {
        boolean isSynchoTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");

        boolean isNumBenneSaisie = true;

        // A null or empty list counts as all bin numbers entered.
        if(listDetailsMouvements == null || listDetailsMouvements.isEmpty()) return true;

        for(DetailsMouvement detailsMouvement : listDetailsMouvements) {

            if(!detailsMouvement.getIsUnitaire()) break;

            // Any detail that is not unitaire, is an extra operation not on the bin in place, or
            // has operation 6 stops the scan and keeps the result from the earlier rows. Rows
            // after it are not checked, so their order matters.
            if(detailsMouvement.getIsOperationSupp() && !detailsMouvement.getIsOperationSurBenneEnPlace()) break;
            if(detailsMouvement.getOperation() == 6) break;

            // test vaut vrai quand un numéro de benne attendu n'a pas été saisi
            boolean test = !(
                    ((detailsMouvement.getOperation() != 0 && !detailsMouvement.getIsCompactage())
                            || (isSynchoTpsReelNumBenne && mouvementCourant.getClefParking() != 0)
                            || !detailsMouvement.getNumBenneDeposer().equals(""))
                    &&
                    (detailsMouvement.getOperation() != 1 || mouvementCourant.getIsNumBenneEditionBloque()
                            || isSynchoTpsReelNumBenne || detailsMouvement.getIsCompactage()
                            || !detailsMouvement.getNumBenneRetirer().equals(""))
                    &&
                    (detailsMouvement.getOperation() == 0 || detailsMouvement.getOperation() == 1 || detailsMouvement.getIsCompactage()
                            || (((isSynchoTpsReelNumBenne && mouvementCourant.getClefParking() != 0) || !detailsMouvement.getNumBenneDeposer().equals(""))
                                    && (mouvementCourant.getIsNumBenneEditionBloque() || isSynchoTpsReelNumBenne || !detailsMouvement.getNumBenneRetirer().equals("")))
                    )
            );

            Log.e("Ecobm", "isNumBenneSaisie - test = " + detailsMouvement.getTypeBenne() + " " + detailsMouvement.getCubageBenne() + "&& isUnitaire = " + detailsMouvement.getIsUnitaire() + " && test = " + test);
            // The first row with a missing expected bin number makes the method return false. If
            // no row reaches the test, the result stays true.
            isNumBenneSaisie = !test;
            if(!isNumBenneSaisie) {
                break;
            }
        }

        return isNumBenneSaisie;
    }

    public static void addAssoMouvCourantBenneChantierMobile(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvements) {
        for(int position = 0; position < listDetailsMouvements.size(); position++) {
            DetailsMouvement details = listDetailsMouvements.get(position);

            boolean isNewbenne = details.getIsNewBenne() != null && details.getIsNewBenne();

            Log.e("Ecobm", "details.getId() = " + details.getId() + " isNewbenne = " + isNewbenne);

            // Only bins that are not new get a mobile association row. A null isNewBenne counts as
            // not new.
            if (!isNewbenne) {
                //save num code benne
                AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = new AssoMouvCourantBenneChantierMobile();
                assoMouvCourantBenneChantierMobile.setClefBenneChantiers(details.getClefBenneChantiers());
                assoMouvCourantBenneChantierMobile.setNumBenneDeposeeMobile(details.getNumBenneDeposer());
                assoMouvCourantBenneChantierMobile.setNumBenneRetireeMobile(details.getNumBenneRetirer());
                assoMouvCourantBenneChantierMobile.setQteContenantMobile(details.getQteContenant());
                assoMouvCourantBenneChantierMobile.setClefMouvCourant(mouvementCourant.getClefMouvCourant());
                assoMouvCourantBenneChantierMobile.setClefBon(mouvementCourant.getClefBon());
                assoMouvCourantBenneChantierMobile.setIsTransfertServeur(false);
                assoMouvCourantBenneChantierMobile.setClefTournee(mouvementCourant.getClefTournee().intValue());
                assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneDeposee(details.getClefTypeEtatBenneDeposee());
                assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneRetiree(details.getClefTypeEtatBenneRetiree());
                assoMouvCourantBenneChantierMobile.setIsNumeroBenneEditionBloque(mouvementCourant.getIsNumBenneEditionBloque());
                assoMouvCourantBenneChantierMobile.setIsCodeExist(false);

                addAssoMouvBenneChantier(assoMouvCourantBenneChantierMobile);
            }
        }
    }

    /**
     * Upsert keyed on bon plus bin-site. An existing row is replaced under its own id, so the id
     * stays stable. Only the first matching row is reused.
     */
    private static void addAssoMouvBenneChantier(AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile) {
        AssoMouvCourantBenneChantierMobileDao assoMouvCourantBenneChantierMobileDao = ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();

        String sqlWhere = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + "=" + assoMouvCourantBenneChantierMobile.getClefBon()+" AND "
                        + AssoMouvCourantBenneChantierMobileDao.Properties.ClefBenneChantiers.columnName + "=" + assoMouvCourantBenneChantierMobile.getClefBenneChantiers();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoMouvCourantBenneChantierMobileDao.getTablename(), assoMouvCourantBenneChantierMobileDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            final AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobileBD = assoMouvCourantBenneChantierMobileDao.load(cursor.getLong(0));

            assoMouvCourantBenneChantierMobile.setId(assoMouvCourantBenneChantierMobileBD.getId());

            assoMouvCourantBenneChantierMobileDao.deleteByKey(assoMouvCourantBenneChantierMobileBD.getId());
            assoMouvCourantBenneChantierMobileDao.insertOrReplace(assoMouvCourantBenneChantierMobile);
        }
        else {
            assoMouvCourantBenneChantierMobileDao.insert(assoMouvCourantBenneChantierMobile);
        }

        cursor.close();
    }

    /**
     * Get list of clefBenneChantier
     */
    public static List<Long> getCleflistDetail(List<DetailsMouvement> listDetail, List<BenneData> listBenneData) {
        // The result holds the detail keys first, then the benne keys, with no duplicate removal;
        // either list may be empty but must not be null.
        List<Long> listResult = new ArrayList<Long>();
        if (!listDetail.isEmpty()) {
            for (DetailsMouvement details : listDetail) {
                listResult.add(Long.valueOf(details.getClefBenneChantiers()));
            }
        }

        if (!listBenneData.isEmpty()) {
            for (BenneData bennes : listBenneData) {
                listResult.add(Long.valueOf(bennes.getTypeContenantPrestation().getClefBenneChantiers()));
            }
        }

        return listResult;
    }

    /**
     * Get list AssoMouvCourantBenneChantierMobile
     *
     * Contient tous les conteneurs du mouvement, sauf les nouvelles bennes
     */
    public static List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToVerif(MouvementCourant courant, List<DetailsMouvement> listDetail) {
        List<AssoMouvCourantBenneChantierMobile> listAsso = new ArrayList<AssoMouvCourantBenneChantierMobile>();

        // On parcourt la liste des détails
        for (int i = 0; i < listDetail.size(); i++) {
            DetailsMouvement details = listDetail.get(i);

            // A null isNewBenne is treated as false, so such a detail is included.
            boolean isNewBenne = false;
            if (details.getIsNewBenne() != null)
                isNewBenne = details.getIsNewBenne();

            Log.e("Ecobm","details.getId() = " + details.getId() + " isNewbenne = " + isNewBenne);

            if (!isNewBenne) {
                AssoMouvCourantBenneChantierMobile asso = new AssoMouvCourantBenneChantierMobile();
                asso.setClefBenneChantiers(details.getClefBenneChantiers());

                asso.setNumBenneDeposeeMobile(details.getNumBenneDeposer());
                asso.setNumBenneRetireeMobile(details.getNumBenneRetirer());
                asso.setQteContenantMobile(details.getQteContenant());

                asso.setClefMouvCourant(courant.getClefMouvCourant());
                asso.setClefBon(courant.getClefBon());
                asso.setIsTransfertServeur(false);
                // getClefTournee() is unboxed, so courant must have a tournee key set.
                asso.setClefTournee(courant.getClefTournee().intValue());

                asso.setClefTypeEtatBenneDeposee(details.getClefTypeEtatBenneDeposee());
                asso.setClefTypeEtatBenneRetiree(details.getClefTypeEtatBenneRetiree());
                asso.setIsNumeroBenneEditionBloque(courant.getIsNumBenneEditionBloque());
                // Starts as not found; getExistBCOnDBWithCodeBenne and getTextContenantUtilise
                // read this flag after it has been checked against the database.
                asso.setIsCodeExist(false);

                listAsso.add(asso);
            }
        }

        Log.e("Ecobm","getAllBenneChantierToVerif - listAsso.size() = " + listAsso.size());
        Log.e("Ecobm","getAllBenneChantierToVerif - listAsso = " + listAsso.toString());

        return listAsso;
    }

    /**
     * Retoune true s'il y a un BC déjà existant en BD
     */
    public static boolean getExistBCOnDBWithCodeBenne(List<AssoMouvCourantBenneChantierMobile> listAsso) {
        boolean result = false;
        for (AssoMouvCourantBenneChantierMobile asso : listAsso) {
            if (asso.getIsCodeExist()) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Retourne le(s) code(s) déjà utilisé(s)
     */
    public static String getTextContenantUtilise(List<AssoMouvCourantBenneChantierMobile> listAsso) {
        String result = "";
        for (AssoMouvCourantBenneChantierMobile asso : listAsso) {
            if (asso.getIsCodeExist()) {
                // Joins codes with ", ", e.g. "B12, B40"; returns "" when no code is flagged.
                if (!result.equals(""))
                    result = result + ", ";
                result = result + asso.getNumBenneDeposeeMobile();
            }
        }
        return result;
    }

    /**
     * Supprime les prestations client dont le client n'est pas dans la liste
     */
    public static void deleteAncienClientPrestation(List<Integer> listClefClient) {
        // A null or empty list deletes nothing; without this guard "NOT IN ()" would be built.
        if (listClefClient != null && !listClefClient.isEmpty()) {
            String columnName = ClientPrestationDao.Properties.ClefClient.columnName;

            // Builds a SQL list such as "(3,7,12)": the comma is added only once the string is
            // non-empty, and the "(" only on the first key. The keys are ints, so the list holds
            // only digits and commas.
            String clefListClient = "";
            for (int clefClient : listClefClient) {
                if (!clefListClient.equals(""))
                    clefListClient = clefListClient + ",";
                if (clefListClient.equals(""))
                    clefListClient = clefListClient + "(";

                clefListClient = clefListClient + clefClient;
            }
            clefListClient = clefListClient + ")";

            Log.e("Ecobm", "deleteAncienClientPrestation = " + clefListClient);

            String whereClause = columnName + " NOT IN " + clefListClient;
            Log.e("Ecobm", "deleteAncienClientPrestation sqlWhere = " + whereClause);

            ClientPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao();
            android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(daoPrestation.getTablename(), daoPrestation.getAllColumns(), whereClause, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 of getAllColumns() is read as the row id, which is then
                        // reloaded as an entity so the delete goes through the DAO session.
                        long id = cursor.getLong(0);
                        ClientPrestation prestation = daoPrestation.load(Long.valueOf(id));
                        daoPrestation.delete(prestation);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
    }

    /**
     * Supprime les prestations chantier dont la clé "client_chantier" n'est pas dans la liste
     */
    public static void deleteAncienChantierPrestation(List<String> listClefText) {
        if (listClefText != null && !listClefText.isEmpty()) {
            // Maps each row id to its composite key "clefClient_clefChantier", e.g. client 4 and
            // site 9 give "4_9", which must match the format of the strings in listClefText.
            Map<Long, String> map = new HashMap<Long, String>();

            ChantierPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao();
            List<ChantierPrestation> listAllChantier = daoPrestation.loadAll();

            if (listAllChantier != null && !listAllChantier.isEmpty()) {
                for (ChantierPrestation prestation : listAllChantier) {
                    map.put(prestation.getId(), prestation.getClefClient() + "_" + prestation.getClefChantier());
                }
            }

            List<Long> listIdToDelete = new ArrayList<Long>();
            for (Map.Entry<Long, String> entry : map.entrySet()) {
                long id = entry.getKey();
                String clef = entry.getValue();

                // The comparison is on exact strings, so a key given with a different format or
                // spacing causes the row to be deleted.
                if (!listClefText.contains(clef)) {
                    listIdToDelete.add(id);
                }
            }

            if (!listIdToDelete.isEmpty()) {
                for (long id : listIdToDelete) {
                    ChantierPrestation prestation = daoPrestation.load(id);
                    daoPrestation.delete(prestation);
                }
            }
        }
    }

    /**
     * Supprime les prestations article dont la clé "chantier_article" n'est pas dans la liste
     */
    public static void deleteAncienArticlePrestation(List<String> listClefArticleChantierClient) {
        Log.e("Ecobm","deleteAncienArticlePrestation - listClefArticleChantierClient = " + listClefArticleChantierClient);
        if (listClefArticleChantierClient != null && !listClefArticleChantierClient.isEmpty()) {
            Map<Long, String> map = new HashMap<Long, String>();

            ArticlePrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
            List<ArticlePrestation> listAllArticlePrestation = daoPrestation.loadAll();

            if (listAllArticlePrestation != null && !listAllArticlePrestation.isEmpty()) {
                for (ArticlePrestation prestation : listAllArticlePrestation) {
                    // Rows with clefChantier 0 never enter the map and are therefore never deleted
                    // here.
                    if (prestation.getClefChantier() != 0) {
                        // Key format "clefChantier_clefArticle", e.g. "9_15", to be matched
                        // against the given list.
                        map.put(prestation.getId(), prestation.getClefChantier() + "_" + prestation.getClefArticle());
                    }
                }
            }

            List<Long> listIdToDelete = new ArrayList<Long>();
            for (Map.Entry<Long, String> entry : map.entrySet()) {
                long id = entry.getKey();
                String clef = entry.getValue();

                if (!listClefArticleChantierClient.contains(clef)) {
                    listIdToDelete.add(id);
                }
            }

            if (!listIdToDelete.isEmpty()) {
                for (long id : listIdToDelete) {
                    ArticlePrestation prestation = daoPrestation.load(id);
                    daoPrestation.delete(prestation);
                }
            }
        }
    }

    /**
     * Supprime les prestations de type contenant dont la clef benne chantier n'est pas dans la liste
     */
    public static void deleteAncienTCPrestation(List<Integer> listClefContenant) {
        if (listClefContenant != null && !listClefContenant.isEmpty()) {
            String columnName = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName;

            String clefListContenant = "";
            // Same "(a,b,c)" construction as for the client keys.
            for (int clefTCP : listClefContenant) {
                if (!clefListContenant.equals(""))
                    clefListContenant = clefListContenant + ",";
                if (clefListContenant.equals(""))
                    clefListContenant = clefListContenant + "(";

                clefListContenant = clefListContenant + clefTCP;
            }
            clefListContenant = clefListContenant + ")";

            Log.e("Ecobm", "deleteAncienTCPrestation = " + clefListContenant);

            String whereClause = columnName + " NOT IN " + clefListContenant;
            Log.e("Ecobm", "deleteAncienTCPrestation sqlWhere = " + whereClause);

            TypeContenantPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
            android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(daoPrestation.getTablename(), daoPrestation.getAllColumns(), whereClause, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(0);
                        TypeContenantPrestation prestation = daoPrestation.load(Long.valueOf(id));
                        // Rows whose clefBenneChantiers is 0 or less are kept even when not in the
                        // list; lireTypeContenant stores 0 when the key is absent from the JSON.
                        if (prestation.getClefBenneChantiers() > 0)
                            daoPrestation.delete(prestation);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
    }

    /**
     * Constructeur d'ArticlePrestation à partir d'un objet JSONObject
     */
    public static ArticlePrestation lireArticlePrestation(JSONObject objet) throws JSONException {
        ArticlePrestation articlePrestation = new ArticlePrestation();

        // Every missing field falls back to 0, "" or false, so a partial JSON object still builds
        // an entity.
        int clefArticle = objet.has("clefArticle") ? objet.getInt("clefArticle") : 0;
        String libelleArticle = objet.has("libelleArticle") ? objet.getString("libelleArticle") : "";
        int clefIconDecheterie = objet.has("clefIconDecheterie") ? objet.getInt("clefIconDecheterie") : 0;
        String libelleIconDecheterie = objet.has("libelleIconDecheterie") ? objet.getString("libelleIconDecheterie") : "";
        int clefChantier = objet.has("clefChantier") ? objet.getInt("clefChantier") : 0;
        boolean isCompactable = objet.has("isCompactable") ? objet.getBoolean("isCompactable") : false;
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;

        articlePrestation.setClefArticle(clefArticle);
        articlePrestation.setLibelleArticle(libelleArticle);
        articlePrestation.setClefIconDecheterie(clefIconDecheterie);
        articlePrestation.setLibelleIconDecheterie(libelleIconDecheterie);
        articlePrestation.setClefChantier(clefChantier);
        articlePrestation.setIsCompactable(isCompactable);
        articlePrestation.setClefOperationBenne(clefOperationBenne);

        return articlePrestation;
    }

    /**
     * Constructeur de TypeContenantPrestation à partir d'un objet JSONObject
     */
    public static TypeContenantPrestation lireTypeContenant(JSONObject objet) throws JSONException {
        int clefTypeContenant = objet.has("clefTypeContenant") ? objet.getInt("clefTypeContenant") : 0;
        int clefTypeBenne = objet.has("clefTypeBenne") ? objet.getInt("clefTypeBenne") : 0;
        String typeBenne = objet.has("typeBenne") ? objet.getString("typeBenne") : "";
        int clefCubageBenne = objet.has("clefCubageBenne") ? objet.getInt("clefCubageBenne") : 0;
        String cubage = objet.has("cubage") ? objet.getString("cubage") : "";
        int clefChantier = objet.has("clefChantier") ? objet.getInt("clefChantier") : 0;
        int clefArticle = objet.has("clefArticle") ? objet.getInt("clefArticle") : 0;
        int clefBenneChantiers = objet.has("clefBenneChantiers") ? objet.getInt("clefBenneChantiers") : 0;
        int clefExutoire = objet.has("clefExutoire") ? objet.getInt("clefExutoire") : 0;
        String unite = objet.has("unite") ? objet.getString("unite") : "";
        String code = objet.has("code") ? objet.getString("code") : "";
        boolean isUnitaire = objet.has("isUnitaire") ? objet.getBoolean("isUnitaire") : false;
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;
        int clefBenne = objet.has("clefBenne") ? objet.getInt("clefBenne") : 0;

        TypeContenantPrestation tcp = new TypeContenantPrestation();
        tcp.setClefTypeContenant(clefTypeContenant);
        tcp.setClefTypeBenne(clefTypeBenne);
        tcp.setTypeBenne(typeBenne);
        tcp.setClefCubageBenne(clefCubageBenne);
        tcp.setCubage(cubage);
        tcp.setClefChantier(clefChantier);
        tcp.setClefArticle(clefArticle);
        tcp.setClefBenneChantiers(clefBenneChantiers);
        tcp.setClefExutoire(clefExutoire);
        tcp.setUnite(unite);
        tcp.setCode(code);
        tcp.setIsUnitaire(isUnitaire);
        tcp.setClefOperationBenne(clefOperationBenne);
        tcp.setClefBenne(clefBenne);

        return tcp;
    }

    public static Exutoire lireExutoirePrestation(JSONObject objet) throws JSONException {
        // Unlike the other readers, these fields are required: a missing key throws JSONException.
        long clefExutoireMobile = objet.getLong("clefExutoireMobile");
        String nomExutoireMobile = objet.getString("nomExutoireMobile");
        String adresse1ExutoireMobile = objet.getString("adresse1ExutoireMobile");
        String adresse2ExutoireMobile = objet.getString("adresse2ExutoireMobile");
        String adresse3ExutoireMobile = objet.getString("adresse3ExutoireMobile");
        String telExutoireMobile = objet.getString("telExutoireMobile");
        String cpExutoireMobile = objet.getString("cpExutoireMobile");
        String villeExutoireMobile = objet.getString("villeExutoireMobile");
        String mailExutoireMobile = objet.getString("mailExutoireMobile");
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;

        Exutoire exutoire = new Exutoire();
        exutoire.setClefExutoireMobile(clefExutoireMobile);
        exutoire.setNomExutoireMobile(nomExutoireMobile);
        exutoire.setAdresse1ExutoireMobile(adresse1ExutoireMobile);
        exutoire.setAdresse2ExutoireMobile(adresse2ExutoireMobile);
        exutoire.setAdresse3ExutoireMobile(adresse3ExutoireMobile);
        exutoire.setTelExutoireMobile(telExutoireMobile);
        exutoire.setCpExutoireMobile(cpExutoireMobile);
        exutoire.setVilleExutoireMobile(villeExutoireMobile);
        exutoire.setMailExutoireMobile(mailExutoireMobile);
        exutoire.setClefOperationBenne(clefOperationBenne);

        return exutoire;
    }

    /**
     * Requête au serveur pour rafraichir le Token
     */
    public static void refreshToken(Activity activity, final Runnable completion) {
        // Reads the same preference file as the editor below, named from the package, so the token
        // written back replaces the one read here.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", activity.MODE_PRIVATE);
        final String oldToken = prefs.getString("token", "0");
        Log.e("Ecobm", "refreshToken - Ancien Token lu");

        // A refresh started less than 3000 ms ago is still in flight, so the caller is not sent a
        // second request; its completion is rerun after 3000 ms instead, by which time the new
        // token should be stored. The timestamp is set only when a request is actually queued, so
        // the first call (timestamp 0) always goes through.
        if (tokenRefreshTimestamp > 0 && System.currentTimeMillis() < tokenRefreshTimestamp + 3000) {
            // Handler() binds to the calling thread's Looper, so this method must be called from a
            // thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(completion, 3000);
            return;
        }

        final SharedPreferences.Editor prefsEditor = activity.getSharedPreferences(activity.getPackageName() + "_preferences", activity.MODE_PRIVATE).edit();

        // "0" is the default read when no token was ever saved; with no usable token, nothing is
        // requested and completion is never run.
        if (!oldToken.isEmpty() && !oldToken.equals("0")) {
            // URL pour refresh token
            String urlRefreshToken = getUrlRefreshToken(activity);
            if (!urlRefreshToken.equals("")) {
                // Stamped before queuing so that concurrent callers arriving during the request
                // hit the 3000 ms wait above rather than firing duplicate refreshes.
                tokenRefreshTimestamp = System.currentTimeMillis();
                MyStringRequest request = new MyStringRequest(oldToken,
                        Request.Method.GET,
                        urlRefreshToken,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (response != null) {
                                    if (response.length() > 0) {
                                        try {
                                            JSONObject jsonRetour = new JSONObject(response);
                                            String freshToken = jsonRetour.getString("libelle");
                                            Log.e("Ecobm", "refreshToken - Nouveau Token reçu");
                                            prefsEditor.putString("token", freshToken);
                                            prefsEditor.apply();

                                            // Completion runs only after the new token has been
                                            // written, so work it retries reads the fresh value.
                                            // On an empty, null or unparsable response, or on any
                                            // HTTP or network error, completion is never called.
                                            completion.run();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = "";
                        // Pas de réponse HTTP (timeout, pas de réseau...)
                        if (error.networkResponse == null) {
                            Log.e("Ecobm", "refreshToken - Error " + error);
                            return;
                        }
                        Log.e("Ecobm", "refreshToken - Error " + error.networkResponse.statusCode);

                        switch (error.networkResponse.statusCode) {
                            // A 403 means the old token itself was refused; it is only logged and
                            // the stored token is kept.
                            case 403:
                                errorMessage = "refreshToken - Ancien Token non valide";
                                Log.e("Ecobm", errorMessage);
                                break;
                        }
                    }
                });

                Log.e("Ecobm", "refreshToken - Requête RefreshToken " + urlRefreshToken);
                ECOBMApplication.getInstance().addToRequestQueue(request);
            }
        }
    }

    /**
     * Récupère l'Url avec le préfixe
     */
    private static String getUrlRefreshToken(Activity activity) {
        // Récupère l'Url du WS
        // Construction de l'URL du webservice
        HashMap<String, String> prefUser = SessionUserUtils.getParametreUser(activity);
        String ip = "";
        String port = "";
        boolean isHttps = false;
        if (!prefUser.isEmpty()) {
            ip = prefUser.get("prefIpEcorec");
            port = prefUser.get("prefPortIpEcorec");
            isHttps = Boolean.valueOf(prefUser.get("isHttps"));
        }

        String hote = ip + ((port.equals("")) ? "" : (":" + port));
        String urlTemp = "";
        // With no host the method returns "" and flags the session as missing its URL and
        // parameters; refreshToken treats "" as nothing to send.
        if (!hote.equals("")) {
            // On créé l'Url
            urlTemp = SessionUserUtils.createURLWithPortAndIP(isHttps, hote);
            urlTemp = urlTemp + "EcoMobile/rest/ecomobile/userapi/refresh/token";

        } else {
            SessionUserUtils.setMissingUrlOrPort(true);
            SessionUserUtils.setMissingParameter(true);
        }

        return urlTemp;
    }

    /**
     * Get TypeContenantPrestation
     */
    private static TypeContenantPrestation getTypeContenantPrestationByClef(long clefBennesChantiers) {
        TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        // If no row matches, an empty entity with a null id is returned rather than null.
        TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();

        String whereClause = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + "=" + clefBennesChantiers;
        android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), whereClause, null, null, null, null);
        if (cursor != null) {
            // Only the first matching row is used when several share the key.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                typeContenantPrestation = typeContenantPrestationDao.load(Long.valueOf(id));
            }
        }
        cursor.close();

        return typeContenantPrestation;
    }

    /**
     * Mise à jour de la prestation avec le nouveau code
     */
    public static void updateCodeBenneTypeContenantPrestation(List<DetailsMouvement> listDetail) {
        TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        for (DetailsMouvement details : listDetail) {
            TypeContenantPrestation prestationBDD = getTypeContenantPrestationByClef(details.getClefBenneChantiers());
            if (prestationBDD != null) {
                if (prestationBDD.getId() != null) {
                    // Only rows that already exist in the database are updated, and an empty code
                    // never overwrites the stored one; getNumBenneDeposer() must be non-null.
                    if (prestationBDD.getId() > 0 && !details.getNumBenneDeposer().equals("")) {
                        prestationBDD.setCode(details.getNumBenneDeposer());
                        typeContenantPrestationDao.insertOrReplace(prestationBDD);
                    }
                }
            }
        }
    }

    /**
     * Check si opération supplémentaire non en place existe
     */
    public static boolean isOpSuppTrueAndOpSurBenneEnPlaceFalse(List<DetailsMouvement> listDetails) {
        boolean exists = false;
        for (int i = 0; i < listDetails.size(); i++) {
            DetailsMouvement detail = listDetails.get(i);
            // Both flags are unboxed, so neither may be null.
            if (detail.getIsOperationSupp() && !detail.getIsOperationSurBenneEnPlace()) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    /**
     * Retourne true si source contient le "texte" mais sans prendre en compte les accents
     */
    public static boolean rechercheSansAccents(String source, String texte) {
        // Sépare les caractères et leur accent
        source = Normalizer.normalize(source, Normalizer.Form.NFD);
        texte = Normalizer.normalize(texte, Normalizer.Form.NFD);

        // Supprime la marque de l'accent pour chaque lettre
        source = source.replaceAll("\\p{M}", "");
        texte = texte.replaceAll("\\p{M}", "");

        // The comparison ignores case as well as accents; an empty texte always matches.
        return source.toLowerCase().contains(texte.toLowerCase());
    }

    // Relance une exception sans la déclarer
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
