/*
 * Supplies a two-page pager: DcrpSecondFragment at position 0 and DcrpFirstFragment at position 1.
 * Each fragment is created once, on demand, and given the intent string passed to the constructor
 * under the key "intent_str". The array is updated whenever the pager instantiates a page, so it
 * refers to the fragments actually in use.
 */
package app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.soltavan.ikohsnetbot.fragment.BaseFragment;
import com.soltavan.ikohsnetbot.fragment.DcrpFirstFragment;
import com.soltavan.ikohsnetbot.fragment.DcrpSecondFragment;

/**
 * 主界面适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	private String intentStr;
	/**
	 * Two slots, filled lazily by getItem and overwritten by instantiateItem.
	 */
	private BaseFragment[] fragments;// Fragment队列

	/**
	 * 构造函数
	 * 
	 * @param fragmentManager
	 *            FragmentManager队列
	 */
	public MainPagerAdapter(FragmentManager fragmentManager, String intentStr) {
		super(fragmentManager);
		fragments = new BaseFragment[2];
		this.intentStr = intentStr;
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		// isNew is read before the slot is filled, so the arguments are set only on a freshly
		// created fragment.
		boolean isNew = fragments[position] == null;
		if (position == 0 && fragments[position] == null) {
            fragments[position] = new DcrpSecondFragment();
		} else if (position == 1 && fragments [position] == null) {
            fragments[position] = new DcrpFirstFragment();
		}
		if (isNew) {
			Bundle bundle = new Bundle();
			bundle.putString("intent_str", intentStr);
			fragments[position].setArguments(bundle);
		}
		return fragments[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super.instantiateItem can return a fragment the FragmentManager already holds without
		// calling getItem, so the slot is refreshed with the fragment actually shown.
		fragments[position] = (BaseFragment) super.instantiateItem(container,
				position);
		return fragments[position];
	}
}
