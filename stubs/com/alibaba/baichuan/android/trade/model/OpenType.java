// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.android.trade.model.OpenType (the trade SDK is
// not served): how a trade page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
  Auto,
  Native
}
