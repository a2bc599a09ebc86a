// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Drives an indicator without a ViewPager, e.g. when fragments are switched by hand. */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
    }
}
