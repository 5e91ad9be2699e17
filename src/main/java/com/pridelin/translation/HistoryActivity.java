/*
 * Shows saved translations from History in a cursor-backed list. The user can expand one row at a
 * time to copy or share its translation, filter the list by typed text, clear all records, or
 * long-press a row to return it as a result or delete it. mOpenId holds the cursor position of the
 * expanded row, and the view binder reads it on every bind, so each change to it is followed by
 * notifyDataSetChanged or changeCursor. The main list and every popup list send item clicks to the
 * one onItemClick, which tells them apart by each ListView's Integer tag. History is opened in
 * init before the first cursor is created, and closed in onDestroy after the adapter's cursor.
 */
package com.pridelin.translation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelin.util.History;
import com.pridelin.util.MyLog;
import com.pridelin.util.TranslationResult;
import com.pridelin.view.MyAlertDialog;

public class HistoryActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TextWatcher {
	private final String TAG = HistoryActivity.class.getSimpleName();
	private LinearLayout mBack;
	private LinearLayout mTitle;
	private ImageButton mMore;
	private RelativeLayout mSearch;
	private TextView mHint;
	private EditText mInput;
	private ListView mHistory;

	private MyAlertDialog mContextMenu;
	private SimpleCursorAdapter mHistoryAdapter;
	private PopupWindow mTitleDropdown;
	private PopupWindow mMoreDropdown;
	private Context mContext;

	/**
	 * Translation text of the expanded row, captured while its to_content view is bound; the copy
	 * and share listeners read it only when clicked.
	 */
	private String mOpenDst;

	/**
	 * Reused for every long press and filled from the pressed row's TextViews rather than from the
	 * cursor.
	 */
	private TranslationResult mOpenMenuTranslationResult;
	/**
	 * Cursor position of the expanded row, or -1 when every row is collapsed.
	 */
	private int mOpenId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.history);
		findViews();
		init();
		setListeners();
	}

	private void findViews() {
		mBack = (LinearLayout) findViewById(R.id.back);
		mTitle = (LinearLayout) findViewById(R.id.title);
		mMore = (ImageButton) findViewById(R.id.more);
		mSearch = (RelativeLayout) findViewById(R.id.search);
		mHint = (TextView) findViewById(R.id.hint);
		mInput = (EditText) findViewById(R.id.input);
		mHistory = (ListView) findViewById(R.id.listView);
		mHistory.setEmptyView(findViewById(R.id.empty));
	}

	private void init() {
		mOpenMenuTranslationResult = new TranslationResult();
		History.open(mContext);
		// "src" and "dst" are each bound to two views, and "_id" feeds copy and share only so the
		// binder gets called for them; their values are never applied because the binder returns
		// true for those ids.
		mHistoryAdapter = new SimpleCursorAdapter(
				mContext,
				R.layout.history_item,
				History.createCursor(""),
				new String[] { "src",
						"dst",
						"from_lang",
						"to_lang",
						"src", "dst",
						"_id", "_id" }, new int[] {
						R.id.from, R.id.to, R.id.from_info, R.id.to_info,
						R.id.from_content, R.id.to_content, R.id.copy,
						R.id.share });
		mHistory.setAdapter(mHistoryAdapter);
		// The tag lets onItemClick tell this list apart from the popup menus that share the same
		// listener.
		mHistory.setTag(R.id.listView);
		mHistoryAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Cursor cursor,
					int columnIndex) {
				// The binder runs once per mapped view of each row, so a row counts as expanded
				// when its cursor position equals mOpenId.
				int index = cursor.getPosition();
				if (index == mOpenId) {
					switch (view.getId()) {
					// Expanded layout: the parent of from is hidden and the parent of from_info is
					// shown; a tap on the shown area sets mOpenId to -1 and rebinds, which
					// collapses the row.
					case R.id.from:
						((View) view.getParent()).setVisibility(View.GONE);
						break;
					case R.id.from_info:
						((View) view.getParent()).setVisibility(View.VISIBLE);
						((View) view.getParent())
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										mOpenId = -1;
										mHistoryAdapter.notifyDataSetChanged();
									}
								});
						break;
					case R.id.to:
						break;
					case R.id.to_info:
						break;
					case R.id.from_content:
						break;
					case R.id.to_content:
						// to_content comes before copy and share in the mapping, so mOpenDst
						// already holds this row's text when their listeners are attached.
						mOpenDst = cursor.getString(cursor
								.getColumnIndex("dst"));
						break;
					case R.id.copy:
						((ImageView) view).setImageResource(R.drawable.ic_copy);
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								clip.setText(mOpenDst);
								Toast.makeText(mContext, "译文已复制到剪贴板。",
										Toast.LENGTH_SHORT).show();
							}
						});
						return true;
					case R.id.share:
						((ImageView) view)
								.setImageResource(R.drawable.ic_share);
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_TEXT, mOpenDst);
								startActivity(Intent.createChooser(intent,
										"通过以下方式分享译文"));
							}
						});
						return true;
					}
				} else {
					switch (view.getId()) {
					// Row views are recycled, so collapsed rows must reset both visibilities or a
					// row expanded earlier would stay open.
					case R.id.from:
						((View) view.getParent()).setVisibility(View.VISIBLE);
						break;
					case R.id.from_info:
						((View) view.getParent()).setVisibility(View.GONE);
						break;
					case R.id.to:
						break;
					case R.id.to_info:
						break;
					case R.id.from_content:
						break;
					case R.id.to_content:
						break;
					case R.id.copy:
						return true;// 返回true不用setValue
					case R.id.share:
						return true;
					}
				}
				// Returning false lets the adapter set the column text itself, as it does for the
				// text views in both branches.
				return false;
			}
		});

	}

	private void setListeners() {
		mBack.setOnClickListener(this);
		mTitle.setOnClickListener(this);
		mMore.setOnClickListener(this);
		mHistory.setOnItemClickListener(this);
		mHistory.setOnItemLongClickListener(this);
		mInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title:
			// The popup is built on the first tap and reused after that; focusable and
			// outside-touchable let a touch outside dismiss it.
			if (mTitleDropdown == null) {
				LinearLayout menu = (LinearLayout) View.inflate(mContext,
						R.layout.dropdown, null);
				ListView listView = (ListView) menu.findViewById(R.id.listView);
				listView.setTag(R.id.title);
				listView.setAdapter(new DropdownAdapter(new String[] { "在线翻译",
						"历史记录" }, mContext));
				listView.setOnItemClickListener(this);
				mTitleDropdown = new PopupWindow(menu,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				mTitleDropdown.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_dropdown));
				mTitleDropdown.setFocusable(true);
				mTitleDropdown.setOutsideTouchable(true);
				mTitleDropdown.setTouchable(true);
			}
			// The negative y offset of menu_margin_top pulls the popup up so it overlaps the title
			// bar.
			mTitleDropdown.showAsDropDown(mTitle, 0,
					-getResources()
							.getDimensionPixelSize(R.dimen.menu_margin_top));
			break;
		case R.id.back:
			finish();
			break;
		case R.id.more:
			if (mMoreDropdown == null) {
				LinearLayout menu = (LinearLayout) View.inflate(mContext,
						R.layout.dropdown, null);
				ListView listView = (ListView) menu.findViewById(R.id.listView);
				listView.setTag(R.id.more);
				listView.setAdapter(new DropdownAdapter(new String[] { "搜索",
						"清空记录" }, mContext));
				listView.setOnItemClickListener(this);
				mMoreDropdown = new PopupWindow(menu,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				mMoreDropdown.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_dropdown));
				mMoreDropdown.setFocusable(true);
				mMoreDropdown.setOutsideTouchable(true);
				mMoreDropdown.setTouchable(true);
			}
			mMoreDropdown.showAsDropDown(mMore, 0, -getResources()
					.getDimensionPixelSize(R.dimen.menu_margin_top));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tags come from the main list (listView), the title popup (title), the more popup (more)
		// and the long-press menu (item).
		switch ((Integer) parent.getTag()) {
		case R.id.listView:
			// 下拉历史项
			MyLog.i("fuck", "open Id = " + position);
			// The adapter wraps the cursor, so the clicked position is also the cursor position
			// the binder compares against; setSelection then scrolls to that row.
			mOpenId = position;
			mHistoryAdapter.notifyDataSetChanged();
			mHistory.setSelection(mOpenId);
			break;
		case R.id.title:
			mTitleDropdown.dismiss();
			// Item 0 finishes this activity; item 1 names this screen, so it only closes the
			// popup.
			if (0 == position) {
				finish();
			}
			break;
		case R.id.more:
			mMoreDropdown.dismiss();
			if (0 == position) {
				showSearch();
			} else if (1 == position) {
				new MyAlertDialog.Builder(mContext).setTitle("提示")
						.setMessage("确定清空历史记录？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								// Clearing is followed by a fresh query with an empty filter, so
								// the list falls back to its empty view; changeCursor also closes
								// the old cursor.
								History.clearHistory();
								mHistoryAdapter.changeCursor(History
										.createCursor(""));
							}
						}).create().show();
			}
			break;
		case R.id.item:
			// Item 0 sends the long-pressed entry back under "result" with RESULT_OK; item 1
			// deletes by source and result text, collapses any open row and requeries with no
			// filter.
			if (0 == position) {
				// 选择
				Intent data = new Intent();
				data.putExtra("result", mOpenMenuTranslationResult);
				setResult(RESULT_OK, data);
				finish();
			} else if (1 == position) {
				// 删除
				History.deleteHistory(mOpenMenuTranslationResult.getSrc(),
						mOpenMenuTranslationResult.getResult());
				mOpenId = -1;
				mHistoryAdapter.changeCursor(History.createCursor(""));
			}
			// Runs for both items, including after finish() has been called.
			mContextMenu.dismiss();
			break;
		}
	}

	/**
	 * The search bar takes the title's place, and the input gets focus before showSoftInput so the
	 * keyboard attaches to it.
	 */
	private void showSearch() {
		mSearch.setVisibility(View.VISIBLE);
		mTitle.setVisibility(View.GONE);
		mInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(mInput, 0);
	}

	@Override
	public void onBackPressed() {
		// Back closes search first; setText("") fires onTextChanged, which requeries with an empty
		// filter and restores the full list.
		if (mSearch.getVisibility() == View.VISIBLE) {
			mTitle.setVisibility(View.VISIBLE);
			mInput.setText("");
			mSearch.setVisibility(View.GONE);
		} else
			finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			showSearch();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// The adapter's cursor is closed before History.close so it is not left open on a closed
		// database.
		if (mHistoryAdapter != null) {
			if (mHistoryAdapter.getCursor() != null)
				mHistoryAdapter.getCursor().close();
		}
		History.close();
		super.onDestroy();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The hint follows the raw text but the query uses trimmed text: for "  " the hint hides
		// while createCursor receives "".
		if (s.toString().length() > 0) {
			mHint.setVisibility(View.GONE);
		} else {
			mHint.setVisibility(View.VISIBLE);
		}
		// A new cursor renumbers the rows, so a stale mOpenId would expand the wrong row.
		mOpenId = -1;
		mHistoryAdapter.changeCursor(History.createCursor(mInput.getText()
				.toString().trim()));

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The binder returns false for these four views in both states, so they hold the row's
		// text even when it is collapsed.
		mOpenMenuTranslationResult.setFrom(((TextView) view
				.findViewById(R.id.from_info)).getText().toString());
		mOpenMenuTranslationResult.setSrc(((TextView) view
				.findViewById(R.id.from_content)).getText().toString());
		mOpenMenuTranslationResult.setTo(((TextView) view
				.findViewById(R.id.to_info)).getText().toString());
		mOpenMenuTranslationResult.setResult(((TextView) view
				.findViewById(R.id.to_content)).getText().toString());

		// A new menu and dialog are built on each press and replace mContextMenu, which
		// onItemClick dismisses.
		LinearLayout menu = (LinearLayout) View.inflate(mContext,
				R.layout.context_menu_layout, null);
		ListView listView = (ListView) menu.findViewById(R.id.listView);
		listView.setTag(R.id.item);
		listView.setAdapter(new DropdownAdapter(new String[] { "翻译", "删除" },
				mContext));
		listView.setOnItemClickListener(this);
		mContextMenu = new MyAlertDialog.Builder(mContext).setTitle(
				mOpenMenuTranslationResult.getSrc()).setContentView(menu)
				.create();
		mContextMenu.show();
		// Returning true consumes the press, so the list does not also deliver a click that would
		// expand the row.
		return true;
	}
}
