/*
 * Reads the text of the first NFC Forum Text record on a scanned tag in the background. Back on
 * the UI thread, it puts that text into the given edit field and closes the scan dialog.
 * doInBackground uses the NDEF message cached when the tag was discovered, so it performs no tag
 * I/O, and readText decodes the record payload. A null result leaves the field unchanged, but the
 * dialog is still dismissed.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Dialog;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;
import android.util.Log;

import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class NdefReaderTask extends AsyncTask<Tag, Void, String> {
    private CustomFontEditText editTextNFC;
    private Dialog dialogNFC;

    public NdefReaderTask(CustomFontEditText editTextNFC, Dialog dialogNFC) {
        this.editTextNFC = editTextNFC;
        this.dialogNFC = dialogNFC;
    }

    @Override
    protected String doInBackground(Tag... params) {
        Log.e("Ecobm", "NdefReaderTask - doInBackground  DEBUT");
        Tag tag = params[0];
        Ndef ndef = Ndef.get(tag);
        Log.e("Ecobm", "NdefReaderTask - ndef = " + ndef.toString());
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        // A tag with no cached NDEF message yields null, so the field is not filled.
        if (ndefMessage == null) {
            return null;
        }
        Log.e("Ecobm", "NdefReaderTask - ndefMessage = " + ndefMessage.toString());
        NdefRecord[] records = ndefMessage.getRecords();
        Log.e("Ecobm", "NdefReaderTask - records = " + records.toString());
        for (NdefRecord ndefRecord : records) {
            // Only a well-known-type Text record qualifies. The first one decoded is returned at
            // once, and if its encoding is rejected the loop moves on to the next record.
            if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                try {
                    return readText(ndefRecord);
                } catch (UnsupportedEncodingException e) {
                    Log.e("Ecobm", "NdefReaderTask - Unsupported Encoding = " , e);
                }
            }
        }
        Log.e("Ecobm", "NdefReaderTask - doInBackground  FIN");
        return null;
    }

    private String readText(NdefRecord record) throws UnsupportedEncodingException {
        Log.e("Ecobm", "NdefReaderTask - readText  DEBUT ");
        Log.e("Ecobm", "NdefReaderTask - readText  record = " + record.toString());
        byte[] payload = record.getPayload();

        // Bit 7 of the status byte selects the encoding: clear means UTF-8, set means UTF-16.
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";

        // Status byte: the low six bits hold the language code length
        int languageCodeLength = payload[0] & 0x3F;
        Log.e("Ecobm", "NdefReaderTask - readText  FIN ");
        // The text starts after the status byte and the language code. For example, a status byte
        // of 2 gives UTF-8 with a two-byte code, so decoding starts at offset 3 and covers
        // payload.length - 3 bytes.
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }

    @Override
    protected void onPostExecute(String result) {
        Log.e("Ecobm", "NdefReaderTask - onPostExecute  DEBUT");
        Log.e("Ecobm", "NdefReaderTask - onPostExecute  result = " + result);
        Log.e("Ecobm", "NdefReaderTask - onPostExecute  txtEdit = " + editTextNFC.toString());
        if (result != null) {
            if(editTextNFC != null) {
                editTextNFC.setText(result);
                // The current NFC field id is reset to 0 only when a text was actually written
                // into the field.
                SessionUserUtils.setCurrentIdEditTextNFC(0);
            }
        }
        if(dialogNFC != null && dialogNFC.isShowing()) {
            dialogNFC.dismiss();
        }
        Log.e("Ecobm", "NdefReaderTask - onPostExecute  FIN");
    }
}
