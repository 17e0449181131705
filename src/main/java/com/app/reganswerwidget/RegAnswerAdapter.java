/*
 * Shows the current question's answer options as text rows for both the grid and the list. Tapping
 * a row hands its text back to the widget as the chosen answer.
 */
package com.app.reganswerwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resources2.AppResources;

public class RegAnswerAdapter extends BaseAdapter implements View.OnClickListener {
	private String[] options = new String[] {};

	private Context context;
	
	private RegAnswerWidget widget;

	public RegAnswerAdapter(Context context, RegAnswerWidget iwidget) {
		this.context = context;
		this.widget = iwidget;
	}

	public void setOptions(String[] data) {
		options = data;
	}

	@Override
	public int getCount() {
		// Caps the shown options at nine, except for height questions. For example, 12 options
		// show 9, while a 40-entry height list shows all 40.
		if (options.length <= 9 || this.widget.isHeightQuestion()) {
			return options.length;
		}
		return 9;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row every time rather than reusing convertView.
		TextView txt_name = (TextView) LayoutInflater.from(context).inflate(
				AppResources.LayoutIds.txt_item, null);
		txt_name.setText(options[position]);
		txt_name.setOnClickListener(this);
		return txt_name;
	}

	@Override
	public void onClick(View v) {
		// The displayed option text itself is stored as the answer.
		this.widget.submitAnswer(((TextView) v).getText().toString());
	}

}
