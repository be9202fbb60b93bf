package com.zalravel.android.simple.tool;

/** A trade account: the login's identity, passwords and the fields of its account line. */
public class AccountInfo {

	public String account = "";
	public String accountNo = "";
	public String accountId = "";
	public String accountName = "";
	public String accountType = "";
	public String marketCode = "";
	public String branch = "";
	public String branchCode = "";
	public String fundAccount = "";
	public String shareholderAccount = "";
	public String extraInfo = "";
	public String tradePwd = "";
	public String commPwd = "";
	public String dtPwd = "";
	public String token = "";
	/** The Grid of the login answer. */
	public String grid;
	public int cellIndex;
	/** Trade entry waiting to open (broker 2800); -1 when none. */
	public int pendingEntry = -1;
	public boolean isDefault;
	public boolean isActive;
	public boolean valid;
}
