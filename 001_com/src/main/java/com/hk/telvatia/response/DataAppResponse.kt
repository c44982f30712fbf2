/*
 * Wraps a single nullable app-information Data with a success flag and a message.
 */
package com.hk.telvatia.response

import androidx.annotation.Keep

@Keep
data class DataAppResponse(
    val data: com.hk.telvatia.model.appinformation.Data?,
    val success: Boolean?,
    val message: String?
)
