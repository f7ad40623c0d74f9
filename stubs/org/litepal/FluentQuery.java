// Part of the LitePal stand-in (see LitePal.java): a query in a given order.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    /** Every record of the class, as new objects. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.tableName(modelClass), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : LitePal.columns(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> t = field.getType();
                    if (cursor.isNull(i)) continue;
                    field.set(model, t == String.class ? cursor.getString(i) : t == boolean.class ? cursor.getInt(i) == 1
                            : t == int.class ? cursor.getInt(i) : t == long.class ? cursor.getLong(i)
                            : t == float.class ? cursor.getFloat(i) : (Object) cursor.getDouble(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make a " + modelClass.getName(), e);
        }
        return list;
    }
}
