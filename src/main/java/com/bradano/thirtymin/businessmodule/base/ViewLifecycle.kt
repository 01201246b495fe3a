package com.bradano.thirtymin.businessmodule.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View

/**
 * The screen's lifecycle as BaseMvpActivity and BaseMvpFragment hand it on to their presenter;
 * each hook does nothing unless a presenter overrides it.
 */
open class ViewLifecycle {
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onRestart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}
    open fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    open fun onAttach(activity: Activity) {}
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onDestroyView() {}
    open fun onDetach() {}
    open fun onActivityCreated(savedInstanceState: Bundle?) {}
}
