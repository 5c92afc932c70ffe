/*
 * Gives the game an ISqliteDatabase backed by an SQLiteOpenHelper. The constructor opens the
 * database and then calls onCreate itself, which stores the handle and builds a UserSqlite over
 * this helper. On a brand-new file the framework also calls onCreate from getReadableDatabase, so
 * it can run twice then. Read methods run raw SQL and turn rows into JSON strings. Write methods
 * run execSQL and return true or false, printing the message of any exception instead of throwing
 * it.
 */
package com.valremex.pathstowealth;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.valremex.pathstowealth.Commons.DatabaseDescription;
import com.valremex.pathstowealth.Commons.SqliteDatabase.ISqliteDatabase;
import com.valremex.pathstowealth.Commons.SqliteDatabase.IUserDatabase;
import com.valremex.pathstowealth.DatabaseQuery.UserSqlite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidSqlite extends SQLiteOpenHelper implements ISqliteDatabase {
    public SQLiteDatabase db;
    private Context context;
    private UserSqlite userSqlite;
    public AndroidSqlite(Context applicationContext) {
        super(applicationContext, "pathsthewealth", null, DatabaseDescription.version);
        context = applicationContext;
        SQLiteDatabase db = getReadableDatabase();
        // This call runs on every construction, not just when the file is first made, so
        // UserSqlite.onCreate runs each time the helper is built.
        onCreate(db);
    }
    @Override
    public void onCreate(SQLiteDatabase db1) {
        this.db = db1;
        userSqlite = new UserSqlite(this);
        userSqlite.onCreate();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Log.i("", "MyDatabaseHelper.onUpgrade ... ");
        Log.i("--------","-----------");
        // An upgrade drops nothing here; it only runs the same setup again on the new version.
        onCreate(db);
    }
    /**
     * Looks the name up in sqlite_master; any matching row means the table exists. A null cursor
     * gives false.
     */
    public boolean isExistData(SQLiteDatabase db, String nameTable)
    {
        boolean flag= false;
        Cursor cursor = db.rawQuery("SELECT DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[]{String.valueOf(nameTable)});
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
            {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    @Override
    public IUserDatabase getUserDatabaseInstance() {
        return userSqlite;
    }

    /**
     * Returns a JSON array with one object per row, keyed by column name. For example, two rows
     * with columns id and name give [{"id":1,"name":"a"},{"id":2,"name":"b"}]. It returns an empty
     * string when there are no rows or the query throws.
     */
    @Override
    public String getList(String sqlString) {
        String output = "";
        JSONObject json;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor outC = null;
        try
        {
            outC = db.rawQuery(sqlString,null);
            if(outC.moveToFirst())
            {
                JSONArray outArray = new JSONArray();
                do{
                    json = new JSONObject();
                    for (int i=0; i<outC.getColumnCount(); i++)
                        setValueJson(json, outC, i);
                    outArray.put(json);
                }while(outC.moveToNext());
                output = outArray.toString();
            }
        }
        catch (Exception e)
        {
            System.out.print(e.getMessage());
        }
        finally
        {
            if (outC != null)
                outC.close();
        }
        return output;
    }

    /**
     * Each pass of the loop makes a fresh JSONObject, so only the last row is returned. For
     * example, a query matching three rows yields the third row's object. No rows or an exception
     * gives an empty string.
     */
    @Override
    public String getItem(String sqlString) {
        String output = "";
        SQLiteDatabase db = this.getReadableDatabase();
        JSONObject json;
        Cursor resultCursor = null;
        try
        {
            resultCursor = db.rawQuery(sqlString, null);
            if ((resultCursor != null) && (resultCursor.getCount() > 0))
            {
                if (resultCursor.moveToFirst()) {
                    do
                    {
                        json = new JSONObject();
                        for (int i = 0; i < resultCursor.getColumnCount(); i++)
                            setValueJson(json, resultCursor, i);
                    }while (resultCursor.moveToNext());
                    output = json.toString();
                }
                resultCursor.close();
            }
        }
        catch (Exception e)
        {
            System.out.print(e.getMessage());
        }
        finally
        {
            if (resultCursor != null)
                resultCursor.close();
        }
        return output;
    }

    @Override
    public boolean update(String sqlQuery) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(sqlQuery);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean insert(String query) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(query);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    /**
     * The args fill the ? placeholders in order. The insert and delete variants with args work the
     * same way.
     */
    @Override
    public boolean update(String sqlQuery, String[] args) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(sqlQuery,args);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean insert(String query, String[] args) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(query,args);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean delete(String query) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(query);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean delete(String query, String[] args) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL(query,args);
            return true;
        } catch (Exception e) {
            System.out.print(e.getMessage());
            return false;
        }
    }

    /**
     * Cursor.getType exists only from Honeycomb on; below that no columns are added, so each row
     * becomes an empty object.
     */
    private void setValueJson(JSONObject json, Cursor cursor, int i)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    try {
                        // Integer columns are stored as long, so values beyond int range are kept.
                        json.put(cursor.getColumnName(i), cursor.getLong(i));
                    } catch (JSONException jexcep) {}
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    // Blob, float and null columns are left out of the JSON, so a REAL column such
                    // as an amount will not appear in the output.
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    try {
                        json.put(cursor.getColumnName(i), cursor.getString(i));
                    } catch (JSONException jexcep) {}
                    break;
            }
    }
}
