/*
 * Shows one text item in a scrolling view, with an optional header and previous/next buttons; the
 * item comes from the shared info list, or from local text for a few page ids. ResizePage reads
 * the page type and selected index, takes hsString from the list and calls createReq, which picks
 * a request action by page type. setData fills that request's parameters, getData parses the reply
 * into content and header fields, and onRequestDone writes them into the views. showPrevious and
 * showNext move selectedIndex and startPos, then request again. The shared sending flag stops a
 * second request from starting while one is outstanding.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

public class NewsDetailPage extends PageLayout
{
	/** The page's state under the names this page reads. */
	public AppSession sharedSettings = appState;

	/**
	 * Drives the request action, the parsing path and the title. It is read from
	 * PARAM_MENU_PAGETYPE in ResizePage and falls back to the page id when it is 0 or below.
	 */
	int pageType;

	/** Inner spacing of the article and its header, 10 scaled to the screen width. */
	int padding = appState.scaleToWidth(10);

	/**
	 * Text shown in contentView. It comes from an asset, a resource or the log in ResizePage, or
	 * from the reply's Grid or Content field in getData.
	 */
	private String content;

	/**
	 * Sent as MaxCount (maxcount for menu requests) and DeviceType by the request builders below.
	 */
	public int maxCount=1;
	public String deviceType="0";

	private TextView contentView;
	private TextView titleView4;
	private TextView sourceView;
	private ScrollView scrollView;
	/**
	 * Set by ResizePage for a list of page types in iphone mode. createLayout then adds the title
	 * and source views, and onRequestDone fills them.
	 */
	private boolean showHeader;
	private String titleText;
	private String dateText;
	private String accountList;
	private boolean backPending;
	
	/**
	 * ResizePage runs before createLayout so that pageType, showHeader and any local content are
	 * known when the views are built. setTitle also depends on pageType.
	 */
	public NewsDetailPage(Activity parent, View handler, int pageId,
			PageRect rect)
	{
		super(parent, handler, rect, pageId, true);

		pageState.pageId = pageId;

		if( ((pageState.pageId == 1018) || (pageState.pageId == 1513))
			&& ((AppSession.clientConfig.clientType == 1600) 
					|| (AppSession.clientConfig.clientType == 1602) ))
			pageBounds = adjustBounds(true, pageBounds);

		// Also chooses the content or the first request for this page; the views are only built
		// afterwards.
		ResizePage(null,"");

		
		super.setPadding(padding, padding, padding, padding);

		createLayout();
		setTitle();
	}

	/**
	 * Chooses the parameter builder by request action: 80 goes to the info form, 40130 and 41035
	 * to the menu form, and any other action, such as 82, to the F10 form. Each builder fills d's
	 * parameters and returns null.
	 */
	@Override
	public byte[] setData(TztRequest d)
	{
		switch (d.action)
		{
		case 80:
			return buildInfoRequest(d);

		case 40130:
		case 41035:
			return buildMenuRequest(d);
			default:
				return buildF10Request(d);
		}
	}

	public byte[] buildInfoRequest(TztRequest d)
	{
		try
		{
			// Parameters are cleared first so that values from an earlier use of the same request
			// object do not carry over.
			d.clearParams();
			d.setParam("StartPos", pageState.startPos + "");
			d.setParam("MaxCount", maxCount + "");
			d.setParam("Volume", "1");
			d.setParam("StockCode", FormBase.stockCode);
			d.setParam("DeviceType", deviceType);
			d.setParam("HsString", pageState.hsString);

		} catch (Exception e)
		{
			Logger.log("error", Logger.getStackTrace(e));
		}
		return null;
	}

	/**
	 * Uses lower-case keys and sends hsString as menu_id instead of HsString.
	 */
	public byte[] buildMenuRequest(TztRequest d)
	{
		try
		{
			d.clearParams();
			d.setParam("StartPos", pageState.startPos + "");
			d.setParam("maxcount", maxCount + "");
			d.setParam("menu_id", pageState.hsString);
			d.setParam("custom_id", "");
			d.setParam("op_type", "1");
		} catch (Exception e)
		{
			Logger.log("error", Logger.getStackTrace(e));
		}
		return null;
	}

	private byte[] buildF10Request(TztRequest d)
	{
		try
		{
			d.clearParams();

			d.setParam("StartPos", pageState.startPos + "");
			d.setParam("MaxCount", maxCount + "");
			d.setParam("Volume", "1");
			String stock = FormBase.stockCode;
			// Page type 1528, and page type 1511 when the stock type is an index or notice code,
			// query the fixed code 1A0001 instead of the current stock.
			if (pageType == 1528
					|| (pageType == 1511 && (sharedSettings.isIndex(FormBase.stockType) || 
							sharedSettings.isNoticeCode(FormBase.stockType)) ))
				stock = "1A0001";
			d.setParam("StockCode", stock);
			d.setParam("DeviceType", deviceType);

			// With separate params, the iphone key goes in its own parameter. Otherwise it is
			// appended to HsString after a CRLF, so "abc" becomes "abc\r\niphonekey=" followed by
			// the pending message.
			if (AppSession.separateParams)
			{
				d.setParam("HsString", pageState.hsString);
				if(AppSession.clientConfig.iphoneMode)
					d.setParam("iphonekey", AppSession.pendingMessage);
			} else
			{
				String sparam= pageState.hsString;
				if( AppSession.clientConfig.iphoneMode )
					sparam+="\r\niphonekey="+AppSession.pendingMessage;
				
				d.setParam("HsString", sparam);
			}

			d.setParam("Title", "0");

			Logger.log("SetF10Content", "d.m_nSortStartPos="+pageState.startPos);
			Logger.log("SetF10Content", "d.m_sInfoString="+pageState.hsString);

		} catch (Exception e)
		{
			Logger.log("error", Logger.getStackTrace(e));
		}
		return null;
	}

	/**
	 * Replies to 40130 and 41035, and any reply for page type 1508, are parsed as articles with
	 * title, date and source; all other replies take the grid path. Errors in initData are logged
	 * so that setPendingRequest still runs.
	 */
	@Override
	public synchronized void getData(TztRequest p2)
	{
		switch (p2.action)
		{
		case 40130:
		case 41035:
			parseArticle(p2);
			break;
		default:
			if (pageType == 1508)
				parseArticle(p2);
			else
				parseGridContent(p2);
			break;
		}

		try
		{
			initData();
		} catch (Exception e)
		{
			Logger.trace("", "initData Error");
			Logger.log("error", Logger.getStackTrace(e));
		}

		setPendingRequest(p2);
	}

	/**
	 * Uses Grid and falls back to Content when Grid is empty. The text is stored as the single
	 * item, with menu type 2.
	 */
	private boolean parseGridContent(TztRequest d)
	{
		pageState.maxCount = d.result.getInt("MaxCount");

		Logger.log("SetF10Content", "d.m_nMaxCount=" + pageState.maxCount);

		String sContent = d.result.getString("Grid");
		if (AppUtils.isEmpty(sContent))
			sContent = d.result.getString("Content");

			pageState.menuType = 2;
			pageState.items.clear();
			pageState.items.add(sContent);

		content = sContent;

		return true;
	}

	private boolean parseArticle(TztRequest d)
	{
		pageState.menuType = d.result.getInt("bmenu");

		pageState.maxCount = d.result.getInt("MaxCount");

		pageState.count = d.result.getInt("ErrorNo");

		String sContent = d.result.getString("Grid");
		if (AppUtils.isEmpty(sContent))
			sContent = d.result.getString("Content");

		content = sContent;

		// count ends up as the number of held records, or 0 when there are none.
		if (pageState.records != null)
			pageState.count = pageState.records.size();
		else
			pageState.count = 0;

		// A missing title, date or AccountList becomes an empty string, so the text built in
		// onRequestDone never shows "null".
		titleText = d.result.getString("title");
		if (titleText==null)
			titleText="";
		
		dateText = d.result.getString("date");
		if (dateText==null)
			dateText="";
		accountList = d.result.getString("AccountList");
		if (accountList==null)
			accountList="";
		
		return true;
	}

	/**
	 * Any dialog result, whatever its id or value, returns to the previous page.
	 */
	@Override
	public void DealDialogAction( int p2Id, int r,	String s)
	{
		BackPage();
	}

	@Override
	public void setTitle()
	{
		// Titles are only set in the simple layout.
		if (AppSession.clientConfig.simpleLayout)
		{
			switch (pageType)
			{
			case 1151:
			case 1154:
			case 1155:
					// For 1151, 1154 and 1155 a title that is already set is kept; otherwise
					// PARAM_TITLE supplies it.
					if (AppUtils.isEmpty(pageState.title))
						pageState.title = AppUtils.getParam("PARAM_TITLE", true);

					break;
				case 1018:
					// Client types 2200 and 2201 take the title from the session's dutyTitle;
					// other clients use a fixed title.
					if( (AppSession.clientConfig.clientType==2200)||(AppSession.clientConfig.clientType==2201)  )
						pageState.title = sharedSettings.dutyTitle;
					else
						pageState.title = "免责条款";
					break;
				case 1525:
					pageState.title = "日志";
					break;
					case 1622:
				pageState.title="使用说明";
				break;

				case 1211:
					if (AppUtils.isEmpty(pageState.title))
						pageState.title = AppUtils.getParam("PARAM_TITLE", true);

					if (!AppUtils.isEmpty(pageState.title))
					{
						// A title that contains a dot keeps only the text after the first dot, so
						// "3.Notice" becomes "Notice".
						if (pageState.title.indexOf(".") >= 0)
							pageState.title = pageState.title.substring(
									pageState.title.indexOf(".") + 1,
									pageState.title.length());
					} else
					{
						pageState.title = AppUtils.getParam("PARAM_TITLE", true);
					}
					break;
				default:
					pageState.title = "资讯正文";
					break;
			}

			AppUtils.getParam("PARAM_TITLE", true);
			refreshTitleText();
		}
	}
	
	/**
	 * Reads the page type and the selected index from the page params; a negative index becomes 0.
	 */
	@Override
	public void ResizePage(PageRect bounds, String parentGroup)
	{
		if (!AppSession.clientConfig.simpleLayout)
			AppUtils.getParam("PARAM_TITLE", true);

		pageType = AppUtils.toInt(AppUtils.getParam("PARAM_MENU_PAGETYPE", true));
		pageState.selectedIndex = AppUtils.toInt(AppUtils.getParam(
				"PARAM_INFO_SELEETED", true));
		if (pageState.selectedIndex < 0)
			pageState.selectedIndex = 0;

		if (pageType <= 0)
			pageType = pageState.pageId;

		// Pages 1018, 1622 and 1525 show local text: an asset file, a string resource, or the
		// stored log followed by the logger buffer. They take no item from the info list.
		if (pageState.pageId == 1018) {
				pageType = pageState.pageId;
				content = AppSession.readAssetText("tzt_duty.html");
			
		}
		else if(pageState.pageId == 1622)
		{
			content = getResources().getString(AppUtils.getResId(getContext(),
					"tzt_shiyongshuoming"));
		}
		else if (pageState.pageId == 1525)
		{
			content = sharedSettings.readLog()
					+ Logger.logBuffer;
		}
		else
		{
			// In the simple layout, page 1153 paints its background in the font color;
			// createLayout then draws its text in the inverse color.
			if (AppSession.clientConfig.simpleLayout)
				if (pageState.pageId == 1153)
					setBackgroundColor(AppUtils.fontColor);

			if (AppSession.clientConfig.iphoneMode)
			{
				switch (pageType)
				{
				case 1012:
				case 1151:
				case 1154:
				case 1155:
				case 1215:
				case 1217:
				case 1218:
				case 1219:
				case 1529:
				case 1530:
				case 1537:
				case 1542:
				case 1550:
				case 1551:
				case 1552:
				case 1553:
				case 1554:
				case 1555:
				case 1556:
				case 1557:
				case 1558:
				case 1559:
				case 1560:
				case 1561:
				case 1562:
				case 1563:
				case 1944:
					showHeader=true;
					break;
				default:
					break;
				}

			}

			try
			{
				// With no list or an empty list the page goes back. Otherwise hsString is taken
				// from the selected item, startPos is recomputed and a request is sent.
				if ((sharedSettings.infoList == null)
						|| (pageState.selectedIndex < 0 ||
								sharedSettings.infoList
										.size() == 0))
				{
					BackPage();
				} else
				{
					// An index past the end clamps to the last item, e.g. size 3 and index 5 give
					// 2. An empty list goes back above instead.
					if (pageState.selectedIndex >= sharedSettings.infoList.size())
						pageState.selectedIndex = sharedSettings.infoList.size() - 1;

					pageState.hsString = sharedSettings.infoList
							.get(pageState.selectedIndex);

					// For page type 1021, 0 keeps startPos but wraps it into the range 1 to
					// maxCount. The listed list types derive startPos from hsString instead.
					updateStartPos(0);
					createReq(false);
				}

			} catch (Exception e)
			{
				Logger.log("error", Logger.getStackTrace(e));
			}
		}
	
	}
	
	
	public String getHsString()
	{
		return pageState.hsString;
	}

	/**
	 * Both branches stop at index 0, or when the list has one item or none, and show a message
	 * instead. For 1021, startPos drops by one but never below 1: 3 gives 2 and 1 stays 1. Other
	 * types let updateStartPos(19) recompute it.
	 */
	public void showPrevious()
	{
		if (pageType == 1021)
		{
			if (sharedSettings.infoList != null && sharedSettings.infoList.size() > 1)
			{
				if (pageState.selectedIndex > 0)
				{
					int idx=pageState.startPos-1;
					
					if(idx<=0)
						pageState.startPos=1;
					else
						pageState.startPos=idx;
					pageState.selectedIndex--;

					pageState.hsString = sharedSettings.infoList.get(
							pageState.selectedIndex);

					createReq(false);
				} else
					setPendingMessage("第一条", 0);
			} else
				setPendingMessage("第一条", 0);
		} else
		{
			if (sharedSettings.infoList != null && sharedSettings.infoList.size() > 1)
			{
				if (pageState.selectedIndex > 0)
				{
					pageState.selectedIndex--;

					pageState.hsString = sharedSettings.infoList.get(
							pageState.selectedIndex);

					updateStartPos(19);
					createReq(false);
				} else
					setPendingMessage("第一条", 0);
			} else
				setPendingMessage("第一条", 0);
		}
	}

	/**
	 * Buttons 1104 and 1105 go back, 19 and 1102 step back, and 20 and 1103 step forward. Button
	 * 1526 clears the content and the log, then rebuilds the views. All other buttons go to the
	 * base page.
	 */
	@Override
	public void onbtnClicked(ButtonEvent event)
	{
		switch (event.buttonId)
		{
		case 1104:
		case 1105:
			BackPage();
			return;

			case 19:
			case 1102:
				showPrevious();
				break;

				case 20:
				case 1103:
					showNext();

					break;
					case 1526:
						content="";
					sharedSettings.clearLog();
					createLayout();
					return;

			default:
				super.onbtnClicked(event);
				break;
		}

	}

	/**
	 * The back, up and down keys go back, show the previous item and show the next item. Every key
	 * is reported as handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode)
	{
		switch (keyCode)
		{
		case android.view.KeyEvent.KEYCODE_BACK:
			BackPage();
			break;
		case android.view.KeyEvent.KEYCODE_DPAD_UP:
			showPrevious();
			break;
		case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
			showNext();
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Runs the base behaviour, then always reissues this page's request.
	 */
	@Override
	public void createBackReq(boolean isOnlineReq)
	{
		super.createBackReq(isOnlineReq);
		if (backPending)
		{
			createReq(isOnlineReq);
			return;
		}

		createReq(isOnlineReq);
	}

	/**
	 * The shared sending flag blocks a new request while one is outstanding. It is set before the
	 * action is chosen.
	 */
	@Override
	public void createReq(boolean isOnlineReq)
	{
		TztRequest req = null;
		if (!sending)
		{
			sending = true;
			switch (pageType)
			{
			case 1012:
			case 1215:
			case 1218:
			case 1219:
			case 1508:
			case 1529:
			case 1530:
			case 1537:
			case 1542:
			case 1550:
			case 1551:
			case 1552:
			case 1553:
			case 1554:
			case 1555:
			case 1556:
			case 1557:
			case 1558:
			case 1559:
			case 1560:
			case 1561:
			case 1562:
			case 1563:
			case 1944:
				// In iphone mode these types use action 40130, which getData parses as an article;
				// otherwise they use action 80.
				if (AppSession.clientConfig.iphoneMode)
					req = new TztRequest(40130, 2, this);
				else
					req = new TztRequest(80, 2, this);
				break;
			case 1018:
			case 1622:
				return;
			case 1511:
				// Only client type 1201 requests 1511 as an article.
				if (AppSession.clientConfig.clientType == 1201)
				{
					if (AppSession.clientConfig.iphoneMode)
						req = new TztRequest(40130, 2, this);
					else
						req = new TztRequest(80, 2, this);
					break;
				}
				// other clients request 1511 like 1021
			case 1021:
			case 1217:
			case 1528:
				req = new TztRequest(82, 0, this);
				break;
			case 1151:
			case 1154:
			case 1155:
				req = new TztRequest(41035, 2, this);
				break;
			case 1211:
				req = new TztRequest(80, 2, this);
				break;
			case 1525:
				// The log page builds its request around a separate VersionReportPage and returns
				// before req is sent here.
				new TztRequest(41040, 0,
						new VersionReportPage(AppSession.activity, null, 1523, null));
				return;
			default:
				break;
			}

			// Types with no case here create no request; in that case nothing is sent.
			if (req != null)
			{
				req.silent = isOnlineReq;
				req.send();
			}
		}
	}

	/**
	 * For 1021, startPos rises by one and wraps to 1 past maxCount: with maxCount 5, startPos 5
	 * becomes 1. Other types let updateStartPos(20) recompute it. Both stop at the last index, or
	 * when the list has one item or none.
	 */
	public void showNext()
	{
		if (pageType == 1021)
		{
			if (sharedSettings.infoList == null || sharedSettings.infoList.size() <= 1)
			{
				setPendingMessage("最后一条", 0);

			} else
			{
				if (pageState.selectedIndex < sharedSettings.infoList.size() - 1)
				{
					int idx=pageState.startPos+1;
					
					if(idx>pageState.maxCount)
					{
						pageState.startPos=1;
					}
					else
					{
						pageState.startPos=idx;
					}				

					pageState.selectedIndex++;

					pageState.hsString = sharedSettings.infoList.get(
							pageState.selectedIndex);

					createReq(false);
				} else
				{
					setPendingMessage("最后一条", 0);
				}
			}

		} else
		{
			if (sharedSettings.infoList == null || sharedSettings.infoList.size() <= 1)
			{
				setPendingMessage("最后一条", 0);
			} else
			{
				if (pageState.selectedIndex < sharedSettings.infoList.size() - 1)
				{
					pageState.selectedIndex++;

					pageState.hsString = sharedSettings.infoList.get(
							pageState.selectedIndex);

					updateStartPos(20);
					createReq(false);
				} else
					setPendingMessage("最后一条", 0);
			}
		}
	}

	/**
	 * Removes and rebuilds the whole view tree, so it can run again, as button 1526 does. u
	 * reserves 50 for the title row outside the simple layout, and the scroll view takes the rest
	 * of the page height.
	 */
	public void createLayout()
	{
		removeAllViews();

		int u=0;
		if(!AppSession.clientConfig.simpleLayout 
				&& pageType!=1508 )
		{
			titleView = createTitleView("资讯正文");

			addView(titleView);
			u+=50;
			footerLayout= createDividerLayout();
			if (footerLayout!=null)
				addView(footerLayout);

		}

		

		// The loading spinner starts hidden; hideLoadingLayout in onRequestDone hides it again
		// after a reply.
		if (!AppSession.clientConfig.simpleLayout)
		{
			loadingLayout = createSectionLayout(-1, 0);

			ProgressBar p1 = new ProgressBar(this.getContext());

			p1.setMinimumWidth(sharedSettings.asViewGroup(hostView).progressSize);
			p1.setMinimumHeight(sharedSettings.asViewGroup(hostView).progressSize);
			loadingLayout.addView(p1);

			addView(loadingLayout);
			loadingLayout.setVisibility(View.GONE);
		}
		
		scrollView=new ScrollView(getContext());
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				getPageWidth(),pageBounds.getHeight()-u));
		
		LinearLayout p1 = new LinearLayout(this.getContext());
		p1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		p1.setOrientation(1);
		
		if (showHeader)
		{
			titleView4 = new TextView(getContext());
			titleView4.setTextSize(sharedSettings.middleFontSize+2);

			// Page 1153 in the simple layout uses the inverse font color to stand out from the
			// background that ResizePage set.
			if ((AppSession.clientConfig.simpleLayout && (pageState.pageId == 1153)))
				titleView4.setTextColor(AppUtils.inverseFontColor);
			else
				titleView4.setTextColor(AppUtils.fontColor);
			
			titleView4.setGravity(Gravity.CENTER_HORIZONTAL);
			titleView4.setPadding(padding,padding*2, padding,padding);
			
			
			titleView4.getPaint().setFakeBoldText(true);
			p1.addView(titleView4);
			
			sourceView = new TextView(getContext());
			sourceView.setTextSize(sharedSettings.smallFontSize);
			sourceView.setTextColor(0xff999999);
			sourceView.setGravity(Gravity.CENTER_HORIZONTAL);
			sourceView.setPadding(padding,padding*2, padding,padding);
			
			p1.addView(sourceView);
		}
		
		contentView = new TextView(this.getContext());
		contentView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		contentView.setPadding(padding, padding, padding, padding);
		contentView.setVerticalScrollBarEnabled(true);
		contentView.setSingleLine(false);
		contentView.setLineSpacing(6.0F, 1.0F); 
		
		contentView.setText(content);
		contentView.setTextSize(sharedSettings.middleFontSize);
		
		if ((AppSession.clientConfig.simpleLayout && (pageState.pageId == 1153)))
			contentView.setTextColor(AppUtils.inverseFontColor);
		else
			contentView.setTextColor(AppUtils.fontColor);

		p1.addView(contentView);

		scrollView.addView(p1);
		addView(scrollView);
		
		
		// The previous/next buttons sit below the text inside the scrolled layout, and each takes
		// half the page width.
		if (!AppSession.clientConfig.simpleLayout && (1021==pageType || 1211==pageType)) // 1211: a list's articles
		{
			LinearLayout ll=createRowLayout(0, 0);
			Button btn=createButton("上一条", getPageWidth()/2,-10);
			btn.setOnClickListener(new PrevClickListener(this));
			Button btn1=createButton("下一条", getPageWidth()/2,0);
			btn1.setOnClickListener(new NextClickListener(this));
			ll.addView(btn);
			ll.addView(btn1);
			p1.addView(ll);
		}
		
		
	}

	/**
	 * Keeps only the text after the first ■, so "A■B" becomes "B", and passes the result with the
	 * page id to showTitledDialog.
	 */
	public void refreshTitleText()
	{
		int idx=pageState.title.indexOf("■");
		
		if(idx>=0)
			pageState.title=pageState.title.substring(idx+1,pageState.title.length());
		
		showTitledDialog(pageState.title, "", "", pageState.pageId);
	}

	/**
	 * Three line breaks pad the end of the text. The view scrolls back to the top so that each new
	 * item starts at its beginning.
	 */
	@Override
	public void onRequestDone(TztRequest p2)
	{
		contentView.setText(content+"\r\n\r\n\r\n");
		
		if (showHeader)
		{ 
			if(titleView4!=null)
				titleView4.setText(titleText);
			if(sourceView!=null)
				sourceView.setText(dateText+"   来源:"+accountList);
		}
		
		scrollView.scrollTo(0, 0);
		
		hideLoadingLayout();
	}

	/**
	 * For the listed types, startPos is the number after the first five characters of hsString,
	 * plus one: "xxxxx7" gives 8. For 1021, 19 steps back, 20 steps forward and any other value
	 * keeps startPos. The result wraps to maxCount below 1 and to 1 above maxCount, so startPos 1
	 * with 19 gives maxCount. Errors, such as an hsString shorter than five characters, are
	 * logged.
	 */
	public void updateStartPos(int defValue)
	{
		try
		{
			if (pageType == 1511 || pageType == 1528 || pageType == 1529 || pageType == 1537 || pageType == 1542 || pageType == 1550 || pageType == 1551
					|| pageType == 1553 || pageType == 1552 || pageType == 1555
					|| pageType == 1554 || pageType == 1556 || pageType == 1557
					|| pageType == 1558 || pageType == 1559 || pageType == 1560
					|| pageType == 1562 || pageType == 1563 || pageType == 1561)
			{
				pageState.startPos = AppUtils.toInt(pageState.hsString.substring(5,
						pageState.hsString.length()));
				pageState.startPos = pageState.startPos + 1;
			} else
			{
				if (pageType == 1021)
				{
					if (defValue == 19)
						defValue = pageState.startPos - 1;
					else if (defValue == 20)
						defValue = pageState.startPos + 1;
					else
						defValue = pageState.startPos;

					if(defValue<=0)
						pageState.startPos=pageState.maxCount;
					else if(defValue>pageState.maxCount)
						pageState.startPos=1;
					else
						pageState.startPos = defValue;
				}
			}
		} catch (Exception e)
		{
			Logger.log("error", Logger.getStackTrace(e));
		}
	}

	
	/**
	 * In the simple layout only error -80 is handled here: an active send is closed with sendData,
	 * then the page goes back and shows the message; other errors go to the base class. Outside
	 * the simple layout, any negative error shows the message in dialog 941.
	 */
	@Override
	public void SetReqErrorMsg(String p2Str,int dialogid,TztRequest d)
	{
		if (AppSession.clientConfig.simpleLayout)
			if (d.errorNo == -80)
			{
				if (sending)
					sendData(false, true, 100);
				if (d.errorNo < 0)
				{
					BackPage();
					startDialog(pageState.pageId,"", p2Str,2);
				}
			} else
				super.SetReqErrorMsg(p2Str,dialogid,d);
		else
		{
			if (sending)
				sendData(false, true, 100);

			if (d.errorNo < 0)
				startDialog(941,"", p2Str, 2);
		}

	}
}
