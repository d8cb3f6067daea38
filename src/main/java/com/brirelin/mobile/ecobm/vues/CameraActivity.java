/*
 * Takes one photo for a bon, or for a weighing ticket of that bon, by handing a FileProvider URI
 * to the device camera app and then building a thumbnail of the result. onCreate purges old bon
 * photos, chooses an unused file name in the target folder, stores the full and thumbnail paths in
 * fields and starts the capture; onActivityResult reads those same fields. For bon photos it logs
 * the capture, counts it on the movement and asks whether to take another, which restarts this
 * activity with the same extras. Weighing-ticket photos and a refusal go to refreshPhotos, which
 * opens the next screen when thumbnails exist.
 */
package com.brirelin.mobile.ecobm.vues;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;

public class CameraActivity extends ActivityBase {
    private static final int IMAGE_CAPTURE = 0;
    /**
     * Static, so the count survives the restart used for each extra photo; it rises on every
     * successful capture and is reset to 0 only when refreshPhotos finds no thumbnails.
     */
    private static int NBRE_PHOTOS_CAPTURER;
    /**
     * Age in days past which deletePhotos removes prefixed photos from bon folders.
     */
    private static int NB_JOURS_SUPPRESSION = 15;
    private String storagePath;
    private ChauffeursDao daoChauffeur;

    private int REQUEST_CODE_PERMISSION = 112;
    /**
     * Matched in onActivityResult; any other request code falls through to refreshActivity.
     */
    private final int PHOTO_REQUEST_CODE = 897;
    private long clefBon = 0;
    private String numBon = "";
    /**
     * pathImg, pathImgThumb and nameImg are chosen in onCreate and read back in onActivityResult,
     * so they must name the file the camera wrote.
     */
    private String pathImg = "";
    private String pathImgThumb = "";
    private String nameImg = "";
    private Dialog dialogTakeAnother;
    private MouvementCourant mouvCourant;
    private float largeur_img_thumb;	// Permet de chager la dimension de l'image affichee dans la miniature  : valeur = dimen.largeur_img_thumb
    private float hauteur_img_thumb;	// Permet de changer la dimension de l'image affichee dans la miniature : valeur = dimen.hauteur_img_thumb

    private String dirPathNumBon = "";
    /**
     * For typeImage 1 the images folder is a tp/<clefTicketPesee>/ subfolder of the bon folder;
     * thumbnails always sit in a thumb/ child of the images folder, which refreshPhotos lists.
     */
    private String dirPathImages = "";
    private String dirPathImagesThumb = "";
    private int typeImage; // 0 bon - 1 ticket pesée
    private long clefTicketPesee;

    // services pemissions
    String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_CONTACTS
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Ecobm", "CameraActivity");

        txtv_titre_activity.setText(getString(R.string.txt_planning_encour));

        final LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.camera, null, false);
        mFrameLayout.addView(contentView);

        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        // Only asks for missing permissions; onCreate continues at once without waiting for the
        // answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
        }

        initilizePopupTakeAnother();

        // Without external storage the method stops here: no purge, no path and no camera launch.
        File storageDir = this.getExternalFilesDir(null);
        if (storageDir == null)
            return;
        storagePath = storageDir.getAbsolutePath();

        daoChauffeur = daoSession.getChauffeursDao();
        List<Chauffeurs> listChauffeurs = daoChauffeur.loadAll();
        // Each driver row overwrites the session value in turn, so the last row loaded is the one
        // kept.
        for (Chauffeurs chauffeurs : listChauffeurs) {
            SessionUserUtils.setClefChauffeur(chauffeurs.getClefChauffeur());
        }
        deletePhotos(NB_JOURS_SUPPRESSION);

        clefBon = getIntent().getLongExtra("clefBon", 0);
        numBon = getIntent().getStringExtra("numBon");
        typeImage = getIntent().getIntExtra("typeImage", 0); 
        clefTicketPesee = getIntent().getLongExtra("clefTicketPesee", 0);
        Log.e("Ecobm", "CameraActivity - clefBon = " + clefBon);
        Log.e("Ecobm", "CameraActivity - numBon = " + numBon);

        // Capture only starts with a positive bon key and a non-empty bon number; otherwise
        // nothing in this method finishes the activity.
        if (clefBon > 0 && !numBon.equals("")) {

            // The key is narrowed to int for the session store.
            SessionUserUtils.setCurrentClefBon((int) clefBon);
            SessionUserUtils.setCurrentNumBon(numBon);

            mouvCourant = this.getMouvementCourantByClefBon(clefBon);
            dirPathNumBon = storagePath + "/" + numBon + "/";
            dirPathImages = dirPathNumBon;
            if(typeImage == 1) {
            	// For example, numBon "1234" and clefTicketPesee 56 give <storage>/1234/tp/56/ for
            	// images and <storage>/1234/tp/56/thumb/ for thumbnails.
            	dirPathImages = dirPathNumBon + "tp/" + clefTicketPesee + "/";
            }
            dirPathImagesThumb = dirPathImages + "thumb/";

            TypedValue tvLargeur = new TypedValue();
            // The thumbnail dimensions are read as float resources through TypedValue.getFloat and
            // truncated to int where they are used.
            getResources().getValue(R.dimen.largeur_img_thumb, tvLargeur, true);
            largeur_img_thumb = tvLargeur.getFloat();
            TypedValue tvHauteur = new TypedValue();
            getResources().getValue(R.dimen.hauteur_img_thumb, tvHauteur, true);
            hauteur_img_thumb = tvHauteur.getFloat();

            try {
            	String nameImgTmp = "ecobennemobile_app";
            	if(typeImage == 1) {
                    // Weighing-ticket photos are named after their ticket key, e.g. tp_app_56.
                    nameImgTmp = "tp_app_" + clefTicketPesee;
                }
                int compteur = 1;
                // Folders are created top-down so the camera and the thumbnail step can write into
                // them: first the bon folder, then for tickets tp/ and the ticket folder, then the
                // thumb folder.
                File rep = new File(dirPathNumBon);
                if (!rep.exists())
                    rep.mkdirs();
                if(typeImage == 1) {
                	File repTP = new File(dirPathNumBon + "/tp");
                	if (!repTP.exists()) repTP.mkdirs();
                	File imgTP = new File(dirPathImages);
                	if (!imgTP.exists()) imgTP.mkdirs();
                }
                rep = new File(dirPathImagesThumb);
                if (!rep.exists())
                    rep.mkdirs();

                pathImg = dirPathImages + nameImgTmp + ".jpg";
                pathImgThumb = dirPathImagesThumb + nameImgTmp + ".jpg";
                nameImg = nameImgTmp + ".jpg";

                File file = new File(pathImg);
                // Appends __1, __2, ... until no file has that name. For example, if
                // ecobennemobile_app.jpg and ecobennemobile_app__1.jpg exist, the loop stops at
                // ecobennemobile_app__2.jpg, and the thumbnail path and nameImg take the same
                // suffix.
                while (file.exists()) {
                    try {
                    	pathImg = dirPathImages + nameImgTmp + "__" + compteur + ".jpg";
                    	pathImgThumb = dirPathImagesThumb + nameImgTmp + "__" + compteur + ".jpg";
                    	nameImg = nameImgTmp + "__" + compteur + ".jpg";
                        file = new File(pathImg);
                        compteur++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("Ecobm", "CameraActivity - dirPathImages = " + dirPathImages);
                Log.e("Ecobm", "CameraActivity - pathImg = " + pathImg);
                File file_path = new File(pathImg);

                // The camera app writes through this content URI; the authority string must match
                // the app's declared FileProvider.
                Uri photoUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file_path);

                Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureImage.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  // set the image file name

                // Ensure that there's a camera activity to handle the intent
                if (captureImage.resolveActivity(getPackageManager()) != null) {
                    // Launched only when an app can handle image capture; otherwise nothing is
                    // shown and the activity stays open.
                    startActivityForResult(captureImage, PHOTO_REQUEST_CODE);
                } else {
                    Log.e("Ecobm", "intent.resolveActivity != null but launching the intent throws an ActivityNotFound exception  ");
                }
            } catch (Exception e) {
                Log.e("Ecobm", "Erreur lors de l'enregistrement de l'image");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Ecobm", "CameraActivity - onActivityResult  - requestCode = " + requestCode);
        Log.e("Ecobm", "CameraActivity - onActivityResult  - resultCode = " + resultCode);
        try {
            switch (requestCode) {
                case PHOTO_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        Log.e("Ecobm", "CameraActivity - onActivityResult  - createThumbnail - Debut");
                        // Runs only after RESULT_OK, reading the full image from pathImg and
                        // writing the thumbnail to pathImgThumb.
                        Utils.createThumbnail(this, pathImg, (int) largeur_img_thumb, (int) largeur_img_thumb, pathImgThumb, false);
                        Log.e("Ecobm", "CameraActivity - onActivityResult  - createThumbnail - Fin ");

                        NBRE_PHOTOS_CAPTURER = NBRE_PHOTOS_CAPTURER + 1;
                        File file = new File(pathImg);
                        if (file.exists()) {
                            // Only bon photos (type 0) are logged through Utils.insertLog with the
                            // image name and added to the bon's photo count; ticket photos skip
                            // both.
                            if(typeImage == 0) {
                            	Utils.insertLog(this, 0, clefBon, (int) mouvCourant.getClefBenneChantiers(), 9, (mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer()), mouvCourant.getClefMouvCourant(), numBon, nameImg);
                            	Utils.updateNombrePhotoSignatureBon(mouvCourant, 1);
                            }

                        }
                        Log.e("Ecobm", "CameraActivity - onActivityResult  - typeImage =  " + typeImage);
                        // Ticket photos go straight to refreshPhotos; bon photos show the
                        // take-another dialog built in onCreate.
                        if(typeImage == 1) {
                        	refreshPhotos();
                        }else {
                        	Log.e("Ecobm", "CameraActivity - onActivityResult  - call dialogTakeAnother =  " + dialogTakeAnother);
                        	dialogTakeAnother.show();
                        }
                    } else {
                        // A cancelled or failed capture, like any unexpected request code, hands
                        // over to refreshActivity.
                        refreshActivity();
                    }
                    break;
                default:
                    refreshActivity();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Ecobm", "Erreur de chargement de camera...");
        }

    }
    /**
     * Builds the dialog once in onCreate and keeps it in dialogTakeAnother. OUI starts a new
     * CameraActivity with the same four extras and finishes this one, so the new instance picks
     * the next free file name; NON goes to refreshPhotos. Touches outside do not close it, so the
     * user must pick one of the two answers.
     */
    private void initilizePopupTakeAnother() {
        try {
            Log.e("Ecobm", "initilizePopupTakeAnother - debut");
            CustomFontPopupDialog.Builder dialogBuilder = new CustomFontPopupDialog.Builder(this);
            dialogBuilder
                    .setTitle(getString(R.string.txt_titre_photo))
                    .setMessage(getString(R.string.txt_msg_photo))
                    .setPositiveButton("OUI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Log.e("Ecobm", "takeAnother - setPositiveButton");
                            dialogTakeAnother.dismiss();
                            Intent i = new Intent(CameraActivity.this, CameraActivity.class);
                            i.putExtra("clefBon", clefBon);
                            i.putExtra("numBon", numBon);
                            i.putExtra("typeImage", typeImage);
                            i.putExtra("clefTicketPesee", clefTicketPesee);
                            startActivity(i);
                            finish();
                        }
                    })
                    .setNegativeButton("NON", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            dialogTakeAnother.dismiss();
                            refreshPhotos();
                        }
                    });
            dialogTakeAnother = dialogBuilder.create();
            dialogTakeAnother.setCanceledOnTouchOutside(false);
            Log.e("Ecobm", "initilizePopupTakeAnother - fin");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Ecobm", "initilizePopupTakeAnother  - Erreur");
        }
    }

    /**
     * Opens the next screen when the thumbnail folder lists at least one image. That screen is the
     * weighing screen for the movement's parent tour and movement when typeImage is 1, and the
     * image viewer for the bon otherwise. With no thumbnails it resets the static counter and
     * simply finishes.
     */
    private void refreshPhotos() {
        List<?> listNomFichierImage = Utils.getListImagesNonConforme(dirPathImagesThumb, true);
        Log.e("Ecobm", "refreshPhotos - listNomFichierImage.size() = " + listNomFichierImage.size());
        if (listNomFichierImage != null && !listNomFichierImage.isEmpty()) {
        	if(typeImage == 1) {
        		Intent intent = new Intent(getApplicationContext(), PeseeTourneeActivity.class);
            	intent.putExtra("clefTournee", mouvCourant.getClefTourneeParent());
            	intent.putExtra("clefMouvCourant", mouvCourant.getClefMouvCourant());
            	startActivity(intent);
            	finish();
        	}else {
        		Intent intent = new Intent(getApplicationContext(), ViewImageSwitcher.class);
            	intent.putExtra("clefBon", clefBon);
            	intent.putExtra("numBon", numBon);
            	startActivity(intent);
            	finish();
        	}
        }else {
        	NBRE_PHOTOS_CAPTURER = 0;
        	finish();
        }
    }
    
    /**
     * Scans only the top-level folders under storagePath whose names are all digits, and deletes
     * their direct children that start with ecobennemobile_ or sign_ecobennemobile_app_ and were
     * last modified before the cutoff. Subfolders such as thumb/ and tp/ are not entered.
     */
    private void deletePhotos(int nombreJours) {
        String fname = "" + storagePath;
        // For example, nombreJours 15 gives a cutoff of the current time minus 15 days, in
        // milliseconds.
        long dateAvant = getTimeLimit(-nombreJours);
        File file = new File(fname);
        if (file.length() == 0)
            return;
        File[] files = file.listFiles();
        for (File repNumBon : files) {
            if (repNumBon.isDirectory() && NumberUtils.isDigits(repNumBon.getName().trim())) {
                File[] filesImages = repNumBon.listFiles();
                // Empty or unreadable folders are skipped.
                if(filesImages == null || filesImages.length == 0)
                    continue;
                for (File f : filesImages) {
                    if ((f.getName().startsWith("ecobennemobile_") || f.getName().startsWith("sign_ecobennemobile_app_")) && f.lastModified() < dateAvant) {
                        Log.e("Ecobm", "CameraActivity - deletePhotos = " + nombreJours + " jours " + f.getName());
                        if (f.exists())
                            f.delete();
                    }
                }
            }
        }
    }

    /**
     * Shifts now by the given number of days; a negative value moves back in time, and Calendar
     * rolls across month and year boundaries.
     */
    private long getTimeLimit(int nombreJours) {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_MONTH, nombreJours);
        return calendar.getTimeInMillis();
    }

    /**
     * Stops at the first permission not granted; a null context or array counts as granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

	@Override
	public void onDestroy() {
		// Dismisses the dialog so it is not left attached to a destroyed window.
		super.onDestroy();

        if(dialogTakeAnother != null) {
            dialogTakeAnother.dismiss();
            dialogTakeAnother = null;
        }

	}
}
