// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry here serves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Edge of the inner title (or of its text content) a badge is placed from. */
public enum BadgeAnchor {
    /**
     * No centre anchors here, unlike the library.
     */
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM
}
