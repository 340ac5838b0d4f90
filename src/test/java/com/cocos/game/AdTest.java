/*
 * Tests the ad calls of the script bridge against the UnionSDK installed by BridgeCase. Each test
 * checks the script strings sent back, in order, for the preload limit, the preload list, loading,
 * readiness, showing and load-to-show.
 */
package com.cocos.game;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Jobs 20 to 25: the ads. */
public class AdTest extends BridgeCase {
    /**
     * Role JSON with identify set to ccg_daily, the ad that the load, show and load-to-show tests
     * handle.
     */
    static final String DAILY = role(",\"identify\":\"ccg_daily\"");

    @Test
    public void maxPreLoadAdNumberIsAcknowledged() {
        GoatSdk.setMaxPreLoadAdNumber("3");
        assertJs("onSetMaxPreLoadAdNumber()");
    }

    @Test
    public void maxPreLoadAdNumberThatIsNoNumberThrowsBeforeTheSdk() {
        // A limit that is not a number is expected to throw NumberFormatException and send no
        // script string.
        assertThrows(NumberFormatException.class, () -> GoatSdk.setMaxPreLoadAdNumber("three"));
        assertJs();
    }

    @Test
    public void preAdListReadiesTheFixedAd() {
        // The role JSON names no ad, yet ccg_marketgold becomes ready, so the list that reaches
        // UnionSDK.setPreAdList does not come from this data.
        GoatSdk.setPreAdList(role(""));
        GoatSdk.isAdReady("ccg_marketgold");
        assertJs("onIsAdReady(\"true\")");
    }

    @Test
    public void loadAdSucceedsAndFailsForAnEmptyId() {
        GoatSdk.loadAd(DAILY);
        GoatSdk.loadAd(role(",\"identify\":\"\""));
        assertJs("onLoadAdStart()", "onAdLoadSuccess()", "onLoadAdStart()", "onAdLoadFail()");
    }

    @Test
    public void anAdNotLoadedIsNotReady() {
        GoatSdk.isAdReady("ccg_daily");
        assertJs("onIsAdReady(\"false\")");
    }

    @Test
    public void showAdPlaysALoadedAdOnce() {
        GoatSdk.loadAd(DAILY);
        GoatSdk.showAd(DAILY);
        // The first showAd removes ccg_daily from UnionSDK's ready set, so the second fails. No
        // script string is expected for onAdPlayEnd.
        GoatSdk.showAd(DAILY);
        assertJs("onLoadAdStart()", "onAdLoadSuccess()",
                "onAdPlayStart()", "onAdPlayReward()", "onAdPlayClose()", "onAdPlayFailed()");
    }

    @Test
    public void loadAdToShowRewards() {
        GoatSdk.loadAdToShow(DAILY);
        // Load-to-show answers under other names, with the reward as "1", and no load calls are
        // expected.
        assertJs("showRewardAd_onAdShow()", "showRewardAd_onRewardArrived(\"1\")");
    }
}
