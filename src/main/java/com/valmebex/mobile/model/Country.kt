/*
 * Serves as a Room entity in the country table and also as the Gson model for the same data. Each
 * column name matches its JSON key, so one object can be parsed and stored without mapping.
 */
package com.valmebex.mobile.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * id is the primary key, so storing a country whose id already exists clashes with that row; the
 * two flags are nullable and default to false.
 */
@Entity(tableName = "country")
data class Country(

    @PrimaryKey
    @SerializedName("id")
    val id: Long,

    @SerializedName("flag")
    @ColumnInfo(name = "flag")
    val flag: String,

    @SerializedName("pattern")
    @ColumnInfo(name = "pattern")
    val pattern: String,

    @SerializedName("prefix")
    @ColumnInfo(name = "prefix")
    val prefix: String,

    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String,

    @SerializedName("is_dialpad_default")
    @ColumnInfo(name = "is_dialpad_default")
    val isDialpadDefault: Boolean? = false,

    @SerializedName("is_local")
    @ColumnInfo(name = "is_local")
    val isLocal: Boolean? = false
)
