/*
 * Robolectric tests of registration, login, the VIP purchase screen and the promo dialog, run
 * against a local AccountServer started fresh for each test. startServer points the rxhttp.domain
 * system property at that server, so the app's requests and the post helper reach the same place.
 * stopServer stops the server, clears the property and resets the pay tool's canned answer to
 * failure. Server replies arrive off the main thread, so tests call waitFor, which idles the
 * looper until a dialog, a result or a finish appears.
 */
package com.zendelix.oomtt.loginAndVip;

import static com.zendelix.oomtt.TestSupport.click;
import static com.zendelix.oomtt.TestSupport.findText;
import static com.zendelix.oomtt.TestSupport.inDialog;
import static com.zendelix.oomtt.TestSupport.text;
import static com.zendelix.oomtt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.PrivacyActivity;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.ui.LoginActivity;
import com.zendelix.oomtt.loginAndVip.ui.LoginMiddleActivity;
import com.zendelix.oomtt.loginAndVip.ui.RegisterActivity;
import com.zendelix.oomtt.loginAndVip.ui.VipActivity;
import com.zendelix.oomtt.loginAndVip.ui.VipDialogCallback;
import com.zendelix.oomtt.loginAndVip.ui.VipPromoDialog;
import com.zendelix.oomtt.loginAndVip.wechatpay.WechatPayTools;
import com.zendelix.oomtt.support.Md5Util;
import com.zendelix.oomtt.support.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The password goes to the server MD5-hashed, and the tests expect the saved user to hold that
     * hash.
     */
    private static final String NAME = "alice01";
    private static final String PWD = "secret1";
    private AccountServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server take a free port, which getPort then reports.
        server = AccountServer.start(0);
        System.setProperty("rxhttp.domain", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("rxhttp.domain");
        // The reset runs after every test, so the success answer set in payingMakesUserVip does
        // not carry into later tests.
        WechatPayTools.answerForTest(-1, "支付失败：未连接微信支付");
    }

    /**
     * Sends the name and hashed password as a form to the given path and parses the JSON reply.
     * This registers or logs in without going through any screen.
     */
    private JsonObject post(String path, String name) throws Exception {
        FormBody form = new FormBody.Builder().add("username", name).add("pwd", Md5Util.md5(PWD)).build();
        Request request = new Request.Builder().url(System.getProperty("rxhttp.domain") + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private User signIn() throws Exception {
        // The register reply's obj field is parsed as the User. The password is then set to the
        // local hash before saving, so the session is logged in as NAME.
        User user = new Gson().fromJson(post("api/doRegister", NAME).get("obj"), User.class);
        user.setPassword(Md5Util.md5(PWD));
        UserSession.getInstance().saveUser(user);
        return user;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void register(RegisterActivity activity, String name, String pwd, String pwd1) {
        type(activity, R.id.et_account, name);
        type(activity, R.id.et_pass, pwd);
        type(activity, R.id.et_pass1, pwd1);
        click(activity.findViewById(R.id.register));
    }

    @Test
    public void registerRejectsBadInput() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds account, password, confirmation and the expected dialog text. Each row
        // breaks just one more rule than the previous one fixes; for example, "abcde" has five
        // characters, one short of the minimum, and the last row is valid but the agreement is
        // unchecked.
        String[][] cases = {{"", "", "", "请输入账号"}, {"abcde", "", "", "账号的长度不能少于6个字符"},
                {NAME, "", "", "请输入密码"}, {NAME, "12345", "12345", "密码的长度不能少于6个字符"},
                {NAME, PWD, "secret2", "密码不一致"}, {NAME, PWD, PWD, "请阅读并勾选用户协议"}};
        for (String[] c : cases) {
            register(activity, c[0], c[1], c[2]);
            // The expected text doubles as the failure message, so a failing row names itself.
            assertNotNull(c[3], inDialog(c[3]));
        }
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void registersNewAccountAndRefusesExistingOne() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Tapping the agreement row checks it; without this, registration stops at the agreement
        // prompt.
        click(activity.findViewById(R.id.agreeLayout));
        register(activity, NAME, PWD, PWD);
        // A successful registration finishes with RESULT_OK and saves the user with the hashed
        // password.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = UserSession.getInstance().getUser();
        assertEquals(NAME, user.getUsername());
        assertEquals(Md5Util.md5(PWD), user.getPassword());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(again.findViewById(R.id.agreeLayout));
        // The same name with a new password gets the server's refusal dialog, and the screen stays
        // open.
        register(again, NAME, "other12", "other12");
        waitFor(() -> inDialog("账号已存在") != null);
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginWithWrongThenRightPassword() throws Exception {
        // The account is registered directly on the server, so the login screen has a real account
        // to check against.
        post("api/doRegister", NAME);
        LoginMiddleActivity middle = Robolectric.buildActivity(LoginMiddleActivity.class).setup().get();
        click(findText(middle, "账号登录"));
        ShadowActivity.IntentForResult started = shadowOf(middle).getNextStartedActivityForResult();
        // The login choice starts the login screen for a result with request code 100; that intent
        // is then used to build it.
        assertEquals(100, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        type(login, R.id.et_account, NAME);
        type(login, R.id.et_pass, "wrong12");
        click(login.findViewById(R.id.login));
        // A wrong password brings up the error dialog and leaves no one logged in.
        waitFor(() -> inDialog("密码错误") != null);
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login, R.id.et_pass, PWD);
        click(login.findViewById(R.id.login));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(NAME, UserSession.getInstance().getUser().getUsername());
        assertEquals(Md5Util.md5(PWD), UserSession.getInstance().getUser().getPassword());
        // Delivering RESULT_OK back to the login choice closes it.
        shadowOf(middle).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(middle.isFinishing());
    }

    @Test
    public void newLoadingDialogReplacesShownOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.showLoading("一");
        Dialog first = ShadowDialog.getLatestDialog();
        login.showLoading("二");
        // Showing a second loading dialog dismisses the first, and dismissLoading hides the
        // newest.
        assertFalse(first.isShowing());
        login.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginMiddleChecksAgreementAndOpensScreens() {
        Intent intent = new Intent().putExtra("isBuy", true);
        LoginMiddleActivity activity = Robolectric.buildActivity(LoginMiddleActivity.class, intent).setup().get();
        // Without the agreement, the login button only shows the agreement prompt; with it, the
        // attempt here ends in the failure toast.
        click(activity.findViewById(R.id.wechat));
        assertNotNull(inDialog("请阅读并勾选用户协议"));
        click(activity.findViewById(R.id.agreeLayout));
        click(activity.findViewById(R.id.wechat));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        click(findText(activity, "账号登录"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The isBuy extra passes through to the account login screen.
        assertTrue(next.getBooleanExtra("isBuy", false));
        click(findText(activity, "注册"));
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each link text maps to the PrivacyActivity type extra it must start.
        String[][] rules = {{"《用户协议》", "1"}, {"《隐私政策》", "0"}};
        for (String[] rule : rules) {
            click(findText(activity, rule[0]));
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Integer.parseInt(rule[1]), next.getIntExtra("type", -1));
        }
    }

    @Test
    public void vipPricesLoadAndPlanChangesPayText() throws Exception {
        signIn();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Prices come from the server, so the test waits for the first price before reading the
        // others.
        waitFor(() -> text(activity, R.id.price1).equals("¥98"));
        assertEquals("¥198", text(activity, R.id.originalPrice1));
        assertEquals("¥58", text(activity, R.id.price2));
        assertEquals("¥18", text(activity, R.id.price3));
        assertEquals("0.16/天", text(activity, R.id.priceDesc2));
        assertEquals("0.6/天", text(activity, R.id.priceDesc3));
        // The first plan is selected on load, and tapping another plan rewrites the pay button
        // text with its price and name.
        assertEquals("支付¥98开通永久会员", text(activity, R.id.payPrice));
        click(activity.findViewById(R.id.vipLayout2));
        assertEquals("支付¥58开通年度会员", text(activity, R.id.payPrice));
        click(activity.findViewById(R.id.vipLayout3));
        assertEquals("支付¥18开通月度会员", text(activity, R.id.payPrice));
    }

    @Test
    public void payingMakesUserVip() throws Exception {
        signIn();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.price3).equals("¥18"));
        click(activity.findViewById(R.id.vipLayout3));
        click(activity.findViewById(R.id.submit));
        // The default pay answer fails with this message, and the user stays non-VIP.
        assertNotNull(inDialog("支付失败：未连接微信支付"));
        assertFalse(UserSession.getInstance().isVip());

        // With a success answer, submit finishes the screen and makes the session VIP. The server
        // record then shows isVip 1 and vipType "3" for the third plan.
        WechatPayTools.answerForTest(0, "ok");
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getInstance().isVip());
        JsonObject onServer = post("api/dologin", NAME).getAsJsonObject("obj");
        assertEquals(1, onServer.get("isVip").getAsInt());
        assertEquals("3", onServer.get("vipType").getAsString());

        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        // A user who is already VIP is stopped at submit by a dialog.
        click(again.findViewById(R.id.submit));
        assertNotNull(inDialog("您已经是会员了"));
    }

    @Test
    public void vipLoadFailureOffersRetryAndExit() throws Exception {
        signIn();
        // Stopping the server before the screen loads makes the price request fail.
        server.stop();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> inDialog("会员数据加载失败") != null);
        Dialog first = ShadowDialog.getLatestDialog();
        click(inDialog("重试"));
        // Retry must produce a new failure dialog, so the latest dialog is compared by identity
        // with the first.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && inDialog("会员数据加载失败") != null);
        // Exit from the failure dialog finishes the screen.
        click(inDialog("退出"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoDialogShowsOnlyForFreeUsers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array serves as a counter the anonymous callback can change.
        int[] alreadyVip = {0};
        VipDialogCallback callback = new VipDialogCallback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onAlreadyVip() {
                alreadyVip[0]++;
            }
        };
        // With no user, buy leads to the login choice; after signIn, it leads to the VIP screen.
        Class<?>[] targets = {LoginMiddleActivity.class, VipActivity.class};
        for (Class<?> target : targets) {
            if (target == VipActivity.class) {
                signIn();
            }
            VipPromoDialog.showIfNeeded(host, callback, false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof VipPromoDialog && dialog.isShowing());
            // For a free user, the dialog shows; its buy button starts the target and dismisses
            // the dialog.
            click(dialog.findViewById(R.id.buy));
            assertEquals(target.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
        // The callback is not told the user is already VIP while the user is free.
        assertEquals(0, alreadyVip[0]);

        User vip = UserSession.getInstance().getUser();
        vip.setIsVip(1);
        UserSession.getInstance().saveUser(vip);
        // The latest dialog is captured, so the check below proves that a VIP user gets no new
        // dialog and only the onAlreadyVip call.
        Dialog last = ShadowDialog.getLatestDialog();
        VipPromoDialog.showIfNeeded(host, callback, false);
        assertEquals(1, alreadyVip[0]);
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
