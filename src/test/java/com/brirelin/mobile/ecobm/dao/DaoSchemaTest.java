/*
 * Opens the app's greenDAO database in Robolectric before the test and closes it after. The test
 * walks every DAO of a fresh session. For each one it compares the SQLite columns of its table
 * with the DAO's column list. It then builds an entity by reflection with one sample value per
 * property, inserts it, clears the session cache and loads it back to compare every getter. For
 * the classes in LABELS it also checks that toString() returns the label property. Last, it counts
 * the distinct table names.
 */
package com.brirelin.mobile.ecobm.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The greenDAO schema the app opens (ecobm-db): its 51 tables, and rows written and read back by every DAO. */
@RunWith(RobolectricTestRunner.class)
public class DaoSchemaTest {
    /** Entities shown in spinners, which display toString(): the property that holds the label. */
    private static final Map<Class<?>, String> LABELS = Map.of(
            ListFicheArticle.class, "libelle", ListFichePrestation.class, "libelle",
            MotifPause.class, "libelleMotifPause", NC.class, "libelleNC",
            ChantierPrestation.class, "numChantier", OperationPrestation.class, "libelleOperation",
            Parking.class, "numParkingMobile", TourneePrestation.class, "description",
            TypeHorodatage.class, "libelle", ArticleContenant.class, "libelle");

    /**
     * openDatabase rebuilds helper, db and session for each test; closeDatabase closes the helper,
     * which opened db.
     */
    private DaoMaster.DevOpenHelper helper;
    private Database db;
    private DaoSession session;

    @Before
    public void openDatabase() {
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "ecobm-db");
        db = helper.getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void closeDatabase() {
        helper.close();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void freshDatabaseHasTheDaoTablesAndEveryEntityRoundTrips() throws Exception {
        Set<String> tables = new HashSet<>();
        for (AbstractDao dao : session.getAllDaos()) {
            tables.add(dao.getTablename());
            List<String> columns = new ArrayList<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null)) {
                while (c.moveToNext()) {
                    columns.add(c.getString(1));
                }
            }
            assertEquals(dao.getTablename(), Arrays.asList(dao.getAllColumns()), columns);

            Property[] props = dao.getProperties();
            Class<?>[] types = new Class<?>[props.length];
            Object[] values = new Object[props.length];
            for (int i = 0; i < props.length; i++) {
                types[i] = props[i].type;
                // Property 0 is taken as the key and left null so that insert assigns it. The
                // other properties get values built from their index, so no two columns of a row
                // share a value.
                values[i] = i == 0 ? null : sample(props[i].type, i);
            }
            // The entity class is the first type argument of the DAO's generic superclass.
            // getConstructor needs a public constructor whose parameters are exactly the property
            // types in property order.
            Class<?> entityClass = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            long key = dao.insert(entityClass.getConstructor(types).newInstance(values));
            // clear() empties the session's identity scope, so the load below reads the row back
            // from SQLite instead of returning the object just inserted.
            session.clear();

            Object loaded = dao.load(key);
            // key is a boxed Long here, so the key getter must return a Long (or long) for the
            // values to be equal.
            assertEquals(entityClass.getSimpleName(), key, get(loaded, props[0]));
            for (int i = 1; i < props.length; i++) {
                assertEquals(entityClass.getSimpleName() + "." + props[i].name, values[i], get(loaded, props[i]));
            }
            String label = LABELS.get(entityClass);
            if (label != null) {
                assertEquals(entityClass.getSimpleName(), get(loaded, propertyNamed(props, label)), loaded.toString());
            }
        }
        // Two DAOs sharing a table name count once, so this asserts 51 distinct names, not 51
        // DAOs.
        assertEquals(51, tables.size());
    }

    /**
     * Values for i = 3 are 1003L, 103, false, 3.25, a Date three days after the epoch, and "v3".
     * Any other type gets a String, which only a String property accepts.
     */
    private static Object sample(Class<?> type, int i) {
        if (type == long.class || type == Long.class) return 1000L + i;
        if (type == int.class || type == Integer.class) return 100 + i;
        if (type == boolean.class || type == Boolean.class) return i % 2 == 0;
        if (type == double.class || type == Double.class) return i + 0.25;
        if (type == Date.class) return new Date(86_400_000L * i);
        return "v" + i;
    }

    /**
     * Throws an AssertionError carrying the name, so a LABELS entry naming an absent property
     * fails the test.
     */
    private static Property propertyNamed(Property[] props, String name) {
        for (Property p : props) {
            if (p.name.equals(name)) return p;
        }
        throw new AssertionError(name);
    }

    /**
     * Builds the getter name the JavaBean way: "libelleNC" gives getLibelleNC. A boolean property
     * must therefore also have a get-prefixed getter.
     */
    private static Object get(Object entity, Property p) throws Exception {
        String getter = "get" + Character.toUpperCase(p.name.charAt(0)) + p.name.substring(1);
        return entity.getClass().getMethod(getter).invoke(entity);
    }
}
