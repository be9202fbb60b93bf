/*
 * Part of the stand-in server (see StandInServer): one stock or index of the data set (data/stocks.txt).
 */
package standin;

class StockRecord {

    final String code;
    final String name;
    final String pinyin;
    final int marketType;
    final double previousClose;
    final double dayTurnover;
    /** The blocks (boards, groups) the stock belongs to, by name, such as 蓝筹股 or 港股通. */
    final java.util.Set<String> blocks = new java.util.HashSet<String>();
    /** A share's total and float shares (万), earnings and net assets per share (yuan); 0 where the data set has none. */
    double totalShares, floatShares, earnings, netAssets;

    StockRecord(String code, String name, String pinyin, int marketType, double previousClose, double dayTurnover) {
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.marketType = marketType;
        this.previousClose = previousClose;
        this.dayTurnover = dayTurnover;
    }

    /** Index types (0x10, 0x20, 0x1100, 0x1200), the ones AppSession.isNoticeCode names. */
    boolean isIndex() {
        return marketType == 0x10 || marketType == 0x20 || marketType == 0x1100 || marketType == 0x1200;
    }

    /** A Shanghai (0x11xx) or Shenzhen (0x12xx) stock that the trade server takes orders for. */
    boolean isAShare() {
        return !isIndex() && !isSector() && ((marketType & 0xff00) == 0x1100 || (marketType & 0xff00) == 0x1200);
    }

    /** An industry sector (4661, the type the 沪深 board's 热门行业 asks for); its members name it as a block. */
    boolean isSector() {
        return marketType == 4661;
    }

    /** Repo types (0x1103 Shanghai, 0x1203 Shenzhen): a sell lends cash, 100 yuan a unit, at the price as yearly rate. */
    boolean isRepo() {
        return marketType == 0x1103 || marketType == 0x1203;
    }

    /** Shares a shown volume counts: a Hong Kong share's volumes are shown in shares, others' in hands. */
    long volumeUnit() {
        return (marketType & 0xf000) == 0x2000 ? 1 : 100;
    }

    /** Shanghai types are 0x11xx, Shenzhen 0x12xx. */
    boolean isShanghai() {
        return (marketType & 0xff00) == 0x1100;
    }

    /** The holder-account type the trade servers use for the stock's market. */
    String accountType() {
        return isShanghai() ? "SHACCOUNT" : "SZACCOUNT";
    }
}
