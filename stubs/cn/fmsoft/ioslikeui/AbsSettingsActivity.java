/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling column of setting lists, which the subclass adds in initSettingsViews.
 */
public abstract class AbsSettingsActivity extends Activity {
	private LinearLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scrollView = new ScrollView(this);
		content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(content);
		setContentView(scrollView);
		initSettingsViews();
	}

	protected abstract void initSettingsViews();

	public void addView(View view) {
		content.addView(view);
	}

	public void enableReturnButton(boolean enable) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(enable);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
