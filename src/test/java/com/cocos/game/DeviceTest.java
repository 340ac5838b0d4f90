/*
 * Tests the device and settings calls. Each answer is read back as a script string from the
 * JsBridge log. Device values come from UnionSDK's getSystemInfo, its ids, language and SDK info,
 * while the ip key is checked against the machine's own interfaces.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.union.sdk.UnionSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.NetworkInterface;

/** Jobs 14 to 19: system info, device id, advertising id, language, SDK info, open a page. */
public class DeviceTest extends BridgeCase {
    @Test
    public void systemInfoAnswersTheKeysAndThisMachinesAddress() throws Exception {
        GoatSdk.getSystemInfo("[\"os_type\",\"package_name\"]");
        String sent = logs("JsBridge").get(0);
        String prefix = "NativeGoat.getInstance().onGetAllSystemInfo(\"";
        assertTrue(sent, sent.startsWith(prefix) && sent.endsWith("\")"));
        // The JSON sits inside a quoted script argument with its quotes escaped. So the prefix and
        // the closing ") are cut off and \" is turned back into " before parsing.
        JSONObject info = new JSONObject(sent.substring(prefix.length(), sent.length() - 2).replace("\\\"", "\""));
        assertEquals("android", info.getString("os_type"));
        assertEquals("com.cocos.game", info.getString("package_name"));
        // ip was not among the requested keys, yet it is expected. It must be a non-loopback
        // address of an interface that is up, which is the rule IPAddressUtils.getIPAddress
        // follows.
        InetAddress ip = InetAddress.getByName(info.getString("ip"));
        assertFalse(ip.isLoopbackAddress());
        assertTrue(NetworkInterface.getByInetAddress(ip).isUp());
    }

    @Test
    public void deviceIdStaysTheSame() {
        GoatSdk.getDeviceId("device_id");
        GoatSdk.getDeviceId("device_id");
        assertJs("getDeviceId(\"<id>\")", "getDeviceId(\"<id>\")");
        // UnionSDK draws deviceId once per instance, so both answers are the same string.
        assertEquals(logs("JsBridge").get(0), logs("JsBridge").get(1));
    }

    @Test
    public void aNullDeviceIdIsSentEmpty() throws Exception {
        // getSystemInfo returns null for every key here. The script is expected to get an empty
        // string rather than "null".
        useSdk(new UnionSDK() {
            @Override
            public String getSystemInfo(Activity activity, String key) {
                return null;
            }
        });
        GoatSdk.getDeviceId("device_id");
        assertJs("getDeviceId(\"\")");
    }

    @Test
    public void advertisingId() {
        GoatSdk.getAdvertisingId(null);
        assertJs("getAdvertisingId(\"<id>\")");
    }

    @Test
    public void languageIsTheOneSet() {
        GoatSdk.setLanguage("fr");
        GoatSdk.getLanguage(null);
        assertJs("getLanguage(\"fr\")");
    }

    @Test
    public void sdkInfoAnswersTheUrl() {
        GoatSdk.getSdkInfo("privacy");
        // The URL's slashes arrive escaped as \/ by the JSON encoding, and are escaped again
        // inside the script argument.
        assertJs("onGetSdkInfo(\"{'url':'https:\\\\/\\\\/sdk.example.com\\\\/privacy'}\")");
    }

    @Test
    public void openGoatUrlStartsAViewIntent() {
        GoatSdk.openGoatUrl(role(",\"url\":\"https://example.com/survey\""));
        // UnionSDK.openUrl starts an ACTION_VIEW intent on the activity. Robolectric records it
        // instead of launching anything, and getNextStartedActivity reads it back.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/survey", started.getDataString());
    }
}
