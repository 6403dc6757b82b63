/*
 * Feeds a ListView of news rows from string maps, reading the keys "idnews", "judul", "isicrop",
 * "tanggal" and "img". getView rebinds a recycled row from its map on every call, so each style
 * set in one case is reset in the other. An "idnews" of "showmore" restyles the title as a centred
 * orange entry. A non-empty "img" shows the image layout and starts an ImageLoadTask that
 * downloads the picture from setting.baseUrl, while an empty one shows the text-only layout. HTML
 * in "isicrop" is rendered through toSpanned.
 */
package com.quasarix.otoreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.library.setting;
import com.otoreport.duniadigital.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> items;
	setting settings;

	private static LayoutInflater inflater=null;
	public NewsAdapter(Activity a, ArrayList<HashMap<String, String>> b) {
		activity = a;
		items = b;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settings = new setting(activity.getApplicationContext());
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
		// Inflates only when the ListView offers no row to recycle; otherwise the old row's views
		// are rebound below.
		if(convertView == null)
			vi = inflater.inflate(R.layout.listnews_row, null);

		TextView idnews = (TextView)vi.findViewById(R.id.idnews);
		TextView judul = (TextView)vi.findViewById(R.id.judul);
		TextView isi = (TextView)vi.findViewById(R.id.isi);
		TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
		TextView isi2 = (TextView)vi.findViewById(R.id.isi2);
		TextView tanggal2 = (TextView)vi.findViewById(R.id.tanggal2);
		ImageView gambar = (ImageView)vi.findViewById(R.id.img);

		HashMap<String, String> item = items.get(position);

		idnews.setText(item.get("idnews"));
		// "isicrop" and "tanggal" each fill two views, because only one of the image and text-only
		// layouts is visible at a time.
		isi.setText(toSpanned(item.get("isicrop")));
		tanggal.setText(item.get("tanggal"));
		isi2.setText(toSpanned(item.get("isicrop")));
		tanggal2.setText(item.get("tanggal"));
		judul.setText(item.get("judul"));

		RelativeLayout.LayoutParams layoutParams = null;
		// Every map needs "idnews". Both branches set gravity, colour, typeface and the centring
		// rules, so a recycled row carries nothing over from its previous item.
		if(item.get("idnews").equals("showmore")) {
			judul.setGravity(Gravity.CENTER);
			judul.setTextColor(Color.parseColor("#f8981c"));
			judul.setTypeface(null, Typeface.NORMAL);

			layoutParams = (RelativeLayout.LayoutParams)judul.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		else
		{
			judul.setGravity(Gravity.TOP | Gravity.START);
			judul.setTextColor(ContextCompat.getColor(activity, R.color.warnatextkonten));
			judul.setTypeface(null, Typeface.BOLD);

			layoutParams = (RelativeLayout.LayoutParams)judul.getLayoutParams();
			// addRule with 0 removes a rule that the "showmore" branch may have set on this
			// recycled row.
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		}

		judul.setLayoutParams(layoutParams);

		LinearLayout dengangambar = (LinearLayout)vi.findViewById(R.id.dengangambar);
		LinearLayout tanpagambar = (LinearLayout)vi.findViewById(R.id.tanpagambar);
		// Every map needs "img". With img "a.jpg", the URL becomes baseUrl + "/images/news/a.jpg".
		if (!item.get("img").equals("")) {
			String url = setting.baseUrl + "/images/news/" + item.get("img");
			// A recycled row drops the previous item's picture, and the tag tells a late download
			// that its row now shows another item.
			if (!url.equals(gambar.getTag())) gambar.setImageDrawable(null);
			gambar.setTag(url);
			// A new download starts on every bind, including when the row already shows this URL.
			new ImageLoadTask(gambar).execute(url);
			dengangambar.setVisibility(View.VISIBLE);
			tanpagambar.setVisibility(View.GONE);
		}
		else
		{
			dengangambar.setVisibility(View.GONE);
			tanpagambar.setVisibility(View.VISIBLE);
		}

		return vi;
	}

	/// This is the way you can load an image from internet
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView;
        Object tag;
        /**
         * Captures the view's current tag, so the task must be created after getView has set the
         * tag to the URL.
         */
        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
            this.tag = imageView.getTag();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String urlString = params[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(urlString);
                InputStream stream = url.openStream();
                // decodeStream yields null for data that is not an image; a failed download also
                // leaves bitmap null, and onPostExecute then sets null, leaving the view empty.
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();

            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Skips the result when the row has since been rebound to another URL, so a slow
            // download cannot overwrite newer content.
            if (!tag.equals(imageView.getTag())) return;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * On API 24 and above it calls fromHtml with FROM_HTML_MODE_LEGACY, where the one-argument
     * form is deprecated; older releases use that one-argument form.
     */
    public static Spanned toSpanned(String html) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }
}
