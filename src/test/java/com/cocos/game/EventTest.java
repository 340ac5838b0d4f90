/*
 * Tests reportEventLog and the role calls by reading the JSON that UnionSDK logs under its tag.
 * For each eventId the test expects a different set of EventParameters fields. Register, login and
 * purchase carry the device fields, while register, login and logout carry the fighting fields.
 * fightCard carries the card fields, logout the recharge fields, and any other id no device or
 * fighting strings. Gson leaves null fields out, so a missing key shows a string field that stayed
 * unset, while int and double fields always appear.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.union.sdk.UnionSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** Jobs 10 to 13: event log, track role, customer service, stop heartbeat logs. */
public class EventTest extends BridgeCase {
    @Test
    public void registerFightCardAndLogoutAreFilledPerEvent() throws Exception {
        GoatSdk.reportEventLog(role(",\"eventId\":\"register\",\"fighting\":\"1200\",\"fighting_rank\":4"));
        // sdkJson takes the last log line starting with this word and a space, so each event below
        // is read from its own latest line.
        JSONObject register = sdkJson("logEventOnlySelf register");
        assertEquals("com.cocos.game", register.getString("package_name"));
        assertEquals("android", register.getString("os_type"));
        assertEquals("1200", register.getString("fighting"));
        assertEquals(4, register.getInt("fighting_rank"));

        // card_info is a JSONArray. UnionSDK's Gson writes it through its registered serializer,
        // which is why it comes back as [11,12].
        GoatSdk.reportEventLog(role(",\"eventId\":\"fightCard\",\"hero_id\":7,\"hero_quality\":2,\"hero_level\":5,\"card_group\":1,\"card_info\":[11,12]"));
        JSONObject fightCard = sdkJson("logEventOnlySelf fightCard");
        assertEquals(7, fightCard.getInt("hero_id"));
        assertEquals(1, fightCard.getInt("card_group"));
        assertEquals("[11,12]", fightCard.getJSONArray("card_info").toString());

        GoatSdk.reportEventLog(role(",\"eventId\":\"logout\",\"recharge_all\":9.99,\"recharge_today\":1.5,\"online_time\":\"360\""));
        JSONObject logout = sdkJson("logEventOnlySelf logout");
        assertEquals(9.99, logout.getDouble("recharge_all"), 0);
        assertEquals("360", logout.getString("online_time"));
        // logout carries fighting as well. With no fighting key given it is expected as "0" rather
        // than left out.
        assertEquals("0", logout.getString("fighting"));
    }

    @Test
    public void loginAndPurchaseFillTheDeviceAndTheDefaults() throws Exception {
        GoatSdk.reportEventLog(role(",\"eventId\":\"login\""));
        JSONObject login = sdkJson("logEventOnlySelf login");
        assertEquals("com.cocos.game", login.getString("package_name"));
        // No goat_app_id is given anywhere, and it is expected as an empty string, not as a
        // missing key.
        assertEquals("", login.getString("goat_app_id"));
        assertEquals("0", login.getString("fighting"));
        assertEquals(0, login.getInt("fighting_rank"));

        GoatSdk.reportEventLog(role(",\"eventId\":\"purchase\""));
        JSONObject purchase = sdkJson("logEventOnlySelf purchase");
        assertEquals("android", purchase.getString("os_type"));
        // Purchase data with no currency or amount is expected to log currency "" and amount 0.0.
        assertEquals("", purchase.getString("currency"));
        assertEquals(0.0, purchase.getDouble("amount"), 0);
    }

    @Test
    public void ramThatIsNoNumberIsLoggedAsZero() throws Exception {
        useSdk(new UnionSDK() {
            @Override
            public String getSystemInfo(Activity activity, String key) {
                // Only ram gives null here. The event is still expected to log, with ram 0 and the
                // other device fields intact.
                return key.equals("ram") ? null : super.getSystemInfo(activity, key);
            }
        });
        GoatSdk.reportEventLog(role(",\"eventId\":\"purchase\""));
        JSONObject purchase = sdkJson("logEventOnlySelf purchase");
        assertEquals(0, purchase.getInt("ram"));
        assertEquals("android", purchase.getString("os_type"));
    }

    @Test
    public void anotherEventCarriesTheRoleAlone() throws Exception {
        GoatSdk.reportEventLog(role(",\"eventId\":\"level_up\""));
        JSONObject other = sdkJson("logEventOnlySelf level_up");
        assertEquals("r1", other.getString("role_id"));
        assertEquals(3, other.getInt("role_level"));
        // An id outside the named ones is expected to leave the device and fighting strings null,
        // so Gson drops them.
        assertFalse(other.has("package_name") || other.has("fighting"));
    }

    @Test
    public void aMissingRoleKeyThrowsBeforeAnythingIsLogged() {
        // roleLevel is missing. The call is expected to throw, and no logEventOnlySelf line may
        // appear, so the role is read before anything is handed to UnionSDK.
        assertThrows(RuntimeException.class,
                () -> GoatSdk.reportEventLog("{\"eventId\":\"login\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Ann\"}"));
        assertFalse(sdkLogs().stream().anyMatch(msg -> msg.startsWith("logEventOnlySelf")));
    }

    @Test
    public void trackRoleHandsTheRole() {
        GoatSdk.trackRole(role(""));
        // The logged line equals the role JSON given. So the UnionRole built from it must
        // serialize with the same keys, in the same order.
        assertEquals(List.of("trackRole " + ROLE + "}"), sdkLogs());
    }

    @Test
    public void startCustomServiceHandsTheRole() {
        GoatSdk.startCustomService(role(""));
        assertEquals(List.of("startCustomService " + ROLE + "}"), sdkLogs());
    }

    @Test
    public void stopHbLogsClosesThem() {
        GoatSdk.stopHbLogs(null);
        // Null data is expected to be accepted, and closeHBLogs is the only SDK line.
        assertEquals(List.of("closeHBLogs"), sdkLogs());
    }
}
