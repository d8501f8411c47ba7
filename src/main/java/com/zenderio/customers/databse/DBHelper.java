/*
 * Stores a local cart and a search history in one SQLite database through SQLiteOpenHelper. Cart
 * rows live in CartData, one row per insertData call with every column but the key stored as text,
 * and come back as CartModel objects. Search titles live in SearchData and come back as
 * SearchModel objects. The remaining methods delete rows by key, clear a table, or change a cart
 * quantity by row id or by item id. The schema is version 2, and onUpgrade discards both tables,
 * so raising the version wipes any saved cart and history.
 */
package com.zenderio.customers.databse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenderio.customers.bean.CartModel;
import com.zenderio.customers.bean.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The database file name on the device. A new name opens a fresh, empty database and leaves
     * the old file in place.
     */
    public static final String DATABASE_NAME = "XLFoodies.db";
    public static final String TABLE_NAME = "CartData";
    public static final String TABLE_NAME_SEARCH = "SearchData";
    /**
     * These strings are the real column names in existing databases. onCreate runs only when the
     * file is first made, so renaming a column needs a version bump, which through onUpgrade
     * clears both tables.
     */
    public static final String COLUMN_ID = "id";
    /**
     * The search table uses SearchId, not id, as its key column, which is why its delete and
     * update methods use that name.
     */
    public static final String COLUMN_ID_SEARCH = "SearchId";
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_RESTAURANTID = "restaurantid";
    public static final String COLUMN_RESTAURANTNAME = "restaurantname";
    public static final String COLUMN_ITEMID = "itemid";
    public static final String COLUMN_ITEMNAME = "itemname";
    public static final String COLUMN_ITEMQUANTITY = "itemquantity";
    public static final String COLUMN_ITEMPRICE = "itemprice";
    public static final String COLUMN_ITEMPREPTIME = "itempreptime";
    public static final String COLUMN_ITEMIMAGE = "itemimage";
    public static final String COLUMN_ITEMCOVERPHOTO = "itemcoverphoto";
    public static final String COLUMN_ITEMSERVES = "itemsearves";
    public static final String COLUMN_ITEMESTWEIGHT = "itemestweight";

    public static final String COLUMN_ITEMDESCRIPTION = "itemedescription";
    public static final String COLUMN_ITEMINGREDIENTS = "itemeingredients";

    public static final String COLUMN_ITEMOPTIONS = "itemoptions";
    public static final String COLUMN_ITEMOPTIONSPRICE = "itemoptionsprice";


    public static final String COLUMN_SEARCH_TITLE = "SearchTitle";


    /**
     * Grows by one for each row read in getBasketItemList and is never reset, so two reads of a
     * three-row cart on the same helper leave it at 6. It only feeds a log line.
     */
    int Count = 0;
    /**
     * Grows by one for each row read in getSearchItemList and is never reset.
     */
    int CountSearch = 0;


    public DBHelper(Context context) {
        // Version 2 is stored in the file. Shipping code with a higher number makes the helper
        // call onUpgrade on its next open. The null factory gives default cursors.
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every cart column except id is text, so quantity and price are stored as strings and an
        // SQL comparison on them would be textual; for example, '10' sorts before '9'.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL(
                "create table " + TABLE_NAME  +
                        "(" + COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT , "
                        + COLUMN_USERID + " text,"
                        + COLUMN_RESTAURANTID + " text,"
                        + COLUMN_RESTAURANTNAME + " text, "
                        + COLUMN_ITEMID + " text,"
                        + COLUMN_ITEMNAME + " text,"
                        + COLUMN_ITEMQUANTITY + " text,"
                        + COLUMN_ITEMPRICE + " text,"
                        + COLUMN_ITEMPREPTIME + " text,"
                        + COLUMN_ITEMIMAGE + " text,"
                        + COLUMN_ITEMCOVERPHOTO + " text,"
                        + COLUMN_ITEMSERVES + " text,"
                        + COLUMN_ITEMESTWEIGHT + " text,"
                        + COLUMN_ITEMDESCRIPTION + " text,"
                        + COLUMN_ITEMINGREDIENTS + " text,"
                        + COLUMN_ITEMOPTIONS + " text,"
                        + COLUMN_ITEMOPTIONSPRICE + " text)"
        );

        db.execSQL(
                "create table " + TABLE_NAME_SEARCH  + "(" + COLUMN_ID_SEARCH + " integer PRIMARY KEY AUTOINCREMENT ,"
                        + COLUMN_SEARCH_TITLE + "  text)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs because its create table statements lack IF
        // NOT EXISTS and would fail on existing tables. All cart and search rows are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SEARCH);
        onCreate(db);
    }

    /**
     * Adds a new row on each call with no check for an existing row of the same itemid, so adding
     * one item twice gives two rows. To change an existing row's quantity, use updateCart or
     * updateCartByItemId. The result of db.insert is not read, and the method returns true in
     * every case.
     */
    public boolean insertData(String userid, String restaurantid, String restaurantname, String itemid, String itemname,
                              String itemqty, String itemprice, String itempreptime, String itemimage, String itemcoverphoto, String itemsearves, String itemestweight, String itemedescription, String itemeingredients,
                              String itemoptions, String itemoptionsprice
    ) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_USERID, userid);
        contentValues.put(COLUMN_RESTAURANTID, restaurantid);
        contentValues.put(COLUMN_RESTAURANTNAME, restaurantname);
        contentValues.put(COLUMN_ITEMID, itemid);
        contentValues.put(COLUMN_ITEMNAME, itemname);
        contentValues.put(COLUMN_ITEMQUANTITY, itemqty);
        contentValues.put(COLUMN_ITEMPRICE, itemprice);
        contentValues.put(COLUMN_ITEMPREPTIME, itempreptime);
        contentValues.put(COLUMN_ITEMIMAGE, itemimage);
        contentValues.put(COLUMN_ITEMCOVERPHOTO, itemcoverphoto);
        contentValues.put(COLUMN_ITEMSERVES, itemsearves);
        contentValues.put(COLUMN_ITEMESTWEIGHT, itemestweight);
        contentValues.put(COLUMN_ITEMDESCRIPTION, itemedescription);
        contentValues.put(COLUMN_ITEMINGREDIENTS, itemeingredients);
        contentValues.put(COLUMN_ITEMOPTIONS, itemoptions);
        contentValues.put(COLUMN_ITEMOPTIONSPRICE, itemoptionsprice);
        db.insert(TABLE_NAME, null, contentValues);
        Log.e("DatabaseInsertItem", "userid==>" + userid);
        Log.e("DatabaseInsertItem", "restaurantid==>" + restaurantid);
        Log.e("DatabaseInsertItem", "restaurantname==>" + restaurantname);
        Log.e("DatabaseInsertItem", "itemid==>" + itemid);
        Log.e("DatabaseInsertItem", "itemname==>" + itemname);
        Log.e("DatabaseInsertItem", "itemqty==>" + itemqty);
        Log.e("DatabaseInsertItem", "itemprice==>" + itemprice);
        Log.e("DatabaseInsertItem", "itempreptime==>" + itempreptime);
        Log.e("DatabaseInsertItem", "itemimage==>" + itemimage);
        Log.e("DatabaseInsertItem", "itemcoverphoto==>" + itemcoverphoto);
        Log.e("DatabaseInsertItem", "itemsearves==>" + itemsearves);
        Log.e("DatabaseInsertItem", "itemestweight==>" + itemestweight);
        Log.e("DatabaseInsertItem", "itemedescription==>" + itemedescription);
        Log.e("DatabaseInsertItem", "itemeingredients==>" + itemeingredients);
        Log.e("DatabaseInsertItem", "itemoptions==>" + itemoptions);
        Log.e("DatabaseInsertItem", "COLUMN_ITEMOPTIONSPRICE==>" + itemoptionsprice);
        return true;
    }

    /**
     * Adds one title row per call. SearchTitle has no unique constraint, so repeating a search
     * stores it again. The method returns true in every case.
     */
    public boolean insertSearchData(String searchtitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_SEARCH_TITLE, searchtitle);
        db.insert(TABLE_NAME_SEARCH, null, contentValues);
        Log.e("DatabaseSearchTitle", "title==>" + searchtitle);
        return true;
    }


    /**
     * Reads every search row into a new list. The query has no ORDER BY, so the row order is
     * whatever SQLite returns. An empty table gives an empty list, because moveToFirst returns
     * false and the loop never runs.
     */
    public List<SearchModel> getSearchItemList() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<SearchModel> alSearchItem = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME_SEARCH, null);
        if (cursor.moveToFirst()) {
            do {
                CountSearch = CountSearch + 1;
                // The integer key is read as text and parsed back; for example, 7 becomes "7" and
                // then 7 again.
                int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ID_SEARCH)));
                String title = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_SEARCH_TITLE));

                Log.e("DBHelpersize", "SearchModel Data " + id + " , " + title);

                alSearchItem.add((new SearchModel(id, title)));

            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning. The SQLiteDatabase itself stays open and is owned
        // by the helper.
        cursor.close();
        return alSearchItem;
    }

    /**
     * Builds one CartModel per cart row in the same way, reading each column by name, so the
     * column order in the table does not matter. An empty cart gives an empty list.
     */
    public List<CartModel> getBasketItemList() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<CartModel> alBasketItem = new ArrayList<>();
        Log.e("DBHelpersiz", alBasketItem.size() + "<==alSize");
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        if (cursor.moveToFirst()) {
            do {
                Count = Count + 1;
                Log.e("DBHelpersiz", "Count=>" + Count);
                int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ID)));
                String userid = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_USERID));
                String restaurantid = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_RESTAURANTID));
                String restaurantname = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_RESTAURANTNAME));
                String itemid = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMID));
                String itemname = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMNAME));
                String itemqty = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMQUANTITY));
                String itemprice = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMPRICE));
                String itempreptime = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMPREPTIME));
                String itemimage = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMIMAGE));
                String itemcoverphoto = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMCOVERPHOTO));
                String itemsearves = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMSERVES));
                String itemestweight = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMESTWEIGHT));

                String itemedescription = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMDESCRIPTION));
                String itemeingredients = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMINGREDIENTS));
                String itemoptions = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMOPTIONS));
                String itemoptionsprice = cursor.getString(cursor.getColumnIndex(DBHelper.COLUMN_ITEMOPTIONSPRICE));


                Log.e("DBHelpersize", "Geted Data " + id + " , " + userid + " , "
                        + restaurantid + " , " + restaurantname + " , "
                        + itemid + " , " + itemname + " , "
                        + itemqty + " , " + itemprice + " , "
                        + itempreptime + " , " + itemimage + " , "
                        + itemcoverphoto + " , " + itemsearves + " , "
                        + itemestweight + "," + itemedescription + " , "
                        + itemeingredients + " , " + itemoptions + " , "
                        + itemoptionsprice
                );

                // The arguments follow the column read order above and must match the CartModel
                // constructor. All but id are Strings, so swapping two of them still compiles.
                alBasketItem.add((new CartModel(id, userid, restaurantid, restaurantname, itemid,
                        itemname, itemqty, itemprice, itempreptime, itemimage,
                        itemcoverphoto, itemsearves, itemestweight, itemedescription, itemeingredients, itemoptions, itemoptionsprice)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return alBasketItem;
    }

    /**
     * Returns how many rows were deleted: 1 when a row has this id and 0 when none does, since id
     * is the primary key. A null id throws NullPointerException when it is unboxed for
     * Integer.toString.
     */
    public Integer deleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "id = ? ", new String[]{Integer.toString(id)});
    }

    /**
     * Works like deleteData but is keyed on SearchId in the search table. A null id fails the same
     * way.
     */
    public Integer deleteSearchDataItem(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME_SEARCH, "SearchId = ? ", new String[]{Integer.toString(id)});
    }

    /**
     * Removes every cart row but keeps the AUTOINCREMENT counter, so the next inserted row takes
     * an id above the highest one ever used.
     */
    public void delete() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);

    }

    /**
     * Clears the search history the same way, with ids continuing from the old maximum.
     */
    public void deleteSearchTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME_SEARCH);
    }

    /**
     * Replaces the quantity text of the row with this primary key. When no row matches, nothing
     * changes and the method still returns true.
     */
    public boolean updateCart(String productQty, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);
        db.update(TABLE_NAME, contentValues, "id = ? ", new String[]{Integer.toString(id)});
        Log.e("updateQty", "productQty==>" + productQty);
        Log.e("updateQty", "id==>" + id);
        return true;
    }

    /**
     * Replaces the title of one search row matched by SearchId. An unmatched id changes nothing
     * and the method still returns true.
     */
    public boolean updateSearchTitle(String updateTitle, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SEARCH_TITLE, updateTitle);
        db.update(TABLE_NAME_SEARCH, contentValues, "SearchId = ? ", new String[]{Integer.toString(id)});
        Log.e("updateTitle", "updateTitle==>" + updateTitle);
        Log.e("updateTitle", "updateTitleid==>" + id);
        return true;
    }


    /**
     * Matches on itemid rather than on the primary key, so every row holding that item gets the
     * new quantity. For example, if an item was inserted twice, both of its rows take the given
     * productQty.
     */
    public boolean updateCartByItemId(String productQty, String itemId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);
        db.update(TABLE_NAME, contentValues, "itemid = ? ", new String[]{itemId});
        Log.e("updateQty", "productQty==>" + productQty);
        Log.e("updateQty", "id==>" + itemId);
        return true;
    }
}
