// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its content (the text) sits, for wrap-content indicators and badges. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
