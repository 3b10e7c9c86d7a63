package com.cyvilor.lexiang.module.vlayout

/**
 * 底部专区
 */
class BottomZoneAdapter
