/*
 * Feeds a list view one row per entry of the question array, each row showing that question and
 * the answer at the same index in the details_info_item2 layout, reusing recycled rows instead of
 * inflating new ones.
 */
package com.app.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrelin.main.R;

public class DetailInfoAdapter extends BaseAdapter {
	private String[] questions;
	private String[] answers;
	private LayoutInflater inflater;
	private UserDetailPresenter presenter;

	public DetailInfoAdapter(String[] info_question, String[] answer,
			Context context, UserDetailPresenter presenter) {
		questions = info_question;
		answers = answer;
		inflater = LayoutInflater.from(context);
		this.presenter = presenter;

	}

	@Override
	public int getCount() {
		// The row count comes from questions alone, so answers must be at least as long or getView
		// throws for the extra positions.
		return questions.length;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.details_info_item2, null);
		}
		TextView title = (TextView) convertView
				.findViewById(R.id.txtView_title1);
		TextView content = (TextView) convertView
				.findViewById(R.id.txtView_content1);
		title.setText(questions[position]);
		content.setText(answers[position]);
		return convertView;
	}
}
