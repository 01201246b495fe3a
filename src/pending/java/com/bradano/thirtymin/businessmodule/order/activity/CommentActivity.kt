package com.bradano.thirtymin.businessmodule.order.activity

//评价
class CommentActivity {

}
