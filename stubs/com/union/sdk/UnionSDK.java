/*
 * Stand-in for the outside SDK (ads, billing and sign-in; not to be had here). It answers at once,
 * on the caller's thread, from its input and from its own state: the signed-in user, the language,
 * the ready ads. There is no billing service, so a purchase always fails.
 */
package com.union.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.union.sdk.bean.None;
import com.union.sdk.bean.UnionPay;
import com.union.sdk.bean.UnionRole;
import com.union.sdk.bean.UnionTranslate;
import com.union.sdk.bean.UnionUser;
import com.union.sdk.common.interfaces.AdListener;
import com.union.sdk.common.interfaces.AdLoadListener;
import com.union.sdk.common.interfaces.DispatcherCallback;
import com.union.sdk.common.interfaces.DispatcherSuccess;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class UnionSDK {
    private static final String TAG = "UnionSDK";
    private static UnionSDK instance = new UnionSDK();

    private final Gson gson = new GsonBuilder().registerTypeAdapter(JSONArray.class,
            (JsonSerializer<JSONArray>) (array, type, context) -> JsonParser.parseString(array.toString())).create();
    private final String deviceId = UUID.randomUUID().toString();
    private final String advertisingId = UUID.randomUUID().toString();
    private final Set<String> readyAds = new HashSet<>();
    private int maxPreLoadAdNumber = Integer.MAX_VALUE;
    private String language = Locale.getDefault().getLanguage();
    private UnionUser user;

    protected UnionSDK() {
    }

    public static UnionSDK getInstance() {
        return instance;
    }

    public void initSDK(Application application, Activity activity, DispatcherCallback<JsonObject> listener) {
        listener.onSuccess("init", new JsonObject());
    }

    // ---- users ----

    private UnionUser signedIn() {
        if (user == null) {
            user = newUser();
        }
        return user;
    }

    private UnionUser newUser() {
        String id = UUID.randomUUID().toString();
        return new UnionUser(id, "player_" + id.substring(0, 8));
    }

    public void signIn(Activity activity, DispatcherCallback<UnionUser> listener) {
        listener.onSuccess("signIn", signedIn());
    }

    public void signInWithVisitor(Activity activity, DispatcherCallback<UnionUser> listener) {
        listener.onSuccess("visitor", signedIn());
    }

    public void defaultLogin(Activity activity, DispatcherCallback<UnionUser> listener) {
        listener.onSuccess("default", signedIn());
    }

    public void signInWithGID(Activity activity, DispatcherCallback<UnionUser> listener) {
        user = newUser();
        listener.onSuccess("switch", user);
    }

    public void signInWithThird(Activity activity, String target, DispatcherCallback<UnionUser> listener) {
        bindWithThird(activity, target, listener);
    }

    public void bindWithThird(Activity activity, String target, DispatcherCallback<UnionUser> listener) {
        if (TextUtils.isEmpty(target)) {
            listener.onFailure(1001, "no third party named");
            return;
        }
        signedIn().bind(target);
        listener.onSuccess(target, user);
    }

    public void revokeAccount(Activity activity, DispatcherCallback<None> listener) {
        if (user == null) {
            listener.onFailure(1002, "nobody signed in");
            return;
        }
        user = null;
        listener.onSuccess("revoked", new None());
    }

    /** The profile screen: here it answers the bind listener with the signed-in user. */
    public void startProfile(Activity activity, UnionRole role, DispatcherSuccess<UnionUser> switchListener,
                             DispatcherSuccess<UnionUser> bindListener, DispatcherSuccess<None> logoutListener) {
        Log.i(TAG, "startProfile " + gson.toJson(role));
        bindListener.onSuccess("profile", signedIn());
    }

    // ---- logs and services ----

    public void reissueRewardsSilently(Activity activity) {
        Log.i(TAG, "reissueRewardsSilently");
    }

    public void uploadHbLogs(Activity activity) {
        Log.i(TAG, "uploadHbLogs");
    }

    public void closeHBLogs(Activity activity) {
        Log.i(TAG, "closeHBLogs");
    }

    public void trackRole(Activity activity, UnionRole role, DispatcherSuccess<None> listener) {
        Log.i(TAG, "trackRole " + gson.toJson(role));
    }

    public void startCustomService(Activity activity, UnionRole role) {
        Log.i(TAG, "startCustomService " + gson.toJson(role));
    }

    public void startStore(Activity activity, String type, DispatcherSuccess<None> listener) {
        Log.i(TAG, "startStore " + type);
        listener.onSuccess(type, new None());
    }

    public void logEventOnlySelf(Activity activity, String name, Object params) {
        Log.i(TAG, "logEventOnlySelf " + name + " " + gson.toJson(params));
    }

    // ---- device and settings ----

    public String getSystemInfo(Activity activity, String key) {
        switch (key) {
            case "package_name":
                return activity.getPackageName();
            case "cpu_core":
                return String.valueOf(Runtime.getRuntime().availableProcessors());
            case "ram":
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                return String.valueOf(memoryInfo.totalMem / (1024 * 1024));
            case "os_type":
                return "android";
            case "os_version":
                return Build.VERSION.RELEASE;
            case "device_name":
                return Build.DEVICE;
            case "phone_model":
                return Build.MODEL;
            case "phone_brand":
                return Build.BRAND;
            case "manufacturer":
                return Build.MANUFACTURER;
            case "cpu_model":
                return Build.HARDWARE;
            case "device_id":
                return deviceId;
            default:
                return "";
        }
    }

    public String getAdvertisingId(Activity activity) {
        return advertisingId;
    }

    public void setLanguage(Activity activity, String language) {
        this.language = language;
    }

    public String getLanguage(Activity activity) {
        return language;
    }

    public String getSdkInfo(Activity activity, String key) {
        switch (key) {
            case "privacy":
                return "https://sdk.example.com/privacy";
            case "terms":
                return "https://sdk.example.com/terms";
            case "support":
                return "https://sdk.example.com/support";
            default:
                return "";
        }
    }

    public void openUrl(Activity activity, String url, UnionRole role) {
        Log.i(TAG, "openUrl " + url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // ---- ads ----

    public void setMaxPreLoadAdNumber(Activity activity, int max) {
        maxPreLoadAdNumber = max;
    }

    public void setPreAdList(Activity activity, List<String> identifies, UnionRole role) {
        readyAds.addAll(identifies.subList(0, Math.min(maxPreLoadAdNumber, identifies.size())));
    }

    public void loadAd(Activity activity, String identify, UnionRole role, AdLoadListener listener) {
        listener.onAdLoadStart();
        if (TextUtils.isEmpty(identify)) {
            listener.onAdLoadFail("no ad id");
            return;
        }
        readyAds.add(identify);
        listener.onAdLoadSuccess(identify);
    }

    public boolean isAdReady(Activity activity, String identify) {
        return readyAds.contains(identify);
    }

    public void showAd(Activity activity, String identify, UnionRole role, AdListener listener) {
        if (!readyAds.remove(identify)) {
            listener.onAdPlayFailed("ad not ready: " + identify);
            return;
        }
        listener.onAdPlayStart();
        listener.onAdPlayEnd();
        listener.onAdPlayReward(identify);
        listener.onAdPlayClose();
    }

    public void loadAdToShow(Activity activity, String identify, UnionRole role, AdListener listener) {
        if (!TextUtils.isEmpty(identify)) {
            readyAds.add(identify);
        }
        showAd(activity, identify, role, listener);
    }

    // ---- translation and billing ----

    /** No translation service here: the text comes back unchanged. */
    public void getTranslateInfo(Activity activity, String text, String target, DispatcherSuccess<UnionTranslate> listener) {
        listener.onSuccess("translate", new UnionTranslate(language, text, target, text));
    }

    /** No billing service here: every purchase is unpaid. */
    public void purchase(Activity activity, UnionPay pay, DispatcherCallback<JsonObject> listener) {
        Log.i(TAG, "purchase " + gson.toJson(pay));
        listener.onFailure(3, "billing unavailable");
    }
}
