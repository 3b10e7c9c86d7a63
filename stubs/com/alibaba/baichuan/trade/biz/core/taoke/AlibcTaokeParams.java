// Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams (the
// trade SDK is not served): the affiliate ids (pid, unionId, subPid) of a trade.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
  public String pid;
  public String unionId;
  public String subPid;

  public AlibcTaokeParams(String pid, String unionId, String subPid) {
    this.pid = pid;
    this.unionId = unionId;
    this.subPid = subPid;
  }
}
