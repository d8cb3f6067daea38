/*
 * Checks CpcLog, opened for a path inside a temporary folder. Each record must go to the first
 * rotated file, which is the path plus ".0", as a logcat-style line. Only the message text must go
 * to an attached TextView. CpcLog.clear must then delete both the file and its ".lck" lock file.
 */
package fr.norvodor.sdk.utils.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

/** CpcLog writes each record to its rotating file (logcat format) and to an attached TextView. */
@RunWith(RobolectricTestRunner.class)
public class CpcLogTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTheLogFileAndTextViewThenClearsThem() throws Exception {
        String name = new File(tmp.getRoot(), "logs/ecobm.log").getPath();
        CpcLog log = CpcLog.get(name, true);
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        log.addHandler(new CpcLog.TextViewHandler(tv));

        log.info("Synchro", "début");
        log.error("Synchro", "échec");

        File file = new File(log.getLogPath());
        assertEquals(name + ".0", file.getPath());
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        String[] lines = text.split("\n");
        assertEquals(2, lines.length);
        // Expected shape: month-day, time with milliseconds, the level letter, the tag, and a
        // number in parentheses, for example "05-14 09:03:07:123 I/Synchro(1): début".
        assertTrue(lines[0], Pattern.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3} I/Synchro\\(\\d+\\): début", lines[0]));
        // That number must be the id of the thread that logged the record.
        assertTrue(lines[1], lines[1].endsWith(" E/Synchro(" + Thread.currentThread().getId() + "): échec"));
        // The TextView gets the bare messages one after another, with no separator.
        assertEquals("débutéchec", tv.getText().toString());

        CpcLog.clear(name);
        assertFalse(file.exists());
        assertFalse(new File(name + ".0.lck").exists());
    }
}
