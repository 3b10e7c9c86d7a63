/*
 * Holds a RespGetToken together with a Uri as one immutable value.
 */
package com.cyvilor.lexiang.module.order

import android.net.Uri
import com.cyvilor.lexiang.data.entity.user.RespGetToken

data class UploadFile(val token:RespGetToken,val uri:Uri)
