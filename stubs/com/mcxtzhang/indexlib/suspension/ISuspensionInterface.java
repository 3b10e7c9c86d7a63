// Stand-in for the IndexBar library's ISuspensionInterface (com.mcxtzhang.indexlib.suspension), which
// no registry serves: an item that belongs to a titled section of a list.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this item takes part in section titles. */
    boolean isShowSuspension();

    /** The title of this item's section. */
    String getSuspensionTag();
}
