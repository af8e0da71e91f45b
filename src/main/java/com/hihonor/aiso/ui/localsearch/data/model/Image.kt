package com.hihonor.aiso.ui.localsearch.data.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hihonor.aiso.ui.base.preload.PreLoadable

import com.squareup.moshi.JsonClass
import unnamed.PropertyOption

/**
 * 图片数据模型类。
 * 该类描述了图片的基本信息，包括标题、图片地址以及风险检测结果。
 * 继承了 [PreLoadable]，并实现了 Parcelable 接口。
 *
 * @property title 表示图像的标题。
 * @property url 表示图像的URL。
 * @property riskResult 表示图像的风险结果。默认值为-1。
 */
@Keep
@JsonClass(generateAdapter = true)
data class Image(
    /** 图片显示标题 */
    val title: String? = null,
    /** 图片 URL 地址 */
    val url: String? = null,
    val purl: String? = null,

    /**
     * 此属性不参与序列化。
     */
    @PropertyOption(ignore = true)
    var riskResult: Int = -1
) : PreLoadable<String, Drawable>(), Parcelable {
    // Written out as the parcelize plugin would make it (the build has no Kotlin compiler
    // plugins): every constructor property, in order.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(purl)
        dest.writeInt(riskResult)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(source: Parcel): Image =
            Image(source.readString(), source.readString(), source.readString(), source.readInt())

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
