/*
 * The constructor opens the database at once, so the first construction creates the table and
 * imports the whole CSV on the calling thread; later ones find the file and skip onCreate.
 * getAllCity and getCityForName both go through query, which maps each row to a MyRegion by column
 * position.
 */
package org.pelnolia.location.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The regions (provinces, type 1, and their cities, type 2, with pinyin) in an SQLite database
 * named after the given package, filled from assets/region.csv when it is first opened.
 */
public class RegionDBManager {
  private static final int CITY = 2;
  private final SQLiteDatabase db;

  public RegionDBManager(final Context context, String packageName) {
    // For the package name "com.example" the file is "com.example.region.db". The version is fixed
    // at 1, so onUpgrade has nothing to handle.
    db = new SQLiteOpenHelper(context, packageName + ".region.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE region (region_id INTEGER PRIMARY KEY, parent_id INTEGER, region_name TEXT,"
          + " region_type INTEGER, agency_id INTEGER, pinyin TEXT)");
        try (SQLiteStatement insert = db.compileStatement("INSERT INTO region VALUES (?, ?, ?, ?, ?, ?)");
             BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("region.csv"), StandardCharsets.UTF_8))) {
          for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] fields = line.split(",");
            // Every field is bound as text; the INTEGER columns' affinity stores numeric text such
            // as "12" as the integer 12.
            for (int i = 0; i < fields.length; i++) insert.bindString(i + 1, fields[i]);
            insert.executeInsert();
          }
        } catch (IOException e) {
          // The helper runs onCreate in a transaction, so on this exception the table and any rows
          // already inserted are rolled back, and the next open tries again.
          throw new IllegalStateException("assets/region.csv", e);
        }
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    }.getWritableDatabase();
  }

  public List<MyRegion> getAllCity() {
    return query("SELECT * FROM region WHERE region_type = ? ORDER BY region_id", String.valueOf(CITY));
  }

  /** The cities named, in that order; a name may carry a suffix such as 市 ("杭州市" finds 杭州). */
  public List<MyRegion> getCityForName(List<String> names) {
    List<MyRegion> cities = new ArrayList<>();
    for (String name : names) {
      if (name != null) {
        // A city matches when its name is a prefix of the given name. One name can therefore match
        // several cities, and a repeated name repeats its cities.
        cities.addAll(query("SELECT * FROM region WHERE region_type = ? AND substr(?, 1, length(region_name)) = region_name",
          String.valueOf(CITY), name));
      }
    }
    return cities;
  }

  private List<MyRegion> query(String sql, String... args) {
    List<MyRegion> regions = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql, args)) {
      while (c.moveToNext()) {
        regions.add(new MyRegion(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getInt(4), c.getString(5)));
      }
    }
    return regions;
  }
}
