package com.bradano.thirtymin.businessmodule.order.activity

//发票
class InvoiceActivity {

}
