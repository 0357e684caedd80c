/*
 * Feeds a list of label strings into a ListView and reuses row views through a ViewHolder kept in
 * each row's tag. Each row shows its label and an icon picked by its position.
 */
package com.evmenia.pelnenia.wxapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenia.pelnenia.R;

import java.util.List;

public class PayItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;

    public PayItemAdapter(List<String> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing. getItem
        // and getView still assume the list is not null.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to recycle. A recycled row already carries its
        // holder, which saves repeating the findViewById lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_wxpay_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = this.items.get(position);
        holder.nameView.setText(text);
        // Only the first row gets icon_weixin; every later row, e.g. position 1 or 2, gets
        // weixinin. Both branches set the image, so a recycled row never keeps its old icon.
        if(position == 0){
            holder.imageView.setImageResource(R.mipmap.icon_weixin);
        } else {
            holder.imageView.setImageResource(R.mipmap.weixinin);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView nameView;
        ImageView imageView;
        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.wxpay_name);
            imageView = (ImageView) view.findViewById(R.id.wxpay_image);
        }
    }
}
