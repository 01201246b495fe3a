package com.bradano.common.newcode.bean

/** The paging of an older screen's list answer; the screens read the number of pages. */
data class PagerBean(var page_count: Int = 0)
