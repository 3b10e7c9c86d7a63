/*
 * Collects the string keys under which arguments are passed between pages, such as URLs, titles,
 * ids, keywords and on/off flags. The infix in each constant name (STRING, INT, BOOLEAN, ARRAY)
 * gives the value type that readers expect. Senders and receivers must both use these constants,
 * because a bundle key matches only on the exact string. All values here are distinct, so a new
 * key must not reuse one.
 */
package com.cyvilor.lexiang.utilities

object Route {
    /**
     * 拦截规则
     */
    const val route_args_array_intercept_rules = "route_args_array_intercept_rules"

    /**
     * 活动类型
     */
    const val ROUTE_ARGS_STRING_ACTIVE_TYPE = "route_args_string_active_type"

    /**
     * 跳转的网页链接
     */
    const val ROUTE_ARGS_STRING_URL = "url"

    /**
     * 标题
     */
    const val ROUTE_ARGS_STRING_TITLE = "title"

    /**
     * 将完原始标签参数传递下一个页面
     */
    const val ROUTE_ARGS_STRING_ITEM_PARAM = "item_param"

    const val ROUTE_ARGS_STRING_STARTING = "starting"

    /**
     * The value keeps the capital "ID", and keys are case-sensitive, so "selectedId" would not
     * match.
     */
    const val ROUTE_ARGS_STRING_SELECTEDID = "selectedID"

    /**
     * 分类id
     */
    const val ROUTE_ARGS_STRING_ID = "id"

    const val ROUTE_ARGS_STRING_PROJECT_ID = "projectId"

    const val ROUTE_ARGS_STRING_SEARCH_TYPE = "type_search"

    const val ROUTE_ARGS_STRING_KEYWORD = "keyword"

    const val ROUTE_ARGS_STRING_ORDER_ID = "order_id"

    const val ROUTE_ARGS_STRING_GOOD_PID = "pid"

    /**
     * 换成页面控制开关
     */
    const val ROUTE_ARGS_BOOLEAN_SHOULD_OVER_LOAD = "route_args_should_over_load"

    const val ROUTE_ARGS_INT_PLATFORM = "platform"

    const val ROUTE_ARGS_BOOLEAN_SHOW_CLOSE = "show_close_image"

    /**
     * 团队排序
     */
    const val ROUTE_ARGS_BOOLEAN_TEAM_ORDER = "team_order"

    /**
     * 标签名称
     */
    const val ROUTE_ARGS_STRING_TAG_NAME = "tag_name"

    /**
     * 标签id
     */
    const val ROUTE_ARGS_INT_TAG_ID = "tag_id"

    /**
     * The bare value "interface" is the key itself; nothing here gives it further meaning.
     */
    const val ROUTE_ARGS_STRING_INTERFACE = "interface"

    /**
     * 是否显示分享按钮
     */
    const val ROUTE_ARGS_BOOLEAN_SHOW_SHARE_BUTTON = "show_share_button"

    /**
     * 是否显示刷新按钮
     */
    const val ROUTE_ARGS_BOOLEAN_SHOW_REFRESH_BUTTON = "show_refresh_button"

    /**
     * tag参数: Boolean, 是否显示栏目名
     */
    const val ROUTE_ARGS_BOOLEAN_SHOW_TITLE = "show_title"

    /**
     * 物料id
     */
    const val ROUTE_ARGS_STRING_ASSETS_RES_ID = "assets_res_id"
}
