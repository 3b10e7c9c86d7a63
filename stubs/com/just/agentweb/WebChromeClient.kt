// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry serves: the
// platform android.webkit.WebChromeClient under AgentWeb's name.
package com.just.agentweb

open class WebChromeClient : android.webkit.WebChromeClient()
