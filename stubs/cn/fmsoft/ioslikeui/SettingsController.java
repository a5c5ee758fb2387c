/*
 * Stand-in for the outside iOS-like settings UI library (cn.fmsoft.ioslikeui): a small working
 * replacement with only the members this project calls.
 */
package cn.fmsoft.ioslikeui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the settings lists from string arrays. Each row takes two items: its id (shown as its
 * text) and its target, which is empty, a SettingCallback class or an Activity class.
 */
public final class SettingsController {
	private static SettingsController instance;
	private static final List<WeakReference<BaseAdapter>> adapters = new ArrayList<WeakReference<BaseAdapter>>();
	private final SparseArray<List<SettingInfo>> lists = new SparseArray<List<SettingInfo>>();
	private final Context context;
	private final int firstArray;
	private final int lastArray;

	private SettingsController(Context context, int firstArray, int lastArray) {
		this.context = context;
		this.firstArray = firstArray;
		this.lastArray = lastArray;
		for (int id = firstArray; id <= lastArray; id++) {
			lists.put(id, load(context, context.getResources().getStringArray(id)));
		}
	}

	public static synchronized SettingsController getInstance(Context context, int firstArray, int lastArray) {
		if (instance == null || instance.context != context.getApplicationContext()
				|| instance.firstArray != firstArray || instance.lastArray != lastArray) {
			instance = new SettingsController(context.getApplicationContext(), firstArray, lastArray);
		}
		return instance;
	}

	private static List<SettingInfo> load(Context context, String[] items) {
		List<SettingInfo> rows = new ArrayList<SettingInfo>();
		for (int i = 0; i + 1 < items.length; i += 2) {
			String target = items[i + 1];
			Object callback = null;
			try {
				Class<?> cls = target.length() == 0 ? null : Class.forName(target);
				if (cls != null && CommonSettingInfo.SettingCallback.class.isAssignableFrom(cls)) {
					callback = cls.newInstance();
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Unknown settings target " + target, e);
			}
			rows.add(callback == null ? new SettingInfo(items[i], target)
					: new CommonSettingInfo(items[i], target, (CommonSettingInfo.SettingCallback) callback));
		}
		return rows;
	}

	public List getSettingInfoList(int arrayId) {
		return lists.get(arrayId);
	}

	static void register(BaseAdapter adapter) {
		adapters.add(new WeakReference<BaseAdapter>(adapter));
	}

	/** Shows the stored values again in every list built so far. */
	public static void reload() {
		for (int i = adapters.size() - 1; i >= 0; i--) {
			BaseAdapter adapter = adapters.get(i).get();
			if (adapter == null) {
				adapters.remove(i);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
