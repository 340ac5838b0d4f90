/*
 * Tests start-up, SDK init and the account calls. User answers carry a userID that UnionSDK draws
 * as a random UUID, which <id> matches. Some tests install another UnionSDK with useSdk before
 * calling. It makes init or sign-in report errors, so the tests can check how failures and retries
 * reach the script.
 */
package com.cocos.game;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.union.sdk.UnionSDK;
import com.union.sdk.bean.UnionUser;
import com.union.sdk.common.interfaces.DispatcherCallback;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 0 to 9: start, SDK init, the sign-ins, switch, bind, revoke, profile. */
public class SignInTest extends BridgeCase {
    /**
     * The answer to a plain sign-in: the signed-in user with nothing bound.
     */
    static final String USER = "onWxLoginSuccess(\"{'userID':'<id>','bound':'[]'}\")";

    /**
     * Returns the first 36-character lowercase UUID in a script string. When none matches, group()
     * throws IllegalStateException.
     */
    static String userId(String call) {
        Matcher matcher = Pattern.compile("[0-9a-f-]{36}").matcher(call);
        matcher.find();
        return matcher.group();
    }

    @Test
    public void startStoresTheActivity() throws Exception {
        // activity is a private static field of GoatSdk, read by reflection. It must be the
        // AppActivity built in BridgeCase.start.
        Field stored = GoatSdk.class.getDeclaredField("activity");
        stored.setAccessible(true);
        assertSame(activity, stored.get(null));
    }

    @Test
    public void initAnswersAndAnswersAgainOnceDone() {
        // After a successful init, both an empty string and null are answered. Compare
        // initWithNullDataSendsNothing, where null alone sends nothing.
        GoatSdk.initGoatSdk("");
        GoatSdk.initGoatSdk(null);
        assertJs("onInitGoatSdk()", "onInitGoatSdk()");
    }

    @Test
    public void initWithNullDataSendsNothing() {
        GoatSdk.initGoatSdk(null);
        assertJs();
    }

    @Test
    public void initThatFailsCanBeTriedAgain() throws Exception {
        // The first initSDK fails through onError, and the second goes on to UnionSDK's own
        // success. Only one onInitGoatSdk is expected, so the failure sends nothing and does not
        // block the retry.
        useSdk(new UnionSDK() {
            boolean tried;

            @Override
            public void initSDK(Application application, Activity activity, DispatcherCallback<JsonObject> listener) {
                if (tried) {
                    super.initSDK(application, activity, listener);
                } else {
                    tried = true;
                    listener.onError(new IOException("network down"));
                }
            }
        });
        GoatSdk.initGoatSdk("");
        GoatSdk.initGoatSdk("");
        assertJs("onInitGoatSdk()");
    }

    @Test
    public void signInBeforeInitRunsOnceInitSucceeds() {
        // Sign-ins called before init send nothing. Once initGoatSdk succeeds, both are expected
        // to answer after onInitGoatSdk, in call order.
        GoatSdk.signIn(null);
        GoatSdk.signInWithVisitor(null);
        assertJs();
        GoatSdk.initGoatSdk("");
        assertJs("onInitGoatSdk()", USER, USER);
    }

    @Test
    public void sdkErrorsReachTheScriptAsFailures() throws Exception {
        useSdk(new UnionSDK() {
            @Override
            public void signIn(Activity activity, DispatcherCallback<UnionUser> listener) {
                listener.onError(new IOException("network down"));
            }

            @Override
            public void signInWithGID(Activity activity, DispatcherCallback<UnionUser> listener) {
                listener.onError(new IOException("network down"));
            }

            @Override
            public void bindWithThird(Activity activity, String target, DispatcherCallback<UnionUser> listener) {
                listener.onError(new IOException("network down"));
            }
        });
        // Null data sends no onInitGoatSdk, so the expected list starts with the sign-in errors.
        GoatSdk.initGoatSdk(null);
        GoatSdk.signIn(null);
        GoatSdk.signWithGID(null);
        GoatSdk.signInWithThird("facebook");
        GoatSdk.bindWithThird("google");
        // An onError exception reaches the script as code -1 and the exception's toString().
        // signWithGID answers under the switch-user error name, and bindWithThird under its own
        // lower-case name.
        String error = "(\"-1\",\"java.io.IOException: network down\")";
        assertJs("onWxLoginError" + error, "onChangeOtherUserCallbackError" + error,
                "onWxLoginError" + error, "onbindWithThirdFailure" + error);
    }

    @Test
    public void signInAndVisitorAnswerTheSameUser() {
        GoatSdk.initGoatSdk(null);
        GoatSdk.signIn(null);
        GoatSdk.signInWithVisitor(null);
        // UnionSDK.signIn and signInWithVisitor both return the one user created on first use, so
        // both answers match USER. The test also expects the reward reissue and heartbeat upload
        // to have run.
        assertJs(USER, USER);
        assertTrue(sdkLogs().containsAll(List.of("reissueRewardsSilently", "uploadHbLogs")));
    }

    @Test
    public void signInWithThirdBindsTheTarget() {
        GoatSdk.signInWithThird("facebook");
        // An empty target fails in UnionSDK.bindWithThird with code 1001, and the failure reaches
        // the script as onWxLoginError.
        GoatSdk.signInWithThird("");
        assertJs("onWxLoginSuccess(\"{'userID':'<id>','bound':'[facebook]'}\")",
                "onWxLoginError(\"1001\",\"no third party named\")");
    }

    @Test
    public void signInWithHw() {
        GoatSdk.signInWithHw(null);
        assertJs(USER);
    }

    @Test
    public void signWithGIDSwitchesToAnotherUser() {
        GoatSdk.signInWithHw(null);
        // signWithGID replaces the signed-in user in UnionSDK.signInWithGID, so the two UUIDs must
        // differ.
        GoatSdk.signWithGID(null);
        assertJs(USER, "onChangeOtherUserCallback(\"{'userID':'<id>'}\")");
        List<String> sent = logs("JsBridge");
        assertNotEquals(userId(sent.get(0)), userId(sent.get(1)));
    }

    @Test
    public void bindWithThird() {
        GoatSdk.bindWithThird("google");
        GoatSdk.bindWithThird("");
        assertJs("onBindWithThirdSuccess(\"{'userID':'<id>','bound':'[google]'}\")",
                "onbindWithThirdFailure(\"1001\",\"no third party named\")");
    }

    @Test
    public void revokeAccountThenNobodyIsLeft() {
        GoatSdk.signInWithHw(null);
        // The second revoke finds nobody signed in, and UnionSDK answers failure 1002. The script
        // is expected to get onRevokeAccountClose for it rather than a second onRevokeAccount.
        GoatSdk.revokeAccount(null);
        GoatSdk.revokeAccount(null);
        assertJs(USER, "onRevokeAccount()", "onRevokeAccountClose()");
    }

    @Test
    public void startProfileAnswersTheBoundUser() {
        GoatSdk.startProfile(role(""));
        // UnionSDK.startProfile answers the bind listener, which reaches the script as
        // onBindWithStartProfileSuccess.
        assertJs("onBindWithStartProfileSuccess(\"{'userID':'<id>','bound':'[]'}\")");
    }
}
