/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.List;

/**
 * A description line above one list of settings rows. Every genListView builds a new list view,
 * whose own click listener opens a row's activity or calls its callback.
 */
public class IosLikeListContainer extends LinearLayout implements AdapterView.OnItemClickListener {
	private final TextView description;
	private ListView listView;
	private boolean itemsEnabled = true;

	public IosLikeListContainer(Context context) {
		super(context);
		setOrientation(VERTICAL);
		description = new TextView(context);
		description.setPadding(24, 24, 24, 8);
		description.setVisibility(GONE);
		addView(description);
	}

	public void setDescription(String text) {
		description.setText(text);
		description.setVisibility(VISIBLE);
	}

	public ListView getListView() {
		return listView;
	}

	public void genListView(final List items) {
		if (listView != null) {
			removeView(listView);
		}
		// The list is measured whole, so every row shows inside the activity's scroll view.
		listView = new ListView(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		BaseAdapter adapter = new RowAdapter(items);
		SettingsController.register(adapter);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addView(listView);
	}

	public void setItemIsEnable(boolean enable) {
		itemsEnabled = enable;
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingInfo info = (SettingInfo) parent.getItemAtPosition(position);
		if (info instanceof CommonSettingInfo) {
			((CommonSettingInfo) info).getCallback().onClick(getContext(), (CommonSettingInfo) info, null);
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		} else if (info.getTarget().length() > 0) {
			getContext().startActivity(new Intent().setClassName(getContext(), info.getTarget()));
		}
	}

	private final class RowAdapter extends BaseAdapter {
		private final List items;

		RowAdapter(List items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return itemsEnabled;
		}

		@Override
		public boolean isEnabled(int position) {
			return itemsEnabled;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Context context = parent.getContext();
			final SettingInfo info = (SettingInfo) items.get(position);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(VERTICAL);
			row.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
			row.setPadding(24, 16, 24, 16);
			row.setAlpha(itemsEnabled ? 1f : 0.4f);
			LinearLayout line = new LinearLayout(context);
			TextView title = new TextView(context);
			title.setText(info.getId());
			title.setTextSize(18);
			line.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			Object value = info instanceof CommonSettingInfo
					? ((CommonSettingInfo) info).getCallback().getValue(context, (CommonSettingInfo) info) : null;
			View valueView = null;
			if (value instanceof Boolean) {
				Switch toggle = new Switch(context);
				toggle.setChecked((Boolean) value);
				toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						((CommonSettingInfo) info).getCallback().updateStatus(context, (CommonSettingInfo) info, checked);
					}
				});
				valueView = toggle;
			} else if (value instanceof View) {
				valueView = (View) value;
				line.setOrientation(VERTICAL);
			} else if (value != null) {
				TextView text = new TextView(context);
				text.setText(String.valueOf(value));
				valueView = text;
			}
			if (valueView != null) {
				valueView.setEnabled(itemsEnabled);
				line.addView(valueView);
			}
			row.addView(line);
			if (info.getFoot() != null) {
				TextView foot = new TextView(context);
				foot.setText(info.getFoot());
				row.addView(foot);
			}
			return row;
		}
	}
}
