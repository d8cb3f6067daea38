/*
 * Shows the names in LIST_TABLES as a scrolling list and opens ViewContentTable for the one
 * tapped, passing its name under TABLE_NAME.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

/**
 * activity permettanr de voir la liste de toutes les tables, bdd
 */
public class ViewListTable extends ActivityBase {

    private ListView listTable;
    private ChauffeursDao daoChauffeur;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_tables));
        View inflated = getLayoutInflater().inflate(R.layout.layout_list_table, null);

        mFrameLayout.addView(inflated);

        daoChauffeur = daoSession.getChauffeursDao();

        // Leaves the session driver key set to the last driver row loaded, as the other screens
        // here do.
        for (Chauffeurs Chauffeur : daoChauffeur.loadAll()) {
            SessionUserUtils.setClefChauffeur(Chauffeur.getClefChauffeur());
        }

        listTable = (ListView)findViewById( R.id.listTables );

        // Each row uses layout_table_list_item, with the table name placed in its list_content
        // view.
        listTable.setAdapter(new ArrayAdapter(this, R.layout.layout_table_list_item, R.id.list_content, LIST_TABLES));

        listTable.setOnItemClickListener((adapter, view, position, l) -> {

            Intent actLogin = new Intent(ViewListTable.this, ViewContentTable.class);
            // The position indexes LIST_TABLES directly because the adapter shows that array in
            // order; trimming removes spaces around the name.
            actLogin.putExtra("TABLE_NAME", LIST_TABLES[position].trim());
            startActivity(actLogin);
        });

    }

}
