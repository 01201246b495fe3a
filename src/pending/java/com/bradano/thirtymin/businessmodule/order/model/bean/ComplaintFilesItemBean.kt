/*
 * Pairs a nullable LocalMedia, which has no default, with an isCanAdd flag defaulting to true.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

import com.luck.picture.lib.entity.LocalMedia

data class ComplaintFilesItemBean(
    var isCanAdd:Boolean = true,
    var media:LocalMedia?
)
