/*
 * Mutable holder for one zone, whose tags are Sections and whose layout and close type are
 * strings.
 */
package com.cyvilor.lexiang.data.entity.home

class Zone {
    var more_tags: Int = 0
    var tag_zone_id: String = ""
    var title: String = ""
    var img: String = ""
    var broadcast_layout: String = "1"
    var tags_list: MutableList<Section> = mutableListOf()
    var appindex_ad_closetype:String = "1"
}
