// Stand-in for the IndexBar library's BaseIndexPinyinBean (com.mcxtzhang.indexlib.IndexBar.bean),
// which no registry serves: an item indexed by the pinyin of its target text.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the target is turned into pinyin (false: the item is placed as it is, e.g. a header). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed and sorted by. */
    public abstract String getTarget();
}
