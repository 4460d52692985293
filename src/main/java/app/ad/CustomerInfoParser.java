/*
 * Turns a customer-info response body into a CustomerInfo, or into null when the reply can't be
 * used. The top-level code must equal 200 before anything else is read. After that, msg, total and
 * the account keys from the data object are copied in.
 */
package app.ad;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CustomerInfoParser {
    /**
     * Any missing required key or wrong type throws JSONException, which is logged and turned into
     * null, so callers never get a half-filled object. For example, {"code":500} returns null at
     * the code check, and {"code":200,"msg":"ok","total":1,"data":{}} returns null at user_id.
     */
    public static CustomerInfo parse(String jsonStr) {

        CustomerInfo customerInfo = new CustomerInfo();

        try {
            JSONObject jsonResObj = new JSONObject(jsonStr);
            int code = jsonResObj.getInt("code");
            if (code != 200) {
                return null;
            }

            customerInfo.setCode(code);
            customerInfo.setMsg(jsonResObj.getString("msg"));
            customerInfo.setTotal(jsonResObj.getInt("total"));
            JSONObject jsonDataObj = jsonResObj.getJSONObject("data");
            CustomerInfo.Account account = new CustomerInfo.Account();
            account.setUserId(jsonDataObj.getString("user_id"));
            account.setTodayAdCount(jsonDataObj.getString("today_ad_count"));
            account.setYesterdayAdCount(jsonDataObj.getString("yesterday_ad_count"));
            account.setMonthAdCount(jsonDataObj.getString("month_ad_count"));
            account.setTodayAdIncome(jsonDataObj.getString("today_ad_income"));
            account.setYesterdayAdIncome(jsonDataObj.getString("yesterday_ad_income"));
            account.setMonthAdIncome(jsonDataObj.getString("month_ad_income"));
            account.setDailyAdLimit(jsonDataObj.getString("daily_ad_limit"));
            account.setAdSegmentation1(jsonDataObj.getString("ad_segmentation_1"));
            account.setAdSegmentation2(jsonDataObj.getString("ad_segmentation_2"));
            account.setAdLevelPrice(jsonDataObj.getString("ad_level_price"));
            // These are the only two optional keys. A missing key and a JSON null both become an
            // empty string, which AdController.getAdLevelInfo hands on unchanged.
            if (jsonDataObj.has("ad_level_info") && !jsonDataObj.isNull("ad_level_info")) {
                account.setAdLevelInfo(jsonDataObj.getString("ad_level_info"));
            } else {
                account.setAdLevelInfo("");
            }

            if (jsonDataObj.has("last_ad_income") && !jsonDataObj.isNull("last_ad_income")) {
                account.setLastAdIncome(jsonDataObj.getString("last_ad_income"));
            } else {
                account.setLastAdIncome("");
            }
            customerInfo.setAccount(account);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return customerInfo;
    }
}
