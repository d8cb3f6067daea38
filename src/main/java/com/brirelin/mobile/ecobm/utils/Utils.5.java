package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivity;
import com.brirelin.mobile.ecobm.vues.PdfViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

public class Utils implements Parameters {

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
					Toast.makeText(activity, activity.getString(R.string.erreur_telechargement_apk_maj), Toast.LENGTH_LONG).show();
				}
			}
			else {
				Toast.makeText(activity, activity.getString(R.string.version_inexistante_apk_maj), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("Ecobm","erreur_telechargement_apk_maj");
			e.printStackTrace();
		}
	}
}
