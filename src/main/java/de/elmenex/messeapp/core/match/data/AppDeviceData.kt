/*
 * Holds a device id together with its jwt string, compared by value.
 */
package de.elmenex.messeapp.core.match.data

data class AppDeviceData (
        val id: String,
        val jwt: String
)
