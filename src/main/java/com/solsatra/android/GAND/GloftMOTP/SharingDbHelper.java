/*
 * Provides a SQLite database with one glshare table of text pairs; SQLiteOpenHelper calls onCreate
 * when the file is first made and onUpgrade when the stored version is older.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database "solsatra_sharing", version 1, holding a single key/value table.
 */
public final class SharingDbHelper extends SQLiteOpenHelper
{
    public SharingDbHelper( Context ctx )
    {
        super( ctx, "solsatra_sharing", null, 1 );
    }

    @Override
    public final void onCreate( SQLiteDatabase db )
    {
        // key is the primary key, so each key has one row.
        db.execSQL( "create table glshare (key text primary key, value text not null);" );
    }

    @Override
    public final void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        // Upgrading discards every stored pair.
        db.execSQL( "DROP TABLE IF EXISTS glshare" );
        onCreate( db );
    }
}
