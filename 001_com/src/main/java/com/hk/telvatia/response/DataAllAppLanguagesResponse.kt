/*
 * Wraps a nullable list of app-information Data with a success flag and a message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep

@Keep
data class DataAllAppLanguagesResponse(
    val data: List<com.hk.telvatia.model.appinformation.Data>?,
    val success: Boolean?,
    val message: String?
)
