/*
 * Registers an activity's receiver for the login action and for network connectivity changes, and
 * sends the login broadcast. Login and logout both send the same action, so a registered receiver
 * gets both without a distinguishing action.
 */
package com.bradano.thirtymin.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * desc  : 自定义广播管理器
 */

class MyReviceManager private constructor() {
    /**
     * 注册登录消息及网络变化的广播
     */
    fun registerLoginMessage(act: Activity, receiver: BroadcastReceiver) {
        val filter = IntentFilter()
        filter.addAction("com.bradano.login")
        filter.addAction("com.bradano.login")
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The receiver is registered on the activity, so the caller must unregister it before the
        // activity is destroyed.
        act.registerReceiver(receiver, filter)
    }

    //登录成功后发送登录消息
    fun sendLoginMessage(context: Context) {
        val intent = Intent()
        intent.action = "com.bradano.login"
        context.sendBroadcast(intent)
    }

    //退出登录后发送退出消息
    fun sendLogOutMessage(context: Context) {
        val intent = Intent()
        intent.action = "com.bradano.login"
        context.sendBroadcast(intent)
    }

    /**
     * Holder object: the manager is created when Instance is first accessed through the companion
     * getter.
     */
    private object Instance {
        val manager = MyReviceManager()
    }

    companion object {
        val instance: MyReviceManager
            get() = Instance.manager
    }
}
