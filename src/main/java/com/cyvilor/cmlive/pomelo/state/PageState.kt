package com.cyvilor.cmlive.pomelo.state

/** What a [PomeloPageStateLayout] shows: its content (ORIGIN) or a state view. */
enum class PageState {
    ORIGIN,
    LOADING,
    LOAD_ERROR,
    EMPTY_DATA,
    NETWORK_ERROR
}
