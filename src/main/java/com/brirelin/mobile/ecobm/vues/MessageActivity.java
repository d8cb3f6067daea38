/*
 * Shows and sends the chat messages of one work order. onCreate reads the clefBon and numBon
 * extras, records them in the session and wires the send buttons. Every refresh starts a
 * MessageLoadingTask with this activity as listener. When it finishes, onTaskFinished rebuilds the
 * date-grouped message views from Utils and scrolls to the bottom. Picking an image only returns
 * to onActivityResult, which logs it.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.MessageLoadingTask;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.dao.DateMessage;
import com.brirelin.mobile.ecobm.dao.Message;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Implementing the listener lets MessageLoadingTask call onTaskFinished when it is done.
 */
public class MessageActivity extends ActivityBase implements MessageLoadingTask.MessageLoadingTaskFinishedListener {

    private float txtSize; // variable servant à conserver la taille du texte des activités filles, lorsque l'activité mère change de taille
    private float txtSizeHeure; // variable servant à conserver la taille du texte des Date des activités filles, lorsque l'activité mère change de taille

    private long clefBon=0;

    private String storagePath;
    private String numBon="";
    private CustomFontEditText txtMessage;
    private CustomFontButton btnSendMessage;
    private CustomFontButton btnSendFileMessage;
    private LinearLayout lnMessage;
    private ScrollView scrollableContents;

    /**
     * Request code used to recognise the image picker's result in onActivityResult.
     */
    private int PICK_IMAGE = 1987;

    private MouvementCourant mMouvementCourant;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_conversation));

        final int vue_activity = R.layout.activity_message;

        // Inflate your child resourceId
        View child = getLayoutInflater().inflate(vue_activity, null);
        // Add the inflated resourceId to the parent frame
        mFrameLayout.addView(child);

        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        File externalFilesDir = getExternalFilesDir(null);
        // Without external storage onCreate stops before any view lookup, so no button is wired
        // and no messages load.
        if (externalFilesDir == null) {
            return;
        }
        storagePath = externalFilesDir.getAbsolutePath();

        //region ( récuperation de la taille du texte et de l'envoi du bon)
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique, outValue, true);
        this.txtSize = outValue.getFloat();

        TypedValue outValueHeure = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, outValueHeure, true);
        this.txtSizeHeure = outValueHeure.getFloat();

        clefBon = getIntent().getLongExtra("clefBon", 0L);

        numBon = getIntent().getStringExtra("numBon");
        // A key of 0 or less, or a null or empty number, ends setup the same way.
        if(clefBon <= 0 || numBon == null || numBon.equals("")){
            return;
        }

        // intValue keeps only the low 32 bits, so keys above Integer.MAX_VALUE would not
        // round-trip.
        SessionUserUtils.setCurrentClefBon(Long.valueOf(clefBon).intValue());
        mMouvementCourant = getMouvementCourantByClefBon(clefBon);
        SessionUserUtils.setCurrentNumBon(numBon);
        //endregion

        File externalDir = getExternalFilesDir(null);
        if (externalDir == null) {
            return;
        }
        String storagePath = externalDir.getAbsolutePath();

        //recuperation des bouttons
        txtMessage = (CustomFontEditText)findViewById(R.id.txtMessage) ;
        btnSendMessage = (CustomFontButton) findViewById(R.id.btnSendMessage) ;
        btnSendFileMessage = (CustomFontButton) findViewById(R.id.btnSendFileMessage) ;
        lnMessage = (LinearLayout)findViewById(R.id.lnMessage) ;
        scrollableContents = (ScrollView)findViewById(R.id.scrollableContents) ;

        btnSendMessage.setOnClickListener(clickView -> {
            String message = txtMessage.getText().toString();
            Log.e("Ecobm", " message = " + message);
            if(!message.equals("")){
                txtMessage.setText("");
                refreshMessage(StringEscapeUtils.escapeJava(message));
            }
        });

        // Opens a chooser for any image type; the pick comes back tagged with PICK_IMAGE.
        btnSendFileMessage.setOnClickListener(clickView -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent,"Envoie de fichier"), PICK_IMAGE);
        });

        // The first load passes an empty string, while the send button only ever passes non-empty
        // text.
        refreshMessage("");
    }

    protected void refreshMessage(String messageSended){
        MessageLoadingTask messageTask = new MessageLoadingTask(this, this, messageSended, clefBon);
        messageTask.execute();
    }

    @Override
    public void onTaskFinished() {
        Log.e("Ecobm", "onTaskFinished - messageTask");
        List<DateMessage> listDate = Utils.getListDateMessage(clefBon);

        // Old views are cleared first so repeated refreshes do not duplicate messages.
        Utils.removeAllViewLayoutDynamique(lnMessage);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int widthBtn = (int)getResources().getDimension(R.dimen.dim_width_btn_popup);
        // Message width is the screen width minus the popup button width, e.g. 1080 - 200 = 880
        // pixels.
        int widthMessage = screenWidth - (int)getResources().getDimension(R.dimen.dim_width_btn_popup);

        for(DateMessage date : listDate){
            Utils.initializeViewDate(lnMessage, MessageActivity.this, date, widthBtn, txtSize);
            List<Message> listMessage = Utils.getListMessage(clefBon, date.getDateMessage());
            for(Message message : listMessage){
                Utils.initializeViewMessage(lnMessage, MessageActivity.this, message, widthMessage, txtSize, txtSizeHeure, chauffeursConnectee);
            }
        }
        // Posting delays the scroll until the newly added views are laid out, so fullScroll
        // reaches the last message.
        scrollableContents.post(new Runnable() {
            public void run() {
                scrollableContents.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned intent is logged; the picked image is not sent anywhere.
        if(requestCode == PICK_IMAGE && data != null) {
            Log.e("Ecobm", data.toString());
        }
    }
}
