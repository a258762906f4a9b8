/*
 * Static helpers that run SQLite reads and writes against a database chosen by name on each call.
 * Each method builds a new veritabani from the given Context and DB_Name, opens a database from it
 * and runs one operation. When the name is blank, queries return null and writes do nothing. The
 * query helpers hand the Cursor to the caller and return null on failure. Sql_Exec turns failures
 * into a RuntimeException, and VerileriKaydet lets insert errors propagate.
 */
package com.Galvanix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class veritabani_islemleri {


    /**
     * Runs a structured query: Kosul is the WHERE clause with no bound arguments, Order is the
     * ORDER BY clause, and distinct drops duplicate rows. The caller owns the returned Cursor and
     * must close it.
     */
    public static Cursor KayitGetir(Boolean distinct, String Tablo_adi, String[] alanlar, String Kosul, String Order, Context con, String DB_Name)
    {
        Cursor cursor = null;
        if(!DB_Name.equalsIgnoreCase(""))
        {
            veritabani tablo = new veritabani(con, DB_Name);
            SQLiteDatabase db = null;
            try
            {
                db = tablo.getReadableDatabase();
                db.beginTransaction();
                cursor = db.query(distinct, Tablo_adi, alanlar, Kosul, null, null, null, Order, "");
                db.endTransaction();
            }
            catch(Exception e)
            {
                db.endTransaction();
                e.printStackTrace();
            }
        }
        return cursor;
    }
    public static void VerileriKaydet(String Tablo_adi, ContentValues veriler, Context con, String DB_Name)
    {
        if(!DB_Name.equalsIgnoreCase(""))
        {
            veritabani tablo = new veritabani(con,DB_Name);
            SQLiteDatabase db = tablo.getReadableDatabase();
            // insertOrThrow raises SQLException when the insert fails, and nothing here catches
            // it.
            db.insertOrThrow(Tablo_adi, null, veriler);
        }
    }
    public static void Sql_Exec(String Sql, Context con, String DB_Name)
    {
        Sql_Exec(Sql, new Object[0], con, DB_Name);
    }
    // Sql icindeki ? yerlerine Parametreler sirayla baglanir
    public static void Sql_Exec(String Sql, Object[] Parametreler, Context con, String DB_Name)
    {
        if(!DB_Name.equalsIgnoreCase(""))
        {
            veritabani tablo = new veritabani(con,DB_Name);
            SQLiteDatabase db = tablo.getWritableDatabase();
            try
            {
                db.beginTransaction();
                db.execSQL(Sql, Parametreler);
                db.setTransactionSuccessful();
            }catch(Exception e)
            {
                // The caller gets a RuntimeException that carries only the original message.
                throw new RuntimeException(e.getMessage());
            }
            finally
            {
                // Ends the transaction on both paths. It commits only if setTransactionSuccessful
                // ran, so a failed statement is rolled back.
                db.endTransaction();
            }
        }
    }
    public static void VerileriSil(String Tablo_adi, String Kosul, Context con, String DB_Name)
    {
        if(!DB_Name.equalsIgnoreCase(""))
        {
            try
            {
                veritabani tablo = new veritabani(con,DB_Name);
                SQLiteDatabase db = tablo.getReadableDatabase();
                // A null Kosul deletes every row of the table. Failures are printed and not
                // rethrown.
                db.delete(Tablo_adi, Kosul, null);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs the SQL text as given, with no bound arguments, and returns null on failure.
     */
    public static Cursor Normal_Sorgu(String Sorgu, Context con, String DB_Name)
    {
        Cursor cursor = null;
        if(!DB_Name.equalsIgnoreCase(""))
        {
            veritabani tablo = new veritabani(con,DB_Name);
            try {
                SQLiteDatabase db = tablo.getReadableDatabase();
                cursor = db.rawQuery(Sorgu,null);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return cursor;
    }
    public static void Update(String Tablo_adi, ContentValues veriler, String Kosul, Context con, String DB_Name)
    {
        if(!DB_Name.equalsIgnoreCase(""))
        {
            veritabani tablo = new veritabani(con, DB_Name);
            try
            {
                SQLiteDatabase db = tablo.getReadableDatabase();
                // As with delete, a null Kosul applies veriler to every row.
                db.update(Tablo_adi, veriler, Kosul, null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
