/*
 * A lifecycle-bound view model for captain features. It holds observable captain user info and a
 * selected location. Its requests to ProgramRepository are wrapped in
 * NetworkServiceProvider.commonCompose bound to this model. requestCaptainUserInfo subscribes
 * itself and stores a successful result, while the commit and QR-code requests return their
 * Observable to the caller.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.amap.api.services.core.PoiItem
import com.cyvilor.lexiang.data.entity.captian.CaptainUserInfoEntity
import com.cyvilor.lexiang.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.pomelo.AndroidSubscriber
import io.reactivex.Observable

class CaptainInfoModel(
    owner: LifecycleOwner
) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  /**
   * Starts from an empty entity, so bindings read a non-null value before the first response
   * arrives.
   */
  val captainUserInfo = ObservableField<CaptainUserInfoEntity>(CaptainUserInfoEntity())

  val local = ObservableField<PoiItem>()

  private val programRepository by lazy {
    ProgramRepository.getInstance()
  }

  fun requestCaptainUserInfo() {
    programRepository.requestCaptainInfo()
        .compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : AndroidSubscriber<CaptainUserInfoEntity>() {
          // super.onSuccess runs before the field is replaced; on failure the previous value
          // stays.
          override fun onSuccess(resp: CaptainUserInfoEntity) {
            super.onSuccess(resp)
            captainUserInfo.set(resp)
          }
        })
  }

  /**
   * The arguments are sent as key-value pairs; phone goes under "mobile", and each other argument
   * goes under its own name.
   */
  fun requestCommitCaptain(
      name: String,
      phone: String,
      code: String,
      longitude: String,
      latitude: String,
      area: String,
      address: String,
      inviteCode: String
  ): Observable<String> = programRepository.requestCommitCaptain(
      "mobile" to phone,
      "code" to code,
      "longitude" to longitude,
      "latitude" to latitude,
      "area" to area,
      "name" to name,
      "inviteCode" to inviteCode,
      "address" to address
  ).compose(NetworkServiceProvider.commonCompose(this))

  /**
   * The scanned code goes under the "qrcode" key. The caller subscribes to get the matching order
   * id entity.
   */
  fun requestGoodIdByQRCode(code: String): Observable<OrderIdByPickUpCodeEntity> = programRepository
      .requestGoodIdByQRCode("qrcode" to code)
      .compose(NetworkServiceProvider.commonCompose(this))
}
