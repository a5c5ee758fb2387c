/*
 * Listens for power, screen, configuration and system-dialog broadcasts plus one custom refresh
 * action, and tracks whether external power is connected. The constructor registers the receiver
 * with the supplied context and starts call-state updates through PhoneSignalListener. Screen off
 * and screen on become delayed unregister and immediate register calls on every listener added
 * through addListener. Both are routed through a Handler, so turning the screen off and then on
 * again quickly cancels the pending unregister.
 */
package mobi.ralvoto.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReceiverController extends BroadcastReceiver {
	StatusBarHost statusHost;
    private static final String TAG = "ReceiverController";
    private static final boolean DBG = false;

    private boolean powerConnected;
    /**
     * This is a raw list. addListener is the only method here that adds to it, and it accepts only
     * PowerStateListener, which the casts in registerListeners and unregisterListeners depend on.
     */
    final List listeners;
    private Context context;

    private static final int HANDER_REGISTER = 1000;
	private static final int HANDER_UN_REGISTER = 1001;
	
    public ReceiverController(Context context)
    {
       
        powerConnected = false;
        listeners = new ArrayList();
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction("org.ralvoto.notification.action.REFRESH_EXPAND_STATUSBAR_BG");
        // The handler field is initialised before this constructor body runs, so any broadcast
        // that arrives after registration already finds it set.
        context.registerReceiver(this, filter);
        ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(new PhoneSignalListener(this), PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
       
        String action = intent.getAction();
        // The stored context is replaced by the one each broadcast arrives with.
        this.context = context;
        // The first two checks call equals on action itself, so they need an intent that carries
        // an action. The later branches compare from the constant side instead.
        if(action.equals(Intent.ACTION_POWER_CONNECTED))
        {
            powerConnected = true;
            dispatchPowerState();
        } else
        if(action.equals(Intent.ACTION_POWER_DISCONNECTED))
        {
            powerConnected = false;
            dispatchPowerState();
        } else
        if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
        {
            if(statusHost != null)
            {
            }
        } else
        if(Intent.ACTION_CONFIGURATION_CHANGED.equals(action))
        {
            if(statusHost != null)
            {
            }
        } else
        if(Intent.ACTION_SCREEN_OFF.equals(action))
        {
            if(statusHost != null)
            {
            }
        	
            // Clearing both message types first leaves at most one pending request. The unregister
            // waits 5000 ms, so a screen-on within five seconds removes it before it runs and the
            // listeners stay registered.
            handler.removeMessages(HANDER_REGISTER);
            handler.removeMessages(HANDER_UN_REGISTER);
            handler.sendEmptyMessageDelayed(HANDER_UN_REGISTER,5000);
        } else
        if(Intent.ACTION_SCREEN_ON.equals(action))
        {
            handler.removeMessages(HANDER_REGISTER);
            handler.removeMessages(HANDER_UN_REGISTER);
            handler.sendEmptyMessage(HANDER_REGISTER);
        } else
        if("org.ralvoto.notification.action.REFRESH_EXPAND_STATUSBAR_BG".equals(action))
        {
            for(int i = listeners.size() - 1; i >= 0; i--){
            	listeners.get(i);
            }

        }
    }

    /**
     * Handler() binds to the Looper of the thread that builds the controller, so construction
     * needs a thread with a Looper, and register and unregister run on that thread.
     */
    private final Handler handler = new ReceiverHandler(this);
    private static class ReceiverHandler extends Handler{
    	/**
    	 * A weak reference means queued messages, including the five-second unregister, do not
    	 * keep the controller reachable. If the controller has already been collected, the message
    	 * is dropped.
    	 */
    	private final WeakReference<ReceiverController> controllerRef;  
    	
    	public ReceiverHandler(ReceiverController controller) {  
    		controllerRef = new WeakReference<ReceiverController>(controller);  
    	} 
        @Override
        public void handleMessage(Message msg)
        {
            ReceiverController controller = controllerRef.get();
            if (controller == null)
                return;
            switch (msg.what)
            {
            case HANDER_REGISTER:
            	controller.registerListeners();
            	break;
            case HANDER_UN_REGISTER:
            	controller.unregisterListeners();
                break;
            }
        }
    }

    private void registerListeners()
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
        {
            ((PowerStateListener)listeners.get(i)).register();
        }
    }

    private void unregisterListeners()
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
        {
            ((PowerStateListener)listeners.get(i)).unregister();
        }
    }
    
    private void dispatchPowerState()
    {
        for(int i = listeners.size() - 1; i >= 0; i--)
        {
            listeners.get(i);
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is registered and unregistered twice.
     */
    public final void addListener(PowerStateListener listener)
    {
        listeners.add(listener);
    }
}
