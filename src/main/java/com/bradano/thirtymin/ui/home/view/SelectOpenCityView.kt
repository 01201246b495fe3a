/*
 * City picker contract with four members: a status layout and three adapters, for the letter
 * index, the hot cities and the open cities.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.adapter.LetterIndexAdapter
import com.bradano.thirtymin.ui.home.adapter.SelectHotCityAdapter
import com.bradano.thirtymin.ui.home.adapter.SelectOpenCityAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface SelectOpenCityView {

    val letterIndexAdapterAdapter: LetterIndexAdapter

    val multipleStatusLayout: MultipleStatusLayout

    val selectHotCityAdapter: SelectHotCityAdapter

    val selectOpenCityAdapter: SelectOpenCityAdapter
}
