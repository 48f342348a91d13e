/*
 * Serves a fixed list of fragments to a pager by position, with the count equal to the list's
 * size. The list passed in is stored as given, so later changes the caller makes to it change what
 * the pager sees.
 */
package com.mivator.samakenglish.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivator.samakenglish.common.BaseCommonFragment;

import java.util.List;

/**
 * 直播教室右侧的分页：座位表与聊天
 */
public class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseCommonFragment> fragments;

    public LiveFragmentPagerAdapter(FragmentManager fm, List<BaseCommonFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
