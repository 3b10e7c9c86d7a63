package io.github.evnevan.android.widget

/** What a [PageStateLayout] shows: its content (ORIGIN) or one of the state views. */
enum class PageState {
    /** The page's own content. */
    ORIGIN,
    LOADING,
    LOAD_ERROR,
    NO_DATA,
    NO_NETWORK
}
