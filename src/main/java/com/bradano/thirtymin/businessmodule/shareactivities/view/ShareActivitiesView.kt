/*
 * Extends BaseView with one callback that hands the screen a non-null activity description bean.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.ShareActivitiesBean

interface ShareActivitiesView : BaseView {
    fun getActivitiesDesc(bean: ShareActivitiesBean)
}
