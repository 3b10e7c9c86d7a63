/*
 * Wraps the put_on_record_list array of PddRecord entries under its exact key name.
 */
package com.cyvilor.lexiang.data.entity.user

data class PddRecordList(val put_on_record_list: List<PddRecord>)
