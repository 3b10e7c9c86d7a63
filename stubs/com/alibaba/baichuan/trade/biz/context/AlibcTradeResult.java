// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.context.AlibcTradeResult (the trade
// SDK is not served): the result of a finished trade (payment or cart).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
  public int resultType;
}
