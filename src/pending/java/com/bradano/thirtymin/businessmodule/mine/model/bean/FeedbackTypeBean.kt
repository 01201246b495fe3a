/*
 * Holds a mutable, initially empty list of feedback type entries.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

data class FeedbackTypeBean(
    var lists: MutableList<FeedbackTypeItemBean> = ArrayList()
) {
  /**
   * Of the entry fields only id is read-only; isSelect starts false.
   */
  data class FeedbackTypeItemBean(
      val id: String = "0",
      var name: String = "",
      var desc: String = "",
      var isSelect: Boolean = false
  ) {}
}
