/*
 * Custom banner view: each constructor inflates rl_banner_view as its only child, and setBanner
 * fills that child's first two TextViews with an icon and the message. Type 0 hides the whole
 * view, type 1 shows "X" and any other type shows "!".
 */
package com.pelvorio.wages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerView extends RelativeLayout {

	public int bannerType = 0;
	
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BannerView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		final LayoutInflater inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.rl_banner_view, null, false); 
		this.addView(layout); 
	}
	
	public void setBanner(int bannerType, String text, OnClickListener onClick) {
		this.setVisibility(bannerType == 0 ? View.GONE : View.VISIBLE);
		this.bannerType = bannerType;
		// Relies on initView having added the inflated layout as child 0, with the icon and text
		// TextViews as its first two children; otherwise the casts fail.
		ViewGroup bannerLayout = (ViewGroup)this.getChildAt(0);
		TextView labelIcon = (TextView)bannerLayout.getChildAt(0);
		TextView labelText = (TextView)bannerLayout.getChildAt(1);
		labelIcon.setText(bannerType == 1 ? "X" : "!");
		labelText.setText(text);
		this.setOnClickListener(onClick);
	}
}
