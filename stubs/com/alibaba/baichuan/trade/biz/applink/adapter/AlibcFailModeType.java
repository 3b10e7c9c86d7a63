// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
// (the trade SDK is not served): what to do when the Taobao app cannot be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
  AlibcNativeFailModeNONE,
  AlibcNativeFailModeJumpBROWER,
  AlibcNativeFailModeJumpDOWNLOAD,
  AlibcNativeFailModeJumpH5
}
