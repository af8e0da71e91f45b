/*
 * Holds a resource-use lease from a PowerKitConnection for the app, renews it on a timer and
 * releases it on request. checkAndSetPowerKit connects on first use and, once the connected flag
 * is set, starts the renewal timer through applyForResourceUse. The timer's ApplyTimerTask is
 * built with the handler, which runs on its own handler thread. requestApply posts message 1 to
 * that handler and releasePowerKit posts a delayed message 3. The powerKit, connected and timer
 * fields are shared by all these paths.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.RemoteException;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.Timer;

public class PowerKitManager {

    private static final String TAG="PowerKitManager";
    /**
     * Volatile so that a change made on one thread is seen by checks on others, such as the
     * handler thread.
     */
    public volatile boolean connected=false;
    public PowerKitConnection powerKit=null;
    public String moduleName =null;
    /**
     * Created with the manager and replaced by applyForResourceUse; unapplyForResourceUse cancels
     * it and leaves the field null.
     */
    public Timer timer=new Timer();
    public final PowerKitHandler handler;
    public final CollectCenterApplication app= CollectCenterApplication.baseInstance;
    public PowerKitManager(PowerKitHandler muticastChannel){
        HandlerThread handlerThread = GlLogger.startHandlerThread("PowerKitManager");
        this.handler = new PowerKitHandler(this,handlerThread.getLooper());
    }

    public static void checkAndSetPowerKit(PowerKitManager manager){
        manager.moduleName = "collectcenter";
        StringBuilder builder = new StringBuilder("checkAndSetPowerKit. ").append(manager.powerKit==null).append("/")
                .append(manager.connected).append(".");
        MiscUtils2.logBuilderMessage(manager.moduleName,"PowerKitManager",builder);
        try{
            // There are three states. With no connection yet, a connection is started. A ready
            // connection begins renewing. A connection that is still initializing is left to
            // finish.
            if(manager.powerKit==null){
                manager.powerKit = PowerKitConnection.connect(manager.app, manager);
            }else if(manager.connected){
                manager.applyForResourceUse();
            }else{
                Logger4.debug(TAG,"Waiting for init and apply.");
            }
        }catch (SecurityException e){
            Logger4.error(TAG,"SecurityException");
        }catch (Exception e){
            ExceptionLogs.logException(e, new StringBuilder("Exception: "), TAG);
        }
    }

    public static void unapplyForResourceUse(PowerKitManager manager){
        Timer timer = manager.timer;
        // Cancelling discards pending renewals, and nulling the field lets the next apply create a
        // fresh Timer, since a cancelled Timer cannot take new tasks.
        if(timer!=null){
            timer.cancel();
            manager.timer=null;
        }
        if(manager.powerKit!=null&&manager.connected){
            try{
                // Passing false, -1 and a null reason for this package withdraws the resource use.
                PowerKitConnection powerKit = manager.powerKit;
                String packageName = manager.app.getPackageName();
                ((PowerKitService) powerKit.service).setResourceUse((CollectCenterApplication) powerKit.application,
                        false, packageName, -1L, null);
                Logger4.info(TAG,"unapplyForResourceUse ok.");
            }catch (RemoteException e){
                Logger4.error(TAG,"unapplyForResourceUse failed.(RemoteError)");
            }
        }else{
            Logger4.error(TAG,
                    "unapplyForResourceUse failed.(mHihonorPowerKit is null/mIsHihonorPowerKitConnected false)");
        }
    }

    // Re-applies for a 5-minute resource lease; driven by the periodic timer.
    public static void renewResourceUse(PowerKitManager manager){
        try{
            PowerKitConnection powerKit = manager.powerKit;
            if(powerKit!=null){
                Object[] args = new Object[2];
                String reason = manager.moduleName;
                CollectCenterApplication application = (CollectCenterApplication) powerKit.application;
                boolean applied = ((PowerKitService) powerKit.service).setResourceUse(application, true,
                        "com.hihonor.collectcenter", 300000L, reason);
                boolean whiteListApplied = manager.powerKit.isDeviceWhiteListApplied();
                args[0] = applied;
                args[1] = whiteListApplied;
                Logger4.infoFormat(TAG,"applyForResourceUse %b, isApplyDeviceWhiteList:%b",args);
            }else{
                Logger4.info(TAG,"applyForResourceUse failed (false).  "+manager.moduleName);
            }
        }catch (RemoteException e){
            Logger4.error(TAG,"applyForResourceUse failed (RemoteError). "+manager.powerKit);
        }
    }

    public final void applyForResourceUse(){
        StringBuilder builder = new StringBuilder("applyForResourceUse. ");
        builder.append(this.powerKit==null).append("/").append(this.connected).append(".");
        MiscUtils2.logBuilderMessage(this.moduleName,"PowerKitManager",builder);
        if(this.powerKit==null){
            return;
        }
        if(!this.connected){
            return;
        }
        try{
            // Any earlier timer is stopped first, so only one renewal schedule runs at a time.
            if(this.timer!=null) {
                this.timer.cancel();
                this.timer=null;
            }
            this.timer = new Timer();
            // The first run is immediate, then every 240000 ms (4 minutes). That is one minute
            // inside the 300000 ms lease that renewResourceUse requests, so the lease is renewed
            // before it lapses.
            this.timer.schedule(new ApplyTimerTask(handler),0,4*60*1000);
            Logger4.error(TAG,"applyForResourceUse ok");
        }catch (IllegalStateException e){
            Logger4.error(TAG,"applyForResourceUse failed, IllegalStateException.");
        }
    }

    public final void requestApply(){
        if(this.handler!=null){
            // Cancel a pending release (3) and request apply (1).
            if(this.handler.hasMessages(3)){
                this.handler.removeMessages(3);
            }
            this.handler.sendEmptyMessage(1);
        }
    }

    public final void releasePowerKit(){
        Logger4.info(TAG,"releasePowerKit");
        if(this.handler!=null){
            this.handler.sendEmptyMessageDelayed(3,500);
        }
    }
}
