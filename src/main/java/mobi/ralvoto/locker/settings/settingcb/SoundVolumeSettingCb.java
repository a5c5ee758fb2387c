/*
 * Saves the ringer-stream preview volume and plays a short preview of the lock sound as the user
 * moves the control. The MediaPlayer is built lazily on the first change and published to
 * VoiceSettings.mp. A Handler holds the timing: message 0 starts playback and message 1 pauses it.
 */
package mobi.ralvoto.locker.settings.settingcb;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import cn.fmsoft.ioslikeui.CommonSettingInfo;

import java.io.IOException;

import mobi.ralvoto.locker.core.LockerSettings;
import mobi.ralvoto.locker.settings.VoiceSettings;

public class SoundVolumeSettingCb extends CommonVolumeSettingCb {


    MediaPlayer mediaPlayer;
    Context context;

    @Override
    protected final void onVolumeChanged(Context context, int value) {
        // Saved before the player is built, so the value is stored even when building the player
        // fails.
        LockerSettings.setSoundVolume(context, value);

        // Maps the 0..100 value to MediaPlayer's 0..1 scale: 35 becomes 0.35f.
        float volume = (float) (value / 100.0);
        // The player is built once, on the first change that can prepare it, and shared through
        // VoiceSettings.mp. Later changes only adjust its volume.
        if(firstPlay){
            this.context = context;
            mediaPlayer = new MediaPlayer();
            try {
                if(LockerSettings.isCustomLockSound(context)){
                    mediaPlayer.setDataSource(LockerSettings.getCustomLockSoundPath(context));
                } else {
                    AssetFileDescriptor afd = context.getAssets().openFd("Lock.ogg");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // No preview this time: the next change builds the player again.
                e.printStackTrace();
                mediaPlayer.release();
                return;
            }
            VoiceSettings.mp = mediaPlayer;
            firstPlay = false;
        }

        // Both channels get the same factor.
        mediaPlayer.setVolume(volume,volume);

        if(!mediaPlayer.isPlaying()){
            // If a start is already pending, it is not pushed back, so several quick changes still
            // start within 500 ms of the first one. The pause is rescheduled so that playback runs
            // for about one second.
            if(!handler.hasMessages(0)) {
                handler.sendEmptyMessageDelayed(0, 500);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1500);
            }
        }else{
            // While playing, each change cancels the pending pause and sets a new one 1000 ms
            // later, so continuous dragging keeps the preview going. A value of 0 pauses at once.
            handler.removeMessages(1);
            if(value==0){
                mediaPlayer.pause();
            }else{
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private boolean firstPlay = true;
    /**
     * Built without a Looper argument, so it is bound to the thread that constructs this object,
     * and handleMessage runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                mediaPlayer.start();
            }else if(msg.what==1){
                mediaPlayer.pause();
            }
        }
    };


    @Override
    public void updateStatus(Context context, CommonSettingInfo info, Object value) {


    }

    @Override
    protected final int getVolume(Context context) {
        // Feeds the control its initial position from the stored value.
        return LockerSettings.getSoundVolume(context);
    }
}
