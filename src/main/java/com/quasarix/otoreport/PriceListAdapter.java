/*
 * Lists price rows from string maps and narrows them by typed text through the Filterable
 * interface. items holds the full list and filteredItems the rows shown. ItemFilter builds the
 * matching list in performFiltering, which Filter runs off the main thread, then publishResults
 * swaps it into filteredItems and triggers a redraw. getCount, getItem and getView all read
 * filteredItems, so positions refer to the current filtered view rather than the full list. Each
 * row shows product fields, an optional "poin" value and an open or closed status with matching
 * colours and background.
 */
package com.quasarix.otoreport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.otoreport.duniadigital.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PriceListAdapter extends BaseAdapter implements Filterable{

    private Activity activity;
    private ArrayList<HashMap<String, String>>  items;
    private ArrayList<HashMap<String, String>> filteredItems;
    private ItemFilter itemFilter;

    private static LayoutInflater inflater=null;
    public PriceListAdapter(Activity a, ArrayList<HashMap<String, String>> b) {
        activity = a;
        items = b;
        // Both fields point to the same list at first, and an empty constraint later restores this
        // same list.
        filteredItems = items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the filter up front; getFilter caches it, so every later call returns this same
        // ItemFilter.
        getFilter();
    }

    /**
     * Tests the lowest bit: 3 gives true, 4 gives false.
     */
    boolean isOdd(int val) { return (val&1) != 0; }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (itemFilter == null) itemFilter = new ItemFilter();
        return itemFilter;
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        // Indexes the filtered list: after filtering down to two matches, getItem(1) is the second
        // match.
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if(vi == null) {
            vi = inflater.inflate(R.layout.pricelist_row, null);
        }

        TextView idproduk = (TextView)vi.findViewById(R.id.iddata);
        TextView enduser = (TextView)vi.findViewById(R.id.enduser);
        TextView qty = (TextView)vi.findViewById(R.id.qty);
        TextView cekbayar = (TextView)vi.findViewById(R.id.cekbayar);
        TextView kodeproduk = (TextView)vi.findViewById(R.id.kodeproduk);
        TextView operator = (TextView)vi.findViewById(R.id.operator);
        TextView keterangan = (TextView)vi.findViewById(R.id.keterangan);
        TextView poin = (TextView)vi.findViewById(R.id.poin);
        View parentlist = vi.findViewById(R.id.parentlist);

        TextView harga = (TextView)vi.findViewById(R.id.harga);
        TextView status = (TextView)vi.findViewById(R.id.status);

        HashMap<String, String> item = getItem(position);

        // Setting all values in listview
        idproduk.setText(item.get("itemId"));
        enduser.setText(item.get("enduser"));
        qty.setText(item.get("qty"));
        cekbayar.setText(item.get("cekbayar"));
        kodeproduk.setText(item.get("kodeproduk"));
        operator.setText(item.get("operator"));
        keterangan.setText(item.get("keterangan"));
        harga.setText(item.get("harga"));
        // The points view is hidden when "poin" is missing or exactly "-".
        if (item.get("poin") != null && !item.get("poin").equals("-"))
        {
            poin.setText(item.get("poin"));
            poin.setVisibility(View.VISIBLE);
        }
        else
        {
            poin.setVisibility(View.GONE);
        }

        int bggambar = 0;
        // Every map needs "status", and only the exact, case-sensitive "Open" counts as open.
        if(item.get("status").equals("Open"))
        {
            status.setText(activity.getString(R.string.open));
            status.setTextColor(ContextCompat.getColor(activity, R.color.warnatextstatussukses));
            // Open rows at even positions get bgrow, while odd ones keep 0, which removes the
            // background; closed rows always use bgrowred.
            if (!isOdd(position)) bggambar = R.drawable.bgrow;
        }
        else
        {
            status.setText(activity.getString(R.string.close));
            status.setTextColor(ContextCompat.getColor(activity, R.color.warnatextstatusgagal));
            bggambar = R.drawable.bgrowred;
        }

        parentlist.setBackgroundResource(bggambar);

        return vi;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<HashMap<String, String>> fItems = new ArrayList<HashMap<String, String>>();
                for (HashMap<String, String> item : items) {
                    // Case-insensitive substring match on "kodeproduk" or "keterangan", so "tel"
                    // matches "TEL10"; every item must have both keys.
                    if (item.get("kodeproduk").toLowerCase().contains(constraint.toString().toLowerCase())
                            || item.get("keterangan").toLowerCase().contains(constraint.toString().toLowerCase())
                    )
                        fItems.add(item);
                }
                results.count = fItems.size();
                results.values = fItems;
            } else {
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering only stores ArrayList values.
            filteredItems = (ArrayList<HashMap<String, String>>)results.values;
            notifyDataSetChanged();
        }
    }
}
