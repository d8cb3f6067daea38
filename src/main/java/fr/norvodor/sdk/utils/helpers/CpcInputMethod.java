/*
 * Looks up the device's active keyboard and its subtypes through the system input method service
 * and the secure default-input-method setting. Subtypes are matched across enabled keyboards by a
 * string built from locale and extra value, so getDefaultSubtypeId and getDisplayNameFromSubtypeId
 * share one key format.
 */
package fr.norvodor.sdk.utils.helpers;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

public class CpcInputMethod {
    private Context context;
    private final InputMethodManager ime;

    public CpcInputMethod(Context context) {
        this.context = context;
        // The manager is fetched once from the application context and kept for this object's
        // lifetime.
        ime = (InputMethodManager) this.context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public InputMethodInfo getCurrentInputMethodInfo() {
        List<InputMethodInfo> methodInfos = ime.getEnabledInputMethodList();
        String id = getDefaultInputMethodId();

        for (InputMethodInfo methodInfo : methodInfos) {
            if (methodInfo.getId().equals(id)) {
                return methodInfo;
            }
        }
        // Null when the default id matches no enabled method, which includes a null setting.
        return null;
    }

    public String getDefaultInputMethodId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    public String getDefaultSubtypeId() {
        // Yields an empty string when no subtype is current, because getIdFromSubtype maps null to
        // "".
        return getIdFromSubtype(ime.getCurrentInputMethodSubtype());
    }

    public InputMethodManager getInputMethodManager() {
        return ime;
    }

    public String getDisplayNameFromSubtypeId(String id) {
        String name = "";

        List<InputMethodInfo> methodInfos = ime.getEnabledInputMethodList();
        InputMethodSubtype msubtype;
        InputMethodInfo methodInfo;
        for (int i = 0; i < methodInfos.size(); i++) {
            methodInfo = methodInfos.get(i);
            for (int k = 0; k < methodInfo.getSubtypeCount(); k++) {
                msubtype = methodInfo.getSubtypeAt(k);
                // The id argument must not be null, since equals is called on it.
                if (id.equals(getIdFromSubtype(msubtype))) {
                    name += msubtype.getDisplayName(context, methodInfo.getPackageName(), null);
                    // The first match wins; an id that is never found leaves the empty string.
                    return name;
                }
            }
        }
        return name;
    }


    /**
     * The format of this id is: locale, extra value
     */
    private String getIdFromSubtype(InputMethodSubtype subtype) {
        String stringId;
        if (subtype != null) {
            // For locale "en_US" with no extra value, the id becomes "en_US, null".
            final String extraValue = subtype.getExtraValue() == null ? "null" : subtype.getExtraValue();
            stringId = subtype.getLocale() + ", " + extraValue;
        } else {
            stringId = "";
        }
        return stringId;
    }

}
