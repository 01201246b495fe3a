/*
 * Holds one page of person entries for a merchant detail view: a list of ListBean records plus
 * paging data from PagerBean.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * Both fields are nullable, so callers must handle null even though lists defaults to an empty
 * ArrayList; every ListBean field is a nullable String defaulting to empty.
 */
data class MerchantDetailMassagistBean(val lists: List<ListBean>? = ArrayList(),val pager: PagerBean? = null) {
    data class ListBean(val massage_id: String? = "", val name: String? = "", val name_type: String? = ""
                        , val headimg: String? = "", val type: String? = "",val type_name: String?= ""
                        , val order_count: String? = "", val desc: String? = "", val similar_num_txt: String? = "", val status: String? = ""
                        , val status_name: String? = "", val start_price: String? = "", val distance: String? = ""
                        , val comment_score: String? = "",val has_album: String?= "", val supplier_name: String? = ""
                        , val supplier_id: String? = "", val cert: String? = "",val label_v3: String?=""
                        , val age_label: String? = "")
}
