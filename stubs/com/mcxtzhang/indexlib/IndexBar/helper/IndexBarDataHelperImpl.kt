// Stand-in for the IndexBar library's IndexBarDataHelperImpl (com.mcxtzhang.indexlib.IndexBar.helper),
// which no registry serves: pinyin through the platform's ICU Han-Latin transliterator, tags "A".."Z"
// (anything else "#"), sorted by tag then pinyin.
package com.mcxtzhang.indexlib.IndexBar.helper

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean
import java.util.Locale

/**
 * sortSourceDatas runs convert and fillInexTag itself, then sorts in place only when the list is
 * mutable, putting "#" tags last. Items whose isNeedToPinyin is false keep their pinyin and tag
 * and compare equal to everything. When the transliterator is unavailable, the pinyin is the raw
 * text upper-cased without spaces.
 */
class IndexBarDataHelperImpl : IIndexBarDataHelper {

    override fun convert(datas: List<BaseIndexPinyinBean>?): IIndexBarDataHelper = apply {
        datas?.forEach { bean ->
            if (bean.isNeedToPinyin) {
                bean.baseIndexPinyin = toPinyin(bean.target ?: "")
            }
        }
    }

    override fun fillInexTag(datas: List<BaseIndexPinyinBean>?): IIndexBarDataHelper = apply {
        datas?.forEach { bean ->
            if (bean.isNeedToPinyin) {
                val first = bean.baseIndexPinyin?.firstOrNull()?.uppercaseChar()
                bean.baseIndexTag = if (first != null && first in 'A'..'Z') first.toString() else "#"
            }
        }
    }

    override fun sortSourceDatas(datas: List<BaseIndexPinyinBean>?): IIndexBarDataHelper = apply {
        if (datas == null || datas.isEmpty()) return@apply
        convert(datas)
        fillInexTag(datas)
        @Suppress("UNCHECKED_CAST")
        val list = datas as? MutableList<BaseIndexPinyinBean> ?: return@apply
        list.sortWith(Comparator { a, b ->
            when {
                !a.isNeedToPinyin || !b.isNeedToPinyin -> 0
                a.baseIndexTag == "#" && b.baseIndexTag != "#" -> 1
                b.baseIndexTag == "#" && a.baseIndexTag != "#" -> -1
                else -> (a.baseIndexPinyin ?: "").compareTo(b.baseIndexPinyin ?: "")
            }
        })
    }

    override fun getSortedIndexDatas(sourceDatas: List<BaseIndexPinyinBean>?, datas: MutableList<String>?): IIndexBarDataHelper = apply {
        if (sourceDatas == null || datas == null) return@apply
        sourceDatas.forEach { bean ->
            val tag = bean.baseIndexTag
            if (tag != null && !datas.contains(tag)) datas.add(tag)
        }
    }

    private fun toPinyin(text: String): String {
        val latin = try {
            transliterator?.transliterate(text) ?: text
        } catch (e: Exception) {
            text
        }
        // Strip the tone marks, keep letters only: "zhōng guó" -> "ZHONGGUO".
        val plain = java.text.Normalizer.normalize(latin, java.text.Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "")
        return plain.filter { !it.isWhitespace() }.uppercase(Locale.ROOT)
    }

    private companion object {
        val transliterator: android.icu.text.Transliterator? = try {
            android.icu.text.Transliterator.getInstance("Han-Latin")
        } catch (e: Throwable) {
            null
        }
    }
}
