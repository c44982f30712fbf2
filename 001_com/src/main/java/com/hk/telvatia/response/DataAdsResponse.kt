/*
 * Wraps one nullable ad-settings Data with a success flag and a message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep
import com.hk.telvatia.model.adsinformation.Data

@Keep
data class DataAdsResponse(
    val data: Data?,
    val success: Boolean?,
    val message: String?
)
