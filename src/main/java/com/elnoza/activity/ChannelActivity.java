/*
 * Lets the user choose which channels to show by moving items between two grids, both loaded from
 * ChannelManager and written back on Back. A tap copies the item's rendered view into a bitmap,
 * adds the item to the other grid's adapter with editing turned off, and posts a runnable 50 ms
 * later. animateItem puts a view on a full-screen overlay over the decor view, slides it, and
 * passes the overlay, view and source grid to DragAnimationListener. Back broadcasts a channel
 * action, then clears the store and saves both adapters' lists.
 */
package com.elnoza.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.adapter.OtherChannelAdapter;
import com.elnoza.adapter.UserChannelAdapter;
import com.elnoza.channel.ChannelItem;
import com.elnoza.channel.ChannelManager;
import com.elnoza.view.DragGrid;
import com.elnoza.view.OtherGridView;
import com.zalravel.android.simple.app.MainApplication;

import java.util.ArrayList;

/**
 * 栏目编辑界面
 */
public class ChannelActivity extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * Taps are ignored while isEditing is true; it starts false and is package-visible.
	 */
	DragGrid userGrid;

	OtherGridView otherGrid;

	UserChannelAdapter userAdapter;

	OtherChannelAdapter otherAdapter;

	ArrayList<ChannelItem> userList = new ArrayList<>();

	ArrayList<ChannelItem> otherList = new ArrayList<>();

	boolean isEditing = false;

	private ImageView backIv;

	private LinearLayout dragOverlay;

	/**
	 * Adds the view, then places it with wrap-content size and margins from xy; as the first child
	 * of a LinearLayout, xy {120, 340} puts its top-left corner 120 px right of and 340 px below
	 * the parent's origin.
	 */
	private View addViewAt(ViewGroup parent, View view, int[] xy)
	{
		int x = xy[0];
		int y = xy[1];
		parent.addView(view);
		// -2 is LayoutParams.WRAP_CONTENT for both width and height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	private void initViews()
	{
		userGrid = (DragGrid)findViewById(R.id.userGridView);
		otherGrid = (OtherGridView)findViewById(R.id.otherGridView);
		backIv = (ImageView)findViewById(R.id.back_iv);
		backIv.setOnClickListener(new ChannelSaveListener(this));
	}

	private void loadChannels()
	{
		// The names cross over: otherList gets the selected items and feeds userAdapter for the
		// draggable grid, while userList gets the unselected items and feeds otherAdapter.
		otherList = (ArrayList<ChannelItem>)ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).getSelectedItems();
		userList = (ArrayList<ChannelItem>)ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).getUnselectedItems();

		userAdapter = new UserChannelAdapter(this, otherList);
		userGrid.setAdapter(userAdapter);
		otherAdapter = new OtherChannelAdapter(this, userList);
		otherGrid.setAdapter(otherAdapter);

		otherGrid.setOnItemClickListener(this);
		userGrid.setOnItemClickListener(this);
	}

	final void saveChannels()
	{
		// The store is cleared before both saves; userAdapter's items go back as selected and
		// otherAdapter's as unselected, the same pairing loadChannels read them with.
		ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).clear();
		ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).saveSelected(this.userAdapter.getItems());
		ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).saveUnselected(this.otherAdapter.getItems());
	}

	@Override
	public void onBackPressed()
	{
		// Broadcasts the "com.elnoza.channelid" action and saves before the default back handling
		// finishes the activity.
		Intent it = new Intent();
		it.setAction("com.elnoza.channelid");
		sendBroadcast(it);
		saveChannels();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_activity);

		initViews();
		loadChannels();
	}

	/**
	 * Rebuilds the drawing cache, copies it with Bitmap.createBitmap so the copy survives the
	 * cache being disabled, and wraps the copy in a new ImageView.
	 */
	private ImageView createDragBitmap(View itemView)
	{
		ImageView iv = null;
		itemView.destroyDrawingCache();
		itemView.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(itemView.getDrawingCache());
		itemView.setDrawingCacheEnabled(false);
		iv = new ImageView(this);
		iv.setImageBitmap(bmp);

		return iv;
	}

	private ViewGroup createOverlay()
	{
		// The existing overlay is reused only while it is still attached; otherwise a new
		// full-screen LinearLayout (-1 is MATCH_PARENT) is added to the decor view.
		if (dragOverlay != null && dragOverlay.getParent() != null)
		{
			return dragOverlay;
		}
		ViewGroup parent = (ViewGroup)getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(this);
		LinearLayout.LayoutParams lpf = new LinearLayout.LayoutParams(-1, -1);
		overlay.setLayoutParams(lpf);
		parent.addView(overlay);
		dragOverlay = overlay;
		return overlay;
	}

	final void animateItem(View itemView, int[] dragXY, int[] startPoint, ChannelItem item, GridView sourceGrid)
	{
		// addViewAt needs itemView to have no parent yet, because ViewGroup.addView throws for a
		// view that already has one.
		int[] xy = new int[2];
		itemView.getLocationInWindow(xy);
		ViewGroup overlay = createOverlay();
		View moving = addViewAt(overlay, itemView, xy);
		// The arguments are fromX, toX, fromY, toY, so dragXY {40, 300} and startPoint {200, 80}
		// slide the view 160 px right and 220 px up over 300 ms, measured from where it was
		// placed.
		TranslateAnimation tf = new TranslateAnimation(dragXY[0], startPoint[0], dragXY[1], startPoint[1]);
		tf.setDuration(300L);
		AnimationSet as = new AnimationSet(true);
		// With fillAfter false the offset is dropped when the animation ends, so the view jumps
		// back to its placed position.
		as.setFillAfter(false);
		as.addAnimation(tf);
		moving.startAnimation(as);

		// Start and end callbacks arrive on later frames, so setting the listener after
		// startAnimation still receives them.
		as.setAnimationListener(new DragAnimationListener(this, overlay, moving, sourceGrid));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (!this.isEditing)
		{
			switch (parent.getId())
			{
				case R.id.userGridView:
					// Position 0 of the selected grid can't be moved out; tapping it does nothing.
					if (position != 0)
					{
						ImageView dragBitmap = createDragBitmap(view);
						if (dragBitmap != null)
						{
							TextView itemText = (TextView)view.findViewById(R.id.text_item);
							int[] xy = new int[2];
							itemText.getLocationInWindow(xy);
							UserChannelAdapter adapter = (UserChannelAdapter)parent.getAdapter();
							ChannelItem item = adapter.getItemAt(position);
							// The item joins the other grid at once; the runnable gets the copy,
							// the label's window position, the item and its old position, and runs
							// 50 ms later on this thread's looper.
							this.otherAdapter.setEditable(false);
							this.otherAdapter.addItem(item);
							Handler handler = new Handler();
							Runnable r = new ChannelFlyToFirstRunnable(this, dragBitmap, xy, item, position);
							handler.postDelayed(r, 50L);
						}
					}
					break;

				case R.id.otherGridView:
					// Every position here can be moved, 0 included.
					ImageView dragBitmap = createDragBitmap(view);
					if (dragBitmap != null)
					{
						TextView itemText = (TextView)view.findViewById(R.id.text_item);
						int[] xy = new int[2];
						itemText.getLocationInWindow(xy);
						OtherChannelAdapter adapter = (OtherChannelAdapter)parent.getAdapter();
						ChannelItem item = adapter.getItemAt(position);
						this.userAdapter.setEditable(false);
						this.userAdapter.addItem(item);
						Handler handler = new Handler();
						Runnable r = new ChannelFlyToSecondRunnable(this, dragBitmap, xy, item, position);
						handler.postDelayed(r, 50L);
					}
					break;
			}
		}
	}
}
