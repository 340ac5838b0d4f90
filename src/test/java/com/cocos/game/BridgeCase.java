/*
 * Test helper: each test starts the app afresh (GoatSdk's static flags cleared, a new SDK
 * stand-in, AppActivity built), then calls GoatSdk as the script layer does and reads what came
 * back from the engine stand-in's log (JsBridge) and what reached the SDK stand-in (UnionSDK).
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.union.sdk.UnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public abstract class BridgeCase {
    static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":3";

    AppActivity activity;

    @Before
    public void start() throws Exception {
        for (Field field : GoatSdk.class.getDeclaredFields()) {
            if (field.getType() == boolean.class) {
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
        useSdk(new UnionSDK() {});
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    static void useSdk(UnionSDK sdk) throws Exception {
        Field instance = UnionSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, sdk);
    }

    /** The role JSON with the given extra keys. */
    static String role(String extra) {
        return ROLE + extra + "}";
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> sdkLogs() {
        return logs("UnionSDK");
    }

    /** The JSON that the SDK stand-in logged last after the given word. */
    static JSONObject sdkJson(String word) throws Exception {
        List<String> found = sdkLogs().stream().filter(msg -> msg.startsWith(word + " ")).collect(Collectors.toList());
        String last = found.get(found.size() - 1);
        return new JSONObject(last.substring(last.indexOf('{')));
    }

    /**
     * Asserts the script strings sent back, in order. In each expected call, ' stands for an
     * escaped double quote and <id> for any user id.
     */
    static void assertJs(String... calls) {
        List<String> sent = logs("JsBridge");
        assertEquals(sent.toString(), calls.length, sent.size());
        for (int i = 0; i < calls.length; i++) {
            String expected = "NativeGoat.getInstance()." + calls[i].replace("'", "\\\"");
            String pattern = Pattern.quote(expected).replace("<id>", "\\E[0-9a-f-]{36}\\Q");
            assertTrue(sent.get(i), sent.get(i).matches(pattern));
        }
    }
}
