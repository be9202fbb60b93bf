package com.zalravel.android.simple.base;

/**
 * One stock as a list row: its identity, its quote values as display text, and how the row is
 * drawn (sizes, colours, up to four text columns).
 */
public class StockItem {
    public String code = "";
    public String name = "";
    public String type = "";
    public String typeCode = "";
    public int market;
    public int marketNo;
    public String marketName = "";
    public String marketTypeText = "";
    public String marketCode = "";
    public String label = "";
    public String extra = "";
    public boolean selected;
    public int iconId;
    public int toggleIcon;
    public int rowNumber;
    public int rowStyle;
    public int rowBackground;
    public int background;
    public int backgroundColor;
    public int bgColor;
    public int textColor;
    public int defaultColor;
    public int textSize;
    public int fontSize;
    public int width;
    public int height;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public int firstColor;
    public int secondColor;
    public int thirdColor;
    public int fourthColor;
    public int firstWidth;
    public int secondWidth;
    public int thirdWidth;
    public int fourthWidth;
    // Quote values, as shown.
    public String price = "";
    public String changeRate = "";
    public String changeValue = "";
    public String changeAmount = "";
    public String amount = "";
    public String amplitude = "";
    public String turnoverRate = "";
    public String netAmount = "";
    public String capitalFlow = "";
    public String trend = "";
    public String leadStockName = "";
    public String leadStockRate = "";
    public String detailA = "";
    public String detailB = "";

    public StockItem() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public int getMarketNo() {
        return marketNo;
    }

    public String getPrice() {
        return price;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getCapitalFlow() {
        return capitalFlow;
    }

    public String getTrend() {
        return trend;
    }

    public String getLeadStockName() {
        return leadStockName;
    }

    public String getLeadStockRate() {
        return leadStockRate;
    }

    public String getDetailA() {
        return detailA;
    }

    public String getDetailB() {
        return detailB;
    }
}
