/*
 * Dialog that shows a ListView bound to a BaseListDialogAdapter, with a text title, a custom title
 * view or no title. Title, title view, hide flag and adapter are only stored by their setters;
 * initView reads them once from onCreate, so they must be set before the dialog is first shown. A
 * tap on a row is handed to the adapter's act, and the dialog closes when act returns true. When
 * mMaxHeight is set, the window height is capped each time focus changes.
 */
package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.widget.R;
import com.qualerel.widget.dialog.StyleDialog;

/**
 * 列表方式显示的Dialog
 * 
 */
public class ListDialog extends StyleDialog 
implements AdapterView.OnItemClickListener{
	
	/**
	 * Must be non-null by the time onCreate runs, or initView throws.
	 */
	public BaseListDialogAdapter<?> mAdapter;
	public CharSequence mTitle;
	public View mTitleView;
	public boolean mHideTitle;
	
	/**
	 * 最大高度,弹出窗口之和小于该高度-若大于,则取该高度作为弹出窗口的高度<br>
	 * Default=-1,默认为不设高度,即根据内容进行自适应
	 */
	public int mMaxHeight = -1;
	
	
	public ListDialog(Context context) {
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide every id that initView looks up.
		setContentView(R.layout.tcw__list_dialog);
		initView();
	}
	
	private void initView(){
		TextView tvTitle = (TextView) findViewById(R.id.tcw__list_dialog_title);
		// A null or empty title leaves the layout's own title text in place.
		if(!TextUtils.isEmpty(mTitle)){
			tvTitle.setText(mTitle);
		}
		if(mHideTitle){
			tvTitle.setVisibility(View.GONE);
		}
		//自定义view标题
		if(mTitleView!=null){
			// A custom title view replaces the text title even when mHideTitle is false, and swaps
			// the container background.
			findViewById(R.id.tcw__list_dialog_container).setBackgroundResource(R.drawable.tcw__bg_list_window_rest);
			LinearLayout container = (LinearLayout) findViewById(R.id.tcw__list_dialog_title_ll_container);
			container.setVisibility(View.VISIBLE);
			container.addView(mTitleView);
			tvTitle.setVisibility(View.GONE);
		}
		
		// Checked after the title is set up, so a missing adapter fails the first show.
		if(mAdapter==null){
			throw new IllegalArgumentException("When show a CommonDialDialog, must set an adapter firstly!");
		}
		ListView lv = (ListView) findViewById(R.id.tcw__list_dialog_lv);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(this);
	}
	
	public static class Builder{
		
	 public Builder(Context context) {
	 	
	 }
	}
	
	/**
	 * Set the adapter of the dialog.
	 */
	private <T> void setAdapter(BaseListDialogAdapter<T> adapter){
		this.mAdapter = adapter;
	}
	
	/**
	 * see {@link android.view.Window}
	 */
	private void setWindowAnimations(int windowAnimations){
		getWindow().setWindowAnimations(windowAnimations);
	}
	
	/**
	 * see {@link android.view.Window}
	 */
	private void setGravity(int gravity){
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.gravity = gravity;
		getWindow().setAttributes(wl);
	}
	
	/**
	 * 隐藏标题栏  
	 * @param hide true表示隐藏标题栏
	 */
	public void hideTitle(boolean hide){
		mHideTitle = hide;
	}
	
	/**
	 * 设置自定义view标题
	 * @param titleView 自定义view标题
	 */
	public void setTitleView(View titleView){
		mTitleView = titleView;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// act decides whether a row closes the dialog: true dismisses it, false keeps it open.
		if(mAdapter.act(position,view)){
			dismiss();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// -1 means no cap; the window keeps its content-sized height.
		if(mMaxHeight!=-1){
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			int mCurrentHeight = window.getDecorView().getHeight();
			// Example: with a cap of 600 and a decor height of 800, the height becomes 600; at 500
			// the existing height is kept.
			params.height=mCurrentHeight<=mMaxHeight?params.height:mMaxHeight;
			window.setAttributes(params);
		}
		
	}
	
	/**
	 * 设置弹出窗口的最大高度
	 * @param maxHeight 窗口最大允许的高度
	 */
	public void setMaxHeight(int maxHeight) {
		this.mMaxHeight = maxHeight;
	}
	
}
