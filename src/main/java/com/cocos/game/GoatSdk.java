/*
 * Bridges a script layer and the UnionSDK singleton. Each public static method takes one string (a
 * JSON object, a JSON array, a plain key, or nothing used) and turns it into SDK calls. Results go
 * back by building a NativeGoat.getInstance() call string and handing it to
 * CocosNativeConstant.callJs. init must run first because every method uses the stored activity,
 * and signIn or signInWithVisitor wait for initGoatSdk to succeed and run then. JSON payloads and
 * SDK messages sent back have their backslashes and double quotes backslash-escaped (and messages
 * their newlines) so they fit inside a double-quoted string argument.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.union.sdk.UnionSDK;
import com.union.sdk.bean.None;
import com.union.sdk.bean.UnionPay;
import com.union.sdk.bean.UnionRole;
import com.union.sdk.bean.UnionTranslate;
import com.union.sdk.bean.UnionUser;
import com.union.sdk.common.interfaces.AdListener;
import com.union.sdk.common.interfaces.AdLoadListener;
import com.union.sdk.common.interfaces.DispatcherCallback;
import com.union.sdk.common.interfaces.DispatcherSuccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instances: every member is static, so the stored activity and the flags below are
 * shared by every caller in the process.
 */
public class GoatSdk {
    private static final String TAG = "GoatSdk";
    /**
     * Set only by init and read by every other method as the context for SDK calls; it stays null
     * until init runs.
     */
    private static Activity activity;
    private static boolean isInit; // 是否初始化了
    private static boolean isInitIng; // 是否正在初始化
    /**
     * Sticky: once any initGoatSdk call passes non-null data it stays true, so a later call with
     * null data won't switch the success callback off.
     */
    private static boolean callBackJs; // 初始化成功后是否回调 JS
    /**
     * Set when signIn (loginIng) or signInWithVisitor (visitorLoginIng) arrives before
     * initialization has finished; the call returns and runs once initialization succeeds.
     */
    private static boolean loginIng; // 是否登录中
    private static boolean visitorLoginIng;
    /**
     * Must run before any other method. The cast throws ClassCastException if the context isn't an
     * Activity, and the activity is kept for the rest of the process.
     */
    public static void init(Context context){
        activity = (Activity) context;
    }

    /**
     * Starts SDK initialization at most once at a time. After success, a call answers at once with
     * onInitGoatSdk; while a call is in flight, it returns silently; otherwise it marks the work
     * in progress and calls initSDK. A failure or error clears in-progress, so a later call tries
     * again. Only non-null data arms the success callback, so initGoatSdk(null) followed by
     * success sends nothing unless an earlier call passed data. A sign-in that waited runs after
     * success.
     */
    public static void initGoatSdk(String data){
        if(null != data){
            callBackJs = true;
        }

        // Already done: the callback is sent here whatever callBackJs holds, even when data is
        // null.
        if(isInit){
            Log.i(TAG, "-------onInitSuccessAlready");
            CocosNativeConstant.callJs("NativeGoat.getInstance().onInitGoatSdk()");
            return;
        }
        if(isInitIng){
            return;
        }
        isInitIng = true; // 初始化进行中

        // initSDK takes both the Application and the Activity, so init must already have stored
        // the activity or this line throws NullPointerException.
        Application application = activity.getApplication();

        Log.i(TAG, "initGoatSdk");

        // DispatcherCallback listeners in this class have three outcomes (success, failure,
        // error); the DispatcherSuccess listeners used further down have only success.
        UnionSDK.getInstance().initSDK(application, activity, new DispatcherCallback<JsonObject>() {
            @Override
            public void onSuccess(String msg, JsonObject data) {
                Log.i(TAG, "-------onInitSuccess");

                // In-progress is cleared before done is set, so any later call takes the early
                // success path above.
                isInitIng = false;
                isInit = true;
                if(callBackJs){
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onInitGoatSdk()");
                }
                if(loginIng){
                    loginIng = false;
                    signIn(null);
                }
                if(visitorLoginIng){
                    visitorLoginIng = false;
                    signInWithVisitor(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onFailure----"+code+ "----"+msg);
                isInitIng = false;
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "-------onError----"+e);
                isInitIng = false;
            }
        });

    }

    /**
     * Signs in through UnionSDK.signIn once initialization has finished; before that it only
     * records the wait and returns, and initialization's success runs it. On success it sends
     * userID and bound to onWxLoginSuccess; on failure it sends the code and message to
     * onWxLoginError, and an error goes the same way with code -1 and the exception's text.
     */
    public static void signIn(String data){
        if(!isInit){
            loginIng = true; // 等待登录中
            return ;
        }

        UnionSDK.getInstance().signIn(activity, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------onLoginSuccess----"+data.getUserId());
                // The reissue and log upload run before the success callback is sent, and every
                // sign-in path in this class that succeeds does the same two steps.
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

                JSONObject json = new JSONObject();
                List<String> list = Arrays.asList(data.getBindList());
                try {
                    json.put("userID", data.getUserId());
                    json.put("bound", list);
                } catch (JSONException e) {
                    // put declares JSONException; here it is rethrown unchecked, so it surfaces
                    // from the SDK callback rather than reaching the caller of signIn.
                    throw new RuntimeException(e);
                }

                // Escaping example: {"userID":"42"} is sent as {\"userID\":\"42\"} inside the
                // quoted argument. Without the replace, the first inner quote would end the string
                // literal.
                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onLoginFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginError(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "-------onLoginErr----"+e);
                onFailure(-1, String.valueOf(e));
            }
        });
    }


    /**
     * Same flow as signIn but through the SDK's visitor sign-in. Success and failure reuse
     * onWxLoginSuccess and onWxLoginError, so the receiver can't tell the two paths apart by
     * callback name.
     */
    public static void signInWithVisitor(String data){
        if(!isInit){
            visitorLoginIng = true; // 等待登录中
            return ;
        }
        Log.i(TAG, "游客登陆");
        UnionSDK.getInstance().signInWithVisitor(activity, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------onLoginVisitorSuccess----"+data.getUserId());
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

                JSONObject json = new JSONObject();
                List<String> list = Arrays.asList(data.getBindList());
                try {
                    json.put("userID", data.getUserId());
                    json.put("bound", list);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onLoginFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginError(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "-------onLoginErr----"+e);
                onFailure(-1, String.valueOf(e));
            }
        });
    }

    /**
     * Reads a JSON event whose eventId picks which extra fields go into an EventParameters object,
     * then logs it with logEventOnlySelf. serverId, serverName, roleId, roleName and an integer
     * roleLevel are always required. A missing one makes getString or getInt throw, which is
     * rethrown as RuntimeException before anything is logged. An eventId outside the switch is
     * still logged, carrying only the role fields.
     */
    public static void reportEventLog(String data){
        try {

         JSONObject json = new JSONObject(data);
           String eventID = json.getString("eventId");
          EventParameters eventParameters = new EventParameters();
          eventParameters.serverId = json.getString("serverId");
          eventParameters.server_name = json.getString("serverName");
          eventParameters.role_id = json.getString("roleId");
          eventParameters.role_name = json.getString("roleName");
          eventParameters.role_level = json.getInt("roleLevel");

         // Device properties attached to register, login and purchase events; they are fetched for
         // every event, whatever its id.
         String[] deviceKeys = {"goat_app_id", "package_name", "cpu_model", "cpu_core", "cpu_hz", "ram", "os_type", "os_version", "device_name", "phone_model", "phone_brand", "manufacturer"};
         Set<String> parameterSet = new HashSet<>(Arrays.asList(deviceKeys));

         JSONObject jsonObject = new JSONObject();
         // HashSet iteration order is unspecified, which does no harm because each value is stored
         // under its own key.
         for(String key : parameterSet){
             String result = UnionSDK.getInstance().getSystemInfo(activity, key);
             // Null or empty answers become "" so the getString calls below always find the key.
             // optInt("ram") converts a string such as "4096" and gives 0 for "" or a non-number.
             if(result != null && !result.isEmpty()){
               jsonObject.put(key, result);
             }else{
                 jsonObject.put(key, "");
             }
         }
           Log.i(TAG, "事件上报："+jsonObject);

           switch (eventID){
               // register and login share one branch: the device fields plus fighting and
               // fighting_rank, which default to "0" and 0 when absent.
               case "register":
               case "login":
                   eventParameters.goat_app_id = jsonObject.getString("goat_app_id");
                   eventParameters.package_name = jsonObject.getString("package_name");
                   eventParameters.cpu_model = jsonObject.getString("cpu_model");
                   eventParameters.cpu_core = jsonObject.getString("cpu_core");
                   eventParameters.cpu_hz = jsonObject.getString("cpu_hz");
                   eventParameters.ram = jsonObject.optInt("ram");
                   eventParameters.os_type = jsonObject.getString("os_type");
                   eventParameters.os_version = jsonObject.getString("os_version");
                   eventParameters.device_name = jsonObject.getString("device_name");
                   eventParameters.phone_model = jsonObject.getString("phone_model");
                   eventParameters.phone_brand = jsonObject.getString("phone_brand");
                   eventParameters.manufacturer = jsonObject.getString("manufacturer");

                   eventParameters.fighting = json.has("fighting") ? json.getString("fighting") : "0"; // 判断 fighting 字段是否存在
                   eventParameters.fighting_rank = json.has("fighting_rank") ? json.getInt("fighting_rank") : 0;
                   break;
               // purchase copies the same device fields and adds currency and amount, defaulting
               // to "" and 0.0 when absent.
               case "purchase":
                   eventParameters.goat_app_id = jsonObject.getString("goat_app_id");
                   eventParameters.package_name = jsonObject.getString("package_name");
                   eventParameters.cpu_model = jsonObject.getString("cpu_model");
                   eventParameters.cpu_core = jsonObject.getString("cpu_core");
                   eventParameters.cpu_hz = jsonObject.getString("cpu_hz");
                   eventParameters.ram = jsonObject.optInt("ram");
                   eventParameters.os_type = jsonObject.getString("os_type");
                   eventParameters.os_version = jsonObject.getString("os_version");
                   eventParameters.device_name = jsonObject.getString("device_name");
                   eventParameters.phone_model = jsonObject.getString("phone_model");
                   eventParameters.phone_brand = jsonObject.getString("phone_brand");
                   eventParameters.manufacturer = jsonObject.getString("manufacturer");

                   eventParameters.currency = json.has("currency") ? json.getString("currency") : ""; // 判断 currency 字段是否存在
                   eventParameters.amount = json.has("amount") ? json.getDouble("amount") : 0.0; // 判断 amount 字段是否存在
                   break;
               // fightCard needs all five keys; card_info is kept as the JSONArray itself rather
               // than converted.
               case "fightCard":
                   eventParameters.hero_id = json.getInt("hero_id");
                   eventParameters.hero_quality = json.getInt("hero_quality");
                   eventParameters.hero_level = json.getInt("hero_level");
                   eventParameters.card_group = json.getInt("card_group");
                   eventParameters.card_info = json.getJSONArray("card_info");
                   break;
               // logout requires recharge_all, recharge_today and online_time; the fighting fields
               // are optional with the same defaults as login.
               case "logout":
                   eventParameters.recharge_all = json.getDouble("recharge_all");
                   eventParameters.recharge_today = json.getDouble("recharge_today");
                   eventParameters.fighting = json.has("fighting") ? json.getString("fighting") : "0"; // 判断 fighting 字段是否存在
                   eventParameters.fighting_rank = json.has("fighting_rank") ? json.getInt("fighting_rank") : 0;
                   eventParameters.online_time = json.getString("online_time");
                   break;
               // game_loading and tutorial read only their own keys, all required; device fields
               // are left unset for them.
               case "game_loading":
                   eventParameters.loading_step_id = json.getInt("loading_step_id");
                   eventParameters.loading_step_description = json.getString("loading_step_description");
                   eventParameters.duration_since_last_step = json.getInt("duration_since_last_step");
                   break;
               case "tutorial":
                   eventParameters.tutorial_type = json.getString("tutorial_type");
                   eventParameters.action = json.getString("action");
                   eventParameters.step_id = json.getInt("step_id");
                   eventParameters.step_description = json.getString("step_description");
                   break;
               // ad_event shares the action field with tutorial and adds ad_type.
               case "ad_event":
                   eventParameters.action = json.getString("action");
                   eventParameters.ad_type = json.getString("ad_type");
                   break;
           }

          // The eventId string is passed unchanged as the event name.
          UnionSDK.getInstance().logEventOnlySelf(activity, eventID, eventParameters);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes data unchanged as the SDK's bind argument, without waiting for initGoatSdk and
     * without the reward reissue. Success sends userID and bound to onBindWithThirdSuccess;
     * failure sends code and message to onbindWithThirdFailure, spelled with a lower-case b as
     * here. Inside the callback, data is the UnionUser result and shadows the string parameter.
     */
    public static void bindWithThird(String data){
        UnionSDK.getInstance().bindWithThird(activity, data, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------onBindWithThirdSuccess");
                Log.i(TAG, "-------userId:"+ data.getUserId());
                Log.i(TAG, "-------userName:"+ data.getNick());
                List<String> list = Arrays.asList(data.getBindList());

                try {
                    JSONObject json = new JSONObject();
                    json.put("userID", data.getUserId());
                    json.put("bound", list);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onBindWithThirdSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onBindWithThirdFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onbindWithThirdFailure(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                onFailure(-1, String.valueOf(e));
            }
        });
    }

    /**
     * Signs in with the target named by data, with no initialization check. It does the same
     * reissue and upload and reports through the same onWxLoginSuccess/onWxLoginError pair as
     * signIn.
     */
    public static void signInWithThird(String data){
        UnionSDK.getInstance().signInWithThird(activity, data, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------onSignInWithThirdSuccess----"+data.getUserId());
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

                JSONObject json = new JSONObject();

                try {
                    json.put("userID", data.getUserId());
                    json.put("bound", Arrays.asList(data.getBindList()));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onSignInWithThirdFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginError(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                onFailure(-1, String.valueOf(e));
            }
        });
    }

    /**
     * Uses the SDK's defaultLogin and ignores data; success and failure are reported exactly as in
     * signInWithThird.
     */
    public static void signInWithHw(String data){
        UnionSDK.getInstance().defaultLogin(activity, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------onSignInWithHwSuccess----"+data.getUserId());
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

                JSONObject json = new JSONObject();

                try {
                    json.put("userID", data.getUserId());
                    json.put("bound", Arrays.asList(data.getBindList()));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onSignInWithThirdFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onWxLoginError(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                onFailure(-1, String.valueOf(e));
            }
        });
    }

    /**
     * Builds a UnionRole from the five role keys and passes it with a null listener, so the caller
     * never hears the outcome. A missing key or a non-integer roleLevel throws before the SDK is
     * called.
     */
    public static void trackRole(String data){

        try {
            JSONObject json = new JSONObject(data);

            UnionRole role = new UnionRole();
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));

            UnionSDK.getInstance().trackRole(activity, role, null);
            Log.i(TAG, "trackRole:"+ role.getRoleId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Builds the role the same way as trackRole; there is no listener, so nothing is sent back.
     */
    public static void startCustomService(String data){
        try {
            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);

            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));

            UnionSDK.getInstance().startCustomService(activity, role);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * data is ignored. Every successful sign-in calls uploadHbLogs, while this calls closeHBLogs.
     */
    public static void stopHbLogs(String data){
        UnionSDK.getInstance().closeHBLogs(activity);
    }

    /**
     * data is ignored. Success runs the reissue and upload before sending onRevokeAccount; failure
     * and error both send onRevokeAccountClose, so the receiver sees one outcome for either.
     */
    public static void revokeAccount(String data){
        UnionSDK.getInstance().revokeAccount(activity, new DispatcherCallback<None>() {
            @Override
            public void onSuccess(String msg, None data) {
                Log.i(TAG, "-------revokeAccount----"+msg);
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

                CocosNativeConstant.callJs("NativeGoat.getInstance().onRevokeAccount()");
            }

            @Override
            public void onFailure(int code, String msg) {
                CocosNativeConstant.callJs("NativeGoat.getInstance().onRevokeAccountClose()");
            }

            @Override
            public void onError(Exception e) {
                CocosNativeConstant.callJs("NativeGoat.getInstance().onRevokeAccountClose()");
            }
        });
    }

    /**
     * data is ignored. Success reports only userID, with no bound list, to
     * onChangeOtherUserCallback, the same callback startProfile's first listener uses.
     */
    public static void signWithGID(String data){
        UnionSDK.getInstance().signInWithGID(activity, new DispatcherCallback<UnionUser>() {
            @Override
            public void onSuccess(String msg, UnionUser data) {
                Log.i(TAG, "-------signWithGIDSuccess----"+data.getUserId());
                UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                UnionSDK.getInstance().uploadHbLogs(activity);

               JSONObject json = new JSONObject();

               try {
                   json.put("userID", data.getUserId());
               } catch (JSONException e) {
                  throw new RuntimeException(e);
               }

               CocosNativeConstant.callJs("NativeGoat.getInstance().onChangeOtherUserCallback(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "-------onSignWithGIDFailure----"+code);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onChangeOtherUserCallbackError(\""+code+"\",\""+String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")+"\")");
            }

            @Override
            public void onError(Exception e) {
                onFailure(-1, String.valueOf(e));
            }
        });
    }

    /**
     * data must be a JSON array of key strings; each key is looked up and stored under its own
     * name, and the device IP is added under ip. Example: ["os_type","ram"] yields an object with
     * os_type, ram and ip, sent to onGetAllSystemInfo. A non-string element makes the cast throw
     * ClassCastException, and malformed JSON is rethrown as RuntimeException.
     */
    public static void getSystemInfo(String data){

        JSONObject json = new JSONObject();

        try {

            JSONArray jsonArray = new JSONArray(data);

            for (int i = 0; i < jsonArray.length(); i++) {
                String result = UnionSDK.getInstance().getSystemInfo(activity, (String) jsonArray.get(i));
                json.put((String) jsonArray.get(i), result);
            }
            // Written after the loop, so a requested key literally named ip is overwritten by this
            // value.
            json.put("ip", IPAddressUtils.getIPAddress(activity));

            System.out.println("硬件信息："+ json);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Reached only when parsing succeeded, because the catch above rethrows.
        CocosNativeConstant.callJs("NativeGoat.getInstance().onGetAllSystemInfo(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
    }

    /**
     * data is the system-info key to look up, the same kind of key getSystemInfo takes. The answer
     * (a null answer as "") is escaped and sent to getDeviceId.
     */
    public static void getDeviceId(String data){
        String result = UnionSDK.getInstance().getSystemInfo(activity, data);
        if(result == null){
            result = "";
        }
        CocosNativeConstant.callJs("NativeGoat.getInstance().getDeviceId(\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
    }

    /**
     * data is ignored; the advertising id is escaped and sent as the single argument.
     */
    public static void getAdvertisingId(String data){
        String result = UnionSDK.getInstance().getAdvertisingId(activity);
        CocosNativeConstant.callJs("NativeGoat.getInstance().getAdvertisingId(\"" + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
    }

    /**
     * data is handed over as the language value; nothing is sent back.
     */
    public static void setLanguage(String data){
        Log.i(TAG, "设置语言："+ data);
        UnionSDK.getInstance().setLanguage(activity, data);
    }

    /**
     * data is ignored; the SDK's current language is sent to getLanguage as a single string
     * argument.
     */
    public static void getLanguage(String data){

        String language = UnionSDK.getInstance().getLanguage(activity);

        CocosNativeConstant.callJs("NativeGoat.getInstance().getLanguage(\"" + language + "\")");
    }

    /**
     * data is passed to the SDK as the info key, and the returned value is wrapped as {"url":
     * value} before escaping.
     */
    public static void getSdkInfo(String data){
        String url = UnionSDK.getInstance().getSdkInfo(activity, data);

        // 传送 json 字符串过去
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        CocosNativeConstant.callJs("NativeGoat.getInstance().onGetSdkInfo(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
    }

    /**
     * Needs the five role keys plus url; the page is opened with that role attached and no result
     * is reported back.
     */
    public static void openGoatUrl(String data){
        UnionRole role = new UnionRole();
        try {
            JSONObject json = new JSONObject(data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));
            String url = json.getString("url");
            Log.i(TAG, "问卷："+url);
            UnionSDK.getInstance().openUrl(activity, url, role);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // 设置最大广告数量
    public static void setMaxPreLoadAdNumber(String data){
        // data must be a decimal integer string: "3" sets a limit of 3, and anything else makes
        // parseInt throw NumberFormatException before the SDK is called. The acknowledgement is
        // sent as soon as the call returns, not from an SDK callback.
        Log.i(TAG, "设置最大广告数:"+ data);
        int max = Integer.parseInt(data);
        UnionSDK.getInstance().setMaxPreLoadAdNumber(activity,max);
        CocosNativeConstant.callJs("NativeGoat.getInstance().onSetMaxPreLoadAdNumber()");
    }
    // 广告预加载, 广告数据预加载等
    public static void setPreAdList(String data){

        // Only the role keys are read from data, and any identify field in it is ignored. The
        // preload list always holds the one fixed identifier below.
        try {
            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));

            List<String> list = new ArrayList<>();
            list.add("ccg_marketgold");

            UnionSDK.getInstance().setPreAdList(activity, list, role);

            Log.i(TAG, "广告预加载:"+list);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }



    }

    // 加载广告用于展示
    public static void loadAdToShow(String data){
        // Loads and shows the ad named by identify in one call, with the role from data. Start,
        // failure and reward are forwarded as showRewardAd_onAdShow, showRewardAd_onVideoError and
        // showRewardAd_onRewardArrived. Close is only logged, and end and click are not forwarded.
        try {

            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);
            Log.i(TAG, "广告："+data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));
            String identify =  json.getString("identify");

            // The anonymous listener captures data, the request string, for its log lines; that
            // works because the parameter is never reassigned.
            UnionSDK.getInstance().loadAdToShow(activity, identify, role, new AdListener(){

                @Override
                public void onAdPlayStart() {
                    Log.i(TAG, "开始展示视频广告----"+ data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().showRewardAd_onAdShow()");
                }

                @Override
                public void onAdPlayEnd() {

                }

                // 广告关闭
                @Override
                public void onAdPlayClose() {
                    Log.i(TAG, "广告关闭----"+ data);
                }

                @Override
                public void onAdPlayClicked() {

                }

                // 广告展示失败
                @Override
                public void onAdPlayFailed(String s) {
                    Log.i(TAG, "视频广告展示失败----"+ data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().showRewardAd_onVideoError()");
                }

                // 奖励用户方法
                @Override
                public void onAdPlayReward(String s) {
                    Log.i(TAG, "符合条件,奖励用户----"+ data);
                    // The reward is always reported as the fixed string "1"; the SDK's argument s
                    // is not passed on.
                    CocosNativeConstant.callJs("NativeGoat.getInstance().showRewardAd_onRewardArrived(\"1\")");
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // 加载广告
    public static void loadAd(String data){
        // Only requests loading of identify with the role. Start, success and failure each become
        // their own no-argument callback, and the SDK's message string is not forwarded.
        try {
            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));
            String identify =  json.getString("identify");

            UnionSDK.getInstance().loadAd( activity, identify, role, new AdLoadListener(){

                @Override
                public void onAdLoadStart() {
                    Log.i(TAG, "开始加载广告----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onLoadAdStart()");
                }

                @Override
                public void onAdLoadSuccess(String s) {
                    Log.i(TAG, "加载成功----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdLoadSuccess()");
                }

                @Override
                public void onAdLoadFail(String s) {
                    Log.i(TAG, "加载失败----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdLoadFail()");
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * data is the bare ad identifier, not JSON; the boolean is sent as the string "true" or
     * "false".
     */
    public static void isAdReady(String data){
        boolean result = UnionSDK.getInstance().isAdReady(activity, data);
        CocosNativeConstant.callJs("NativeGoat.getInstance().onIsAdReady(\"" + result + "\")");
    }

    /**
     * Plays the ad named by identify. Unlike loadAdToShow, close is forwarded as onAdPlayClose,
     * and reward goes to onAdPlayReward with no argument; end and click are not forwarded.
     */
    public static void showAd(String data){

        try {
            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));
            String identify =  json.getString("identify");

            UnionSDK.getInstance().showAd( activity, identify, role, new AdListener(){

                @Override
                public void onAdPlayStart() {
                    Log.i(TAG, "开始加载广告----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdPlayStart()");
                }

                @Override
                public void onAdPlayEnd() {

                }

                // 广告关闭
                @Override
                public void onAdPlayClose() {
                    Log.i(TAG, "开始加载广告----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdPlayClose()");
                }

                @Override
                public void onAdPlayClicked() {

                }

                @Override
                public void onAdPlayFailed(String s) {
                    Log.i(TAG, "视频广告展示失败----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdPlayFailed()");
                }

                @Override
                public void onAdPlayReward(String s) {
                    Log.i(TAG, "符合条件，奖励用户----"+data);
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onAdPlayReward()");
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * data must be a JSON array whose first two elements are strings, passed to the SDK in that
     * order. Fewer than two elements makes get throw, rethrown as RuntimeException. The result
     * arrives through a success-only listener and is sent to onGetTranslateInfo as an object with
     * source, sourceText, target and targetText.
     */
    public static void getTranslateInfo(String data){
        try {
            JSONArray jsonArray = new JSONArray(data);
            UnionSDK.getInstance().getTranslateInfo(activity, (String) jsonArray.get(0), (String) jsonArray.get(1), new DispatcherSuccess<UnionTranslate>() {
                @Override
                public void onSuccess(String msg, UnionTranslate data) { // 翻译结果

                    // data here is the callback's own, shadowing the method's parameter. A
                    // JSONException is printed and swallowed, so in that case no callback is sent.
                    try {
                        JSONObject json = new JSONObject();
                        json.put("source", data.getSource());
                        json.put("sourceText", data.getSourceText());
                        json.put("target", data.getTarget());
                        json.put("targetText", data.getTargetText());
                        CocosNativeConstant.callJs("NativeGoat.getInstance().onGetTranslateInfo(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Builds a UnionPay from data and starts a purchase; every key read below is required, and a
     * missing one throws before purchase is called. Success forwards the SDK's JsonObject text,
     * escaped, to onPaySuccess; failure sends code and message to onPayFail; error sends
     * onPayError with no detail.
     */
    public static void pay(String data){
        UnionPay pay = new UnionPay();

        try {
            JSONObject json = new JSONObject(data);

            // The whole-dollar part of amount picks the sku; the 0.01 keeps a value just under a
            // whole number from truncating down. For example, 9.999999 becomes 10.009999 and casts
            // to 10, and 10.0 becomes 10.01 and also casts to 10, giving the suffix 10usd.
            pay.setSkuId("starpower.ccg.cape." + (int)(json.getDouble("amount") + 0.01) + "usd"); // 这里只能是 美金
            pay.setAmount(json.getDouble("amount"));
            pay.setCurrency(json.getString("currency"));
            pay.setServerId(json.getString("serverId"));
            pay.setServerName(json.getString("serverName"));
            pay.setRoleId(json.getString("roleId"));
            pay.setRoleName(json.getString("roleName"));
            pay.setCpOrderId(json.getString("cpOrderId")); // 订单号
            // The key is read as productNmae, spelled exactly so, and the sender must use the same
            // spelling.
            pay.setSkuDesc(json.getString("productNmae"));
            pay.setExt(json.getString("serverId")); // 透传字段

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        UnionSDK.getInstance().purchase(activity, pay, new DispatcherCallback<JsonObject>() {
            @Override
            public void onSuccess(String msg, JsonObject data) {
                Log.i(TAG, "支付成功:"+ data);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onPaySuccess(\"" + data.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(TAG, "支付失败:" + code + ":内容"+msg);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onPayFail(\"" + code + "\",\"" + String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\")");
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "支付报错:"+ e);
                CocosNativeConstant.callJs("NativeGoat.getInstance().onPayError()");
            }
        });
    }

    /**
     * Opens the profile with the role from data and registers three success-only listeners in
     * order. The first reports a user switch like signWithGID, including the reissue and upload.
     * The second reports a bind to onBindWithStartProfileSuccess, and the third reports sign-out
     * as onGtLoginOutSuccess. Which listener fires is up to the SDK.
     */
    public static void startProfile(String data){
        try {
            UnionRole role = new UnionRole();
            JSONObject json = new JSONObject(data);
            role.setServerId(json.getString("serverId"));
            role.setServerName(json.getString("serverName"));
            role.setRoleId(json.getString("roleId"));
            role.setRoleName(json.getString("roleName"));
            role.setRoleLevel(json.getInt("roleLevel"));

            UnionSDK.getInstance().startProfile(activity, role, new DispatcherSuccess<UnionUser>(){

                @Override
                public void onSuccess(String msg, UnionUser data) {
                    Log.i(TAG, "-------signWithStartProfileSuccess----"+data.getUserId());
                    UnionSDK.getInstance().reissueRewardsSilently(activity);// 静默补发奖励
                    UnionSDK.getInstance().uploadHbLogs(activity);

                    JSONObject json = new JSONObject();

                    try {
                        json.put("userID", data.getUserId());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onChangeOtherUserCallback(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
                }
            }, new DispatcherSuccess<UnionUser>(){
                @Override
                public void onSuccess(String msg, UnionUser data) {
                    Log.i(TAG, "-------onBindWithStartProfileSuccess");
                    Log.i(TAG, "-------userId:"+ data.getUserId());
                    Log.i(TAG, "-------userName:"+ data.getNick());
                    List<String> list = Arrays.asList(data.getBindList());

                    try {
                        JSONObject json = new JSONObject();
                        json.put("userID", data.getUserId());
                        json.put("bound", list);
                        CocosNativeConstant.callJs("NativeGoat.getInstance().onBindWithStartProfileSuccess(\"" + json.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }, new DispatcherSuccess<None>() {

                @Override
                public void onSuccess(String msg, None data) {
                    CocosNativeConstant.callJs("NativeGoat.getInstance().onGtLoginOutSuccess()");
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * data is ignored and the SDK always receives the fixed argument "review"; success is only
     * logged, and nothing is sent back.
     */
    public static void startStore(String data){

        UnionSDK.getInstance().startStore(activity, "review", new DispatcherSuccess<None>(){

            @Override
            public void onSuccess(String s, None none) {
                Log.i(TAG, "评价成功");
            }
        });

    }


}
