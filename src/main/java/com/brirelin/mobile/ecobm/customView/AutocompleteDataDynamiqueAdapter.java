/*
 * Feeds autocomplete fields with articles, container types or exutoires, chosen by mTypeData (0, 1
 * or 2). performFiltering runs off the UI thread and matches the typed text, ignoring accents,
 * against the matching list from Utils. publishResults then swaps in the results on the UI thread
 * through the activity. getView draws each row as text, or for an article with an icon name, as
 * the drawable found from that name. The *Dynamique methods fetch the same kinds of data from a
 * server with the typed text, and updateData replaces the list directly.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ThreadObject;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutocompleteDataDynamiqueAdapter<T> extends BaseAdapter implements Filterable, Parameters {

    /**
     * publishResults replaces this reference with the filter's list; updateData clears and refills
     * it in place.
     */
    private List<T> resultList = new ArrayList<>();
    private Context mContext;
    /**
     * Picks the local search in performFiltering and is also the type segment of the server URL.
     */
    private int mTypeData;
    private Activity mActivity;
    private LayoutInflater infalter;
    /**
     * Zero means the default grey is used.
     */
    private int textColor = 0;

    public AutocompleteDataDynamiqueAdapter(Context context, Activity activity, int typeData) {
        mContext = context;
        mTypeData = typeData;
        mActivity = activity;
        infalter = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return resultList.size();
    }


    @Override

    public Object getItem(int arg0) {
        // An empty list or an out-of-range index returns a new plain Object instead of throwing;
        // for example, index 5 of a 3-item list.
        if (resultList.size() == 0) {
            return new Object();
        } else if (resultList.size() <= arg0) {
            return new Object();
        } else {
            return resultList.get(arg0);
        }

    }


    @Override
    public long getItemId(int arg0) {
        // The row id is just its position.
        return arg0;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = infalter.inflate(R.layout.layout_custom_spinner_image, parent, false);


        AppCompatImageView view = convertView.findViewById(R.id.imageView);
        CustomFontTextView tv = convertView.findViewById(R.id.textView);
        // The text is cleared on each bind, so a recycled row never keeps the previous row's
        // label.
        tv.setText("");

        TypedValue typedValue = new TypedValue();
        // The size is read as a float resource, and setTextSize(float) treats it as sp.
        mContext.getResources().getValue(R.dimen.testdim_text_size_global_spinner, typedValue, true);
        float f = typedValue.getFloat();
        tv.setTextSize(f);


        if (textColor == 0)
            tv.setTextColor(Color.parseColor("#7F7F80"));
        else
            tv.setTextColor(textColor);


        TypedValue typedValue1 = new TypedValue();
        mContext.getResources().getValue(R.dimen.dim_width_spinner_layout_hour, typedValue1, true);
        float f1 = typedValue1.getFloat();

        // The resource float is cut to an int and used as the minimum width in pixels.
        tv.setMinWidth((int) f1);

        if (resultList.get(position) instanceof ArticlePrestation) {
            ArticlePrestation articlePrestation = (ArticlePrestation) resultList.get(position);

            String libelle = "";
            // The last four characters are dropped to get the drawable name; for example,
            // "bin.png" becomes "bin", which is then lowercased for the lookup.
            if (!articlePrestation.getLibelleIconDecheterie().equals(""))
                libelle = articlePrestation.getLibelleIconDecheterie().substring(0, articlePrestation.getLibelleIconDecheterie().length() - 4);

            if (!libelle.equals("")) {
                Resources resources = mContext.getResources();
                final int resourceId = resources.getIdentifier(libelle.toLowerCase(), "drawable",
                        mContext.getPackageName());
                // When there is an icon, the text cleared above stays empty, so the row shows only
                // the image.
                view.setVisibility(View.VISIBLE);
                view.setImageResource(resourceId);
            } else {
                // The image is hidden here and made visible again when a recycled row shows an
                // icon.
                view.setVisibility(View.GONE);
                tv.setText(resultList.get(position).toString());
            }
        } else {
            // Container types and exutoires always show their toString() text with no image.
            view.setVisibility(View.GONE);
            tv.setText(resultList.get(position).toString());
        }


        return convertView;
    }

    @Override
    public synchronized Filter getFilter() {
        // A new Filter is built on each call; synchronized guards only that creation.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns empty results with count 0, so publishResults takes
                // the invalidate path.
                if (constraint != null) {
                    List<T> results = new ArrayList<>();
                    try {
                        // Any other mTypeData leaves results empty.
                        switch (mTypeData) {
                            case 0:
                                // The local searches trim and match the typed text as it is.
                                results = getDataArticle(mContext, constraint.toString().trim());
                                break;
                            case 1:
                                results = getDataTypeCont(mContext, constraint.toString().trim());
                                break;

                            case 2:
                                results = getDataExutoire(mContext, constraint.toString().trim());
                                break;
                            default:
                                break;
                        }

                        // When there are matches, publishResults replaces the shown list with results.values.

                        filterResults.values = results;
                        filterResults.count = results.size();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // With no activity, nothing is published and the list does not change.
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no matches, resultList is not replaced; the view is only told
                            // that its data is invalid.
                            if (results != null && results.count > 0) {
                                resultList = (List<T>) results.values;
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetInvalidated();
                            }
                        }
                    });
                }

            }
        };
        return filter;
    }


    /**
     * Builds the server URL from the user's saved settings. The port is added as ":port" only when
     * it is set; for example, host "srv" and port "8080" give "srv:8080", and an empty port gives
     * "srv". Then come the fixed REST path, mTypeData and the text; type 1 with "ben" ends in
     * ".../prestation/1/ben".
     */
    private String getUrlDynamique(Context context, String data) {
        final HashMap<String, String> parametre = SessionUserUtils.getParametreUser(context);
        // A missing isHttps setting parses as false, so plain HTTP is used.
        boolean isHTTPS = Boolean.valueOf(parametre.get("isHttps"));
        String prefIpEcorec = parametre.get("prefIpEcorec");
        String prefPortIpEcorec = parametre.get("prefPortIpEcorec");

        return SessionUserUtils.createURLWithPortAndIP(isHTTPS, prefIpEcorec + (!prefPortIpEcorec.equals("") ? ":" + prefPortIpEcorec : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/get/data/prestation/" + mTypeData + "/" + data;
    }


    /**
     * Keeps, in Utils' order, every article whose label matches the text without regard to
     * accents.
     */
    private synchronized List<T> getDataArticle(Context context, String data) throws Exception {
        List<T> listArticlePrestation = new ArrayList<>();

        for (ArticlePrestation articlePrestation :
                Utils.getListArticlePrestationSansAsso()) {
            if (Utils.rechercheSansAccents(articlePrestation.getLibelleArticle(), data.trim())) {
                listArticlePrestation.add((T) articlePrestation);
            }

        }


        return listArticlePrestation;
    }


    private synchronized List<T> getDataArticleDynamique(Context context, String data) throws Exception {
        List<T> autocompleteList = new ArrayList<>();

        // Only text of three characters or more reaches the server; "ab" returns an empty list
        // with no request.
        if (!data.equals("") && data.length() >= 3) {
            String URL = getUrlDynamique(context, data);
            Log.e("Ecobm", "url Autocomplete = " + URL);

            try {
                final String tokenUser = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");

                // Blocks the calling thread for up to 200 seconds; a timeout or other error is
                // caught below and leaves the list empty.
                JSONObject responseCond = new ThreadObject(URL, tokenUser).execute().get(200, TimeUnit.SECONDS);

                if (responseCond != null && responseCond.toString() != null && !responseCond.toString().equals("") && responseCond.length() > 0) {
                    // A response without this key throws and is caught; items added before a
                    // failing entry are kept.
                    JSONArray jsonArticlePrestationArray = responseCond.getJSONArray("listArticlePrestationMobile");

                    for (int i = 0; i < jsonArticlePrestationArray.length(); i++) {
                        autocompleteList.add((T) Utils.lireArticlePrestation(jsonArticlePrestationArray.getJSONObject(i)));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return autocompleteList;
    }

    /**
     * Matches on each container type's toString() text.
     */
    private synchronized List<T> getDataTypeCont(Context context, String data) throws Exception {
        List<T> listTypeContenantPrestation = new ArrayList<>();

        for (TypeContenantPrestation typeContenantPrestation :
                Utils.getListTypeContenantPrestationSansAsso()) {
            if (Utils.rechercheSansAccents(typeContenantPrestation.toString(), data.trim())) {
                listTypeContenantPrestation.add((T) typeContenantPrestation);
            }

        }

        return listTypeContenantPrestation;
    }

    private synchronized List<T> getDataTypeContDynamique(Context context, String data) throws Exception {
        List<T> autocompleteList = new ArrayList<>();

        if (!data.equals("") && data.length() >= 3) {
            String URL = getUrlDynamique(context, data);
            Log.e("Ecobm", "url Autocomplete = " + URL);

            try {
                final String tokenUser = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");

                JSONObject responseCond = new ThreadObject(URL, tokenUser).execute().get(200, TimeUnit.SECONDS);

                if (responseCond != null && responseCond.toString() != null && !responseCond.toString().equals("") && responseCond.length() > 0) {
                    // Same flow as the article fetch, but it reads the container-type array.
                    JSONArray jsonTypeContenantPrestationArray = responseCond.getJSONArray("listTypeContenantPrestationMobile");

                    for (int i = 0; i < jsonTypeContenantPrestationArray.length(); i++) {
                        autocompleteList.add((T) Utils.lireTypeContenant(jsonTypeContenantPrestationArray.getJSONObject(i)));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return autocompleteList;
    }

    /**
     * Matches on each exutoire's mobile name.
     */
    private synchronized List<T> getDataExutoire(Context context, String data) throws Exception {
        List<T> listExutoire = new ArrayList<>();

        for (Exutoire element :
                Utils.getListExutoireSansAsso()) {
            if (Utils.rechercheSansAccents(element.getNomExutoireMobile(), data.trim())) {
                listExutoire.add((T) element);
            }

        }

        return listExutoire;
    }

    private synchronized List<T> getDataExutoireDynamique(Context context, String data) throws Exception {
        List<T> autocompleteList = new ArrayList<>();

        if (!data.equals("") && data.length() >= 3) {
            String URL = getUrlDynamique(context, data);
            Log.e("Ecobm", "url Autocomplete = " + URL);

            try {
                final String tokenUser = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");

                JSONObject responseCond = new ThreadObject(URL, tokenUser).execute().get(200, TimeUnit.SECONDS);

                if (responseCond != null && responseCond.toString() != null && !responseCond.toString().equals("") && responseCond.length() > 0) {
                    // Same flow again, but it reads the exutoire array.
                    JSONArray jsonExutoireArray = responseCond.getJSONArray("listExutoireMobile");

                    for (int i = 0; i < jsonExutoireArray.length(); i++) {
                        autocompleteList.add((T) Utils.lireExutoirePrestation(jsonExutoireArray.getJSONObject(i)));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return autocompleteList;
    }


    /**
     * Clears and refills the current list in place, then redraws. Passing the list this adapter
     * already holds would leave it empty, because it is cleared first.
     */
    public void updateData(List<T> arrayList) {
        resultList.clear();


        resultList.addAll(arrayList);

        notifyDataSetChanged();
    }
}
