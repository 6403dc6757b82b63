/*
 * Shows a list of option buttons from maps holding "nominal" and "itemId", highlighting at most
 * one row. The selected index lives in selectedPosition, which starts at -1, so nothing is
 * highlighted. setSelectedPosition only stores the index, so the list must be redrawn, for example
 * with notifyDataSetChanged, before the highlight moves.
 */
package com.quasarix.otoreport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.otoreport.duniadigital.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NominalAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> items;
	private int selectedPosition = -1;  // no selection by default

	private static LayoutInflater inflater=null;
	public NominalAdapter(Activity a, ArrayList<HashMap<String, String>> b) {
		activity = a;
		items = b;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(convertView == null)
			vi = inflater.inflate(R.layout.tombolopsiqty, null);

		TextView nominal = (TextView)vi.findViewById(R.id.nominal);
		TextView iddata = (TextView)vi.findViewById(R.id.iddata);
		View parentlist = vi.findViewById(R.id.parentlist);

		HashMap<String, String> item = items.get(position);

		nominal.setText(item.get("nominal"));
		iddata.setText(item.get("itemId"));

		int bggambar = R.drawable.bgtombolqty;
		// Both branches set the text colour and background, so a recycled row loses any highlight
		// from its previous position.
		if (selectedPosition == position) {
			// row is selected
			nominal.setTextColor(ContextCompat.getColor(activity, R.color.selecttextopsitombol));
			bggambar = R.drawable.bgselecttombolqty;
		} else {
			// row is not selected
			nominal.setTextColor(ContextCompat.getColor(activity, R.color.textopsitombol));
			bggambar = R.drawable.bgtombolqty;
		}

		parentlist.setBackgroundResource(bggambar);

		return vi;
	}

	/**
	 * Any int is accepted; a value outside 0 to getCount()-1 leaves no row highlighted.
	 */
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
}
