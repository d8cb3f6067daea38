/*
 * Locates the folder of compiled binding classes from the location of ActivityBaseBinding.class.
 * It calls each *Binding class's static inflate(LayoutInflater) with an inflater themed by
 * AppTheme. It then checks that the runtime class of the root equals getRoot's declared return
 * type. Inflation errors are gathered and reported together, and at least 58 bindings must
 * succeed.
 */
package com.brirelin.mobile.ecobm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.brirelin.mobile.ecobm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class of the build inflates its layout: a missing id, a view of another class or a
 * wrong root type makes inflate/bind throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Turning the resource into a File and listing it only works while the classes sit as
        // files in a folder, not inside a jar.
        File dir = new File(getClass().getClassLoader()
                .getResource("com/brirelin/mobile/ecobm/databinding/ActivityBaseBinding.class").toURI()).getParentFile();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) continue;
            // "ActivityBaseBinding.class" becomes
            // com.brirelin.mobile.ecobm.databinding.ActivityBaseBinding.
            Class<?> c = Class.forName("com.brirelin.mobile.ecobm.databinding." + file.replace(".class", ""));
            try {
                ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertEquals(c.getSimpleName(), c.getMethod("getRoot").getReturnType(), b.getRoot().getClass());
                count++;
            } catch (InvocationTargetException e) {
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Guards against a folder lookup that finds few or no classes, where the loop would pass
        // with nothing checked.
        assertTrue("bindings found: " + count, count >= 58);
    }
}
