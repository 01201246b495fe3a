package com.bradano.thirtymin.businessmodule.order.activity

//退款
class RefundActivity {

}
