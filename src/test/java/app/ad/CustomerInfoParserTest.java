/*
 * Feeds CustomerInfoParser JSON answers built from one template and checks three things: the
 * account fields it reads, the answers it rejects by returning null, and how IncomeSummary formats
 * today's income.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garbemex.fruitaction.AppHost;

import org.junit.Test;

public class CustomerInfoParserTest extends AppHost {
    /**
     * LEVEL carries only the level price, while FULL adds the level info and the last income, so
     * using LEVEL alone shows how the parser treats those fields when they are absent.
     */
    private static final String LEVEL = ",\"ad_level_price\":\"0\"";
    private static final String FULL = LEVEL + ",\"ad_level_info\":\"L\",\"last_ad_income\":\"0.2\"";

    private static String answer(int code, String income, String tail) {
        return "{\"code\":" + code + ",\"msg\":\"ok\",\"total\":1,\"data\":{\"user_id\":\"7\",\"today_ad_count\":\"3\","
                + "\"yesterday_ad_count\":\"2\",\"month_ad_count\":\"9\",\"today_ad_income\":\"" + income + "\","
                + "\"yesterday_ad_income\":\"0\",\"month_ad_income\":\"4\",\"daily_ad_limit\":\"100\","
                + "\"ad_segmentation_1\":\"0\",\"ad_segmentation_2\":\"0\"" + tail + "}}";
    }

    private static String summary(String income) {
        return new IncomeSummary(CustomerInfoParser.parse(answer(200, income, FULL))).getSummaryText();
    }

    @Test
    public void parseReadsAccountAndRejectsBadAnswers() {
        CustomerInfo.Account account = CustomerInfoParser.parse(answer(200, "1.5", FULL)).getAccount();
        assertEquals("7", account.getUserId());
        assertEquals("3", account.getTodayAdCount());
        assertEquals("1.5", account.getTodayAdIncome());
        assertEquals("L", account.getAdLevelInfo());
        // A missing ad_level_info is read as an empty string, not as null.
        assertEquals("", CustomerInfoParser.parse(answer(200, "1.5", LEVEL)).getAccount().getAdLevelInfo());
        // A code other than 200 gives null, and so does data that lacks ad_level_price.
        assertNull(CustomerInfoParser.parse(answer(500, "1.5", FULL)));
        assertNull(CustomerInfoParser.parse(answer(200, "1.5", "")));
    }

    @Test
    public void summaryShowsTwoDecimalsOrThreeForTinyAmounts() {
        assertEquals("[今] [1.50] [3]", summary("1.5"));
        // The value 0.0042 is kept to three decimals as 0.004, while 0.0004 falls back to two
        // decimals and shows as 0.00.
        assertEquals("[今] [0.004] [3]", summary("0.0042"));
        assertEquals("[今] [0.00] [3]", summary("0.0004"));
    }
}
