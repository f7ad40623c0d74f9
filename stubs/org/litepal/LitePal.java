// Stand-in for LitePal, which is not served: keeps the records of the classes that
// assets/litepal.xml maps on Android's SQLite, a table for each class and a column for each field.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        database = null;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            String name = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    String value = parser.getAttributeValue(null, "value");
                    if (parser.getName().equals("dbname")) name = value;
                    if (parser.getName().equals("version")) version = Integer.parseInt(value);
                    if (parser.getName().equals("mapping")) classes.add(parser.getAttributeValue(null, "class"));
                }
            } catch (IOException | XmlPullParserException e) {
                throw new IllegalStateException("assets/litepal.xml can't be read", e);
            }
            database = new SQLiteOpenHelper(context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String className : classes) {
                        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
                        try {
                            Class<?> type = Class.forName(className);
                            sql.append(tableName(type)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                            for (Field field : columns(type)) {
                                Class<?> t = field.getType();
                                sql.append(", ").append(field.getName()).append(t == String.class ? " TEXT"
                                        : t == float.class || t == double.class ? " REAL" : " INTEGER");
                            }
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("litepal.xml maps a missing class", e);
                        }
                        db.execSQL(sql.append(")").toString());
                    }
                }

                // A new version may map new classes: their tables are made, the others stay.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            }.getWritableDatabase();
        }
        return database;
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    /** The fields of the class that are kept, made accessible. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
