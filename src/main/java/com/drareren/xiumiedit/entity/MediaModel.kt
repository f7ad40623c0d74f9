package com.drareren.xiumiedit.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/** A picture or video of the phone, by its file path. */
@Parcelize
class MediaModel(var path: String = "", var name: String = "") : Parcelable
