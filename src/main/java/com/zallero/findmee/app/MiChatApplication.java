/*
 * Application object that serves as a process-wide hub: static flags and lists shared across
 * screens, a manually kept activity stack, a key-value store and a lazily built video cache proxy,
 * with getContext returning the instance. Startup runs in two stages. onCreate loads the host,
 * registers for EventBus, and installs activity lifecycle and network callbacks. The remaining
 * libraries load only after an InitEvent with "event_init" is posted: this object then
 * unregisters, runs initOtherLib and posts "event_init_success". Activities reach the stack only
 * through addActivity, which getTopActivity, exit and finishActivity read.
 */
package com.zallero.findmee.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.devil.library.media.MediaSelectorManager;
import com.zallero.findmee.NetworkChange;
import com.zallero.findmee.app.event.NetWorkEvent;
import com.zallero.findmee.app.event.OfflineRecCall;
import com.zallero.findmee.app.ui.activity.SplashActivity;
import com.zallero.findmee.chat.bean.UnReadUserTopListBean;
import com.zallero.findmee.chat.event.FateCallBoyEvent;
import com.zallero.findmee.chat.model.MissCallRecordBean;
import com.zallero.findmee.common.api.HttpApi;
import com.zallero.findmee.common.http.MichatOkHttpUtils;
import com.zallero.findmee.common.share.ThreadManager;
import com.zallero.findmee.common.utils.GlideInstance;
import com.zallero.findmee.home.HomeIntentManager;
import com.zallero.findmee.impush.IMEventService;
import com.zallero.findmee.impush.imevent.MessageEvent;
import com.zallero.findmee.new_message_db.ConversionDB;
import com.zallero.findmee.new_message_db.DBManager;
import com.zallero.findmee.utils.FileUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.SoundPlayUtils;
import com.zallero.findmee.utils.ToastUtil;
import com.zallero.findmee.utils.rom.RomUtils;
import com.mm.framework.http.cookie.CookieJarImpl;
import com.mm.framework.http.cookie.store.MemoryCookieStore;
import com.mm.framework.klog.KLog;
import com.mob.MobSDK;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.imsdk.TIMCustomElem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiChatApplication extends MultiDexApplication {
    public static String DYNAMIC = "dynamic";
    public static String VIDEO = "2";
    public static String HEART = "call_listen";
    /**
     * Filled in onCreate by initHost from saved settings, falling back to HttpApi.YUEPAOHOST.
     */
    public static String HOST ;
    public static String PUSH_ACTION;
    public static String PUSH_USER_ID;
    public static List<String> hostList = new ArrayList<>();
    public static List<MissCallRecordBean> missCallRecordBeanList = new ArrayList<>();
    public static List<FateCallBoyEvent> fateCallList = new ArrayList<>();
    public static NetWorkEvent netWorkEvent;
    /**
     * Started minus stopped activities, kept by the lifecycle callbacks; 0 means none is started.
     */
    public static int mCount;
    public static int BadgeNum = 0;
    public static int CallRoomId = 0;
    /**
     * Assigned in the constructor, so getContext returns null only before the application object
     * is built.
     */
    private static MiChatApplication instance;
    /**
     * Backing map for setData and getData; an entry stays until getData reads it with isClear true
     * or it is overwritten.
     */
    public HashMap<String, Object> storeMap = new HashMap<>();
    public static boolean isCall = false;
    public static boolean isOnSpeed = false;
    public static boolean isOnSpeedAudio = false;
    public static boolean isOnSpeedBackAudio = false;
    public static boolean isOnSpeedBackVideo = false;
    public static String quick_pay = "8";
    public static boolean needAutoStartPermission = false;
    public static boolean isRefuseCall = false;//------判断是否被拒绝通话
    public static boolean onNearbyActivity = false;
    public static boolean isLoginHomeActivity = false;
    public static boolean isBackground = false;
    public static List<UnReadUserTopListBean> unReadUserTopListBeanList = new ArrayList<>();  // 刷新时，记录红点
    public static List<UnReadUserTopListBean> unReadUserList = new ArrayList<>();  // 刷新时，更新历史红点
    /**
     * Volatile so a value written on one thread is seen by readers on others.
     */
    public static volatile TIMCustomElem nowCallMsg;
    /**
     * Last activity to start; it isn't cleared when that activity stops or is destroyed.
     */
    public Activity TopActivity;
    /**
     * Filled only by addActivity; the lifecycle callbacks below never add or remove entries.
     */
    private final List<Activity> activities = new ArrayList<>();
    public static boolean isShouldInit = true;
    private HttpProxyCacheServer proxy;
    /**
     * While true, each resume of an activity other than SplashActivity clears records and restarts
     * SplashActivity in a fresh task.
     */
    public static boolean loginStatusInvalid = false ;

    public MiChatApplication() {
        instance = this;
    }

    public static MiChatApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHost();
        Log.e("MiChatApplication","onCreate: "+HOST);
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initMainLib();
    }

    /**
     * 收到初始化事件后初始化其余第三方库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void init(InitEvent initEvent) {
        // Only "event_init" acts. Unregistering first stops later InitEvents, including the
        // "event_init_success" posted below, from reaching this method, so the libraries load once
        // per registration.
        if (initEvent != null && "event_init".equals(initEvent.getEvent())) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // Set false once the second-stage setup has started.
            isShouldInit = false;
            initOtherLib();
            EventBus.getDefault().post(new InitEvent("event_init_success"));
        }
    }

    /**
     * @desc 初始化第三方库
     */
    private void initOtherLib() {
        // 是否主进程
        if (shouldInit()) {
            // Runs only in the main process. The HTTP response cache gets 128 MB under
            // cacheDir/http, and an install failure is printed without stopping the rest.
            try {
                HttpResponseCache.install(new File(this.getCacheDir(), "http"), 128 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This block runs on a short-pool thread, so it may still be running when initOtherLib
            // returns. Inside it the database is set up before the IM SDK. HTTP requests use a
            // client with no connection retries, 25-second connect and read timeouts, and cookies
            // held only in memory.
            ThreadManager.getShortPool().execute(() -> {
                //同意权限请求
                MobSDK.submitPolicyGrantResult(true, null);
                //initData
                DBManager.init(MiChatApplication.this.getContext());
                FileUtil.createCacheDir();
                SoundPlayUtils.getInstance().init(MiChatApplication.this);
                KLog.init(false);
                FlowManager.init(new FlowConfig.Builder(MiChatApplication.this).build());
                InitImService.initImsdk();
                CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.retryOnConnectionFailure(false)
                        .connectTimeout(25L, TimeUnit.SECONDS)
                        .readTimeout(25L, TimeUnit.SECONDS)
                        .cookieJar(cookieJar);

                OkHttpClient client = builder.build();
                MichatOkHttpUtils.initClient(client);
            });

            //初始化前后台切换
            Foreground.init(this);
            // With KEY_ISLOCK unset, the default false starts the lock service.
            if (!new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {
                initLockService();
            }
            MessageEvent.getInstance();
            AppFirstLunchSetFlag();
            // True only on API 23 or later when the app may not draw overlays; the lifecycle
            // callbacks read it.
            needAutoStartPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this);
        }
        // These two steps run in every process, outside the main-process check.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(NetworkChange.getInstance(), intentFilter);
        addLoader();
    }


    /**
     * @desc 初始化主进程必要第三方库
     */
    private void initMainLib() {
        // Reset before the callbacks are registered, so counting starts from zero.
        mCount = 0;
        registerActivityLifecycleCallbacks();
        initNetWorkCallBack();
    }

    // android M网络变换监听
    private void initNetWorkCallBack() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each callback posts a new NetWorkEvent on EventBus from the connectivity
                // callback thread and replaces the static netWorkEvent.
                ConnectivityManager.NetworkCallback connectivityCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        netWorkEvent = new NetWorkEvent();
                        netWorkEvent.setOpenNet(false);
                        EventBus.getDefault().post(netWorkEvent);
                    }

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        netWorkEvent = new NetWorkEvent();
                        netWorkEvent.setOpenNet(true);
                        EventBus.getDefault().post(netWorkEvent);
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);

                        // Either capability counts as connected. Each such change posts a connect
                        // event and calls loginIm, which returns early while the account is forced
                        // offline.
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            // 网络已连接上
                            netWorkEvent = new NetWorkEvent();
                            netWorkEvent.setConnect(true);
                            EventBus.getDefault().post(netWorkEvent);
                            InitImService.loginIm();
                        }
                    }
                };

                // From API 24 only the default network is tracked; on API 23 a request with
                // default capabilities is registered instead.
                ConnectivityManager mConnectivityManager = getSystemService(ConnectivityManager.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mConnectivityManager.registerDefaultNetworkCallback(connectivityCallback);
                } else {
                    NetworkRequest request = new NetworkRequest.Builder().build();
                    mConnectivityManager.registerNetworkCallback(request, connectivityCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLoader(){
        // The media selector loads every image through Glide via GlideInstance.
        MediaSelectorManager.getInstance().initImageLoader((context, url, target) -> GlideInstance.with(context).load(url).into(target));
    }

    /**
     * On API 26 and later a minimum-importance channel is created before the service starts. The
     * service is both bound with auto-create and started, using startForegroundService from API 26
     * and a guarded startService below it.
     */
    public void initLockService() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("zallero", "zallero", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, IMEventService.class);
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Drops this binding, then binds and starts the service again whenever it
                // disconnects, each time with a new connection object.
                unbindService(this);
                initLockService();
            }
        }, Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initHost() {
        // Saved host or the default. The default is appended to hostList on each call, so the list
        // always holds it.
        HOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST, HttpApi.YUEPAOHOST);
        hostList.add(HttpApi.YUEPAOHOST);
    }

    void AppFirstLunchSetFlag() {

        // OfflineRecCall.initFlag becomes true once the OfflineRecCall.appLunchTime delay has
        // passed.
        ThreadManager.postDelayed(() ->
                        OfflineRecCall.initFlag = true,
                OfflineRecCall.appLunchTime);
    }


    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }


    /**
     * Finishes every tracked activity, then System.exit(0) ends the process; the list itself isn't
     * cleared first.
     */
    public void exit() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * Only the last added activity is checked: if it is finishing the result is null, even when
     * earlier entries are still alive. An empty stack also gives null.
     */
    public Activity getTopActivity() {
        if ((activities != null) && (activities.size() > 0)) {
            Activity activity = activities.get(activities.size() - 1);
            if (activity == null || activity.isFinishing()) {
                return null;
            } else {
                return activity;
            }
        }
        return null;
    }

    public List<Activity> getAllActivity() {
        return activities;
    }


    public void finishActivity() {
        // Iterates a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        List<Activity> copyActivities = new ArrayList<>(activities);
        for (Activity activity : copyActivities) {
            if (activity != null) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                TopActivity = activity;
                mCount++;
                if (RomUtils.isOppo() || RomUtils.isVivo()) {
                    // mCount is 1 on the first start after none were started, both at launch and
                    // on return from the background. So on the ROMs RomUtils checks, the
                    // permission screen opens each time the app comes to the front while overlay
                    // permission is missing.
                    if (needAutoStartPermission && mCount == 1) {
                        HomeIntentManager.navToCommonPermissionActivity("悬浮窗权限没有开启，语音和视频来电可能会无法及时接听哦~", "in://power?type=window", "悬浮窗权限未开启");
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!(activity instanceof SplashActivity) && loginStatusInvalid){
                    ToastUtil.showShortToastCenter("您的登录状态已失效，请重新登录") ;
                    ConversionDB.clearAllRecord();
                    Intent intent = new Intent(MiChatApplication.getContext(),SplashActivity.class);
                    // Starting from the application context needs NEW_TASK, and CLEAR_TASK removes
                    // the open activities so SplashActivity is the only one left.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
                    MiChatApplication.getContext().startActivity(intent);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means no activity is started; this only logs.
                mCount--;
                if (mCount == 0) {
                    KLog.d("michatapplication__test", "----mCount=" + mCount + "----needAutoStartPermission=" + needAutoStartPermission + "情侣前台到后台" + activity.getLocalClassName());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * True only when an entry matches both this process's pid and the package name, which is the
     * main process name; a secondary process gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void setData(String key,Object value) {
        storeMap.put(key, value);
    }

    /**
     * A missing key gives null. With isClear true the entry is removed after reading, so a second
     * read also gives null.
     */
    public Object getData(String key,Boolean isClear){
        Object value = storeMap.get(key);
        if(isClear){
            storeMap.remove(key);
        }
        return value;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        MiChatApplication app = (MiChatApplication) context.getApplicationContext();
        // Built on the first call for that application and reused after that; the cache is capped
        // at 512 MB.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 512)
                .build();
    }

    /**
     * @param resId 字符串ID
     */
    public static String getResString(int resId) {
        // Resolves through the singleton, so it works only once the application is constructed.
        return getContext().getString(resId);
    }

    /**
     * @param resId 颜色ID
     */
    public static int getResColor(int resId) {
        return ContextCompat.getColor(MiChatApplication.getContext(), resId);
    }
}
