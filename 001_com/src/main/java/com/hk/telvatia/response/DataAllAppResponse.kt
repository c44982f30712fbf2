/*
 * Has the same shape as DataAllAppLanguagesResponse: a nullable app list, a success flag and a
 * message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep

@Keep
data class DataAllAppResponse(
    val data: List<com.hk.telvatia.model.appinformation.Data>?,
    val success: Boolean?,
    val message: String?
)
