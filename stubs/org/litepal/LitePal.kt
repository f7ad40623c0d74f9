// Stand-in for LitePal, which is not served: keeps the records of the classes that
// assets/litepal.xml maps on Android's SQLite, a table for each class and a column for each field.
package org.litepal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import java.lang.reflect.Modifier

object LitePal {
    private lateinit var context: Context
    private var database: SQLiteDatabase? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
        database = null
    }

    fun order(column: String) = FluentQuery(column)

    @Synchronized
    fun getDatabase(): SQLiteDatabase = database ?: run {
        val xml = context.assets.open("litepal.xml").bufferedReader().use { it.readText() }
        fun values(tag: String, attribute: String) = Regex("<$tag\\s+$attribute=\"([^\"]*)\"").findAll(xml).map { it.groupValues[1] }
        val classes = values("mapping", "class").map { Class.forName(it) }.toList()
        object : SQLiteOpenHelper(context, values("dbname", "value").first() + ".db", null, values("version", "value").first().toInt()) {
            override fun onCreate(db: SQLiteDatabase) = classes.forEach { type ->
                val columns = columns(type).joinToString("") {
                    ", ${it.name} " + when (it.type) {
                        String::class.java -> "TEXT"
                        Float::class.java, Double::class.java -> "REAL"
                        else -> "INTEGER"
                    }
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS ${tableName(type)} (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
            }

            // A new version may map new classes: their tables are made, the others stay.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)
        }.writableDatabase.also { database = it }
    }

    fun tableName(type: Class<*>) = type.simpleName.lowercase()

    /** The fields of the class that are kept, made accessible. */
    fun columns(type: Class<*>) = type.declaredFields.filter {
        it.modifiers and (Modifier.STATIC or Modifier.TRANSIENT) == 0 && !it.isSynthetic
    }.onEach { it.isAccessible = true }
}

/** A query in a given order. */
class FluentQuery(private val orderBy: String) {
    /** Every record of the class, as new objects. */
    fun <T> find(modelClass: Class<T>): MutableList<T> = LitePal.getDatabase()
        .query(LitePal.tableName(modelClass), null, null, null, null, null, orderBy).use { cursor ->
            generateSequence { if (cursor.moveToNext()) modelClass.getDeclaredConstructor().newInstance() else null }.onEach { model ->
                for (field in LitePal.columns(modelClass)) {
                    val i = cursor.getColumnIndexOrThrow(field.name)
                    if (cursor.isNull(i)) continue
                    field.set(model, when (field.type) {
                        String::class.java -> cursor.getString(i)
                        Boolean::class.java -> cursor.getInt(i) == 1
                        Int::class.java -> cursor.getInt(i)
                        Long::class.java -> cursor.getLong(i)
                        Float::class.java -> cursor.getFloat(i)
                        else -> cursor.getDouble(i)
                    })
                }
            }.toMutableList()
        }
}
