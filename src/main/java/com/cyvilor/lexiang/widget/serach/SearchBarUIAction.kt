/*
 * Pairs the search bar's entered text with the action that produced it: button, keyboard or BLACK.
 */
package com.cyvilor.lexiang.widget.serach

data class SearchBarUIAction(
    //输入的keyword
    val input: String,
    val action: ActionType) {

    enum class ActionType {
        //点击按钮搜索
        BUTTON_SEARCH,

        //点击键盘搜索
        KEYBOARD_SEARCH,
        
        //返回
        BLACK;
    }
}
