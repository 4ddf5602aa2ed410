/*
 * Draws each repeat option's label and shows the check image only on the row whose position equals
 * the dialog's selectedMode.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.content.Context;
import android.view.View;

import app.adapter.ListAdapter2;

import com.soltavan.ikohsnetbot.R;

import java.util.List;

class RepeatOptionAdapter extends ListAdapter2<String> {
	final RepeatDialog repeatDialog;
	RepeatOptionAdapter(RepeatDialog repeatDialog, Context context, List list, int layoutId, OnItemClickListener listener) {
		super(context, list, layoutId, listener);
		this.repeatDialog = repeatDialog;
	}

	@Override
	public void bindItem(int position, View convertView, String item) {
		setText(convertView, R.id.bespoke_txt_select, item);
		// When selectedMode is -1, every row's image is hidden.
		setVisibility(convertView, R.id.bespoke_img_select, position == repeatDialog.selectedMode ? View.VISIBLE : View.INVISIBLE);
	}
}
