/*
 * Binds list rows from string maps keyed "idmutasi", "jumlah", "keterangan", "tanggal", "saldo"
 * and "jenis". A row whose "idmutasi" is "showmore" is drawn as a centred entry on its own
 * background. Other rows take their background and "keterangan" colour from "jenis". "G" gives the
 * failure style, "T" the success style with alternating stripes, and any other value the pending
 * style.
 */
package com.quasarix.otoreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.otoreport.duniadigital.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> items;

	private static LayoutInflater inflater=null;
	public TransactionAdapter(Activity a, ArrayList<HashMap<String, String>> b) {
		activity = a;
		items = b;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	boolean isOdd(int val) { return (val&1) != 0; }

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
			vi = inflater.inflate(R.layout.listmutasi_row, null);

		TextView idmutasi = (TextView)vi.findViewById(R.id.idmutasi);
		TextView jumlah = (TextView)vi.findViewById(R.id.jumlah);
		TextView keterangan = (TextView)vi.findViewById(R.id.keterangan);
		TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
		TextView saldo = (TextView)vi.findViewById(R.id.saldo);
		View parentlist = vi.findViewById(R.id.parentlist);

		HashMap<String, String> item = items.get(position);

		// Setting all values in listview
		idmutasi.setText(item.get("idmutasi"));
		jumlah.setText(item.get("jumlah"));
		keterangan.setText(item.get("keterangan"));
		tanggal.setText(item.get("tanggal"));
		saldo.setText(item.get("saldo"));

		// "jenis" must be present on every row that is not "showmore", where it is compared.
		String jenis = item.get("jenis");
		// Padding is saved before any background change, because setBackgroundResource can replace
		// it with the drawable's own padding; it is restored after the branches.
		int pl = parentlist.getPaddingLeft();
		int pt = parentlist.getPaddingTop();
		int pr = parentlist.getPaddingRight();
		int pb = parentlist.getPaddingBottom();
		RelativeLayout.LayoutParams layoutParams = null;

		if(item.get("idmutasi").equals("showmore")) {
			jumlah.setGravity(Gravity.CENTER);
			jumlah.setTextColor(ContextCompat.getColor(activity, R.color.warnatextshowmore));
			jumlah.setTypeface(null, Typeface.NORMAL);

			parentlist.setBackgroundResource(R.drawable.bgshowmore);

			layoutParams = (RelativeLayout.LayoutParams)jumlah.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		else
		{
			jumlah.setGravity(Gravity.TOP | Gravity.START);
			jumlah.setTextColor(ContextCompat.getColor(activity, R.color.warnatextkonten));
			jumlah.setTypeface(null, Typeface.BOLD);

			int warna = R.color.warnatextstatusproses;
			int bggambar = R.drawable.menunggu;
			// Only an exact "G" or "T" is matched; any other value, including an empty one, falls
			// to the pending style.
			if (jenis.equals("G"))
			{
				warna = R.color.warnatextstatusgagal;
				bggambar = R.drawable.gagal;
				parentlist.setBackgroundResource(bggambar);
			}
			else if (!jenis.equals("T"))
			{
				parentlist.setBackgroundResource(bggambar);
				warna = R.color.warnatextstatusproses;
			}
			else
			{
				// successful rows alternate between striped and plain background
				bggambar = isOdd(position) ? 0 : R.drawable.bgrow;
				parentlist.setBackgroundResource(bggambar);

				warna = R.color.warnatextstatussukses;
			}
			keterangan.setTextColor(ContextCompat.getColor(activity, warna));

			layoutParams = (RelativeLayout.LayoutParams)jumlah.getLayoutParams();
			// addRule with 0 clears the centring rules left from an earlier "showmore" binding of
			// this recycled row.
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		}
		// Puts back the padding saved before the background swap, so row content stays at the same
		// inset.
		parentlist.setPadding(pl, pt, pr, pb);

		jumlah.setLayoutParams(layoutParams);

		return vi;
	}
}
