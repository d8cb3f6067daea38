package fr.norvodor.sdk.utils.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ArrayAdapter;

/**
 * A class that appends a String to an Adapter
 */
public class AdapterAppender implements Runnable {

    final ArrayAdapter<CharSequence> mAdapter;
    final String mTxt;
    /**
     * Black by default; the three-argument constructors replace it.
     */
    int mColor = Color.parseColor("#000000");

    /**
     * Ctor
     *
     * @param adapter The Adapter
     * @param txt     The String to append
     */
    public AdapterAppender(ArrayAdapter<CharSequence> adapter, String txt) {
        mAdapter = adapter;
        mTxt = txt;
    }

    /**
     * Ctor
     *
     * @param adapter The Adapter
     * @param txt     The String to append
     * @param color   The color to use
     */
    public AdapterAppender(ArrayAdapter<CharSequence> adapter, String txt, int color) {
        mAdapter = adapter;
        mTxt = txt;
        mColor = color;
    }

    /**
     * Ctor
     *
     * @param adapter The Adapter
     * @param txt     The String to append
     * @param color   The String color to use
     */
    public AdapterAppender(ArrayAdapter<CharSequence> adapter, String txt, String color) {
        mAdapter = adapter;
        mTxt = txt;
        // An unparseable colour string throws here, in the constructor, not later in run().
        mColor = Color.parseColor(color);
    }

    @Override
    public void run() {
        // The spannable itself reaches the adapter, so the list shows the text in its colour.
        SpannableString sb = new SpannableString(mTxt);
        sb.setSpan(new ForegroundColorSpan(mColor), 0, mTxt.length(), 0);
        mAdapter.add(sb);
        // The adapter is changed in place, so post this Runnable to the UI thread.
        mAdapter.notifyDataSetChanged();
    }

}
