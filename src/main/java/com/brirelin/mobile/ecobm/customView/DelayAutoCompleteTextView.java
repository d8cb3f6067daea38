package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

/**
 * AutoCompleteTextView that waits before filtering and shows an optional progress bar while a
 * search runs.
 */
public class DelayAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Milliseconds between a key press and the start of filtering.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 200;

    private ProgressBar mLoadingIndicator;
    private int mAutoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY;
    private Activity mActivity;
    private String mTexteRecherche;

    /**
     * Only the XML constructor exists, so this view can only be created by inflating a layout.
     */
    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        mAutoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        // only one delayed search at a time; the flag is cleared in onFilterComplete
        if(!SessionUserUtils.isIsOnSearchAutoComplete()) {
            if (mLoadingIndicator != null) {
                mLoadingIndicator.setVisibility(View.VISIBLE);
            }
            SessionUserUtils.setIsOnSearchAutoComplete(true);
            // The Handler binds to the calling thread's looper, so this must run on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Filters with the text as it is once the delay is over.
                    mTexteRecherche = getText().toString();
                    DelayAutoCompleteTextView.super.performFiltering(mTexteRecherche, keyCode);
                }
            }, mAutoCompleteDelay);
        }
    }

    @Override
    public void onFilterComplete(int count) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }

        // Clearing the flag here is what allows the next search; if filtering never completes,
        // later searches stay blocked. Text typed while the search ran is searched in turn.
        SessionUserUtils.setIsOnSearchAutoComplete(false);
        super.onFilterComplete(count);
        if (mTexteRecherche != null && enoughToFilter() && !mTexteRecherche.equals(getText().toString())) {
            performFiltering(getText(), 0);
        }
    }

}
