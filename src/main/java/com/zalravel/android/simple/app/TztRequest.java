/*
 * Request object for one network call between a page and a connection. The constructor picks the
 * connection by business type and binds the page, sendRequest lets the page fill the parameters
 * through setData and completes the request, and the answer returns through ResponseCallback into
 * handleResponse. handleResponse records action, error and token, then passes the data to the
 * page's getData or shows an error. Tokens and the online message are static, so all requests
 * share them per token mode. Helpers split pipe-separated text and decode little-endian integers,
 * floats and two-byte times.
 */
package com.zalravel.android.simple.app;

import com.elnoza.activity.WeiLiBaoActivity;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.Logger;

import java.util.Vector;

public class TztRequest
        extends TztNetWork.NetRequest
{

    /**
     * Returns the index of the first '|' (byte 124) at or after offset, or offset itself when
     * there is none, which is the same value a pipe at offset gives. Example: "ab|c" from 0 gives
     * 2.
     */
    public static int indexOfPipe(byte data[], int offset)
    {
        for(int i = offset; i < data.length; i++)
            if(data[i] == 124)
                return i;

        return offset;
    }

    /**
     * Connections: main = quote (hq), type 1 = trade (jy), type 2 = info (zx), type 3 = jh; built
     * by AppSession.loadAddressConfig. Fallback chains. Type 1: type1, then main. Type 2: type2, main, type1. Type 3: type3, then
     * the type 2 chain. Other types: main first, then the type 3 chain. Returns null only when
     * every connection in the chain is null.
     */
    public static TztNetWork.RequestConnection selectNetwork(int bizType)
    {
        // Each case breaks only after it assigns conn, so every path to the return has set it.
        TztNetWork.RequestConnection conn;
        // a missing connection falls through to the next case
        switch(bizType)
        {
            default:
                if(AppUtils.hqConnection != null)
                {
                    conn = AppUtils.hqConnection;
                    break;
                }
            case 3:
                if(AppUtils.jhConnection != null)
                {
                    conn = AppUtils.jhConnection;
                    break;
                }
            case 2:
                if(AppUtils.zxConnection != null)
                {
                    conn = AppUtils.zxConnection;
                    break;
                }
                if(AppUtils.hqConnection != null)
                {
                    conn = AppUtils.hqConnection;
                    break;
                }
            case 1:
                if(AppUtils.jyConnection != null)
                    conn = AppUtils.jyConnection;
                else if(AppUtils.hqConnection != null)
                    conn = AppUtils.hqConnection;
                else
                    conn = null;
                break;
        }
        return conn;
    }

    /**
     * Builds a request with no connection, action -1 and no listener, giving every field the same
     * defaults as the other constructor.
     */
    public TztRequest()
    {
        super(null, -1, null);
        page = null;
        silent = false;
        enabled = true;
        reservedFlagT = false;
        reservedFlagU = false;
        remark = "";
        tokenMode = 0;
        responseData = null;
        retryCount = 0;
        requestType = -1;
    }

    public TztRequest(int action, int bizType, PageView view)
    {
        // selectNetwork picks the connection from bizType before the object exists; the
        // ResponseCallback sends answers and errors back to view.
        super(selectNetwork(bizType), action, new ResponseCallback(view));
        page = null;
        silent = false;
        enabled = true;
        reservedFlagT = false;
        reservedFlagU = false;
        remark = "";
        tokenMode = 0;
        responseData = null;
        retryCount = 0;
        requestType = -1;
        // The business type is kept for addAccountParams, which adds the trade account only for
        // type 1 on clients 1600 and 1602.
        requestType = bizType;
        isEnabled = enabled;
        // bindPage sees tokenMode 0 here; the four-argument constructor binds again once it has
        // set tokenMode.
        bindPage(action, view);
    }

    public TztRequest(int action, int bizType, PageView view, int tokenMode)
    {
        this(action, bizType, view);
        // With tokenMode 1 on clients 1600 and 1602, this second bind moves channelNo and
        // requestNo above 10000.
        this.tokenMode = tokenMode;
        bindPage(action, view);
    }

    /**
     * Counts occurrences of ch by resuming each search one past the last hit: "a|b|c" with '|'
     * gives 2, and a string without ch gives 0.
     */
    public static int countChar(String s, int ch)
    {
        int count = 0;
        for(int i = s.indexOf(ch); i >= 0; i++, i = s.indexOf(ch, i))
            count++;

        return count;
    }

    /**
     * Keeps the text before each '|', up to expectedCount pieces; text after the last '|' is
     * dropped and unfilled slots stay null. Example: "A|B|C|" with 5 gives A, B, C, null, null.
     */
    public static String[] splitFields(String s, int expectedCount)
    {
        String fields[] = new String[expectedCount];
        int idx = 0;
        int start = 0;
        for(int i = s.indexOf(124, 0); i >= 0 && idx < expectedCount; i = s.indexOf(124, start))
        {
            fields[idx] = s.substring(start, i);
            idx++;
            start = i + 1;
        }

        return fields;
    }

    /**
     * While AppUtils.parseNumber returns -1 for the text before the first '|', drops one leading
     * character and tries again. Any exception, such as no '|' being left, makes the result null.
     */
    public static String stripInvalidPrefix(String s)
    {
        try
        {
            String prefix = s.substring(0, s.indexOf("|"));
            if(AppUtils.parseNumber(prefix) == -1)
                s = stripInvalidPrefix(s.substring(1, s.length()));
        }
        catch(Exception e)
        {
            s = null;
        }
        return s;
    }

    /**
     * Splits text into CRLF lines and each line into '|' fields with AppUtils.split, appending
     * CRLF first when the text has none. Null text gives null.
     */
    public static String[][] parseLines(String text, int minMarkets)
    {
        String lines[][] = null;
        if(text != null)
        {
            if(text.indexOf("\r\n") < 0)
                text = (new StringBuilder(String.valueOf(text))).append("\r\n").toString();
            String array[] = text.split("\r\n");
            if(array.length != minMarkets);
            // Rows are sized by line count, so row i matches line i; an empty line leaves its row
            // null.
            lines = new String[array.length][];
            for(int i = 0; i < array.length; i++)
            {
                String line = array[i];
                if(AppUtils.isEmpty(line))
                    continue;
                String fields[] = AppUtils.split(line, "|");
                if(fields != null && fields.length > 0)
                    lines[i] = fields;
            }

        }
        return lines;
    }

    /**
     * Puts each byte's low nibble at bit i*8 and its high nibble at bit i*8+4, which gives the
     * little-endian value of the bytes: {0x34, 0x12} yields 0x1234, that is 4660.
     */
    public int bcdToInt(byte b[], int offset, int length)
    {
        int value = 0;
        for(int i = 0; i < length; i++)
        {
            byte b_temp = b[i + offset];
            value += (b_temp & 0xf) << i * 8 + 0;
            value += ((b_temp >> 4) & 0xf) << i * 8 + 4;
        }

        return value;
    }

    /**
     * Reads one byte per char, or with utf16 a little-endian byte pair per char, with len counted
     * in bytes and halved; it stops at the first zero char. Example: {0x41, 0, 0x42, 0}, len 4,
     * utf16 gives "AB".
     */
    public String readAscii(byte buf[], int offset, int len, boolean utf16)
    {
        StringBuffer sb = new StringBuffer();
        int p = 0;
        if(utf16)
            len /= 2;
        for(int i = 0; i < len; i++)
        {
            char ch;
            if(utf16)
                ch = (char)((buf[p++ + offset] & 0xff) | buf[p++ + offset] << 8);
            else
                ch = (char)buf[i + offset];
            if(ch != 0)
                sb.append(ch);
            else
                break;
        }

        return sb.toString();
    }

    /**
     * Appends '|' after every segment, the last one included: {"a", "b"} gives "a|b|", and an
     * empty array gives an empty string.
     */
    public String joinWithPipe(String segments[])
    {
        String result = "";
        for(int i = 0; i < segments.length; i++)
            result = (new StringBuilder(String.valueOf(result))).append(segments[i]).append("|").toString();

        return result;
    }

    /**
     * Stores the page and action. On clients 1600 and 1602 it also shifts the superclass's
     * channelNo and requestNo: tokenMode 1 adds 10000 once, so 5 becomes 10005, and any other mode
     * resets both to 1 when they are 10000 or more.
     */
    public void bindPage(int action, PageView pageview)
    {
        page = pageview;
        this.action = action;
        if(AppSession.clientConfig.clientType == 1600 || AppSession.clientConfig.clientType == 1602){
            if(tokenMode == 1)
            {
                if(channelNo < 10000)
                {
                    channelNo = 10000 + channelNo;
                    requestNo = 10000 + requestNo;
                }
            } else {
                if(channelNo >= 10000)
                {
                    channelNo = 1;
                    requestNo = 1;
                }
            }
        }
    }

    /**
     * ResponseCallback sets responseData before calling this, and every step below reads it.
     */
    public void handleResponse(
            TztNetWork.UpdateResult pHead)
    {
        response = responseData;
        result = responseData;
        action = responseData.getInt("Action");
        errorNo = responseData.getInt("ErrorNo");
        errorMessage = responseData.getString("ErrorMessage");
        Logger.log("Link", "返回应答数据流" + action);
        // Stores the returned Token in the static slot for this tokenMode, passing the previous
        // token as the default; addMobileParams sends that slot with the next request of the same
        // mode.
        switch(tokenMode)
        {
            case 1:
                tokenType1 = responseData.getStringOrDefault("Token", tokenType1);
                break;

            case 2:
                tokenType2 = responseData.getStringOrDefault("Token", tokenType2);
                break;
            default:
                tokenDefault = responseData.getStringOrDefault("Token", tokenDefault);
                break;
        }
        // Without a WeiLiBaoActivity context, the full handling runs: online message, recoverable
        // errors, market change and error display. With a context, only errorNo 0 counts as
        // success.
        if(WeiLiBaoActivity.context == null)
        {
            onlineMessage = responseData.getString("OnLineMessage");
            if(AppSession.getInstance().chartVisible && onlineMessage != null && onlineMessage.length() > 0 && page != null)
                page.setScrollMessage(onlineMessage);
            // For any action other than 2, the message is cleared to an empty string once shown; a
            // missing message also becomes empty.
            if(action != 2 && AppSession.getInstance().chartVisible && onlineMessage != null && onlineMessage.length() > 0)
            {
                if(page != null)
                    page.setScrollMessage(onlineMessage);
                onlineMessage = "";
            } else
            if(onlineMessage == null)
                onlineMessage = "";
            // isRecoverableError returns true for every errorNo of 0 or more, so a successful
            // answer also takes this getData path.
            if(isRecoverableError(errorNo))
                try
                {
                    page.getData(this);
                }
                catch(Exception e)
                {
                    e.getMessage();
                }
            else
            if(errorNo == -206008 && !silent && pHead != null && pHead.getInt("NewMarketNo") > 0)
            {
                FormBase.marketIndex = 0;
                page.createReq(true);
            } else
            if(!silent)
            {
                // The page is reset with initData before the error is shown with code 2. Silent
                // requests show it with code 0, unless the client config hides silent errors.
                try
                {
                    page.initData();
                }
                catch(Exception exp) { }
                page.SetReqErrorMsg(errorMessage, 2, this);
            } else
            if(silent && !AppSession.clientConfig.hideSilentErrors)
                page.SetReqErrorMsg(errorMessage, 0, this);
        } else
            if(errorNo == 0)
                try
                {
                    page.getData(this);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            else
                page.SetReqErrorMsg(errorMessage, errorNo, this);
    }

    /**
     * Returns true for any errNo of 0 or more. Among negative codes it returns true for -206010
     * (also switching action to 32), -206008, -202008, -203009, -206016, and the five codes listed
     * for client 2800. Action 55 counts every negative code as 0 and always returns true. Example:
     * -300 on action 10 clears loginValid and returns false.
     */
    public boolean isRecoverableError(int errNo)
    {
        boolean accepted = true;
        if(errNo < 0)
        {
            boolean acceptedForAction;
            if(action == 55)
            {
                acceptedForAction = true;
                errNo = 0;
            } else
                acceptedForAction = false;
            if(errNo == -206010)
                action = 32;
            else
            if(errNo != -206008)
            {
                if(errNo != -80)
                {
                    // This checks the stored errorNo field, not errNo; an expired session makes
                    // AppSession handle the change of page for this request.
                    if(isSessionExpired())
                    {
                        AppSession.getInstance().handlePageChange(this);
                        return acceptedForAction;
                    }
                    if(errNo == -202008 || errNo == -203009 || errNo == -206016)
                        return accepted;
                    // These codes mark the login as no longer valid.
                    if(errNo == -19992 || errNo == -300 || errNo == -10 || errNo == -10058)
                    {
                        AppSession.getInstance().loginValid = false;
                        return acceptedForAction;
                    }
                    if((errNo == -410304076 || errNo == -485 || errNo == -162022160 || errNo == -410309160 || errNo == -162003150) && AppSession.clientConfig.clientType == 2800)
                        return accepted;
                }
                accepted = acceptedForAction;
            }
        }
        return accepted;
    }

    // integer part of a little-endian IEEE 754 single-precision value
    public long decodeFloat(byte in[], int offset)
    {
        long byte0 = in[offset];
        long byte1 = in[offset + 1];
        long byte2 = in[offset + 2];
        long byte3 = in[offset + 3];
        long value = 0L;
        // The sign is taken before byte3 is made unsigned, so the arithmetic shift gives -1 for a
        // negative value and 0 otherwise.
        long sign = byte3 >> 7;
        if(byte0 < 0L)
            byte0 += 256L;
        if(byte1 < 0L)
            byte1 += 256L;
        if(byte2 < 0L)
            byte2 += 256L;
        if(byte3 <= 0L)
            byte3 += 256L;
        // Example: 10.0f is the bytes {0, 0, 0x20, 0x41}. The exponent is (0x41 << 1) + 0 - 127 =
        // 3, the mantissa is 0x20 | 0x80 = 160, and 160 >> 4 gives 10. With 0xC1 as the last byte
        // the sign is -1 and the result is -10.
        long exponent = ((sign < 0L ? byte3 ^ 0x80L : byte3) << 1) + (byte2 >> 7) - 127L;
        long mantissa = byte2 | 0x80L;
        // The exponent's range decides how many of the three mantissa bytes reach the integer
        // part; fraction bits are shifted out.
        if(exponent <= 7L)
            value = mantissa >> (int)(7L - exponent);
        else
        if(exponent > 7L && exponent <= 15L)
            value = (byte1 >> (int)(15L - exponent)) + (mantissa << (int)(exponent - 7L));
        else
        if(exponent > 15L && exponent <= 23L)
            value = (byte0 >> (int)(23L - exponent)) + (byte1 << (int)(exponent - 15L)) + (mantissa << (int)(exponent - 7L));
        else
        if(exponent > 23L)
            value = (byte0 << (int)(exponent - 23L)) + (byte1 << (int)(exponent - 15L)) + (mantissa << (int)(exponent - 7L));
        return sign < 0L ? value * sign : value;
    }

    /**
     * Reads four bytes from offset as a little-endian unsigned 32-bit value: {1, 2, 0, 0} gives
     * 513. If the buffer is too short, the exception is swallowed and 0 is returned.
     */
    public long bytesToUnsignedInt(byte bytes[], int offset, int len)
    {
        long unsinged = 0L;
        try
        {
            int offset_temp = offset;
            unsinged = ((long)bytes[offset_temp++] & 255L) << 0 | ((long)bytes[offset_temp++] & 255L) << 8 | ((long)bytes[offset_temp++] & 255L) << 16 | ((long)bytes[offset_temp++] & 255L) << 24;
        }
        catch(Exception e) { }
        return unsinged;
    }

    /**
     * Combines two bytes that hold decimal values: {12, 34} gives 1234.
     */
    public int decodeBcdPair(byte b[], int offset)
    {
        int value = b[offset] * 100 + b[offset + 1];
        return value;
    }

    /**
     * Widens an int to its unsigned value: -1 gives 4294967295.
     */
    public long unsignedInt(int v)
    {
        return (long)v & 0xffffffffL;
    }

    /** The pages send a request by either name: it is filled by its page's setData first. */
    @Override
    public void send()
    {
        sendRequest();
    }

    /**
     * A non-silent page gets sendData with 0 here, and ResponseCallback passes 100 once the answer
     * comes. Action 0 or less skips both setData and finishRequest. Exceptions from the page are
     * swallowed, and finishRequest still runs after them.
     */
    public void sendRequest()
    {
        try
        {
            Logger.log("Link", (new StringBuilder("发送请求action=")).append(action).toString());
            if(!silent)
                page.sendData(true, true, 0);
            if(action > 0)
                page.setData(this);
        }
        catch(Exception exp) { }
        if(action > 0)
            finishRequest();
    }

    /**
     * Adds the device and source fields plus the Token for this tokenMode, the slot handleResponse
     * updates from each answer. An exception stops the adding without notice.
     */
    public void addMobileParams(String deviceCode)
    {
        try
        {
            addParam("MobileCode", deviceCode);
            addParam("MobileType", "3");
            addParam("CFrom", AppSession.getInstance().cFrom);
            addParam("TFrom", AppSession.getInstance().tFrom);
            addParam("From", AppSession.getInstance().cFrom);
            switch(tokenMode)
            {
                case 1:
                    addParam("Token", tokenType1);
                    break;

                case 2:
                    addParam("Token", tokenType2);
                    break;
                default:
                    addParam("Token", tokenDefault);
                    break;
            }
        }
        catch(Exception exp) { }
    }

    /**
     * "ab\ncd" gives "ab\n"; with no newline, indexOf is -1 and the result is empty.
     */
    public String firstLine(String text)
    {
        return text.substring(0, text.indexOf('\n') + 1);
    }

    /**
     * Each byte holds a decimal value from 0 to 99, written as two digits by adding '0' (48): {9,
     * 5} gives "09:05".
     */
    public String bcdTime(byte bytes[], int offset)
    {
        StringBuffer timeBuffer = new StringBuffer();
        int hours = bytes[offset];
        int minutes = bytes[offset + 1];
        timeBuffer.append((char)(hours / 10 + 48)).append((char)(hours % 10 + 48));
        timeBuffer.append(':');
        timeBuffer.append((char)(minutes / 10 + 48)).append((char)(minutes % 10 + 48));
        return timeBuffer.toString();
    }

    public boolean isSessionExpired()
    {
        return isSessionExpired(errorNo);
    }

    /** Error codes treated as an expired session (also in the local pages' answers, LocalWebServer). */
    public static boolean isSessionExpired(int errorNo)
    {
        return errorNo == -204007 || errorNo == -204008 || errorNo == -204001 || errorNo == -10001 || errorNo == -204009;
    }

    public void finishRequest()
    {
        super.complete();
        if(page != null && !silent && action > 0 && (page instanceof PageLayout) && action != 32 && 
                !((PageLayout)page).appState.isPopupShowing())
            ;
    }

    /**
     * Reads one account per '\n'-ended line, ignoring text after the last newline. At least five
     * fields are kept: account, type, name, market, and a default flag that is true only for "1".
     * Null input gives null; an empty string gives an empty vector.
     */
    public Vector<AccountInfo> parseAccounts(String response)
    {
        Vector<AccountInfo> result = new Vector<AccountInfo>();
        if(response != null)
        {
            int lineStart = 0;
            int lineEnd = response.indexOf('\n', lineStart);
            for(; lineEnd >= 0; lineEnd = response.indexOf('\n', lineStart))
            {
                AccountInfo info = new AccountInfo();
                String line = response.substring(lineStart, lineEnd);
                int fieldCount = countChar(line, 124);
                if(fieldCount < 5)
                    fieldCount = 5;
                String fields[] = splitFields(line, fieldCount);
                info.account = fields[0];
                info.accountType = fields[1];
                info.accountName = fields[2];
                info.marketCode = fields[3];
                info.isDefault = fields[4] == null ? false : fields[4].compareTo("1") == 0;
                info.valid = true;
                // Extra and active-flag values come from column indexes set in AppSession. Without
                // an active-flag column, defaultActiveFlag 1 marks every account active.
                if(AppSession.extraFieldIndex > 0 && fields.length > AppSession.extraFieldIndex)
                    info.extraInfo = fields[AppSession.extraFieldIndex];
                if(AppSession.getInstance().activeFlagIndex >= 0 && fields.length > AppSession.getInstance().activeFlagIndex)
                    info.isActive = fields[AppSession.getInstance().activeFlagIndex] == null ? false : fields[AppSession.getInstance().activeFlagIndex].compareTo("1") == 0;
                else
                    info.isActive = AppSession.getInstance().defaultActiveFlag == 1;
                result.addElement(info);
                lineStart = lineEnd + 1;
                lineEnd = response.indexOf('\n', lineStart);
            }

            return result;
        }
        return null;
    }

    public void addAccountParams()
    {
        try
        {
            if(action == 20198)
                System.out.println("");
            addParam("mobile_tel", AppUtils.getParam("PARAM_INFOSTRING", false));
            addParam("MobileType", "3");
            // Client types in this list send CFrom with the config's default TFrom; all others
            // send From with empty CFrom and TFrom.
            if(AppSession.clientConfig.clientType >= 1000 && AppSession.clientConfig.clientType < 1100 || AppSession.clientConfig.clientType == 1600 || AppSession.clientConfig.clientType == 1602 || AppSession.clientConfig.clientType == 2600 || AppSession.clientConfig.clientType == 2701 || AppSession.clientConfig.clientType == 2700 || AppSession.clientConfig.clientType == 2702 || AppSession.clientConfig.clientType == 1004 || AppSession.clientConfig.clientType == 2900 || AppSession.clientConfig.clientType == 2200 || AppSession.clientConfig.clientType == 2201 || AppSession.clientConfig.clientType == 2102 || AppSession.clientConfig.clientType == 3001 || AppSession.clientConfig.clientType == 3000)
            {
                addParam("CFrom", AppSession.getInstance().cFrom);
                addParam("TFrom", AppSession.clientConfig.defaultTFrom);
            } else
            {
                addParam("From", AppSession.getInstance().cFrom);
                addParam("CFrom", "");
                addParam("TFrom", "");
            }
            // Page type 2050 uses the main account and other pages the alternate one. If that
            // account object is null, the exception is swallowed and no further parameters are
            // added.
            if(AppUtils.getParam("PARAM_ACTIONPAGETYPE_PARAM", false).equals("2050"))
                addParam("Account", AppSession.accountInfo.account);
            else
                addParam("Account", AppSession.altAccount.account);
            // Trade requests (type 1) on clients 1600 and 1602, other than actions 100 and 11, add
            // Account again from accountInfo.
            if((AppSession.clientConfig.clientType == 1600 || AppSession.clientConfig.clientType == 1602) && requestType == 1 && AppSession.accountInfo != null && action != 100 && action != 11)
                addParam("Account", AppSession.accountInfo.account);
        }
        catch(Exception exp) { }
    }

    /**
     * Uses the same record layout as parseAccounts, but records end with char 3 instead of a
     * newline, and no extra or active-flag fields are read.
     */
    public Vector<AccountInfo> parseStockRecords(String response)
    {
        Vector<AccountInfo> result = new Vector<AccountInfo>();
        if(response != null)
        {
            int lineStart = 0;
            int lineEnd = response.indexOf((char)3, lineStart);
            for(; lineEnd >= 0; lineEnd = response.indexOf((char)3, lineStart))
            {
                AccountInfo info = new AccountInfo();
                String line = response.substring(lineStart, lineEnd);
                int fieldCount = countChar(line, 124);
                if(fieldCount < 5)
                    fieldCount = 5;
                String fields[] = splitFields(line, fieldCount);
                info.account = fields[0];
                info.accountType = fields[1];
                info.accountName = fields[2];
                info.marketCode = fields[3];
                info.isDefault = fields[4] == null ? false : fields[4].compareTo("1") == 0;
                info.valid = true;
                result.addElement(info);
                lineStart = lineEnd + 1;
                lineEnd = response.indexOf((char)3, lineStart);
            }

            return result;
        }
        return null;
    }

    /**
     * setParam and putParam both just call addParam.
     */
    public void setParam(String name, String value)
    {
        addParam(name, value);
    }

    public void putParam(String name, String value)
    {
        addParam(name, value);
    }

    /**
     * Only adds the mobile parameters, with AppSession.accountKey as MobileCode; it sends nothing
     * itself.
     */
    public void sendWithDefaultCode()
    {
        addMobileParams(AppSession.accountKey);
    }

    /**
     * Shared by every request: one token per token mode, written by handleResponse and sent by
     * addMobileParams.
     */
    public static String tokenDefault = "";
    public static String tokenType1 = "";
    public static String tokenType2 = "";
    /**
     * The last online message from an answer, shown on the page as a scrolling message.
     */
    public static String onlineMessage = "";
    public static String mobileType = "3";
    PageView page;
    /**
     * Set by bindPage, overwritten with the answer's Action in handleResponse, and possibly set to
     * 32 by isRecoverableError.
     */
    public int action;
    /**
     * A silent request gets no sendData calls on its page, and its errors appear only when the
     * client config allows.
     */
    public boolean silent;
    public boolean enabled;
    public boolean reservedFlagT;
    public boolean reservedFlagU;
    public String remark;
    public int tokenMode;
    public TztNetWork.UpdateResult responseData;
    /** the answer again, under the names the pages read it by */
    public TztNetWork.UpdateResult response;
    public TztNetWork.UpdateResult result;
    /** a repeated request of a page already shown (timer or paging) */
    public boolean isRefresh;
    private int requestType;
    public int retryCount;
    public int reserved;
    public String reservedText;
    /**
     * Filled from the answer's ErrorNo and ErrorMessage in handleResponse.
     */
    public int errorNo;
    public String errorMessage;

}
