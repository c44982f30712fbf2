/*
 * Holds nullable ad settings for one record: app version, update and show-ads flags, first-ad text
 * and click value.
 */
package com.hk.telvatia.model.adsinformation

import androidx.annotation.Keep

@Keep
data class Data(
    val idTbAppDetails: Int?,
    val adAppVersion: String?,
    val adIsUpdate: Boolean?,
    val adFirstAds: String?,
    val adIsShowAds: Boolean?,
    val adClickShowAds: Int?
)
