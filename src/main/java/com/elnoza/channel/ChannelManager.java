/*
 * Keeps the user's channel layout in the channel table through ChannelDao, splitting rows by the
 * selected column (1 for chosen channels, 0 for the rest). Two static lists hold in-memory
 * defaults. When no selected rows are stored, getSelectedItems calls deleteAll, which clears
 * through channelDao, saves both static lists and then returns the static selected list. Otherwise
 * it maps the rows back to ChannelItem objects and sets isSortChannel. That flag changes what
 * getUnselectedItems returns when no unselected rows exist, so the order of these two calls
 * decides the fallback.
 */
package com.elnoza.channel;

import android.util.Log;

import com.elnoza.database.DatabaseHelper;
import com.elnoza.news.ChannelDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 频道管理类，用于管理频道的获取、添加、删除等操作
 *
 */
public class ChannelManager {

	public static ChannelManager channelManager = null;
	
	/**
	 * 已选频道
	 */
	public static List<ChannelItem> selectedItems=new ArrayList<ChannelItem>();
	
	/**
	 * 可选频道
	 */
	public static List<ChannelItem> otherItemList=new ArrayList<ChannelItem>();
	
	/**
	 * Set once stored selected rows have been read; after that, an empty unselected query yields
	 * an empty list instead of the static otherItemList.
	 */
	private boolean isSortChannel = false;
	
	private ChannelDao channelDao = null;
	
	private ChannelManager(DatabaseHelper databaseHelper){
		if(channelDao == null){
			channelDao = new ChannelDao(databaseHelper.getContext());
		}
	}
	
	/**
	 * Lazily creates the single shared instance; the helper passed on any later call is ignored.
	 */
	public static ChannelManager getInstance(DatabaseHelper databaseHelper){
		if(channelManager==null){
			channelManager =new ChannelManager(databaseHelper);
		}
		return channelManager;
	}
	
	/**
	 * 刷新数据库
	 */
	private void deleteAll(){
		Log.d("deleteAll", "deleteAll");
		clear();
		saveSelected(selectedItems);
		saveUnselected(otherItemList);
	}

	/**
	 * 清空表
	 */
	public void clear(){
		channelDao.clear();
	}
	
	/**
	 * 保存已选频道
	 */
	public void saveSelected(List<ChannelItem> list){
		
		for (int i = 0; i < list.size(); i++) {
			ChannelItem channelItem =list.get(i);
			// The order id is the list index, so saving renumbers positions 0..n-1 and also
			// overwrites each item's orderId and selected in place.
			channelItem.setOrderId(i);
			channelItem.setSelected(1);
			channelDao.insert(channelItem);
		}
	}
	/**
	 * 获取已选频道
	 */
	public List<ChannelItem> getSelectedItems(){
		List<Map<String,String>> channelList = channelDao.query("selected= ?", new String[]{"1"});
		if (channelList==null||channelList.isEmpty()) {
			//首次加载添加默认数据
			deleteAll();
			return selectedItems;
		}else{
			isSortChannel = true;
			List<ChannelItem> channel = new ArrayList<ChannelItem>();
			for (int i=0,j=channelList.size(); i<j; i++) {
				ChannelItem channelItem = new ChannelItem();
				channelItem.setId(Integer.valueOf(channelList.get(i).get("id")));
				channelItem.setName(channelList.get(i).get("name"));
				// Column values come back as strings and are parsed; a null or non-numeric id,
				// orderId or selected throws NumberFormatException.
				channelItem.setOrderId(Integer.valueOf(channelList.get(i).get("orderId")));
				channelItem.setSelected(Integer.valueOf(channelList.get(i).get("selected")));
				channelItem.setChannelId(channelList.get(i).get("channelId"));
				channel.add(channelItem);
			}
			return channel;
		}
	}
	
	/**
	 * 保存其他频道
	 */
	public void saveUnselected(List<ChannelItem> list){
		
		for (int i = 0; i < list.size(); i++) {
			ChannelItem channelItem =list.get(i);
			channelItem.setOrderId(i);
			channelItem.setSelected(0);
			channelDao.insert(channelItem);
		}
	}
	/**
	 * 获取其他的频道
	 */
	public List<ChannelItem> getUnselectedItems(){
		List<Map<String,String>> channelList = channelDao.query("selected= ?", new String[]{"0"});
		List<ChannelItem> channel = new ArrayList<ChannelItem>();
		if (channelList==null||channelList.isEmpty()) {
			
			if(!isSortChannel){
				return otherItemList;
			}
			
		}else{
			for (int i=0,j=channelList.size(); i<j; i++) {
				ChannelItem channelItem = new ChannelItem();
				channelItem.setId(Integer.valueOf(channelList.get(i).get("id")));
				channelItem.setName(channelList.get(i).get("name"));
				channelItem.setOrderId(Integer.valueOf(channelList.get(i).get("orderId")));
				channelItem.setSelected(Integer.valueOf(channelList.get(i).get("selected")));
				channelItem.setChannelId(channelList.get(i).get("channelId"));
				channel.add(channelItem);
			}
			return channel;
		}
		return channel;
	}

	/**
	 * 更新频道
	 */
	public void updateOrder(){
		for (int i = 0; i <selectedItems.size(); i++) {
			ChannelItem item =selectedItems.get(i);
			item.setOrderId(i);
			item.setSelected(item.selected);
			channelDao.insert(item);
		}
	}
	
	
}
