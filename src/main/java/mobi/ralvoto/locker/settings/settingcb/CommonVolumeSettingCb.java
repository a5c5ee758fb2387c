/*
 * Subclasses decide where a volume is read and written. getValue builds the row's slider from
 * getVolume and sends every progress change to onVolumeChanged. Taps on the row do nothing.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.widget.SeekBar;

import cn.fmsoft.ioslikeui.CommonSettingInfo;

/**
 * Callback of a volume row: the row shows a 0..100 slider at the stored volume, and every move of
 * it goes to onVolumeChanged.
 */
public abstract class CommonVolumeSettingCb implements CommonSettingInfo.SettingCallback {

	protected abstract void onVolumeChanged(Context context, int value);

	/**
	 * Should return a value in 0..100, the slider's range, since SeekBar clamps anything outside
	 * it.
	 */
	protected abstract int getVolume(Context context);

	@Override
	public void onClick(Context context, CommonSettingInfo info, Object data) {
	}

	@Override
	public Object getValue(final Context context, CommonSettingInfo info) {
		SeekBar seekBar = new SeekBar(context);
		seekBar.setMax(100);
		seekBar.setProgress(getVolume(context));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Runs for changes made by code as well as for drags, because fromUser is never
				// checked.
				onVolumeChanged(context, progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		return seekBar;
	}
}
