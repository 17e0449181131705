/*
 * Turns two parallel arrays into label and answer rows: the question at an index becomes the
 * title, and the answer at the same index becomes the content. The row count follows the questions
 * array. Each row's tag tells DetailsWidget's click handler whether tapping it should open the VIP
 * dialog.
 */
package com.app.details;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrelin.main.R;

public class InfoAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private String[] info_answer;
	private String[] info_question;
	Context context;
	private UserDetailPresenter presenter;
	
	
	public InfoAdapter(String[] info_question,String[] info_answer,Context context,UserDetailPresenter presenter) 
	{
		this.info_question = info_question;
		this.info_answer = info_answer;
		inflater = LayoutInflater.from(context);
		this.presenter = presenter;
		this.context = context;
	}

	@Override
	public int getCount() {
		return info_question.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflated without a parent and reused when given. The tag is reset to false on every
		// call, so a recycled contact row does not keep its true tag.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.details_info_item, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.txtView_title);
		TextView content =(TextView) convertView.findViewById(R.id.txtView_content);
		convertView.setTag("false");
		// For the contact-details row the answer is ignored. Viewers the presenter allows see
		// fixed privacy text, while others see a red VIP-only note and the row is tagged true.
		if(info_question[position].contains("联系方式"))
		{
		
		
			if(presenter.canViewContact())
				
			{
				
				content.setText("手机:用户设置保密\nQQ:用户设置保密");
			}
			else 
			{
				content.setText(Html.fromHtml("<font color='red'>VIP可见</font>"));
				convertView.setTag("true");
			}
		}
		else if(info_answer[position].equals("null"))
			content.setText("");
		else
			content.setText(info_answer[position]);
		
		title.setText(info_question[position]);

		return convertView;
	}

}
