/*
 * Binds each Anket_RowItem to the anket_list_item layout, putting its text in one TextView and its
 * icon in one ImageView. A ViewHolder stored in each row's tag keeps the lookups, so a recycled
 * row skips findViewById.
 */
package com.Galvanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Anket_ListViewAdapter extends ArrayAdapter<Anket_RowItem> {	
		Context context;  
		public Anket_ListViewAdapter(Context context, int resourceId,List<Anket_RowItem> items) {
			super(context, resourceId, items);
			this.context = context;
		}	 
		/*private view holder class*/
		private class ViewHolder {
			ImageView imageView;
			TextView txtAciklama;
		}	 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Anket_RowItem rowItem = getItem(position);	 
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated only when the list has no recycled view to offer, and that is
			// when its holder is made and stored in the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.anket_list_item, null);
				holder = new ViewHolder();
				holder.txtAciklama = (TextView) convertView.findViewById(R.id.aciklama);				
				holder.imageView = (ImageView) convertView.findViewById(R.id.resim);
				convertView.setTag(holder); 
			} else
				holder = (ViewHolder) convertView.getTag(); 
				// This runs for both new and recycled rows, so every reused view is overwritten
				// with the current item's data.
				holder.txtAciklama.setText(rowItem.getAciklama());
				holder.imageView.setImageResource(rowItem.getImageId()); 
				return convertView;
			} 
		}
