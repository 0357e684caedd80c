/*
 * Exercises standalone helpers, one per test, each only through its public calls. The helpers are
 * push whitelist lookups, SAX parsing of plugin lists, an AES round trip, caller identity, the
 * binder registry, background executors, toast cancelling and the version checker's toast. The
 * tests share no fields, but singletons such as TaskExecutor, IoThread and ToastUtils keep state
 * across tests, so switches are restored in finally.
 */
package torvetra;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import org.apache.harmony.security.provider.crypto.CryptoProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The helpers offered to callers, each through its public calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void pushWhitelistMatchesExactNamesPerSet() {
        PushWhitelist list = PushWhitelist.getInstance();
        assertTrue(list.isAction("cn.jpush.android.intent.REGISTRATION"));
        assertTrue(list.isKnownAction("cn.jpush.android.intent.REGISTRATION"));
        assertTrue(list.isService("com.netease.nimlib.service.NimService$Aux"));
        assertTrue(list.isActivity("com.igexin.sdk.PushActivity"));
        // Each lookup checks only its own set, so an activity name is not accepted as an action.
        assertFalse(list.isAction("com.igexin.sdk.PushActivity"));
        // Matching is case-sensitive, so the lowercased service name fails.
        assertFalse(list.isService("com.netease.nimlib.service.nimservice$aux"));
        assertFalse(list.isActivity(null));
    }

    @Test
    public void xmlParserReadsEachPluginElementOfApps() {
        String xml = "<apps><plugin_apps package_name=\"a.b\" version_code=\"7\" version_name=\"1.7\"/>"
                + "<plugin_apps package_name=\"c.d\" version_code=\"2\"/></apps>";
        // SaxRootHandler gets a Provider that builds a fresh AppsHandler, and parseStream returns
        // that handler once the parse is done.
        AppsHandler apps = XmlParser.parseStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
                new SaxRootHandler<AppsHandler>(new Provider<AppsHandler>() {
                    @Override
                    public AppsHandler get() {
                        return new AppsHandler();
                    }
                }));
        Map<String, PluginPackageInfo> plugins = apps.getPluginApps();
        assertEquals(2, plugins.size());
        assertEquals(7, plugins.get("a.b").getVersionCode());
        assertEquals("1.7", plugins.get("a.b").getVersionName());
        assertEquals(2, plugins.get("c.d").getVersionCode());
        // An element without version_name leaves it null rather than empty.
        assertNull(plugins.get("c.d").getVersionName());
        // A missing file yields null instead of throwing, even with a null provider.
        assertNull(XmlParser.parseFile("/no/such/plugins.xml", new SaxRootHandler<AppsHandler>(null)));
    }

    @Test
    public void aesCryptoRoundTripsWhereThePlatformHasItsProvider() {
        // The provider is added for the AES calls and removed by its name, Crypto, in finally so
        // later tests see the default provider list.
        Security.addProvider(new CryptoProvider());
        try {
            String sealed = AesCrypto.encrypt("secret text", "key");
            assertNotEquals("secret text", sealed);
            assertEquals("secret text", AesCrypto.decrypt(sealed, "key"));
            // Decrypting with a different key must not give back the plaintext.
            assertNotEquals("secret text", AesCrypto.decrypt(sealed, "other key"));
        } finally {
            Security.removeProvider("Crypto");
        }
        // The random key is 40 characters long. toHex writes two upper-case hex digits per byte,
        // so {0, -1, 127} becomes 00, FF, 7F.
        assertEquals(40, AesCrypto.generateRandomKey().length());
        assertEquals("00FF7F", AesCrypto.toHex(new byte[]{0, -1, 127}));
    }

    @Test
    public void callerIdentityNamesThisProcessAsTheCaller() {
        assertEquals(Process.myPid(), CallerIdentity.getCallingPid());
        assertEquals(Process.myUid(), CallerIdentity.getCallingUid());
        // The user id is the uid divided by 100000, Android's per-user uid range.
        assertEquals(Process.myUid() / 100000, CallerIdentity.getCallingUserId());
        assertEquals(UserHandle.getUserHandleForUid(Process.myUid()), CallerIdentity.getCallingUserInfo().user);
    }

    @Test
    public void binderRegistryKeepsOneBinderPerName() {
        IBinder first = new Binder();
        IBinder second = new Binder();
        // A second put under the same name replaces the first, and remove returns the binder it
        // took out.
        BinderRegistry.putBinder("svc", first);
        BinderRegistry.putBinder("svc", second);
        assertSame(second, BinderRegistry.getBinder("svc"));
        assertSame(second, BinderRegistry.removeBinder("svc"));
        assertNull(BinderRegistry.getBinder("svc"));
    }

    @Test
    public void taskExecutorAndIoThreadRunWorkOffTheCallersThread() throws Exception {
        final AtomicReference<String> pooled = new AtomicReference<>();
        final AtomicReference<Looper> io = new AtomicReference<>();
        // One latch of 2 is shared by the pool job and the IoThread job, so the wait ends only
        // when both have run.
        final CountDownLatch done = new CountDownLatch(2);
        TaskExecutor.getInstance().shutdown(); // a pool shut down is built again for the next task
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                pooled.set(Thread.currentThread().getName());
                done.countDown();
            }
        });
        Handler handler = IoThread.getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                io.set(Looper.myLooper());
                done.countDown();
            }
        });
        // The five-second wait fails the test if either job never runs.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread().getName(), pooled.get());
        // The posted job ran on IoThread's own looper, not on the test thread's.
        assertSame(IoThread.getInstance().getLooper(), io.get());
        assertEquals("virtual.android.io", IoThread.getInstance().getName());
    }

    @Test
    public void aToastThatCancelsThePreviousOneStaysShown() {
        // Cancel-previous is a global switch, so finally turns it off again for later tests.
        ToastUtils.setCancelPrevious(true);
        try {
            ToastUtils.showShort("first");
            // Idling the main looper lets each posted toast show before the next one is made.
            shadowOf(Looper.getMainLooper()).idle();
            ToastUtils.showShort("second");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ToastUtils.setCancelPrevious(false);
        }
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // The newest toast stays uncancelled even though showing it cancelled the first.
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }

    @Test
    public void versionUpdateCheckerToastsOnlyWhenAlreadyLatest() {
        VersionUpdateChecker checker = new VersionUpdateChecker(RuntimeEnvironment.getApplication());
        // SUCCESS_CODE shows no toast; only LATEST_VERSION_CODE does.
        checker.handleResult(VersionUpdateChecker.SUCCESS_CODE, "ok");
        assertNull(ShadowToast.getTextOfLatestToast());
        checker.handleResult(VersionUpdateChecker.LATEST_VERSION_CODE, "latest");
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
