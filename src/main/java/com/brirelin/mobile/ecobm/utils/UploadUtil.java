/*
 * Sends a bon's photos, log names and nomenclature text to server endpoints as form POSTs, queued
 * through ECOBMApplication with the token stored in the app's default shared preferences. Each
 * public entry point forwards to a private variant that carries a retried flag. On an HTTP 403
 * reply, that variant calls Utils.refreshToken and re-issues the same request once with the flag
 * set. Image uploads read the file from external storage under the bon number and Base64-encode
 * it. On a success reply they delete the local image and its thumbnail and mark the movement as
 * transferred; for signature images they may also post the bon key and a chosen e-mail address to
 * the BSDD URL.
 */
package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.iharder.Base64;

import org.apache.commons.io.FileUtils;

public class UploadUtil {

	InputStream is = null;

	/**
	 * Resolves the image at <external files>/<numBon>/<filename> and dates it from the file's
	 * last-modified time unless infosMouvement supplies its own timestamp and coordinates. It then
	 * picks a server-side name from the file prefix, and returns without uploading when external
	 * storage is unavailable.
	 */
	public void uploadImage(Activity activity, String filename, InfosMouvement infosMouvement, MouvementCourant mouvCourant, String urlUploadImage, String urlBSDD, int nb_images_nonconformes, int nb_images_signature) throws Exception {
		File storageDir = activity.getExternalFilesDir(null);
		if(storageDir == null)
			return;

		String storagePath = storageDir.getAbsolutePath();

		String imagesFiles = storagePath +"/"+ mouvCourant.getNumBon() + "/" +filename;
		Log.e("test upload", "imagesFiles = " + imagesFiles);
		File file = new File(imagesFiles);
		// Both formats read the same lastModified value; for a missing file File.lastModified
		// gives 0, which formats as the epoch in the device time zone.
		String date_image = (new SimpleDateFormat("yyyy-MM-dd")).format(file.lastModified());
		String heure_image = (new SimpleDateFormat("HH:mm:ss")).format(file.lastModified());
		double X = 0;
		double Y = 0;
		// The movement's date, time and X/Y replace the file-based date and the 0,0 coordinates.
		if(infosMouvement != null) {
			date_image = infosMouvement.getDateHorodatage();
			heure_image = infosMouvement.getHeureHorodatage();
			X = infosMouvement.getXHorodatage();
			Y = infosMouvement.getYHorodatage();
		}
		// Je distingue si ce sont des photos de signature
		if(!filename.startsWith("sign_ecobennemobile_app_")) {
			// Non-signature images are sent with an empty BSDD URL, which keeps the BSDD mail
			// branch in the response handler from running. For example, nb_images_nonconformes = 3
			// gives the server name Image_NC_Bon_3.jpg.
			String fileName = "Image_NC_Bon_"+nb_images_nonconformes+".jpg";
			uploadImage(activity, filename, infosMouvement, urlUploadImage, fileName, "", mouvCourant, false, date_image, heure_image, X, Y);
		} else {
			String fileName = "Image_Signature_"+nb_images_signature+".jpg";;
			// Signature images keep urlBSDD and set isBSDD; nb_images_signature = 2 gives
			// Image_Signature_2.jpg.
			uploadImage(activity, filename, infosMouvement, urlUploadImage, fileName, urlBSDD, mouvCourant, true, date_image, heure_image, X, Y);
		}
	}

	/**
	 * Sends the trimmed filename string itself as the file parameter, not the file's contents;
	 * nothing is queued when logName is null.
	 */
	public void uploadLog(Activity activity, String filename, String logName, String urlUploadLog) throws Exception {
		if(logName != null)
			uploadFile(activity, filename.trim(), urlUploadLog.trim(), logName.trim(), false);
	}

	public void uploadImage(Activity activity, String filename, InfosMouvement infosMouvement, String urlUploadImage, String file_name, String urlBSDD, MouvementCourant mouvCourant, boolean isBSDD, String dateImage, String heureImage, double xImg, double yImg) throws Exception {
		uploadImage(activity, filename, infosMouvement, urlUploadImage, file_name, urlBSDD, mouvCourant, isBSDD, dateImage, heureImage, xImg, yImg, false);
	}

	/**
	 * Stops silently when storage is unavailable or the image file no longer exists, so a repeated
	 * call for an image that was already uploaded and deleted queues nothing.
	 */
	private void uploadImage(Activity activity, String filename, InfosMouvement infosMouvement, String urlUploadImage, String file_name, String urlBSDD, MouvementCourant mouvCourant, boolean isBSDD, String dateImage, String heureImage, double xImg, double yImg, boolean retried) throws Exception {
		File storageDir = activity.getExternalFilesDir(null);
		if(storageDir == null)
			return;

		String storagePath = storageDir.getAbsolutePath();
		String imagesFiles = storagePath +"/"+ mouvCourant.getNumBon() + "/" + filename;
		Log.e("test upload", "uploadImage imagesFiles = " + imagesFiles);
		File file = new File(imagesFiles);
		if (!file.exists())
			return;
		String base64Image = "";
		// The whole file is read into memory and Base64-encoded before the request is built;
		// getParams later sends this string.
		base64Image = Base64.encodeBytes(FileUtils.readFileToByteArray(file));
		Log.e("file", base64Image);
		Log.e("fileName", String.valueOf(file_name));
		long clef_Bon = mouvCourant.getClefBon();
		Log.e("clefBon", String.valueOf(clef_Bon));
		Log.e("date", dateImage);
		Log.e("heure", heureImage);
		Log.e("X", String.valueOf(xImg));
		Log.e("Y", String.valueOf(yImg));
		Log.e("urlUpload", urlUploadImage);
		SharedPreferences applicationSharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// Falls back to the string "0" when no token has been stored.
		String tokenId = applicationSharedPreferences.getString("token", "0");
		// Final copies let the response, error and getParams callbacks, which run later from the
		// request queue, capture these values.
		final String base64Image_final = base64Image;
		final String file_name_final = file_name;
		final String date_image_final = dateImage;
		final String heure_image_final = heureImage;
		final double X_final = xImg;
		final double Y_final = yImg;
		final  MouvementCourant mouvCourant_final = mouvCourant;
		final String urlUploadImage_final = urlUploadImage;
		final InfosMouvement infosMouvement_final = infosMouvement;
		final String urlBSDD_final = urlBSDD;
		final String filename_final = filename;
		final Activity activity_final = activity;
		final boolean isBSDD_final = isBSDD;

		final Activity activity_final1 = activity;
		final MyStringRequest postRequest = new MyStringRequest(tokenId, Request.Method.POST, urlUploadImage,
				response -> {
					// traitement du resultat
					if (response != null && !response.trim().equals("0")) {
						// Supression du fichier image dans le repertoire ECOBM
						file.delete();
						// Reached only for a non-null reply that is not "0" once trimmed, right
						// after the image itself is deleted; the same-named file under thumb/ is
						// removed too, so the image is not uploaded again.
						File fileThumb = new File(storagePath + "/" + mouvCourant_final.getNumBon() + "/thumb/" + filename_final);
						if(fileThumb.exists())
							fileThumb.delete();
						if(infosMouvement_final != null) {
							// Flags the movement as transferred and persists it through the DAO
							// session, replacing the existing row.
							infosMouvement_final.setIsTransfertServeur(true);
							ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao().insertOrReplace(infosMouvement_final);
						}

						// Only signature uploads with a non-empty BSDD URL, on a movement that has
						// a BSDD, go further.
						if(isBSDD_final && !urlBSDD_final.equals("") && mouvCourant_final.getIsBsddExist()) {
							// Je r?cup?re l'email pour l'envoi du bon BSDD au chantier
							String mailBSDDChantier = mouvCourant_final.getMailBSDDChantier();
							String clientMail;
							// The site address is used when it is non-empty and well formed;
							// otherwise the client address is tried. The mail is requested only if
							// the chosen address is itself valid, e.g. an empty site address with
							// a valid client address sends to the client.
							if(mailBSDDChantier.equals("") || !isValidEmail(mailBSDDChantier))
								clientMail = mouvCourant_final.getMailBSDDClient();
							else
								clientMail = mailBSDDChantier;

							if(!clientMail.equals("") && isValidEmail(clientMail)) {
								sendBsddToMail(activity_final, mouvCourant_final.getClefBon(), mouvCourant_final.getClefMouvCourant(), clientMail, urlBSDD_final);
								Log.e("Ecobm", "urlBsdd = " + urlBSDD_final);
							}
						}
					}
				}, error -> {
					// Retries once: a 403 on the first attempt refreshes the token and re-runs the
					// upload with retried true. Other errors, errors with no network response and
					// failures of the retry are dropped, including any exception the retry throws.
					if(!retried && error.networkResponse != null && error.networkResponse.statusCode == 403) {
						Utils.refreshToken(activity_final1, () -> {
							try {
								uploadImage(activity_final, filename_final, infosMouvement_final, urlUploadImage_final, file_name_final, urlBSDD_final, mouvCourant_final, isBSDD_final, date_image_final, heure_image_final, X_final, Y_final, true);
							} catch (Exception exception) {}
						});
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Parameters are built when Volley serializes the request body, from the values
				// captured above.
				Map<String, String> params = new HashMap<>();
				params.put("file", base64Image_final);
				params.put("fileName", String.valueOf(file_name_final));
				params.put("clefBon", String.valueOf(mouvCourant_final.getClefBon()));
				params.put("date", date_image_final);
				params.put("heure", heure_image_final);
				params.put("X", String.valueOf(X_final));
				params.put("Y", String.valueOf(Y_final));
				return params;
			}
		};
		// Image posts are queued with 25 * 1000 here, against 10 * 1000 for the smaller requests
		// below.
		ECOBMApplication.getInstance().addToRequestQueue(postRequest, 25 * 1000);
	}

	/**
	 * method for validating the email
	 */
	private boolean isValidEmail(String mail) {
		// Accepts a local part of word characters and listed symbols, optionally dot-separated,
		// then one or more dotted domain labels and a final alphabetic label of 2 to 6 letters;
		// matches() requires the whole string to fit.
		String emailPattern1 = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$";
		Pattern pattern = Pattern.compile(emailPattern1);
		Matcher matcher = pattern.matcher(mail);
		return matcher.matches();
	}

	/**
	 * The private form posts clefBon and mail to the given URL and ignores the reply;
	 * clef_mouv_courant is carried into the retry but not sent.
	 */
	public void sendBsddToMail(Activity activity, final long clef_bon, final long clef_mouv_courant, final String mail, final String url_upload) {
		sendBsddToMail(activity, clef_bon, clef_mouv_courant, mail, url_upload, false);
	}

	private void sendBsddToMail(Activity activity, final long clef_bon, final long clef_mouv_courant, final String mail, final String url_upload, final boolean retried) {
		SharedPreferences applicationSharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		String tokenId = applicationSharedPreferences.getString("token", "0");
		final Activity activity_final = activity;
		final MyStringRequest postRequest = new MyStringRequest(tokenId, Request.Method.POST, url_upload,
				response -> {
				}, error -> {
					if(!retried && error.networkResponse != null && error.networkResponse.statusCode == 403) {
						Utils.refreshToken(activity_final, () -> sendBsddToMail(activity_final, clef_bon, clef_mouv_courant, mail, url_upload, true));
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("clefBon", String.valueOf(clef_bon));
				params.put("mail", mail);
				return params;
			}
		};
		ECOBMApplication.getInstance().addToRequestQueue(postRequest, 10 * 1000);
	}

	/**
	 * Queues the post and returns an empty string at once, so the return value says nothing about
	 * the outcome.
	 */
	private String uploadFile(Activity activity, String file, String url_upload, String file_name, final boolean retried) {
		Log.e("ICI", "UPLOAD FILE"+file);
		SharedPreferences applicationSharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		String tokenId = applicationSharedPreferences.getString("token", "0");
		final Activity activity_final = activity;
		final String file_final = file;
		final String file_name_final = file_name;
		final String url_upload_final = url_upload;
		final MyStringRequest postRequest = new MyStringRequest(tokenId, Request.Method.POST, url_upload,
				response -> {
				}, error -> {
					if(!retried && error.networkResponse != null && error.networkResponse.statusCode == 403) {
						Utils.refreshToken(activity_final, () -> uploadFile(activity_final, file_final, url_upload_final, file_name_final, true));
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("file", file_final);
				params.put("fileName", file_name_final);
				return params;
			}
		};
		ECOBMApplication.getInstance().addToRequestQueue(postRequest, 10 * 1000);
		return "";
	}


	/**
	 * Also returns an empty string immediately after queuing.
	 */
	public String uploadDataForm(Activity activity, long clef_Bon, long clefMouvCourant, String txtNC, String url_upload) throws Exception {
		return uploadDataForm(activity, clef_Bon, clefMouvCourant, txtNC, url_upload, false);
	}

	private String uploadDataForm(Activity activity, long clef_Bon, long clefMouvCourant, String txtNC, String url_upload, final boolean retried) throws Exception {

		// Each euro sign becomes the marker #EURO# before percent-encoding in ISO-8859-15, e.g.
		// "12 €" is encoded from "12 #EURO#".
		String txtNC2 = txtNC.replaceAll("\u20AC","#EURO#");

		String txtNC_final = URLEncoder.encode(txtNC2,"ISO-8859-15");
		SharedPreferences applicationSharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		String tokenId = applicationSharedPreferences.getString("token", "0");
		// The retry receives the already substituted text; substituting again changes nothing
		// because no euro signs remain.
		final String txtNC2_final = txtNC2;
		final long clefBon_final = clef_Bon;
		final long clefMouvCourant_final = clefMouvCourant;
		final Activity activity_final = activity;
		final String url_upload_final = url_upload;
		final MyStringRequest postRequest = new MyStringRequest(tokenId, Request.Method.POST, url_upload,
				response -> {
				}, error -> {
					if(!retried && error.networkResponse != null && error.networkResponse.statusCode == 403) {
						Utils.refreshToken(activity_final, () -> {
							try {
								uploadDataForm(activity_final, clefBon_final, clefMouvCourant_final, txtNC2_final, url_upload_final, true);
							} catch (Exception exception) {}
						});
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("clefBon", String.valueOf(clef_Bon));
				params.put("clefMouvCourant", String.valueOf(clefMouvCourant));
				// The nomenclature value is the percent-encoded string, not the raw text.
				params.put("nomenclature", txtNC_final);
				return params;
			}
		};
		ECOBMApplication.getInstance().addToRequestQueue(postRequest, 10 * 1000);
		return "";
	}
}
