/*
 * Drives HistoryActivity under Robolectric against the app's history.db. Most tests seed three
 * rows through save and build the activity through start. They then read the ListView rows, popup
 * menus, dialogs, the clipboard and the intents the activity started. The helpers idle the main
 * looper before each read of the list, so posted UI work has run. The activity and the tests share
 * the static History connection and the same database file.
 */
package com.pridelin.translation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridelin.util.History;
import com.pridelin.util.TranslationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
	/**
	 * One application context serves the database writes, the system services and the launcher
	 * lookup.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Saves src, dst pairs, oldest first, as the translation screen would. */
	private void save(String... pairs) {
		// Opening and closing History runs its CREATE TABLE, so the table exists before a separate
		// connection inserts the rows.
		History.open(app);
		History.close();
		SQLiteDatabase db = app.openOrCreateDatabase("history.db", Context.MODE_PRIVATE, null);
		// Entries must come in src, dst pairs; an odd count reads past the end of the array.
		for (int i = 0; i < pairs.length; i += 2) {
			ContentValues row = new ContentValues();
			row.put("src", pairs[i]);
			row.put("dst", pairs[i + 1]);
			// Every row gets the same language pair, and the expanded-row and long-press
			// assertions expect exactly these two.
			row.put("from_lang", "英语");
			row.put("to_lang", "中文");
			db.insert("history", null, row);
		}
		db.close();
	}

	private HistoryActivity start() {
		// Inserted in this order, the rows get ascending _id values 1 to 3, so the newest-first
		// list shows cat, book, apple.
		save("apple", "苹果", "book", "书", "cat", "猫");
		return Robolectric.buildActivity(HistoryActivity.class).setup().get();
	}

	private static ListView list(Activity activity) {
		// Runs pending main-looper tasks so the list's children reflect the latest adapter state
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.listView);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View expanded(View row) {
		// The parent of from_info is the part of a row that the tests treat as its expanded
		// section.
		return (View) row.findViewById(R.id.from_info).getParent();
	}

	private static View tapRow(Activity activity, int position) {
		ListView list = list(activity);
		// Position serves as both position and id; the row is fetched again afterwards because
		// tapping may rebind the views.
		list.performItemClick(list.getChildAt(position), position, position);
		return list(activity).getChildAt(position);
	}

	private static String[] rows(Activity activity) {
		ListView list = list(activity);
		String[] rows = new String[list.getChildCount()];
		for (int i = 0; i < rows.length; i++) {
			// Each row is rendered as "from=to", for example "cat=猫".
			rows[i] = text(list.getChildAt(i), R.id.from) + "=" + text(list.getChildAt(i), R.id.to);
		}
		return rows;
	}

	/** Opens a menu's popup and returns its list's items, then taps the one at tap (or none). */
	private static String[] menu(Activity activity, int button, int tap) {
		activity.findViewById(button).performClick();
		// The popup is found as the application's most recently created popup window.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.listView);
		return items(list, tap);
	}

	private static String[] items(ListView list, int tap) {
		String[] items = new String[list.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++) {
			// Each item view is built fresh with no convertView, so reading items does not depend
			// on the popup's layout.
			items[i] = text(list.getAdapter().getView(i, null, list), R.id.textView);
		}
		// A negative tap only reads the items.
		if (tap >= 0) {
			list.performItemClick(list.getAdapter().getView(tap, null, list), tap, tap);
		}
		return items;
	}

	@Test
	public void startFromLauncherListsRowsNewestFirst() {
		// The launcher intent must resolve to HistoryActivity itself.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HistoryActivity.class.getName(), launch.getComponent().getClassName());

		// Nothing has been saved yet in this test, so the empty view must show.
		HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class, launch).setup().get();
		list(empty);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

		HistoryActivity activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
		// Newest first: the last saved pair comes first.
		assertArrayEquals(new String[] { "cat=猫", "book=书", "apple=苹果" }, rows(activity));
	}

	@Test
	public void tapExpandsThatRowAndTapOnItCollapses() {
		HistoryActivity activity = start();
		View row = tapRow(activity, 1);
		assertEquals(View.VISIBLE, expanded(row).getVisibility());
		// Expanding hides the collapsed part, which is the parent of from.
		assertEquals(View.GONE, ((View) row.findViewById(R.id.from).getParent()).getVisibility());
		assertEquals("英语 book 中文 书", text(row, R.id.from_info) + " " + text(row, R.id.from_content)
				+ " " + text(row, R.id.to_info) + " " + text(row, R.id.to_content));
		// Only the tapped row expands; its neighbours stay collapsed.
		assertEquals(View.GONE, expanded(list(activity).getChildAt(0)).getVisibility());
		assertEquals(View.GONE, expanded(list(activity).getChildAt(2)).getVisibility());

		// Tapping the expanded section collapses that row again.
		expanded(row).performClick();
		assertEquals(View.GONE, expanded(list(activity).getChildAt(1)).getVisibility());
	}

	@Test
	public void copyPutsThatTranslationOnClipboard() {
		HistoryActivity activity = start();
		// Row 1 is book, so its translation 书 must reach the clipboard.
		tapRow(activity, 1).findViewById(R.id.copy).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("书", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("译文已复制到剪贴板。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareStartsChooserWithThatTranslation() {
		HistoryActivity activity = start();
		// Row 2 is apple, so the shared text is 苹果.
		tapRow(activity, 2).findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("苹果", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backButtonFinishes() {
		HistoryActivity activity = start();
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleMenuHistoryOnlyClosesOnlineFinishes() {
		HistoryActivity activity = start();
		// Index 1 is the history item: it closes the popup without leaving the screen, while index
		// 0 finishes the activity.
		assertArrayEquals(new String[] { "在线翻译", "历史记录" }, menu(activity, R.id.title, 1));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertFalse(activity.isFinishing());

		menu(activity, R.id.title, 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreMenuSearchShowsSearchBar() {
		HistoryActivity activity = start();
		// Search replaces the title with the search bar.
		assertArrayEquals(new String[] { "搜索", "清空记录" }, menu(activity, R.id.more, 0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
	}

	@Test
	public void searchFiltersAndBackClosesIt() {
		HistoryActivity activity = start();
		// The search key opens the same search bar as the menu does.
		activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search).getVisibility());
		TextView input = (TextView) activity.findViewById(R.id.input);
		View hint = activity.findViewById(R.id.hint);

		// "a" appears in cat and apple but nowhere in book=书, leaving two rows, newest first; "书"
		// matches only book's translation.
		input.setText("a");
		assertArrayEquals(new String[] { "cat=猫", "apple=苹果" }, rows(activity));
		assertEquals(View.GONE, hint.getVisibility());
		input.setText("书");
		assertArrayEquals(new String[] { "book=书" }, rows(activity));
		// Whitespace-only input must still list all three rows.
		input.setText("  ");
		assertEquals(3, rows(activity).length);
		input.setText("");
		// The hint shows only while the input is empty.
		assertEquals(View.VISIBLE, hint.getVisibility());

		input.setText("cat");
		// The first back press closes search, clears the input and restores every row; only the
		// second back press finishes.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.search).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
		assertEquals("", input.getText().toString());
		assertEquals(3, rows(activity).length);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clearAsksThenEmptiesHistory() {
		HistoryActivity activity = start();
		menu(activity, R.id.more, 1);
		// The decor view gives access to the dialog's inflated views.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("确定清空历史记录？", text(dialog, R.id.message));
		assertEquals("取消", text(dialog, R.id.negativeButton));
		// Cancel must leave all three rows untouched.
		dialog.findViewById(R.id.negativeButton).performClick();
		assertEquals(3, rows(activity).length);

		menu(activity, R.id.more, 1);
		// Confirming must close the dialog and delete every row.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The static History connection is the one the activity opened, so it sees the activity's
		// deletion.
		assertEquals(0, History.createCursor("").getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
	}

	/** Long-presses the row at position and returns the dialog's menu. */
	private static ListView longPress(Activity activity, int position) {
		ListView list = list(activity);
		// The long-click listener is called directly with the row's view, position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		// The long-press menu is the list inside the latest dialog.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
	}

	@Test
	public void longPressTranslateReturnsThatEntry() {
		HistoryActivity activity = start();
		ListView menu = longPress(activity, 1);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The dialog's title is the row's source text, and it has no button bar.
		assertEquals("book", text(dialog, R.id.title));
		assertEquals(View.GONE, dialog.findViewById(R.id.buttons).getVisibility());
		assertArrayEquals(new String[] { "翻译", "删除" }, items(menu, 0));

		// Choosing translate returns RESULT_OK with the row as a serialized TranslationResult
		// under "result".
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		TranslationResult result = (TranslationResult) shadowOf(activity).getResultIntent()
				.getSerializableExtra("result");
		assertEquals("英语 book 中文 书",
				result.getFrom() + " " + result.getSrc() + " " + result.getTo() + " " + result.getResult());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressDeleteRemovesOnlyThatEntry() {
		HistoryActivity activity = start();
		// Index 1 of the long-press menu is delete.
		items(longPress(activity, 1), 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertArrayEquals(new String[] { "cat=猫", "apple=苹果" }, rows(activity));
		// The database keeps the other two rows, so only the pressed entry was deleted.
		assertEquals(2, History.createCursor("").getCount());
	}
}
