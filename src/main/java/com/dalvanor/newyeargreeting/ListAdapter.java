/*
 * Binds a list of ListModel messages to inflated R.layout.row_list rows, one row per entry, each
 * showing its message text. A row's share control calls onItemclick on the hosting SmsActivity and
 * then opens a plain-text ACTION_SEND chooser carrying that row's message.
 */
package com.dalvanor.newyeargreeting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ListModel> listArray;

	public ListAdapter(Context context, ArrayList<ListModel> listArray) {
		this.context = context;
		this.listArray = listArray;
	}

	@Override
	public int getCount() {
		return listArray.size();
	}

	@Override
	public Object getItem(int position) {
		return listArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id equals the index passed to getItem.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given, but the text and listener are always set again,
		// so a reused row never keeps another position's message.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_list, parent, false);
		}
		final String wishes = listArray.get(position).getWishes();
		((TextView) convertView.findViewById(R.id.txt_wishes)).setText(wishes);
		// The context must be an SmsActivity, or the cast fails when the control is tapped.
		convertView.findViewById(R.id.txt_share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SmsActivity) context).onItemclick();
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, wishes);
				context.startActivity(Intent.createChooser(share, "Share via"));
			}
		});
		return convertView;
	}
}
