/*
 * Saves downloaded bytes under a directory and file name fixed at construction, then opens the
 * saved file in another app through an ACTION_VIEW intent. The constructor maps a one-letter type
 * code to an extension, picks an open mode from it and makes sure the file name has an extension.
 * saveToFile writes to the same directory and name that openFile later hands to the viewer. The
 * class also offers helpers that split delimited text and parse grid-tagged response data into
 * maps, while its PageLayout callbacks are left empty.
 */
package com.zalravel.android.simple.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class FileOpenForm extends PageLayout {
	protected String fileName = "";
	protected String fileType = "";//文件类型   P:pdf T：txt V:视频
	protected String saveDir = "";//文件路径
	
	/**
	 * openMode stays 0 when the type is empty or unrecognised, and openFile then launches nothing.
	 */
	private int openMode = 0;//打开模式  1:PDF 2:TXT 3 视频 4:WEB或HTML
    protected Context context = null;	
 
	public FileOpenForm(Context context, String saveFileDir, String fn, String type)
	{
		
		super(context, null, null, 0, false);
		saveDir = saveFileDir;
		fileName = fn;
		fileType = type;
		// Only the local type is mapped, so fileType keeps the raw code such as "P" while the
		// extension and open mode use "pdf".
		if (type != null && type.length() > 0)
		{
			if (type.equals("P"))
				type = "pdf";
			else if (type.equals("T"))
				type = "txt";
			else if (type.equals("V"))
				type = "mp4";
					
			resolveOpenMode(type);
		}
		// A name with no dot, or whose only dot is its first character, gets the mapped type as
		// extension after spaces are removed: fn "my doc" with type "P" becomes "mydoc.pdf".
		if (fn == null || fn.length() <= 0)
			fn = "tempfile";
		fn = fn.replace(" ", "");
		if (fn != null && fn.indexOf(".") <= 0)
			fn = fn + "." + type;
		fileName = fn;
		this.context = context;
	}
	private void resolveOpenMode(String fileType)
	{
		// Matching is exact and case-sensitive for the listed spellings only, so "Pdf" leaves the
		// mode at 0; DOC and WORD share mode 1 with PDF.
		if (fileType.equals("PDF") || fileType.equals("pdf") || fileType.equals("DOC") || fileType.equals("doc") || fileType.equals("WORD") || fileType.equals("word"))
			openMode = 1;
		else if (fileType.equals("TXT") || fileType.equals("TEXT") || fileType.equals("txt") || fileType.equals("text"))
			openMode = 2;
		else if (fileType.equals("VIDEO") || fileType.equals("MP4") || fileType.equals("mp4") || fileType.equals("3gp") || fileType.equals("3GP") || fileType.equals("FLV") || fileType.equals("flv"))
			openMode = 3;
		else if (fileType.equals("HTML") || fileType.equals("html") || fileType.equals("HTM") || fileType.equals("htm"))
			openMode = 4;
	}
	/******************************************************************************************
	 ***
	 ***函数名称：splitToList
	 ***功能说明：分割字符串到列表
	******************************************************************************************/
	public void splitToList(String str,String stratStr, ArrayList<String>  arrRet)
	{
		int nStrLentg = stratStr.length();
		int nBegin = 0;
		if ( arrRet == null )
			arrRet = new ArrayList<String>();
			// The separator is matched literally; each match adds the text since the previous one,
			// so with "|" the input "a|b|c" gives a, b and c, "|a" gives an empty first entry and
			// "a||b" an empty middle one.
			int pos = str.indexOf(stratStr);
			while((pos < str.length()) && (pos != -1)) {
				String s =  str.substring(nBegin,pos);
				arrRet.add(s);
				nBegin = nStrLentg+pos;
				pos = str.indexOf(stratStr,pos+stratStr.length());
			}
			String sTemp = str.substring(nBegin);
			// A trailing separator leaves nBegin at the string length, so "a|b|" gives only a and
			// b, and an empty input adds nothing.
			if ( nBegin < str.length() ) 
			{
				arrRet.add(sTemp);
			}
	}
	/**
	 * Cuts strAnsData into blocks of the form <NAME>...</NAME>, where NAME starts with GRID. Each
	 * block, split by strPart, is stored under its name in m_mapGrids, and all text outside the
	 * blocks is read as key=value pairs into m_mapHEAD, with keys uppercased when bUp is set. For
	 * example, with ";" the input "A=1;<GRID0>x;y</GRID0>B=2" gives GRID0 mapped to x and y and
	 * headers A=1 and B=2. Either map may be null to skip it; both are cleared first.
	 */
	public void parseGridBlocks(String strAnsData,Map<String,String[]> m_mapGrids, Map<String,String> m_mapHEAD, String strPart, boolean bUp)
	{//extract to multi part
        String strGridStart = "<GRID";
        int nIndexGridStart = strAnsData.indexOf(strGridStart);
        int nIndexGridEnd = -1;
		LinkedList<String> xlist = new LinkedList<String>();
		
		if (m_mapGrids != null)
			m_mapGrids.clear();
		if (m_mapHEAD != null)
			m_mapHEAD.clear();
        final int len = strAnsData.length();
        int nIndexStart = 0;
    	while (nIndexStart < len)
        {
    		if(nIndexGridStart >= 0 ) 
    			nIndexGridEnd = strAnsData.indexOf(">", nIndexGridStart );
    		// With no further grid tag, nIndexGridEnd is -1 or the previous tag's position, both
    		// below nIndexStart, so the rest of the string becomes header text; in the example
    		// this takes "B=2" from index 22.
    		if ( nIndexGridEnd < nIndexStart )
    		{
    			xlist.add( strAnsData.substring( nIndexStart ) );
    			break;
    		}
    		if ( nIndexGridEnd > nIndexStart )
				xlist.add( strAnsData.substring( nIndexStart, nIndexGridStart ) );
    		String strGridName = strAnsData.substring( nIndexGridStart+1, nIndexGridEnd );
            String strGridTail = "</" + strGridName + ">";
            int nIndexGridPageEnd =strAnsData.indexOf( strGridTail , nIndexGridEnd );
            // A tag with no matching closing tag is not parsed; everything from nIndexStart on,
            // tag included, goes to the header text.
            if ( nIndexGridPageEnd < nIndexStart )
            {
            	xlist.add( strAnsData.substring( nIndexStart ) );
            	break;
            }

            // The +2 skips "<" and ">" around the name, so in the example the block runs from 4 +
            // 5 + 2 = 11 to the closing tag at 14 and gives "x;y". String.split reads strPart as a
            // regular expression, while header text is split on it literally, and a repeated grid
            // name keeps its last block.
            String block = strAnsData.substring( nIndexGridStart + strGridName.length() + 2, nIndexGridPageEnd );
		    if( m_mapGrids!=null)
		    	m_mapGrids.put(strGridName, block.split(strPart));
            // The +3 steps over "</" and ">": 14 + 5 + 3 = 22, the first index after "</GRID0>".
            nIndexStart = nIndexGridPageEnd + strGridName.length() + 3;
            nIndexGridStart = strAnsData.indexOf( strGridStart , nIndexStart );
    	}
        if (m_mapHEAD != null)
        {
			for (int i = 0; i < xlist.size(); i++) 
			{
				String block = xlist.get(i);
				String[] arry = splitArray(block, strPart);
				// an empty part yields no array
				if (arry == null)
					continue;
                for(int kk = 0;kk < arry.length;kk++)
                {
                	String kv = arry[kk];
                	// ieq > 0 drops entries with no "=" or with an empty key; a value may be
                	// empty, and a repeated key keeps its last value.
                	int ieq = kv.indexOf("=");
                    if(ieq > 0 && ieq < kv.length())
                    {
                        String key = kv.substring(0,ieq);
                        if (bUp)
                        	key = key.toUpperCase();
                        m_mapHEAD.put(key, kv.substring(ieq+1));
                    }
                }
            }
        }
	}
	
	protected boolean saveToFile(byte[] body)
	{
		// Returns false at once when the directory or the file name is empty, without touching
		// storage.
		boolean bSuccess = true;
		if (saveDir == null || saveDir.length() <= 0 ||
			fileName == null || fileName.length() <= 0)
			bSuccess = false;
		else
		{//保存文件到指定目录
			try 
			{	
			    File savedir = new File(saveDir);
			    if ( !savedir.exists() ) 
			        savedir.mkdirs();
			    String dn = saveDir +"/"+ fileName;
			    File file = new File(dn);			  
			    // Any old file is deleted and an empty one is created, so the append-mode stream
			    // below writes the body into an empty file and replaces the earlier content.
			    if ( file.exists() )
			    {
			    	file.delete();
			    	file.createNewFile();
			    }
			    else
			        file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file,true);
				try {
					fos.write(body);
				} finally {
					fos.close();
				}
			} 
			catch (Exception e)
			{
				// Any failure, including a null body, is logged with its stack trace and reported
				// as false.
				Logger.log("error", Logger.getStackTrace(e));
				bSuccess = false;
			}
		}
		return bSuccess;
	}
	
    protected void openFile(TztWebView xView)
    {
    	// Nothing happens when the raw type code is empty, and modes 0 and 4 build no intent, so
    	// no activity starts.
    	if (fileType != null && fileType.length() > 0)
    	{
    		Intent intent = null;
    		switch(openMode)
    		{
	    		case 1:
	    		case 2:
	    			Uri path = Uri.parse("file://" + saveDir + "/" + fileName);
	    			File file = new File(saveDir, fileName);
		            try{
		                // The shell sets the file's mode to 644, making it readable by other
		                // users; a failure is only logged and the intent is still sent.
		                Runtime.getRuntime().exec("chmod 644 "+file.getAbsolutePath()).waitFor();
		            }catch(Exception e){
		                Log.e(getClass().getName(), "", e);
		            }
		            intent = new Intent();   
		            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		            intent.setAction(Intent.ACTION_VIEW);       
		            // The MIME type comes from the file name, so "report.pdf" gives
		            // "application/pdf".
		            intent.setDataAndType(path, getMimeType(fileName));
		            break;
	    		case 3:
	                try
	                {
	                	String vPath;
	                	Uri vUrl;
	                    vPath = saveDir + "/" + fileName;
	                    vUrl = Uri.fromFile(new File(vPath));
	                    intent = new Intent(Intent.ACTION_VIEW);
	                    // Unlike modes 1 and 2, this intent uses FLAG_ACTIVITY_CLEAR_TOP instead
	                    // of FLAG_ACTIVITY_NEW_TASK and a fixed video/mp4 type, whatever the
	                    // extension.
	                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    intent.setDataAndType(vUrl, "video/mp4");           // 设置MIME type

	                }
	                catch (Exception e)
	                {
	                	// If building the file URI throws, the raw path is parsed as a URI with no
	                	// file scheme.
	                	intent = new Intent(Intent.ACTION_VIEW);
	                	String vp = saveDir + "/" + fileName;
	                    Uri uri = Uri.parse(vp);
	                    intent.setDataAndType(uri, "video/mp4");           // 设置MIME type
	                }	                    
    			
	                break;
    			case 4:
    				break;
    		}
            // The activity is started from the context given to the constructor.
            if (intent != null)
            	context.startActivity(intent);
    	}
    }
    
	/**
	 * Returns null for a null or empty string, so callers must check for it; otherwise it copies
	 * splitToList's result into an array, so "A=1;" with ";" gives the single entry "A=1".
	 */
	public String[] splitArray(String str,String strStart)
	{
		if (str == null || str.length() <= 0)
			return null;
		ArrayList<String> arrRet = new ArrayList<String>();
		splitToList(str,strStart,arrRet);
		String[] arr = new String[arrRet.size()];
		for (int i = 0; i < arrRet.size(); i++) 
			arr[i] = arrRet.get(i);
		return arr;
	}
	
	/**
	 * Returns null, so this form supplies no request body.
	 */
	@Override
	public byte[] setData(TztRequest request) {
		return null;
	}

	/**
	 * These PageLayout callbacks are empty, so requests, dialogs, paging and messages sent to this
	 * form have no effect.
	 */
	@Override
	public void initData() {
		
	}

	@Override
	public void createReq(boolean bkeepScrollPosition) {
		
	}

	@Override
	public void startDialog(int reqType, String strTitle,
			String strMessage, int buttonFlags) {
		
	}
    public String getMimeType(String fName)
    {
        String type="*";
        // The extension is the lowercased text after the last dot; with no dot, lastIndexOf gives
        // -1 and the whole name is used.
        int dotIndex = fName.lastIndexOf(".");
        String end=fName.substring(dotIndex+1,fName.length()).toLowerCase();
        if(  end.equals("m4a") || end.equals("mp3") || end.equals("mid")|| end.equals("xmf") || end.equals("ogg") || end.equals("wav"))
        {
            type = "audio";
        }
        else if( end.equals("3gp") || end.equals("mp4"))
        {
            type ="video";
        }
        else if( end.equals("jpg") || end.equals("gif") || end.equals("png")|| end.equals("jpeg")|| end.equals("bmp"))
        {
            type ="image";
        }
        else if( end.equals("apk"))
        {//android文件
            type ="application/vnd.android.package-archive";
        }
        else if(end.equalsIgnoreCase("doc") || end.equalsIgnoreCase("xls") || end.equalsIgnoreCase("octet-stream"))
        {
            // doc, xls and octet-stream all map to this same type.
            type ="application/msword";
    }
        else if (end.equalsIgnoreCase("txt"))
        {//文本文件
            type ="text/plain";
        }
        else if (end.equalsIgnoreCase("pdf"))
        {
            type ="application/pdf";
        }
        else if (end.equalsIgnoreCase("html"))
        {
            type ="text/html";
        }
        else if (end.equalsIgnoreCase("ppt"))
        {
            type ="application/vnd.ms-powerpoint";
        }
        else
        {
            type="*";
        }
        if(end.equals("apk"))
            return type;
        if(type.lastIndexOf("/") ==-1)
        {
            type = type +"/*";
        }
        return type ;
    }
	
	
	@Override
	public void sendData(boolean refrechList, boolean bForceRefresh,
			int currentRow) {
		
	}

	@Override
	public void ChangePage(int formType, boolean isOverlay) {
	
	}

	@Override
	public void getData(TztRequest request) {
	
	}

	@Override
	public void onbtnClicked(ButtonEvent buttonEvent) {
		
	}

	@Override
	public void setM_bHaveSending(boolean m_bHaveSending) {
		
	}

	@Override
	public void setPendingMessage(String msg, int timerTick) {
	
	}

	@Override
	public void setScrollMessage(String strMsg) {
	
	}

	@Override
	public void SetReqErrorMsg(String sErr, int id, TztRequest request) {
	
	}
}
