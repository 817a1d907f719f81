/*
 * Opens the sharing database through SharingDbHelper, stores one key/value row in the "glshare"
 * table and reads it back by key.
 */
package com.solsatra.android.GAND.GloftMOTP;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sharing database: a key/value pair put in comes back by its key. */
@RunWith(RobolectricTestRunner.class)
public class SharingDbTest
{
	@Test
	public void putAndReadBack()
	{
		SQLiteDatabase db = new SharingDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues pair = new ContentValues();
		pair.put("key", "score");
		pair.put("value", "1200");
		// insertOrThrow fails the test if the row cannot be stored.
		db.insertOrThrow("glshare", null, pair);
		// The key is passed as a bound argument for the "?" in the selection.
		Cursor c = db.query("glshare", new String[] { "value" }, "key = ?", new String[] { "score" }, null, null, null);
		// If no row matched, the cursor would be empty and getString would throw.
		c.moveToFirst();
		assertEquals("1200", c.getString(0));
		c.close();
		db.close();
	}
}
