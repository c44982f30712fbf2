/*
 * Holds a nullable record of one listed app: id, name, icon, package name, redirect URL, and
 * favorite and active flags.
 */
package com.hk.telvatia.model.appinformation

import androidx.annotation.Keep

@Keep
data class Data(
    val idTbApplications: Int?,
    val appName: String?,
    val appIcon: String?,
    val appPackageName: String?,
    val appRedirectUrl: String?,
    val appIsFavorite: Boolean?,
    val appIsActive: Boolean?
)
