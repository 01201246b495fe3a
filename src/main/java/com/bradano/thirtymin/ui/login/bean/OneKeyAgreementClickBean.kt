package com.bradano.thirtymin.ui.login.bean

//协议点击数据
data class OneKeyAgreementClickBean(val name: String = "", val url: String = "")
