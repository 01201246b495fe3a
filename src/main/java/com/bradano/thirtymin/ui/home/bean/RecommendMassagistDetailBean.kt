/*
 * Holds a recommended massagist response made of a list of ListBean entries plus supplier details.
 * ListBean is Parcelable, so each entry can be written to and rebuilt from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, which is
 * the constructor order, for an entry to come back intact.
 */
package com.bradano.thirtymin.ui.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Both properties are nullable; lists defaults to an empty mutable list and supplier_info defaults
 * to null.
 */
data class RecommendMassagistDetailBean(
    val lists: MutableList<ListBean>? = mutableListOf(),
    val supplier_info: SupplierInfoBean? = null
) {

    data class ListBean(
        val massage_id: String? = "",
        //    技师名
        val name: String? = "",
        val name_type: String? = "",
        /**
         * 头像
         */
        val headimg: String? = "",
        val sex: String? = "",
        /**
         * 项目名称
         */
        val type_name: String? = "",
        val similar_num: String? = "",
        val birthplace: String? = "",
        /**
         * 服务次数
         */
        val order_count: String? = "",
        /**
         * 	评分
         */
        val comment_score: String? = "",
        /**
         * 描述
         */
        val desc: String? = "",
        /**
         * 距离
         */
        val distance: String? = "",
        val comment_count: String? = "",
        var collect: String? = "",
        var supplier_name: String? = "",
        var isSelect: Boolean = false
    ) : Parcelable {

        /**
         * Writes the fifteen strings in constructor order, then isSelect as an int; a null string
         * is written as null and comes back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(massage_id)
            parcel.writeString(name)
            parcel.writeString(name_type)
            parcel.writeString(headimg)
            parcel.writeString(sex)
            parcel.writeString(type_name)
            parcel.writeString(similar_num)
            parcel.writeString(birthplace)
            parcel.writeString(order_count)
            parcel.writeString(comment_score)
            parcel.writeString(desc)
            parcel.writeString(distance)
            parcel.writeString(comment_count)
            parcel.writeString(collect)
            parcel.writeString(supplier_name)
            // The flag is stored as 1 for true and 0 for false, and createFromParcel reads any
            // nonzero value as true.
            parcel.writeInt(if (isSelect)1 else 0)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ListBean> {
            /**
             * Reads positionally, so the sixteen values must follow writeToParcel's order;
             * swapping two writes, for example name and name_type, would swap those fields on
             * read.
             */
            override fun createFromParcel(parcel: Parcel): ListBean {
                return ListBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            /**
             * Builds the typed array Android needs when unparceling arrays; every slot starts as
             * null.
             */
            override fun newArray(size: Int): Array<ListBean?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Not Parcelable, so only ListBean entries, not the supplier info, can go into a Parcel.
     */
    data class SupplierInfoBean(
        val supplier_id: String? = "",
        val supplier_name: String? = ""
    )
}
