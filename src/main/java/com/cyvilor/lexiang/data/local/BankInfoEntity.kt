/*
 * Holds one locally stored bank card, filled from server card items.
 */
package com.cyvilor.lexiang.data.local

open class BankInfoEntity {
    var realName: String = ""
    var bankName: String = ""
    var bankCardId: String = ""
    var statue: String = ""
}
