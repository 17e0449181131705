/*
 * List adapter that shows an array of strings either as plain text rows for single choice or as
 * checkboxes for multi choice. In multi-choice mode it records each box's state in a boolean array
 * indexed by row. getCheckedItemsText then joins the checked items into one string.
 */
package com.app.userinfowidget.changer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.resources.Resources2;

public class CheckListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	private Context context;
	private String[] items;
	private boolean singleChoice;
	/**
	 * Holds one flag per item, indexed like items; the second constructor keeps the caller's array
	 * reference, so the caller's array and the adapter share this state.
	 */
	private boolean[]checkedState;
	public CheckListAdapter(Context ctx,String[]array,boolean singleChoice){
		context=ctx;
		items=array;
		this.singleChoice=singleChoice;
		checkedState=new boolean[array.length];
	}
	public CheckListAdapter(Context ctx,String[]array,boolean singleChoice,boolean[]checkedState){
		context=ctx;
		items=array;
		this.singleChoice=singleChoice;
		this.checkedState=checkedState;
	}
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if(singleChoice){
			if(contentView==null)
			contentView=LayoutInflater.from(context).inflate(Resources2.Layout.item_single, null);
			TextView txtView_content=(TextView)contentView.findViewById(Resources2.Id.txtView_userinfo_getter_content);
			txtView_content.setText(this.items[position]);
		}
		else{
			if(contentView==null)
			contentView=LayoutInflater.from(context).inflate(Resources2.Layout.item_muti, null);
			CheckBox chx=(CheckBox)contentView.findViewById(Resources2.Id.checkBox_userinfo_getter_content_1);
			chx.setText(this.items[position]);
			chx.setOnCheckedChangeListener(this);
			// The row position is stored as the tag so onCheckedChanged knows which flag to
			// update; a recycled view gets its tag replaced here.
			chx.setTag(position);
			// Because the listener and tag are already set, this call can fire onCheckedChanged,
			// which writes the same value back.
			if(checkedState!=null)
			chx.setChecked(checkedState[position]);
		}
			return contentView;
	}
	@Override
	public void onCheckedChanged(CompoundButton chx, boolean isChecked) {
		
		int position=(Integer)chx.getTag();
		checkedState[position]=isChecked;
	}
	public String getCheckedItemsText(){
		StringBuffer sb=new StringBuffer();
		// Each checked item is followed by a comma, so checked items "A" and "C" give "A,C,", and
		// nothing checked gives an empty string.
		for(int i=0;i<checkedState.length;i++)
		{
			if(checkedState[i]){
				sb.append(items[i]+",");
					}
		}
		return sb.toString();
	}
}
