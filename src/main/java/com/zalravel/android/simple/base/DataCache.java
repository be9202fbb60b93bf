package com.zalravel.android.simple.base;

/**
 * A quote snapshot of one stock: each value as display text, most with a colour (filled by
 * AppSession.fillStockView and loadAccount). Readers use a second set of names for the same values:
 * getPrice/getPriceText is the new price, getChangeRate/getChangePercentText the change rate,
 * getHigh/getHighPrice, getLow/getLowPrice, getOpen/getOpenPrice, getAverage/getAvgPrice,
 * getCommitRatio the order ratio, getUpCount/getDownCount the rise and fall counts, getCirculation
 * the float shares, getTotalValue/getTotalMarketCap the market value, getBuyPrice/getSellPrice the
 * first bid and ask, getStaticPe the P/E ratio, getEps the earnings per share, getNetAsset the net
 * assets per share, getPb the P/B ratio, getTurnover the amount, getBidVolume/getAskVolume the
 * index's bid and ask amounts.
 * The change (getChange/getChangeText) is the new price less the previous close, worked out from
 * those two texts.
 */
public class DataCache {
    private String stockCode = "";
    private int stockType;
    private int market;
    private int marketType;
    private boolean hasAnswer;
    private String amount = "";
    private int amountColor;
    private String amplitude = "";
    private String averagePrice = "";
    private int averagePriceColor;
    private String blockName = "";
    private String changePercent = "";
    private int changePercentColor;
    private String changeRateText = "";
    private String currentVolume = "";
    private String earningsPerShare = "";
    private String fallCount = "";
    private String flatCount = "";
    private String floatMarketValue = "";
    private String floatShares = "";
    private String high = "";
    private int highColor;
    private String highLimitText = "";
    private String indexBuyAmount = "";
    private String indexSellAmount = "";
    private String industryName = "";
    private String innerVolume = "";
    private String limitDown = "";
    private int limitDownColor;
    private String limitUp = "";
    private int limitUpColor;
    private String low = "";
    private int lowColor;
    private String lowLimitText = "";
    private String marketValue = "";
    private String navCountText = "";
    private String navRateText = "";
    private String navText = "";
    private String netAssetPerShare = "";
    private int netAssetPerShareColor;
    private String netAssetRate = "";
    private int netAssetRateColor;
    private String newPrice = "";
    private int newPriceColor;
    private String open = "";
    private int openColor;
    private String openInterest = "";
    private String openInterestChange = "";
    private String orderRatio = "";
    private int orderRatioColor;
    private String outerVolume = "";
    private String pbRatio = "";
    private String peRatio = "";
    private String preClose = "";
    private int preCloseColor;
    private String preOpenInterest = "";
    private String preVolume = "";
    private String relatedCode = "";
    private String riseCount = "";
    private String settlePrice = "";
    private int settlePriceColor;
    private String stockName = "";
    private String timeText = "";
    private String totalShares = "";
    private String totalVolume = "";
    private String turnoverRate = "";
    private int turnoverRateColor;
    private String volumeRatio = "";
    private String buyPrice1 = "";
    private int buyColor1;
    private String buyVolume1 = "";
    private String sellPrice1 = "";
    private int sellColor1;
    private String sellVolume1 = "";
    private String buyPrice2 = "";
    private int buyColor2;
    private String buyVolume2 = "";
    private String sellPrice2 = "";
    private int sellColor2;
    private String sellVolume2 = "";
    private String buyPrice3 = "";
    private int buyColor3;
    private String buyVolume3 = "";
    private String sellPrice3 = "";
    private int sellColor3;
    private String sellVolume3 = "";
    private String buyPrice4 = "";
    private int buyColor4;
    private String buyVolume4 = "";
    private String sellPrice4 = "";
    private int sellColor4;
    private String sellVolume4 = "";
    private String buyPrice5 = "";
    private int buyColor5;
    private String buyVolume5 = "";
    private String sellPrice5 = "";
    private int sellColor5;
    private String sellVolume5 = "";
    private String buyPrice6 = "";
    private int buyColor6;
    private String buyVolume6 = "";
    private String sellPrice6 = "";
    private int sellColor6;
    private String sellVolume6 = "";
    private String buyPrice7 = "";
    private int buyColor7;
    private String buyVolume7 = "";
    private String sellPrice7 = "";
    private int sellColor7;
    private String sellVolume7 = "";
    private String buyPrice8 = "";
    private int buyColor8;
    private String buyVolume8 = "";
    private String sellPrice8 = "";
    private int sellColor8;
    private String sellVolume8 = "";
    private String buyPrice9 = "";
    private int buyColor9;
    private String buyVolume9 = "";
    private String sellPrice9 = "";
    private int sellColor9;
    private String sellVolume9 = "";
    private String buyPrice10 = "";
    private int buyColor10;
    private String buyVolume10 = "";
    private String sellPrice10 = "";
    private int sellColor10;
    private String sellVolume10 = "";

    public DataCache() {
    }

    public void setStockCode(String code) {
        stockCode = code == null ? "" : code;
    }

    public void setCode(String code) {
        setStockCode(code);
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getCode() {
        return stockCode;
    }

    public void setStockType(int type) {
        stockType = type;
    }

    public void setType(int type) {
        stockType = type;
    }

    public int getType() {
        return stockType;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public int getMarket() {
        return market;
    }

    public void setMarketType(int type) {
        marketType = type;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setHasAnswer(boolean answered) {
        hasAnswer = answered;
    }

    public boolean hasAnswer() {
        return hasAnswer;
    }

    /** New price less previous close, with the price's decimals (0 with no price yet, as fillStockView's 涨幅); "--" when either is not a number. */
    public String getChange() {
        try {
            java.math.BigDecimal price = new java.math.BigDecimal(newPrice.trim());
            java.math.BigDecimal close = price.signum() == 0 ? price : new java.math.BigDecimal(preClose.trim());
            return price.subtract(close).setScale(Math.max(price.scale(), 0), java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "--";
        }
    }

    public String getChangeText() {
        return getChange();
    }

    /** 委差: the five bid volumes less the five ask volumes; "--" when a volume is not a number. */
    public String getCommitDiff() {
        try {
            long diff = 0;
            String[] bids = { buyVolume1, buyVolume2, buyVolume3, buyVolume4, buyVolume5 };
            String[] asks = { sellVolume1, sellVolume2, sellVolume3, sellVolume4, sellVolume5 };
            for (int i = 0; i < 5; i++) {
                diff += Long.parseLong(bids[i].trim()) - Long.parseLong(asks[i].trim());
            }
            return String.valueOf(diff);
        } catch (RuntimeException e) {
            return "--";
        }
    }

    /** 委差 has the sign of 委比, so it takes its colour. */
    public int getCommitDiffColor() {
        return orderRatioColor;
    }

    /** Price over earnings per share, two decimals; "--" without positive earnings. */
    public String getDynamicPe() {
        try {
            double price = Double.parseDouble(newPrice.trim());
            double eps = Double.parseDouble(earningsPerShare.trim());
            return eps > 0 ? String.format(java.util.Locale.US, "%.2f", price / eps) : "--";
        } catch (RuntimeException e) {
            return "--";
        }
    }

    /** The snapshot carries no quote of the linked stock, only its code (getLinkedQuote). */
    public String getLinkedChange() {
        return "";
    }

    public int getLinkedChangeColor() {
        return 0;
    }

    public String getLimitUp() {
        return limitUp.length() > 0 ? limitUp : highLimitText; // a stock's limits come as the high/low limit texts
    }

    public String getLimitDown() {
        return limitDown.length() > 0 ? limitDown : lowLimitText;
    }

    public String getTurnover() {
        return amount;
    }

    public String getStaticPe() {
        return peRatio;
    }

    public String getNetAsset() {
        return netAssetPerShare;
    }

    public String getEps() {
        return earningsPerShare;
    }

    public String getPb() {
        return pbRatio;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public String getFloatShares() {
        return floatShares;
    }

    public String getTotalMarketCap() {
        return marketValue;
    }

    public String getFloatMarketCap() {
        return floatMarketValue;
    }

    public String getBidVolume() {
        return indexBuyAmount;
    }

    public String getAskVolume() {
        return indexSellAmount;
    }

    public String getOrderRatio() {
        return orderRatio;
    }

    public String getOrderDiff() {
        return getCommitDiff();
    }

    public int getStockType() {
        return stockType;
    }

    /** The snapshot carries no report period; "" reads as none. */
    public String getReportPeriod() {
        return "";
    }

    public String getPriceText() {
        return newPrice;
    }

    public String getPrice() {
        return newPrice;
    }

    /** 涨幅: the change as a percentage of the previous close, two decimals and "%"; "--" when a price is not a number. */
    public String getChangePercentText() {
        try {
            return new java.math.BigDecimal(getChange()).multiply(java.math.BigDecimal.valueOf(100))
                    .divide(new java.math.BigDecimal(preClose.trim()), 2, java.math.RoundingMode.HALF_UP).toPlainString() + "%";
        } catch (RuntimeException e) {
            return "--";
        }
    }

    public String getChangeRate() {
        return getChangePercentText();
    }

    public int getChangeColor() {
        return changePercentColor;
    }

    public String getHighPrice() {
        return high;
    }

    public String getHigh() {
        return high;
    }

    public String getLowPrice() {
        return low;
    }

    public String getLow() {
        return low;
    }

    public String getOpenPrice() {
        return open;
    }

    public String getOpen() {
        return open;
    }

    public String getPrevClose() {
        return preClose;
    }

    public String getAvgPrice() {
        return averagePrice;
    }

    public String getAverage() {
        return averagePrice;
    }

    public int getAverageColor() {
        return averagePriceColor;
    }

    public String getCommitRatio() {
        return orderRatio;
    }

    public int getCommitRatioColor() {
        return orderRatioColor;
    }

    public String getUpCount() {
        return riseCount;
    }

    public String getDownCount() {
        return fallCount;
    }

    public String getCirculation() {
        return floatShares;
    }

    public String getTotalValue() {
        return marketValue;
    }

    public String getBuyPrice() {
        return buyPrice1;
    }

    public int getBuyPriceColor() {
        return buyColor1;
    }

    public String getSellPrice() {
        return sellPrice1;
    }

    public int getSellPriceColor() {
        return sellColor1;
    }

    public String getLinkedQuote() {
        return relatedCode;
    }

    public void setAmount(String value) {
        amount = value == null ? "" : value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmountColor(int value) {
        amountColor = value;
    }

    public void setAmplitude(String value) {
        amplitude = value == null ? "" : value;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAveragePrice(String value) {
        averagePrice = value == null ? "" : value;
    }

    public void setAveragePriceColor(int value) {
        averagePriceColor = value;
    }

    public void setBlockName(String value) {
        blockName = value == null ? "" : value;
    }

    public void setChangePercent(String value) {
        changePercent = value == null ? "" : value;
    }

    public void setChangePercentColor(int value) {
        changePercentColor = value;
    }

    public int getChangePercentColor() {
        return changePercentColor;
    }

    public void setChangeRateText(String value) {
        changeRateText = value == null ? "" : value;
    }

    public void setCurrentVolume(String value) {
        currentVolume = value == null ? "" : value;
    }

    public String getCurrentVolume() {
        return currentVolume;
    }

    public void setEarningsPerShare(String value) {
        earningsPerShare = value == null ? "" : value;
    }

    public void setFallCount(String value) {
        fallCount = value == null ? "" : value;
    }

    public void setFlatCount(String value) {
        flatCount = value == null ? "" : value;
    }

    public String getFlatCount() {
        return flatCount;
    }

    public void setFloatMarketValue(String value) {
        floatMarketValue = value == null ? "" : value;
    }

    public void setFloatShares(String value) {
        floatShares = value == null ? "" : value;
    }

    public void setHigh(String value) {
        high = value == null ? "" : value;
    }

    public void setHighColor(int value) {
        highColor = value;
    }

    public int getHighColor() {
        return highColor;
    }

    public void setHighLimitText(String value) {
        highLimitText = value == null ? "" : value;
    }

    public void setIndexBuyAmount(String value) {
        indexBuyAmount = value == null ? "" : value;
    }

    public void setIndexSellAmount(String value) {
        indexSellAmount = value == null ? "" : value;
    }

    public void setIndustryName(String value) {
        industryName = value == null ? "" : value;
    }

    public void setInnerVolume(String value) {
        innerVolume = value == null ? "" : value;
    }

    public String getInnerVolume() {
        return innerVolume;
    }

    public void setLimitDown(String value) {
        limitDown = value == null ? "" : value;
    }

    public void setLimitDownColor(int value) {
        limitDownColor = value;
    }

    public void setLimitUp(String value) {
        limitUp = value == null ? "" : value;
    }

    public void setLimitUpColor(int value) {
        limitUpColor = value;
    }

    public void setLow(String value) {
        low = value == null ? "" : value;
    }

    public void setLowColor(int value) {
        lowColor = value;
    }

    public int getLowColor() {
        return lowColor;
    }

    public void setLowLimitText(String value) {
        lowLimitText = value == null ? "" : value;
    }

    public void setMarketValue(String value) {
        marketValue = value == null ? "" : value;
    }

    public void setNavCountText(String value) {
        navCountText = value == null ? "" : value;
    }

    public void setNavRateText(String value) {
        navRateText = value == null ? "" : value;
    }

    public void setNavText(String value) {
        navText = value == null ? "" : value;
    }

    public void setNetAssetPerShare(String value) {
        netAssetPerShare = value == null ? "" : value;
    }

    public void setNetAssetPerShareColor(int value) {
        netAssetPerShareColor = value;
    }

    public void setNetAssetRate(String value) {
        netAssetRate = value == null ? "" : value;
    }

    public void setNetAssetRateColor(int value) {
        netAssetRateColor = value;
    }

    public void setNewPrice(String value) {
        newPrice = value == null ? "" : value;
    }

    public void setNewPriceColor(int value) {
        newPriceColor = value;
    }

    public void setOpen(String value) {
        open = value == null ? "" : value;
    }

    public void setOpenColor(int value) {
        openColor = value;
    }

    public int getOpenColor() {
        return openColor;
    }

    public void setOpenInterest(String value) {
        openInterest = value == null ? "" : value;
    }

    public void setOpenInterestChange(String value) {
        openInterestChange = value == null ? "" : value;
    }

    public void setOrderRatio(String value) {
        orderRatio = value == null ? "" : value;
    }

    public void setOrderRatioColor(int value) {
        orderRatioColor = value;
    }

    public void setOuterVolume(String value) {
        outerVolume = value == null ? "" : value;
    }

    public String getOuterVolume() {
        return outerVolume;
    }

    public void setPbRatio(String value) {
        pbRatio = value == null ? "" : value;
    }

    public void setPeRatio(String value) {
        peRatio = value == null ? "" : value;
    }

    public String getPeRatio() {
        return peRatio;
    }

    public void setPreClose(String value) {
        preClose = value == null ? "" : value;
    }

    public void setPreCloseColor(int value) {
        preCloseColor = value;
    }

    public void setPreOpenInterest(String value) {
        preOpenInterest = value == null ? "" : value;
    }

    public void setPreVolume(String value) {
        preVolume = value == null ? "" : value;
    }

    public void setRelatedCode(String value) {
        relatedCode = value == null ? "" : value;
    }

    public void setRiseCount(String value) {
        riseCount = value == null ? "" : value;
    }

    public void setSettlePrice(String value) {
        settlePrice = value == null ? "" : value;
    }

    public void setSettlePriceColor(int value) {
        settlePriceColor = value;
    }

    public void setStockName(String value) {
        stockName = value == null ? "" : value;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTime() {
        return timeText;
    }

    public void setTimeText(String value) {
        timeText = value == null ? "" : value;
    }

    public void setTotalShares(String value) {
        totalShares = value == null ? "" : value;
    }

    public void setTotalVolume(String value) {
        totalVolume = value == null ? "" : value;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTurnoverRate(String value) {
        turnoverRate = value == null ? "" : value;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public void setTurnoverRateColor(int value) {
        turnoverRateColor = value;
    }

    public int getTurnoverRateColor() {
        return turnoverRateColor;
    }

    public void setVolumeRatio(String value) {
        volumeRatio = value == null ? "" : value;
    }

    public String getVolumeRatio() {
        return volumeRatio;
    }

    public void setBuyPrice1(String value) {
        buyPrice1 = value == null ? "" : value;
    }

    public void setBuyColor1(int value) {
        buyColor1 = value;
    }

    public void setBuyVolume1(String value) {
        buyVolume1 = value == null ? "" : value;
    }

    public void setSellPrice1(String value) {
        sellPrice1 = value == null ? "" : value;
    }

    public void setSellColor1(int value) {
        sellColor1 = value;
    }

    public void setSellVolume1(String value) {
        sellVolume1 = value == null ? "" : value;
    }

    public void setBuyPrice2(String value) {
        buyPrice2 = value == null ? "" : value;
    }

    public void setBuyColor2(int value) {
        buyColor2 = value;
    }

    public void setBuyVolume2(String value) {
        buyVolume2 = value == null ? "" : value;
    }

    public void setSellPrice2(String value) {
        sellPrice2 = value == null ? "" : value;
    }

    public void setSellColor2(int value) {
        sellColor2 = value;
    }

    public void setSellVolume2(String value) {
        sellVolume2 = value == null ? "" : value;
    }

    public void setBuyPrice3(String value) {
        buyPrice3 = value == null ? "" : value;
    }

    public void setBuyColor3(int value) {
        buyColor3 = value;
    }

    public void setBuyVolume3(String value) {
        buyVolume3 = value == null ? "" : value;
    }

    public void setSellPrice3(String value) {
        sellPrice3 = value == null ? "" : value;
    }

    public void setSellColor3(int value) {
        sellColor3 = value;
    }

    public void setSellVolume3(String value) {
        sellVolume3 = value == null ? "" : value;
    }

    public void setBuyPrice4(String value) {
        buyPrice4 = value == null ? "" : value;
    }

    public void setBuyColor4(int value) {
        buyColor4 = value;
    }

    public void setBuyVolume4(String value) {
        buyVolume4 = value == null ? "" : value;
    }

    public void setSellPrice4(String value) {
        sellPrice4 = value == null ? "" : value;
    }

    public void setSellColor4(int value) {
        sellColor4 = value;
    }

    public void setSellVolume4(String value) {
        sellVolume4 = value == null ? "" : value;
    }

    public void setBuyPrice5(String value) {
        buyPrice5 = value == null ? "" : value;
    }

    public void setBuyColor5(int value) {
        buyColor5 = value;
    }

    public void setBuyVolume5(String value) {
        buyVolume5 = value == null ? "" : value;
    }

    public void setSellPrice5(String value) {
        sellPrice5 = value == null ? "" : value;
    }

    public void setSellColor5(int value) {
        sellColor5 = value;
    }

    public void setSellVolume5(String value) {
        sellVolume5 = value == null ? "" : value;
    }

    public void setBuyPrice6(String value) {
        buyPrice6 = value == null ? "" : value;
    }

    public void setBuyColor6(int value) {
        buyColor6 = value;
    }

    public void setBuyVolume6(String value) {
        buyVolume6 = value == null ? "" : value;
    }

    public void setSellPrice6(String value) {
        sellPrice6 = value == null ? "" : value;
    }

    public void setSellColor6(int value) {
        sellColor6 = value;
    }

    public void setSellVolume6(String value) {
        sellVolume6 = value == null ? "" : value;
    }

    public void setBuyPrice7(String value) {
        buyPrice7 = value == null ? "" : value;
    }

    public void setBuyColor7(int value) {
        buyColor7 = value;
    }

    public void setBuyVolume7(String value) {
        buyVolume7 = value == null ? "" : value;
    }

    public void setSellPrice7(String value) {
        sellPrice7 = value == null ? "" : value;
    }

    public void setSellColor7(int value) {
        sellColor7 = value;
    }

    public void setSellVolume7(String value) {
        sellVolume7 = value == null ? "" : value;
    }

    public void setBuyPrice8(String value) {
        buyPrice8 = value == null ? "" : value;
    }

    public void setBuyColor8(int value) {
        buyColor8 = value;
    }

    public void setBuyVolume8(String value) {
        buyVolume8 = value == null ? "" : value;
    }

    public void setSellPrice8(String value) {
        sellPrice8 = value == null ? "" : value;
    }

    public void setSellColor8(int value) {
        sellColor8 = value;
    }

    public void setSellVolume8(String value) {
        sellVolume8 = value == null ? "" : value;
    }

    public void setBuyPrice9(String value) {
        buyPrice9 = value == null ? "" : value;
    }

    public void setBuyColor9(int value) {
        buyColor9 = value;
    }

    public void setBuyVolume9(String value) {
        buyVolume9 = value == null ? "" : value;
    }

    public void setSellPrice9(String value) {
        sellPrice9 = value == null ? "" : value;
    }

    public void setSellColor9(int value) {
        sellColor9 = value;
    }

    public void setSellVolume9(String value) {
        sellVolume9 = value == null ? "" : value;
    }

    public void setBuyPrice10(String value) {
        buyPrice10 = value == null ? "" : value;
    }

    public void setBuyColor10(int value) {
        buyColor10 = value;
    }

    public void setBuyVolume10(String value) {
        buyVolume10 = value == null ? "" : value;
    }

    public void setSellPrice10(String value) {
        sellPrice10 = value == null ? "" : value;
    }

    public void setSellColor10(int value) {
        sellColor10 = value;
    }

    public void setSellVolume10(String value) {
        sellVolume10 = value == null ? "" : value;
    }
}
