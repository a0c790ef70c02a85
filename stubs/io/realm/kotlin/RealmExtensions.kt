/*
 * Stand-in for Realm's Kotlin extensions (io.realm.kotlin): where<T>() on a Realm and oneOf on a
 * query, over the Java stand-in in io.realm.
 */
@file:JvmName("RealmQueryExtensionsKt")

package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

fun <T> RealmQuery<T>.oneOf(propertyName: String, value: Array<String>): RealmQuery<T> =
    this.`in`(propertyName, value)
