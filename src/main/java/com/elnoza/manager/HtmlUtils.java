package com.elnoza.manager;

import android.content.Context;

/**
 * 把新闻正文片段包装成完整的HTML页面
 */
public class HtmlUtils {

	public static String buildHtml(Context context, String content) {
		StringBuilder html = new StringBuilder();
		html.append("<html><head><meta charset=\"utf-8\"/>");
		html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/>");
		html.append("<style>body{margin:0;padding:0 8px;font-size:16px;line-height:1.6;color:#333333;word-wrap:break-word;}");
		html.append("img{max-width:100%;height:auto;}</style>");
		html.append("</head><body>");
		if (content != null) {
			html.append(content);
		}
		html.append("</body></html>");
		return html.toString();
	}
}
