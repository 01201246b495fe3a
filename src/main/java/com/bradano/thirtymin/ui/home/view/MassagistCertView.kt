/*
 * Certificate screen contract: it supplies the massagist id, receives the name, and exposes the
 * status layout and CertAdapter.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.adapter.CertAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MassagistCertView {
    fun setMassagistName(name: String)
    fun getMassagistId(): String

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getCertAdapter(): CertAdapter
}
