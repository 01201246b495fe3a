/*
 * Receive-only contract for a recommended massagist's profile: every member is a setter and
 * nothing is read back.
 */
package com.bradano.thirtymin.ui.home.view

interface RecommendMassagistDetailsView {
    fun setMassagistAvatar(avatar: String)

    fun setMassagistName(name: String)

    /**
     * sex and rating are Int and the real-name flag is a Boolean, while the remaining fields,
     * including the order and comment counts, arrive as Strings.
     */
    fun setMassagistSex(sex: Int)

    fun setIsRealName(isRealName: Boolean)

    fun setMassagistRating(rating: Int)

    fun setMassagistOrderNumber(orderNumber: String)

    fun setMassagistIntro(introduction: String)

    fun setMassagistCommentNumber(commentNumber: String)

    fun setMerchantName(merchantName: String)

    fun setMassagistDistance(distance: String)

    fun setMassagistSimilar(similar: String)


}
