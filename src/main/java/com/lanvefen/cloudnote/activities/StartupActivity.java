/*
 * Shows a three-page introduction in a ViewPager and records that it has been seen. onCreate
 * inflates the pages, hands them to GuidePagerAdapter and attaches PageChangeListener, which swaps
 * the indicator image for each page. The back key is ignored, so the start button handler, which
 * saves hasreadstartup to note_config and finishes, is the way out.
 */
package com.lanvefen.cloudnote.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lanvefen.cloudnote.R;

import java.util.ArrayList;
import java.util.List;

public class StartupActivity extends Activity {
	private ViewPager viewPager;
	private List<View> pages;
	private int pageCount = 0;
	private int currentPage = 0;

	ImageView pageIndicator = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_startup);

		// 页码
		pageIndicator = (ImageView) findViewById(R.id.ivPageIndictor);
		viewPager = (ViewPager) findViewById(R.id.StartUpPager);
		pages = new ArrayList<View>();

		LayoutInflater inflator = this.getLayoutInflater();
		View splitView = inflator.inflate(R.layout.startup_split,
				null);
		View introView = inflator.inflate(R.layout.startup_page_1, null);
		View createView = inflator.inflate(R.layout.startup_last_page, null);

		// This order fixes the positions onPageSelected switches on: 0 split, 1 intro, 2 last
		// page.
		pages.add(splitView);
		pages.add(introView);
		pages.add(createView);

		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		PageChangeListener listener = new PageChangeListener();
		viewPager.setOnPageChangeListener(listener);

	}

	public class GuidePagerAdapter extends PagerAdapter {
		public List<View> pages;

		public GuidePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			// Each page view is its own key: it is returned here and isViewFromObject compares by
			// identity, so destroyItem can remove it by position.
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Both fields are still 0 when this is created, so startPage is always 0. It is not read
		 * anywhere.
		 */
		int startPage = StartupActivity.this.currentPage * 2
				+ StartupActivity.this.pageCount;

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageSelected(int page) {

			switch (page) {
				case 0:
					StartupActivity.this.pageIndicator
							.setImageResource(R.drawable.page_indictor);
					StartupActivity.this.pageIndicator.setClickable(false);

					break;
				case 1:
					StartupActivity.this.pageIndicator
							.setImageResource(R.drawable.page_indictor_on);
					StartupActivity.this.pageIndicator.setClickable(false);

					break;
				case 2:
					StartupActivity.this.pageIndicator
							.setImageResource(R.drawable.page_indictor_last);
					// Only the last page makes the indicator clickable.
					StartupActivity.this.pageIndicator.setClickable(true);
					break;
				// Not reached with the three pages added in onCreate.
				default:
					StartupActivity.this.pageIndicator
							.setBackgroundResource(R.drawable.page_indictor);
					break;
			}
		}

	}

	/**
	 * Empty and without a call to super, so the back key does nothing here.
	 */
	public void onBackPressed(){
		
	}
	
	public void onBtnStartAppClick(View v) {
		SharedPreferences.Editor sharedata = getSharedPreferences("note_config", MODE_PRIVATE).edit();
		// commit writes synchronously, so the flag is stored before finish is called.
		sharedata.putBoolean("hasreadstartup", true).commit();
		finish();
	}
}
