/*
 * Wraps a CustomerInfo and renders today's ad income and ad count as a short display string.
 */
package app.ad;

import java.math.BigDecimal;

public class IncomeSummary {
    private CustomerInfo info;

    public IncomeSummary(CustomerInfo info) {
        this.info = info;
    }

    // Uses three decimals when the amount would round to 0.00
    private String formatAmount(BigDecimal amount) {
        String amountStr = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        if (amountStr.equals("0.00")) {
            amountStr = amount.setScale(3, BigDecimal.ROUND_HALF_UP).toString();
        }

        // If three decimals also give zero, it goes back to two. Examples: 1.235 gives 1.24; 0.004
        // gives 0.00 at two decimals and then 0.004; 0.0004 gives 0.000 and so falls back to 0.00.
        if (amountStr.equals("0.000")) {
            amountStr = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

        return amountStr;
    }

    public CustomerInfo getInfo() {
        return info;
    }

    public String getSummaryText() {
        return String.format("[今] [%s] [%s]", formatAmount(new BigDecimal(info.getAccount().getTodayAdIncome())), info.getAccount().getTodayAdCount());
    }
}
