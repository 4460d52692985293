/*
 * Holds one parsed customer-info reply: the status code, message and total, plus an Account with
 * the user's ad counts, incomes, limit and level data. CustomerInfoParser fills it through the
 * setters, and IncomeSummary and AdController read it through the getters. Every Account value is
 * kept as a string, including counts and money amounts. IncomeSummary converts today's income to a
 * BigDecimal only when it builds display text.
 */
package app.ad;

public class CustomerInfo {
    private int code;
    private String msg;
    private int total;
    /**
     * The parser sets this on every object it returns, so code holding a parse result can call
     * getAccount without a null check. A CustomerInfo built any other way starts with null here.
     */
    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Per-user ad figures from the reply's data object. adLevelInfo and lastAdIncome hold an empty
     * string rather than null when the server leaves them out or sends JSON null. Every other
     * field holds whatever its required key contained.
     */
    public static class Account {
        private String userId;
        private String todayAdCount;
        private String yesterdayAdCount;
        private String monthAdCount;
        private String todayAdIncome;
        private String yesterdayAdIncome;
        private String monthAdIncome;
        private String dailyAdLimit;
        private String adSegmentation1;
        private String adSegmentation2;
        private String adLevelPrice;
        private String adLevelInfo;
        private String lastAdIncome;

        public String getUserId() {
            return userId;
        }

        public String getTodayAdCount() {
            return todayAdCount;
        }

        public String getTodayAdIncome() {
            return todayAdIncome;
        }

        public String getAdLevelInfo() {
            return adLevelInfo;
        }

        public void setAdLevelInfo(String adLevelInfo) {
            this.adLevelInfo = adLevelInfo;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAdLevelPrice(String adLevelPrice) {
            this.adLevelPrice = adLevelPrice;
        }

        public void setDailyAdLimit(String dailyAdLimit) {
            this.dailyAdLimit = dailyAdLimit;
        }

        public void setAdSegmentation1(String adSegmentation1) {
            this.adSegmentation1 = adSegmentation1;
        }

        public void setAdSegmentation2(String adSegmentation2) {
            this.adSegmentation2 = adSegmentation2;
        }

        public void setLastAdIncome(String lastAdIncome) {
            this.lastAdIncome = lastAdIncome;
        }

        public void setTodayAdCount(String todayAdCount) {
            this.todayAdCount = todayAdCount;
        }

        public void setYesterdayAdCount(String yesterdayAdCount) {
            this.yesterdayAdCount = yesterdayAdCount;
        }

        public void setMonthAdCount(String monthAdCount) {
            this.monthAdCount = monthAdCount;
        }

        public void setTodayAdIncome(String todayAdIncome) {
            this.todayAdIncome = todayAdIncome;
        }

        public void setYesterdayAdIncome(String yesterdayAdIncome) {
            this.yesterdayAdIncome = yesterdayAdIncome;
        }

        public void setMonthAdIncome(String monthAdIncome) {
            this.monthAdIncome = monthAdIncome;
        }
    }
}
