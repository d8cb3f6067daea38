/*
 * Shows the app's version name under a title and a back button. While building the screen, it also
 * copies stored driver keys into the session.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.List;

public class ViewAPropos extends ActivityBase{
	
	private CustomFontTextView textVersion;
	private CustomFontButton btnRetour;
	private ChauffeursDao daoChauffeur;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_apropos));
        
        View view = getLayoutInflater().inflate(R.layout.layout_apropos, null);
        mFrameLayout.addView(view);
        
        daoChauffeur = daoSession.getChauffeursDao();
        List<Chauffeurs> listChauffeurs = daoChauffeur.loadAll();
        // Each pass overwrites the session key, so with several stored drivers the last one loaded
        // wins. With none, the key is left unchanged.
        for (Chauffeurs chauf : listChauffeurs) {
			SessionUserUtils.setClefChauffeur(chauf.getClefChauffeur());
		}
        
        textVersion = (CustomFontTextView) findViewById(R.id.textVersion);
        
        String version = "";
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		textVersion.setText(getString(R.string.app_version) + " " + version);
		
		btnRetour = (CustomFontButton) findViewById(R.id.btnRetour);
		btnRetour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The on-screen button behaves the same as the system back button.
				onBackPressed();
			}
		});
	}
}
