/*
 * Feeds a ViewPager from a fragment list supplied by the caller, and keeps pages alive by hiding
 * and showing them instead of letting the state adapter tear them down. setFragmentList swaps the
 * list and triggers a refresh, while getCount and getItem read that list. A missing list gives
 * zero pages, and an out-of-range entry gives a blank Fragment. instantiateItem defers to the
 * parent only for fragments not yet added, and destroyItem only hides, so both use the
 * FragmentManager stored at construction.
 */
package com.torvenix.downframework.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * fragment按顺序加载添加
 */
class SectionsPagerAdapter : FragmentStatePagerAdapter {
    /**
     * Stays null until setFragmentList is called, and until then the adapter reports zero pages.
     */
    private var fragmentList: List<Fragment>? = null

    constructor(fm: FragmentManager) : super(fm) {
        this.fm = fm
    }

    constructor(fm: FragmentManager, count: Int) : super(fm, count) {
        this.fm = fm
    }

    private var fm: FragmentManager? = null


    fun setFragmentList(list: List<Fragment>) {
        this.fragmentList = list
        notifyDataSetChanged()
    }
    /**
     * A position at or past the list size yields a new empty Fragment; for example, position 3
     * with a three-item list.
     */
    override fun getItem(position: Int): Fragment {
        return if (position < (fragmentList?.size ?: 0)) {
            fragmentList?.get(position) ?: Fragment()
        } else {
            Fragment()
        }
    }

    override fun getCount(): Int {
        return if (fragmentList?.size != null && null != fragmentList) fragmentList?.size ?: 0 else 0
    }





    /**
     * The parent is never called, so the fragment stays added to the manager and is only hidden.
     * Any exception, such as a position beyond the list, is swallowed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            fragmentList?.let {
                it[position].let { fragment -> fm?.beginTransaction()?.hide(fragment)?.commitAllowingStateLoss() }
            }
        } catch (e: Exception) {

        }

    }


    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        // 已添加过的 fragment 不再重新创建，只重新显示
        val fragment = fragmentList?.get(position)
        if (fragment == null || !fragment.isAdded) {
            super.instantiateItem(container, position)
        }
        try {
            fragment?.let {
                fm?.beginTransaction()?.show(it)?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
        return fragment ?: Fragment()

    }
    /**
     * 仅在 fragment 仍关联 FragmentManager 时调用父类实现
     */

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            if ((`object` as Fragment).fragmentManager != null) {
                super.setPrimaryItem(container, position, `object`)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
