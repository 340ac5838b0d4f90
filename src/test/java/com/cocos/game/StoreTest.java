/*
 * Tests translation, payment and the store review against UnionSDK. That UnionSDK returns text
 * unchanged, fails every purchase with code 3, and answers startStore at once.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.union.sdk.UnionSDK;
import com.union.sdk.bean.UnionPay;
import com.union.sdk.common.interfaces.DispatcherCallback;

import org.junit.Test;

import java.util.List;

/** Jobs 26 to 28: translate, pay, store review. */
public class StoreTest extends BridgeCase {
    /**
     * Role JSON plus the order keys. amount is written unquoted, so each test sets its exact
     * digits.
     */
    static String order(String amount) {
        return role(",\"amount\":" + amount + ",\"currency\":\"USD\",\"cpOrderId\":\"o-1\",\"productNmae\":\"Gold\"");
    }

    @Test
    public void translateAnswersTheTextWithItsQuotesEscaped() {
        GoatSdk.setLanguage("en");
        // The data is a two-element array of text and then target language. The quotes inside the
        // text come back escaped once by the JSON and again for the script argument.
        GoatSdk.getTranslateInfo("[\"say \\\"hi\\\"\",\"de\"]");
        assertJs("onGetTranslateInfo(\"{'source':'en','sourceText':'say \\\\'hi\\\\'','target':'de','targetText':'say \\\\'hi\\\\''}\")");
    }

    @Test
    public void translateWithOneElementThrowsBeforeTheSdk() {
        // A one-element array has no target, and the call is expected to throw before any script
        // string is sent.
        assertThrows(RuntimeException.class, () -> GoatSdk.getTranslateInfo("[\"Hello\"]"));
        assertJs();
    }

    @Test
    public void payIsUnpaidHere() {
        GoatSdk.pay(order("9.99"));
        assertJs("onPayFail(\"3\",\"billing unavailable\")");
    }

    @Test
    public void skuRoundsToWholeDollars() throws Exception {
        // 9.999999 and 10.0 both give the 10usd sku. So the amount is rounded to whole dollars,
        // not cut, since cutting 9.999999 would give 9.
        GoatSdk.pay(order("9.999999"));
        assertEquals("starpower.ccg.cape.10usd", sdkJson("purchase").getString("skuId"));
        GoatSdk.pay(order("10.0"));
        assertEquals("starpower.ccg.cape.10usd", sdkJson("purchase").getString("skuId"));
    }

    @Test
    public void aPaidPurchaseAnswersTheOrder() throws Exception {
        useSdk(new UnionSDK() {
            @Override
            public void purchase(Activity activity, UnionPay pay, DispatcherCallback<JsonObject> listener) {
                JsonObject paid = new JsonObject();
                paid.addProperty("orderId", "o-1");
                listener.onSuccess("paid", paid);
            }
        });
        GoatSdk.pay(order("4.99"));
        // The JsonObject handed to onSuccess reaches the script as its JSON text.
        assertJs("onPaySuccess(\"{'orderId':'o-1'}\")");
    }

    @Test
    public void startStoreOpensTheReview() {
        GoatSdk.startStore(null);
        assertEquals(List.of("startStore review"), sdkLogs());
        // Besides the SDK line, a fixed message is expected under the tag GoatSdk once the review
        // succeeds.
        assertEquals(List.of("评价成功"), logs("GoatSdk"));
    }
}
