/*
 * Holds one shown ad's serial number within the day, its platform name, its time and its price,
 * and offers getters only.
 */
package com.garbemex.ads.rwdialog.zc;

/**
 * One shown ad in today's list; Gson stores it by its fields.
 */
public class AdZcInfo {
    /**
     * Counts from 1 within a day and starts again at 1 on a new day, as AdZcInfoManagerTest
     * checks.
     */
    private int serialNumber;
    private String name;
    private long time;
    private double price;

    public AdZcInfo(int serialNumber, String name, long time, double price) {
        this.serialNumber = serialNumber;
        this.name = name;
        this.time = time;
        this.price = price;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }
}
