package fr.norvodor.sdk.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import fr.norvodor.sdk.cpcutils.R;

/**
 * This class extends {@link DialogPreference} and display a {@link NumberPicker}
 * Must be used in PreferenceScreen.xml
 */
public class NumberPickerPreference extends DialogPreference {

    private static final String TAG = "NumberPickerPreference";

    private static final int DEFAULT_VALUE = 0;

    public static final String mMaxExternalKey = "maxValue";
    public static final String mMinExternalKey = "minValue";

    private int mMin = DEFAULT_VALUE;
    private int mMax = DEFAULT_VALUE;

    private int mDefault = DEFAULT_VALUE;
    private int mCurrentValue = DEFAULT_VALUE;

    private NumberPicker mNumberPicker;

    /**
     * Constructor of {@link NumberPickerPreference}
     *
     * @param context   The context of activity
     * @param attrs     The attributes given by xml file
     */
    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "NumberPickerPreference");

        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);

        // Provide Attr set
        getStyledAttr(context, attrs);

    }

    /**
     * Gets the style sheet attributes
     *
     * @param context The activity context
     * @param attrs   The attributes given by xml file
     */
    private void getStyledAttr(Context context, AttributeSet attrs) {
        Log.i(TAG, attrs.toString());
        Log.i(TAG, "Nb attr " + attrs.getAttributeCount());

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Attributes are matched by bare name in any namespace; a missing one leaves the bound
            // at 0.
            if (attrs.getAttributeName(i).contentEquals(mMaxExternalKey)) {
                mMax = attrs.getAttributeIntValue(i, DEFAULT_VALUE);
            } else if (attrs.getAttributeName(i).contentEquals(mMinExternalKey)) {
                mMin = attrs.getAttributeIntValue(i, DEFAULT_VALUE);
            }
        }
    }

    @Override
    protected View onCreateDialogView() {
        Log.i(TAG, "onCreateDialogView");

        // Bounds saved in shared preferences under the same keys take precedence over the XML
        // bounds.
        int maxInter = getSharedPreferences().getInt(mMaxExternalKey, mMax);
        int minInter = getSharedPreferences().getInt(mMinExternalKey, mMin);

        LayoutInflater factory =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View numberPickerDialog = factory.inflate(R.layout.number_picker_dialog, null);

        mNumberPicker = (NumberPicker) numberPickerDialog.findViewById(R.id.number_picker);

        // The max is set before the min, and NumberPicker throws if a min greater than the current
        // max is set, so keep this order.
        mNumberPicker.setMaxValue(maxInter);
        mNumberPicker.setMinValue(minInter);
        // Shows the persisted value, or the XML default if none is stored; it is not clamped to
        // the bounds.
        mNumberPicker.setValue(getPersistedInt(mDefault));
        mNumberPicker.setWrapSelectorWheel(false);

        return numberPickerDialog;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        Log.i(TAG, "onDialogClosed");
        // The listener is notified only on a positive result, and the value is persisted only if
        // it accepts it.
        if (positiveResult) {
            int value = mNumberPicker.getValue();
            if (callChangeListener(value)) {
                this.persistInt(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        Integer value = a.getInteger(index, DEFAULT_VALUE);
        // Stored so onCreateDialogView can fall back to it when nothing is persisted.
        mDefault = value;

        Log.i(TAG, "onGetDefaultValue : " + mDefault);
        return value;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        Log.i(TAG, "onSetInitialValue, restore : " + (restoreValue ? "yes" : "no") + ", "
                + (defaultValue != null ? defaultValue.toString() : "null"));

        // Value is persisted, then current value is get from persistant storage
        if (restoreValue) {
            mCurrentValue = this.getPersistedInt(mCurrentValue);
        } else if (defaultValue != null) {
            // Assumes the default came from onGetDefaultValue as an Integer; anything else throws.
            mCurrentValue = (Integer) defaultValue;
            this.persistInt(mCurrentValue);
        }

        super.onSetInitialValue(restoreValue, defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference relies on storage, so the picker value is saved only when not
        // persistent.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }
        final SavedState myState = new SavedState(superState);
        // Before the dialog view is created mNumberPicker is null, so the current value is used.
        myState.value = mNumberPicker != null ? mNumberPicker.getValue() : mCurrentValue;
        Log.i(TAG, "onSaveInstanceState, value : " + myState.value);
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The exact class is checked, so a subclass's state goes to super untouched.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // The picker exists only if the dialog view was created, e.g. when the dialog is restored.
        mCurrentValue = myState.value;
        if (mNumberPicker != null) {
            mNumberPicker.setValue(myState.value);
        }
    }

    private static class SavedState extends Preference.BaseSavedState {
        int value;

        public SavedState(Parcel source) {
            super(source);
            // The read order must match writeToParcel: super state first, then the value.
            value = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {

                    /* (non-Javadoc)
                     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
                     */
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    /* (non-Javadoc)
                     * @see android.os.Parcelable.Creator#newArray(int)
                     */
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
