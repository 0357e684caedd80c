/*
 * Holds three fixed sets of exact strings, one each for broadcast actions, services and
 * activities, and answers whether a given name is in one of them. The single instance is built
 * when the class loads, and its constructor fills all three sets. After that the sets are only
 * read by the lookup methods, unless loadAll is called again. Each lookup is exact, case-sensitive
 * string equality against one set. There is no prefix or pattern matching, so a name differing in
 * one character, or given in another form, is not found.
 */
package torvetra;

import java.util.HashSet;
import java.util.Set;

public final class PushWhitelist {
    /**
     * Built during class initialization, so the sets are full before getInstance can return.
     */
    private static PushWhitelist INSTANCE = new PushWhitelist();
    private Set<String> actionNames;
    private Set<String> activityNames;
    private Set<String> serviceNames;

    /**
     * The numbers passed to HashSet are only initial capacities. The action and service sets get
     * more adds than their capacity and simply resize, so membership is unaffected.
     */
    private PushWhitelist() {
        this.actionNames = new HashSet(87);
        this.serviceNames = new HashSet(67);
        this.activityNames = new HashSet(3);
        loadAll();
    }

    public static PushWhitelist getInstance() {
        return INSTANCE;
    }

    /**
     * Safe to call more than once in the sense that HashSet.add ignores a string already present,
     * so a second call leaves all three sets unchanged.
     */
    public void loadAll() {
        loadActions();
        loadServices();
        loadActivities();
    }

    /**
     * Mixes namespaced action strings, bare tokens such as send_position_3s and standard platform
     * actions such as BOOT_COMPLETED, PACKAGE_ADDED and CONNECTIVITY_CHANGE. isAction and
     * isKnownAction both answer from this set.
     */
    private void loadActions() {
        this.actionNames.add("com.taobao.accs.intent.action.COMMAND");
        this.actionNames.add("com.memezhibo.android.intent.action.COMMAND");
        this.actionNames.add("com.meizu.cloud.pushservice.action.PUSH_SERVICE_START");
        this.actionNames.add("com.meizu.flyme.push.intent.MESSAGE");
        this.actionNames.add("com.meizu.flyme.push.intent.REGISTER.FEEDBAC");
        this.actionNames.add("com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK");
        this.actionNames.add("com.meizu.c2dm.intent.REGISTRATION");
        this.actionNames.add("com.meizu.c2dm.intent.RECEIVE");
        this.actionNames.add("org.agoo.android.intent.action.RECEIVE");
        this.actionNames.add("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");
        this.actionNames.add("com.bytedance.frameworks.plugin.ACTION_REPORTER");
        this.actionNames.add("com.taobao.accs.intent.action.START_FROM_AGOO");
        this.actionNames.add("com.taobao.accs.intent.action.RECEIVE");
        this.actionNames.add("com.alimama.icon.intent.action.ELECTION_RESULT");
        this.actionNames.add("com.alimama.icon.intent.action.RETRIEVE_ELECTION_RESULT");
        this.actionNames.add("com.xiaomi.mipush.RECEIVE_MESSAGE");
        this.actionNames.add("com.xiaomi.push.PING_TIMER");
        this.actionNames.add("com.xiaomi.mipush.ERROR");
        this.actionNames.add("com.xiaomi.mipush.MESSAGE_ARRIVED");
        // This string is also added to serviceNames. The two sets are separate, so isAction and
        // isService each return true for it on their own.
        this.actionNames.add("com.xiaomi.push.service.XMPushService");
        this.actionNames.add("com.baidu.waimai.link.action.RECEIVE");
        this.actionNames.add("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");
        this.actionNames.add("com.baidu.waimai.link.action.NOTIFICATION_ARRIVE");
        this.actionNames.add("send_position_3s");
        this.actionNames.add("five_minute_polling_action");
        this.actionNames.add("android.intent.action.USER_PRESENT");
        this.actionNames.add("com.baidu.waimai.link.action.BIND_DEVICE");
        this.actionNames.add("com.baidu.waimai.link.action.BIND_USER");
        this.actionNames.add("com.baidu.waimai.link.action.SET_TAGS");
        this.actionNames.add("com.baidu.waimai.link.action.SET_NOTIFICATION");
        this.actionNames.add("com.baidu.waimai.link.action.APP_ACK");
        this.actionNames.add("com.huawei.android.push.intent.REGISTRATION");
        this.actionNames.add("com.huawei.android.push.intent.RECEIVE");
        this.actionNames.add("com.huawei.android.push.intent.CLICK");
        this.actionNames.add("com.huawei.intent.action.PUSH_STATE");
        this.actionNames.add("com.huawei.android.push.plugin.RESPONSE");
        this.actionNames.add("com.huawei.android.push.intent.REFRESH_PUSH_CHANNEL");
        this.actionNames.add("com.huawei.intent.action.PUSH");
        this.actionNames.add("com.huawei.intent.action.PUSH_ON");
        this.actionNames.add("com.huawei.android.push.PLUGIN");
        this.actionNames.add("com.huawei.android.push.intent.REGISTER");
        this.actionNames.add("com.baidu.android.porter.installed");
        this.actionNames.add("com.baidu.android.porter.installfail");
        this.actionNames.add("com.baidu.android.porter.deleted");
        this.actionNames.add("com.alipay.mobile.command.NOTIFY");
        this.actionNames.add("cn.jpush.android.intent.REGISTRATION");
        this.actionNames.add("cn.jpush.android.intent.UNREGISTRATION");
        this.actionNames.add("cn.jpush.android.intent.MESSAGE_RECEIVED");
        this.actionNames.add("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        this.actionNames.add("cn.jpush.android.intent.NOTIFICATION_OPENED");
        this.actionNames.add("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        this.actionNames.add("cn.jpush.android.intent.CONNECTION");
        this.actionNames.add("com.igexin.sdk.action.7fjUl2Z3LH6xYy7NQK4ni4");
        this.actionNames.add("org.agoo.android.intent.action.ELECTION_RESULT_V4");
        this.actionNames.add("org.agoo.android.intent.action.RE_ELECTION_V2");
        this.actionNames.add("com.stv.stvpush.ACTION_SERVICE_STARTED");
        this.actionNames.add("com.stv.stvpush.ACTION_CONNECTED_PUSH");
        this.actionNames.add("com.sina.weibo.ACTION_STV_RECEIVED_REGID");
        this.actionNames.add("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE");
        // Already added earlier in this method; the repeat add leaves one copy in the set.
        this.actionNames.add("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");
        this.actionNames.add("TAOBAO_DELAY_START_POWMSG");
        this.actionNames.add("com.taobao.tao.messagkit.receive");
        this.actionNames.add("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP");
        this.actionNames.add("com.igexin.sdk.action.pushmanager");
        this.actionNames.add("com.igexin.sdk.action.TUJWD3XMwu6arML6ntiur");
        this.actionNames.add("com.qiyukf.nim.ACTION.ALARM.REPEATING");
        this.actionNames.add("io.rong.push.intent.action.HEART_BEAT");
        this.actionNames.add("com.netease.nim.ACTION.ALARM.REPEATING");
        this.actionNames.add("fromNewsService");
        this.actionNames.add("cn.yszr.meetoftuhao.recevier.Receiver");
        this.actionNames.add("io.rong.imlib.HeartbeatReceiver");
        this.actionNames.add("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        this.actionNames.add("com.android.luoko.check.receiver.action");
        this.actionNames.add("cn.egame.terminal.sdk.RECEIVER_CMD");
        this.actionNames.add("com.tencent.android.tpush.action.SDK");
        this.actionNames.add("com.tencent.android.tpush.action.FEEDBACK");
        this.actionNames.add("com.google.android.c2dm.intent.RECEIVE");
        this.actionNames.add("com.google.android.c2dm.intent.REGISTRATION");
        this.actionNames.add("com.dawang.live.intent.action.COMMAND");
        this.actionNames.add("com.baidu.android.pushservice.action.METHOD");
        this.actionNames.add("com.baidu.android.pushservice.action.BIND_SYNC");
        this.actionNames.add("com.baidu.android.pushservice.action.media.CLICK");
        this.actionNames.add("com.baidu.android.pushservice.action.notification.SHOW");
        this.actionNames.add("com.igexin.sdk.action.refreshls");
        this.actionNames.add("com.tencent.qalsdk.broadcast.qal");
        this.actionNames.add("com.excelliance.open.action.appstate");
        this.actionNames.add("com.excelliance.open.action.queryUpdate");
        this.actionNames.add("com.excelliance.open.action.ss");
        this.actionNames.add("alarm.push.timer.action");
        this.actionNames.add("android.intent.action.ACTION_POWER_CONNECTED");
        this.actionNames.add("android.intent.action.BOOT_COMPLETED");
        this.actionNames.add("android.intent.action.PACKAGE_ADDED");
        this.actionNames.add("android.intent.action.PACKAGE_REMOVED");
        // Also a repeat of an earlier entry in this method, so the set is unchanged by it.
        this.actionNames.add("com.xiaomi.mipush.RECEIVE_MESSAGE");
        this.actionNames.add("android.net.conn.CONNECTIVITY_CHANGE");
    }

    /**
     * Holds both service class names and intent-action strings. A lookup succeeds with either
     * form, as long as it is exactly the string added here.
     */
    private void loadServices() {
        this.serviceNames.add("org.agoo.android.intent.action.PING_V4");
        this.serviceNames.add("org.agoo.android.intent.action.RECEIVE");
        this.serviceNames.add("org.android.agoo.client.MessageReceiverService");
        this.serviceNames.add("org.android.agoo.client.ElectionReceiverService");
        this.serviceNames.add("com.baidu.android.pushservice.action.PUSH_SERVICE");
        this.serviceNames.add("com.baidu.android.pushservice.CommandService");
        this.serviceNames.add("com.xiaomi.push.service.XMPushService");
        this.serviceNames.add("com.xiaomi.push.service.XMJobService");
        this.serviceNames.add("com.xiaomi.mipush.sdk.PushMessageHandler");
        this.serviceNames.add("com.xiaomi.mipush.sdk.MessageHandleService");
        this.serviceNames.add("com.xiaomi.mipush.RECEIVE_MESSAGE");
        this.serviceNames.add("com.netease.nimlib.service.NimService");
        this.serviceNames.add("com.baidu.location.f");
        this.serviceNames.add("com.meizu.cloud.pushsdk.NotificationService");
        this.serviceNames.add("com.diyidan.asyntask.DydNetworkService");
        this.serviceNames.add("com.baidu.waimai.link.timer.AlarmScheduleService");
        this.serviceNames.add("com.baidu.waimai.link.action.BIND_DEVICE");
        this.serviceNames.add("com.baidu.waimai.link.action.BIND_USER");
        this.serviceNames.add("com.baidu.waimai.link.action.SET_TAGS");
        this.serviceNames.add("com.baidu.waimai.link.action.SET_NOTIFICATION");
        this.serviceNames.add("com.baidu.waimai.link.action.APP_ACK");
        this.serviceNames.add("com.huawei.android.pushagent.PushService");
        this.serviceNames.add("com.igexin.sdk.PushService");
        this.serviceNames.add("com.alibaba.analytics.AnalyticsService");
        this.serviceNames.add("com.taobao.android.runtime.Dex2OatService");
        this.serviceNames.add("com.taobao.accs.intent.action.OPENELECTION");
        this.serviceNames.add("com.baidu.action.SOFIRE.VIEW");
        this.serviceNames.add("action.interval.alarm.timer");
        this.serviceNames.add("com.umeng.messge.registercallback.action");
        this.serviceNames.add("com.umeng.message.unregistercallback.action");
        this.serviceNames.add("com.umeng.message.message.handler.action");
        this.serviceNames.add("com.umeng.message.autoupdate.handler.action");
        this.serviceNames.add("io.rong.push.intent.action.HEART_BEAT");
        this.serviceNames.add("com.xiaomi.mipush.SEND_MESSAGE");
        this.serviceNames.add("com.xiaomi.push.network_status_changed");
        this.serviceNames.add("com.douyu.push.platform.getui.GetuiPushService");
        // Written in binary-name form with $ for a nested class, the form Class.getName returns. A
        // lookup using a dot before the nested class name instead does not match.
        this.serviceNames.add("com.netease.nimlib.service.NimService$Aux");
        this.serviceNames.add("com.dianping.push.KEEP_ALIVE");
        this.serviceNames.add("io.rong.imlib.ipc.RongService");
        this.serviceNames.add("com.xixi.kdauction.server.StatDataServer");
        this.serviceNames.add("com.memezhibo.android.intent.action.COCKROACH");
        this.serviceNames.add("com.memezhibo.android.intent.action.START");
        this.serviceNames.add("com.umeng.message.UmengIntentService");
        this.serviceNames.add("com.umeng.message.UmengMessageIntentReceiverService");
        this.serviceNames.add("com.xiaomi.account.openauth.demo.test.mock.empty.service");
        this.serviceNames.add("org.rome.android.IPP_CALL");
        this.serviceNames.add("com.taobao.accs.intent.action.COMMAND");
        this.serviceNames.add("com.lokinfo.m95xiu.server.BootService");
        this.serviceNames.add("com.igexin.sdk.action.service.message");
        this.serviceNames.add("com.baomihua.xingzhizhul.jpush.GeTuiPushService");
        this.serviceNames.add("com.sina.weibo.push.PushServiceProxy");
        this.serviceNames.add("com.mobike.mobikeapp.push.GeTuiPushService");
        this.serviceNames.add("com.tencent.android.tpush.action.keepalive");
        this.serviceNames.add("com.taobao.accs.intent.action.SERVICE");
        this.serviceNames.add("com.taobao.accs.intent.action.ELECTION");
        this.serviceNames.add("com.taobao.accs.ChannelService$KernelService");
        this.serviceNames.add("com.taobao.accs.intent.action.RECEIVE");
        this.serviceNames.add("com.excelliance.lbsdk.base.BaseService");
        this.serviceNames.add("com.excelliance.lbsdk.main.BGService");
        // Repeats an entry added earlier in this method, so the set keeps a single copy.
        this.serviceNames.add("com.douyu.push.platform.getui.GetuiPushService");
        this.serviceNames.add("com.igexin.download.DownloadService");
        this.serviceNames.add("com.tencent.qalsdk.service.QalService");
        this.serviceNames.add("com.tencent.qalsdk.service.QalAssistService");
        this.serviceNames.add("com.excelliance.lbsdk.debug.LBSdkCrashReportService");
        this.serviceNames.add("com.excelliance.kxqp.platform.TrampolineService");
        this.serviceNames.add("com.jingdong.crash.inner.CrashService");
        this.serviceNames.add("com.douyu.yuba.service.LaunchService");
        this.serviceNames.add("com.igexin.getuiext.service.GetuiExtService");
        // Also a repeat of an earlier entry; HashSet.add returns false and nothing changes.
        this.serviceNames.add("com.igexin.download.DownloadService");
        this.serviceNames.add("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE");
        this.serviceNames.add("com.tencent.qqlive.services.download.DownloadService");
        this.serviceNames.add("com.tencent.tmdownloader.TMAssistantDownloadService");
        this.serviceNames.add("com.tencent.httpproxy.service.PlayService");
        this.serviceNames.add("com.tencent.qqlive.ona.offline.aidl.OfflineCacheService");
    }

    /**
     * Three fully qualified activity class names, checked by isActivity.
     */
    private void loadActivities() {
        this.activityNames.add("com.igexin.sdk.GActivity");
        this.activityNames.add("com.igexin.sdk.PushActivity");
        this.activityNames.add("com.igexin.getuiext.activity.GetuiExtActivity");
    }

    /**
     * Returns false for null or for any string not added in loadActions.
     */
    public boolean isAction(String name) {
        return this.actionNames.contains(name);
    }

    /**
     * Returns false for null or for any string not added in loadServices, including names found
     * only in the action or activity sets.
     */
    public boolean isService(String name) {
        return this.serviceNames.contains(name);
    }

    /**
     * Reads the same set as isAction, so the two methods return the same answer for any string.
     */
    public boolean isKnownAction(String action) {
        return this.actionNames.contains(action);
    }

    /**
     * True only for the three names added in loadActivities.
     */
    public boolean isActivity(String name) {
        return this.activityNames.contains(name);
    }
}
