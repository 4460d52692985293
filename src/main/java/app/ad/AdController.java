/*
 * Talks to the game server about the user's ad earnings. refresh() posts device and user details
 * to the customer-info endpoint, and the parsed reply becomes the summary that getSummary() and
 * getAdLevelInfo() read. recordAd() posts one ad event for the current user. Once any reply to
 * that post arrives, it schedules a new customer-info fetch one second later so the summary
 * catches up. The user id lives in the app's private preferences: each fetch sends it, and each
 * parsed reply overwrites it. Subclasses implement onReady(), which runs after the first reply
 * that parses.
 */
package app.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.garbemex.fruitaction.FruitFoamApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AdController {

    private final OkHttpClient httpClient;
    private CustomerInfo customerInfo;
    /**
     * Null until the first parsed customer-info reply. recordAd does nothing and getAdLevelInfo
     * returns an empty string while it is null.
     */
    private IncomeSummary summary;
    /**
     * Set only after onReady returns. If onReady throws, the flag stays false and the next parsed
     * reply calls onReady again.
     */
    private boolean initialized;
    private Handler handler;
    private final String serverUrl;

    public abstract void onReady();

    public AdController() {
        // The no-argument Handler binds to the calling thread's Looper, so the controller must be
        // built on a thread that has one. The delayed refresh in recordAd runs on that thread.
        handler = new Handler();
        initialized = false;
        httpClient = new OkHttpClient();
        // The game server's address; a host that runs its own server sets this property.
        serverUrl = System.getProperty("fruitaction.server", "http://203.0.113.1:8090");
    }

    /**
     * Values are spliced into the JSON text as they are. On a first run the user id is "100", the
     * preference default, because nothing has been saved yet.
     */
    private String buildCustomerJson() {
        String userId = getUserId();
        String appName = getAppName(getAppContext());
        String phoneBrand = Build.BRAND;
        String phoneModel = Build.MODEL;
        String sdkVersion = Build.VERSION.SDK_INT + "";

        return "{\n" + "  \"param\": {\n"
                + "    \"user_id\": \"" + userId + "\",\n"
                + "    \"app_name\": \"" + appName + "\",\n"
                + "    \"app_version\": \"1.0.01\",\n"
                + "    \"phone_name\": \"" + phoneBrand + "\",\n"
                + "    \"phone_model\": \"" + phoneModel + "\",\n"
                + "    \"phone_sdk_v\": \"" + sdkVersion + "\"\n"
                + "  }\n"
                + "}";
    }

    /**
     * The no field carries the user id. recordAd always passes an empty remark.
     */
    private String buildAdRecordJson(String no, String slotId, String appId, String adPlatform, String reward, String remark, String ecpm) {
        return "{\n" + "  \"no\": \"" + no + "\",\n"
                + "  \"adslotid\": \"" + slotId + "\",\n"
                + "  \"appid\": \"" + appId + "\",\n"
                + "  \"adplatform\": \"" + adPlatform + "\",\n"
                + "  \"reward\": \"" + reward + "\",\n"
                + "  \"ecpm\": \"" + ecpm + "\",\n"
                + "  \"remark\": \"" + remark + "\"\n"
                + "}";
    }

    /**
     * Returns "Unknown" when the package lookup throws NameNotFoundException.
     */
    private static String getAppName(Context context) {
        Context appContext = context.getApplicationContext();
        String appName = "Unknown";

        PackageManager packageManager = appContext.getPackageManager();
        ApplicationInfo appInfo = null;

        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (appInfo != null) {
            appName = (String) packageManager.getApplicationLabel(appInfo);
        }

        return appName;
    }

    private Context getAppContext() {
        return FruitFoamApplication.getAppContext();
    }

    /**
     * The preference file is named after the package. This returns "100" until saveUserId has
     * stored an id taken from a server reply.
     */
    private String getUserId() {
        Context context = FruitFoamApplication.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString("KEY_USER_ID", "100");
    }

    private void saveUserId(String userId) {
        Context context = FruitFoamApplication.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putString("KEY_USER_ID", userId).apply();
    }

    /**
     * OkHttp runs these callbacks on its own background thread, so customerInfo, summary and
     * onReady are all handled off the main thread. A network failure only logs and leaves the
     * current summary in place.
     */
    private void fetchCustomerInfo() {
        RequestBody body = RequestBody.create(buildCustomerJson(), MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(serverUrl + "/customer/getCustomerinfo").post(body).build();

        httpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.d("testmode", "customerInfo: result error");
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                Log.d("testmode", "customerInfo: result success");

                // A non-2xx status keeps the previous summary and skips onReady.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                // parse returns null for a non-200 code or malformed JSON, and in that case
                // nothing changes.
                CustomerInfo tempCustomerInfo = CustomerInfoParser.parse(response.body().string());

                if (tempCustomerInfo != null) {
                    // The summary is replaced before onReady runs, so onReady already sees the new
                    // data. A non-null parse result always has an account, so getAccount is safe
                    // to chain here.
                    customerInfo = tempCustomerInfo;
                    summary = new IncomeSummary(customerInfo);
                    saveUserId(summary.getInfo().getAccount().getUserId());

                    // onReady is only fired for the first successful response
                    if (!initialized) {
                        onReady();
                        initialized = true;
                    }

                    Log.d("testmode", "customerInfo: result success taskRw" + summary.getSummaryText());
                }

                response.close();
            }
        });

        Log.d("testmode", "customerInfo: post");
    }

    /**
     * Returns an empty string at any missing link. The parser also stores an empty string when the
     * server omits ad_level_info, so callers cannot tell these cases apart.
     */
    public String getAdLevelInfo() {
        IncomeSummary summary = getSummary();
        if (summary == null) {
            return "";
        }

        CustomerInfo customerInfo = summary.getInfo();
        if (customerInfo == null) {
            return "";
        }

        CustomerInfo.Account account = customerInfo.getAccount();
        if (account == null) {
            return "";
        } else {
            return account.getAdLevelInfo();
        }

    }

    public IncomeSummary getSummary() {
        return summary;
    }

    /**
     * Returns at once. The new data shows up in getSummary only after the reply arrives.
     */
    public void refresh() {
        fetchCustomerInfo();
    }

    /**
     * A record made before the first summary exists is dropped without a request. The user id
     * comes from the summary, not from the preferences.
     */
    public void recordAd(String adSlotId, String appId, String adPlatform, String reward, String ecpm) {
        if (summary == null) {
            return;
        }

        String userId = summary.getInfo().getAccount().getUserId();
        RequestBody body = RequestBody.create(
                buildAdRecordJson(userId, adSlotId, appId, adPlatform, reward, "", ecpm),
                MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(serverUrl + "/adrecord/recordv3").post(body).build();

        httpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.d("testmode", "recordAd: result error");
                e.printStackTrace();
            }

            // onResponse fires for every HTTP reply, including error statuses, so the follow-up
            // fetch is scheduled whatever status came back. Only a network failure skips it.
            public void onResponse(Call call, Response response) {
                Log.d("testmode", "recordAd: result success");

                // refresh the customer info shortly after the record was accepted
                handler.postDelayed(new Runnable() {
                    public void run() {
                        fetchCustomerInfo();
                    }
                }, 1000L);

                response.close();
            }
        });

        Log.d("testmode", "recordAd: post");
    }
}
