package com.pridelin.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The saved translations, in the SQLite database history.db. */
public class History {
	/**
	 * One handle shared by all callers. open must run before any other method, and a second open
	 * replaces the handle without closing the first.
	 */
	private static SQLiteDatabase db;

	public static void open(Context context) {
		db = context.openOrCreateDatabase("history.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " src TEXT, dst TEXT, from_lang TEXT, to_lang TEXT)");
	}

	/** Rows whose src or dst contains filter ("" gives every row), newest first. */
	public static Cursor createCursor(String filter) {
		// instr is a plain, case-sensitive substring test with no LIKE wildcards. Rows whose src
		// and dst are both NULL never match.
		return db.rawQuery("SELECT * FROM history WHERE instr(src, ?) > 0 OR instr(dst, ?) > 0"
				+ " ORDER BY _id DESC", new String[] { filter, filter });
	}

	public static void deleteHistory(String src, String dst) {
		// Every row with exactly this src and dst pair goes, so duplicates are removed together.
		db.delete("history", "src = ? AND dst = ?", new String[] { src, dst });
	}

	public static void clearHistory() {
		// A null where clause deletes all rows.
		db.delete("history", null, null);
	}

	public static void close() {
		db.close();
	}
}
